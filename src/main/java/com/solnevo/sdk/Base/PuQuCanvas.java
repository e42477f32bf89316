/*
 * Builds a white bitmap for printing from a queue of text, image, barcode and QR items. Callers
 * first call initPuQuCanvas, then add items either at explicit coordinates or through the short
 * add methods, which place each item at the current cursor (nowX, nowY) using the current style
 * fields and then move nowY down by the item's height. completePuQuCanvas then allocates the
 * bitmap and replays the queue through the draw methods, each of which renders its item and
 * rotates it about its own centre. Barcodes and QR codes are encoded with ZXing, and images are
 * reduced to a 2×2 black-dot pattern.
 */
package com.solnevo.sdk.Base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.Hashtable;

public class PuQuCanvas {

    /**
     * Items in the order they were added; completePuQuCanvas draws them in this order, so a later
     * item paints over an earlier one where they overlap.
     */
    private ArrayList<ViewParmasBean> viewParmasBeans = new ArrayList<>();
    private Bitmap  printBitmap;
    /**
     * Canvas size in pixels; an h of -1 makes completePuQuCanvas size the height from the cursor
     * instead.
     */
    private int w ;//宽
    private int h;//高
    /**
     * Cursor used by the short add methods; nowX is the left edge, and nowY grows by each added
     * item's height so the next item starts below it.
     */
    private float nowX;//当前的x坐标
    private float nowY;//当前的y坐标
    /**
     * Style state copied into each item added through the short add methods; changing it does not
     * affect items already queued.
     */
    private float fontSize;//字体大小
    private int alignment;//对齐方式
    private boolean isBold;//是否加粗
    private boolean isItalic;//是否斜变
    private boolean isUnderLine;//是否下划线
    private boolean isDeleteline;//是否删除线

    /**
     * Percentage applied to each pixel's grey value in convertToBMW1; values above 100 lighten the
     * image before dithering.
     */
    private int colorSize;//彩图灰度
    /**
     * Barcode symbology index used by createQR1Bitmap and isCoding: 0 Code128, 1 Codabar, 2
     * Code39, 3 Code93, 4 EAN-8, 5 EAN-13.
     */
    private int coding;//条码编码
    /**
     * Barcode caption position in setQRFont: 1 draws the text above the bars, 2 below, and any
     * other value draws no text.
     */
    private int location;//条码文字位置
    /**
     * QR error-correction index for createQR2Bitmap: 0 to 3 map to L, M, Q and H.
     */
    private int correctLevel;//二维码纠错等级

    /**
     * Current milliseconds plus a random 0 to 999, so two tags made in the same millisecond
     * usually differ.
     */
    public Long getTag(){
        return System.currentTimeMillis()+(int)(Math.random()*1000);
    }
    /**
     * Moves the cursor down by the given number of pixels without queuing anything, leaving
     * vertical space before the next short add.
     */
    public void addBlank(int number){
          nowY = nowY+number;
    }

    public void setLeft(int left) {
        this.nowX = left;
    }

    /**
     * Current cursor y, which equals the total height used so far by short adds and blanks.
     */
    public float getPosition() {
        return nowY;
    }

