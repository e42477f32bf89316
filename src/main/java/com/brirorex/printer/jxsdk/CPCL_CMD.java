/*
 * Builds CPCL label commands as text lines and sends them to a printer through mAPI, which comes
 * from JXCommand. Each command goes through portSendCmd, which appends CRLF, encodes it in GBK and
 * writes it in chunks of at most 100 bytes. A label is framed by pageSetup, which writes the
 * header and page width, and print, which ends it, and the drawing methods add elements in
 * between. pageSetup and print move the shared Times counter up and down, and pageSetup also
 * resets cmdList when isUnification is set. The text, watermark and barcode-caption methods all
 * use getFontSetting to turn a requested height into a font selection and magnification. Images
 * become one-bit hex EG commands, and the aligned barcode measures its own width with ZXing first.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.model.JXPrinterStatus;
import com.brirorex.printer.utils.BitmapTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

class CPCL_CMD extends JXCommand {
    /**
     * When true, portSend stores commands in cmdList instead of writing them to the port.
     */
    private boolean        isUnification  = false;
    /**
     * Queue filled by portSend while isUnification is set; pageSetup replaces it with a new empty
     * list at the start of each label.
     */
    private List<String>   cmdList        = null;
    /**
     * Starts at -1, goes up by one on each pageSetup call and down by one on each successful print
     * call.
     */
    private        int     Times          = -1;


    public CPCL_CMD(JXInterfaceAPI interfaceAPI) {
        super(interfaceAPI);
    }

    public boolean portSend(String cmd) {
        // Queued commands count as sent, so this returns true without touching the port.
        if (isUnification) {
            if (cmdList == null) {
                cmdList = new ArrayList<>();
            }
            cmdList.add(cmd);
            return true;
        } else {
            return portSendCmd(cmd);
        }
    }

    /**
     * 读取打印机的数据
     * 打印机返回OK表示成功，
     * 返回其它字符串表示打印数据错误
     *
     * @param timeOut
     * @return
     */
    public boolean readSendCmdResult(int timeOut) {

        // If the port is not connected, this returns false without reading anything.
        if (mAPI.isConnected()) {


            // The printer's reply is read as exactly two bytes; a longer reply is left in the
            // buffer until the flush below.
            byte[] readData = new byte[2];
            if (mAPI.readBuffer(readData, 0, 2, timeOut)) {
                String string;
                try {
                    string = new String(readData, "GBK");
                    // Any two bytes other than "OK", such as an error code, fall through to the
                    // flush and return false.
                    if (string.startsWith("OK"))
                        return true;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Leftover or unexpected reply bytes are discarded so the next read does not pick them
            // up; a successful "OK" returns before reaching this.
            mAPI.flushReadBuffer();
        }
        return false;
    }

    public boolean portSendCmd(String cmd) {
        if (mAPI.isConnected()) {

            byte[] data;
            try {
                // Every command is terminated with CRLF before encoding, so even an empty cmd
                // sends two bytes.
                data = (cmd + "\r\n").getBytes("GBK");
            } catch (UnsupportedEncodingException e) {
                return false;
            }
            // Bytes still to send; the write offset is always data.length - left. For 250 bytes
            // this writes offset 0 length 100, then offset 100 length 100, then offset 200 length
            // 50 as the last packet.
            int left = data.length;
            while (true) {
                try {
                    // A 1 ms pause comes before every chunk, including the first. An interrupt
                    // only prints a trace and the send carries on.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (left <= 100) {
                    // 最后一包数据
                    return mAPI.writeBuffer(data, data.length - left, left);
                }
                // 一次最多发送100个字节
                if (!mAPI.writeBuffer(data, data.length - left, 100)) {
                    // A failed chunk stops the send at once, so the printer may have received only
                    // part of the line.
                    return false;
                }
                left -= 100;
            }
        }
        return false;
    }

    /**
     * 结束标签打印标签
     *
     * @param type  0 发送PRINT命令,其它值发送POPRINT命令
     * @param count 大于0时先发送FORM命令
     * @return
     */
    public boolean print(int type, int count) {
        // FORM is sent before PRINT or POPRINT whenever count is positive; count is not used for
        // anything else.
        if (count > 0) {
            if (!portSendCmd("FORM"))
                return false;
        }
        if (type == 0) {
            if (!portSendCmd("PRINT"))
                return false;
        } else {
            if (!portSendCmd("POPRINT"))
                return false;
        }
        // The counter is lowered only when all commands were sent; any failure returns before this
        // line.
        Times--;
        return true;
    }

    /**
     * 页面设置命令和页面宽度设置命令
     *
     * @param pageX    页面的横向长度
     * @param pageY    页面的纵向的高度
     * @return
     */
    public boolean pageSetup(int pageX, int pageY) {
        // Opening a new label drops whatever cmdList held from the previous one.
        if (isUnification)
            cmdList = new ArrayList<>();
        Times++;
        // CPCL label header: offset 0, 200 by 200 resolution, the label height pageY and a fixed
        // quantity of 1. For pageY 400 this sends "! 0 200 200 400 1".
        String string = "! 0 200 200 " + pageY + " 1";
        if (!portSendCmd(string))
            return false;
        string = "PAGE-WIDTH " + pageX;
        return portSendCmd(string);
    }

    /**
     * 页面设置命令和页面宽度设置命令
     *
     * @param pageX    页面的横向长度
     * @param pageY    页面的纵向的高度
     * @param quantity 打印份数
     * @return
     */
    public boolean pageSetup(int pageX, int pageY, int quantity) {
        // Same as the two-argument pageSetup, except quantity is written into the header in place
        // of 1.
        if (isUnification)
            cmdList = new ArrayList<>();
        Times++;
        // For pageX 576, pageY 300 and quantity 2, this sends "! 0 200 200 300 2", then
        // "PAGE-WIDTH 576".
        String string = "! 0 200 200 " + pageY + " " + quantity;
        if (!portSendCmd(string))
            return false;
        string = "PAGE-WIDTH " + pageX;
        return portSendCmd(string);
    }

    /**
     * 绘制方框
     *
     * @param width   线的宽度
     * @param x0      左上角的X坐标
     * @param y0      左上角的Y坐标
     * @param x1      右下角的X坐标
     * @param y1      右下角的Y坐标
     * @return
     */
    public boolean drawBox(int width, int x0, int y0, int x1, int y1) {

        //判断如果盒子的右侧超出右用纸边界，需要调整使其在用纸内
        if (x1 > 575) {
            // Only the x coordinates are clamped, to at most 575; y values and negative x values
            // are passed through unchanged.
            x1 = 575;
        }
        if (x0 > 575) {
            x0 = 575;
        }
        // CPCL argument order is corners first and line width last, even though width is the first
        // parameter here.
        String string = "BOX " + x0 + " " + y0 + " " + x1 + " " +
                y1 + " " + width;


        return portSendCmd(string);
    }

    /**
     * 设置字体大小
     *
     * @param fontHeight
     */
    private String getFontSetting(int fontHeight, int[] realHeight) {
        // Maps a requested height to the next bucket up (16, 20, 24, 28, 32, 40, 48, 56, 64) and
        // returns the pair "font rotation"; anything above 64 becomes 72. Branches that do not set
        // rotation keep the initial 1. For 30 the bucket is 32, font 55 and rotation 1, so this
        // returns "55 1" and stores 32 in realHeight[0].
        int height = 16;
        int font = 55;
        int rotation = 1;
        if (fontHeight <= 16) {
            height = 16;
            font = 55;
            rotation = 0;
        } else if (fontHeight <= 20) {

            height = 20;
            font = 3;

        } else if (fontHeight <= 24) {

            height = 24;
            font = 24;
            rotation = 0;

        } else if (fontHeight <= 28) {

            height = 28;
            font = 8;
            rotation = 0;

        } else if (fontHeight <= 32) {

            height = 32;
            font = 55;

        } else if (fontHeight <= 40) {

            height = 40;
            font = 4;

        } else if (fontHeight <= 48) {
            height = 48;
            font = 4;
            rotation = 2;

        } else if (fontHeight <= 56) {

            height = 56;
            font = 4;
            rotation = 3;

        } else if (fontHeight <= 64) {
            height = 64;
            font = 24;
            rotation = 4;

        } else {
            height = 72;
            font = 24;
            rotation = 0;
        }
        // The caller gets the bucket height through this one-element array. Line wrapping and the
        // SETMAG 3 3 decision both depend on it.
        realHeight[0] = height;
        if (height < 72) {
            // Every bucket below 72 resets magnification here as a side effect, and the result of
            // this send is not checked. Callers send SETMAG 3 3 themselves when the height is 72.
            portSendCmd("SETMAG 0 0");
        }
        return font + " " + rotation;
    }


    /**
     * 绘制直线
     *
     * @param width 线宽度
     * @param x0    起始点x
     * @param y0    起始点y
     * @param x1    结束点x
     * @param y1    结束点y
     * @return
     */
    public boolean drawLine(int width, int x0, int y0, int x1, int y1) {
        //判断如果线的右侧超出打印用纸纸宽度,调整使其在打印用纸内
        if (x1 > 575) {
            // Same clamping as drawBox: only the x values are limited to 575.
            x1 = 575;
        }
        if (x0 > 575) {
            x0 = 575;
        }
        String string = "LINE " + x0 + " " + y0 + " " + x1 + " " +
                y1 + " " + width;
        return portSendCmd(string);
    }

    /**
     * 在指定位置绘制文字
     *
     * @param x         起始坐标x
     * @param y         起始坐标y
     * @param message   要打印的文字
     * @param fontSize  字体大小
     * @param rotation  文字打印方向,0正常,1顺时针90,2:顺时针180,3:顺时针270
     * @param fontType  加粗设置
     * @param isReverse 是否反向打印
     * @param multiLine 是否加下划线
     * @return
     */
    public boolean drawText(int x, int y, String message, int fontSize, int rotation, int fontType, boolean isReverse,
                            boolean multiLine) {
        // Underline and bold are sent before every text command, so each text element sets its own
        // state and does not inherit it from the previous one.
        String udline = multiLine ? "UNDERLINE ON" : "UNDERLINE OFF";
        if (!portSendCmd(udline)) {
            return false;
        }
        if (!portSendCmd("SETBOLD " + fontType)) {
            return false;
        }
        int[] realHeight = new int[1];
        String string = getFontSetting(fontSize, realHeight);
        // Height 72 is produced only for requests above 64. getFontSetting skipped the SETMAG
        // reset in that case, so magnification 3 is set here instead.
        if (realHeight[0] == 72) {
            if (!portSendCmd("SETMAG 3 3")) {
                return false;
            }
        }
        switch (rotation) {
            // Rotation 0 and any value other than 1 to 3 print unrotated. The R variants are
            // chosen when isReverse is set.
            default:
                if (isReverse) {
                    if (!portSendCmd("TR " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                } else {
                    if (!portSendCmd("TEXT " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                }
                break;
            case 1:
                if (isReverse) {
                    if (!portSendCmd("TR90 " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                } else {
                    if (!portSendCmd("T90 " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                }
                break;
            case 2:
                if (isReverse) {
                    if (!portSendCmd("TR180 " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                } else {
                    if (!portSendCmd("T180 " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                }
                break;
            case 3:
                if (isReverse) {
                    if (!portSendCmd("TR270 " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                } else {
                    if (!portSendCmd("T270 " + string + " " + x + " " + y + " " + message)) {
                        return false;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * 画多行文字
     *
     * @param str        多行文字
     * @param fontsize   字体大小
     * @param x0         打印起始位置x
     * @param y0         打印起始位置y
     * @param pageWidth  打印纸最大宽度
     * @param linewidth  行间距
     * @param multiLine  加粗设置
     * @param horizontal 是否反向打印
     * @param isCompress 是否加下划线
     * @return
     */
    public boolean drawMultipleLineText(String str, int fontsize, int x0, int y0, int pageWidth, int linewidth, int multiLine, boolean horizontal,
                                        boolean isCompress) {
        // The parameters are used differently from their descriptions: isCompress turns underline
        // on or off, multiLine is the SETBOLD value and horizontal chooses TR over T.
        String udline = isCompress ? "UNDERLINE ON" : "UNDERLINE OFF";
        if (!portSendCmd(udline)) {
            return false;
        }

        if (!portSendCmd("SETBOLD " + multiLine)) {
            return false;
        }
        int[] word_height = new int[1];
        String string = getFontSetting(fontsize, word_height);
        if (word_height[0] == 72) {
            if (!portSendCmd("SETMAG 3 3")) {
                return false;
            }
        }
        // Only the plain T and TR commands are used here, so this method has no rotation.
        String states = horizontal ? "TR" : "T";
        int x = x0;
        int y = y0;
        // The room for each line is the page width minus the starting x, so the wrapped lines keep
        // to the right edge of the page.
        ArrayList<String> list = wrapMultipleText(str, word_height[0], pageWidth - x0);
        for (int i = 0; i < list.size(); i++) {
            String str2 = list.get(i);
            if (i > 0) {
                // The first line is drawn at y0, and each later line is placed one bucket height
                // plus linewidth below the previous one. With height 24 and linewidth 4 the lines
                // fall at y0, y0+28, y0+56.
                y += word_height[0] + linewidth;
            }
            // Each wrapped piece is sent as its own text command, all at the same x.
            String cmd = String.format("%s %s %d %d %s", states, string, x, y, str2);
            if (!portSendCmd(cmd)) {
                return false;
            }
        }
        return true;
    }

    private ArrayList<String> wrapMultipleText(String str, int height, int pageWidth) {

        // Splits str greedily into lines whose estimated width fits pageWidth. Characters in the
        // CJK range take the full height as their width, and all others take half of it. An empty
        // str gives a list with one empty string.
        ArrayList<String> list = new ArrayList<>();
        int width = 0;
        int limwidth = height / 2;
        int lastPosition = 0;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            int charWidth;
            if (ch >= 0x4E00 && ch <= 0x29FD9) {
                charWidth = height;
            } else {
                charWidth = limwidth;
            }
            width += charWidth;
            // The character that overflows starts the next line and is not kept on the current
            // one. With height 24 and pageWidth 100, ASCII characters are 12 wide, so eight fit
            // (96) and the ninth (108) begins a new line. If the first character alone is wider
            // than pageWidth, an empty line is added first.
            if (width > pageWidth) {
                String string = str.substring(lastPosition, i);
                list.add(string);
                lastPosition = i;
                width = charWidth;
            }
        }
        // The remaining text after the last break is always added, even if it is empty.
        list.add(str.substring(lastPosition));
        return list;
    }

    /**
     * 在指定位置绘制文字,打印区域限制,超过宽度就画多行
     *
     * @param x          起始坐标x
     * @param y          起始坐标y
     * @param pageWidth  每行文字的最大宽度
     * @param lineWidth  行空白宽度
     * @param str        要打印的文字
     * @param fontSize   字号大小
     * @param rotation   文字旋转角度,1,2,3对应90度，180，270度
     * @param fontType   加粗设置
     * @param horizontal 是否加下划线
     * @param isReverse  是否反向打印
     * @return
     */
    public boolean drawText(int x, int y, int pageWidth, int lineWidth, String str, int fontSize, int rotation,
                            int fontType, boolean horizontal, boolean isReverse) {
        // Here horizontal controls underline, and isReverse chooses the R variants of the text
        // commands. lineWidth is not used by this overload.
        String udline = horizontal ? "UNDERLINE ON" : "UNDERLINE OFF";
        if (!portSendCmd(udline)) {
            return false;
        }

        if (!portSendCmd("SETBOLD " + fontType)) {
            return false;
        }
        int[] word_height = new int[1];
        String string = getFontSetting(fontSize, word_height);
        if (word_height[0] == 72) {
            if (!portSendCmd("SETMAG 3 3")) {
                return false;
            }
        }


        // Wraps character by character and sends each full line as soon as the next character
        // would overflow. Unlike drawMultipleLineText, pageWidth is compared directly and is not
        // reduced by x.
        char[] charArray = str.toCharArray();

        //当前行已占用的宽度
        int width = 0;

        int height = word_height[0];
        //余下文字
        String leftString = "";
        String cmd;

        for (int index = 0; index < charArray.length; index++) {
            char oneChar = charArray[index];
            boolean isCh;
            int limwidth = height;
            // A char that changes when narrowed to a byte and widened again counts as full width.
            // Only 0x00–0x7F and 0xFF80–0xFFFF count as half width, so Latin-1 letters such as é
            // are treated as wide.
            if (oneChar != (char) (byte) oneChar) {

                // 如果这个字符是汉字的话（这个字符的位数大于1）
                isCh = true;
                width += limwidth;
            } else {

                // 如果这个字符不是汉字的话（这个字符的位数等于1）
                isCh = false;
                width += (limwidth / 2);
            }
            // The line sent here does not yet include the current character, which then starts the
            // next line.
            if (width > pageWidth) {
                //如果大于当前的宽度，就要折行
                switch (rotation) {
                    default:
                        if (isReverse) {
                            cmd = "TR " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        } else {
                            cmd = "TEXT " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        }
                        break;
                    case 1:
                        if (isReverse) {
                            cmd = "TR90 " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        } else {
                            cmd = "T90 " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        }
                        break;
                    case 2:
                        if (isReverse) {
                            cmd = "TR180 " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        } else {
                            cmd = "T180 " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        }
                        break;
                    case 3:
                        if (isReverse) {
                            cmd = "TR270 " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        } else {
                            cmd = "T270 " + string + " " + x + " " + y + " " + leftString.toString();
                            if (!portSendCmd(cmd)) {
                                return false;
                            }
                        }
                        break;
                }
                //下一行的纵坐标加上字高
                y += height;
                // 在打印完一行之后清空分割写入数组
                leftString = String.valueOf(charArray[index]);
                //重新定义宽度，从当前字符开始重新记录
                width = isCh ? limwidth : limwidth / 2;
            } else {
                // 将没出界的字符分割写入数组
                leftString = leftString + String.valueOf(charArray[index]);
            }
        }

        // 逐字符读取后，将剩余的数据打印下
        switch (rotation) {
            // The final piece is always sent, so an empty str still produces one text command with
            // empty content.
            default:
                if (isReverse) {
                    cmd = "TR " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                } else {
                    cmd = "TEXT " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                }
                break;
            case 1:
                if (isReverse) {
                    cmd = "TR90 " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                } else {
                    cmd = "T90 " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                }
                break;
            case 2:
                if (isReverse) {
                    cmd = "TR180 " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                } else {
                    cmd = "T180 " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                }
                break;
            case 3:
                if (isReverse) {
                    cmd = "TR270 " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                } else {
                    cmd = "T270 " + string + " " + x + " " + y + " " + leftString.toString();
                    if (!portSendCmd(cmd)) {
                        return false;
                    }
                }
                break;
        }

        return true;
    }

    /**
     * 绘制水印，也就是背景是浅色的，有灰度的一种样式
     *
     * @param x:         区域的横向位置
     * @param y:         区域的纵向位置
     * @param content:   所要输出的内容
     * @param fontSize:  字号大小
     * @param intensity; 灰度大小
     * @return
     */
    public boolean drawWatermark(int x, int y, String content, int fontSize, Integer intensity) {
        // A null intensity sends no BACKGROUND command, so the printer's existing setting is used.
        // Zero or negative becomes 10 and values above 100 are capped, so 150 sends "BACKGROUND
        // 100".
        if (intensity != null) {
            if (intensity <= 0) intensity = 10;
            if (!portSendCmd("BACKGROUND " + (intensity > 100 ? 100 : intensity))) {
                return false;
            }
        }
        //这个是水印输出，如果字号大小比较大会输出指令
        int[] realHeight = new int[1];
        String string = getFontSetting(fontSize, realHeight);


        if (realHeight[0] == 72) {
            if (!portSendCmd("SETMAG 3 3")) {
                return false;
            }
        }

        // 水印输出命令
        if (!portSendCmd("BKT " + string + " " + x + " " + y + " " + content)) {
            return false;
        }
        return true;
    }

    /**
     * 画条型码
     *
     * @param x              起始点x
     * @param y              起始点y
     * @param code           条型码数据
     * @param drawType       条码类型
     * @param direction      1 垂直打印 0水平打印
     * @param presetDrawSize 条码打印宽度
     * @param barcodeHigh    条码高度
     * @return
     */
    public boolean drawBarCode(int x, int y, String code, int drawType, int direction, int presetDrawSize, int barcodeHigh) {
        String type_code;
        // Caller codes 0 to 7 map to CPCL symbology names; 1 and any unknown value fall back to
        // Code 128.
        switch (drawType) {
            case 0:
                type_code = "39";
                break;
            case 2:
                type_code = "93";
                break;
            case 6:
                type_code = "UPCA";
                break;
            case 7:
                type_code = "UPCE";
                break;
            case 5:
                type_code = "EAN13";
                break;
            case 4:
                type_code = "EAN8";
                break;
            case 3:
                type_code = "CODABAR";
                break;
            default:
            case 1:
                type_code = "128";
                break;
        }
        // The narrow bar width sent is presetDrawSize - 1 and the ratio is fixed at 2. For
        // presetDrawSize 3, type 1 and height 80 at (10,20), this sends "BARCODE 128 2 2 80 10 20
        // data". A nonzero direction sends VBARCODE.
        String string = direction != 0 ? "VBARCODE  " + type_code + " " + (presetDrawSize - 1) + " 2 " + barcodeHigh + " " + x + " " + y + " " + code : "BARCODE " + type_code + " " + (presetDrawSize - 1) + " 2 "
                + barcodeHigh + " " + x + " " + y + " " + code;

        return portSendCmd(string);
    }

    /**
     * 画条型码,并在条码下面显示条码内容
     *
     * @param x              起始点x
     * @param y              起始点y
     * @param code           条型码数据
     * @param drawType       条码类型
     * @param direction      1 垂直打印 0水平打印
     * @param presetDrawSize 条码打印宽度
     * @param barcodeHigh    条码高度
     * @param wordFontHeight 文字字体高度
     * @param interval       文字与条码的间隔
     * @return
     */
    public boolean drawBarCode(int x, int y, String code, int drawType, int direction, int presetDrawSize,
                               int barcodeHigh, int wordFontHeight, int interval) {

        // Chooses the caption font, then sends BARCODE-TEXT with the font pair and the gap to the
        // bars. The barcode follows, and BARCODE-TEXT OFF after it keeps the caption from carrying
        // over to later barcodes.
        int[] realHeightRef = new int[1];
        String fontSize = getFontSetting(wordFontHeight, realHeightRef);

        if (realHeightRef[0] == 72) {
            if (!portSendCmd("SETMAG 3 3")) {
                return false;
            }
        }
        String string;
        string = String.format("BARCODE-TEXT %s %d", fontSize, interval);
        if (!portSendCmd(string)) {
            return false;
        }

        if (!drawBarCode(x, y, code, drawType, direction, presetDrawSize,
                barcodeHigh)) {
            return false;
        }

        string = "BARCODE-TEXT OFF";
        if (!portSendCmd(string)) {
            return false;
        }


        return true;
    }

    /**
     * 绘制二维码
     *
     * @param x            二维码X坐标位置
     * @param y            二维码Y坐标位置
     * @param code         二维码数据
     * @param qrCodeHigh   二维码版本(SETQRVER)
     * @param quietareaSet 二维码单元大小
     * @return
     */
    public boolean drawQrCode(int x, int y, String code, int qrCodeHigh, int quietareaSet) {
        // The version is sent as a separate command before the QR block.
        if (!portSendCmd("SETQRVER " + qrCodeHigh)) {
            return false;
        }
        // The data is sent with the "MA," prefix, where A is CPCL's automatic input mode and M
        // matches the error-correction level in the BARCODE QR line.
        code = "MA," + code;
        // The whole QR block (BARCODE QR line, data line and ENDQR) is sent in one portSendCmd
        // call with embedded CRLFs. That call adds the final CRLF after ENDQR. Error correction M
        // and model 2 are fixed, and quietareaSet is the unit size after U.
        String string = "BARCODE QR " + x + " " + y + " M 2 U " + quietareaSet
                + "\r\n" + code + "\r\nENDQR";
        return portSendCmd(string);
    }


    /**
     * 将byte转换成为16进制字符串
     *
     * @param c
     * @return
     */
    private String printHexString(byte[] c) {
        // Each byte becomes exactly two lowercase hex digits, so 0x0A gives "0a" and 0xFF gives
        // "ff". The output is always twice the input length.
        String s = "";
        for (int i = 0; i < c.length; i++) {
            int n = c[i] & 0xFF;
            // a表示当前的二位hex字符
            String a = Integer.toHexString(n);
            if (a.length() == 1) {
                // 如果字符不是两位数字，则在前面补0
                s += "0" + a;
            } else
                s += a;
        }
        return s;
    }

    /**
     * 将图像数据转换为EG命令发送 - 因为一条命令的数据长度限制为496字节，所以如果数据过长，则需要分多条命令发送
     *
     * @param xStart 画图的起始横坐标
     * @param yStart 画图的起始纵坐标
     * @param width  原始图片宽
     * @param height 原始图片高
     * @param mBitmap 要打印的图片
     * @return 是否发送成功
     */
    public boolean drawGraphic(final int xStart, final int yStart,
                               final int width, final int height, Bitmap mBitmap) {
        // Packs the bitmap into one bit per pixel, most significant bit leftmost, with each row
        // padded to whole bytes. For width 100, rowBytes is 13.
        int rowBytes = (width - 1) / 8 + 1;//每行像素数据占的字节数
        if ((rowBytes) <= 0)
            return false;
        if (height <= 0)
            return false;
        final int bytesLen = 496;// 一个命令数据段的最大值，超过这个值才能接着转下一条命令
        // Each EG command carries at most 496 data bytes, so it holds 496 / rowBytes whole rows.
        // With width 100, that is 38 rows.
        final int rows = bytesLen / rowBytes;// 表示一条命令打印多少行，根据图片的宽度进行计算。
        // Rounded-up part count. For height 100 and 38 rows per part, there are 3 parts, and the
        // last one takes 100 - 76 = 24 rows.
        final int parts = (height - 1) / rows + 1;
        for (int d = 0; d < parts; d++) {
            int partHeight;
            if (d == parts - 1)
                partHeight = height - rows * d;
            else
                partHeight = rows;

            // A new zeroed buffer is made for each part, so only dark pixels need to be set.
            byte[] mGraghic = new byte[partHeight * rowBytes];

            for (int y = d * rows; y < (d * rows) + (partHeight); ++y) {
                for (int x = 0; x < width; ++x) {
                    int pixel = mBitmap.getPixel(x, y);
                    int alpha = (pixel >> 24) & 0xff;
                    int red = (pixel >> 16) & 0xff;
                    int green = (pixel >> 8) & 0xff;
                    int blue = pixel & 0xff;
                    // Weighted grey level (0.3 R, 0.59 G, 0.11 B). A pixel prints only if it is
                    // not fully transparent and its grey is below 180, so light greys and any
                    // pixel with alpha 0 stay blank.
                    int avg = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                    if (alpha > 0 && avg < 180) {
                        // The bit goes at the pixel's row within the part and the byte for its
                        // column. For x = 10 this is byte 1, mask 0x80 >> 2 = 0x20.
                        mGraghic[(y - d * rows) * rowBytes + x / 8] |= (0x80 >> (x % 8));
                    }
                }
            }

            // EG's first field is the width in bytes; the value is worked out the same way as
            // rowBytes.
            int rowPixel = (width - 1) / 8 + 1;

            // The height field carries partHeight, the rows in this part. The y
            // position moves down by rows for each part, so the parts stack one under another.
            String cmd = "EG " + rowPixel + " " + partHeight + " " + xStart + " " + (yStart + d * rows) + " " + printHexString(mGraghic);
            if (!portSendCmd(cmd)) {
                return false;
            }
        }
        return true;
    }


    /**
     * 获取打印机状态
     *
     * @return
     */
    public JXPrinterStatus printerStatus() {
        if (mAPI.isConnected()) {
            JXPrinterStatus status = new JXPrinterStatus();

            byte[] bufferRead = new byte[2];
            // Old bytes are cleared first so the two bytes read next are the reply to this query
            // and not leftovers.
            mAPI.flushReadBuffer();
            // This is raw bytes, not a CPCL text command, so it is written directly and does not
            // pass through portSendCmd.
            byte[] cmd_status = new byte[]{0x10, 0x04, 0x05};

            if (mAPI.writeBuffer(cmd_status, 0, 3)) {
                // Waits up to 3000 ms for exactly two bytes. JXPrinterStatus.parse interprets
                // them, and null means not connected, a failed write or no reply.
                if (mAPI.readBuffer(bufferRead, 0, 2, 3 * 1000)) {
                    status.parse(bufferRead);
                    return status;
                }
            }
        }


        return null;
    }

    /**
     * 获取打印机类型
     *
     * @return
     */
    public String printerType() {
        // A fixed value; the printer is not queried.
        String printerType = "QR";
        return printerType;
    }


    /**
     * 走纸指定长度的纸
     *
     * @return
     */
    public boolean feed() {
        if (mAPI.isConnected()) {
            // A single raw byte written directly to the port, without the CRLF and GBK handling of
            // portSendCmd.
            byte[] fedeLines = new byte[]{0x0E};
            if (mAPI.writeBuffer(fedeLines, 0, 1)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 画条型码
     *
     * @param x              起始点x
     * @param y              起始点y
     * @param areaWidth      打印区域右边界的横坐标
     * @param areaHeight     打印区域下边界的纵坐标
     * @param code           条型码数据
     * @param drawType       条码类型
     * @param direction      1 垂直打印 0水平打印
     * @param presetDrawSize 条码打印宽度
     * @param barcodeHigh    条码高度
     * @param horizontal     对齐方式,1居中,2居右,其它不调整
     * @return
     */
    public boolean drawBarCode(int x, int y, int areaWidth, int areaHeight, String code, int drawType, int direction,
                               int presetDrawSize, int barcodeHigh, int horizontal) {
        // Uses the same code mapping as the shorter drawBarCode, with a ZXing format alongside
        // each code so the printed width can be measured.
        String type_code;
        BarcodeFormat format;
        switch (drawType) {
            case 0:
                format = BarcodeFormat.CODE_39;
                type_code = "39";
                break;
            case 2:
                format = BarcodeFormat.CODE_93;
                type_code = "93";
                break;
            case 6:
                format = BarcodeFormat.UPC_A;
                type_code = "UPCA";
                break;
            case 7:
                format = BarcodeFormat.UPC_E;
                type_code = "UPCE";
                break;
            case 5:
                format = BarcodeFormat.EAN_13;
                type_code = "EAN13";
                break;
            case 4:
                format = BarcodeFormat.EAN_8;
                type_code = "EAN8";
                break;
            case 3:
                format = BarcodeFormat.CODABAR;
                type_code = "CODABAR";
                break;
            default:
            case 1:
                format = BarcodeFormat.CODE_128;
                type_code = "128";
                break;
        }
        try {
            // The measured width in dots. If ZXing cannot encode the data, the catch below only
            // prints the trace and the barcode is sent at the original x and y.
            int twidth = barcodeWidth(code, format, presetDrawSize, barcodeHigh);
            // areaWidth and areaHeight are given as right and bottom edges; subtracting the start
            // turns them into the space left from x and y.
            areaWidth -= x;
            areaHeight -= y;
            // 0 and unknown values leave the position unchanged.
            switch (horizontal) {
                default:
                case 0:
                    break;
                case 1:// 居中
                    // Vertical barcodes run along y, so they are aligned against the height and y
                    // moves. Horizontal ones move x. With x = 10, a right edge of 410 and width
                    // 200, centring gives x = 10 + (400 - 200) / 2 = 110.
                    if (direction != 0) {
                        twidth = (areaHeight - twidth);
                        // If the barcode is as wide as the space or wider, nothing moves and it
                        // starts at the original position.
                        if (twidth > 0) {
                            twidth = twidth / 2;
                            y += twidth;
                        }
                    } else {
                        twidth = (areaWidth - twidth);
                        if (twidth > 0) {
                            twidth = twidth / 2;
                            x += twidth;
                        }
                    }
                    break;
                case 2:// 居右
                    if (direction != 0) {
                        twidth = (areaHeight - twidth);
                        if (twidth > 0) {
                            // Right alignment moves the start by the whole spare space, so the
                            // barcode ends at the area's edge.
                            y += twidth;
                        }
                    } else {
                        twidth = (areaWidth - twidth);
                        if (twidth > 0) {
                            x += twidth;
                        }
                    }
                    break;
            }
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // Same command format as the shorter drawBarCode, using the adjusted x and y.
        String s1 = direction != 0 ? "VBARCODE " + type_code + " " + (presetDrawSize - 1) + " 2 " + barcodeHigh + " " + x + " " + y + " " + code : "BARCODE " + type_code + " " + (presetDrawSize - 1) + " 2 "
                + barcodeHigh + " " + x + " " + y + " " + code;
        return portSendCmd(s1);
    }


    private int barcodeWidth(String code, BarcodeFormat format, int presetDrawSize, int barcodeHigh)
            throws WriterException {
        // Encoding at a requested size of 1 by 1 gives the symbol's minimum width in pixels, which
        // ZXing uses when the request is smaller. Multiplying by presetDrawSize then gives roughly
        // the printed width at that module size.
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = multiFormatWriter.encode(code, format, 1, 1);
        int prewidth = bitMatrix.getWidth();
        bitMatrix = multiFormatWriter.encode(code, format, prewidth * presetDrawSize, barcodeHigh);
        int w = bitMatrix.getWidth();
        int startX = 0;
        int startY = 0;
        int endX = 0;
        // 去掉条码左右两侧的空白
        for (int x = 0; x < w; x++) {
            if (bitMatrix.get(x, startY)) {
                startX = x;
                break;
            }
        }
        // endX counts the blank pixels on the right, scanning from the last column. If the row has
        // no dark pixel, both margins stay 0 and the full matrix width is returned.
        for (int x = 0; x < w; x++) {
            if (bitMatrix.get(w - 1 - x, startY)) {
                endX = x;
                break;
            }
        }
        int twidth = w - (startX + endX);
        return twidth;
    }
    /**
     * Passes the bitmap straight to BitmapTools.compress with the same size argument.
     */
    public Bitmap compress(Bitmap bitmap, int bytesRef) {
        return BitmapTools.compress(bitmap, bytesRef);
    }

    public Bitmap binaryzation(Bitmap bitmap) {
        // Threshold picked automatically by the Otsu method, then applied by getSinglePic to give
        // a two-tone image.
        int thres = BitmapTools.otsu(bitmap);
        return BitmapTools.getSinglePic(bitmap, thres);
    }

    /**
     * Same as the one-argument binaryzation, but the caller gives the threshold instead of it
     * being computed.
     */
    public Bitmap binaryzation(Bitmap bitmap, int thres) {
        return BitmapTools.getSinglePic(bitmap, thres);
    }
}
