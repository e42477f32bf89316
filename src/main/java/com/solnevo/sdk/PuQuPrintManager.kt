/*
 * Wraps a Bluetooth label printer behind one facade that splits work between two delegates: a
 * PuQuCanvas that composes a page and a PuQuPrintLiteV2 that holds the connection, listeners and
 * device settings. Calls such as startJob, the add methods and the style setters go to the canvas,
 * while connection, listener, read and setting calls go to the printer. printJob joins the two
 * paths by turning the finished canvas into a bitmap and handing it to the printer. The suspending
 * print calls are wrapped in runBlocking, so those methods block the calling thread until the
 * printer delegate returns.
 */
package com.solnevo.sdk

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap

import com.solnevo.sdk.Base.PuQuCanvas
import com.solnevo.sdk.Base.PuQuPrint
import com.solnevo.sdk.Bean.DeviceDetailsBean
import com.solnevo.sdk.printpipeline.v2lite.PuQuPrintLiteV2

import kotlinx.coroutines.runBlocking

/**
 * encapsulate bluetooth printing
 */
class PuQuPrintManager(context: Context) {
    /**
     * One canvas per manager, shared by startJob, every add and set method, the position property
     * and printJob.
     */
    private val puquCanvas = PuQuCanvas()
    /**
     * One printer delegate per manager, built from the given Context; connection state, listeners
     * and settings are kept in the delegate rather than in this class.
     */
    private val puquPrint =PuQuPrintLiteV2(context)

    /**
     * Computed on each read from the printer delegate and not cached, so it follows the delegate's
     * current state; address and isConnected below work the same way.
     */
    val bluetoothAdapter: BluetoothAdapter?
        get() = puquPrint.getBluetoothAdapter()
    val address: String?
        get() = puquPrint.address
    val isConnected: Boolean
        get() = puquPrint.isConnected()
    /**
     * Read from the canvas; setPosition writes to the same canvas.
     */
    val position: Float
        get() = puquCanvas.position

    /** Connect to the printer */
    fun openPrinter(address: String) {
        // The single-argument form always uses ConnectType.AUTO; use the two-argument overload to
        // choose a connection type.
        puquPrint.openPrinter(address, ConnectType.AUTO)
    }

    fun openPrinter(address: String, connectType: ConnectType) {
        puquPrint.openPrinter(address, connectType)
    }

    fun closePrinter() {
        puquPrint.closePrinter()
    }

    /**
     * runBlocking waits for the suspending print to finish and returns its Int result, so a call
     * on the main thread stalls it for the whole transfer.
     */
    fun printBitmap(printPhoto: Bitmap): Int = runBlocking {
        puquPrint.printBitmap(printPhoto)
    }

    /**
     * End the print job
     */
    @Throws(InterruptedException::class)
    fun printEnd() {
        // Blocks until printEnd completes; if the waiting thread is interrupted, runBlocking
        // surfaces that as the declared InterruptedException.
        runBlocking {
            puquPrint.printEnd()
        }
    }

    /**
     * Set sleep state
     */
    fun setSleepState(sleepState: Boolean) {
        // The flag is inverted into the delegate's integer field: setSleepState(true) stores 0 and
        // setSleepState(false) stores 1.
        puquPrint.sleepState = if (sleepState) 0 else 1
    }

    /**
     * Set card reading listener
     */
    fun setOnReadRFID(onReadRFID: PuQuPrint.OnReadRFID?) {
        puquPrint.onReadRFID = onReadRFID
    }

    /**
     * Set device status listener
     */
    fun setDeviceStateListener(listener: PuQuPrint.OnDeviceStateListener?) {
        puquPrint.deviceStateListener = listener
    }

    fun setDeviceDetailListener(listener: PuQuPrint.OnReadDeviceDetailListener?) {
        puquPrint.deviceDetailListener = listener
    }

    /**
     * Cancel print, only while connected
     */
    fun cancelPrint() {
        // Without a connection the call is dropped without any error, so nothing reaches the
        // delegate.
        if (puquPrint.isConnected()) {
            puquPrint.cancelPrint()
        }
    }

    /**
     * Set print listener
     */
    fun setPrintListener(printListener: PuQuPrint.PrintListener?) {
        puquPrint.printListener = printListener
    }

    /**
     * Set bluetooth connection status listener
     */
    fun setConnectListener(connectListener: PuQuPrint.ConnectListener?) {
        puquPrint.connectListener = connectListener
    }

    /**
     * Read card
     */
    fun readRFID() {
        puquPrint.readRFID()
    }

