// Stand-in for the DothanTech LPAPI printer SDK (not served by any registry): no DothanTech printer can be had, so
// this stand-in printer accepts any address, and keeps every drawing command of a job (one text line per call)
// and every printed bitmap where a test can read them (JOBS, BITMAPS); it reports states and print results
// through the Callback as the SDK does, on the main thread.
package com.dothantech.lpapi;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dothantech.printer.IDzPrinter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LPAPI {

    public interface Callback {
        void onStateChange(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterState state);

        void onProgressInfo(IDzPrinter.ProgressInfo info, Object addiInfo);

        void onPrinterDiscovery(IDzPrinter.PrinterAddress address, IDzPrinter.PrinterInfo info);

        void onPrintProgress(IDzPrinter.PrinterAddress address, Object printData, IDzPrinter.PrintProgress progress, Object addiInfo);
    }

    public static class Factory {
        public static LPAPI createInstance(Callback callback) {
            return new LPAPI(callback);
        }
    }

    /** The committed jobs: each one the list of its drawing commands. */
    public static final List<List<String>> JOBS = new CopyOnWriteArrayList<>();
    /** The bitmaps printed with printBitmap. */
    public static final List<Bitmap> BITMAPS = new CopyOnWriteArrayList<>();

    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * This info never changes when a printer is opened, so its DPI stays at the 203 set in
     * IDzPrinter, whereas the SDK reports the opened printer's own values.
     */
    private final IDzPrinter.PrinterInfo printerInfo = new IDzPrinter.PrinterInfo();
    private IDzPrinter.PrinterState state = IDzPrinter.PrinterState.Disconnected;
    private IDzPrinter.PrinterAddress address;
    private List<String> job;

    private LPAPI(Callback callback) {
        this.callback = callback;
    }

    public IDzPrinter.PrinterState getPrinterState() {
        return state;
    }

    public IDzPrinter.PrinterInfo getPrinterInfo() {
        return printerInfo;
    }

    public boolean openPrinterByAddress(IDzPrinter.PrinterAddress printerAddress) {
        if (printerAddress == null) return false;
        address = printerAddress;
        // Both states are set at once, with their callbacks posted in this order, whereas the SDK
        // reports Connected only once the Bluetooth link is actually made.
        setState(IDzPrinter.PrinterState.Connecting);
        setState(IDzPrinter.PrinterState.Connected);
        return true;
    }

    public boolean isPrinterOpened() {
        return state != IDzPrinter.PrinterState.Disconnected && state != IDzPrinter.PrinterState.Connecting;
    }

    public void closePrinter() {
        setState(IDzPrinter.PrinterState.Disconnected);
    }

    private void setState(IDzPrinter.PrinterState newState) {
        state = newState;
        IDzPrinter.PrinterAddress a = address;
        handler.post(() -> callback.onStateChange(a, newState));
    }

    public boolean startJob(double width, double height, int orientation) {
        job = new ArrayList<>();
        job.add("startJob " + width + " " + height + " " + orientation);
        return true;
    }

    public boolean commitJob() {
        if (job == null || !isPrinterOpened()) {
            report(IDzPrinter.PrintProgress.Failed, job);
            return false;
        }
        JOBS.add(job);
        report(IDzPrinter.PrintProgress.Success, job);
        job = null;
        return true;
    }

    /** Commits as commitJob does; like printBitmap, this stand-in printer takes the print settings as given. */
    public boolean commitJobWithParam(Bundle printParam) {
        return commitJob();
    }

    private void add(String command) {
        if (job != null) job.add(command);
    }

    public void setItemOrientation(int orientation) {
        add("setItemOrientation " + orientation);
    }

    public boolean drawText(String text, double x, double y, double width, double height, double fontHeight) {
        add("drawText " + text + " " + x + " " + y + " " + width + " " + height + " " + fontHeight);
        return job != null;
    }

    public boolean draw1DBarcode(String text, double x, double y, double width, double height, double textHeight, int type) {
        add("draw1DBarcode " + text + " " + x + " " + y + " " + width + " " + height + " " + textHeight + " " + type);
        return job != null;
    }

    public boolean draw2DQRCode(String text, double x, double y, double width) {
        add("draw2DQRCode " + text + " " + x + " " + y + " " + width);
        return job != null;
    }

    public boolean drawBitmap(Bitmap bitmap, double x, double y, double width, double height) {
        add("drawBitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + " " + x + " " + y + " " + width + " " + height);
        return job != null;
    }

    public boolean drawDashLine(double x1, double y1, double x2, double y2, double lineWidth, double[] dashLen, int dashCount) {
        add("drawDashLine " + x1 + " " + y1 + " " + x2 + " " + y2 + " " + lineWidth + " " + Arrays.toString(dashLen) + " " + dashCount);
        return job != null;
    }

    public boolean printBitmap(Bitmap bitmap, Bundle printParam) {
        if (bitmap == null || !isPrinterOpened()) {
            report(IDzPrinter.PrintProgress.Failed, bitmap);
            return false;
        }
        BITMAPS.add(bitmap);
        report(IDzPrinter.PrintProgress.Success, bitmap);
        return true;
    }

    private void report(IDzPrinter.PrintProgress progress, Object data) {
        IDzPrinter.PrinterAddress a = address;
        handler.post(() -> callback.onPrintProgress(a, data, progress, null));
    }
}
