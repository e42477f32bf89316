/*
 * Static helpers for a label-printing app. The main one, readStyle, walks an XML label template
 * with a pull parser and builds a SavePrintStyleBean holding the label size, name, number,
 * direction, background image and a list of ViewParmasBean elements. Parsing keeps two pieces of
 * state across parser events: the current element and the current table cell. Each is created at a
 * start tag and committed at the matching end tag, and property tags write into whichever one is
 * current. Embedded images arrive as Base64 after a five-asterisk separator; stringtoBitmap
 * decodes them and ImageUtil saves them. The other helpers cover number text, asset reading,
 * connectivity, click debouncing, timestamps and Bitmap/Base64 conversion.
 */
package com.alsafen.print.bean.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;

import com.alsafen.print.utils.ImageUtil;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every method is static and there are no fields, so callers use the class without creating an
 * instance.
 */
public class MyUtil {

    //去掉小数末尾多余的0
    public static String setPrice(String price) {
        //是否有小数点
        if (price.indexOf(".") > 0) {
            //正则表达
            price = price.replaceAll("0+?$", "");//去掉多余的0
            // The anchored pattern removes every trailing zero, even though it is reluctant. For
            // example "12.500" becomes "12.5", and "12.000" becomes "12." and then "12" once this
            // second pattern drops the dot.
            price = price.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        // Strings without a dot after index 0 are returned unchanged, so "1200" keeps its zeros
        // and ".50" is not trimmed.
        return price;
    }

    //解析xml打印模板
    public static SavePrintStyleBean readStyle(String path,Context context) {
        // These start as placeholder objects rather than null, so property tags that come before
        // any element tag write into objects that have not been added to the template list.
        ViewParmasBean bean = new ViewParmasBean();
        CellBean cellBean = new CellBean();
        SavePrintStyleBean styleBean = new SavePrintStyleBean();
        // The list is created before parsing, so the returned bean has a non-null list even when
        // opening or parsing throws an XML or I/O exception. Those exceptions are caught below and
        // whatever was parsed so far is returned.
        styleBean.setTemplateContent(new ArrayList<ViewParmasBean>());

        try {
            File xmlFile = new File(path);
            FileInputStream is = new FileInputStream(xmlFile);
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(is, "utf-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // getName is null for text events, but tagName is only used in the START_TAG and
                // END_TAG branches, where it is set.
                String tagName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Each element tag replaces bean with a new one of the matching view type.
                        // Logo and Image both become IMAGETYPE, and Time becomes TEXTTYPE.
                        if (tagName.equals("Logo")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.IMAGETYPE);
                        } else if (tagName.equals("Text")) {
                            // A Text tag inside an open Table starts a new cell instead of a new
                            // element. Later content, font and style tags then go to cellBean
                            // until the Text end tag.
                            if (bean != null && bean.getViewType() == PrintConstants.SHEETTYPE) {
                                cellBean = new CellBean();
                            } else {
                                bean = new ViewParmasBean();
                                bean.setViewType(PrintConstants.TEXTTYPE);
                            }
                        } else if (tagName.equals("Barcode")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.QETYPE1);
                        } else if (tagName.equals("Qrcode")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.QETYPE2);
                        } else if (tagName.equals("Image")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.IMAGETYPE);
                        } else if (tagName.equals("Rectangle")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.SHAPETYPE);
                        } else if (tagName.equals("Line")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.LINETYPE);
                        } else if (tagName.equals("Table")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.SHEETTYPE);
                        } else if (tagName.equals("Time")) {
                            bean = new ViewParmasBean();
                            bean.setViewType(PrintConstants.TEXTTYPE);
                        } else if (tagName.equals("labelWidth")) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag, so property tags never reach the END_TAG branch. The width is
                            // truncated, so "50.8" becomes 50, and the isDouble check skips text
                            // that would not parse.
                            String width = parser.nextText();
                            if (com.solnevo.base.utils.MyUtil.isDouble(width)) {
                                styleBean.setWidth(Double.valueOf(width).intValue());
                            }
                        } else if (tagName.equals("labelHeight")) {
                            String height = parser.nextText();
                            if (com.solnevo.base.utils.MyUtil.isDouble(height)) {
                                styleBean.setHeight(Double.valueOf(height).intValue());
                            }
                        } else if (tagName.equals("templateNum")) {
                            styleBean.setTemplateNum(parser.nextText());
                        } else if (tagName.equals("labelName")) {
                            styleBean.setTemplateName(parser.nextText());
                        } else if (tagName.equals("tailDirection")) {
                            String tailDirection = parser.nextText();
                            // The direction is stored only when the text passes the integer check;
                            // otherwise it keeps its default.
                            if (com.solnevo.base.utils.MyUtil.isInteger(tailDirection)) {
                                styleBean.setDirection(Integer.valueOf(tailDirection));
                            }
                        } else if (tagName.equals("background")) {//背景图片
                            // The value is split on a literal "*****", and the part after the
                            // first separator is the Base64 image. Text without the separator
                            // yields one part, and no background is set.
                            String[] str = parser.nextText().split("\\*\\*\\*\\*\\*");
                            if (str != null && str.length > 1) {
                                String fileName = "template" + System.currentTimeMillis() + ".jpg";
                                // The decoded bitmap is written to a file named with the current
                                // milliseconds, and the bean keeps the returned path instead of
                                // the image data.
                                String loadImgPath = ImageUtil.saveImage(fileName, stringtoBitmap(str[1]), context);
                                styleBean.setBackgroundPhoto(loadImgPath);
                            }

                        } else if (tagName.equals("x") || tagName.equals("x1")) {
                            // x and x1 both set the start position. For lines, x2 and y2 later
                            // turn the end point into a size relative to this start.
                            bean.setX(Float.valueOf(parser.nextText()));

                        } else if (tagName.equals("y") || tagName.equals("y1")) {
                            bean.setY(Float.valueOf(parser.nextText()));
                        } else if (tagName.equals("width")) {
                            // Sizes may be written as decimals and are truncated toward zero, so
                            // "12.9" becomes 12.
                            bean.setViewWidth(Double.valueOf(parser.nextText()).intValue());
                        } else if (tagName.equals("height")) {
                            bean.setViewHeight(Double.valueOf(parser.nextText()).intValue());
                        } else if (tagName.equals("content")) {
                            // For image elements, content carries an encoded image that is saved
                            // to a file, and the stored path becomes the content text. Inside a
                            // table, the text goes to the current cell; otherwise it is stored as
                            // given.
                            if (bean.getViewType() == PrintConstants.IMAGETYPE) {
                                String[] str = parser.nextText().split("\\*\\*\\*\\*\\*");
                                if (str != null && str.length > 1) {
                                    String fileName = "template" + System.currentTimeMillis() + ".jpg";
                                    String loadImgPath = ImageUtil.saveImage(fileName, stringtoBitmap(str[1]), context);
                                    bean.setContentText(loadImgPath);
                                }
                            } else {
                                if (bean != null && bean.getViewType() == PrintConstants.SHEETTYPE) {
                                    cellBean.setContentText(parser.nextText());
                                } else {
                                    bean.setContentText(parser.nextText());
                                }
                            }
                        } else if (tagName.equals("fontName")) {
                            if (bean != null && bean.getViewType() == PrintConstants.SHEETTYPE) {
                                // The extension is appended to the stored name, so "Arial" becomes
                                // "Arial.ttf".
                                cellBean.setFontFileName(parser.nextText() + ".ttf");
                            } else {
                                bean.setFontFileName(parser.nextText() + ".ttf");
                            }
                        } else if (tagName.equals("fontHeight")) {
                            if (bean != null && bean.getViewType() == PrintConstants.SHEETTYPE) {
                                cellBean.setFontSize(Float.valueOf(parser.nextText()));
                            } else {
                                bean.setFontSize(Float.valueOf(parser.nextText()));
                            }
                        } else if (tagName.equals("orientation")) {
                            bean.setAngle(Float.valueOf(parser.nextText()));
                        } else if (tagName.equals("contentType")) {
                            bean.setDataType(Integer.valueOf(parser.nextText()));
                        } else if (tagName.equals("charSpace")) {
                            bean.setWordBlank(Double.valueOf(parser.nextText()).intValue());
                        } else if (tagName.equals("eccLevel")) {
                            bean.setLevel(Integer.valueOf(parser.nextText()));
                        } else if (tagName.equals("type")) {
                            // Reading type also resets interval to 1.0, so a dashGap only takes
                            // effect if it comes after type in the element.
                            bean.setStype(Integer.valueOf(parser.nextText()));
                            bean.setInterval(1.0F);
                        } else if (tagName.equals("lineWidth")) {
                            bean.setBorderWidth(Float.valueOf(parser.nextText()));
                        } else if (tagName.equals("x2")) {
                            // This depends on x1 having been read first. For example, x1=10 and
                            // x2=60 give a width of 50, with the fraction truncated.
                            bean.setViewWidth((int) (Float.valueOf(parser.nextText()) - bean.getX()));
                        } else if (tagName.equals("y2")) {
                            bean.setViewHeight((int) (Float.valueOf(parser.nextText()) - bean.getY()));
                        } else if (tagName.equals("rows")) {
                            bean.setRow(Integer.valueOf(parser.nextText()));
                        } else if (tagName.equals("cols")) {
                            bean.setCol(Integer.valueOf(parser.nextText()));
                        } else if (tagName.equals("Cells")) {
                            // The cell list is created here, so a Cells tag must come before the
                            // first cell's Text end tag adds to it.
                            bean.setCell(new ArrayList<CellBean>());
                        } else if (tagName.equals("degreeLength")) {
                            bean.setStepVolume(Integer.valueOf(parser.nextText()));
                        } else if (tagName.equals("dateFormat")) {
                            bean.setDateFormat(parser.nextText());
                        } else if (tagName.equals("timeFormat")) {
                            // dateFormat and timeFormat write the same property, so whichever
                            // comes later in the element wins.
                            bean.setDateFormat(parser.nextText());
                        } else if (tagName.equals("dateOffset")) {
                            bean.setOffset(Integer.valueOf(parser.nextText()));
                        } else if (tagName.equals("dashGap")) {
                            bean.setInterval(Float.valueOf(parser.nextText()));
                        } else if (tagName.equals("fontStyle")) {
                            String fontStyle = parser.nextText();
                            // The value is expected in the form "0x05": the first two characters
                            // are dropped and the rest is read as hex. For example, "0x05" gives
                            // 5, getFontStyle returns [1, 4], and bold and underline are set.
                            // Values shorter than two characters throw.
                            fontStyle = fontStyle.substring(2, fontStyle.length());
                            int style = Integer.parseInt(fontStyle, 16);
                            ArrayList<Integer> list = getFontStyle(style);
                            for (Integer integer : list) {
                                // Each flag goes to the current cell while a table is open,
                                // otherwise to the element. 1 sets bold, 2 italic, 4 underline and
                                // 8 the delete line, matching the setters.
                                if (bean != null && bean.getViewType() == PrintConstants.SHEETTYPE) {
                                    if (integer == 1) {
                                        cellBean.setBold(true);
                                    } else if (integer == 2) {
                                        cellBean.setItasic(true);
                                    } else if (integer == 4) {
                                        cellBean.setUnderline(true);
                                    } else if (integer == 8) {
                                        cellBean.setDeleteline(true);
                                    }
                                } else {
                                    if (integer == 1) {
                                        bean.setBold(true);
                                    } else if (integer == 2) {
                                        bean.setItalic(true);
                                    } else if (integer == 4) {
                                        bean.setUnderLine(true);
                                    } else if (integer == 8) {
                                        bean.setDeleteline(true);
                                    }
                                }
                            }
                        } else if (tagName.equals("rowHeight")) {
                            // The value is a comma-separated list, so "5,5,7.5" gives [5.0, 5.0,
                            // 7.5]. Each occurrence replaces any earlier list rather than
                            // appending to it.
                            String[] rowHeight = parser.nextText().split(",");
                            bean.setRowHeight(new ArrayList<Float>());
                            for (int i = 0; i < rowHeight.length; i++) {
                                bean.getRowHeight().add(Float.valueOf(rowHeight[i]));
                            }
                        } else if (tagName.equals("colWidth")) {
                            String[] colWidth = parser.nextText().split(",");
                            bean.setColWidth(new ArrayList<Float>());
                            for (int i = 0; i < colWidth.length; i++) {
                                bean.getColWidth().add(Float.valueOf(colWidth[i]));
                            }
                        }


                        break;
                    case XmlPullParser.END_TAG:

                        // A closing element tag moves the current element into the template list;
                        // this is the only way elements get added to it.
                        if (tagName.equals("Logo")) {
                            styleBean.getTemplateContent().add(bean);

                        } else if (tagName.equals("Text")) {
                            // When a table is open, a Text end commits the cell to the table's
                            // cell list and clears cellBean. bean stays on the table until the
                            // Table end tag.
                            if (bean != null && bean.getViewType() == PrintConstants.SHEETTYPE) {
                                bean.getCell().add(cellBean);
                                cellBean = null;

                            } else {
                                styleBean.getTemplateContent().add(bean);
                                bean = null;

                            }
                        } else if (tagName.equals("Barcode") || tagName.equals("Qrcode") || tagName.equals("Image") || tagName.equals("Rectangle")
                                || tagName.equals("Line") || tagName.equals("Table") || tagName.equals("Time")) {
                            // After these elements are committed, bean is set to null, so a
                            // following Text tag always creates a standalone element.
                            styleBean.getTemplateContent().add(bean);
                            bean = null;

                        }
                        break;
                }
                // After a nextText call the parser sits on that property's end tag, and this next
                // step moves past it.
                eventType = parser.next();
            }

        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return styleBean;
    }

    /**
     * Returns the flags that are set in style, in order. For example, 3 gives [1, 2], 5 gives
     * [1, 4] and 0 gives an empty list.
     */
    public static ArrayList<Integer> getFontStyle(int style) {
        int[] styles = {0x1, 0x2, 0x4, 0x8};
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < styles.length; i++) {
            if ((style & styles[i]) != 0) {
                list.add(styles[i]);
            }
        }
        return list;
    }

    //这个是每个对象的唯一标识id
    public static Long getTag() {
        // The id is the current milliseconds plus a random offset from 0 to 999, so 1000000 plus
        // 437 gives 1000437. The long sum is boxed to Long.
        return System.currentTimeMillis() + (int) (Math.random() * 1000);
    }

    public static String getJson(Context context, String fileName) {

        // Lines are appended without separators, so line breaks in the asset are dropped. On an
        // IOException, the text read so far is returned, which may be an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assetManager = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }

    // 判断网络网络
    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This returns true only when there is an active network and it reports itself connected;
        // no active network returns false.
        NetworkInfo net = conn.getActiveNetworkInfo();
        if (net != null && net.isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isBitPos(String str){
        int i = str.indexOf(".");
        // This is true when there is a dot followed by more than two characters. "1.234" gives
        // 5-1-1=3, so true, while "1.23" gives 2, so false. The i!=-1 check stops a string with no
        // dot, such as "12345" (5+1-1=5), from counting.
        if(str.length()-i-1>2&&i!=-1){
            return true;
        }else{
            return false;
        }
    }
    public static boolean isUrl(String url) {
        try {
            // The check succeeds only if the URL parses and a stream actually opens, so it does
            // blocking network I/O. Any exception, including a malformed URL or an unreachable
            // host, yields false.
            URL Url = new URL(url);
            Url.openStream();
            return true;
        } catch (Exception e) {
            System.out.println("连接打不开!");
        }
        return false;
    }

    //time单位为毫秒
    public static void shakeClick(final View v, long time){
        // Clicks are disabled at once and re-enabled by a Runnable posted to the view after time
        // milliseconds. With 500, the view is clickable again about half a second later.
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        },time);
    }

    public static String stampToDate(long time){
        String res;
        // The format uses minutes precision in the default time zone and locale, so seconds and
        // milliseconds are dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(time);
        res = simpleDateFormat.format(date);
        return res;
    }
    //将bitmap转成String
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Bitmaps are always encoded as JPEG at quality 100, so any transparency is lost.
                // A null bitmap makes the method return null.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                // toByteArray still works after close, because closing a ByteArrayOutputStream has
                // no effect. The same holds for the second close in the finally block.
                byte[] bitmapBytes = baos.toByteArray();
                // Base64.DEFAULT wraps the output with line breaks; stringtoBitmap decodes it with
                // the same flag.
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //String转成bitmap
    public static Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Invalid Base64 throws IllegalArgumentException, which is caught here. Bytes that are
            // not an image make decodeByteArray return null; in both cases the method returns
            // null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap =
                    BitmapFactory.decodeByteArray(bitmapArray, 0,
                            bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
