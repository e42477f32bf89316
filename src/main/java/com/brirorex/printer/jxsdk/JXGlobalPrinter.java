/*
 * Wraps a JXInterfaceAPI connection in a printer front end whose mode, line or page, is fixed when
 * the object is built. Each mode-specific method first checks the mode and throws if it does not
 * match. It then hands the work to the matching command helper as a task on JXExecutors.printer()
 * and calls get(), so the caller receives the helper's result. Font setters instead write static
 * fields of GlobalUtil.GlobalTextWriter, which every instance shares. Configuration, status and
 * self-check calls go through a third helper in either mode, and failures inside each try are
 * logged and returned as false or null rather than thrown.
 */
package com.brirorex.printer.jxsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.model.JXPrinterStatus;
import com.brirorex.printer.utils.GlobalUtil;
import com.brirorex.printer.utils.JXJNISDK;

public class JXGlobalPrinter {
    /**
     * Tag passed to every JXLog call in this class, so its log lines can be filtered together.
     */
    private static final String TAG = "JXGlobalPrinter";

    /**
     * Both arguments are ignored; the only effect is JXJNISDK.init().
     */
    public static void init(Context contxt, boolean releaseMode) {
        JXJNISDK.init();
    }

    /**
     * The connection that every helper here writes through. getInterfaceAPI returns this same
     * object, and calls made on it directly do not pass through the printer executor.
     */
    private JXInterfaceAPI mAPI;
    public JXInterfaceAPI getInterfaceAPI(){
        return mAPI;
    }
    private PrintMode mPrintMode;
    /**
     * Only one of LINE and PAGE is created, chosen by the mode, and the other stays null. Every
     * method that uses one calls checkPrintMode4Method first, so it fails with a clear exception
     * instead of a null dereference.
     */
    private Global_Line_CMD LINE;
    private Global_Page_CMD PAGE;
    /**
     * Created in both modes, which is why the configuration, status and self-check methods near
     * the end need no mode check.
     */
    private GuoJiang_CMD guoJiangCmd;

    /**
     * Logs and rejects a null connection with IllegalArgumentException. The mode has no setter, so
     * switching between line and page printing means building a new instance. A null printMode
     * takes the else branch and gets a page helper, but every mode-checked method then throws,
     * because a null mode equals neither Line nor Page.
     */
    public JXGlobalPrinter(JXInterfaceAPI interfaceApi, PrintMode printMode) {
        if (null == interfaceApi) {
            JXLog.e(TAG, "interfaceApi must not be null!");
            throw new IllegalArgumentException("interfaceApi must not be null");
        }
        this.mAPI = interfaceApi;
        this.mPrintMode = printMode;
        this.guoJiangCmd = new GuoJiang_CMD(mAPI);

        if (this.mPrintMode == PrintMode.Line) {
            this.LINE = new Global_Line_CMD(this.mAPI);
        } else {
            this.PAGE = new Global_Page_CMD(this.mAPI);
        }
    }

    /**
     * Passes only when the flag matches the mode: true needs Line and false needs Page. Callers
     * invoke it before their try block, so a mismatch reaches the caller as
     * IllegalArgumentException instead of being turned into false.
     */
    private void checkPrintMode4Method(boolean methodForLineMode) {
        if ((methodForLineMode && (this.mPrintMode == PrintMode.Line)) ||
                (!methodForLineMode && (this.mPrintMode == PrintMode.Page))) {
            // ok
        } else {
            throw new IllegalArgumentException("this method can only be invoked in PrintMode " + (methodForLineMode ? "Line" : "Page"));
        }
    }