    /**
     * Lets the caller move the cursor directly, for example back up to place a second item beside
     * an earlier one.
     */
    public void setPosition(float nowY) {
        this.nowY = nowY;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    public void setItalic(boolean italic) {
        isItalic = italic;
    }

    public void setUnderLine(boolean underLine) {
        isUnderLine = underLine;
    }

    public void setDeleteline(boolean deleteline) {
        isDeleteline = deleteline;
    }

    public void setColorSize(int colorSize) {
        this.colorSize = colorSize;
    }

    public void setCoding(int coding) {
        this.coding = coding;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setCorrectLevel(int correctLevel) {
        this.correctLevel = correctLevel;
    }


    //初始化画布
    public void initPuQuCanvas(int w,int h){
        // Must run before any add call: it drops every queued item and resets the cursor to (16,
        // 0) along with all style defaults, so the canvas can be reused for a new print.
        viewParmasBeans.clear();
        this.w = w;
        this.h = h;
        nowX = 16;
        nowY = 0;
        fontSize=16;
        alignment=0;
        isBold=false;
        isItalic=false;
        isUnderLine=false;
        isDeleteline=false;
        colorSize=150;
        coding=0;
        location=2;
        correctLevel=0;
    }

    //完成画布，生成bitmap
    public Bitmap completePuQuCanvas(){
        // With h = -1 the height is derived from the cursor: after short adds that reach nowY =
        // 300, the bitmap is 316 pixels tall, which leaves a 16-pixel bottom margin. Items placed
        // by coordinates beyond that height are clipped.
        int maxHeight = h;
        if(maxHeight==-1){
            maxHeight = (int) nowY + 16;
        }
        Bitmap newBmp = Bitmap.createBitmap(w, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newBmp);
        // The background is filled white because the image and QR renderers leave light pixels
        // transparent; this fill is what shows through them.
        cv.drawColor(Color.WHITE);
        for(ViewParmasBean viewParmasBean:viewParmasBeans){
            if (viewParmasBean.getViewType()==PrintConstants.TEXTTYPE){
                drawText(cv,viewParmasBean);
            }else if (viewParmasBean.getViewType()==PrintConstants.IMAGETYPE){
                drawImage(cv,viewParmasBean);
            }else if (viewParmasBean.getViewType()==PrintConstants.QETYPE1){
                drawBarCode(cv,viewParmasBean);
            }else if (viewParmasBean.getViewType()==PrintConstants.QETYPE2){
                drawQrCode(cv,viewParmasBean);
            }
        }
        return newBmp;
    }

    //-----------------------------------------text----------------------------------------------------
    public void addText(String contentText, int width, float x, float y, float fontSize,float angle,int alignment, boolean isBold,boolean isItalic,boolean isUnderLine,boolean isDeleteline ){
        // Records the item's height as the full canvas height; drawText sizes the text from its
        // StaticLayout and does not use this height.
        ViewParmasBean viewParmasBean =   new ViewParmasBean.Builder()
                .viewType(PrintConstants.TEXTTYPE)
                .viewTag(getTag())
                .contentText(contentText)
                .width(width)
                .height(h)
                .x(x)
                .y(y)
                .angle(angle)
                .alignment(alignment)
                .fontSize(fontSize)
                .isBold(isBold)
                .isItalic(isItalic)
                .isUnderLine(isUnderLine)
                .isDeleteline(isDeleteline)
                .build();
        viewParmasBeans.add(viewParmasBean);
    }

    /**
     * The layout built here is used only to measure the wrapped text's height, so the cursor can
     * advance by it. Its width is the space right of the cursor: with w = 384 and nowX = 16, the
     * text wraps at 368 px. The same width is stored on the item, so drawText wraps it the same
     * way.
     */
    public  void addText( String contentText){
        TextPaint textPaint = new TextPaint();
        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        // Alignment 0 is left, 1 centred and 2 right (ALIGN_OPPOSITE); any other value keeps left
        // alignment.
        if (alignment==0){
            align =Layout.Alignment.ALIGN_NORMAL;
        }else if (alignment==1){
            align =Layout.Alignment.ALIGN_CENTER;
        }else if (alignment==2){
            align =Layout.Alignment.ALIGN_OPPOSITE;
        }
        textPaint.setTextSize(fontSize);
        textPaint.setTextSkewX(isItalic? -0.25f : 0);     //倾斜
        textPaint.setFakeBoldText(isBold);
        textPaint.setUnderlineText(isUnderLine);
        textPaint.setStrikeThruText(isDeleteline);
        int width = (int) (w-nowX);     //bitmap的宽度
        StaticLayout staticLayout = new StaticLayout(contentText, textPaint, width,align, 1.0F, 0.0F, false);
        addText(contentText,width,nowX,nowY,fontSize,0,alignment,isBold,isItalic,isUnderLine,isDeleteline);
        nowY  =  nowY+staticLayout.getHeight();
    }

    /**
     * Rebuilds the same StaticLayout that addText measured. It moves the origin to the layout's
     * centre, rotates by the item's angle in degrees, then moves back by half the size, so the
     * text turns about its own centre and not about its top-left corner.
     */
    public  void drawText(Canvas cv,ViewParmasBean viewParmasBean){
        TextPaint textPaint = new TextPaint();
        Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
        if (viewParmasBean.getAlignment()==0){
            align =Layout.Alignment.ALIGN_NORMAL;
        }else if (viewParmasBean.getAlignment()==1){
            align =Layout.Alignment.ALIGN_CENTER;
        }else if (viewParmasBean.getAlignment()==2){
            align =Layout.Alignment.ALIGN_OPPOSITE;
        }
        textPaint.setTextSize(viewParmasBean.getFontSize());
        textPaint.setTextSkewX(viewParmasBean.isItalic()? -0.25f : 0);     //倾斜
        textPaint.setFakeBoldText(viewParmasBean.isBold());
        textPaint.setUnderlineText(viewParmasBean.isUnderLine());
        textPaint.setStrikeThruText(viewParmasBean.isDeleteline());
        StaticLayout staticLayout = new StaticLayout(viewParmasBean.getContentText(), textPaint, (int) viewParmasBean.getWidth(), align, 1.0F, 0.0F, false);
        cv.save();//保存当前的画布状态
        cv.translate(viewParmasBean.getX() + staticLayout.getWidth() / 2,viewParmasBean.getY() + staticLayout.getHeight() / 2);//平移
        cv.rotate(viewParmasBean.getAngle());//旋转角度
        cv.translate(-(staticLayout.getWidth() / 2),-(staticLayout.getHeight() / 2));
        staticLayout.draw(cv);
        cv.restore();//回复之前保存的状态
    }

    /**
     * Inserts "\r\n" breaks so that no line is wider than wrapWidth. If wrapWidth is under twice
     * the text size, the text is returned unchanged. Existing "\r" characters are removed first,
     * so each original line is split on "\n" alone and rejoined with "\r\n".
     */
    public String adaptiveText(String originText, Paint textPaint, float wrapWidth){
        if(wrapWidth < (textPaint.getTextSize() * 2)){
            return originText;
        }

        // 处理换行符的情况
        String tempOriginText = originText.replaceAll("\r", "");
        String[] lines = tempOriginText.split("\n");
        StringBuilder newLines = new StringBuilder();

        for (int j = 0;j < lines.length;j++) {
            String lineText = lines[j];
            // Lines that already fit are copied whole; only lines that overflow are measured
            // character by character.
            float lineMax = textPaint.measureText(lineText);
            if (lineMax <= wrapWidth) {
                newLines.append(lineText);
            } else {
                float lineWidth = 0;
                for (int i = 0; i != lineText.length(); ++i) {
                    char charWidth = lineText.charAt(i);
                    lineWidth += textPaint.measureText(charWidth + "");
                    // Running width example: with wrapWidth 40 and characters 16 px wide, the
                    // first two fit (32). The third brings the total to 48, so a break is
                    // appended, the width is reset, and i-- makes the loop measure that third
                    // character again at the start of the new line.
                    if (lineWidth <= wrapWidth) {
                        newLines.append(charWidth);
                    } else {
                        newLines.append("\r\n");
                        i--;
                        lineWidth=0;
                    }
                }
            }

            // A separator is added only between original lines, so the result never ends with a
            // trailing break.
            if (lines.length -1 > j) {
                newLines.append("\r\n");
            }
        }

        return newLines.toString();
    }

//-----------------------------------------image----------------------------------------------------

    public void addImage(Bitmap bitmap, int width, int height, float x, float y, float angle,int colorSize) {
        // Stores the source bitmap on the item; scaling and dithering are deferred until drawImage
        // runs inside completePuQuCanvas.
        ViewParmasBean viewParmasBean =   new ViewParmasBean.Builder()
                .viewType(PrintConstants.IMAGETYPE)
                .viewTag(getTag())
                .contentText("")
                .width(width)
                .height(height)
                .x(x)
                .y(y)
                .angle(angle)
                .colorType(1)
                .colorSize(colorSize)
                .build();
        viewParmasBean.setOriginalPhoto(bitmap);
        viewParmasBeans.add(viewParmasBean);
    }

    /**
     * Places the image at the cursor with no rotation and the current colorSize, then moves the
     * cursor down by the image height.
     */
    public void addImage(Bitmap bitmap, int width, int height){
        addImage(bitmap,width,height,nowX,nowY,0,colorSize);
        nowY  =  nowY+height;
    }

    /**
     * Scales the source to the item's width and height, then dithers it with convertToBMW1, which
     * doubles each side. The final matrix scales the doubled bitmap back to the item size before
     * drawing. The rotation is applied about the item's centre, like text. Items with no bitmap
     * are skipped.
     */
    public void drawImage(Canvas cv,ViewParmasBean viewParmasBean) {
        if (viewParmasBean.getOriginalPhoto() == null) {
            return;
        }
        Bitmap orgBitmap =  viewParmasBean.getOriginalPhoto();
        Matrix matrix = new Matrix();
        matrix.setScale(viewParmasBean.getWidth()/ orgBitmap.getWidth(),viewParmasBean.getHeight() /  orgBitmap.getHeight());
        Bitmap bmBitmap  = Bitmap.createBitmap( orgBitmap, 0, 0,  orgBitmap.getWidth(),  orgBitmap.getHeight(), matrix, false);
        cv.save();//保存当前的画布状态
        cv.translate(viewParmasBean.getX() + viewParmasBean.getWidth() / 2,viewParmasBean.getY() + viewParmasBean.getHeight() / 2);//平移
        cv.rotate(viewParmasBean.getAngle());//旋转角度
        cv.translate(-(viewParmasBean.getWidth() / 2),-(viewParmasBean.getHeight() / 2));
        bmBitmap=convertToBMW1(bmBitmap,viewParmasBean.getColorSize());
        matrix.setScale(viewParmasBean.getWidth() / bmBitmap.getWidth(), viewParmasBean.getHeight() / bmBitmap.getHeight());
        cv.drawBitmap(bmBitmap,matrix,new Paint());
        cv.restore();//回复之前保存的状态
    }

    public Bitmap convertToBMW1(Bitmap orgBitmap, int size) {
        // The source is first drawn over white, so transparent areas count as white and are left
        // undotted.
        Bitmap bitmap = Bitmap.createBitmap(orgBitmap.getWidth(), orgBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmap);
        cv.drawColor(Color.WHITE);
        cv.drawBitmap(orgBitmap, 0, 0, new Paint());
        int n = 2;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Each source pixel becomes a 2×2 block in the output, so the pixel buffer is four times
        // the source size.
        int mapLength = width * height * n * n;
        int pixels[] = new int[width * height];
        int newPixels[] = new int[mapLength];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Integer[] array = { 0, 0, 0, 0 };
        Integer i0 = new Integer(0);
        Integer i1 = new Integer(1);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                // Grey is a weighted sum of 0.6 red, 0.3 green and 0.1 blue. It is then scaled by
                // size percent: with the default 150, a grey of 100 becomes 150.
                grey = (int) ((float) red * 0.6 + (float) green * 0.3
                        + (float) blue * 0.1);
                grey = grey * size / 100;
                for (int m = 0; m < 4; m++) {
                    int subRow = m / 2;
                    int subCol = m % 2;
                    // Grey is bucketed in steps of 15 (255 / 16 in integer maths). The bucket
                    // picks which of the four sub-pixels are black: buckets 0 and 1 give four
                    // dots, 2 to 4 give three, 5 to 12 give two, 13 to 15 give one, and 16 or more
                    // gives none. For example, grey 150 falls in bucket 10, which blackens the two
                    // lower sub-pixels. The pattern does not depend on m, so it is rebuilt
                    // identically for each of the four sub-pixels.
                    switch (grey / (255 / 16)) {
                        case 0:
                        case 1:
                            array[0] = i1;
                            array[1] = i1;
                            array[2] = i1;
                            array[3] = i1;
                            break;
                        case 2:
                            array[0] = i1;
                            array[1] = i1;
                            array[2] = i1;
                            array[3] = i0;
                            break;
                        case 3:
                            array[0] = i0;
                            array[1] = i1;
                            array[2] = i1;
                            array[3] = i1;
                            break;
                        case 4:
                            array[0] = i1;
                            array[1] = i0;
                            array[2] = i1;
                            array[3] = i1;
                            break;
                        case 5:
                            array[0] = i1;
                            array[1] = i0;
                            array[2] = i1;
                            array[3] = i0;
                            break;
                        case 6:
                            array[0] = i0;
                            array[1] = i1;
                            array[2] = i0;
                            array[3] = i1;
                            break;
                        case 7:
                            array[0] = i1;
                            array[1] = i1;
                            array[2] = i0;
                            array[3] = i0;
                            break;
                        case 8:
                        case 9:
                            array[0] = i1;
                            array[1] = i0;
                            array[2] = i0;
                            array[3] = i1;
                            break;
                        case 10:
                            array[0] = i0;
                            array[1] = i0;
                            array[2] = i1;
                            array[3] = i1;
                            break;
                        case 11:
                        case 12:
                            array[0] = i0;
                            array[1] = i1;
                            array[2] = i1;
                            array[3] = i0;
                            break;
                        case 13:
                            array[0] = i1;
                            array[1] = i0;
                            array[2] = i0;
                            array[3] = i0;
                            break;
                        case 14:
                            array[0] = i0;
                            array[1] = i1;
                            array[2] = i0;
                            array[3] = i0;
                            break;
                        case 15:
                            array[0] = i0;
                            array[1] = i0;
                            array[2] = i1;
                            array[3] = i0;
                            break;
                        default:
                            array[0] = i0;
                            array[1] = i0;
                            array[2] = i0;
                            array[3] = i0;
                            break;
                    }
                    // The index equals (2i + subRow) * 2width + (2j + subCol), which is the
                    // sub-pixel's position in the doubled bitmap. Unset dots are 0 (transparent),
                    // not white.
                    if (array[m].intValue() == 1)
                        newPixels[(n * width * i * 2 + 2 * j + subRow * n * width
                                + subCol)] = Color.BLACK;
                    else
                        newPixels[(n * width * i * 2 + 2 * j + subRow * n * width
                                + subCol)] = 0;
                }
            }
        }
        int width2 = width * n;
        int height2 = height * n;
        Bitmap newBmp = Bitmap.createBitmap(width2, height2,
                Bitmap.Config.ARGB_8888);
        newBmp.setPixels(newPixels, 0, width2, 0, 0, width2, height2);
        return newBmp;
    }


//-----------------------------------------barcode----------------------------------------------------

