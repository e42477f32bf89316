/*
 * Drives a Bluetooth label and receipt printer through one shared PrinterInstance. openPrinter or
 * defaultConnection builds that instance with mHandler and starts connecting; messages delivered
 * to mHandler update the connected flag, notify the ConnectListener and every
 * BluetoothChangLister, and clear the connecting flag. Label output sends the text commands SIZE,
 * CLS, BITMAP and PRINT in that order, with the image packed to 1 bit per pixel by convertToBMW.
 * printTicket writes receipts as images, GBK text and column tables. The print methods expect
 * mPrinter to be set and connected before they are called.
 */
package com.solnevo.print.manaer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.android.print.sdk.PrinterInstance;
import com.android.print.sdk.Table;
import com.solnevo.print.bean.TicketListBean;
import com.solnevo.print.bean.TicketListDetailBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class Q80PrintManager {

    /**
     * Message code whose msg.obj is a BluetoothDevice; its name and address are passed on to the
     * listeners.
     */
    public static final int NAME_CHANG = 104;
    protected String TAG = Q80PrintManager.class.getSimpleName();
    protected List<BluetoothChangLister> bluetoothChangListerList = new ArrayList<>();
    /**
     * Set by connection() and reset by mHandler after any message; volatile so a read on another
     * thread sees the latest value.
     */
    private volatile boolean CONNECTING = false;
    /**
     * Connected flag: true only after message 101; message 102, message 103 and disConnect set it
     * false.
     */
    private boolean isHasPrinter ;

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    private ConnectListener connectListener;

    public boolean isCONNECTING() {
        return CONNECTING;
    }

    private Q80PrintManager() {
    }

    public static final int WIDTH_PIXEL = 384;



    public static int ORDINARY = 0x01;

    public static int SERIALIZE = 0x02;

    public void addBluetoothChangLister(BluetoothChangLister bluetoothChangLister) {
        bluetoothChangListerList.add(bluetoothChangLister);
    }

    public void removeBluetoothChangLister(BluetoothChangLister bluetoothChangLister) {
        if (bluetoothChangLister != null && bluetoothChangListerList.contains(bluetoothChangLister)) {
            bluetoothChangListerList.remove(bluetoothChangLister);
        }
    }

    /**
     * The JVM loads this holder on the first getInstance call, which creates the single instance
     * at that point.
     */
    static class PrintfManagerHolder {
        private static Q80PrintManager instance = new Q80PrintManager();
    }

    public static Q80PrintManager getInstance(Context context) {
        // Only the first context is kept, as its application context; contexts passed on later
        // calls are ignored.
        if (PrintfManagerHolder.instance.context == null) {
            PrintfManagerHolder.instance.context = context.getApplicationContext();
        }
        return PrintfManagerHolder.instance;
    }

    protected Context context;

    protected PrinterInstance mPrinter;

    public void setPrinter(PrinterInstance printer) {
        mPrinter = printer;
    }

    /**
     * Does nothing when no printer is set; otherwise CONNECTING stays true until mHandler handles
     * the next message.
     */
    public void connection() {
        if (mPrinter != null) {
            CONNECTING = true;
            mPrinter.openConnection();
        }

    }

    public PrinterInstance getPrinter() {
        return mPrinter;
    }

    public boolean isConnect() {
        return  isHasPrinter;
    }

    /**
     * Clears the flag and drops mPrinter, so printing needs openPrinter again afterwards.
     */
    public void disConnect(String address) {
        isHasPrinter = false;
        if (mPrinter != null) {
            mPrinter.closeConnection();
            mPrinter = null;
        }
    }

    /**
     * Uses a fixed gray threshold of 128; printCount becomes the copy count of the PRINT command.
     */
    public void printBitmap(int width, int height, Bitmap bitmap, int printCount) {
        realPrintfBitmapByLabelView(width, height, bitmap, 128, printCount);
    }

    /**
     * Scans the paired devices and opens only the first one whose address matches, then stops.
     */
    public void defaultConnection(){
        Set<BluetoothDevice> bluetoothDeviceSet = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        for (BluetoothDevice bluetoothDevice : bluetoothDeviceSet) {
            if(bluetoothDevice.getAddress().equals("")){
                mPrinter = new PrinterInstance(context, bluetoothDevice, mHandler);
                connection();
                break;
            }
        }
    }

    /**
     * CLS clears the printer's image buffer; every command line ends with CR LF.
     */
    public void clearCanvas() {

        String command = "CLS" + "\r\n";
        mPrinter.sendByteData(command.getBytes());
    }

    /**
     * Sizes are sent in millimetres, e.g. w=40 and h=30 give "SIZE 40 mm,30 mm\r\n".
     */
    public void initCanvas(int w, int h) {

        String width = w + " mm";
        String height = h + " mm";

        String command = "SIZE" + " " + width + "," + height + "\r\n";
        mPrinter.sendByteData(command.getBytes());
    }


    /**
     * The width in bytes truncates, so a 100-pixel-wide image sends 12 bytes per row and drops the
     * last 4 columns. A 384x200 bitmap at 0,0 sends the header "BITMAP 0,0,48,200,1," then 9600
     * pixel bytes, then CR LF.
     */
    public void printfBitmap(int x, int y, Bitmap bitmap, int threshold) {
        int widthByte = bitmap.getWidth() / 8;
        int heightByte = bitmap.getHeight();
        byte[] result = convertToBMW(bitmap, threshold);
        mPrinter.sendByteData(("BITMAP" + " " + x + "," + y + "," + widthByte + "," + heightByte + "," + 1 + ",").getBytes());
        mPrinter.sendByteData(result);
        byte[] newLine = {0x0D, 0x0A};
        mPrinter.sendByteData(newLine);

    }


    public void beginPrintf() {
        beginPrintf(1, 1);
    }
    /**
     * Prints the buffer, e.g. (1, 3) sends "PRINT 1,3\r\n".
     */
    public void beginPrintf(int printTimes, int copyCount) {

        String command = "PRINT" + " " + printTimes + "," + copyCount + "\r\n";

        mPrinter.sendByteData(command.getBytes());
    }

    /**
     * Builds a new PrinterInstance bound to mHandler and starts connecting; the result arrives
     * later through mHandler.
     */
    public void openPrinter(BluetoothDevice bluetoothDevice) {
        mPrinter = new PrinterInstance(context, bluetoothDevice, mHandler);
        connection();
    }



    /**
     * The canvas is sized, then cleared, then drawn, and PRINT goes last. Any exception is logged
     * and yields false.
     */
    private boolean realPrintfBitmapByLabelView(int width, int height, Bitmap bitmap, int threshold, int copyCount) {
        try {
            initCanvas(width, height);
            clearCanvas();
            printfBitmap(0, 0, bitmap, threshold);

            beginPrintf(1, copyCount);

            return true;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return false;
    }


    /**
     * Converts a bitmap to 1 bit per pixel, 8 pixels per byte, most significant bit first.
     *
     * @param bmp       source bitmap
     * @param threshold gray level at or below which a pixel is dark
     * @return packed row data
     */
    public static byte[] convertToBMW(Bitmap bmp, int threshold) {
        // Values outside 1..254, including 0 and 255, fall back to 128.
        if (threshold <= 0 || threshold >= 255) {
            threshold = 128;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();


        // Pixels past the last full group of 8 in a row are not encoded.
        int widthByte = w / 8;

        byte[] result = new byte[widthByte * h];
        int[] bits = new int[8];
        // code == 0 黑色
        for (int y = 0; y < h; y++) {
            for (int wx = 0; wx < widthByte; wx++) {
                for (int fillbit = 0; fillbit < 8; fillbit++) {
                    int i = wx * 8 + fillbit;
                    int color = bmp.getPixel(i, y);
                    // Alpha is ignored, so a transparent pixel with zero RGB counts as dark. Pure
                    // red (255,0,0) gives gray 76, which is at most 128, so its bit is 0.
                    int r = (color >> 16) & 0xff;
                    int g = (color >> 8) & 0xff;
                    int b = color & 0xff;
                    int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);
                    bits[fillbit] = gray <= threshold ? 0 : 1;

                }
                // Packs the eight bits most significant first, e.g. bits 1,0,0,0,0,0,0,1 give
                // 0x81.
                result[y * widthByte + wx] = (byte) (bits[0] * (0x01 << 7) + bits[1] * (0x01 << 6) + bits[2] * (0x01 << 5) + bits[3] * (0x01 << 4) + bits[4] * (0x01 << 3) + bits[5] * (0x01 << 2) + bits[6] * (0x01 << 1) + bits[7] * (0x01));

            }
        }

        return result;
    }


    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that creates the
     * instance.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String bluetoothAddress = null;
            String bluetoothName = null;
            // Codes 101, 102 and 103 map to success, failed and closed; every code except
            // NAME_CHANG reports the same fixed text as name and address.
            switch (msg.what) {
                case 101:
                    isHasPrinter  = true;
                    bluetoothAddress = "未连接蓝牙";
                    bluetoothName = "未连接蓝牙";
                    if(connectListener != null) {
                        connectListener.success();
                    }
                    break;
                case 102:
                    isHasPrinter  = false;
                    bluetoothAddress = "未连接蓝牙";
                    bluetoothName = "未连接蓝牙";
                    if(connectListener != null) {
                        connectListener.failed();
                    }
                    break;
                case 103:
                    isHasPrinter  = false;
                    bluetoothAddress = "未连接蓝牙";
                    bluetoothName = "未连接蓝牙";
                    if(connectListener != null) {
                        connectListener.closed();
                    }
                    break;

                case NAME_CHANG:

                    BluetoothDevice bluetoothDevice = (BluetoothDevice) msg.obj;
                    bluetoothAddress = bluetoothDevice.getAddress();
                    bluetoothName = bluetoothDevice.getName();
                    break;
                default:
                    bluetoothAddress = "未连接蓝牙";
                    bluetoothName = "未连接蓝牙";
                    break;
            }

            // Runs for every message, including NAME_CHANG, with the name first and the address
            // second.
            for (BluetoothChangLister lister : bluetoothChangListerList) {
                if (lister != null) {
                    lister.chang(bluetoothName, bluetoothAddress);
                }
            }
            // Cleared after any message, even one that does not report a connection result.
            CONNECTING = false;
        }
    };

    /**
     * The header cells set the column widths, each divided by 1.5 (60 becomes 40), and every
     * ticket row reuses those widths. The comma is the cell separator, so cell text must not
     * contain one.
     */
    public void printTicket(Bitmap billSearchTopBitmap, Bitmap billSearchBottomBitmap, ArrayList<TicketListDetailBean> detailBeanArrayList, ArrayList<TicketListBean> ticketList, int maxWidth) {
        try {
            if (billSearchTopBitmap != null) {
                mPrinter.printImage(billSearchTopBitmap);
            }
            int[] ints = new int[detailBeanArrayList.size()];
            String title = "";
            for (int i = 0; i < detailBeanArrayList.size(); i++) {
                if (i == 0) {
                    title = title + detailBeanArrayList.get(i).getContext();
                } else {
                    title = title + "," + detailBeanArrayList.get(i).getContext();
                }
                int v = (int) (detailBeanArrayList.get(i).getWidrh() / 1.5d);
                ints[i] = v;

            }
            String blank = "";
            // Runs while i is below maxWidth/3, e.g. maxWidth 48 gives 16 "- " pairs, or 32
            // characters.
            for (int i = 0; i < maxWidth / 2 / 1.5; i++) {
                blank += "- ";
            }
            printText(blank);
            Table title2 = new Table(title, ",", ints);
            mPrinter.printTable(title2);
            printfWrap();
            for (TicketListBean ticketListBeen : ticketList) {

                printText(ticketListBeen.getTitle());
                printfWrap();
                for (ArrayList<TicketListDetailBean> listBeans : ticketListBeen.getTicketListDetails()) {
                    String rowTitle = "";
                    for (TicketListDetailBean listBean : listBeans) {
                        if (TextUtils.isEmpty(rowTitle)) {
                            rowTitle = rowTitle + listBean.getContext();
                        } else {
                            rowTitle = rowTitle + "," + listBean.getContext();
                        }
                    }
                    Table table = new Table(rowTitle, ",", ints);
                    mPrinter.printTable(table);

                }
            }
            printText(blank);

            if (billSearchBottomBitmap != null) {
                mPrinter.printImage(billSearchBottomBitmap);
            }
            printfWrap();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Each row is framed as 0x16, row length, padding zeros, pixel bytes, 0x15, 0x01.
     */
    public static byte[] bitmap2PrinterBytes(Bitmap bmp, int lineIndexSeparators) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();


        int widthByte = w / 8;

        // Each row takes widthByte + separators bytes plus 4 framing bytes; a 384-pixel width with
        // 2 separators gives 48 + 2 + 4 = 54 bytes per row.
        int sz = h * (widthByte + lineIndexSeparators);

        byte[] result = new byte[sz + h * 4];
        byte[] row = new byte[widthByte];

        int[] bits = new int[8];
        // code == 0 黑色

        int k = 0;
        int indexV = 0;

        System.out.println("+++++++++++++++ Total Bytes: " + h * (widthByte + 4));
        for (int y = 0; y < h; y++) {

            for (int wx = 0; wx < widthByte; wx++) {
                for (int fillbit = 0; fillbit < 8; fillbit++) {
                    int i = wx * 8 + fillbit;
                    int color = bmp.getPixel(i, y);
                    int r = (color >> 16) & 0xff;
                    int g = (color >> 8) & 0xff;
                    int b = color & 0xff;

                    int gray = (int) (r * 0.299 + g * 0.587 + b * 0.114);



                    // The rule is the reverse of convertToBMW: here 1 marks a dark pixel, with a
                    // fixed threshold of 190.
                    if (gray <= 190) {
                        bits[fillbit] = 1;
                    } else {
                        bits[fillbit] = 0;
                    }

                }
                k = bits[0] * 128 + bits[1] * 64 + bits[2] * 32 + bits[3] * 16 + bits[4] * 8 + bits[5] * 4 + bits[6] * 2 + bits[7];
                row[wx] = (byte) k;
            }

            // The first row starts at index 0; each later row starts one past the previous row's
            // closing 0x01.
            if(y != 0) {
                indexV++;
                result[indexV] = 0x16;
            }else{
                result[indexV] = 0x16;
            }
            indexV++;
            // A length over 127 wraps to a negative byte; 48 + 2 gives 50.
            result[indexV] = (byte)(widthByte + lineIndexSeparators);

            for(int x = 0; x < lineIndexSeparators; x++){
                indexV++;
                result[indexV] = 0x00;
            }
            for(int x = 0; x < widthByte; x++){
                indexV++;
                result[indexV] = row[x];
            }
            // 0x15 is written one past the last pixel byte, then indexV steps twice so 0x01
            // follows it and indexV ends on the row's last byte.
            result[indexV + 1] = 0x15;
            indexV ++;
            indexV ++;
            result[indexV] = 0x01;
        }

        return result;
    }






    private void printfWrap() throws IOException {
        printfWrap(1);
    }

    /**
     * Sends i lines of " \n" in the platform default charset.
     */
    private void printfWrap(int i) throws IOException {

        StringBuilder res = new StringBuilder("");
        for (int j = 0; j < i; j++) {
            res.append(" \n");
        }

        mPrinter.sendByteData(res.toString().getBytes());
    }

    private void printText(String str) throws IOException {

        mPrinter.sendByteData(getGbk(str));
    }

    /**
     * Encodes in GBK so Chinese text prints; if the charset is unavailable, an
     * UnsupportedEncodingException, a subclass of IOException, is thrown.
     */
    private byte[] getGbk(String str) throws IOException {
        byte[] data = str.getBytes("GBK");
        return data;
    }

    /**
     * Unlike disConnect, this keeps mPrinter and the connected flag as they are.
     */
    public void closePrinter() {
        if (isConnect()) {
            mPrinter.closeConnection();
        }
    }

    /**
     * Receives the device name and address after each handler message.
     */
    public interface BluetoothChangLister {
        void chang(String name, String address);
    }

    /**
     * Called from mHandler for messages 101, 102 and 103 respectively.
     */
    public interface ConnectListener{
        void success();
        void failed();
        void closed();
    }
}
