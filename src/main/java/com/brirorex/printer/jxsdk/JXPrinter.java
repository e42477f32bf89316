package com.brirorex.printer.jxsdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.model.JXBTTransferResult;
import com.brirorex.printer.model.JXCommunicationError;
import com.brirorex.printer.model.JXFontLibInfo;
import com.brirorex.printer.model.JXHeadAndBatteryInfo;
import com.brirorex.printer.model.JXOptocouplerInfo;
import com.brirorex.printer.model.JXOptocouplerTestResult;
import com.brirorex.printer.model.JXPrinterStatus;
import com.brirorex.printer.model.JXSupportInfo;
import com.brirorex.printer.model.JXUsageDataInfo;
import com.brirorex.printer.utils.JXJNISDK;

/**
 * Facade over the command sets. Most methods queue their work on JXExecutors.printer() and block
 * the calling thread on get() until that task finishes. Any exception is logged and turned into a
 * sentinel: false for boolean calls, null for object calls, -1 for counts and speeds. A sentinel
 * therefore does not tell a device "no" apart from an interrupted or failed task.
 */
public final class JXPrinter {
    public static final int CONNECT_TYPE_BLUETOOTH = 1;

    public static final int CONNECT_TYPE_USB = 2;

    private static final String TAG = "JXPrinter";
    private JXInterfaceAPI mAPI;
    private CPCL_CMD cpcl;
    private ESC_CMD esc;
    private GuoJiang_CMD gj;
    private Global_Page_CMD global;
    private TSPL_CMD tspl;
    private LowMemory_CMD lowM;

    /**
     * Every command set is built from the same interface, so they all talk over one connection. A
     * null interface is rejected here rather than failing later inside a queued task.
     */
    public JXPrinter(JXInterfaceAPI interfaceApi) {
        if (interfaceApi == null) {
            JXLog.e(TAG, "interfaceApi must not be null!");
            throw new IllegalArgumentException("interfaceApi must not be null");
        }

        // init interface api
        mAPI = interfaceApi;

        // init printer cmd
        this.gj = new GuoJiang_CMD(mAPI);
        this.esc = new ESC_CMD(mAPI);
        this.cpcl = new CPCL_CMD(mAPI);
        this.global = new Global_Page_CMD(mAPI);
        this.tspl = new TSPL_CMD(mAPI);
        this.lowM = new LowMemory_CMD(mAPI);

    }

    /**
     * init jx sdk
     *
     * @param context   context
     */
    public static void init(Context context, boolean isDebug) {
        // Only the native helper is initialised here. The context and debug flag are not read by
        // this method.
        JXJNISDK.init();
    }

    /**
     * get interface api
     *
     * @return interface api
     */
    public JXInterfaceAPI getInterfaceAPI() {
        return mAPI;
    }

