/*
 * Puts a Bluetooth printer behind one object. Connection, listener, RFID, device-detail and file
 * calls go straight to a PuQuPrintOld built from the given Context. Layout calls build a page on a
 * single PuQuCanvas. A print job runs in this order: startJob, then any add and style calls, then
 * printJob. printJob turns the canvas into a bitmap and sends it through the same printBitmap call
 * used for direct printing. Direct print calls ignore whatever is on the canvas.
 */
package com.solnevo.sdk.old;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Bitmap;

import com.solnevo.sdk.Base.PuQuCanvas;
import com.solnevo.sdk.Bean.DeviceDetailsBean;

import java.io.File;

public class PuQuPrintManagerOld {
    private PuQuPrintOld puquPrintOld;
    /**
     * One canvas is reused for every job of this manager. startJob passes it a new alignment and
     * size, and nothing in this class resets it after printJob.
     */
    private PuQuCanvas puquCanvas = new PuQuCanvas();

    public PuQuPrintManagerOld(Context context) {
        puquPrintOld = new PuQuPrintOld(context);
    }

    public BluetoothAdapter getBluetoothAdapter() {
        return puquPrintOld.getBluetoothAdapter();
    }

    public void openPrinter(String address) {
        puquPrintOld.openPrinter(address);
    }

    public void closePrinter() {
        puquPrintOld.closePrinter();
    }

    public boolean isConnected() {
        return puquPrintOld.isConnected();
    }

    public String getAddress() {
        return puquPrintOld.getAddress();
    }

    public int printBitmap(Bitmap bitmap) {
        return puquPrintOld.printBitmap(bitmap);
    }

    /**
     * The flag is inverted for the printer call: true sends 0 and false sends 1.
     */
    public void setSleepState(boolean isSleep) {
        puquPrintOld.setSleepState(isSleep ? 0 : 1);
    }

    /**
     * Each callback is registered on the printer object itself, and this manager keeps no
     * reference to it.
     */
    public void setOnReadRFID(PuQuPrintOld.OnReadRFID onReadRFID) {
        puquPrintOld.setOnReadRFID(onReadRFID);
    }

    public void setDeviceStateListener(PuQuPrintOld.OnDeviceStateListener onDeviceStateListener) {
        puquPrintOld.setDeviceStateListener(onDeviceStateListener);
    }

    public void setDeviceDetailListener(PuQuPrintOld.OnReadDeviceDetailListener onReadDeviceDetailListener) {
        puquPrintOld.setDeviceDetailListener(onReadDeviceDetailListener);
    }

    /**
     * Checks the connection first, so a call while disconnected never reaches the printer object
     * and does nothing.
     */
    public void cancelPrint() {
        if (puquPrintOld.isConnected()) {
            puquPrintOld.cancelPrint();
        }
    }

    public void setPrintListener(PuQuPrintOld.PrintListener printListener) {
        puquPrintOld.setPrintListener(printListener);
    }

    public void setConnectListener(PuQuPrintOld.ConnectListener connectListener) {
        puquPrintOld.setConnectListener(connectListener);
    }

    public void readRFID() {
        puquPrintOld.readRFID();
    }

    public void readDeviceDetails() {
        puquPrintOld.readDeviceDetails();
    }

    public void readDeviceState() {
        puquPrintOld.readDeviceState();
    }

    public void setDeviceDetails(DeviceDetailsBean deviceDetails, boolean isChangeBitmapToImage) {
        puquPrintOld.setDeviceDetails(deviceDetails, isChangeBitmapToImage);
    }

    /**
     * Starts a job by handing align and sizeCanvas to initPuQuCanvas. The add and style calls that
     * follow write into that canvas.
     */
    public void startJob(int align, int sizeCanvas) {
        this.puquCanvas.initPuQuCanvas(align, sizeCanvas);
    }

    /**
     * Ends a job. completePuQuCanvas renders the collected content to a Bitmap, printBitmap sends
     * it, and the printer object's int result is returned unchanged.
     */
    public int printJob() {
        return this.puquPrintOld.printBitmap(this.puquCanvas.completePuQuCanvas());
    }

