/*
 * Loads a PDF path from the launching intent, renders its pages to bitmaps on an IO thread, shows
 * them in a pager bound to PrintPdfModel, and sends chosen pages to a printer through
 * PrintDeviceManager. initData starts the page load and asks for Bluetooth connect permission;
 * once it is granted, initPrint reconnects the last device and registers a connection listener,
 * and onResume retries while the manager is still null. startPrint makes sure a device is
 * connected, scales and whitens each page, and hands it to print(), turning printer status codes
 * into messages. Model state (page, width, originalImage) and the manager field are shared across
 * these steps.
 */
package com.solnevo.printedit.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.viewpager.widget.ViewPager;

import com.solnevo.base.base.BaseBindingActivity;
import com.solnevo.base.net.BaseObserver;
import com.solnevo.base.net.ResultException;
import com.solnevo.base.utils.MVUtils;
import com.solnevo.base.utils.MyUtil;
import com.solnevo.base.utils.PermissionUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.Util.ImageUtil;
import com.solnevo.print.bean.PrintDeviceBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.print.manaer.PrintDeviceManager;
import com.solnevo.print.view.EditDialog;
import com.solnevo.printedit.R;
import com.solnevo.printedit.base.PrintApplication;
import com.solnevo.printedit.databinding.ActivityPrintPdfBinding;
import com.solnevo.printedit.model.PrintPdfModel;
import com.solnevo.printedit.util.PdfUtil;
import com.solnevo.progress.ProgressDialog;
import com.solnevo.sdk.Bean.DeviceDetailsBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * PDF打印
 */

public class PrintPdfActivity extends BaseBindingActivity<ActivityPrintPdfBinding, PrintPdfModel> {
    /**
     * PDF path taken from the "pdfFile" extra in initData and read by the background loader.
     */
    public String pdfFile;
    /**
     * Stays null until initPrint runs after permission is granted; startPrint refuses to print
     * while it is null.
     */
    private PrintDeviceManager printDeviceManager;

    @Override
    protected PrintPdfModel bindingModel() {
        return new PrintPdfModel(this);
    }