    /**
     * cpcl write cmd
     *
     * @return true:success ;false:fail
     */
    public boolean cpcl_writeCmd(String cmd) {
        try {
            JXLog.d_method(TAG, "cpcl_writeCmd", cmd);
            // get() blocks until the queued send finishes. Interruption or task failure is
            // reported as false, just like a failed send.
            return JXExecutors.printer().execute(() -> cpcl.portSendCmd(cmd)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl read cmd result
     *
     * @return true:success ;false:fail
     */
    public boolean cpcl_readCmdResult(int waitTime) {
        try {
            JXLog.d_method(TAG, "cpcl_readCmdResult", waitTime);
            return JXExecutors.printer().execute(() -> cpcl.readSendCmdResult(waitTime)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
    /**
     * cpcl set page
     *
     * @param width   width of label paper
     * @param height  height of label paper
     * @return true:success ;false:fail
     */
    public boolean cpcl_pageSetup(int width, int height) {
        try {
            JXLog.d_method(TAG, "cpcl_pageSetup", width, height);
            return JXExecutors.printer().execute(() -> cpcl.pageSetup(width, height)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl set page
     *
     * @param width   width of label paper
     * @param height  height of label paper
     * @param gap     gap of label paper
     * @return true:success ;false:fail
     */
    public boolean cpcl_pageSetup(int width, int height, int gap) {
        try {
            JXLog.d_method(TAG, "cpcl_pageSetup", width, height, gap);
            return JXExecutors.printer().execute(() -> cpcl.pageSetup(width, height, gap)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl print page
     *
     * @param number       print number
     * @param copies count of printed labels
     * @return true:success ;false:fail
     */
    public boolean cpcl_print(int number, int copies) {
        try {
            JXLog.d_method(TAG, "cpcl_print", number, copies);
            return JXExecutors.printer().execute(() -> cpcl.print(number, copies)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw box
     *
     * @param startX    starting abscissa
     * @param startY    starting ordinate
     * @param endX      end abscissa
     * @param endY      end ordinate
     * @param thickness thickness
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawBox(int startX, int startY, int endX, int endY, int thickness) {
        try {
            JXLog.d_method(TAG, "cpcl_drawBox", startX, startY, endX, endY, thickness);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawBox(startX, startY, endX, endY, thickness))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw line
     *
     * @param startX    starting abscissa
     * @param startY    starting ordinate
     * @param endX      end abscissa
     * @param endY      end ordinate
     * @param thickness thickness
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawLine(int startX, int startY, int endX, int endY, int thickness) {
        try {
            JXLog.d_method(TAG, "cpcl_drawLine", startX, startY, endX, endY, thickness);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawLine(startX, startY, endX, endY, thickness))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw multiple-line text
     *
     * @param text         text
     * @param startX     x coordinate
     * @param startY     y coordinate
     * @param width      Block width of each line of text
     * @param height     The height of the block for each line of text
     * @param fontSize   character size
     * @param alignment  alignment
     * @param italic     italic
     * @param reverse    inverse
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawMultipleLineText(String text, int startX, int startY, int width, int height,
                                      int fontSize, int alignment, boolean italic, boolean reverse) {
        try {
            JXLog.d_method(TAG, "drawMultipleLineText", text, startX, startY, width, height, fontSize, alignment,
                    italic, reverse);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawMultipleLineText(
                            text, startX, startY, width, height, fontSize, alignment, italic, reverse))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw text
     *
     * @param startX    starting abscissa
     * @param startY    starting ordinate
     * @param text      text
     * @param size      character magnification
     * @param rotation  rotation
     * @param font      font
     * @param italic    italic
     * @param reverse   inverse
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawText(int startX, int startY, String text, int size, int rotation,
                                 int font, boolean italic, boolean reverse) {
        try {
            JXLog.d_method(TAG, "cpcl_drawText", startX, startY, text, size, rotation, font,
                    italic, reverse);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawText(startX, startY, text, size, rotation, font,
                            italic, reverse))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw text
     *
     * @param startX       x coordinate
     * @param startY       y coordinate
     * @param offsetX      x offset
     * @param offsetY      y offset
     * @param text         content
     * @param font         font
     * @param size         character magnification
     * @param rotation     rotation
     * @param reverse      anti-white
     * @param fineness     light and dark
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawText(int startX, int startY, int offsetX, int offsetY, String text,
                                 int font, int size, int rotation, boolean reverse, boolean fineness) {
        try {
            JXLog.d_method(TAG, "cpcl_drawText", startX, startY, offsetX, offsetY, text, font, size, rotation,
                    reverse, fineness);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawText(startX, startY, offsetX, offsetY, text, font, size,
                            rotation, reverse, fineness))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw watermark
     *
     * @param startX    starting abscissa
     * @param startY    starting ordinate
     * @param text      watermark text
     * @param fontSize  font size
     * @param degrees   angle 0-359
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawWatermark(int startX, int startY, String text, int fontSize, Integer degrees) {
        try {
            JXLog.d_method(TAG, "cpcl_drawWatermark", startX, startY, text, fontSize, degrees);
            return JXExecutors.printer().execute(() -> cpcl.drawWatermark(startX, startY, text, fontSize,
                    degrees)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw barcode
     *
     * @param startX      x coordinate
     * @param startY      y coordinate
     * @param code        encoded content
     * @param type        barcode type :CPCL_CMD.BCS_...
     * @param height      barcode height
     * @param width       Barcode width (only for 1D barcodes)
     * @param barcodeType narrow Narrowest element (1-30)
     *                    wide   Wide element (1-30)
     *                    ratio  wide:narrow ratio (1-9)
     * @return true:success ;false:fail
     */
    public boolean cpcl_drawBarCode(int startX, int startY, String code, int type, int height, int width,
                                    int barcodeType) {
        try {
            JXLog.d_method(TAG, "cpcl_drawBarCode", startX, startY, code, type, height, width, barcodeType);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawBarCode(startX, startY, code, type, height, width,
                            barcodeType))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw barcode
     *
     * @param startX      x coordinate
     * @param startY      y coordinate
     * @param code        encoded content
     * @param type        barcode type :CPCL_CMD.BCS_...
     * @param height      barcode height
     * @param width       Module width (only for 2D barcodes)
     * @param ratio      wide:narrow ratio (1-9)
     * @param rotation     rotation
     * @param charHeight      Barcode height (only for 1D barcodes)
     */
    public boolean cpcl_drawBarCode(int startX, int startY, String code, int type, int height, int width,
                                    int ratio, int rotation, int charHeight) {
        try {
            JXLog.d_method(TAG, "cpcl_drawBarCode", startX, startY, code, type, height, width, ratio, rotation, charHeight);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawBarCode(startX, startY, code, type, height, width,
                            ratio, rotation, charHeight))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw qrcode
     *
     * @param startX    x coordinate
     * @param startY    y coordinate
     * @param code      encode content
     * @param cellWidth 1-32
     * @param ec        Redundancy level (L, M, Q, H)
     * @return true:succer;false:fail
     */
    public boolean cpcl_drawQrCode(int startX, int startY, String code, int cellWidth, int ec) {
        try {
            JXLog.d_method(TAG, "cpcl_drawQrCode", startX, startY, code, cellWidth, ec);
            return JXExecutors.printer().execute(() -> cpcl.drawQrCode(startX, startY, code,
                    cellWidth, ec)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw graphic
     *
     * @param startX      x coordinate
     * @param startY      y coordinate
     * @param width       bitmap width
     * @param height      bitmap height
     * @param bitmap      bitmap data
     * @return true:succer;false:fail
     */
    public boolean cpcl_drawGraphic(int startX, int startY, int width, int height, Bitmap bitmap) {
        try {
            JXLog.d_method(TAG, "cpcl_drawGraphic", startX, startY, width, height, bitmap);
            return JXExecutors.printer().execute(() -> cpcl.drawGraphic(startX, startY, width,
                    height, bitmap)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * get printer status CPCL
     *
     * @return printer status
     */
    public JXPrinterStatus cpcl_printerStatus() {
        try {
            JXLog.d_method(TAG, "cpcl_info_printer_status");
            // Returns null, not a status object, when the queued task fails, so callers must
            // null-check before reading fields.
            return JXExecutors.printer().execute(() -> cpcl.printerStatus()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * new page , only valid for continuous paper
     *
     * @return true: success ; false: fail
     */
    public boolean cpcl_feed() {
        try {
            JXLog.d_method(TAG, "cpcl_feed");
            return JXExecutors.printer().execute(() -> cpcl.feed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * cpcl draw barcode
     *
     * @param startX      X coordinate
     * @param startY      Y coordinate
     * @param horizontal  Barcode element width (for 1D barcode only)
     * @param vertical    Barcode element height (for 1D barcode only)
     * @param code        encoding
     * @param type        Barcode type
     * @param height      Barcode height
     * @param width       Barcode width (for 1D barcode only)
     * @param barcodeType 0-2
     *                    narrow Narrowest element (1-30)
     *                    wide   Wide element (1-30)
     *                    ratio  wide:narrow ratio (1-9)
     * @param charHeight  Barcode height (for 1D barcode only)
     * @return true: success ; false: fail
     */
    public boolean cpcl_drawBarCode(int startX, int startY, int horizontal, int vertical, String code, int type,
                                    int height, int width, int barcodeType, int charHeight) {
        try {
            JXLog.d_method(TAG, "cpcl_drawBarCode", startX, startY, horizontal, vertical, code, type, height,
                    width, barcodeType, charHeight);
            return JXExecutors.printer()
                    .execute(() -> cpcl.drawBarCode(
                            startX, startY, horizontal, vertical, code, type, height, width, barcodeType, charHeight))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Reset printer
     */
    public boolean esc_reset() {
        try {
            JXLog.d_method(TAG, "esc_reset");
            return JXExecutors.printer().execute(() -> esc.esc_reset()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Write binary data commands to the printer
     *
     * @param data Data to write
     * @return    true: success; false: fail
     */
    public boolean esc_write_bytes(byte[] data) {
        try {
            JXLog.d_method(TAG, "esc_write_bytes");
            return JXExecutors.printer().execute(() -> esc.esc_write_bytes(data)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Write text to the printer
     *
     * @param text Data to write
     * @return    true: success; false: fail
     */
    public boolean esc_print_text(String text) {
        try {
            JXLog.d_method(TAG, "esc_write_text ", text);
            return JXExecutors.printer().execute(() -> esc.esc_print_text(text)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * bold print
     *
     * @param param enable bold
     * @return    true: success; false: fail
     */
    public boolean esc_bold(boolean param) {
        try {
            JXLog.d_method(TAG, "esc_write_text ", param);
            return JXExecutors.printer().execute(() -> esc.esc_bold(param)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Underline
     *
     * @param mode mode
     * @return     true: success; false: fail
     */
    public boolean esc_underline(int mode) {
        try {
            JXLog.d_method(TAG, "esc_underline ", mode);
            return JXExecutors.printer().execute(() -> esc.esc_underline(mode)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print and form feed
     *
     * @return true: success; false: fail
     */
    public boolean esc_print_formfeed() {
        try {
            JXLog.d_method(TAG, "esc_print_formfeed ");
            return JXExecutors.printer().execute(() -> esc.esc_print_formfeed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print to black label
     *
     * @return true: success; false: fail
     */
    public boolean esc_print_label() {
        try {
            JXLog.d_method(TAG, "esc_print_label");
            return JXExecutors.printer().execute(() -> esc.esc_print_label()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * move to next horizontal tab
     *
     * @return true: success; false: fail
     */
    public boolean esc_next_horizontal_tab() {
        try {
            JXLog.d_method(TAG, "esc_next_horizontal_tab ");
            return JXExecutors.printer().execute(() -> esc.esc_next_horizontal_tab()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print to left black label
     *
     * @return true: success; false: fail
     */
    public boolean esc_left_black_label() {
        try {
            JXLog.d_method(TAG, "esc_left_black_label");
            return JXExecutors.printer().execute(() -> esc.esc_left_black_label()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Paper feed n lines
     *
     * @param n Feed the number of lines
     * @return true: success; false: fail
     */
    public boolean esc_print_formfeed(int n) {
        try {
            JXLog.d_method(TAG, "esc_print_formfeed", n);
            return JXExecutors.printer().execute(() -> esc.esc_print_formfeed(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Paper feed n*line height
     *
     * @param n Feed the number of lines
     * @return true: success; false: fail
     */
    public boolean esc_print_formfeed_row(int n) {
        try {
            JXLog.d_method(TAG, "esc_print_formfeed_row", n);
            return JXExecutors.printer().execute(() -> esc.esc_print_formfeed_row(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Select character code page
     *
     * @param index Index corresponding to character code page
     * @return true: success; false: fail
     */
    public boolean esc_character_code_page(int index) {
        try {
            JXLog.d_method(TAG, "esc_character_code_page", index);
            return JXExecutors.printer().execute(() -> esc.esc_character_code_page(index)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * enter
     *
     * @return true: success; false: fail
     */
    public boolean esc_print_enter() {
        try {
            JXLog.d_method(TAG, "esc_print_enter");
            return JXExecutors.printer().execute(() -> esc.esc_print_enter()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set right spacing
     *
     * @param n Right spacing count
     * @return true: success; false: fail
     */
    public boolean esc_right_spacing(int n) {
        try {
            JXLog.d_method(TAG, "esc_right_spacing", n);
            return JXExecutors.printer().execute(() -> esc.esc_right_spacing(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set print mode
     *
     * @param n mode
     * @return true: success; false: fail
     */
    public boolean esc_print_mode(int n) {
        try {
            JXLog.d_method(TAG, "esc_print_mode", n);
            return JXExecutors.printer().execute(() -> esc.esc_print_mode(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set absolute printing position
     *
     * @param n position
     * @return true: success; false: fail
     */
    public boolean esc_absolute_print_position(int n) {
        // Splits the position into the two bytes the command takes, low byte first. Example: 300
        // (0x12C) gives nL = 44 and nH = 1. Bits above 16 are dropped, so 65836 also yields 44/1,
        // and -1 yields 255/255.
        int nL = n & 0xff;
        int nH = n >> 8 & 0xff;
        try {
            JXLog.d_method(TAG, "esc_absolute_print_position", nL, nH);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_absolute_print_position(nL, nH))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Select the bitmap format and print it
     *
     * @param mode   mode
     * @param bitmap data
     * @return true: success; false: fail
     */
    public boolean esc_bitmap_mode(int mode, Bitmap bitmap) {
        try {
            JXLog.d_method(TAG, "esc_bitmap_mode", mode, bitmap);
            return JXExecutors.printer().execute(() -> esc.esc_bitmap_mode(mode, bitmap)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Print raster bitmap data
     *
     * @param bitmap data
     * @return true: success; false: fail
     */
    public boolean esc_raster_image(Bitmap bitmap) {
        try {
            JXLog.d_method(TAG, "esc_raster_image", bitmap);
            return JXExecutors.printer().execute(() -> esc.esc_raster_image(bitmap)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set the alignment of printed content
     *
     * @param n alignment
     * @return true: success; false: fail
     */
    public boolean esc_align(int n) {
        try {
            JXLog.d_method(TAG, "esc_align", n);
            return JXExecutors.printer().execute(() -> esc.esc_align(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set character size
     *
     * @param size character size
     * @return true: success; false: fail
     */
    public boolean esc_character_size(int size) {
        try {
            JXLog.d_method(TAG, "esc_character_size", size);
            return JXExecutors.printer().execute(() -> esc.esc_character_size(size)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Select characters
     *
     * @param n Character set name
     * @return true: success; false: fail
     */
    public boolean esc_font(int n) {
        try {
            JXLog.d_method(TAG, "esc_font", n);
            return JXExecutors.printer().execute(() -> esc.esc_font(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Equivalent to selecting the international character set of the character type
     *
     * @param n character set
     * @return true: success; false: fail
     */
    public boolean esc_national_character_set(int n) {
        try {
            JXLog.d_method(TAG, "esc_national_character_set", n);
            return JXExecutors.printer().execute(() -> esc.esc_national_character_set(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * rotation
     *
     * @param n angle
     * @return true: success; false: fail
     */
    public boolean esc_rotate(int n) {
        try {
            JXLog.d_method(TAG, "esc_rotate", n);
            return JXExecutors.printer().execute(() -> esc.esc_rotate(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set relative printing position
     *
     * @param n position
     * @return true: success; false: fail
     */
    public boolean esc_relative_print_position(int n) {
        // Same low/high split as the absolute position, e.g. 300 gives 44 and 1. Only the low 16
        // bits of n reach the printer, although the log below records n unsplit.
        int nL = n & 0xff;
        int nH = n >> 8 & 0xff;
        try {
            JXLog.d_method(TAG, "esc_relative_print_position", n);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_relative_print_position(nL, nH))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Select to print black or white
     *
     * @param enable start
     * @return true: success; false: fail
     */
    public boolean esc_black_white_reverse(boolean enable) {
        try {
            JXLog.d_method(TAG, "esc_black_white_reverse", enable);
            return JXExecutors.printer().execute(() -> esc.esc_black_white_reverse(enable)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 1D barcode
     *
     * @param m   UPCEmode
     * @param n   width
     * @param m1  height
     * @param m2  properties
     * @param k   GS k
     * @param str data
     */
    public boolean esc_barcode_1d(int m, int n, int m1, int m2, int k, String str) {
        try {
            JXLog.d_method(TAG, "esc_barcode_1d", m, n, m1, m2, k, str);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_barcode_1d(m, n, m1, m2, k, str))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 2D barcode
     *
     * @param size size
     * @param data data
     * @return true: success; false: fail
     */
    public boolean esc_print_barcode_2d(int size, String data) {
        try {
            JXLog.d_method(TAG, "esc_print_barcode_2d", size, data);
            return JXExecutors.printer().execute(() -> esc.esc_print_barcode_2d(size, data)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 2D barcode
     *
     * @param code        function code
     * @param modelSize   module size
     * @param ec        error correct level
     * @param data        data
     * @return true: success; false: fail
     */
    public boolean esc_print_barcode_2d(int code, int modelSize, int ec, String data) {
        try {
            JXLog.d_method(TAG, "esc_print_barcode_2d", code, modelSize, ec, data);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_print_barcode_2d(code, modelSize, ec, data))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Reset the line height to default height
     *
     * @return true: success; false: fail
     */
    public boolean esc_default_line_height() {
        try {
            JXLog.d_method(TAG, "esc_default_line_height");
            return JXExecutors.printer().execute(() -> esc.esc_default_line_height()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set line height
     *
     * @param n height
     * @return true: success; false: fail
     */
    public boolean esc_line_height(int n) {
        try {
            JXLog.d_method(TAG, "esc_line_height", n);
            return JXExecutors.printer().execute(() -> esc.esc_line_height(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * position
     *
     * @param pos position
     * @return true: success; false: fail
     */
    public boolean esc_horizontal_tab_position(int[] pos) {
        try {
            JXLog.d_method(TAG, "esc_horizontal_tab_position", pos);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_horizontal_tab_position(pos))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set left margin
     *
     * @param n margin value
     * @return true: success; false: fail
     */
    public boolean esc_left_margin(int n) {
        // Margin is sent as low/high bytes; 520 (0x208) becomes nL = 8, nH = 2. Values of 65536 or
        // more wrap.
        int nL = n & 0xff;
        int nH = n >> 8 & 0xff;
        try {
            JXLog.d_method(TAG, "esc_left_margin", nL, nH);
            return JXExecutors.printer().execute(() -> esc.esc_left_margin(nL, nH)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set print unit
     *
     * @param x   X-axis printing unit
     * @param y   Y-axis printing unit
     * @return true: success; false: fail
     */
    public boolean esc_move_unit(int x, int y) {
        try {
            JXLog.d_method(TAG, "esc_move_unit", x, y);
            return JXExecutors.printer().execute(() -> esc.esc_move_unit(x, y)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * select cutting mode
     *
     * @return true: success; false: fail
     */
    public boolean esc_select_cutting_mode() {
        try {
            JXLog.d_method(TAG, "esc_select_cutting_mode");
            return JXExecutors.printer().execute(() -> esc.esc_select_cutting_mode()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Select whether to turn on the Chinese character printing mode
     *
     * @param enable start
     * @return true: success; false: fail
     */
    public boolean esc_chinese_mode(boolean enable) {
        try {
            JXLog.d_method(TAG, "esc_chinese_mode", enable);
            return JXExecutors.printer().execute(() -> esc.esc_chinese_mode(enable)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set Chinese character printing mode
     *
     * @param n mode
     * @return true: success; false: fail
     */
    public boolean esc_chinese_character_mode(int n) {
        try {
            JXLog.d_method(TAG, "esc_chinese_character_mode", n);
            return JXExecutors.printer().execute(() -> esc.esc_chinese_character_mode(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Chinese character underline mode
     *
     * @param n mode
     * @return true: success; false: fail
     */
    public boolean esc_chinese_character_underline_mode(int n) {
        try {
            JXLog.d_method(TAG, "esc_chinese_character_underline_mode", n);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_chinese_character_underline_mode(n))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Define and toggle user-defined characters
     *
     * @param startByte start byte
     * @param codebyte Character code corresponding to characters
     * @return true: success; false: fail
     */
    public boolean esc_define_chinese_character(int startByte, byte[] codebyte) {
        try {
            JXLog.d_method(TAG, "esc_define_chinese_character", startByte);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_define_chinese_character(startByte, codebyte))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Chinese character height and width doubled
     *
     * @param enable Start expansion
     * @return true: success; false: fail
     */
    public boolean esc_chinese_character_twice_height_width(boolean enable) {
        try {
            JXLog.d_method(TAG, "esc_chinese_character_twice_height_width", enable);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_chinese_character_twice_height_width(enable))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Print the label to the next black mark
     *
     * @return true: success; false: fail
     */
    public boolean esc_print_to_right_black_label() {
        try {
            JXLog.d_method(TAG, "esc_print_to_right_black_label");
            return JXExecutors.printer()
                    .execute(() -> esc.esc_print_to_right_black_label())
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Feed to next mark
     *
     * @return true: success; false: fail
     */
    public boolean esc_print_to_label() {
        try {
            JXLog.d_method(TAG, "esc_print_to_label");
            return JXExecutors.printer().execute(() -> esc.esc_print_to_label()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Set cutting mode
     *
     * @param n mode
     * @return true: success; false: fail
     */
    public boolean esc_select_cutting_mode(int n) {
        try {
            JXLog.d_method(TAG, "esc_select_cutting_mode", n);
            return JXExecutors.printer().execute(() -> esc.esc_select_cutting_mode(n)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Printing and grating of black mark paper
     *
     * @param n number of tears
     * @param mode bitmap to print
     * @return true: success; false: fail
     */
    public boolean esc_print_grating_bitmap(int n, Bitmap mode) {
        try {
            JXLog.d_method(TAG, "esc_print_grating_bitmap", n, mode);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_print_grating_bitmap(n, mode))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Download bitmap
     *
     * @param width   width
     * @param height  height
     * @param data    data
     * @param n       number of tears
     * @return true: success; false: fail
     */
    public boolean esc_define_print_download_bitmap(int width, int height, byte[] data, int n) {
        try {
            JXLog.d_method(TAG, "esc_define_print_download_bitmap", width, height, data, n);
            return JXExecutors.printer()
                    .execute(() -> esc.esc_define_print_download_bitmap(width, height, data, n))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * get printer status
     *
     * @return printer status
     */
    public JXPrinterStatus gj_info_printer_status() {
        JXLog.d_method(TAG, "info_printer_status");
        try {
            // Uses a wait time of 0. Use the overload below when the device needs time to answer.
            return JXExecutors.printer().execute(() -> gj.gj_printer_status(0)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get printer status
     *
     * @param waitTime wait time
     * @return printer status
     */
    public JXPrinterStatus gj_info_printer_status(int waitTime) {
        JXLog.d_method(TAG, "info_printer_status");
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_printer_status(waitTime))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get head temperature
     *
     * @return head and battery info
     */
    public JXHeadAndBatteryInfo gj_info_head_temperature_voltage() {
        JXLog.d_method(TAG, "gj_info_head_temperature_voltage");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_head_temperature_voltage()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get printer support info
     *
     * @return printer support info
     */
    public JXSupportInfo gj_info_support() {
        JXLog.d_method(TAG, "gj_info_support");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_support()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * test device legality
     *
     * @return true: legal; false: illegal
     */
    public boolean gj_test_device_legality() {
        JXLog.d_method(TAG, "gj_test_device_legality");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_test_device_legality()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取固件版本
     *
     * @return 固件版本信息
     */
    public String gj_info_firmware_version() {
        JXLog.d_method(TAG, "gj_info_firmware_version");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_firmware_version()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get usage data
     *
     * @return usage data info
     */
    public JXUsageDataInfo gj_info_usage_data() {
        JXLog.d_method(TAG, "gj_info_usage_data");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_usage_data()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get configuration
     *
     * @param cmd configuration index
     * @return configuration value
     */
    public String gj_info_configuration(int cmd) {
        JXLog.d_method(TAG, "gj_info_usage_data", cmd);
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_configuration(cmd)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * set configuration
     *
     * @param cmd   configuration index
     * @param value configuration value
     * @return true: success; false: fail
     */
    public boolean gj_set_configuration(int cmd, String value) {
        JXLog.d_method(TAG, "gj_set_configuration", value);
        try {
            return JXExecutors.printer().execute(() -> gj.gj_set_configuration(cmd, value)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * save configuration
     *
     * @return true: success; false: fail
     */
    public boolean gj_set_save_configuration() {
        JXLog.d_method(TAG, "gj_set_save_configuration");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_set_save_configuration()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * power off
     *
     * @return true: success; false: fail
     */
    public boolean gj_set_power_off() {
        JXLog.d_method(TAG, "gj_set_power_off");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_set_power_off()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print x301 qrcode
     *
     * @return true: success; false: fail
     */
    public boolean gj_print_x301_qr() {
        JXLog.d_method(TAG, "gj_print_x301_qr");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_print_x301_qr()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print self check page
     *
     * @return true: success; false: fail
     */
    public boolean gj_print_self_check_page() {
        JXLog.d_method(TAG, "gj_print_self_check_page");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_print_self_check_page()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Test printing speed
     *
     * @return print speed; -1 on error
     */
    public int gj_test_print_speed() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_test_print_speed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return -1;
        }
    }

    /**
     * Test optocoupler
     *
     * @return test result; null on error
     */
    public JXOptocouplerTestResult gj_test_optocoupler(int n) {
        try {
            // The second argument is always 0 from this entry point, so only n is
            // caller-controlled.
            return JXExecutors.printer().execute(() -> gj.gj_test_optocoupler(n, 0)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * 测试走纸速度
     *
     * @return feed speed; -1 on error
     */
    public int gj_test_feed_speed() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_test_feed_speed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return -1;
        }
    }

    /**
     * test paper feed accuracy
     *
     * @return true: success; false: fail
     */
    public boolean gj_test_paper_feed_accuracy() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_test_paper_feed_accuracy()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * test print accuracy
     *
     * @return true: success; false: fail
     */
    public boolean gj_test_print_accuracy() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_test_print_accuracy()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * test print quality and blackness
     *
     * @return true: success; false: fail
     */
    public boolean gj_test_print_quality_blackness() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_test_print_quality_blackness()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * get single byte font lib count
     *
     * @return single byte font lib count
     */
    public int gj_info_single_byte_font_lib_count() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_single_byte_font_lib_count()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return -1;
        }
    }

    /**
     * get double byte font lib count
     *
     * @return double byte font lib count
     */
    public int gj_info_double_byte_font_lib_count() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_double_byte_font_lib_count()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return -1;
        }
    }

    /**
     * get signle byte font lib info
     *
     * @param index index
     * @return font lib info
     */
    public JXFontLibInfo gj_info_single_byte_font_lib(int index) {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_single_byte_font_lib(index)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get double byte font lib info
     *
     * @param index index
     * @return font lib info
     */
    public JXFontLibInfo gj_info_double_byte_font_lib(int index) {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_double_byte_font_lib(index)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * set label size
     *
     * @param param1 width
     * @param param2 height
     * @param param3 gap
     * @return true: success; false: fail
     */
    public boolean gj_set_label_size(int param1, int param2, int param3) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_set_label_size(param1, param2, param3))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print reference point
     *
     * @param width  width
     * @param height height
     * @return true: success; false: fail
     */
    public boolean gj_print_dot_matrix(int width, int height, float len) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_print_dot_matrix(width, height, len))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print line
     *
     * @param n line length
     * @return true: success; false: fail
     */
    public boolean gj_test_print_line(int n, int n2, int n3, int m, int nm) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_test_print_line(n, n2, n3, m, nm))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * repeat print(forward)
     *
     * @param i times
     * @return true: success; false: fail
     */
    public boolean gj_print_repeat_forward(int i) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_set_print_forward_repeat(i))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * repeat print (backward)
     *
     * @param i times
     * @return true: success; false: fail
     */
    public boolean gj_print_repeat_backward(int i) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_set_print_backward_repeat(i))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set mode-bluetooth upgrade
     *
     * @return true: success; false: fail
     */
    public boolean gj_set_mode_bluetooth_upgrade() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_set_mode_bluetooth_upgrade()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set mode usb upgrade
     *
     * @return true: success; false: fail
     */
    public boolean gj_set_mode_usb_upgrade() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_set_mode_usb_upgrade()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * get optocoupler volume
     *
     * @return optocoupler info
     */
    public JXOptocouplerInfo gj_info_optocoupler_volume() {
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_optocoupler_volume()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * ctrl motor
     *
     * @param n  direction
     * @param n1 not use
     * @param n2 speed
     * @return true: success; false: fail
     */
    public boolean gj_motor_control(int n, int n1, int n2) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_set_motor_control(n, n1, n2))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * test bluetooth transfer speed
     *
     * @param timeout    wait time
     * @return transfer result
     */
    public JXBTTransferResult gj_test_bluetooth_transfer_speed(int timeout, int xlen, boolean ylen, int block) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_test_bluetooth_transfer_speed(timeout, xlen, ylen, block))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * test communication
     *
     * @param count test count
     * @param waitTime max wait time
     * @return true: success; false: fail
     */
    public boolean gj_test_communication(int count, int waitTime) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_test_communication(count, waitTime))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * test communication continuously
     *
     * @param n1    length of data, in KB
     * @param n2    number of tests
     * @param n3    inter-test interval , in seconds
     * @param m4    selected transmission type,false - serial, true - parallel
     * @param m5    max wait time, in seconds
     * @return communication error result
     */
    public JXCommunicationError gj_test_communication_continuously(int n1, int n2, int n3, boolean m4, int m5) {
        try {
            return JXExecutors.printer()
                    .execute(() -> gj.gj_test_communication_continuously(n1, n2, n3, m4, m5))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            // Unlike the other query methods, a failure returns an error object built with 0 and
            // null, so callers never get null from this method.
            return new JXCommunicationError(0, null);
        }
    }

    /**
     * upgrade firmware
     *
     * @param type   0：firmware   1：font library
     * @param filedata firmware data
     * @param callback callback
     */
    public JXUpgradeService gj_upgrade_firmware(int type, byte[] filedata,
                                                JXUpgradeListener callback) {
        // argument check
        if (filedata == null || filedata.length == 0 || callback == null) {
            // Invalid input returns null at once. No upgrade service is created and the callback
            // is never invoked, so callers must check the return value as well as waiting for
            // callbacks.
            return null;
        }

        // init upgrade service
        JXUpgradeService upgradeService =
                new JXUpgradeService(
                        "JXFirmwareUpgrade");

        // send data
        upgradeService.upgradeFirmware(type, gj, filedata, callback);

        // The transfer has already been started on the new service before it is returned. A new
        // service is made on every call, so two calls start two independent upgrades.
        return upgradeService;
    }

    /**
     * upgrade for font library
     *
     * @param type   0：firmware   1：font library
     * @param filedata font library data
     * @param callback callback
     */
    public JXUpgradeService gj_upgrade_font(int type, byte[] filedata, JXUpgradeListener callback) {
        // argument check
        if (filedata == null || filedata.length == 0 || callback == null) {
            // Same argument rule as the firmware upgrade: empty data or a missing callback gives
            // null and no callback.
            return null;
        }

        // init upgrade service
        JXUpgradeService upgradeService =
                new JXUpgradeService(
                        "JXFirmwareUpgrade");

        // send data
        upgradeService.upgradeFont(type, gj, filedata, callback);

        // As with firmware, the font transfer is already under way when the service is returned.
        return upgradeService;
    }

    /**
     * set page
     *
     * @param width  width
     * @param height height
     * @param mode   mode
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_page_setup(int width, int height, int mode) {
        try {

            // mode is narrowed to a byte, so only its low 8 bits survive; 257 is sent as 1.
            return JXExecutors
                    .printer()
                    .execute(() -> global.pageSetup(width, height, (byte) mode))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set white bg
     *
     * @param enable enable white background mode
     */
    public void global_set_white_bg_mode(boolean enable) {
        // Runs directly on the caller's thread instead of being queued. It changes state for later
        // page commands, not any already waiting in the executor.
        global.setWhiteBGMode(enable);
    }

    /**
     * page print
     *
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_page_print() {
        try {
            return JXExecutors.printer().execute(() -> global.pagePrint()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * page print
     *
     * @param density  density
     * @param quantity quantity
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_page_print(boolean density, int quantity) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.pagePrint(density, quantity))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * page print
     *
     * @param density density
     * @return true: success; false: fail
     */
    public boolean global_x35_page_print(boolean density) {
        try {
            return JXExecutors.printer().execute(() -> global.x35_pagePrint(density)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * x35 unwind length before print
     *
     * @param n length
     * @return true: success; false: fail
     */
    public boolean global_x35_unwind_before_print(int n) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.x35_unwind_before_print(n))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * x35 unwind default value before print
     *
     * @return true: success; false: fail
     */
    public boolean global_x35_unwind_before_print() {
        try {
            return JXExecutors.printer().execute(() -> global.x35_unwind_before_print()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * x35 fixed page length after print
     *
     * @param n length
     * @return true: success; false: fail
     */
    public boolean global_x35_feed_after_print(int n) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.x35_feed_after_print(n))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * x35 fixed page length default value after print
     *
     * @return true: success; false: fail
     */
    public boolean global_x35_feed_after_print() {
        try {
            return JXExecutors.printer().execute(() -> global.x35_feed_after_print()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * x35 set position type
     *
     * @param m type
     * @return true: success; false: fail
     */
    public boolean global_x35_set_position_type_after_print(int m) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.x35_set_position_type_after_print(m))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw box
     *
     * @param startX    x coordinate
     * @param startY    y coordinate
     * @param endX      Ending point x coordinate
     * @param endY      Ending point y coordinate
     * @param thickness Border width, in dots
     * @param isFill    Whether to fill the rectangle
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_draw_box(int startX, int startY, int endX, int endY, int thickness, boolean isFill) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.drawBox(startX, startY, endX, endY, thickness, isFill))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw line
     *
     * @param startX    x coordinate
     * @param startY    y coordinate
     * @param endX      Ending point x coordinate
     * @param endY      Ending point y coordinate
     * @param thickness line width
     * @param reverse   reverse
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_draw_line(int startX, int startY, int endX, int endY, int thickness, boolean reverse) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.drawLine(startX, startY, endX, endY, thickness, reverse))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw text
     *
     * @param startX     x coordinate
     * @param startY     y coordinate
     * @param width      Text block width
     * @param height     Text block height
     * @param rotation   Text rotation angle
     * @param fontSize   Font size
     * @param bold       Whether it is bold
     * @param underline  Whether it is underlined
     * @param reverse    Whether it is inverse
     * @param italic     Whether to italicize
     * @param text       Text
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_draw_text(int startX, int startY, int width, int height,
                                    int rotation, int fontSize, boolean bold, boolean underline,
                                    boolean reverse, boolean italic, String text) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.drawText(startX, startY, width, height, text, rotation,
                            fontSize, bold, underline, reverse, italic))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw graphic
     *
     * @param startX x coordinate
     * @param startY y coordinate
     * @param bitmap bitmap
     * @return true: success; false: fail
     */
    public boolean global_draw_graphic(int startX, int startY, Bitmap bitmap) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.drawGraphic(startX, startY, bitmap))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw 1d barcode (CODE 128)
     *
     * @param startX    x coordinate
     * @param startY    y coordinate
     * @param hrFont    HRI character horizontal multiplication factor
     * @param hrHeight  HRI character vertical multiplication factor
     * @param width     barcode element thickness
     * @param barcode   barcode data string
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_draw_barcode(int startX, int startY, int hrFont, int hrHeight,
                                       int width, String barcode) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.drawBarcode1D(startX, startY, hrFont, hrHeight, barcode,
                            width, BarcodeFormat.CODE_128))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw qrcode
     *
     * @param startX    x coordinate
     * @param startY    y coordinate
     * @param height    bitmap height
     * @param level     error correction level
     * @param qrcodeStr barcode data string
     * @return true: success; false: fail
     */
    @Deprecated
    public boolean global_draw_qrcode(int startX, int startY, int height,
                                      int level, String qrcodeStr) {
        try {
            return JXExecutors
                    .printer()
                    .execute(() -> global.drawQrCode(startX, startY, height, qrcodeStr, level))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * global feed
     *
     * @return true: success; false: fail
     */
    public boolean global_feed() {
        try {
            return JXExecutors.printer().execute(() -> global.feed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set dpi
     */
    public void tspl_setDPI(PrinterDPI dpi) {
        // Not queued. The DPI applies to TSPL commands built after this returns.
        tspl.tspl_setDPI(dpi);
    }

    /**
     * expand print size
     * @param width width
     * @param height height
     */
    public void tspl_expandMaxPrintSize(int width,int height) {
        // Applied immediately on the calling thread, like the DPI setting.
        tspl.tspl_expandMaxPrintSize(width, height);
    }

    /**
     * write cmd
     *
     * @return result
     */
    public boolean tspl_writeCmd(String cmd) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_writeCmd(cmd, true)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * get printer status
     *
     * @return printer status
     */
    public JXPrinterStatus tspl_status() {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_status()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * page setup
     *
     * @param width  width
     * @param height height
     * @param gap    gap
     * @return result
     */
    public boolean tspl_pageSetup(int width, int height, int gap) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_pageSetup(width, height, gap)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * draw graphic
     *
     * @param startX x coordinate
     * @param startY y coordinate
     * @param bitmap bitmap
     * @return result
     */
    public boolean tspl_drawGraphic(int startX, int startY, Bitmap bitmap) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_drawGraphic(startX, startY, bitmap)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * print label
     *
     * @param quantity quantity
     * @return result
     */
    public boolean tspl_print(int quantity, boolean addEndLine) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_print(quantity, addEndLine)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * feed
     *
     * @param lenth lenth
     * @return result
     */
    public boolean tspl_feed(int lenth) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_feed(lenth)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * form feed
     *
     * @return result
     */
    public boolean tspl_formFeed() {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_formFeed()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set speed
     *
     * @param speed speed
     * @return result
     */
    public boolean tspl_speed(int speed) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_speed(speed)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * home
     *
     * @return result
     */
    public boolean tspl_home() {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_home()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set density
     *
     * @param density density
     * @return result
     */
    public boolean tspl_density(int density) {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_density(density)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * clear image buffer
     *
     * @return result
     */
    public boolean tspl_clear() {
        try {
            return JXExecutors.printer().execute(() -> tspl.tspl_clear()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * Compressed printing for printers with small memory capacity, used to print a wide, high-resolution picture
     * @param bitmap bitmaps that need to be uploaded in batches
     * @param printer detailed printing or fast printing
     * @param command alias or id for the data transmission in progress
     * @return returns whether the printing is successful
     */
    public boolean compress_print(Bitmap bitmap, boolean printer,String command) {
        try {
            return JXExecutors.printer().execute(()->{

                // The width check comes first so an oversized bitmap is refused before any data is
                // sent. Both steps run inside one queued task.
                if(!lowM.checkMaxPrintWidth(gj)) {
                    return false;
                }

               if(!lowM.print_graphic(bitmap, printer , true , command)) {
                    return false;
                }

                // True only when the width check and the graphic transfer both succeeded.
                return true;
            }).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * reset
     */
    public void clear() {
        JXLog.d(TAG, "reset all tasks");

        try {
            // Shuts down the shared executors used by every method in this class. The short sleep
            // gives running tasks a moment to wind down. Failures are only logged, and the method
            // always returns normally.
            JXExecutors.shutdown();
            Thread.sleep(100);
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "reset exception " + e.getMessage());
        }
    }

    /**
     * get printer status
     *
     * @return printer status
     */
    public JXPrinterStatus info_printer_status() {
        // Same as gj_info_printer_status() with a wait time of 0.
        return gj_info_printer_status();
    }

    /**
     * set print quality
     *
     * @return true: success; false: fail
     */
    public boolean set_print_quality(String assets_path) {
        JXLog.d_method(TAG, "set_print_darkness", assets_path);
        try {
            // Print quality is configuration index 22. get_print_quality reads the same index
            // back.
            return JXExecutors.printer()
                    .execute(() -> gj.gj_set_config(22, assets_path))
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * get print darkness
     *
     * @return print darkness
     */
    public String get_print_darkness() {
        JXLog.d_method(TAG, "get_print_darkness");
        try {
            // Darkness is configuration index 21, the same index set_print_darkness writes.
            return JXExecutors.printer().execute(() -> gj.gj_info_configuration(21)).get();
        } catch (Exception e) {

            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * get print quality
     *
     * @return print quality
     */
    public String get_print_quality() {
        JXLog.d_method(TAG, "get_print_quality");
        try {
            return JXExecutors.printer().execute(() -> gj.gj_info_configuration(22)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return null;
        }
    }

    /**
     * set print darkness
     *
     * @return true: success; false: fail
     */
    public boolean set_print_darkness(String dark) {
        JXLog.d_method(TAG, "set_print_darkness", dark);
        try {
            // Writes index 21, so a later get_print_darkness reads this value.
            return JXExecutors.printer().execute(() -> gj.gj_set_config(21, dark)).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }

    /**
     * set print unlock
     *
     * @return true: success; false: fail
     */
    public boolean set_print_unlock() {
        JXLog.d_method(TAG, "set_print_darkness");
        try {
            // Only queries the interface's unlock state through the executor. No configuration is
            // written.
            return JXExecutors.printer().execute(() -> mAPI.isUnlock()).get();
        } catch (Exception e) {
            e.printStackTrace();
            JXLog.e(TAG, "execute exception " + e.getMessage());
            return false;
        }
    }
}