    /**
     * Sends raw bytes straight to the connection, bypassing both helpers and the mode check, so it
     * works in either mode. The array's length is read inside the task, and the whole array is
     * written from offset 0. The log shows the array's default toString, not its bytes.
     */
    public boolean writeCmd(final byte[] cmd) {
        try {
            JXLog.d_method(TAG, "writeCmd", cmd);
            // get() hands the task's boolean back to this thread. Any exception raised while
            // submitting, waiting or running lands in the catch, which logs it and returns false.
            // Every boolean method below repeats this submit-and-get pattern.
            return JXExecutors.printer().execute(() -> mAPI.writeBuffer(cmd, 0, cmd.length)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Unlike the other line methods, this calls the helper on the calling thread rather than on
     * the printer executor, and reports no result.
     */
    public void line_setMaxPrintWidth(int maxWidth) {
        checkPrintMode4Method(true);
        this.LINE.setMaxPrintWidth(maxWidth);
    }

    public boolean line_reset() {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_reset", "");
            return JXExecutors.printer().execute(() -> this.LINE.reset()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * The line count is passed unchanged to the helper, and the helper's boolean is returned.
     */
    public boolean line_feed(final int feedLine) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_feed", feedLine);
            return JXExecutors.printer().execute(() -> this.LINE.feed(feedLine)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_print() {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_print", "");
            return JXExecutors.printer().execute(() -> this.LINE.print()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_setLeftMargin(final int leftMargin) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_setLeftMargin", leftMargin);
            return JXExecutors.printer().execute(() -> this.LINE.setLeftMargin(leftMargin)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_setRightMargin(final int rightMargin) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_setRightMargin", rightMargin);
            return JXExecutors.printer().execute(() -> this.LINE.setRightMargin(rightMargin)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_setAlign(final int align) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_setAlign", align);
            return JXExecutors.printer().execute(() -> this.LINE.setAlign(align)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * The line-mode font setters write static fields directly, without the executor, so they take
     * effect at once. These fields are the same ones the page setters use and every instance
     * shares, and each value stays set until it is overwritten.
     */
    public void line_setFontTypeface(Typeface typeface) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.typeface = typeface;
    }
    public void line_setFontUnderline(boolean underline) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.isUnderline = underline;
    }
    public void line_setFontBold(boolean bold) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.isBold = bold;
    }
    public void line_setFontItaly(boolean itaic) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.isItaly = itaic;
    }
    public void line_setFontSize(int size) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.fontSize = size;
    }
    /**
     * Both scale factors are stored on every call, so changing one means passing the current value
     * of the other too.
     */
    public void line_setFontScale(int fontScaleX, int fontScaleY) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.fontWidthScale = fontScaleX;
        GlobalUtil.GlobalTextWriter.fontHeightScale = fontScaleY;
    }
    public void line_setLineSpacing(int lineSpacing) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.lineSpace = lineSpacing;
    }
    public void line_setLetterSpacing(int letterSpacing) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.letterSpace = letterSpacing;
    }
    public void line_setFontReverse(boolean reverse) {
        checkPrintMode4Method(true);
        GlobalUtil.GlobalTextWriter.isReverse = reverse;
    }
    /**
     * Text drawing runs on the executor after the mode check; a null text is handed to the helper
     * as is.
     */
    public boolean line_drawText(final String text) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_drawText", text);
            return JXExecutors.printer().execute(() -> this.LINE.drawText(text)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_drawGraphic(final Bitmap bmp) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_drawGraphic", "");
            return JXExecutors.printer().execute(() -> this.LINE.drawGraphic(bmp)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_drawLine(final float thickness, final int style, final boolean dottedLine) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_drawLine", thickness, style, dottedLine);
            return JXExecutors.printer().execute(() -> this.LINE.drawLine(thickness, style, dottedLine)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * The task is submitted without get(), so this returns without waiting and the helper's result
     * is discarded. Only exceptions raised while submitting reach the catch.
     */
    public void line_setBarcode1DText(final boolean top, final int topFontSize, final boolean buttom, final int buttomFontSize, final boolean hide) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_setBarcode1DText", top, topFontSize, buttom, buttomFontSize, hide);
            JXExecutors.printer().execute(() -> this.LINE.setBarcode1DText(top, topFontSize, buttom, buttomFontSize, hide));
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
        }
    }
    /**
     * All five arguments go to the line helper unchanged, and its boolean becomes the return
     * value.
     */
    public boolean line_drawBarcode1D(final int lineNumber, final int offset, final String data, final int moduleWidth, final BarcodeFormat format) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_drawBarcode1D", lineNumber, offset, data, moduleWidth, format);
            return JXExecutors.printer().execute(() -> this.LINE.drawBarcode1D(lineNumber, offset, data, moduleWidth, format)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean line_drawBarcode2D(final int lineNumber, final int offset, final String data, final int ecc, final BarcodeFormat format) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_drawBarcode2D", lineNumber, offset, data, ecc, format);
            return JXExecutors.printer().execute(() -> this.LINE.drawBarcode2D(lineNumber, offset, data, ecc, format)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * The varargs arrive as one int array passed whole to the helper. A call with no arguments
     * passes an empty array, and the log shows the array's default toString.
     */
    public boolean line_drawLineSegments(final int... points) {
        checkPrintMode4Method(true);
        try {
            JXLog.d_method(TAG, "line_drawLineSegments", points);
            return JXExecutors.printer().execute(() -> this.LINE.drawLineSegments(points)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * labelType is narrowed to byte before it reaches the page helper, keeping only its low eight
     * bits: 3 stays 3, 257 becomes 1, and 200 becomes -56.
     */
    public boolean page_setup(final int labelWidth, final int labelHeight, final int labelType) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_pageSetup", labelWidth, labelHeight, labelType);
            return JXExecutors.printer().execute(() -> this.PAGE.pageSetup(labelWidth, labelHeight, (byte) labelType)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * Takes no distance; the page helper decides how far to feed.
     */
    public boolean page_feed() {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_feed", "");
            return JXExecutors.printer().execute(() -> this.PAGE.feed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean page_print() {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_print", "");
            return JXExecutors.printer().execute(() -> this.PAGE.pagePrint()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * Forwards isPrintAll and printCount. The no-argument overload above calls the helper's
     * pagePrint() with no arguments.
     */
    public boolean page_print(final boolean isPrintAll, final int printCount) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_print", isPrintAll, printCount);
            return JXExecutors.printer().execute(() -> this.PAGE.pagePrint(isPrintAll, printCount)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * Calls GlobalTextWriter.reset() on the shared static fields, so it also changes the font
     * settings seen by any line-mode instance.
     */
    public void page_resetFontSettings() {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.reset();
    }
    /**
     * Writes the same static field as line_setFontTypeface; only the mode check differs.
     */
    public void page_setFontTypeface(Typeface typeface) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.typeface = typeface;
    }
    public void page_setFontUnderline(boolean underline) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.isUnderline = underline;
    }
    public void page_setFontBold(boolean bold) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.isBold = bold;
    }
    public void page_setFontItaly(boolean itaic) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.isItaly = itaic;
    }
    public void page_setFontSize(int size) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.fontSize = size;
    }
    public void page_setFontScale(int fontScaleX, int fontScaleY) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.fontWidthScale = fontScaleX;
        GlobalUtil.GlobalTextWriter.fontHeightScale = fontScaleY;
    }
    public void page_setLineSpacing(int lineSpacing) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.lineSpace = lineSpacing;
    }
    public void page_setLetterSpacing(int letterSpacing) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.letterSpace = letterSpacing;
    }
    public void page_setFontReverse(boolean reverse) {
        checkPrintMode4Method(false);
        GlobalUtil.GlobalTextWriter.isReverse = reverse;
    }
    /**
     * Coordinates, thickness and the rectangle flag pass unchanged to the page helper.
     */
    public boolean page_drawBox(final int startX, final int startY, final int endX, final int endY, final int thickness, final boolean isRectangle) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_drawBox", startX, startY, endX, endY, thickness, isRectangle);
            return JXExecutors.printer().execute(() -> this.PAGE.drawBox(startX, startY, endX, endY, thickness, isRectangle)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    public boolean page_drawLine(final int startX, final int startY, final int endX, final int endY, final int thickness, final boolean isDotted) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_drawBox", startX, startY, endX, endY, thickness, isDotted);
            return JXExecutors.printer().execute(() -> this.PAGE.drawLine(startX, startY, endX, endY, thickness, isDotted)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * Callers give angle and isVertical before text, but the helper takes text before angle. Keep
     * this reordering in step if either signature changes.
     */
    public boolean page_drawText(final int startX, final int startY, final int blockWidth, final int blockHeight, final int angle, final boolean isVertical, final String text) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_drawText", startX, startY, blockWidth, blockHeight, text, angle, isVertical);
            return JXExecutors.printer().execute(() -> this.PAGE.drawText(startX, startY, blockWidth, blockHeight, text, angle, isVertical)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * The bitmap is passed as given and is not logged; only the coordinates are.
     */
    public boolean page_drawGraphic(final int startX, final int startY, final Bitmap bmp) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_drawGraphic", startX, startY);
            return JXExecutors.printer().execute(() -> this.PAGE.drawGraphic(startX, startY, bmp)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * As in the line version, the task is not waited on and its result is discarded.
     */
    public void page_setBarcode1DText(final boolean top, final int topFontSize, final boolean buttom, final int buttomFontSize, final boolean hide) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_setBarcode1DText", top, topFontSize, buttom, buttomFontSize, hide);
            JXExecutors.printer().execute(() -> this.PAGE.setBarcode1DText(top, topFontSize, buttom, buttomFontSize, hide));
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
        }
    }
    /**
     * startX and startY reach the helper but are left out of the log line.
     */
    public boolean page_drawBarcode1D(final int startX, final int startY, final int width, final int height, final String data, final int moduleWidth, final BarcodeFormat format) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_drawBarcode1D", width, height, data, moduleWidth, format);
            return JXExecutors.printer().execute(() -> this.PAGE.drawBarcode1D(startX, startY, width, height, data, moduleWidth, format)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * ecc and format pass unchanged to the helper's 2D barcode drawing.
     */
    public boolean page_drawBarcode2D(final int startX, final int startY, final int width, final int height, final String data, final int ecc, final BarcodeFormat format) {
        checkPrintMode4Method(false);
        try {
            JXLog.d_method(TAG, "page_drawBarcode2D", width, height, data, ecc, format);
            return JXExecutors.printer().execute(() -> this.PAGE.drawBarcode2D(startX, startY, width, height, data, ecc, format)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * No mode check. Key 0x15 is shared with set_print_darkness, and 0x16 links get_print_quality
     * to set_print_quality, so each pair must stay in step. On failure this returns null, not
     * false.
     */
    public String get_print_darkness() {
        JXLog.d_method(TAG, "get_print_darkness");
        try {
            return JXExecutors.printer().execute(() -> this.guoJiangCmd.gj_info_configuration(0x15)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    public String get_print_quality() {
        JXLog.d_method(TAG, "get_print_quality");
        try {
            return JXExecutors.printer().execute(() -> this.guoJiangCmd.gj_info_configuration(0x16)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * The value string goes unchanged to gj_set_config under the same key that get_print_darkness
     * reads.
     */
    public boolean set_print_darkness(String value) {
        JXLog.d_method(TAG, "set_print_darkness", value);
        try {
            return JXExecutors.printer().execute(() -> this.guoJiangCmd.gj_set_config(0x15, value)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes under key 0x16, the one get_print_quality reads.
     */
    public boolean set_print_quality(String value) {
        JXLog.d_method(TAG, "set_print_darkness", value);
        try {
            return JXExecutors.printer().execute(() -> this.guoJiangCmd.gj_set_config(0x16, value)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns null when the call fails, so check the result before reading the status.
     */
    public JXPrinterStatus get_printer_status() {
        JXLog.d_method(TAG, "info_printer_status");
        try {
            return JXExecutors.printer().execute(() -> this.guoJiangCmd.gj_printer_status(0x00)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the connection's own isUnlock() result, run on the printer executor in either mode.
     */
    public boolean set_print_unlock() {
        JXLog.d_method(TAG, "set_print_darkness");
        try {
            return JXExecutors.printer().execute(() -> this.mAPI.isUnlock()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }


    /**
     * Runs the helper's self-check page on the executor in either mode, returning false on
     * failure.
     */
    public boolean print_check_page() {
        JXLog.d_method(TAG, "set_print_darkness");
        try {
            return JXExecutors.printer().execute(() -> this.guoJiangCmd.gj_print_self_check_page()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Chosen once in the constructor. It decides which helper exists and which method family may
     * be called.
     */
    public enum PrintMode {
        Line, Page
    }
}
