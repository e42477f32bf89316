// Stand-in for the jiazi printer SDK's CPrinterSdk (its device layer is not in the tree and no registry serves
// it): no such printer can be had, so this stand-in printer accepts a connection, keeps the settings sent to it
// and answers the reads from them through oCallback (on the main thread), and keeps the printed bitmaps and
// print commands in PRINTED and COMMANDS, where a test can read them.
package com.galmezo.jiaziisdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A print needs Connect with a non-empty address, then Vtr_SetBitmap, then Tspl_Print. Tspl_Print
 * records the bitmap and then clears it, so each bitmap prints once, and either step without a
 * connection returns VTR_SDK_ERROR_ACK. The setters store their values even when not connected.
 * Reads and Disconnect post their answer to the main looper, and nothing is delivered when not
 * connected or when oCallback is null at delivery.
 */
public class CPrinterSdk {

    public interface Interface {
        void ConnectStatus_String(String s);

        void DeviceDisconnected();

        void Vtr_FirmwareOverTheAir_String(String s);

        void Vtr_GetBatteryStatus(int i);

        void Vtr_GetBluetoothMac(String s);

        void Vtr_GetBluetoothName(String s);

        void Vtr_GetBuzzer_String(String s);

        void Vtr_GetCache(int i);

        void Vtr_GetDensity(int i);

        void Vtr_GetDpi(int i);

        void Vtr_GetInformation_String(String s);

        void Vtr_GetModel(String s);

        void Vtr_GetNfcLabel_String(String s);

        void Vtr_GetPaperType_String(String s);

        void Vtr_GetPowerDownTime(int i);

        void Vtr_GetPrintMileage(int i);

        void Vtr_GetPrintStatus(int i);

        void Vtr_GetSaveBitmapId_String(String s);

        void Vtr_GetSn(String s);

        void Vtr_GetStatus_String(String s);

        void Vtr_GetVersion(String s);

        void Vtr_GetWifiConfig_String(String s);

        void Vtr_SetWifiConfig_String(String s);
    }

    public static Interface oCallback;

    public static final List<Bitmap> PRINTED = new CopyOnWriteArrayList<>();
    public static final List<String> COMMANDS = new CopyOnWriteArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String address;
    private String paperType = "标签纸";
    private int density;
    private int powerDownTime;
    private Bitmap bitmap;

    public void Init() {
        address = null;
    }

    public int Connect(String address) {
        if (address == null || address.isEmpty()) return VtrSdkConst.VTR_SDK_ERROR_ACK;
        this.address = address;
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    public void Disconnect() {
        if (address == null) return;
        address = null;
        handler.post(() -> {
            if (oCallback != null) oCallback.DeviceDisconnected();
        });
    }

    public int Vtr_SetBitmap(Bitmap bitmap, int x, int y, boolean dither, boolean compress) {
        if (address == null) return VtrSdkConst.VTR_SDK_ERROR_ACK;
        if (bitmap == null) return VtrSdkConst.VTR_SDK_ERROR_BITMAP_IS_NULL;
        this.bitmap = bitmap;
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    public int Tspl_Print(int width, int copies) {
        if (address == null || bitmap == null) return VtrSdkConst.VTR_SDK_ERROR_ACK;
        PRINTED.add(bitmap);
        COMMANDS.add("PRINT " + width + "," + copies);
        bitmap = null;
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    public int Vtr_SetFeedLine(int lines) {
        if (address == null) return VtrSdkConst.VTR_SDK_ERROR_ACK;
        COMMANDS.add("FEED " + lines);
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    public int Vtr_SetPaperType_String(String type) {
        paperType = type;
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    public int Vtr_SetDensity(int value) {
        density = value;
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    public int Vtr_SetPowerDownTime(int minutes) {
        powerDownTime = minutes;
        return VtrSdkConst.VTR_SDK_ERROR_OK;
    }

    /** Answers "name|mac|power-down minutes|battery|version|serial" through oCallback. */
    public void Vtr_GetInformation_String() {
        if (address == null) return;
        String info = "CPrinter|" + address + "|" + powerDownTime + "|100|stand-in|" + address.replace(":", "");
        handler.post(() -> {
            if (oCallback != null) oCallback.Vtr_GetInformation_String(info);
        });
    }

    public void Vtr_GetPaperType_String() {
        if (address == null) return;
        String type = paperType;
        handler.post(() -> {
            if (oCallback != null) oCallback.Vtr_GetPaperType_String(type);
        });
    }
}