    @Override
    protected ActivityPrintPdfBinding bindingInflate() {
        return ActivityPrintPdfBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initView() {
        binding.viewpager.setAdapter(model.viewPagerAdapter);
        // Keeps the model's page in step with swipes, so the page-entry dialog and startPrint see
        // the page on screen.
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                model.setPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        model.data.setData(new SavePrintStyleBean());
        // Sleep state comes from the stored preference, defaulting to true; startPrint later sends
        // it to the printer.
        model.data.setSleepState(MVUtils.getBoolean("save_sleep_state", true));
        // Zero until pages are loaded, which makes setPage skip its upper clamp and only clamp at
        // zero.
        model.dataSize.set(0);
        // The stop button sets the manager's print state to -1; startPrint maps a -1 print result
        // to the terminated-sending message.
        progressDialog.setOnClickStopListener(new ProgressDialog.OnClickStopListener() {
            @Override
            public void onClick() {
                printDeviceManager.setPrintState(-1);
            }
        });
        // Goes through setPage so the model and the pager start on the same page.
        setPage(0);
    }

    @Override
    protected void initData() {
        binding.setModel(model);
        // Must be read before the loader below starts, because its subscribe reads the field on
        // the IO thread.
        pdfFile = getIntent().getStringExtra("pdfFile");

        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.show();
        // Rendering runs on an IO thread and emits once. The pages are stored in the model before
        // they are emitted, and startPrint later reads them from there.
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> emitter) throws Exception {
                ArrayList<Bitmap> bitmap = PdfUtil.readBitmap(pdfFile);
                model.setOriginalImage(bitmap);
                emitter.onNext(bitmap);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<List<Bitmap>>() {
                    @Override
                    public void onSuccess(List<Bitmap> bitmap) {
                        // Skips UI updates if the activity was closed while the PDF was rendering.
                        if (context == null || context.isFinishing()) {
                            return;
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        model.editImage(1);
                        // Default print width is the first page's pixel width divided by 24. For
                        // example, a 2480 px page gives "103"; startPrint later multiplies this by
                        // 8 to get the bitmap width.
                        model.width.set(bitmap.get(0).getWidth() / 24 + "");
                        // dataSize holds the highest page index, so a 5-page PDF stores 4, which
                        // setPage uses as its upper bound.
                        model.dataSize.set(bitmap.size() - 1);
                        model.dataSet.setPrintPage(bitmap.size() + "");
                    }

                    @Override
                    public void onFailure(ResultException e) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });

        // Printer setup waits for the Bluetooth connect permission; if it is denied only a toast
        // appears and the manager stays null.
        PermissionUtil.getInstance().with(context)
                .showPermissionsDialog(new String[]{"android.permission.BLUETOOTH_CONNECT"}, new PermissionUtil.PermissionListener() {
                    @Override
                    public void onGranted() {
                        initPrint();
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.authorization_fails));     //授权失败
                    }

                    @Override
                    public void onShouldShowRationale(List<String> deniedPermissions) {
                        ToastUtils.shortToast(context.getString(com.solnevo.base.R.string.enable_system_permissions)); //请开启系统权限
                    }
                });
    }

    /**
     * Gets the manager singleton once, then tries to reconnect the last device. It shows that
     * device's name and settings, or "not connected" when there is none, and registers for
     * connection changes.
     */
    public void initPrint() {
        if (printDeviceManager == null) {
            printDeviceManager = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication());
        }
        if (printDeviceManager != null) {
            PrintDeviceBean printDeviceBean = printDeviceManager.reconnectDevice();
            if (printDeviceBean != null) {
                model.qPrintType.set(printDeviceBean.getSettings());
                binding.tvType.setText(printDeviceBean.getDeviceName());
                printDeviceManager.refreshCurrentDeviceInfo();
            } else {
                binding.tvType.setText(context.getString(R.string.not_connected));
            }
            printDeviceManager.registerConnectListener(onConnectDeviceListener);
        }
    }

    /**
     * Retries setup on every resume until the manager exists, for example after the user grants
     * permission from system settings.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (printDeviceManager == null) {
            initPrint();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (printDeviceManager != null) {
            // Unregisters so the listener, which touches binding and model, is not called after
            // the activity is gone.
            printDeviceManager.unregisterConnectListener(onConnectDeviceListener);
        }
    }

    private PrintDeviceManager.OnConnectDeviceListener onConnectDeviceListener = new PrintDeviceManager.OnConnectDeviceListener() {
        @Override
        public void onState(int state, PrintDeviceBean printDeviceBean) {
            if (context == null || context.isFinishing()) {
                return;
            }
            // A null device means the connection was lost: the print state goes to -1 and
            // qPrintType is reset to 0.
            if (printDeviceBean != null) {
                model.qPrintType.set(printDeviceBean.getSettings());
                binding.tvType.setText(printDeviceBean.getDeviceName());
            } else {
                printDeviceManager.setPrintState(-1);
                binding.tvType.setText(context.getString(R.string.not_connected));
                model.qPrintType.set(0);
            }
        }
    };


    /**
     * printPage is how many pages to print from the current one, and num is the copy count. x and
     * y are offsets that print() multiplies by 8. direction is the number of 90° rotations, and
     * isHorizontal decides whether copies go to the printer as a size or as repeated sends.
     */
    public void startPrint(int printPage, final int num, final double x, final double y, final int direction, int isHorizontal, boolean turnWhite) {
        if (printDeviceManager == null) {
            ToastUtils.shortToast(getString(R.string.null_devices));           //无设备 
            return;
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        progressDialog.setMessage(getString(R.string.printing));
        progressDialog.setType(true);
        // Sleep setting is applied on the calling thread before the background work starts.
        printDeviceManager.setSleepState(model.data.isSleepState);               //设置休眠

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                //设置打印机状态为可打印
                PrintDeviceManager printDeviceManager = PrintPdfActivity.this.printDeviceManager;
                printDeviceManager.setPrintState(0);

                // When disconnected, emits -1 so the main thread calls reconnectDevice. It then
                // polls up to 10 times at 500 ms (about 5 seconds) before failing with "printer
                // not connected".
                if (!printDeviceManager.isConnectDevice()) {
                    emitter.onNext(-1);                            //重连设备
                    for (int m = 0; m < 10; m++) {
                        if (printDeviceManager.isConnectDevice()) {
                            break;
                        }
                        try {
                            Thread.sleep(500L);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!printDeviceManager.isConnectDevice()) {
                        emitter.onError(new Throwable(getString(com.solnevo.print.R.string.printer_not_connected)));     //打印机未连接
                        return;
                    }
                }
                PrintDeviceBean device = printDeviceManager.getDevice();          //获取设备信息
                if (device == null) {
                    emitter.onError(new Throwable(getString(com.solnevo.print.R.string.printer_not_connected)));       //打印机未连接 
                    return;
                }
                // Darkness, speed and paper type are pushed only to devices with settings 1, and
                // only when at least one of them is non-zero.
                if (device.getSettings() == 1 && (model.data.paperType != 0 || model.data.darkness != 0 || model.data.speed != 0)) {
                    DeviceDetailsBean deviceDetailsBean = new DeviceDetailsBean();
                    deviceDetailsBean.setDarkness(model.data.darkness);
                    deviceDetailsBean.setSpeed(model.data.speed);
                    deviceDetailsBean.setPaperType(model.data.paperType);
                    printDeviceManager.setDeviceDetails(deviceDetailsBean, true);
                }

                // Start index is one less than model.page when that is positive, otherwise 0; for
                // example, page 3 gives index 2.
                int s = 0;
                if (model.page.get() > 0) {
                    s = model.page.get() - 1;
                }

                int printCopy = printPage;                    //打印页数
                int xCopy = 1;
                int yCopy = num;
                // With isHorizontal 1, the copy count goes to the printer as the size argument and
                // the outer loop runs once. Otherwise the outer loop sends the page range num
                // times with size 1.
                if (isHorizontal == 1) {
                    xCopy = num;
                    yCopy = 1;
                }
                printDeviceManager.setPrintState(0);
                int printWidth = model.originalImage.get(0).getWidth() / 24;
                // A typed integer width replaces the default, and either value is capped at 206.
                if (MyUtil.isInteger(model.width.get())) {
                    printWidth = Integer.valueOf(model.width.get());
                }
                if (printWidth > 206) {
                    printWidth = 206;
                }
                // Height keeps the first page's aspect ratio, multiplying before dividing so
                // integer division loses less. For example, 2480×3508 px at width 103 gives
                // 3508*103/2480 = 145.
                int printHeight = model.originalImage.get(0).getHeight() * printWidth / model.originalImage.get(0).getWidth();
                int gradientFactor = model.colorSize.get();
                int deviceType = device.getDeviceType();
                ArrayList<Bitmap> list = new ArrayList();
                for (int n = 0; n < yCopy; n++) {
                    for (int m = s; m < s + printCopy; m++) {
                        // Pauses 100 ms before the first page of each copy pass.
                        if (s == m) {
                            try {
                                Thread.sleep(100L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Bitmap bmp = null;
                        // Indexes past the last page reuse the final page, so a range that
                        // overruns the document repeats the last page.
                        if (m >= model.originalImage.size()) {
                            bmp = model.originalImage.get(model.originalImage.size() - 1);
                        } else {
                            bmp = model.originalImage.get(m);
                        }
                        int colorMode = -1;
                        // A colorMode of 0 in the model is passed to the effect as -1.
                        if (model.colorMode.get() != 0) {
                            colorMode = model.colorMode.get();
                        }
                        //继续处理图片
                        Bitmap bitmap = ImageUtil.getEffectPhoto(model.activity, colorMode, bmp, gradientFactor, printWidth * 8, printHeight * 8);
                        // Draws onto a white ARGB canvas so transparent pixels print as white
                        // rather than black.
                        Bitmap newb = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);  // 创建一个新的和SRC长度宽度一样的位图
                        Canvas cv = new Canvas(newb);
                        cv.drawColor(Color.WHITE);  // 在 cv 上画白底颜色
                        cv.drawBitmap(bitmap, 0, 0, new Paint());   //在 cv 上将原始图画上
                        // Devices of type 11 collect the processed pages into the list; every
                        // other type has each page sent at once.
                        if (deviceType == 11) {
                            list.add(newb);
                        } else {
                            // number is the total page count and index is the running position.
                            // For example, with printCopy 3 and yCopy 2, the first page of the
                            // second pass is index 3 of 6.
                            int printState = print(newb, x, y, direction, xCopy, printCopy * yCopy, (n * printCopy + (m - s)));
                            // Any non-zero status stops all remaining pages; the return keeps
                            // onComplete from also firing.
                            if (printState != 0) {
                                if (printState == 1) {
                                    emitter.onError(new Throwable(getString(R.string.print_err)));
                                } else if (printState == -1) {
                                    emitter.onError(new Throwable(getString(R.string.terminate_sending)));           //终止发送
                                } else if (printState == 8) {
                                    emitter.onError(new Throwable(getString(R.string.lack_of_paper)));      //打印机缺纸
                                } else if (printState == 7) {
                                    emitter.onError(new Throwable(getString(R.string.the_box_cover_is_opened)));     //打印机开盖
                                } else if (printState == 6) {
                                    emitter.onError(new Throwable(getString(R.string.abnormal_printing_data)));   //打印数据异常
                                } else if (printState == 5) {
                                    emitter.onError(new Throwable(getString(R.string.low_power)));      //电量低
                                } else {
                                    emitter.onError(new Throwable(getString(R.string.print_err)));
                                }
                                return;
                            }
                        }
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {

            @Override
            public void onNext(Integer printState) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                // -1 is the reconnect signal from the background loop, so reconnectDevice runs on
                // the main thread while the loop polls.
                if (printState == -1) {                        //重连设备
                    printDeviceManager.reconnectDevice();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (context == null || context.isFinishing()) {
                    return;
                }
                e.printStackTrace();
                // Resets the pager, shows the message and closes the dialog. The error is matched
                // by its message text, and only "printer not connected" opens the Bluetooth
                // screen.
                setPage(0);
                ToastUtils.shortToast(e.getMessage());

                if (progressDialog.isShowing()) {
                    progressDialog.setType(false);
                    progressDialog.dismiss();
                }

                if (e.getMessage().equals(getString(com.solnevo.print.R.string.printer_not_connected))) {
                    BlueToothActivity.startBlueToothActivity(context);
                }
            }

            @Override
            public void onComplete() {
                if (context == null || context.isFinishing()) {
                    return;
                }
                if (progressDialog.isShowing()) {
                    progressDialog.setType(false);
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }


    /**
     * Rotates 90° as many times as rotation says, so 2 gives 180°. Nonzero offsets redraw the page
     * on a same-size white canvas shifted by x*8 and y*8 px, so content pushed past the edges is
     * cropped. Width and height are divided by 8 back into print units (824 px becomes 103), and
     * the printer's status code is returned as is.
     */
    public int print(Bitmap newb, double x, double y, int rotation, int size, int number, int index) {
        for (int n = 0; n < rotation; n++) {
            newb = printDeviceManager.adjustPhotoRotation90(newb);          //旋转
        }
        Bitmap bitmap = newb;
        if (x == 0 && y == 0) {

        } else {
            bitmap = Bitmap.createBitmap(newb.getWidth(), newb.getHeight(), Bitmap.Config.ARGB_8888);  // 创建一个新的和SRC长度宽度一样的位图
            Canvas cv = new Canvas(bitmap);
            cv.drawColor(Color.WHITE);  // 在 cv 上画白底颜色
            cv.drawBitmap(newb, (int) (x * 8), (int) (y * 8), new Paint());   //在 cv 上将原始图画上
        }
        int printState = printDeviceManager.printBitmap(bitmap, bitmap.getWidth() / 8, bitmap.getHeight() / 8, size, number, index);
        return printState;
    }


    /**
     * 选择页码
     */
    public void setPage(int page) {
        // Can be called before the binding exists, so it returns early instead of failing.
        if (binding == null) return;
        // Upper clamp applies only after pages are loaded. For example, with dataSize 4, page 9
        // becomes 4, and any negative page becomes 0.
        if (model.dataSize.get() > 0 && page > model.dataSize.get()) {
            page = model.dataSize.get();
        }
        if (page < 0) {
            page = 0;
        }
        model.setPage(page);
        binding.viewpager.setCurrentItem(page);
    }

    /**
     * 页码修改
     */
    public void onPage() {
        // Shows the current page as a 1-based number and converts the answer back to 0-based.
        // Input that is not an integer is ignored, but the dialog still closes.
        EditDialog editDialog = new EditDialog(this,
                getString(R.string.page_size),
                model.getMyPage() + 1 + "",
                getString(R.string.enter_page_size),
                getString(R.string.confirm),
                getString(R.string.cancel),
                2);
        editDialog.setOnConfirmOnclickListener(new EditDialog.onConfirmOnclickListener() {
            @Override
            public void onClick(String text) {
                if (com.solnevo.print.Util.MyUtil.isInteger(text)) {
                    int page = Integer.valueOf(text) - 1;
                    setPage(page);
                }
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    /**
     * 上一页下一页
     */
    public void onEditPage(int isUp) {
        // isUp is added as an offset (1 goes forward, -1 goes back), and setPage clamps the result
        // at both ends.
        int page = model.getMyPage() + isUp;
        setPage(page);
    }
}
