/*
 * Lets the user pick a print template from a view pager of up to three style lists, with a
 * title-bar drop-down menu. A chosen SavePrintStyleBean is either returned to the caller or opened
 * in TicketPrintEditActivity, depending on model.activityType. onSetPosition runs on each page
 * change and keeps the model, the title button, the max-local-template dialog and the shown
 * fragment in step. Once Bluetooth permission is granted, the shared PrintDeviceManager is
 * fetched, and each RFID code it reads becomes a share-code lookup in getShareCode.
 */
package com.solnevo.printedit.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solnevo.base.adapter.BaseFragmentAdapter;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.base.BaseFragment;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.print.view.TopMenuPopWindow;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.databinding.ActivityTagStyleBinding;
import com.solnevo.printedit.db.SavePrintStyleOperate;
import com.solnevo.printedit.dialog.MaxLocalDialog;
import com.solnevo.printedit.fragment.MainStyleFragment;
import com.solnevo.printedit.fragment.MyStyleFragment;
import com.solnevo.printedit.fragment.YunStyleFragment;
import com.solnevo.printedit.model.TagStyleModel;
import com.solnevo.sdk.Base.PuQuPrint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TagStyleActivity extends BaseBindingActivity<ActivityTagStyleBinding, TagStyleModel> {
    /**
     * Pages in adapter order. An index here equals the pager page and model.position, so indices 1
     * and 2 below mean MyStyleFragment and MainStyleFragment.
     */
    public ArrayList<BaseFragment> fragments = new ArrayList<>();
    private int tagPage;
    /**
     * Optional file from the intent. It is passed to the cloud and local fragments only for
     * activityType 4, and set on the style in submit when not empty.
     */
    private String dataFile;
    /**
     * Forwarded unchanged as the "page" extra to the edit screen.
     */
    private int page;
    public MaxLocalDialog maxLocalDialog;

    private PrintDeviceManager printDeviceManager;
    private TopMenuPopWindow topMenu;

    @Override
    protected TagStyleModel bindingModel() {
        return new TagStyleModel(this);
    }

    @Override
    protected ActivityTagStyleBinding bindingInflate() {
        return ActivityTagStyleBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        //标题右侧按钮
        binding.layoutTitle.setOnViewRightClick(new TitlebarView.OnViewRightClick() {
            @Override
            public void onClick() {
                //点击显示弹框
                ArrayList<MenuBean> datas = new ArrayList<>();
                // The RFID item is offered only with a connected device of type 6. The null and
                // connection checks come first, so getDevice is never reached without a
                // connection.
                if (printDeviceManager != null && printDeviceManager.isConnectDevice()) {
                    if (printDeviceManager.getDevice().getDeviceType() == 6) {
                        datas.add(new MenuBean(0, getString(R.string.identify_rfid)));
                    }
                }
                // Bulk operation is left out on page 2.
                if(model.position.get() != 2){
                    datas.add(new MenuBean(1, getString(R.string.bulk_operation)));
                }
                // The list is rebuilt on each click, so it matches the current page and
                // connection; onSetPosition hides the button in the one case where it would be
                // empty.
                topMenu.setData(datas);
                topMenu.showAsDropDown(binding.layoutTitle.getLayoutRight());

            }
        });
        MainStyleFragment fragment1 = new MainStyleFragment();
        YunStyleFragment fragment2 = new YunStyleFragment();
        MyStyleFragment fragment3 = new MyStyleFragment();
        fragment3.setActivityType(model.activityType);
        fragment1.setActivityType(model.activityType);
        fragment2.setActivityType(model.activityType);
        if (model.activityType == 4) {
            fragment3.setDataFile(dataFile);
            fragment2.setDataFile(dataFile);
        }
        //保证顺序
        fragments.add(fragment2);
        fragments.add(fragment3);
        if (model.activityType != 4) {
            fragments.add(fragment1);
        }
        // The second right-hand title view starts hidden and is shown only for device types 5 and
        // 6; onGranted repeats this check once the manager exists.
        binding.layoutTitle.getLayoutRight1().setVisibility(View.GONE);
        if (printDeviceManager != null && printDeviceManager.getDevice() != null) {
            int deviceType = printDeviceManager.getDevice().getDeviceType();
            if (deviceType == 5 || deviceType == 6) {
                binding.layoutTitle.getLayoutRight1().setVisibility(View.VISIBLE);
            }
        }
        // Created with an empty list; the items are set just before each showing.
        topMenu = new TopMenuPopWindow(context, new ArrayList<>());
        topMenu.setOnCheckListener(new TopMenuPopWindow.OnCheckListener() {
            @Override
            public void onCheck(int pos) {
                // These ids match the MenuBean ids built in the title click handler. 0 starts an
                // RFID read, whose code comes back through the callback set in onGranted; 1 passes
                // bulk-operation request 1 to the fragment on the current page.
                if (pos == 0) {
                    printDeviceManager.readRFID();//识别RFID
                }else if (pos == 1) {
                 //批量操作
                    fragments.get(model.position.get()).onActivityClick(1);

                }
            }
        });
        // The dialog gets the local-template limit; onSetPosition decides when to show it.
        maxLocalDialog = new MaxLocalDialog(context, PrintApplication.getPrintApplication().getMaxLocalTemps());
        maxLocalDialog.setOnConfirmOnclickListener(new MaxLocalDialog.onConfirmOnclickListener() {
            @Override
            public void onClick() {
                if (fragment3 != null) {
                    // Confirming passes request code 2 to the local-styles fragment.
                    fragment3.onActivityClick(2);
                }
            }
        });
        maxLocalDialog.setOnCancelOnclickListener(new MaxLocalDialog.onCancelOnclickListener() {
            @Override
            public void onClick(boolean choose) {
                // The dialog's choice is stored under "save_max_local"; once it is true,
                // onSetPosition no longer shows the dialog.
                MVUtils.put("save_max_local", choose);
            }
        });
        PermissionUtil.getInstance().with(context)
                .showPermissionsDialog(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new PermissionUtil.PermissionListener() {
                    @Override
                    public void onGranted() {
                        // printDeviceManager stays null until this grant, so the null checks
                        // elsewhere treat a denied permission the same as having no device.
                        printDeviceManager = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication());
                        if (printDeviceManager != null) {
                            //读取RFID
                            printDeviceManager.setOnReadRFID(new PuQuPrint.OnReadRFID() {
                                @Override
                                public void read(String code) {
                                    // Each RFID code that is read is used as a share code to fetch
                                    // a template.
                                    getShareCode(code);
                                }
                            });
                            if (printDeviceManager.getDevice() != null) {
                                int deviceType = printDeviceManager.getDevice().getDeviceType();
                                if (deviceType == 5 || deviceType == 6) {
                                    binding.layoutTitle.getLayoutRight1().setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermissions) {
                        ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.enable_system_permissions));
                    }
                });

        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments);
        binding.viewpager.setAdapter(adapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onSetPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewpager.setCurrentItem(tagPage);
    }

    /**
     * 根据分享码获取打印模板
     *
     * @param shareCode
     */
    public void getShareCode(String shareCode) {
        // The request carries the share code and the app code, turned into text.
        Map<String, String> map = new HashMap<>();
        map.put("shareCode", shareCode);
        map.put("appid", PrintApplication.getAppCode() + "");
        PrintNetWorkApi.PrintNetWork.getShareCode(map)
                .compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
                    @Override
                    public void onSuccess(List<SavePrintStyleBean> printStyleBeans) {
                        // The response may arrive after the screen has closed; in that case it is
                        // dropped.
                        if (context != null && !context.isFinishing()) {
                            if (printStyleBeans != null && printStyleBeans.size() > 0) {
                                // Only the first returned template is used; a null or empty list
                                // does nothing.
                                SavePrintStyleBean printStyleBean = printStyleBeans.get(0);
                                Intent intent = new Intent();
                                // activityType 0 hands the template back to the caller and closes
                                // this screen. Type 1 opens the editor and keeps this screen open.
                                // Any other value, 4 included, does nothing with the result.
                                if (model.activityType == 0) {
                                    intent.putExtra("ticketStyle", printStyleBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else if (model.activityType == 1) {
                                    intent.setClass(context, TicketPrintEditActivity.class);
                                    intent.putExtra("ticketStyle", printStyleBean);
                                    intent.putExtra("page", page);
                                    startActivity(intent);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        // A failure only shows the server's message.
                        ToastUtils.shortToast(e.getErrMsg());
                        e.printStackTrace();
                    }
                }));
    }

    @Override
    protected void initData() {
        // initView relies on tagPage and dataFile, so these extras must be read before it runs.
        tagPage = getIntent().getIntExtra("tagPage", 0);
        dataFile = getIntent().getStringExtra("dataFile");
        page = getIntent().getIntExtra("page", 0);
        // Makes the model available to the layout's model variable.
        binding.setVariable(BR.model, model);
    }

    /**
     * Delivers a chosen template the same way getShareCode does. The difference is that
     * activityType 4 also opens the editor, and dataFile is set on the style first when it is not
     * empty.
     */
    public void submit(SavePrintStyleBean printStyle) {
        Intent intent = new Intent();
        if (model.activityType == 0) {
            intent.putExtra("ticketStyle", printStyle);
            setResult(RESULT_OK, intent);
            finish();
        } else if (model.activityType == 1||model.activityType == 4) {
            if(!TextUtils.isEmpty(dataFile)){
                printStyle.setDataFile(dataFile);
            }
            intent.setClass(context, TicketPrintEditActivity.class);
            intent.putExtra("ticketStyle", printStyle);
            intent.putExtra("page", page);
            startActivity(intent);
        }

    }

    /**
     * Limits the max-local dialog to one showing per activity instance, on top of the stored
     * opt-out.
     */
    boolean showMaxLocal = true;

    public void onSetPosition(int pos) {
        model.setPosition(pos);
        binding.viewpager.setCurrentItem(pos);
        // On page 2 the drop-down could hold only the RFID item, so the button is shown only when
        // that item would be: a connected device of type 6.
        if (pos == 2) {
            if (printDeviceManager == null || !printDeviceManager.isConnectDevice() || printDeviceManager.getDevice().getDeviceType() != 6) {
                binding.layoutTitle.getLayoutRight().setVisibility(View.GONE);
            } else {
                binding.layoutTitle.getLayoutRight().setVisibility(View.VISIBLE);
            }
        } else {
            binding.layoutTitle.getLayoutRight().setVisibility(View.VISIBLE);
        }
        // The dialog needs all of these: page 1, no stored opt-out, a positive limit, and more
        // local templates than the limit. For example, a limit of 20 with 21 stored styles shows
        // it, while 20 stored styles does not.
        if (showMaxLocal && pos == 1 && !MVUtils.getBoolean("save_max_local") && PrintApplication.getPrintApplication().getMaxLocalTemps() > 0) {
            // The local style list is fetched again on every visit to page 1 until the dialog has
            // been shown once.
            List<SavePrintStyleBean> styles = SavePrintStyleOperate.getInstance().getPrintStyleLikeName("%%", "", 0, false);
            if (styles != null && PrintApplication.getPrintApplication().getMaxLocalTemps() < styles.size()) {
                showMaxLocal = false;
                maxLocalDialog.show();
            }
        }
        // Finally tells the selected fragment that it is now shown, using request code 0.
        fragments.get(pos).onActivityClick(0);

    }

}
