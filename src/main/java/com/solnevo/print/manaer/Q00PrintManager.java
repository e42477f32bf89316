/*
 * Drives a Bluetooth label printer through LPAPI, turning its asynchronous state and
 * print-progress callbacks into Handler messages that call the registered listeners. openPrinter
 * starts a connection whose outcome arrives later through those callbacks, or at once as a failure
 * when the device is null or opening fails. Most printing methods build a job with startJob, draw
 * text, barcodes, bitmaps or dashed lines at fixed positions, and then commit it. printTicket and
 * printf_60 first work out the job height from wrapped text and print optional images as separate
 * bitmap jobs. Bitmaps sent straight to the printer are rescaled to its resolution by setBitmap.
 */
package com.solnevo.print.manaer;

import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dothantech.lpapi.LPAPI;
import com.dothantech.printer.IDzPrinter;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.print.bean.TicketListBean;
import com.solnevo.print.bean.TicketListDetailBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Q00PrintManager {
    private static final int CONNECT_SUCCESS = 101;
    private static final int CONNECT_FAILED = 102;
    private static final int PRINT_SUCCESS = 103;
    private static final int PRINT_FAILED = 104;
    private ConnectSuccess connectSuccess;
    private ConnectFailed connectFailed;
    private PrintSuccess printSuccess;
    private PrintFailed printFailed;
    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs this
     * object. Each message code is logged and then routed to its listener; null listeners are
     * skipped and unknown codes are ignored.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            LogUtils.i(msg.what);
            switch (msg.what) {
                case CONNECT_SUCCESS:
                    if(connectSuccess != null){
                        connectSuccess.success();
                    }
                    break;
                case CONNECT_FAILED:
                    if(connectFailed != null){
                        connectFailed.failed();
                    }
                    break;
                case PRINT_SUCCESS:
                    if(printSuccess != null){
                        printSuccess.success();
                    }
                    break;
                case PRINT_FAILED:
                    if(printFailed != null){
                        printFailed.failed();
                    }
                    break;
                default:
                    break;
            }
        };
    };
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

    private IDzPrinter.PrinterAddress mPrinterAddress = null; // 正在使用中的打印机地址

    private final LPAPI.Callback mCallback = new LPAPI.Callback() {

        @Override
        public void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state) {
            Message msg = new Message();
            switch(state) {
                case Connected:
                case Connected2:
                    msg.what = CONNECT_SUCCESS;
                    mHandler.sendMessage(msg);
                    break;
                case Connecting:
                    break;
                case Disconnected:
                    msg.what = CONNECT_FAILED;
                    mHandler.sendMessage(msg);
                    break;
            }
        }

        @Override
        public void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo) {
        }

        @Override
        public void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info) {

        }

        @Override
        public void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData, IDzPrinter.PrintProgress progress, Object addiInfo) {
            Message msg = new Message();
            switch (progress) {
                case Failed:
                    msg.what = PRINT_FAILED;
                    mHandler.sendMessage(msg);
                    break;
                case Success:
                    msg.what = PRINT_SUCCESS;
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    };

    /**
     * A value of -1 marks a setting as unset, since getPrintParam adds a key only when the value
     * is zero or more.
     */
    private int printQuality = -1;
    private int printDensity = -1;
    private int printSpeed = -1;
    private int gapType = -1;
    private LPAPI api;
    public Q00PrintManager(){
        api = LPAPI.Factory.createInstance(mCallback);
    }
    public boolean isPrinterConnected() {
        IDzPrinter.PrinterState state = api.getPrinterState();
        // Any state other than null, Disconnected or Connecting, such as Connected or Connected2,
        // counts as connected.
        return state != null && !state.equals(IDzPrinter.PrinterState.Disconnected) && !state.equals(IDzPrinter.PrinterState.Connecting);
    }
    public void openPrinter(BluetoothDevice blueToothDevice) {
        if (blueToothDevice == null) {
            notifyConnectFailed();
            return;
        }
        // A true result from openPrinterByAddress posts nothing here, so success is reported only
        // through onStateChange. A false result or an exception reports failure at once.
        try {
            mPrinterAddress = new IDzPrinter.PrinterAddress(blueToothDevice.getName(), blueToothDevice.getAddress(), IDzPrinter.AddressType.SPP);
            boolean isOpen = api.openPrinterByAddress(mPrinterAddress);
            LogUtils.i(blueToothDevice);
            if (!isOpen) {
                notifyConnectFailed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyConnectFailed();
        }
    }
    private void notifyConnectFailed() {
        // Failure goes through mHandler, so it is delivered on the same thread as the SDK
        // callbacks.
        Message msg = new Message();
        msg.what = CONNECT_FAILED;
        mHandler.sendMessage(msg);
    }
    /**
     * 获取打印设置的参数
     */
    public Bundle getPrintParam(int num,int mode){
        // Each key is optional. With the default -1 settings, getPrintParam(2, 90) yields only
        // PRINT_DIRECTION 90 and PRINT_COPIES 2, and getPrintParam(1, 0) yields an empty Bundle.
        Bundle param = new Bundle();
        if (printDensity >= 0)  {
            param.putInt("PRINT_DENSITY", printDensity);  //设置打印浓度参数
        }

        if (printSpeed >= 0)  {
            param.putInt("PRINT_SPEED", printSpeed);  //设置打印速度参数
        }

        if (gapType >= 0)  {
            param.putInt("GAP_TYPE", gapType);  //设置间隔指令参数
        }

        if( mode != 0){
            param.putInt("PRINT_DIRECTION",mode );//设置倒转度数
        }
        if(num>1){
            param.putInt("PRINT_COPIES", num );
        }
        return param;
    }
    public boolean printText(String content) {
        //开始一个创建描述组件指令集
        api.startJob(48, 50, 0);

        api.drawText(content, 4, 5, 40, 40, 4);
        return api.commitJob();

    }
    public boolean printText1DBarcode(String content,String code, Bundle param) {
        //开始一个创建描述组件指令集
        api.startJob(48, 48, 90);

        // The text is drawn first, then setItemOrientation is called so that it applies to the
        // barcode drawn after it. The caller's param goes with the commit.
        api.drawText(content, 4, 4, 40, 20, 4);

        api.setItemOrientation(0xB4);
        api.draw1DBarcode(code, 60, 4, 25, 40, 15, 3);
        return api.commitJobWithParam(param);
    }
    public boolean print2dBarcode(String code) {
        //开始一个创建描述组件指令集
        api.startJob(48, 50, 0);

        api.draw2DQRCode(code, 9, 10, 30);
        return api.commitJob();
    }
    public boolean printBitmap(Bitmap bitmap, Bundle param) {
        //调整图片大小
        api.printBitmap(setBitmap(bitmap), param);
        // The bitmap is rescaled to the printer's DPI first; the result of api.printBitmap is not
        // used, and true is returned in every case.
        return true;
    }
    public boolean printBitmap(Bitmap bitmap,int width, int height) {
        // The job takes the caller's width and height, and the bitmap is drawn at the origin
        // without going through setBitmap.
        api.startJob(width, height, 0);
        //绘制图片
        api.drawBitmap(bitmap, 0, 0, 0, 0);
        return api.commitJob();

    }
    private Bitmap setBitmap(Bitmap bmp){

        //打印图片调节大小
        int deviceDPI = api.getPrinterInfo().deviceDPI; //获得设备dpi
        // The scale is the DPI over 200, and the bitmap is resampled only when the scale differs
        // from 1 by more than 0.2. For example, 300 DPI gives 1.5 and a rescale, while 203 DPI
        // gives 1.015 and 180 DPI gives 0.9, and both of those are left as they are.
        float scale = (deviceDPI / 200.0f);  //计算缩放比例
        if (Math.abs(scale - 1.0f) > 0.2) {
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        }
        return bmp;

    }

    public void printTicket(Bitmap topImg,Bitmap bottomImg, ArrayList<TicketListDetailBean> head, ArrayList<TicketListBean> list,  int labelWidth, Bundle param){
        //计算出明细高度
        int i = 0;
        // Pre-counts the job height in rows of 3. Each item gets one spacer row, one extra row per
        // full index-length chunk of a long title, two more rows, and one row per detail row.
        int itemHeight = 3;
        // The number of characters per title row: a labelWidth of 55 gives 25, so a 60-character
        // title adds 60/25 = 2 extra rows. A labelWidth of 5 or 6 gives 0, and any non-empty title
        // then throws ArithmeticException.
        int index = (labelWidth - 5)/2;
        for (TicketListBean bean: list){
            i += itemHeight;
            if(bean.getTitle().length() > index){
                for (int j = 0; j < bean.getTitle().length()/index; j++) {
                    i += itemHeight;
                }
            }
            i += itemHeight*2;
            int length1 = bean.getTicketListDetails().size();
            for (int k = 0; k < length1; k++) {
                i += itemHeight;
            }
        }
        // The top image is printed as its own bitmap job before the ticket job starts.
        if(topImg != null){
            api.printBitmap(setBitmap(topImg), param);
        }
        //开始一个创建描述组件指令集
        api.startJob(labelWidth, 9+i, 0);
        // The job height adds 9 to the counted rows; pattern holds the single value 0x02 used for
        // both dashed lines.
        double[] pattern = new double[1];
        pattern[0] = 0x02;
        api.drawDashLine(0, 0,labelWidth, 0, 1, pattern, 1);

        int count = 0;
        // Header cells sit at y 2, and each is shifted right by the summed getWidrh of the cells
        // before it.
        for(TicketListDetailBean bean : head){
            api.drawText(bean.getContext(), count, 2, 55, itemHeight, itemHeight);
            count += bean.getWidrh();
        }
        // m is the running y position. It starts at 5, below the header, and advances by
        // itemHeight for the spacer row, each title row and each detail row.
        int m = 2+itemHeight;
        for (TicketListBean bean: list){
            m += itemHeight;
            // A long title is cut into index-length pieces plus a remainder: with an index of 25,
            // a 60-character title draws 0-25, 25-50 and 50-60. A length that is an exact multiple
            // of index leaves an empty final piece.
            if(bean.getTitle().length() > index){
                for (int j = 0; j < bean.getTitle().length()/index; j++) {
                    api.drawText(bean.getTitle().substring(j*index, (j+1)*index), 0, m, 55, itemHeight, itemHeight);
                    m += itemHeight;
                }
                api.drawText(bean.getTitle().substring((bean.getTitle().length()/index)*index, bean.getTitle().length()), 0, m, 55, itemHeight, itemHeight);
                m += itemHeight;
            }else{
                api.drawText(bean.getTitle(),0,m,55,itemHeight,itemHeight);
                m += itemHeight;
            }
            int length = bean.getTicketListDetails().size();
            for (int j = 0; j < length; j++) {
                int width = 0;
                // Each detail row is a list of cells laid out left to right, with x advancing by
                // each cell's getWidrh.
                for (TicketListDetailBean detailBean : bean.getTicketListDetails().get(j)) {
                    api.drawText(detailBean.getContext(), width, m, 55, itemHeight, itemHeight);
                    width += detailBean.getWidrh();
                }
                m += itemHeight;
            }
        }
        m += itemHeight;
        // The closing dashed line sits one row below the last detail row. The bottom image follows
        // the committed ticket as a separate bitmap job.
        api.drawDashLine(0, m, labelWidth, m, 0, pattern, 1);
        //提交本次生成的联合描述文档
        api.commitJobWithParam(param);

        if(bottomImg != null){
            api.printBitmap(setBitmap(bottomImg), param);
        }
    }
    public void printf_60(List<String> content,Bitmap bitmap,int length, Bundle param){
        // Lines longer than 24 characters are split into 24-character pieces plus the remainder,
        // so 50 characters become 24, 24 and 2, and exactly 48 gives 24, 24 and an empty piece. A
        // line equal to "line" is replaced by a long dashed row.
        List<String> con = new ArrayList<>();
        for(int i=0;i<content.size();i++){
            if(content.get(i).length() > 24){
                for(int j = 0;j < content.get(i).length()/24;j++){
                    con.add(content.get(i).substring(j*24,(j+1)*24));
                }
                con.add(content.get(i).substring((content.get(i).length()/24)*24,content.get(i).length()));
            }else{
                if(content.get(i).equals("line")){
                    con.add("- - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - ");
                }else{
                    con.add(content.get(i));
                }
            }
        }
        // Each line takes a height of 3, with 5 added when there is no trailing bitmap; for
        // example, 4 lines and no bitmap give a job 17 high. The job width is the caller's length.
        int height = 3;
        int size = con.size()*height;
        if(bitmap == null){
            size += 5;
        }
        api.startJob(length, size, 0);
        int j = 0;
        for(int i=0;i<con.size();i++){
            api.drawText(con.get(i), 0,j, 55, 3, 3);
            j += 3;
        }

        // The text job is committed without param, which applies only to the trailing bitmap job.
        api.commitJob();
        if(bitmap != null){
            api.printBitmap(setBitmap(bitmap), param);
        }
    }
    public void closePrinter(){
        // Closing happens only while LPAPI reports the printer as open.
        if(api.isPrinterOpened()){
            api.closePrinter();
        }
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