    public void addText(String str, int align, float textSize, float lineSpace, float width, float height, int gray, boolean isBold, boolean isItalic, boolean isUnderline, boolean isQT) {
        this.puquCanvas.addText(str, align, textSize, lineSpace, width, height, gray, isBold, isItalic, isUnderline, isQT);
    }

    /**
     * Short overload that passes only the text and none of the styling arguments of the long form.
     */
    public void addText(String str) {
        this.puquCanvas.addText(str);
    }

    public void addImage(Bitmap bitmap, int scale, int smallMode, float yGap, float height, float multiple, int mode) {
        this.puquCanvas.addImage(bitmap, scale, smallMode, yGap, height, multiple, mode);
    }

    public void addImage(Bitmap bitmap, int scale, int smallMode) {
        this.puquCanvas.addImage(bitmap, scale, smallMode);
    }

    // marginX is not forwarded to the canvas.
    public void addBarCode(String data, int width, int height, float quietZone, float font, int align, float size, float lineSpace, int marginX, int marginY, boolean isRightNumber, boolean isBold, boolean isItalic, boolean isUnderline) {
        this.puquCanvas.addBarCode(data, width, height, quietZone, font, align, size, lineSpace, marginY, isRightNumber, isBold, isItalic, isUnderline);
    }

    public void addBarCode(String data, int type, int hri) {
        this.puquCanvas.addBarCode(data, type, hri);
    }

    public void addQrCode(String data, int height, float size, float lineSpace, float marginX, int marginY) {
        // height fills both the second and the third argument of the canvas call, so one number
        // sets both.
        this.puquCanvas.addQrCode(data, height, height, size, lineSpace, marginX, marginY);
    }

    public void addQrCode(String data, int rightNumber) {
        this.puquCanvas.addQrCode(data, rightNumber);
    }

    public void addBlank(int blank) {
        this.puquCanvas.addBlank(blank);
    }

    public void setLeft(int lineSpace) {
        this.puquCanvas.setLeft(lineSpace);
    }

    /**
     * getPosition and setPosition work on the canvas's float position, so a caller can read where
     * the layout stands and move it between add calls.
     */
    public float getPosition() {
        return this.puquCanvas.getPosition();
    }

    public void setPosition(float layout) {
        this.puquCanvas.setPosition(layout);
    }

    /**
     * The style setters from here down change canvas settings only and never touch the printer
     * object.
     */
    public void setFontSize(float fontSize) {
        this.puquCanvas.setFontSize(fontSize);
    }

    public void setAlignment(int layout) {
        this.puquCanvas.setAlignment(layout);
    }

    public void setBold(boolean bold) {
        this.puquCanvas.setBold(bold);
    }

    public void setItalic(boolean italic) {
        this.puquCanvas.setItalic(italic);
    }

    public void setUnderLine(boolean underLine) {
        this.puquCanvas.setUnderLine(underLine);
    }

    public void setDeleteline(boolean deleteline) {
        this.puquCanvas.setDeleteline(deleteline);
    }

    public void setColorSize(int colorSize) {
        this.puquCanvas.setColorSize(colorSize);
    }

    public void setCoding(int coding) {
        this.puquCanvas.setCoding(coding);
    }

    public void setLocation(int location) {
        this.puquCanvas.setLocation(location);
    }

    public void setCorrectLevel(int correctLevel) {
        this.puquCanvas.setCorrectLevel(correctLevel);
    }

    /**
     * printBitmapOld and printBitmapBNB bypass the canvas and hand the bitmap straight to the
     * printer object. The BNB form also takes a rotation and returns a boolean instead of an int.
     */
    public int printBitmapOld(Bitmap bitmap) {
        return this.puquPrintOld.printBitmapOld(bitmap);
    }

    public boolean printBitmapBNB(Bitmap bitmap, int rotation) {
        return this.puquPrintOld.printBitmapBNB(bitmap, rotation);
    }

    /**
     * Sends the file through the printer object. The listener for this process is set with
     * setOnUpDataLoad on that same object.
     */
    public void upData(File file) {
        this.puquPrintOld.upData(file);
    }

    public void setOnUpDataLoad(PuQuPrintOld.OnUpDataLoad onUpDataLoad) {
        this.puquPrintOld.setOnUpDataLoad(onUpDataLoad);
    }
}