    /**
     * Read device details
     */
    fun readDeviceDetails() {
        puquPrint.readDeviceDetails()
    }

    /**
     * Read device status
     */
    fun readDeviceState() {
        puquPrint.readDeviceState()
    }

    /** Set device settings */
    fun setDeviceDetails(deviceDetails: DeviceDetailsBean, isTemporary:Boolean = false) {
        // isTemporary defaults to false here, so a call with only a bean is sent as a
        // non-temporary setting.
        puquPrint.setDeviceDetails(deviceDetails,isTemporary)
    }

    /**
     * Set device settings
     *
     * @param darkness       concentration
     * @param speed          speed
     * @param paperType      type of paper
     * @param paperFeed      paper feed
     * @param close          off
     * @param language       language
     * @param sound          prompt tone
     * @param isTemporary    Is it temporary concentration and speed
     */
    fun setDeviceDetails(
        darkness: Int? = null,
        speed: Int? = null,
        paperType: Int? = null,
        paperFeed: Int? = null,
        close: Int? = null,
        language: Int? = null,
        sound: Int? = null,
        isTemporary:Boolean
    ) {
        // Each nullable parameter defaults to null, so callers can pass only the fields they want
        // to change; isTemporary has no default and must always be given.
        puquPrint.setDeviceDetails(darkness, speed, paperType, paperFeed, close, language, sound,isTemporary)
    }

    /** Set the concentration*/
    fun setDarkness(darkness: Int) {
        // This and each single-field setter below names one setting plus isTemporary and leaves
        // every other argument of the delegate's setDeviceDetails at its own default; the
        // one-argument forms always send isTemporary = false.
        puquPrint.setDeviceDetails(darkness = darkness, isTemporary = false)
    }

    /** Set the concentration，isTemporary：Whether it is a temporary concentration*/
    fun setDarkness(darkness: Int, isTemporary:Boolean) {
        // Same as the overload above, but the caller chooses isTemporary, which the parameter docs
        // describe as temporary concentration and speed.
        puquPrint.setDeviceDetails(darkness = darkness, isTemporary = isTemporary)
    }

    /** Set the speed*/
    fun setSpeed(speed: Int) {
        puquPrint.setDeviceDetails(speed = speed,isTemporary = false)
    }

    /** Set the speed，isTemporary：Whether it is a temporary speed*/
    fun setSpeed(speed: Int, isTemporary:Boolean) {
        puquPrint.setDeviceDetails(speed = speed, isTemporary = isTemporary)
    }

    /** Set paper type*/
    fun setPaperType(paperType: Int) {
        puquPrint.setDeviceDetails(paperType = paperType,isTemporary = false)
    }

    /** Set paper type*/
    fun setPaperType(paperType: Int, isTemporary:Boolean) {
        puquPrint.setDeviceDetails(paperType = paperType , isTemporary = isTemporary)
    }

    /** Set paper feed*/
    fun setPaperFeed(paperFeed: Int) {
        puquPrint.setDeviceDetails(paperFeed = paperFeed,isTemporary = false)
    }

    /** Set paper feed*/
    fun setPaperFeed(paperFeed: Int, isTemporary:Boolean) {
        puquPrint.setDeviceDetails(paperFeed = paperFeed , isTemporary = isTemporary)
    }

    /** Set close*/
    fun setClose(close: Int) {
        puquPrint.setDeviceDetails(close = close,isTemporary = false)
    }

    /** Set close*/
    fun setClose(close: Int, isTemporary:Boolean) {
        puquPrint.setDeviceDetails(close = close, isTemporary = isTemporary)
    }

    /** Set language*/
    fun setLanguage(language: Int) {
        puquPrint.setDeviceDetails(language = language,isTemporary = false)
    }

    /** Set language*/
    fun setLanguage(language: Int, isTemporary:Boolean) {
        puquPrint.setDeviceDetails(language = language , isTemporary = isTemporary)
    }

    /** Set sound*/
    fun setSound(sound: Int) {
        puquPrint.setDeviceDetails(sound = sound,isTemporary = false)
    }

    /** Set sound*/
    fun setSound(sound: Int, isTemporary:Boolean) {
        puquPrint.setDeviceDetails(sound = sound , isTemporary = isTemporary)
    }

    /**
     * Resource release*/
    fun release() {
        // Only the printer delegate is released; the canvas is not touched.
        puquPrint.release()
    }

    // Start a new canvas
    fun startJob(width: Int, height: Int) {
        // Sets up the canvas at the given width and height; printJob later completes this same
        // canvas.
        puquCanvas.initPuQuCanvas(width, height)
    }

