/*
 * Runs the home screen: a banner carousel, a four-column grid of frequent menu entries, a
 * two-column grid of print templates, and the connected printer's name and status, all shown
 * through the bound HomeModel. initData builds the adapters, starts printer setup and fetches the
 * device list; initView then attaches those adapters, so they must already exist when it runs.
 * Each onResume reloads the templates from one of three sources (user templates from the server,
 * locally saved styles, or server defaults), recording which one in model.listModel. Printer
 * callbacks are registered on the shared PrintDeviceManager in initPrint and removed in onDestroy.
 */
package com.alsafen.print.activity.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsafen.print.adapter.HomeMenuAdapter;
import com.alsafen.print.adapter.WebBannerAdapter;
import com.solnevo.common.utils.LogUtils;
import com.alsafen.print.bean.utils.MenuUtil;
import com.alsafen.print.databinding.FragmentHomeBinding;
import com.alsafen.print.model.HomeModel;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.base.BaseBindingFragment;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.GsonUtils;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.print.bean.DeviceBean;
import com.solnevo.print.bean.PrintDeviceBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.printedit.R;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.activity.DeviceSetActivity;
import com.solnevo.printedit.activity.PrintViewSetActivity;
import com.solnevo.printedit.activity.TicketPrintEditActivity;
import com.solnevo.printedit.adapter.HomeStyleAdapter;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.BannerBean;
import com.solnevo.printedit.bean.OftenMenuBean;
import com.solnevo.printedit.db.SavePrintStyleOperate;
import com.solnevo.printedit.util.PrintAppUtil;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.DeviceDetailsBean;
import com.solnevo.sdk.Bean.PrinterState;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseBindingFragment<FragmentHomeBinding, HomeModel> {

    /**
     * Shared with homeStyleAdapter; loaders clear and refill this same list in place so the
     * adapter keeps seeing it, and most of them append a trailing "more" item.
     */
    private List<SavePrintStyleBean> styles = new ArrayList<>();

    /**
     * Shared with oftenAdapter and refilled in place by getOftenMenu.
     */
    private List<OftenMenuBean> indexDataList = new ArrayList<>();
    /**
     * Replaced by the server list in getBanner; the banner click handler indexes it by position,
     * so it must match the data given to webBannerAdapter.
     */
    private List<BannerBean> banners;

    /**
     * Stays null while the Bluetooth connect permission is missing on Android 12 and later;
     * onResume calls initPrint again in that case.
     */
    private PrintDeviceManager printDeviceManager;

    private HomeStyleAdapter homeStyleAdapter;//引用网络展示适配器


    private HomeMenuAdapter oftenAdapter;//常用适配器

    private WebBannerAdapter webBannerAdapter;//Banner适配器

    @Override
    protected HomeModel bindingModel() {
        return new HomeModel(this);
    }

    @Override
    protected FragmentHomeBinding bindingInflate() {
        return FragmentHomeBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initView() {
        // The banner listener follows the activity lifecycle, and the adapter passed here is the
        // one created in initData.
        binding.blHead.setAdapter(webBannerAdapter)
                .addBannerLifecycleObserver(getLifecycleActivity())//设置生命周期
                .setIndicator(new CircleIndicator(getLifecycleActivity()))//设置指示器样式
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        // The position is valid for banners because getBanner hands the same list
                        // to the adapter.
                        startUrl(banners.get(position).getBannerUrl());
                    }
                });

        binding.rvOften.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 4));
        binding.rvOften.setAdapter(oftenAdapter);
        binding.rvStyle.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 2));
        binding.rvStyle.setAdapter(homeStyleAdapter);


        // Runs after the adapters are attached, so the response can go straight to
        // webBannerAdapter.
        getBanner();
    }

    @Override
    protected void initData() {

        // initPrint registers the printer callbacks and tries a reconnect before the UI adapters
        // exist; setPrintDevice only touches the model, so that order is fine.
        initPrint();//初始化连接打印

        getDeviceName();//获取蓝牙设备名称信息


        binding.setModel(model);

        // Starts empty so the banner adapter has a list before the server responds.
        banners = new ArrayList<>();

        webBannerAdapter = new WebBannerAdapter(context, banners);


        oftenAdapter = new HomeMenuAdapter(getLifecycleActivity(), indexDataList);
        oftenAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // The item id is the key MenuUtil uses to pick a destination; the trailing "more"
                // entry has id "menu_add".
                String id = indexDataList.get(position).getId();
                toMenuId(id);

            }
        });

        homeStyleAdapter = new HomeStyleAdapter(getLifecycleActivity(), styles);
        homeStyleAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Id -1 marks the trailing "more" tile. Its target depends on where the list came
                // from: listModel 0 (user templates) opens menu "3", 1 (local styles) opens "4", 2
                // (defaults) opens "2"; any other value does nothing.
                if (styles.get(position).getId() == -1) {//前往更多

                    if (model.listModel.get() == 0) {
                        toMenuId("3");
                        return;
                    }
                    if (model.listModel.get() == 1) {
                        toMenuId("4");
                        return;
                    }
                    if (model.listModel.get() == 2) {
                        toMenuId("2");
                        return;
                    }

                } else {

                    // When isLocal() is 0 the full template is fetched by id and opened in the
                    // editor through getTemplateDetail with page 0; otherwise the list item itself
                    // is passed as the ticketStyle extra.
                    if (styles.get(position).isLocal() == 0) {
                        getTemplateDetail(styles.get(position).getTemplateId(), 0);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getLifecycleActivity(), TicketPrintEditActivity.class);
                        intent.putExtra("ticketStyle", styles.get(position));
                        startActivity(intent);
                    }

                }

            }
        });

        // Same split as the item click, but page 1 sends the fetched template to
        // PrintViewSetActivity instead of the editor.
        homeStyleAdapter.setOnClickChangeListener(new HomeStyleAdapter.OnClickChangeListener() {
            @Override
            public void onClick(int position, SavePrintStyleBean ticketStyle) {
                if (ticketStyle.isLocal() == 0) {
                    getTemplateDetail(ticketStyle.getTemplateId(), 1);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getContext(), PrintViewSetActivity.class);
                    intent.putExtra("ticketStyle", ticketStyle);
                    startActivity(intent);
                }
            }
        });


        getOftenMenu();
    }

    public void initPrint() {

        // From Android 12 (API 31) BLUETOOTH_CONNECT is a runtime permission; without it setup is
        // skipped, the manager stays null, and the next onResume retries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !PermissionUtil.selfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)) {
            return;
        }

        if (printDeviceManager == null) {
            // Built from the application object, so the manager outlives this fragment; that is
            // why the callbacks must be removed in onDestroy.
            printDeviceManager = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication());
        }

        if (printDeviceManager != null) {

            printDeviceManager.registerConnectListener(onConnectDeviceListener);//注册链接监听

            printDeviceManager.registerDeviceStateListener(onReadDeviceStateListener);//注册设备状态监听


            printDeviceManager.registerDeviceDetailListener(onReadDeviceDetailListener);//注册设备详细信息监听

            // reconnectDevice's result may be null, which setPrintDevice shows as "not connected".
            setPrintDevice(printDeviceManager.reconnectDevice());
        }


    }

    /**
     * 获取设备名称信息
     */
    private void getDeviceName() {
        // The returned device list is cached as JSON and, when the printer manager exists, handed
        // to it.
        PrintNetWorkApi.PrintNetWork.getBluetoothByWhere(PrintApplication.getAppCode(), 0, 0).compose(NetworkApi.applySchedulers(new BaseObserver<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> beans) {
                // Skips the work if the response arrives after the hosting activity has started
                // finishing.
                if (context == null || context.isFinishing()) {
                    return;
                }

                MVUtils.put("save_print_device", GsonUtils.gson.toJson(beans));

                if (printDeviceManager != null) {
                    // Without the manager (permission not granted) the list is only cached under
                    // "save_print_device".
                    printDeviceManager.setDevice(beans);
                }


            }

            @Override
            public void onFailure(ResultException e) {
            }
        }));
    }


    /**
     * 获取常用功能
     */
    public void getOftenMenu() {
        if (getLifecycleActivity() == null) {
            return;
        }

        // Rebuilt from MenuUtil each time, so the grid reflects menu changes made elsewhere once
        // position 1 is clicked via onActivityClick.
        indexDataList.clear();
        indexDataList.addAll(MenuUtil.getHomeMenu());
        // The "more" entry is always added last, after the configured menu items.
        indexDataList.add(new OftenMenuBean("menu_add", getLifecycleActivity().getString(R.string.more), "icon_menu_more"));


        // Setting 1 decides whether the record section is shown.
        if (PrintApplication.getSettingValue(1)) {
            binding.llRecord.setVisibility(View.VISIBLE);
        } else {
            binding.llRecord.setVisibility(View.GONE);
        }


        oftenAdapter.notifyDataSetChanged();

    }

    public void onCloseDeice() {
        printDeviceManager.closeDeice();
    }

    public void onToDeviceSet() {
        Intent intent = new Intent(context, DeviceSetActivity.class);
        startActivity(intent);
    }


    /**
     * A successful connection shows the device; a failed or closed connection resets to "not
     * connected"; other states are ignored.
     */
    private PrintDeviceManager.OnConnectDeviceListener onConnectDeviceListener = new PrintDeviceManager.OnConnectDeviceListener() {
        @Override
        public void onState(int state, PrintDeviceBean deviceBean) {
            if (context == null || context.isFinishing()) {
                return;
            }
            if (PrintConstants.CONNECT_SUCCESS == state) {
                setPrintDevice(deviceBean);
            } else if (PrintConstants.CONNECT_FAILED == state) {
                setPrintDevice(null);
            } else if (PrintConstants.CONNECT_CLOSED == state) {
                setPrintDevice(null);
            }
        }

    };

    /**
     * A null bean or a bean without a name resets the display: not connected, empty status and
     * print type 0. Otherwise it copies settings and name, marks the printer connected and asks
     * the manager for device details.
     */
    public void setPrintDevice(PrintDeviceBean bean) {

        // Connection callbacks can arrive after the screen is gone, so the model is only updated
        // while the activity is alive.
        if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing() || model == null) {
            return;
        }
        if (bean == null || bean.getDeviceName() == null) {
            model.isConnected.set(false);
            model.deviceName.set(getString(com.solnevo.print.R.string.printer_not_connected));
            model.deviceState.set("");


            model.qPrintType.set(0);
            return;
        }

        model.qPrintType.set(bean.getSettings());
        model.deviceName.set(bean.getDeviceName());
        model.isConnected.set(true);
        //连接成功 读取设备信息
        printDeviceManager.readDeviceDetails();

    }


    private PrintDeviceManager.OnDeviceDetailListener onReadDeviceDetailListener = new PrintDeviceManager.OnDeviceDetailListener() {
        @Override
        public void read(DeviceDetailsBean detail) {
            LogUtils.i("qsbrtesadasd");

            if (context == null || context.isFinishing()) {
                return;
            }


        }
    };

    private PrintDeviceManager.OnDeviceStateListener onReadDeviceStateListener = new PrintDeviceManager.OnDeviceStateListener() {
        @Override
        public void read(PrinterState state) {
            // This version's device state carries the warning (warningType) too, and its status
            // text puts a warning before the other states.
            model.deviceState.set(PrinterState.Companion.getStatusText(model.fragment.getContext(), state));
        }
    };


    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on every resume so templates saved or edited in other screens, or a login
        // change, show up on return.
        getStyle();

        // Only retries when the earlier permission check left the manager unset, so callbacks are
        // not registered twice.
        if (printDeviceManager == null) {
            initPrint();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes the callbacks so the application-scoped manager stops calling into a destroyed
        // fragment.
        if (printDeviceManager != null) {
            printDeviceManager.unregisterConnectListener(onConnectDeviceListener);//注销链接监听
            printDeviceManager.unregisterDeviceStateListener(onReadDeviceStateListener);//注销设备状态监听
            printDeviceManager.unregisterDeviceDetailListener(onReadDeviceDetailListener);//注销设备信息监听
        }

    }


    private void getStyle() {
        // A user id of 0 is treated as no signed-in user, so only locally saved styles are listed.
        if (PrintApplication.getPrintUserId() == 0) {
            getLocalStyle();//获取本地保存的打印样式
        } else {
            getUserTemplate();
        }
    }

    private void getLocalStyle() {
        // listModel 1 makes the "more" tile open menu "4".
        model.listModel.set(1);
        styles.clear();
        styles.addAll(SavePrintStyleOperate.getInstance().getPrintStyleLikeName("%%", "", 0, true));
        // With no local styles the list is shown empty until the default templates arrive.
        if (styles.size() == 0) {
            homeStyleAdapter.notifyDataSetChanged();
            getTemplateDefault();
        } else {
            // The sentinel with id -1 goes last so the "more" tile follows the saved styles.
            SavePrintStyleBean styleBean = new SavePrintStyleBean();
            styleBean.setId(-1);
            styles.add(styleBean);
            homeStyleAdapter.notifyDataSetChanged();
        }

    }

    /**
     * 获取用户定义模板
     */
    public void getUserTemplate() {
        String templateTypeId;
        // App codes 7 and 9 are sent as their own template type; any other code uses "6", e.g.
        // code 7 sends "7" and code 3 sends "6".
        if (PrintApplication.getAppCode() == 7 || PrintApplication.getAppCode() == 9) {
            templateTypeId = "" + PrintApplication.getAppCode();
        } else {
            templateTypeId = "6";
        }
        Map<String, String> map = new HashMap<>();
        map.put("templateCateId", "-1");
        map.put("templateTypeId", templateTypeId);
        map.put("userId", "" + PrintApplication.getPrintUserId());
        map.put("enterpriseId", "");
        map.put("where", "");
        map.put("valid", "-1");
        map.put("shareCode", "");
        map.put("sortmethod", "1");
        map.put("sort", "1");
        // Only the first page of 9 templates is requested, so with the "more" tile the grid holds
        // at most 10 items.
        map.put("pageSize", "9");
        map.put("page", "0");
        PrintNetWorkApi.PrintNetWork.getTemplate(map).compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
            @Override
            public void onSuccess(List<SavePrintStyleBean> beans) {

                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }


                // An empty result falls back to local styles, which can in turn fall back to the
                // server defaults.
                if (beans == null || beans.size() <= 0) {
                    getLocalStyle();
                    return;
                }
                // listModel 0 makes the "more" tile open menu "3".
                model.listModel.set(0);
                styles.clear();
                styles.addAll(beans);
                SavePrintStyleBean styleBean = new SavePrintStyleBean();
                styleBean.setId(-1);
                styles.add(styleBean);
                homeStyleAdapter.notifyDataSetChanged();


            }

            @Override
            public void onFailure(ResultException e) {
                // A failed request takes the same local fallback as an empty result.
                getLocalStyle();
            }
        }));


    }

    /**
     * 获取默认模板
     */
    public void getTemplateDefault() {
        // Used when there are no local styles or print log entries; on failure the list is left as
        // it was, which from getLocalStyle is empty.
        PrintNetWorkApi.PrintNetWork.getTemplateDefault(PrintApplication.getAppCode(), 1).compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
            @Override
            public void onSuccess(List<SavePrintStyleBean> beans) {

                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }

                // listModel 2 makes the "more" tile open menu "2".
                model.listModel.set(2);
                styles.clear();
                styles.addAll(beans);
                SavePrintStyleBean styleBean = new SavePrintStyleBean();
                styleBean.setId(-1);
                styles.add(styleBean);
                homeStyleAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(ResultException e) {

                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }

            }
        }));
    }

    /**
     * 获取模板详情
     */
    public void getTemplateDetail(int templateId, int page) {
        Map<String, String> map = new HashMap<>();
        // templateType is 1 without a signed-in user and 2 with one; the user id is sent either
        // way.
        map.put("templateType", "" + (PrintApplication.getPrintUserId() == 0 ? 1 : 2));
        map.put("templateId", "" + templateId);
        map.put("userId", "" + PrintApplication.getPrintUserId());//这个需要请求详情用
        // Shown before the request and dismissed in both callbacks while the activity is still
        // alive.
        progressDialog.show();
        PrintNetWorkApi.PrintNetWork.getTemplateDetail(map).compose(NetworkApi.applySchedulers(new BaseObserver<SavePrintStyleBean>() {
            @Override
            public void onSuccess(SavePrintStyleBean bean) {

                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // page 0 opens the editor and page 1 opens PrintViewSetActivity with its own page
                // extra set to 0; any other value only closes the dialog.
                if (page == 0) {
                    Intent intent = new Intent();
                    intent.setClass(getLifecycleActivity(), TicketPrintEditActivity.class);
                    intent.putExtra("ticketStyle", bean);
                    startActivity(intent);
                } else if (page == 1) {
                    Intent intent = new Intent();
                    intent.setClass(context, PrintViewSetActivity.class);
                    intent.putExtra("ticketStyle", bean);
                    intent.putExtra("page", 0);
                    startActivity(intent);
                }

            }

            @Override
            public void onFailure(ResultException e) {

                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        }));
    }

    /**
     * Fills the grid from the print log and falls back to the server defaults when the log is
     * empty.
     */
    public void getPrintLog() {
        List<SavePrintStyleBean> list = SavePrintStyleOperate.getInstance().getPrintLog();
        if (list == null || list.size() <= 0) {
            getTemplateDefault();//获取默认模板
            return;
        }
        model.listModel.set(0);
        styles.clear();
        styles.addAll(list);
        SavePrintStyleBean styleBean = new SavePrintStyleBean();
        // The trailing item here is flagged with setCheck(true) and keeps its default id, unlike
        // the id -1 sentinel the other loaders append.
        styleBean.setCheck(true);
        styles.add(styleBean);
        homeStyleAdapter.notifyDataSetChanged();
    }

    public void onToBlueTooth() {
        BlueToothActivity.startBlueToothActivity(context);
    }

    /**
     * Position 0 reloads the templates and position 1 rebuilds the frequent menu; any other
     * position does nothing here.
     */
    @Override
    public void onActivityClick(int position) {
        super.onActivityClick(position);

        if (position == 0) {
            //获取首页模板
            getStyle();
        } else if (position == 1) {
            //刷新常用功能
            getOftenMenu();
        }

    }

    public void startUrl(String url) {
        // Any exception, such as a null URL in Uri.parse or no app able to handle the VIEW intent,
        // is caught and only printed.
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getBanner() {
        Map<String, String> map = new HashMap<>();
        map.put("BannerType", "1");
        PrintNetWorkApi.PrintNetWork.getBanner("1").compose(NetworkApi.applySchedulers(new BaseObserver<List<BannerBean>>() {
            @Override
            public void onSuccess(List<BannerBean> beans) {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }

                // The reference is swapped before the adapter update so click positions index the
                // same list the adapter shows.
                banners = beans;
                webBannerAdapter.setDatas(banners);
            }

            @Override
            public void onFailure(ResultException e) {
                if (getLifecycleActivity() == null || getLifecycleActivity().isFinishing()) {
                    return;
                }
            }
        }));
    }


    /**
     * Shared by the menu grid and the "more" tile; MenuUtil maps the id to a screen.
     */
    public void toMenuId(String id) {
        MenuUtil.toMenuId(context, id);
    }


}