    //添加条形码
    public void addBarCode(String contentText, int width, int height, float x, float y, int coding,float fontSize, float angle,int location, boolean isBold,boolean isItalic,boolean isUnderLine,boolean isDeleteline) {
        // textAlignment is always 1, so setQRFont centres the caption for every barcode added
        // through this method.
        ViewParmasBean viewParmasBean =   new ViewParmasBean.Builder()
                .viewType(PrintConstants.QETYPE1)
                .viewTag(getTag())
                .contentText(contentText)
                .width(width)
                .height(height)
                .x(x)
                .y(y)
                .angle(angle)
                .coding(coding)
                .textAlignment(1)
                .textLocation(location)
                .isBold(isBold)
                .build();
        viewParmasBean.setItalic(isItalic);
        viewParmasBean.setUnderLine(isUnderLine);
        viewParmasBean.setDeleteline(isDeleteline);
        viewParmasBean.setFontSize(fontSize);
        viewParmasBeans.add(viewParmasBean);
    }

    /**
     * Uses the current coding, caption location and font style, places the barcode at the cursor,
     * and moves the cursor down by the full barcode height.
     */
    public void addBarCode(String contentText, int width, int height){
        addBarCode(contentText,width,height,nowX,nowY,coding,fontSize,0,location,isBold,isItalic,isUnderLine,isDeleteline);
        nowY  =  nowY+height;
    }

