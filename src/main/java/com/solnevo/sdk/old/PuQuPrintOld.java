/*
 * Drives a Bluetooth serial-port printer: it opens and closes the link through BluetoothSPP,
 * parses every reply in one data-received callback, and sends bitmaps and firmware images. Status
 * replies update the shared flags isBusy, isErr and isSleep. printBitmap and sendBitmap poll those
 * flags in sleep loops on the caller's thread, so replies must arrive on another thread for those
 * waits to end. Firmware upload is a reply-driven state machine in sendCmd: upData starts it, and
 * each acknowledgement sends the next 4096-byte block through upFirmware_write_bin and reports
 * progress to OnUpDataLoad. Every listener is optional and is checked for null before use.
 */
package com.solnevo.sdk.old;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solnevo.sdk.Bean.DeviceDetailsBean;
import com.solnevo.sdk.Bean.PrinterState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * One instance holds the state for one connection: flags, upload progress and dot mode are plain
 * fields shared between the receive callback and the sending methods.
 */
public class PuQuPrintOld {
    private BluetoothSPP mClient;
    private OnUpDataLoad onUpDataLoad;
    /**
     * Total length of the firmware image loaded by upData.
     */
    private int BinFileLen;
    /**
     * Offset of the next firmware block to send. It is zeroed by any reply received while no
     * upload runs, and when an upload completes.
     */
    private int BinFilePos;
    /**
     * Flow-control flag set from replies: 0 means send freely, 1 means paper is getting low and
     * chunks are paced at 12 ms, and -1 makes senders wait.
     */
    private int isBusy = 0;
    /**
     * Non-zero stops sendBitmap before its next chunk. Error status sets 1 and cancelPrint sets
     * -1; a good status frame resets it to 0.
     */
    private int isErr = 0;
    /**
     * Sleep handshake: 0 means awake, 1 means the printer reported a nonzero idle time that is a
     * multiple of 10 and needs a wake frame, and 2 means the wake frame was sent and the next good
     * status returns the flag to 0.
     */
    private int isSleep = 0;
    /**
     * Time the last successful sendBitmap finished. It starts at 0, so the first printBitmap call
     * always takes the status-check path.
     */
    private long firstTime = 0;
    /**
     * When non-zero, sendBitmap skips the wake frame even if isSleep is 1.
     */
    private int sleepState = 0;
    private byte[] sendData;
    /**
     * Upload stage: 0 is idle, 1 waits for the 0x1F 0x4E acknowledgement, 2 waits for the 0x80
     * reply, and 3 streams blocks.
     */
    private int sendCmd;
    private String address;
    /**
     * The device-details reply changes this value, and openPrinter resets it.
     */
    private int point = 200; //打印点数，200 或 300
    private PrintListener printListener;
    private ConnectListener connectListener;
    private OnReadRFID onReadRFID;
    private OnDeviceStateListener readDeviceStateListener;
    private OnReadDeviceDetailListener deviceDetailListener;

