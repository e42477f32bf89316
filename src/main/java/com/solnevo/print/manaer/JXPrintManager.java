/*
 * Wraps a Bluetooth printer connection and a line-mode JXGlobalPrinter built on it, both set up
 * once in the constructor. openPrinter connects by MAC address on an I/O thread and reports to the
 * ConnectSuccess or ConnectFailed listener on the Android main thread. isConnect and closePrinter
 * query and drop that same connection. The three bitmap methods use line commands, page commands
 * or ESC commands over it.
 */
package com.solnevo.print.manaer;

import android.content.Context;
import android.graphics.Bitmap;

import com.brirorex.printer.jxapi.JXBluetoothAPI;
import com.brirorex.printer.jxsdk.JXGlobalPrinter;
import com.brirorex.printer.jxsdk.JXPrinter;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JXPrintManager {
    private ConnectSuccess connectSuccess;
    private ConnectFailed connectFailed;
    private PrintSuccess printSuccess;
    private PrintFailed printFailed;
    private JXBluetoothAPI mApi;
    private JXGlobalPrinter printer;
    public void setConnectSuccess(ConnectSuccess connectSuccess){
        this.connectSuccess = connectSuccess;
    }
    public void setConnectFailed(ConnectFailed connectFailed){
        this.connectFailed = connectFailed;
    }
    public void setPrintSuccess(PrintSuccess printSuccess){
        this.printSuccess = printSuccess;
    }
    public void setPrintFailed(PrintFailed printFailed){
        this.printFailed = printFailed;
    }
    public JXPrintManager(Context context){
        // JXGlobalPrinter.init runs before the API and printer are obtained, so both are created
        // after the SDK is initialised.
        JXGlobalPrinter.init(context,false);
        mApi = JXBluetoothAPI.getDefault(context);
        printer = new JXGlobalPrinter(mApi, JXGlobalPrinter.PrintMode.Line);
    }
    /*
     * 判断蓝牙是否已经连接
     */
    public boolean isConnect(){
        return mApi.isConnected();
    }
    /*
     * 在后台线程连接打印机，结果在主线程回调
     */
    public void openPrinter(final String mac){
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // openConnection blocks, which is why it runs on Schedulers.io(); observeOn hands
                // the single emitted Boolean to the main thread. Both listeners are called without
                // null checks, so set them before calling openPrinter.
                boolean rs = mApi.openConnection(mac);
                subscriber.onNext(rs);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // An exception thrown by openConnection ends up here and is reported the same way
                // as a false result.
                e.printStackTrace();
                connectFailed.failed();
            }

            @Override
            public void onNext(Boolean rs) {
                if(rs){
                    connectSuccess.success();
                }else{
                    connectFailed.failed();
                }
            }
        });
    }
    /*
    打印bitmap对象
     */
    public boolean printBitmap2(Bitmap bitmap) {
        // A new ESC-command printer is made on each call over the same connection; the returned
        // value comes from the last form feed only.
        JXPrinter printer = new JXPrinter(mApi);
        // 清除打印机设置数据
        printer.esc_reset();
        // 走纸
        printer.esc_print_formfeed();
        // 设置图片居中
        printer.esc_align(1);
        // 打印图片
        printer.esc_bitmap_mode(1, bitmap);
        // 清除打印机设置数据
        printer.esc_reset();
        // 走纸
        return printer.esc_print_formfeed();
    }


    //    打印bitmap对象
    public boolean printBitmap1(Bitmap bitmap,int printNum,int mode) {
        //页面设置
        printer.page_setup(bitmap.getWidth(), bitmap.getHeight(), 0);
        //绘制图片
        printer.page_drawGraphic(0, 0, bitmap);
        // Uses the shared printer's page commands, with the page sized to the bitmap's pixel
        // dimensions and the image drawn at the origin; printNum goes straight to page_print.
        return printer.page_print(false,printNum);  //清除缓冲并打印

    }
    //    打印bitmap对象
    public boolean printBitmap(Bitmap bitmap) {
        // The maximum width is set to the bitmap's width before the line is reset and aligned.
        // Only a successful print triggers the second reset and the feed of 80, and the print
        // result is returned, not the feed's.
        printer.set_print_quality("1");
        printer.line_setMaxPrintWidth(bitmap.getWidth());
        printer.line_reset();
        printer.line_setAlign(1);
        //绘制图片
        printer.line_drawGraphic(bitmap);
        boolean rs = printer.line_print();

        if(rs){
            printer.line_reset();
            printer.line_feed(80);
        }
        return rs;
    }
    /*
     * 关闭打印连接
     */
    public void closePrinter(){
        mApi.closeConnection();
    }
    public interface ConnectSuccess{
        public void success();
    }
    public interface ConnectFailed{
        public void failed();
    }
    public interface PrintSuccess{
        public void success();
    }
    public interface PrintFailed{
        public void failed();
    }
}
