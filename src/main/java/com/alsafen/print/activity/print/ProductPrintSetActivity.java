/*
 * Lets the user pick a label template, preview it with one product's data per page, and print one
 * label per listed product on a connected printer. Loading runs getTemplate, then one of the
 * recent style, the server default or the bundled JSON, then setBack, setStyle and getPhoto.
 * setBack sizes the preview and setStyle fills it with views. Printing runs onSubmit, then
 * startPrint, which renders each row through rlTicket and sends it through print() on an io thread
 * while the main thread switches pages. The fields style, bgPhoto, framePhoto, scale and
 * printDeviceManager are shared by these steps. Style must be set before setBack, onToEditPrint or
 * startPrint run.
 */
package com.alsafen.print.activity.print;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsafen.print.databinding.ActivityProductPrintSetBinding;
import com.alsafen.print.model.ProductPrintSetModel;
import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.NetworkApi;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.utils.ConvertUtil;
import com.solnevo.base.utils.GsonUtils;
import com.alsafen.print.utils.ImageUtil;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.print.bean.MenuBean;
import com.solnevo.print.bean.PrintDeviceBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.print.view.BottomMenuDialog;
import com.solnevo.print.view.EditDialog;
import com.solnevo.print.view.PrintBaseRelativeLayout;
import com.solnevo.printedit.activity.BlueToothActivity;
import com.solnevo.printedit.activity.CloudTemplateActivity;
import com.solnevo.printedit.activity.LocalTemplateActivity;
import com.solnevo.printedit.activity.MainTemplateActivity;
import com.solnevo.printedit.activity.TicketPrintEditActivity;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.bean.ProductBean;
import com.solnevo.printedit.db.TemplateRepository;
import com.solnevo.printedit.util.PrintAppUtil;
import com.solnevo.progress.ProgressDialog;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.DeviceDetailsBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ProductPrintSetActivity extends BaseBindingActivity<ActivityProductPrintSetBinding, ProductPrintSetModel> {

    /**
     * Stays null until initPrint runs after the Bluetooth permission is granted; startPrint
     * refuses to print while it is null.
     */
    private PrintDeviceManager printDeviceManager;
    /**
     * Three-entry template source menu; every entry opens a picker whose result comes back under
     * request code 127.
     */
    public BottomMenuDialog bottomStyleDialog;
    /**
     * bgPhoto is loaded in setBack and reused by saveLog; framePhoto is loaded in setStyle and
     * handed to the ticket view.
     */
    private Bitmap bgPhoto, framePhoto;
    /**
     * The current template, replaced by onActivityResult, getTemplate, getTemplateDetail and
     * getTemplateDefault, and read by setBack, setStyle, print and saveLog.
     */
    private SavePrintStyleBean style;
    /**
     * Ratio of template size to the preview box, computed in setBack.
     */
    float scale;
    /**
     * Pixel count of one dp, computed in setBack.
     */
    int dip2px;

    @Override
    protected ProductPrintSetModel bindingModel() {
        return new ProductPrintSetModel(this);
    }

    @Override
    protected ActivityProductPrintSetBinding bindingInflate() {
        return ActivityProductPrintSetBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {

        // The menu position decides the picker: 0 opens cloud templates, 1 local templates and 2
        // the main template screen.
        List<MenuBean> list = new ArrayList<>();
        list.add(new MenuBean(0, getString(com.solnevo.printedit.R.string.cloud_template), 0));
        list.add(new MenuBean(1, getString(com.solnevo.printedit.R.string.local_template), 0));
        list.add(new MenuBean(2, getString(com.solnevo.printedit.R.string.official), 0));
        bottomStyleDialog = new BottomMenuDialog(this, list);
        bottomStyleDialog.setOnClickItemListener(new BottomMenuDialog.onClickItemListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent();
                if (position == 2) {
                    intent.setClass(context, MainTemplateActivity.class);
                } else if (position == 0) {
                    intent.setClass(context, CloudTemplateActivity.class);
                } else if (position == 1) {
                    intent.setClass(context, LocalTemplateActivity.class);
                }
                // Whichever picker was started, its "ticketStyle" result is read in
                // onActivityResult under code 127 and rebuilt through setBack.
                context.startActivityForResult(intent, 127);
            }
        });
        // The stop button sets the device print state to -1, which ends the connect wait in
        // startPrint and makes the per-row print state map to the terminate message.
        progressDialog.setOnClickStopListener(new ProgressDialog.OnClickStopListener() {
            @Override
            public void onClick() {
                printDeviceManager.setPrintState(-1);
            }
        });
        // Products handed over in the "data" extra are appended to the model list; a null extra
        // leaves the list unchanged.
        List<ProductBean> plist = (List<ProductBean>) getIntent().getSerializableExtra("data");
        if (plist != null)
            model.plist.addAll(plist);
        binding.rv.setLayoutManager(new LinearLayoutManager(context));
        binding.rv.setAdapter(model.adapter);
        // Supplies field text for a preview page, with positions counted from 1, so position 1
        // reads product index 0 and a position past the list yields an empty string.
        binding.rlTicket.setOnGetDataListener(new PrintBaseRelativeLayout.OnGetDataListener() {
            @Override
            public String get(int position, String tag, String content) {
                if (model.plist.size() <= position - 1) {
                    return "";
                }
                String fields;
                // A non-empty content string takes precedence over the tag as the field spec;
                // either is split on "|" into field ids.
                if (!content.isEmpty())
                    fields = content;
                else
                    fields = tag;

                String[] strings = fields.split("\\|");
                String scontent = "";
                for (String s : strings) {
                    // A space is added only once scontent already holds text, so values "A" and
                    // "B" give "A B", while values "" and "B" give "B".
                    if (!TextUtils.isEmpty(scontent)) {
                        scontent += " ";
                    }
                    // Each id is resolved against the product for this page through
                    // PrintAppUtil.getField.
                    String val = PrintAppUtil.getField(context, s, model.plist.get(position - 1));
                    scontent += val;
                }
                return scontent;
            }
        });
        // A "code" extra is applied as the query and runs selList before the template is loaded.
        String barcode = getIntent().getStringExtra("code");
        if (barcode != null) {
            model.where.set(barcode);
            model.selList();
        }
        getTemplate();
    }

    @Override
    protected void initData() {
        // Binds the model to the layout's data-binding variable.
        binding.setVariable(33, model);
        // initPrint runs only on grant, so after a denial printDeviceManager stays null and
        // startPrint shows the no-device message.
        PermissionUtil.getInstance().with(context).showPermissionsDialog(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, new PermissionUtil.PermissionListener() {
            @Override
            public void onGranted() {
                initPrint();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));
            }

            @Override
            public void onShouldShowRationale(List<String> permissions) {
                ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.enable_system_permissions));
            }
        });
    }

    /**
     * 打印连接设备
     */
    public void initPrint() {
        // The manager is obtained once, against the application rather than this activity.
        if (printDeviceManager == null)
            printDeviceManager = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication());
        if (printDeviceManager != null) {
            // A non-null result means a device was restored: its settings go into qPrintType and
            // its name is shown; otherwise the not-connected text is shown.
            PrintDeviceBean printDeviceBean = printDeviceManager.reconnectDevice();
            if (printDeviceBean != null) {
                model.qPrintType.set(printDeviceBean.getSettings());
                binding.tvType.setText(printDeviceBean.getDeviceName());
            } else
                binding.tvType.setText(context.getString(com.solnevo.printedit.R.string.not_connected));
            // Registered here and removed in onDestroy, so state callbacks reach this screen only
            // while it lives.
            printDeviceManager.registerConnectListener(onConnectDeviceListener);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (printDeviceManager != null) {
            printDeviceManager.unregisterConnectListener(onConnectDeviceListener);
        }
    }

    /**
     * Keeps the device label and qPrintType in step with connection events; failure and close both
     * reset qPrintType to 0.
     */
    private PrintDeviceManager.OnConnectDeviceListener onConnectDeviceListener = new PrintDeviceManager.OnConnectDeviceListener() {
        @Override
        public void onState(int state, PrintDeviceBean bean) {
            // Events can arrive after the activity starts finishing, so they are dropped then.
            if (context == null || context.isFinishing()) return;
            if (PrintConstants.CONNECT_SUCCESS == state) {
                binding.tvType.setText(bean.getDeviceName());
                model.qPrintType.set(bean.getSettings());
            } else if (PrintConstants.CONNECT_FAILED == state) {
                binding.tvType.setText(context.getString(com.solnevo.printedit.R.string.not_connected));
                model.qPrintType.set(0);
            } else if (PrintConstants.CONNECT_CLOSED == state) {
                // A closed connection sets the same -1 print state as the stop button.
                printDeviceManager.setPrintState(-1);
                binding.tvType.setText(context.getString(com.solnevo.printedit.R.string.not_connected));
                model.qPrintType.set(0);
            }
        }
    };

    /**
     * Offsets are parsed only when numeric: "1.5" gives 1.5 and "abc" or an empty string gives 0.
     */
    public void onSubmit() {
        startPrint(MyUtil.isDouble(model.data.horizontalOffset) ? Double.valueOf(model.data.horizontalOffset) : 0,
                MyUtil.isDouble(model.data.verticalOffset) ? Double.valueOf(model.data.verticalOffset) : 0,
                model.data.direction, model.data.isInColor);
    }

    /**
     * Loads the template background off the main thread, then sizes the preview on the main thread
     * and finally calls setStyle.
     */
    public void setBack() {
        progressDialog.show();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // Waits 200 ms before loading; an interrupted sleep is ignored.
                    Thread.sleep(200);
                } catch (Exception e) {
                }
                bgPhoto = null;
                if (!TextUtils.isEmpty(style.getBackgroundPhoto())) {
                    try {
                        String url;
                        if (MyUtil.isUrl(style.getBackgroundPhoto())) {
                            url = style.getBackgroundPhoto();
                        } else {
                            if (MyUtil.isFileExists(style.getBackgroundPhoto())) {
                                url = "file://" + style.getBackgroundPhoto();
                            } else {
                                url = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + style.getBackgroundPhoto();
                            }
                        }
                        if (!TextUtils.isEmpty(url)) {
                            // A failed load leaves bgPhoto null, because the exception is
                            // swallowed and the reset above already cleared it.
                            bgPhoto = PicassoUtil.getPicasso().load(url).get();
                        }
                    } catch (Exception e) {
                    }
                }
                // One item is emitted, then the thread waits 300 ms before completing; onSuccess
                // handles that single item.
                emitter.onNext(0);
                Thread.sleep(300);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                if (context == null || context.isFinishing()) return;
                // Only a value of 1 shows a background: the loaded bitmap if there is one,
                // otherwise a bundled drawable; any other value clears it.
                if (style.isBackground() == 1) {
                    Drawable drawableb = bgPhoto != null ? new BitmapDrawable(bgPhoto) : getResources().getDrawable(com.solnevo.print.R.drawable.bg_white_line3_c5);
                    binding.rlBg.setBackground(drawableb);
                } else
                    binding.rlBg.setBackground(null);
                dip2px = ConvertUtil.dip2px(context, 1);
                // Fits the template into a 250 dp box: with dip2px 3 and a 1200 by 600 template, w
                // is 1.6, h is 0.8, scale is 1.6 and the preview is 750 by 375 px.
                float w = (float) style.getWidth() / (float) (dip2px * 250);
                float h = (float) style.getHeight() / (float) (dip2px * 250);
                // Taking the larger ratio keeps both sides within the box.
                scale = w > h ? w : h;
                int mHeight = (int) (style.getHeight() / scale);
                int mWidth = (int) (style.getWidth() / scale);
                LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) binding.llParent.getLayoutParams();
                l.width = mWidth;
                l.height = mHeight;
                binding.llParent.setLayoutParams(l);
                RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) binding.rlBg.getLayoutParams();
                pl.width = mWidth;
                pl.height = mHeight;
                binding.rlBg.setLayoutParams(pl);
                // The outer parent is made ten times the preview size in each direction.
                l = (LinearLayout.LayoutParams) binding.rlParent.getLayoutParams();
                l.width = mWidth * 10;
                l.height = mHeight * 10;
                binding.rlParent.setLayoutParams(l);
                // Scale, layout and mirror are set before setStyle, because setStyle builds views
                // from rlTicket.scale.
                binding.rlTicket.setScale(scale);
                binding.rlTicket.setPrintLayout(0, 0, mWidth, mHeight);
                binding.rlTicket.setMirror(style.isMirror(), style.getMirrorDirection(), style.getMirrorOffset());
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                setStyle();
            }

            @Override
            public void onFailure(ResultException e) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * Copies the template into the form model, restores the sleep preference (default true),
     * clears the ticket, starts the frame load and adds one view per template item.
     */
    public void setStyle() {
        model.data.setData(style);
        // The sleep state comes from the saved "save_sleep_state" preference, which startPrint
        // later passes to the device.
        model.data.setSleepState(MVUtils.getBoolean("save_sleep_state", true));
        binding.rlTicket.clearView();
        // The frame path is either an existing local file or a name under the template image
        // server; unlike the background, no URL check is made.
        if (!TextUtils.isEmpty(style.getFramePhoto())) {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    try {
                        String url;
                        if (MyUtil.isFileExists(style.getFramePhoto())) {
                            url = "file://" + style.getFramePhoto();
                        } else {
                            url = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + style.getFramePhoto();
                        }
                        if (!TextUtils.isEmpty(url)) {
                            framePhoto = PicassoUtil.getPicasso().load(url).get();
                        }
                        emitter.onNext(0);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    if (context == null || context.isFinishing()) return;
                    // The frame is applied whenever its load finishes, independent of the views
                    // added below.
                    binding.rlTicket.setFrameBitmap(framePhoto);
                }

                @Override
                public void onFailure(ResultException e) {

                }
            });
        }
        if (style.getTemplateContent() != null) {
            // A copy of the template content is iterated, so the items added to the ticket do not
            // come from the style's own list.
            List<ViewParmasBean> list = new ArrayList<>(style.getTemplateContent());
            if (list.size() < 0) {
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            } else {
                for (ViewParmasBean viewParmasBean : list) {
                    // Each item is rebuilt with the ticket's current scale and dip2px, which
                    // setBack has just set.
                    ViewParmasBean mParams = new ViewParmasBean(viewParmasBean, false, 0, 0, binding.rlTicket.scale, binding.rlTicket.dip2px);

                    // 图片类控件需先加载图片
                    if (mParams.getViewType() == PrintConstants.LOGOTYPE || mParams.getViewType() == PrintConstants.YUNIMAGETYPE || mParams.getViewType() == PrintConstants.IMAGETYPE) {
                        // Image items are added only when their bitmap arrives, so they can appear
                        // after the other items and in any order.
                        getPhoto(mParams);
                    } else {
                        binding.rlTicket.addView(mParams, false);
                    }
                }
                // After 200 ms the mirror is reapplied on the main thread so it covers the views
                // added above.
                Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    binding.rlTicket.refreshMirror();
                });
            }
        }
    }

    public void getPhoto(ViewParmasBean mParams) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                try {
                    String photoName = mParams.getContentText();
                    Bitmap bitmap = null;
                    // An empty name skips loading, so a null bitmap is passed on to getZoomImage.
                    if (!TextUtils.isEmpty(photoName)) {
                        if (MyUtil.isFileExists(photoName))
                            photoName = "file://" + photoName;
                        if (!TextUtils.isEmpty(photoName)) {
                            bitmap = PicassoUtil.getPicasso().load(photoName).get();
                        }
                    }
                    emitter.onNext(ImageUtil.getZoomImage(bitmap, 150));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                if (context == null || context.isFinishing()) return;
                // The bitmap is stored on the item first, because addImageView builds the view
                // from it.
                mParams.setOriginalPhoto(bitmap);
                binding.rlTicket.addImageView(mParams);
            }

            @Override
            public void onFailure(ResultException e) {
            }
        });
    }

    /**
     * Builds a table for the editor: the first row holds the default field titles, then one row
     * per product with values in the same field order, so 3 fields and 2 products give 3 rows of 3
     * strings.
     */
    public void onToEditPrint() {
        List<List<String>> dataList = new ArrayList<>();
        List<FieldBean> pfields = PrintAppUtil.getDefaultFieldId(context);
        List<String> kfields = new ArrayList<>();
        for (FieldBean b : pfields) {
            kfields.add(b.getTitle());
        }
        dataList.add(kfields);
        for (ProductBean printContentBean : model.plist) {
            List<String> vfields = new ArrayList<>();
            for (FieldBean b : pfields) {
                vfields.add(PrintAppUtil.getField(context, b.getId(), printContentBean));
            }
            dataList.add(vfields);
        }
        Intent intent = new Intent(context, TicketPrintEditActivity.class);
        intent.putExtra("ticketStyle", style);
        intent.putExtra("dataList", (Serializable) dataList);
        intent.putExtra("dataIdList", (Serializable) pfields);
        intent.putExtra("activityType", 1);
        // The edited template comes back under 129 and is rebuilt through setBack.
        startActivityForResult(intent, 129);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when RESULT_OK is returned; any other result code is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 127) //选择模板同步到页面返回
            {
                // Codes 127 and 129 both replace the template and rebuild the preview.
                style = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                setBack();
            } else if (requestCode == 129) //自定义编辑模板返回
            {
                style = (SavePrintStyleBean) data.getSerializableExtra("ticketStyle");
                setBack();
            }  else if (requestCode == 100) //查询条件返回
            {
                // Code 100 returns a barcode that becomes the query, and the list is reloaded.
                model.where.set(data.getStringExtra("barCode"));
                model.selList();
            } else if (requestCode == 235) //商品返回
            {
                // Code 235 merges returned products into the list: a product with a matching
                // productId raises the existing entry's quantity through editQty(1), and any other
                // is appended.
                List<ProductBean> sobws = (List<ProductBean>) data.getSerializableExtra("data");
                if (model.plist == null)
                    model.plist = new ArrayList<>();
                sobws.forEach(p -> {
                    if (model.plist.stream().anyMatch(a -> a.productId == p.productId)) {
                        ProductBean productBean2 = model.plist.stream().filter(a -> a.productId == p.productId).findAny().get();
                        productBean2.editQty(1);
                    } else {
                        model.plist.add(p);
                    }
                });
                // One full adapter refresh covers every merged product.
                model.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 标签连接打印
     *
     * @param mLOffset x轴偏移
     * @param mTOffset y轴偏移
     */
    public void startPrint(double mLOffset, double mTOffset, int direction, boolean isInColor) {
        // printDeviceManager is null when the Bluetooth permission was never granted.
        if (printDeviceManager == null) {//未打开打印设置
            ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.null_devices));
            return;
        }
        // An empty product list would print nothing, so the job is refused up front.
        if (model.plist.size() == 0) {
            ToastUtils.shortToast(getString(com.alsafen.print.R.string.please_select_product_first));
            return;
        }
        if (!progressDialog.isShowing())
            progressDialog.show();
        // The sleep preference is sent to the device before the job starts.
        printDeviceManager.setSleepState(model.data.isSleepState); //设置唤醒
        progressDialog.setMessage(context.getString(com.solnevo.printedit.R.string.printing));
        progressDialog.setType(true);
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                // Connects if needed and polls up to 10 times, 500 ms apart, for about 5 s,
                // stopping early once connected or once the print state leaves 0, for example -1
                // after a stop.
                if (!printDeviceManager.isConnectDevice()) {//未连接设备
                    printDeviceManager.connectDevice(); //连接打印设备
                    for (int i = 0; i < 10; i++) {
                        if (printDeviceManager.isConnectDevice() || printDeviceManager.getPrintState() != 0)
                            break;
                        try {
                            Thread.sleep(500);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The stop check comes before the connection check, so a user stop reports the
                    // terminate message even when no connection was made.
                    if (printDeviceManager.getPrintState() != 0) {//强制退出打印
                        emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.terminate_sending)));
                        return;
                    }
                    if (!printDeviceManager.isConnectDevice()) {//未连接设备
                        emitter.onError(new Throwable(getString(com.solnevo.print.R.string.printer_not_connected)));
                        return;
                    }
                }
                // Darkness, speed and paper type are sent only to a device whose settings value is
                // 1, and only when at least one of the three is non-zero.
                if (printDeviceManager.getDevice().getSettings() == 1) {
                    //设置黑度 打印速度 介质类型
                    if (model.data.paperType != 0 || model.data.darkness != 0 || model.data.speed != 0) {
                        DeviceDetailsBean bean = new DeviceDetailsBean();
                        bean.setDarkness(model.data.darkness);
                        bean.setSpeed(model.data.speed);
                        bean.setPaperType(model.data.paperType);
                        printDeviceManager.setDeviceDetails(bean, true);
                    }
                }
                // Resetting to 0 here means an earlier stop, or a closed connection, does not
                // abort this new job.
                printDeviceManager.setPrintState(0);

                // The first row is announced here, each later one by the onNext at the end of the
                // previous pass; the job then waits 300 ms or 100 ms. Rows with a print quantity
                // of 0 or less are rendered but not sent.
                for (int i = 0; i < model.plist.size(); i++) {
                    try {
                        if (i == 0) {
                            emitter.onNext(i);
                            Thread.sleep(300);
                        } else {
                            Thread.sleep(100);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The bitmap is rendered on the main thread, after the page change announced
                    // before it and before the next page is announced, so row i is captured while
                    // it is on screen. The last argument is 12 when the device reports 300 and 8
                    // otherwise.
                    Bitmap printbitmap = Single.fromCallable(() -> binding.rlTicket.getPrintbitmap1(style.getWidth(), style.getHeight(), direction, printDeviceManager.getPrintPoint() == 300 ? 12 : 8)).subscribeOn(AndroidSchedulers.mainThread()).blockingGet();
                    if (i + 1 < model.plist.size())
                        emitter.onNext(i + 1);
                    // For color output the rendered bitmap is inverted in place through
                    // invertBitmap.
                    if (isInColor) {
                        printbitmap = invertBitmap(printbitmap);
                    }
                    int state;
                    // print returns 0 to continue; 1 and any unlisted value map to print_err, -1
                    // to terminate, 8 to lack of paper, 7 to cover opened, 6 to abnormal data and
                    // 5 to low power, and the first non-zero state ends the job.
                    if (model.plist.get(i).getPrintQty()>0){
                        state = print(printbitmap, mLOffset, mTOffset, direction, model.plist.get(i).getPrintQty(), model.plist.size(), i);
                        if (state != 0) {
                            if (state == 1) {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.print_err)));
                            } else if (state == -1) {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.terminate_sending)));
                            } else if (state == 8) {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.lack_of_paper)));
                            } else if (state == 7) {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.the_box_cover_is_opened)));
                            } else if (state == 6) {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.abnormal_printing_data)));
                            } else if (state == 5) {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.low_power)));
                            } else {
                                emitter.onError(new Throwable(getString(com.solnevo.printedit.R.string.print_err)));
                            }
                            return;
                        }
                    }

                }
                // Completion is signalled only after every row has been handled without an error.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer integer) {
                // Each emitted index switches the preview to that product's page, which the
                // blocking render then captures.
                setPage(integer);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On any error the preview returns to page 0 and the message is shown.
                setPage(0);
                ToastUtils.shortToast(e.getMessage());
                if (progressDialog.isShowing()) {
                    progressDialog.setType(false);
                    progressDialog.dismiss();
                }
                // The Bluetooth screen opens only when the message text equals the
                // printer-not-connected string, so that case is detected by comparing text.
                if (e.getMessage().equals(getString(com.solnevo.print.R.string.printer_not_connected))) {
                    BlueToothActivity.startBlueToothActivity(context);
                }
            }

            @Override
            public void onComplete() {
                if (progressDialog.isShowing()) {
                    progressDialog.setType(false);
                    progressDialog.dismiss();
                }
                // A finished job always saves the template to recent styles, and also writes a
                // print log when setting 1 is on.
                saveLog(model.plist.size(), 1);
                if (PrintApplication.getSettingValue(1)) {
                    saveLog(model.plist.size(), 0);
                }
            }
        });
    }

    /**
     * 标签打印
     *
     * @param mLOffset x轴偏移
     * @param mTOffset y轴偏移
     */
    public int print(Bitmap printbitmap, double mLOffset, double mTOffset, int direction, int copies, int allPrintCopies, int index) {
        Bitmap printBitmap = printbitmap;
        // The reported print size starts from the template size, not from the bitmap size, and the
        // tail strip below does not change it.
        int printWidth = style.getWidth(), printHeight = style.getHeight();
        if (style.getTailOffset() > 0) {
            int size = (int) (style.getTailOffset() * 8);
            // When the tail offset is positive, a white strip of tailOffset * 8 pixels is added.
            // For example, a tail offset of 2 adds 16 pixels. The width grows for tail directions
            // 2 and 3, the height for tail directions 0 and 1.
            Bitmap bitmap = Bitmap.createBitmap(printBitmap.getWidth() + ((style.getTailDirection() == 2 || style.getTailDirection() == 3) ? size : 0), printBitmap.getHeight() + ((style.getTailDirection() == 0 || style.getTailDirection() == 1) ? size : 0), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(bitmap);
            mCanvas.drawColor(Color.WHITE);
            // Direction 2 shifts the image right and 0 shifts it down, putting the strip on the
            // left or top; for 1 and 3 the image stays at the origin, leaving the strip at the
            // bottom or right.
            mCanvas.drawBitmap(printBitmap, style.getTailDirection() == 2 ? size : 0, (style.getTailDirection() == 0) ? size : 0, new Paint());
            printBitmap = bitmap;
        }
        // 每个方向单位旋转90度，宽高互换
        for (int i = 0; i < direction; i++) {
            printBitmap = printDeviceManager.adjustPhotoRotation90(printBitmap);
            int temp = printHeight;
            printHeight = printWidth;
            printWidth = temp;
        }
        // Offsets use the same factor of 8: 1.5 gives 12 px. The canvas keeps the bitmap size, so
        // content moved past an edge is cut off, and negative values shift left or up.
        if (mLOffset != 0 || mTOffset != 0) {
            Bitmap bitmap = Bitmap.createBitmap(printBitmap.getWidth(), printBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(bitmap);
            mCanvas.drawColor(Color.WHITE);
            mCanvas.drawBitmap(printBitmap, (int) (mLOffset * 8), (int) (mTOffset * 8), new Paint());
            printBitmap = bitmap;
        }

        // Sends copies of this row, plus the total row count and this row's index, and returns the
        // device's state code.
        return printDeviceManager.printBitmap(printBitmap, printWidth, printHeight, copies, allPrintCopies, index);
    }

    /**
     * 反转图片颜色
     */

    public Bitmap invertBitmap(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        int[] pixels = new int[width * height];
        bm.getPixels(pixels, 0, width, 0, 0, width, height);

        int alpha = 0xFF << 24;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int color = pixels[width * i + j];
                // Only fully transparent black (0) and opaque white become black; every other
                // color, including near-white or half-transparent pixels, becomes white, so opaque
                // black 0xFF000000 turns white.
                if (color == 0 || color == Color.WHITE) {
                    pixels[width * i + j] = alpha | 0x000000; // 透明/白 -> 黑
                } else {
                    pixels[width * i + j] = alpha | 0xFFFFFF; // 其他 -> 白
                }
            }
        }
        bm.setPixels(pixels, 0, width, 0, 0, width, height);
        return bm;
    }

    /**
     * Negative pages clamp to 0; the ticket view and the model are both updated so the preview and
     * the page number stay in step.
     */
    public void setPage(int page) {
        if (page < 0) page = 0;
        binding.rlTicket.editField(page);
        model.setPage(page);
    }

    /**
     * Draws the view at its current size, so it must already be laid out with non-zero width and
     * height.
     */
    public Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }

    /**
     * 保存打印记录
     */
    private void saveLog(int size, int flag) {
        // The ticket snapshot is drawn over the background snapshot to make the preview image that
        // gets saved.
        Bitmap bitmap = createViewBitmap(binding.rlTicket);
        Bitmap bmpres = createViewBitmap(binding.rlBg);
        Canvas canvas = new Canvas(bmpres);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        // The current on-screen items replace the template content when available, so the saved
        // style matches what was printed.
        ArrayList<ViewParmasBean> list = binding.rlTicket.refreshStyle(0, 0);
        if (list != null)
            style.setTemplateContent(list);
        // Flag 0 writes a print log and flag 1 a recent style; size is the number of products in
        // the job.
        if (flag == 0) //日志
            TemplateRepository.savePrintLog(this, style, bmpres, bgPhoto, size);
        else if (flag == 1) //最近使用
            TemplateRepository.saveRecentStyle(this, style, bmpres, bgPhoto, size);
    }

    public void delStyle(SavePrintStyleBean style) {
        TemplateRepository.deleteStyle(style);
    }

    public void onPage() {
        // The dialog shows the page counted from 1, while the model keeps a 0-based index.
        EditDialog dialog = new EditDialog(this, getString(com.solnevo.printedit.R.string.page_size), "" + (model.getMyPage() + 1),
                getString(com.solnevo.printedit.R.string.enter_page_size),
                getString(com.solnevo.printedit.R.string.confirm), getString(com.solnevo.printedit.R.string.cancel), InputType.TYPE_CLASS_NUMBER);
        dialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
            @Override
            public void onClick(String strData) {

                // Input "3" selects index 2, and "0" gives -1, which setPage clamps to 0;
                // non-integer input is ignored, and the dialog closes in every case.
                if (MyUtil.isInteger(strData)) {
                    int page = Integer.valueOf(strData).intValue() - 1;
                    setPage(page);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Moves relative to the current page, so -1 goes back one page and 1 goes forward.
     */
    public void onEditPage(int add) {
        setPage(model.getMyPage() + add);
    }

    /**
     * 获取模板
     */

    public void getTemplate() {
        // The most recent saved style is used first; only when none exists is the server default
        // requested.
        List<SavePrintStyleBean> list = TemplateRepository.getRecentStyles();
        if (list != null && list.size() > 0) {
            style = list.get(0);
            setBack();
        } else
            getTemplateDefault();
    }

    public void getTemplateDetail(int templateId) {
        // Requests template details with templateType "1", the given id and the current user id.
        Map<String, String> map = new HashMap<>();
        map.put("templateType", "1");
        map.put("templateId", templateId + "");
        map.put("userId", PrintApplication.getPrintUserId() + "");
        progressDialog.show();
        PrintNetWorkApi.PrintNetWork.getTemplateDetail(map).compose(NetworkApi.applySchedulers(new BaseObserver<SavePrintStyleBean>() {
            @Override
            public void onSuccess(SavePrintStyleBean template) {
                if (context == null || context.isFinishing()) return;
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // A loaded template replaces style and rebuilds the preview; on failure only the
                // progress dialog is closed.
                style = template;
                setBack();
            }

            @Override
            public void onFailure(ResultException e) {
                if (context == null || context.isFinishing()) return;
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
            }
        }));
    }

    public void getTemplateDefault() {
        // Asks for default templates for this app code with type 2, then fetches the first one's
        // details; an empty list or a failed request falls back to the bundled "ticketstyle" JSON.
        PrintNetWorkApi.PrintNetWork.getTemplateDefault(PrintApplication.getAppCode(), 2).compose(NetworkApi.applySchedulers(new BaseObserver<List<SavePrintStyleBean>>() {
            @Override
            public void onSuccess(List<SavePrintStyleBean> styles) {
                if (context == null || context.isFinishing()) return;
                if (styles != null && styles.size() > 0)
                    getTemplateDetail(styles.get(0).getTemplateId());
                else {
                    String json = MyUtil.getJson(context, "ticketstyle");
                    style = GsonUtils.toBean(json, SavePrintStyleBean.class);
                    setBack();
                }
            }

            @Override
            public void onFailure(ResultException e) {
                if (context == null || context.isFinishing()) return;
                String json = MyUtil.getJson(context, "ticketstyle");
                style = GsonUtils.toBean(json, SavePrintStyleBean.class);
                setBack();
            }
        }));
    }
}
