/*
 * Wraps the printer SDK for one printer. The constructor registers a callback that parses device
 * replies into a shared DeviceDetailsBean and passes connect and print outcomes to the optional
 * listener fields, while the public methods send commands. openPrinter connects on an IO thread
 * and reports on the Android main thread. readDeviceDetails asks for the device info and the paper
 * type; each reply arrives through the callback and fires the read listener with the same bean.
 * setDeviceDetails pushes paper type, density and shutdown delay back to the device, and
 * printBitmap sends one image and prints it synchronously, so listeners should be set before the
 * calls whose results they receive.
 */
package com.solnevo.print.manaer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.solnevo.sdk.Bean.DeviceDetailsBean;
import com.galmezo.jiaziisdk.CPrinterSdk;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CPrintManager {
    /**
     * A single bean is reused for every reply: the info and paper-type callbacks fill different
     * fields of it, and printBitmap reads its paper type to decide on an extra feed.
     */
    private DeviceDetailsBean deviceDetails=new DeviceDetailsBean();
    private CPrinterSdk oPrinterSdk;
    /**
     * Set only by openPrinter from the SDK's Connect result and cleared by closePrinter;
     * ConnectStatus_String does not change it.
     */
    private boolean isConnect;
    private OnReadDeviceDetailListener onReadDeviceDetailListener;
    private ConnectSuccess connectSuccess;
    private ConnectFailed connectFailed;
    private PrintSuccess printSuccess;
    private PrintFailed printFailed;

    public void setOnReadDeviceDetailListener(OnReadDeviceDetailListener onReadDeviceDetailListener) {
        this.onReadDeviceDetailListener = onReadDeviceDetailListener;
    }

    public void setConnectSuccess(ConnectSuccess connectSuccess) {
        this.connectSuccess = connectSuccess;
    }

    public void setConnectFailed(ConnectFailed connectFailed) {
        this.connectFailed = connectFailed;
    }

    public void setPrintSuccess(PrintSuccess printSuccess) {
        this.printSuccess = printSuccess;
    }

    public void setPrintFailed(PrintFailed printFailed) {
        this.printFailed = printFailed;
    }

    public CPrintManager(){
        oPrinterSdk=new CPrinterSdk();
        oPrinterSdk.Init();
        // The callback is a static field on the SDK class, so creating another manager replaces
        // this one's handlers.
        CPrinterSdk.oCallback = new CPrinterSdk.Interface() {
            @Override
            public void Vtr_GetBluetoothMac(String s) {

            }

            @Override
            public void Vtr_GetBluetoothName(String s) {

            }

            @Override
            public void Vtr_GetInformation_String(String s) {
                Log.i("qsb","Info="+s);
                // The reply is pipe-separated: field 0 is the name, 2 the shutdown delay, 3 the
                // battery value, 4 the software version and 5 the device number, while field 1 is
                // not read. Replies with fewer than six fields, or arriving while no listener is
                // set, are dropped.
                String[] info=s.split("\\|");
                if (onReadDeviceDetailListener!=null){
                   if (info.length>=6){
                       deviceDetails.setName(info[0]);
                       if (!TextUtils.isEmpty(info[3])){
                           // Integer.valueOf throws NumberFormatException for a non-numeric field;
                           // integer division by 20 turns 87 into level 4 and 100 into level 5.
                           int battery=Integer.valueOf(info[3]);
                           deviceDetails.setBatteryLevel(battery/20);
                       }
                       if (!TextUtils.isEmpty(info[2])){
                           int close =Integer.valueOf(info[2]);
                           int last=0;
                           // Turns the delay value into the level index that setDeviceDetails maps
                           // back: 45 falls in the 30 band and gives 3, 500 lies between 360 and
                           // 2879 and gives 6, and anything under 5 gives 0.
                           if (close>=2880){
                               last=7;
                           }else if (close<360){
                               if (close>=120){
                                   last=5;
                               }else if (close>=60){
                                   last=4;
                               }else if (close>=30){
                                   last=3;
                               }else if (close>=15){
                                   last=2;
                               }else if (close>=5){
                                   last=1;
                               }else {
                                   last=0;
                               }
                           }else {
                               last=6;
                           }
                           deviceDetails.setClose(last);
                       }
                       deviceDetails.setSoftwareVersion(info[4]);
                       deviceDetails.setDeviceNo(info[5]);
                       onReadDeviceDetailListener.read(deviceDetails);
                   }
                }
            }

            @Override
            public void Vtr_GetSn(String s) {

            }

            @Override
            public void Vtr_GetModel(String s) {

            }

            @Override
            public void Vtr_GetVersion(String s) {

            }

            @Override
            public void Vtr_GetDensity(int i) {

            }

            @Override
            public void Vtr_GetDpi(int i) {

            }

            @Override
            public void Vtr_GetSaveBitmapId_String(String s) {

            }

            @Override
            public void ConnectStatus_String(String s) {
                Log.i("qsb","sResult="+s);
                // Any status other than the exact string "success", including null, counts as a
                // failed connection.
                if ("success".equals(s)){
                    if (connectSuccess!=null){
                        connectSuccess.success();
                    }
                }else {
                    if (connectFailed!=null){
                        connectFailed.failed();
                    }
                }
            }

            @Override
            public void Vtr_GetNfcLabel_String(String s) {

            }

            @Override
            public void DeviceDisconnected() {

            }

            @Override
            public void Vtr_GetStatus_String(String s) {
                Log.i("qsb","sss="+s);
            }

            @Override
            public void Vtr_GetPaperType_String(String s) {
                Log.i("qsb","s1="+s);
                // The codes match the strings that setDeviceDetails sends, and any unrecognised
                // reply becomes 1, the code that setDeviceDetails sends as its third string.
                if (s.equals("标签纸")){
                    deviceDetails.setPaperType(2);
                }else if (s.equals("黑标纸")){
                    deviceDetails.setPaperType(3);
                }else {
                    deviceDetails.setPaperType(1);
                }
                // Fires the listener a second time with the same bean, which now also holds the
                // paper type.
                onReadDeviceDetailListener.read(deviceDetails);
            }

            @Override
            public void Vtr_GetWifiConfig_String(String s) {

            }

            @Override
            public void Vtr_GetCache(int i) {

            }

            @Override
            public void Vtr_GetPrintMileage(int i) {

            }

            @Override
            public void Vtr_GetPowerDownTime(int i) {

            }

            @Override
            public void Vtr_GetBatteryStatus(int i) {

            }

            @Override
            public void Vtr_GetBuzzer_String(String s) {

            }

            @Override
            public void Vtr_FirmwareOverTheAir_String(String s) {
               Log.i("qsb","s2="+s);
            }

            @Override
            public void Vtr_GetPrintStatus(int i) {
                // Status 0 means success; any other value reports failure.
                if (i==0){
                    printSuccess.success();
                }else {
                    printFailed.failed();
                }

            }

            @Override
            public void Vtr_SetWifiConfig_String(String s) {

            }
        };

    }

    public interface OnReadDeviceDetailListener{
        void read(DeviceDetailsBean device);
    }

    public interface ConnectSuccess{
        void success();
    }

    public interface ConnectFailed{
        void failed();
    }

    public interface PrintSuccess{
        void success();
    }

    public interface PrintFailed{
        void failed();
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setDeviceDetails(DeviceDetailsBean deviceDetails) {
        // Zero in any field means leave that setting unchanged, so only non-zero values are sent.
        if (deviceDetails.getPaperType()!=0){
            //设置纸张类型
            String paperType=deviceDetails.getPaperType()==3?"黑标纸":(deviceDetails.getPaperType()==2?"标签纸":"连续纸");
            oPrinterSdk.Vtr_SetPaperType_String(paperType);
        }
        if (deviceDetails.getDarkness()!=0){//设置浓度
            // The bean's darkness is one-based and the SDK density is zero-based, so darkness 3
            // sends 2.
            oPrinterSdk.Vtr_SetDensity(deviceDetails.getDarkness()-1);
        }
        if (deviceDetails.getClose()!=0){//设置一段时间后自动关机
            int close =0;
            // This is the inverse of the mapping in Vtr_GetInformation_String: level 4 sends 60
            // and level 7 sends 2880, while a level outside 1 to 7 sends 0.
            if (deviceDetails.getClose()==7){
                close=2880;
            }else if (deviceDetails.getClose()==6){
                close=360;
            }else if (deviceDetails.getClose()==5){
                close=120;
            }else if (deviceDetails.getClose()==4){
                close=60;
            }else if (deviceDetails.getClose()==3){
                close=30;
            }else if (deviceDetails.getClose()==2){
                close=15;
            }else if (deviceDetails.getClose()==1){
                close=5;
            }else {
                close=0;
            }
            oPrinterSdk.Vtr_SetPowerDownTime(close);
        }

    }

    public void readDeviceDetails(){
        // Both requests are answered asynchronously through the callback, so the details reach the
        // listener in two calls rather than as a result of this method.
        oPrinterSdk.Vtr_GetInformation_String();
        oPrinterSdk.Vtr_GetPaperType_String();
    }
    public void openPrinter(String address){
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Connect blocks, so it runs on an IO thread, and a return of 0 counts as
                // connected. The result is delivered on the main thread, and onCompleted is never
                // signalled.
                isConnect = oPrinterSdk.Connect(address)==0;
                subscriber.onNext(isConnect);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // An exception thrown by Connect ends up here and is reported as a failed
                        // connection.
                        connectFailed.failed();
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                           if (aBoolean){
                               connectSuccess.success();
                           }else {
                               connectFailed.failed();
                           }
                    }
                });
    }

    public boolean printBitmap(Bitmap bitmap,int width){

        Bitmap printMap=null;
        // wider images are cropped to 96 px
        if (bitmap.getWidth()>96){
            // The new bitmap keeps the full height, and drawing at the origin keeps only the left
            // 96 columns.
            printMap=Bitmap.createBitmap(96,bitmap.getHeight(),Bitmap.Config.ARGB_8888);
            Paint paint=new Paint();
            Canvas canvas=new Canvas(printMap);
            canvas.drawBitmap(bitmap,0,0,paint);
        }else {
            printMap=bitmap;
        }

        // Both SDK calls must return 0, and Tspl_Print is skipped when Vtr_SetBitmap fails.
        if (oPrinterSdk.Vtr_SetBitmap(printMap,0,0,false,true)==0 && oPrinterSdk.Tspl_Print(width,1)==0) {

            // Paper type 1, taken from the last paper-type reply, gets an extra feed of 120 after
            // printing.
            if (deviceDetails.getPaperType()==1){
                oPrinterSdk.Vtr_SetFeedLine(120);
            }
            // Unlike in openPrinter, the listeners here are called synchronously on the caller's
            // thread.
            if (printSuccess!=null){
                printSuccess.success();
            }
            return true;
        }else {
            if (printFailed!=null){
                printFailed.failed();
            }
        }
        return false;
    }

    public void closePrinter(){
        // isConnect is cleared without checking the result of Disconnect.
        oPrinterSdk.Disconnect();
        isConnect=false;
    }

}