    @Throws(InterruptedException::class)
    fun printJob(): Int = runBlocking {
        // Completing the canvas yields the bitmap that is sent next within the same blocking
        // block, so the method returns the delegate's printBitmap result.
        val bitmap = puquCanvas.completePuQuCanvas()
        puquPrint.printBitmap(bitmap)
    }



    /**
     * The full form sets width, position, font size, rotation, alignment and text style in one
     * call.
     */
    fun addText(
        text: String,
        w: Int,
        x: Float,
        y: Float,
        fontSize: Float,
        rotation: Float,
        alignment: Int,
        isBold: Boolean,
        isItalic: Boolean,
        isUnderLine: Boolean,
        isDeleteline: Boolean
    ) {
        puquCanvas.addText(text, w, x, y, fontSize, rotation, alignment, isBold, isItalic, isUnderLine, isDeleteline)
    }


    /**
     * Only the text is passed, so layout and style are left to the canvas's own one-argument
     * overload.
     */
    fun addText(text: String) {
        puquCanvas.addText(text)
    }

    /**
     * colorSize is forwarded with the image; setColorSize below sets it on the canvas separately.
     */
    fun addImage(bitmap: Bitmap, w: Int, h: Int, x: Float, y: Float, rotation: Float, colorSize: Int) {
        puquCanvas.addImage(bitmap, w, h, x, y, rotation, colorSize)
    }

    /**
     * Only the image and its size are given; position, rotation and colorSize are left to the
     * canvas.
     */
    fun addImage(bitmap: Bitmap, w: Int, h: Int) {
        puquCanvas.addImage(bitmap, w, h)
    }

    fun addBarCode(
        text: String,
        w: Int,
        h: Int,
        x: Float,
        y: Float,
        coding: Int,
        fontSize: Float,
        rotation: Float,
        alignment: Int,
        location: Int,
        isBold: Boolean,
        isItalic: Boolean,
        isUnderLine: Boolean,
        isDeleteline: Boolean
    ) {
        puquCanvas.addBarCode(text, w, h, x, y, coding, fontSize, rotation, location, isBold, isItalic, isUnderLine, isDeleteline)
    }

    /**
     * The short form passes only the text and the box size; coding, position and style are left to
     * the canvas.
     */
    fun addBarCode(text: String, w: Int, h: Int) {
        puquCanvas.addBarCode(text, w, h)
    }


    // addQrCode
    fun addQrCode(text: String, w: Int, x: Float, y: Float, rotation: Float, correctLevel: Int) {
        // w is passed twice, as width and height, so the QR code area is square; for example w =
        // 200 gives a 200 by 200 area.
        puquCanvas.addQrCode(text, w, w, x, y, rotation, correctLevel)
    }

    /**
     * The short form passes only text and size; position, rotation and correctLevel are left to
     * the canvas.
     */
    fun addQrCode(text: String, w: Int) {
        puquCanvas.addQrCode(text, w)
    }

    /**
     * Forwards the blank height h to the canvas; nothing is sent to the printer.
     */
    fun addBlank(h: Int) {
        puquCanvas.addBlank(h)
    }

    /**
     * This setter and all the setters after it change only canvas state and send nothing to the
     * printer until printJob runs.
     */
    fun setLeft(left: Int) {
        puquCanvas.setLeft(left)
    }
    fun setPosition(p: Float) {
        puquCanvas.setPosition(p)
    }
    fun setFontSize(fontSize: Float) {
        puquCanvas.setFontSize(fontSize)
    }

    fun setAlignment(alignment: Int) {
        puquCanvas.setAlignment(alignment)
    }

    fun setBold(bold: Boolean) {
        puquCanvas.setBold(bold)
    }

    fun setItalic(italic: Boolean) {
        puquCanvas.setItalic(italic)
    }

    fun setUnderLine(underLine: Boolean) {
        puquCanvas.setUnderLine(underLine)
    }
    fun setDeleteline(deleteline: Boolean) {
        puquCanvas.setDeleteline(deleteline)
    }

    fun setColorSize(colorSize: Int) {
        puquCanvas.setColorSize(colorSize)
    }

    fun setCoding(coding: Int) {
        puquCanvas.setCoding(coding)
    }

    fun setLocation(location: Int) {
        puquCanvas.setLocation(location)
    }

    /**
     * Sets the canvas value that the full addQrCode form otherwise passes directly as
     * correctLevel.
     */
    fun setCorrectLevel(correctLevel: Int) {
        puquCanvas.setCorrectLevel(correctLevel)
    }


}