    //画条形码
    public void drawBarCode(Canvas cv, ViewParmasBean viewParmasBean) {
        // If encoding fails or the content is rejected, createQR1Bitmap returns null and the
        // barcode is silently left off the canvas. Otherwise the bars and caption are combined
        // into one width × height bitmap, which is drawn rotated about its centre.
        Bitmap bitmap = createQR1Bitmap(viewParmasBean);
        if (bitmap == null) {
            return;
        }
        bitmap = setQRFont(bitmap, viewParmasBean);
        cv.save();//保存当前的画布状态
        cv.translate(viewParmasBean.getX() + viewParmasBean.getWidth() / 2,viewParmasBean.getY() + viewParmasBean.getHeight() / 2);//平移
        cv.rotate(viewParmasBean.getAngle());//旋转角度
        cv.translate(-(viewParmasBean.getWidth() / 2),-(viewParmasBean.getHeight() / 2));
        cv.drawBitmap(bitmap, 0, 0, new Paint());
        cv.restore();//回复之前保存的状态
    }


    /**
     * Builds a bitmap of the item's width and height containing the bars and, depending on
     * textLocation, the content text. A font size of 0 is replaced by 16 and written back to the
     * item.
     */
    public Bitmap setQRFont(Bitmap barcodeBitmap, ViewParmasBean viewParmasBean) {
        String contents = viewParmasBean.getContentText();
        float fontsize = viewParmasBean.getFontSize();
        float width = viewParmasBean.getWidth();
        float height = viewParmasBean.getHeight();
        if (fontsize == 0) {
            fontsize = 16;
            viewParmasBean.setFontSize(16);
        }
        // The bar width starts as the codeSize stored by createQR1Bitmap (module count × 0.1253).
        // It is widened to the full item width when the item is more than twice that size. For
        // example, 100 modules give 12.53, so a 300-wide item draws bars 300 wide.
        float codeLength = viewParmasBean.getCodeSize();
        if (width > codeLength * 2) {
            codeLength = width;
        }

        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(fontsize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(viewParmasBean.isBold());
        textPaint.setTextSkewX(viewParmasBean.isItalic()?-0.25f : 0);     //倾斜
        textPaint.setUnderlineText(viewParmasBean.isUnderLine());
        textPaint.setStrikeThruText(viewParmasBean.isDeleteline());
        Rect textRect = new Rect();
        textPaint.getTextBounds(contents, 0, contents.length(), textRect);
        //文字和条码的间距
        float spacing = fontsize/5;
        Matrix matrix2= new Matrix();
        // The bars are stretched vertically to whatever height remains after the text height and
        // gap. They keep this reduced height even when no caption is drawn.
        matrix2.postScale(codeLength / barcodeBitmap.getWidth() , (height-textRect.height()-spacing) / barcodeBitmap.getHeight());
        barcodeBitmap = Bitmap.createBitmap(barcodeBitmap, 0,0,barcodeBitmap.getWidth(),barcodeBitmap.getHeight(), matrix2, true);

        Bitmap textBitmap = null;
        float left;
        textBitmap = Bitmap.createBitmap((int)width,
                (int)height, Bitmap.Config.ARGB_8888);
        int textAlignment = viewParmasBean.getTextAlignment();
        if (textAlignment == 0) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            left = 0;
        } else if (textAlignment == 1) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            left = width / 2;
        } else if (textAlignment == 2) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            left = width;
        } else {
            left = 0;
        }
        Canvas canvas = new Canvas(textBitmap);
        int textLocation = viewParmasBean.getTextLocation();
        if (textLocation == 1) { // 文字在上方

            canvas.drawText(contents, left, textRect.height(), textPaint);
            // Above: the text baseline sits at the text's bounds height, and the bars start one
            // gap below it, centred horizontally by (width − barWidth) / 2.
            canvas.drawBitmap(barcodeBitmap, (int) ((textBitmap.getWidth() - codeLength) / 2), textRect.height()+spacing,
                    null);
        } else if (textLocation == 2) { // 文字在下方
            canvas.drawBitmap(barcodeBitmap, (int) ((textBitmap.getWidth() - codeLength) / (float) 2), 0, null);
            // Below: the bars start at the top, and the text baseline sits two gaps above the
            // bottom edge.
            canvas.drawText(contents, left, textBitmap.getHeight()-spacing*2, textPaint);
        } else {
            // 不显示文字
            canvas.drawBitmap(barcodeBitmap, (int) ((textBitmap.getWidth() - codeLength) / (float) 2), 0, null);
        }
        return textBitmap;
    }

    /**
     * Encodes the content into a module pattern, expands it with renderResult, and paints set
     * modules opaque black on a transparent bitmap. Empty content is replaced by fixed sample
     * digits: thirteen for EAN-13 and eight otherwise, so that the length check in isCoding
     * passes. Validation failures throw inside the try block and end up as a null return.
     */
    public Bitmap createQR1Bitmap(ViewParmasBean viewParmasBean) {
        String contents = viewParmasBean.getContentText();
        int type = viewParmasBean.getCoding();
        if (TextUtils.isEmpty(contents)) {
            if (viewParmasBean.getCoding() == 5){
                contents = "0000000000000";
            }else{
                contents = "12345678";
            }
        }
        BitMatrix matrix;
        try {
            if(!isCoding(contents,type)){
                return null;
            }
            boolean[] output = new boolean[0];
            // Codes 6 and 7 pass isCoding but have no writer here. Their output stays empty,
            // renderResult then yields a zero-width matrix, and the width check below returns
            // null.
            switch (viewParmasBean.getCoding()) {
                case 0:
                    output = new Code128Writer().encode(contents);
                    break;
                case 1:
                    output = new CodaBarWriter().encode(contents);
                    break;
                case 2:
                    output = new Code39Writer().encode(contents);
                    break;
                case 3:
                    output = new Code93Writer().encode(contents);
                    break;
                case 4:
                    output = new EAN8Writer().encode(contents);
                    break;
                case 5:
                    output = new EAN13Writer().encode(contents);
                    break;
            }
            // The module count is stored on the item for setQRFont. For example, 67 modules give a
            // codeSize of about 8.4.
            viewParmasBean.setCodeSize(output.length*0.1253f);
            matrix = renderResult(output, 10);
        } catch (Exception e ) {
            e.printStackTrace();
            return null;
        }
        if (null == matrix || 0 == matrix.getWidth()) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Returns true or throws; it never returns false. Types 0 to 3 reject content longer than 100
     * characters. Types 4 to 7 require exactly 8, 13, 11 or 14 characters, and on a mismatch the
     * message is taken from the list at the type's index. Types above 7 are not checked.
     */
    public static  boolean isCoding(String  content,int  type) throws Exception{
        ArrayList list =new ArrayList();
        list.add("请输入内容");
        list.add("请输入内容");
        list.add("请输入内容");
        list.add("请输入内容");
        list.add("请输8位数字");
        list.add("请输13位数字");
        list.add("请输11位数字");
        list.add("请输14位数字");
        if(type==0||type==1||type==2||type==3){
            if(content.length()>100){
                throw new Exception("内容过长请重新编辑");
            }
        }else if(type==4&&(content.length()!=8)||type==5&&(content.length()!=13)
                ||type==6&&(content.length()!=11)||type==7&&(content.length()!=14)){
            throw new Exception((String) list.get(type));
        }
        return true;
    }


    /**
     * Each module becomes a column `width` pixels wide over a fixed 50-pixel height. With width
     * 10, a 67-module code becomes a 670 × 50 matrix, and set modules fill their whole column.
     */
    private static BitMatrix renderResult(boolean[] code, int width) {
        int codeWidth = code.length;
        int fullWidth = codeWidth * width;
        int height = 50;
        BitMatrix output = new BitMatrix(fullWidth, height);
        int outputHeight =output.getHeight();

        for (int inputX = 0, outputX = 0; inputX < codeWidth; inputX++, outputX += width) {
            if (code[inputX]) {
                output.setRegion(outputX, 0, width, outputHeight);
            }
        }
        return output;
    }

//-----------------------------------------qr----------------------------------------------------
    public void addQrCode(String contentText, int width, int height, float x, float y, float angle,int correctLevel) {
        // The correction level is stored as an index; createQR2Bitmap maps it to a ZXing level
        // when the item is drawn.
        ViewParmasBean viewParmasBean =   new ViewParmasBean.Builder()
                .viewType(PrintConstants.QETYPE2)
                .viewTag(getTag())
                .contentText(contentText)
                .width(width)
                .height(height)
                .x(x)
                .y(y)
                .angle(angle)
                .level(correctLevel)
                .build();
        viewParmasBeans.add(viewParmasBean);
    }

    /**
     * Adds a square QR code of side wh at the cursor and moves the cursor down by wh.
     */
    public void addQrCode(String contentText, int wh){
        addQrCode(contentText,wh,wh,nowX,nowY,0,correctLevel);
        nowY  =  nowY+wh;
    }

    /**
     * The 840-pixel QR bitmap is scaled to the item's width and height by the matrix passed to
     * drawBitmap. It is rotated about the item's centre in the same way as images and barcodes.
     * Nothing is drawn when encoding fails.
     */
    public void drawQrCode(Canvas cv, ViewParmasBean viewParmasBean) {
        Bitmap orgBitmap = createQR2Bitmap(viewParmasBean);
        if (orgBitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(viewParmasBean.getWidth()/ orgBitmap.getWidth(),viewParmasBean.getHeight() /  orgBitmap.getHeight());
        Bitmap.createBitmap( orgBitmap, 0, 0,  orgBitmap.getWidth(),  orgBitmap.getHeight(), matrix, false);
        cv.save();//保存当前的画布状态
        cv.translate(viewParmasBean.getX() + viewParmasBean.getWidth() / 2,viewParmasBean.getY() + viewParmasBean.getHeight() / 2);//平移
        cv.rotate(viewParmasBean.getAngle());//旋转角度
        cv.translate(-(viewParmasBean.getWidth() / 2),-(viewParmasBean.getHeight() / 2));
        cv.drawBitmap(orgBitmap,matrix,new Paint());
        cv.restore();//回复之前保存的状态
    }

    /**
     * Encodes UTF-8 content into a 1000 × 1000 QR matrix, using fixed sample digits when the
     * content is empty. Levels outside 0 to 3 add no correction hint, leaving the choice to
     * ZXing's default. Dark modules become opaque black and light ones transparent.
     */
    public Bitmap createQR2Bitmap(ViewParmasBean viewParmasBean) {
        String contents = viewParmasBean.getContentText();
        if (TextUtils.isEmpty(contents)) {
            contents = "12345678";
        }
        QRCodeWriter writer = new QRCodeWriter();
        Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
        int ecclevel = viewParmasBean.getLevel();

        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        if (ecclevel == 0) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        } else if (ecclevel == 1) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);
        } else if (ecclevel == 2) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
        } else if (ecclevel == 3) {
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }
        BitMatrix matrix;
        try {
            matrix = writer.encode(contents, BarcodeFormat.QR_CODE, 1000, 1000, hints);
            int width = 1000;
            int height = 1000;
            // Shifting the image by −80 on each axis into an 840 × 840 bitmap trims 80 pixels from
            // every side, which removes part of the quiet zone ZXing leaves around the symbol.
            int borderWidth = 160; //四周各裁掉一半的空白边
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, height, Bitmap.Config.ARGB_8888);
            Bitmap bitmap2 = Bitmap.createBitmap(width-borderWidth, height-borderWidth, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap,(-borderWidth/2),(-borderWidth/2), null);
            return bitmap2;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