    public PuQuPrintOld(Context context) {
        mClient = new BluetoothSPP(context);
        // The SPP service is set up and started only when it is not already available and the
        // device has a Bluetooth adapter.
        if (!mClient.isServiceAvailable() && mClient.getBluetoothAdapter() != null) {
            mClient.setupService();
            mClient.startService(false);
        }
        // 设置蓝牙连接监听器。
        mClient.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {

            @Override
            public void onDeviceConnectionFailed() {
                if (connectListener != null) {
                    connectListener.failed();
                }
            }

            @Override
            public void onDeviceDisconnected() {
                if (connectListener != null) {
                    connectListener.closed();
                }
            }

            @Override
            public void onDeviceConnected(String name, String address) {
                if (connectListener != null) {
                    connectListener.success();
                }
            }
        });
        // 接收数据
        mClient.setOnDataReceivedListener(new BluetoothSPP.OnDataReceivedListener() {
            public void onDataReceived(byte[] data, String mess) {

                // Hex text of every reply. The RFID and version branches read digits from it.
                String[] arr = bytesToHexStrings(data);

                // A status frame starts with ':', has at least 8 bytes, and byte 7 is 0x0A.
                if (data[0] == ':' && data.length >= 8 && (data[7] & 0xFF) == 0x0A)    //打印机状态
                {
                    int state1 = data[1] & 0xFF;      //状态码1
                    int rem = data[4] & 0xFF;          //剩余纸张
                    int isIdel = data[3] & 0xFF; //0 不在空闲，非0 为当前空闲时间
                    int battery = (data[6] >> 4) & 0xFF;     //电池电量
                    String state = String.format("", Integer.toBinaryString(state1)).replace(" ", "0");
                    String[] states = state.split("");
                    PrinterState printerState = PrinterState.Companion.fromStateArray(states, false, rem, battery, 0);
                    if (readDeviceStateListener != null) {
                        readDeviceStateListener.read(printerState);
                    }
                    if (printListener != null) {
                        printListener.onPrintingState(printerState);
                    }
                    // Codes 0 and 8 are treated as no error. Idle time 20 gives 20 % 10 == 0,
                    // which marks the printer asleep; 15 leaves the flag unchanged.
                    if (state1 == 0 || state1 == 8) {
                        isBusy = 0;
                        isErr = 0;
                        if (isSleep == 0 && isIdel % 10 == 0 && isIdel != 0) {
                            isSleep = 1;
                        }else if(isSleep == 2){
                            isSleep = 0;
                        }
                    } else {
                        isErr = 1;
                    }
                    // Remaining paper overrides the isBusy value set above, even for error codes.
                    // For example, rem 15 gives -1 and senders wait, rem 30 gives 1 and pacing
                    // slows, and rem 50 gives 0.
                    if (rem <= 20) {
                        isBusy = -1;
                    } else if (rem <= 40) {
                        isBusy = 1;
                    } else {
                        isBusy = 0;
                    }
                } else if (data[0] == ':' && data.length >= 8 && (data[7] & 0xFF) == 0x2A)      //rfid
                {
                    // The RFID is bytes 2 to 5 as eight lowercase hex digits.
                    String rfid = "";
                    for (int i = 0; i < 4; i++) {
                        rfid += arr[2 + i];
                    }
                    if (onReadRFID != null) {
                        onReadRFID.read(rfid);
                    }
                } else if (data[0] == ':' && data.length >= 8 && data.length > 15 && (data[15]) == 'Z') {
                    DeviceDetailsBean detail = new DeviceDetailsBean();
                    // The connected device name is split on '-'. For example, "P2-0042" gives type
                    // "P2" and number "0042"; a name without '-' leaves these fields unset.
                    String[] buffer = mClient.getConnectedDeviceName().split("-");
                    if (buffer != null && buffer.length > 1) {
                        detail.setName(mClient.getConnectedDeviceName());
                        detail.setDeviceType(buffer[0]);
                        detail.setDeviceNo(buffer[1]);
                    }
                    // Each setting sits in a nibble and gets 1 added, so a device value of 0
                    // becomes 1. Battery level is the low nibble of byte 6 with nothing added.
                    detail.setDarkness(((data[3] >> 4) & 0x0f) + 1);
                    detail.setSpeed((data[3] & 0x0f) + 1);
                    detail.setPaperType(((data[4] >> 4) & 0xFF) + 1);
                    detail.setPaperFeed((data[4] & 0x0f) + 1);
                    detail.setClose(((data[5] >> 4) & 0xFF) + 1);
                    detail.setLanguage((data[5] & 0x0f) + 1);
                    detail.setSound(((data[6] >> 4) & 0xFF) + 1);
                    detail.setBatteryLevel((data[6] & 0x0F));
                    detail.setWarning((data[7] >> 4) & 0xFF);
                    // A low nibble of 2 in byte 7 selects 300-dot mode. sendBitmap reads point to
                    // choose its width divisor and the header's last byte.
                    if ((data[7] & 0x0F) == 0x02) {
                        point = 300;
                    } else {
                        point = 200;
                    }
                    detail.setPoint(point);
                    // Hardware version comes from the two hex digits of byte 8, so 0x12 becomes
                    // "1.2".
                    String[] hard = (arr[8]).split("");
                    if (hard.length > 1) {
                        detail.setHardwareVersion("" + hard[0] + "." + hard[1]);
                    }
                    String[] soft1 = (arr[9]).split("");
                    String[] soft2 = (arr[10]).split("");
                    if (soft1.length > 1 && soft2.length > 1) {
                        // Bytes 9 and 10 form the software version: 0x10 with 0x05 gives "1.0.5",
                        // and 0x10 with 0x15 gives "1.0.15".
                        detail.setSoftwareVersion("" + soft1[0] + "." + soft1[1] + "." + (soft2[0].equals("0") ? "" : soft2[0]) + soft2[1]);
                    }
                    if (deviceDetailListener != null) {
                        deviceDetailListener.read(detail);
                    }
                } else if (data[0] == 0x1F && data[1] == (byte) 0x91 && data[2] == 0x00) {
                    isBusy = 0;
                } else if (data[0] == 0x1F && data[1] == (byte) 0x91 && data[2] == 0x01) {
                    isBusy = -1;
                } else if (data[0] == 0x1D && data[1] == (byte) 0x99 && data[2] == 0x00) {
                    isBusy = 0;
                } else if (data[0] == 0x1D && data[1] == (byte) 0x99 && data[2] == 0x01) {
                    isBusy = -1;
                }
                // The upload stage machine runs after frame parsing for every reply, so any reply
                // during an upload is checked against the current stage.
                if (sendCmd == 0) {
                    BinFilePos = 0;
                } else if (sendCmd == 1) {
                    // Any first reply other than 0x1F 0x4E aborts the upload with -1.
                    if (data[0] == 0x1F && data[1] == 0x4E) {
                        sendCmd = 2;
                        mClient.send(new byte[]{}, false);
                    } else {
                        if (onUpDataLoad != null)
                            onUpDataLoad.load(-1);
                        sendCmd = 0;
                    }
                } else if (sendCmd == 2) {
                    // A reply starting with 0x80 sends block 0. The block index is BinFilePos /
                    // 4096.
                    if (data[0] == ((byte) 0x80)) {
                        sendCmd = 3;
                        byte[] sendTempData = new byte[4096];
                        if (BinFilePos < BinFileLen) {
                            // Each block is at most 4096 bytes. A 10000-byte file goes as 4096,
                            // 4096 and 1808 bytes at indexes 0, 1 and 2, and reports progress 40,
                            // 81 and 100.
                            int fileLen = BinFileLen - BinFilePos >= 4096 ? 4096 : (BinFileLen - BinFilePos);
                            System.arraycopy(sendData,
                                    BinFilePos,
                                    sendTempData,
                                    0,
                                    fileLen
                            );
                            upFirmware_write_bin(sendTempData, fileLen, BinFilePos / 4096);
                            BinFilePos += fileLen;
                            if (onUpDataLoad != null)
                                onUpDataLoad.load(BinFilePos * 100 / BinFileLen);
                        }

                    } else {
                        sendCmd = 0;
                        if (onUpDataLoad != null)
                            onUpDataLoad.load(-1);
                    }

                } else if (sendCmd == 3) {
                    // Each block must be acknowledged with A0 01 00 00. When no bytes remain, a
                    // final frame is sent, the stage resets, and -2 reports that all blocks were
                    // sent.
                    if (data[0] == ((byte) 0xA0) && data[1] == 0x01 && data[2] == ((byte) 0x00) && data[3] == 0x00) {
                        byte[] sendTempData = new byte[4096];
                        if (BinFilePos < BinFileLen) {
                            int fileLen = BinFileLen - BinFilePos >= 4096 ? 4096 : (BinFileLen - BinFilePos);
                            System.arraycopy(sendData,
                                    BinFilePos,
                                    sendTempData,
                                    0,
                                    fileLen
                            );
                            upFirmware_write_bin(sendTempData, fileLen, BinFilePos / 4096);
                            BinFilePos += fileLen;
                            sendCmd = 3;
                            if (onUpDataLoad != null)
                                onUpDataLoad.load(BinFilePos * 100 / BinFileLen);
                        } else {
                            mClient.send(new byte[]{}, false);
                            BinFilePos = 0;
                            sendCmd = 0;
                            if (onUpDataLoad != null)
                                onUpDataLoad.load(-2);
                        }

                    } else {
                        if (onUpDataLoad != null)
                            onUpDataLoad.load(-1);
                        sendCmd = 0;
                    }

                }
            }
        });
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return mClient.getBluetoothAdapter();
    }

    public void openPrinter(String address) {
        this.address = address;
        this.point = 200; //接入蓝牙设备时，设置点数为默认值
        // A false return from connect is reported at once; otherwise the result arrives through
        // the connection callbacks.
        if (!mClient.connect(address)) {
            if (connectListener != null) {
                connectListener.failed();
            }
        }
    }

    public void closePrinter() {
        mClient.disconnect();
    }


    public boolean isConnected() {
        return mClient.isConnected();
    }

    public String getAddress() {
        return address;
    }

    public void setOnUpDataLoad(OnUpDataLoad onUpDataLoad) {
        this.onUpDataLoad = onUpDataLoad;
    }

    public void setPrintListener(PrintListener printListener) {
        this.printListener = printListener;
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

    public void setOnReadRFID(OnReadRFID onReadRFID) {
        this.onReadRFID = onReadRFID;
    }

    public void setDeviceStateListener(OnDeviceStateListener readDeviceStateListener) {
        this.readDeviceStateListener = readDeviceStateListener;
    }

    public void setDeviceDetailListener(OnReadDeviceDetailListener deviceDetailListener) {
        this.deviceDetailListener = deviceDetailListener;
    }

    public List<Integer> getErrCode(int d) {
        int[] wd = {};
        int newAdd = 0;
        List<Integer> resultList = new ArrayList<>();
        boolean nextLast = true;
        for (int i = 0; i < 8; i++) {
            resultList = new ArrayList<Integer>();
            int curr = wd[i];
            newAdd = d - curr;
            resultList.add(curr);
            if (newAdd >= 0 && newAdd == 0) {
                break;
            } else if (newAdd >= 0) {
                for (int j = i + 1; j < 8; j++) {
                    int next = wd[j];
                    newAdd -= next;
                    resultList.add(next);
                    if (newAdd >= 0 && newAdd == 0) {
                        nextLast = false;
                        break;
                    }
                }
            }
            if (!nextLast) {
                break;
            }
        }
        return resultList;
    }


    /**
     * Produces two lowercase hex digits per byte, such as 0x0A to "0a" and (byte) 0xFF to "ff".
     * Returns null for null or empty input.
     */
    public String[] bytesToHexStrings(byte[] data) {
        if (data == null || data.length <= 0) {
            return null;
        } else {
            String[] str = new String[data.length];
            for (int i = 0; i < data.length; i++) {
                String item = Integer.toHexString(data[i] & 0xFF);
                if (item.length() < 2) {
                    str[i] = "0" + item;
                } else {
                    str[i] = item;
                }
            }
            return str;
        }
    }

    public void setDeviceDetails(DeviceDetailsBean detail, boolean isPower) {
        byte[] data1 = {};
        String[] arr1 = bytesToHexStrings(data1);
        String tem = "";
        for (String s : arr1) {
            tem += s + ",";
        }
        mClient.send(data1, false);
    }

    public void readRFID() {
        byte[] data1 = {};
        mClient.send(data1, false);
    }

    public void readDeviceDetails() {
        byte[] data1 = {};
        mClient.send(data1, false);
    }

    /**
     * printBitmap calls this, then waits for the resulting status frame to change isBusy.
     */
    public void readDeviceState() {
        byte[] data1 = {};
        mClient.send(data1, false);
    }

    /**
     * Setting -1 makes sendBitmap return -1 before its next chunk. The next good status frame
     * clears it.
     */
    public void cancelPrint() {
        isErr = -1;
        byte[] buffer = {};
        mClient.send(buffer, false);
    }

    /**
     * Pads the width to a multiple of 8 with white on the right, so 203 px becomes 208 px and 200
     * px stays as is. More than 4000 ms after the last print, it forces isBusy to -1 and requests
     * status. It then waits about 2000 polls of 10 ms for a reply to lift the flag. It returns -1
     * on timeout, which also happens when paper is at 20 or below, and returns isErr on an error
     * status. Within 50 ms of the last print, it sleeps out the rest of that gap.
     */
    public int printBitmap(Bitmap bmp) {
        int w = (8 - bmp.getWidth() % 8) % 8;
        w = w + bmp.getWidth();
        if (bmp.getWidth() != w) {
            Bitmap bm = Bitmap.createBitmap(w, bmp.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bm);
            canvas.drawColor(Color.WHITE);
            canvas.drawBitmap(bmp, 0, 0, new Paint());
            bmp = bm;
        }
        long currentTime = System.currentTimeMillis();
        long longTime = currentTime - firstTime;
        if (longTime > 4000) {
            isBusy = -1;
            isSleep = 0;
            isErr = 0;
            readDeviceState();
            int wt = 0;
            while (isBusy == -1 && wt <= 2000 && 0 == isErr) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                wt++;
            }
            if (wt >= 2000) {
                return -1;
            }
            if (isErr != 0) {
                return isErr;
            }
        } else if (longTime < 50) {
            try {
                Thread.sleep(50 - longTime);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return sendBitmap(bmp);
    }

    /**
     * Clears all flags and sends at once, with no width padding, status request or pacing gap.
     */
    public int printBitmapOld(Bitmap bmp) {
        isBusy = 0;
        isSleep = 0;
        isErr = 0;
        return sendBitmap(bmp);
    }

    /**
     * Packs the bitmap and sends an 8-byte header followed by the data in chunks, waiting on
     * isBusy before each chunk. It returns 0 on success, -1 on a busy timeout or interruption, or
     * isErr when an error is flagged.
     */
    public int sendBitmap(Bitmap bmp) {

        Bitmap sent = bmp;
        int width = sent.getWidth();
        int height = sent.getHeight();
        byte[] data = StartBmpToPrintCode(sent);
        int sendWidth;
        try {
            // The wake frame is sent only when the printer is flagged asleep and sleepState is 0,
            // followed by a 200 ms pause.
            if (isSleep == 1 && sleepState == 0) {
                byte[] buffer = {};
                mClient.send(buffer, false);
                isSleep = 2;
                Thread.sleep(200);
            }
            if (isErr != 0) {
                return isErr;
            }
            // Bytes per row for the header, for example 384 px at 200 dots gives 48.
            sendWidth = width / (point == 300 ? 12 : 8);
            // Header layout: one width byte (values above 255 wrap), height as two little-endian
            // bytes, data length as three little-endian bytes, then a mode byte chosen by point.
            // For height 600 the height bytes are 0x58 0x02, and for 28800 data bytes the length
            // bytes are 0x80 0x70 0x00.
            byte[] cmd = {0x3A, (byte) (sendWidth & 0xff), (byte) (height & 0xff), (byte) ((height >> 8) & 0xff), (byte) (data.length & 0xff), (byte) ((data.length >> 8) & 0xff), (byte) ((data.length >> 16) & 0xff), point == 300 ? (byte) 0x16 : (byte) 0x15};

            mClient.send(cmd, false);
            Thread.sleep(8);

            // Chunk size depends on width: 160 px or less uses 256, 320 px or more uses 512, and
            // anything between uses 384.
            int bufSize = 384;
            if (sent.getWidth() <= 160) {
                bufSize = 256;
            } else if (sent.getWidth() >= 320) {
                bufSize = 512;
            } else if (sent.getWidth() >= 480) {
                bufSize = 768;
            }
            // k is the number of full chunks. For example, 28800 bytes in 512-byte chunks gives 56
            // chunks and a 128-byte tail.
            int k = data.length / bufSize;
            int sendTemp, wt;
            for (sendTemp = 0; sendTemp < k; sendTemp++) {
                if (isErr != 0) {
                    return isErr;
                }
                wt = 0;
                // Waits up to about 2000 polls of 10 ms while the printer reports busy. On timeout
                // it resets isBusy and gives up.
                while (isBusy == -1 && wt <= 2000) {
                    Thread.sleep(10);
                    wt++;
                }
                if (wt >= 2000) {
                    isBusy = 0;
                    return -1;
                } else {
                    mClient.send(cutByte(sendTemp * bufSize, bufSize * (sendTemp + 1), data), false);
                }
                // Pacing is 12 ms while paper is low and 8 ms otherwise.
                if (isBusy == 1) {
                    Thread.sleep(12);
                } else {
                    Thread.sleep(8);
                }
            }
            // The tail chunk goes out without a busy or error check.
            if (k * bufSize < data.length) {
                mClient.send(cutByte(k * bufSize, data.length, data), false);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            isBusy = 0;
            return -1;
        }
        // The time is recorded only on success; printBitmap uses it for the 4000 ms and 50 ms
        // decisions.
        firstTime = System.currentTimeMillis();
        return 0;
    }


    //截取字节指定位置内的内容,返回byte[]
    private byte[] cutByte(int start, int end, byte[] outputData) {
        // Copies the half-open range from start to end, so end is exclusive.
        int cutPos = 0;
        int len = end - start;
        byte[] out = new byte[len];

        for (int j = start; j < end; j++) {
            out[cutPos] = outputData[j];
            cutPos += 1;
        }
        return out;
    }

    /**
     * Receives 0 to 100 as progress, -1 on failure, and -2 once every block has been sent.
     */
    public interface OnUpDataLoad {
        void load(int baifenbi);
    }


    /**
     * Packs pixels 1 bit each, most significant bit first, with black as 1. Every row starts a new
     * byte, so the size is ceil(width/8) * height. For a 10 px row, pixels 0 to 7 fill byte 0 and
     * pixels 8 and 9 take the top two bits of byte 1.
     */
    private byte[] StartBmpToPrintCode(Bitmap outBitmap) {
        // 将该图片生成位图数据
        if (outBitmap != null) {
            int width = outBitmap.getWidth(); // 得到图片的宽，高
            int height = outBitmap.getHeight();
            int[] original_pixels = new int[width * height];// 通过位图的大小创建像素点数组
            byte[] desBuffer = new byte[width * height];

            outBitmap.getPixels(original_pixels, 0, width, 0, 0, width, height);

            for (int i = 0; i < original_pixels.length; i++) {
                boolean isblack = isBlack(original_pixels[i]);
                if (isblack) {
                    desBuffer[i] = (byte) 0x01;
                } else {
                    desBuffer[i] = (byte) 0x00;
                }
            }

            byte[] dataBuffer = new byte[(width / 8 + (width % 8 == 0 ? 0 : 1)) * height];

            int j = 0;
            int bit = 7;
            byte codeTmp = 0x00;

            for (int n = 0; n < desBuffer.length; n++) {
                // Each pixel sets exactly one bit position in the byte, so adding the bit cannot
                // carry into another bit.
                codeTmp = (byte) ((byte) (desBuffer[n] << bit) + codeTmp);
                // 满 8 位或到达行尾时写入一个字节，每行从新字节开始
                if (--bit < 0 || (n + 1) % width == 0) {
                    bit = 7;
                }
                if (bit == 7) {
                    dataBuffer[j] = codeTmp;
                    j++;
                    codeTmp = 0x00;
                }
            }
            return dataBuffer;
        } else
            return null;
    }


    /**
     * Loads the whole image into memory, sets stage 1 and sends the start frame; replies drive the
     * rest of the upload. An unreadable file reports -1 and changes no state.
     */
    public void upData(File f) {
        sendData = readFile(f);
        if (sendData == null) {
            if (onUpDataLoad != null)
                onUpDataLoad.load(-1);
            return;
        }
        BinFileLen = sendData.length;
        sendCmd = 1;
        byte[] c = {};
        mClient.send(c, false);
    }

    private byte[] readFile(File f) {
        // Reads in 1024-byte pieces. Returns null when the path is not a regular file or a read
        // throws.
        if (f.isFile()) {
            byte[] bytes;
            try {
                FileInputStream fis = new FileInputStream(f);
                byte[] buf = new byte[1024];
                int n = 0;
                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                while ((n = fis.read(buf)) != -1) {
                    outStream.write(buf, 0, n);
                }
                bytes = outStream.toByteArray();
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
            return bytes;
        } else {
            System.out.println("文件不存在！");
            return null;
        }
    }

    /**
     * Builds the frame 1F 4E, a two-byte little-endian length, A0, a four-byte little-endian block
     * index, two zero bytes, then the payload. The length counts the 7 bytes after the length
     * field plus the payload: 4096 bytes gives 4103, sent as 0x07 0x10.
     */
    private void upFirmware_write_bin(byte[] input, int num, int lba) {
        int lens;
        byte[] cmd = new byte[11 + num];
        byte[] sendbuffer = new byte[num];
        cmd[0] = 0x1F;
        cmd[1] = 0x4E;
        lens = 7 + num;
        cmd[2] = (byte) (lens % 256);
        cmd[3] = (byte) (lens / 256);
        cmd[4] = (byte) 0xA0;
        cmd[5] = (byte) (lba & 0xff);
        cmd[6] = (byte) ((lba >> 8) & 0xff);
        cmd[7] = (byte) ((lba >> 16) & 0xff);
        cmd[8] = (byte) ((lba >> 24) & 0xff);
        cmd[9] = 0x00;
        cmd[10] = 0x00;
        System.arraycopy(input, 0, cmd, 11, num);
        mClient.send(cmd, false);
    }

    /**
     * Crops the width to 384 px and the height to 98.5% of the original, so 1000 rows become 985.
     * It then sends the image in 40-row bands. Each band goes run-length encoded when that is
     * shorter than the raw bits, and as raw bits otherwise.
     */
    public boolean printBitmapBNB(Bitmap inputImage, int density) {
        try {
            int w = inputImage.getWidth();
            if (w > 384) {
                w = 384;
            }
            float ratio = 0.985f;
            Bitmap sent = Bitmap.createBitmap(inputImage, 0, 0, w, (int) (inputImage.getHeight() * ratio));
            int height = sent.getHeight();

            byte[] cmd = String.format("" + height + "", density).getBytes("");
            sendData(cmd);
            int k, i, j;
            int n, x = 0, y, c;
            // wm is bytes per row, so 203 px gives 26 bytes and 208 padded pixels.
            int wm = (sent.getWidth() + 7) / 8;
            int ww = wm * 8;//获取字节宽度而不是像素宽度，以免图片宽度对不齐
            int bl = 40;
            byte[] sendDatas = new byte[bl * wm];
            byte[] sendDatas1 = new byte[bl * wm];

            for (k = 0; k < (height + bl - 1) / bl; k++) {
                x = k * bl;
                // The last band may be short: 985 rows give 25 bands, and band 24 starts at row
                // 960 with 25 rows.
                y = ((x + bl) >= sent.getHeight()) ? (sent.getHeight() - x) : bl;
                // Pixels that pad the band width stay transparent, so isBlack reads them as white.
                Bitmap bitmap = bitmap_converter(sent, y, -x);
                for (j = 0; j < bl * wm; j++) {
                    sendDatas[j] = (byte) 0;
                    sendDatas1[j] = (byte) 0;
                }
                boolean firststatus = isBlack(bitmap.getPixel(0, 0));
                n = 0;
                c = 0;
                // 行程压缩数据未超过原始点阵长度时为 true
                boolean ok = true;
                for (i = 0; i < ww * bitmap.getHeight(); i++) {
                    boolean isblack = isBlack(bitmap.getPixel(i % ww, (i / ww)));
                    if (isblack) {
                        sendDatas[i / 8] |= 0x80 >> (i % 8);
                    }
                    if (ok) {
                        // c counts the current run. The run is flushed when the colour changes or
                        // at the last pixel.
                        if (isblack == firststatus && (i + 1) != (ww * bitmap.getHeight())) {
                            ++c;
                            continue;
                        }
                        if ((i + 1) == (ww * bitmap.getHeight())) {
                            ++c;
                        }
                        // A run byte holds the colour in its high bit and up to 127 pixels in its
                        // low bits. A black run of 300 pixels becomes 0xFF, 0xFF, 0xAE (127 + 127
                        // + 46).
                        do {
                            if (firststatus) sendDatas1[n] |= 0x80;
                            if (c > 0x7f) {
                                sendDatas1[n] |= 0x7f;
                                n++;
                                c = c - 127;
                            } else {
                                sendDatas1[n] |= c;
                                n++;
                                c = 0;
                            }
                            // Once the encoded output reaches the raw band size, compression is
                            // abandoned for this band.
                            if (n >= wm * y) {
                                ok = false;
                                break;
                            }
                        } while (c > 0);
                        firststatus = isblack;
                        c = 1;
                    }
                }

                // Compressed bands send n bytes and raw bands send wm * y bytes. Each is preceded
                // by a 0x20 byte and followed by a 10 ms pause.
                if (ok) {
                    mClient.send(String.format("", "", wm, y, n, 0, x).getBytes(""), false);
                    sendByte((byte) 0x20);
                    sendData(sendDatas1, n);
                    Thread.sleep(10);
                } else {
                    mClient.send(String.format("", wm, y, 0, x).getBytes(""), false);
                    sendByte((byte) 0x20);
                    sendData(sendDatas, wm * y);
                    Thread.sleep(10);
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            // After the last band, the FORM and PRINT lines are sent.
            sendData(String.format("FORM\r\n").getBytes(""));
            sendData(String.format("PRINT\r\n").getBytes(""));
            return true;
        } catch (UnsupportedEncodingException e) {
            // Only an encoding failure returns false; an interrupted sleep is logged and still
            // returns true.
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Draws the source shifted up by -offset pixels, so the band holds source rows from -offset to
     * -offset + height. The width is rounded up to a multiple of 8.
     */
    private Bitmap bitmap_converter(Bitmap srcMap, int height, int offset) {
        Bitmap destMap = Bitmap.createBitmap((srcMap.getWidth() + 7) / 8 * 8, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destMap);
        canvas.drawBitmap(srcMap, 0, offset, null);
        return destMap;
    }

    /**
     * A pixel is black when alpha is above 127 and the RGB mean is below 128. Grey 0xFF7F7F7F is
     * black, 0xFF808080 is not, and fully transparent pixels never are.
     */
    public boolean isBlack(int pixel) {
        int a = Color.alpha(pixel);
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);

        int average = (r + g + b) / 3;
        if (a > 127 && average < 128) {
            return true;
        } else {
            return false;
        }
    }


    private void setConcentration(int N) {
        byte[] cmd;
        byte c;
        // A density outside 1 to 5 falls back to 5.
        if (N <= 5 && N >= 1) {
            c = (byte) N;
        } else {
            c = (byte) 5;
        }
        cmd = new byte[]{};
        mClient.send(cmd, false);
    }

    private void setLabelType(int type) {
        byte[] cmd = new byte[]{};
        mClient.send(cmd, false);
    }

    private void sendByte(byte b) {
        byte[] sendbytes = new byte[1];
        sendbytes[0] = b;
        mClient.send(sendbytes, false);
    }

    private void sendData(byte[] sendbytes) {
        mClient.send(sendbytes, false);
    }

    /**
     * Sends the first size bytes as a new array; size must not exceed sendbytes.length.
     */
    private void sendData(byte[] sendbytes, int size) {
        int i = 0;
        byte[] sendByte = new byte[size];
        for (i = 0; i < size; i++) {
            sendByte[i] = sendbytes[i];
        }
        mClient.send(sendByte, false);
    }

    /**
     * Receives the eight hex digits taken from bytes 2 to 5 of an RFID reply.
     */
    public interface OnReadRFID {
        void read(String rfid);
    }

    public interface OnDeviceStateListener {
        void read(PrinterState printerState);
    }

    public interface OnReadDeviceDetailListener {
        void read(DeviceDetailsBean detail);
    }

    /**
     * Status frames are delivered to onPrintingState after the state listener is called.
     */
    public interface PrintListener {
        void onPrintingState(PrinterState printerState);

        void onProgress(int currentPage, int totalNum, int percent);

        void onCompleted();
    }

    /**
     * failed is also called directly by openPrinter when connect returns false.
     */
    public interface ConnectListener {
        void success();

        void failed();

        void closed();
    }

    public int getSleepState() {
        return sleepState;
    }

    /**
     * A non-zero value stops sendBitmap from sending the wake frame.
     */
    public void setSleepState(int sleepState) {
        this.sleepState = sleepState;
    }


    private boolean isBlack1(int pixel) {
        int Alpha = (pixel & 0xff000000) >> 24;
        int R = (pixel & 0x00ff0000) >> 16;
        int G = (pixel & 0x0000ff00) >> 8;
        int result = 0;
        result = (66 * Alpha + 129 * R + 25 * G + 128 >> 8) + 16;
        if (result < 0) result = 0;
        if (result > 255) result = 255;
        byte r = (byte) result;
        if (r > 0) {
            return true;
        } else {
            return false;
        }
    }
}
