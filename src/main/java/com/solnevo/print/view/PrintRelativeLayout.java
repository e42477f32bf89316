/*
 * Hosts a label editor canvas: a large layer holding the label background and an edit layer, with
 * a horizontal and a vertical ruler drawn over it. setBack must run once this view has a size; it
 * fits the label's width and height into the view, centres the background inside a layer five
 * view-widths square, and lines the rulers up with it. With scale lock on, touch pans that layer
 * and pinch zooms it, clamped so the layer's edges stay outside this view's edges, and the rulers
 * are moved and stretched to match. Most other methods hand the call to the inner edit layout,
 * some then firing its edit-record notification, and a few render the background and edit layer
 * into bitmaps.
 */
package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solnevo.print.R;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.print.bean.FontTypeBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.List;

public class PrintRelativeLayout extends RelativeLayout {
    /**
     * Offset of bgLayout inside mainLayout, set by setBack; mainLayout is placed at the ruler
     * origin minus this offset so the background shows at the ruler origin.
     */
    int bgX = 0;
    int bgY = 0;
    /**
     * Point in this view where the background's top-left corner shows at zoom 1, just past the
     * 15dp ruler strip.
     */
    int rulerOriginH = 0;
    int rulerOriginV = 0;
    /**
     * Pixels per dp, filled only by setBack; before that it is 0, so ruler positions set earlier
     * lose their 5dp shift.
     */
    public int dip2px;
    /**
     * Label units per screen pixel, the larger of the width and height ratios so the whole label
     * fits.
     */
    public float scale;
    public RulerView rulerH;
    public RulerView rulerV;
    public RelativeLayout mainLayout;
    public RelativeLayout bgLayout;
    private PrintEditRelativeLayout printEditRelativeLayout;
    private Context context;
    private static final int INVALID_POINTER_ID = -1;

    private OnEditScaleLayoutListener onEditScaleLayoutListener;

    public PrintRelativeLayout(Context context) {
        this(context, null);
    }

    public PrintRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrintRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.context = context;
            init();
    }

    /**
     * Builds the tree: this view holds a LinearLayout wrapping mainLayout, which stacks bgLayout
     * under the edit layer; the rulers are added after the LinearLayout so they draw over the
     * panned content.
     */
    private void init() {

        mainLayout = new RelativeLayout(context);
        bgLayout = new RelativeLayout(context);
        bgLayout.setBackgroundResource(R.drawable.bg_white_line3_c5);
        rulerH = new RulerView(context);
        rulerV = new RulerView(context);
        printEditRelativeLayout = new PrintEditRelativeLayout(context);
        printEditRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout linearLayout =  new LinearLayout(context);
        linearLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mainLayout.addView(bgLayout);
        mainLayout.addView(printEditRelativeLayout);
        linearLayout.addView(mainLayout);
        addView(linearLayout);
        addView(rulerH);
        addView(rulerV);
    }

    public void setFrameBitmap(Bitmap bitmap) {
        printEditRelativeLayout.setFrameBitmap(bitmap);
    }

    public void setOriginalPhoto(Bitmap originalPhoto,int imageWidth) {
        printEditRelativeLayout.setOriginalPhoto(originalPhoto, imageWidth);
    }

    public void dismissEditDialog() {
        printEditRelativeLayout.dismissEditDialog();
    }

    public void setViewWH(int textRow, int printWidth) {
        printEditRelativeLayout.setViewWH(textRow, printWidth);
    }

    public void setBgLayoutBackground(Bitmap bitmap) {
        Drawable drawable ;
        // A null bitmap restores the same white-line drawable that init gives bgLayout.
        if(bitmap != null) {
            drawable = new BitmapDrawable(bitmap);
        }else{
            drawable = getResources().getDrawable(R.drawable.bg_white_line3_c5);
        }
        bgLayout.setBackground(drawable);
    }

    /**
     * When true, touch moves pan and pinch-zoom mainLayout; when false onTouchEvent only tracks
     * pointer ids.
     */
    private boolean isScaleLock=false;
    public boolean isScaleLock() {
        return isScaleLock;
    }

    /**
     * Turning the lock off resets zoom to 1 and moves mainLayout and both rulers back to where
     * setBack put them, then reports the zoom; turning it on changes nothing else.
     */
    public void setScaleLock(boolean scaleLock) {
        isScaleLock = scaleLock;
        if(!scaleLock){
            scaleLayout = 1.0f;
            mainLayout.setX(rulerOriginH-bgX);
            mainLayout.setY(rulerOriginV-bgY);
            mainLayout.setScaleX(scaleLayout);
            mainLayout.setScaleY(scaleLayout);
            rulerV.setY(rulerOriginV-dip2px*5);
            rulerV.setScaleY(scaleLayout);
            rulerH.setX(rulerOriginH-dip2px*5);
            rulerH.setScaleX(scaleLayout);
            if(onEditScaleLayoutListener!=null){
                onEditScaleLayoutListener.onEdit(scaleLayout);
            }
        }
    }

    public void setEditType(int type) {
        printEditRelativeLayout.setEditType(type);
    }

    public void setOnMoveViewWHListener(PrintBaseRelativeLayout.OnMoveViewWHListener onMoveViewWHListener) {
        printEditRelativeLayout.setOnMoveViewWHListener(onMoveViewWHListener);
    }

    public void setPoint(int pointNum) {
        printEditRelativeLayout.setPoint(pointNum);
    }

    /**
     * Relies on this view being laid out, since getWidth and getHeight size everything here; a
     * zero label width or height is written back into savePrintStyle as a default.
     */
    public void setBack(final SavePrintStyleBean savePrintStyle) {
        if (savePrintStyle == null) return;
        if (savePrintStyle.getWidth() == 0)
            savePrintStyle.setWidth(40);
        if (savePrintStyle.getHeight() == 0)
            savePrintStyle.setHeight(30);
        // Worked example: label 40 by 30, view 1080 by 1500 px, 3 px per dp gives margin 135;
        // scaleW = 40/945 ≈ 0.0423 and scaleH = 30/1230 ≈ 0.0244, so width decides. The height
        // subtracts the margin twice, the width once.
        dip2px = MyUtil.dip2px(context, 1);
        int margin = dip2px * 45;
        float scaleW = (float) savePrintStyle.getWidth() / (getWidth() - margin);
        float scaleH = (float) savePrintStyle.getHeight() / (getHeight() - margin - margin);
        scale = (scaleW > scaleH) ? scaleW : scaleH;
        // Label units back to pixels: realW = 945 and realH ≈ 708 in the example.
        int realH = (int) (savePrintStyle.getHeight() / scale);
        int realW = (int) (savePrintStyle.getWidth() / scale);
        // Both sides use the view width, so the layer is a 5400 px square in the example; bgX =
        // (5400-945)/2 = 2227 and bgY = (5400-708)/2 = 2346.
        int mainW = getWidth()*5;
        int mainH = getWidth()*5;
        bgX = (mainW - realW) / 2;
        bgY = (mainH - realH) / 2;
        // The rulers take a 15dp strip and the background is centred in the rest: rulerOriginH =
        // 45+(1080-45-945)/2 = 90, rulerOriginV = 45+(1500-45-708)/2 = 418.
        int marginRuler = dip2px*15;
        rulerOriginH = marginRuler + (getWidth() - marginRuler - realW) / 2;
        rulerOriginV = marginRuler + (getHeight() - marginRuler - realH) / 2;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(realW, realH);
        // Each ruler is 10dp longer than the background and is placed 5dp before its edge, leaving
        // 5dp at each end.
        RelativeLayout.LayoutParams layoutParamsRulerH = new RelativeLayout.LayoutParams(realW+dip2px*10, marginRuler);
        RelativeLayout.LayoutParams layoutParamsRulerV = new RelativeLayout.LayoutParams(marginRuler, realH+dip2px*10);
        bgLayout.setX(bgX);
        bgLayout.setY(bgY);
        bgLayout.setLayoutParams(layoutParams);
        printEditRelativeLayout.setScale(scale);
        printEditRelativeLayout.setPrintLayout(bgX, bgY,realW, realH);
        printEditRelativeLayout.setMirror(savePrintStyle.isMirror(),savePrintStyle.getMirrorDirection(),savePrintStyle.getMirrorOffset());
        // Each ruler spans 0 to the label's size in label units at the same scale as the
        // background.
        rulerH.setScale(scale,0, savePrintStyle.getWidth(), RulerView.RULER_HORIZONTAL);
        rulerH.setLayoutParams(layoutParamsRulerH);
        rulerH.setX(rulerOriginH-dip2px*5);
        rulerH.setY(0);
        rulerV.setScale(scale,0, savePrintStyle.getHeight(), RulerView.RULER_VERTICAL);
        rulerV.setLayoutParams(layoutParamsRulerV);
        rulerV.setX(0);
        rulerV.setY(rulerOriginV-dip2px*5);
        mainLayout.setLayoutParams(new LinearLayout.LayoutParams(mainW, mainH));
        // In the example mainLayout goes to 90-2227 = -2137, which puts bgLayout's left edge at x
        // 90 on screen.
        mainLayout.setX(rulerOriginH-bgX);
        mainLayout.setY(rulerOriginV-bgY);
    }

    public void showMoveDialog() {
        printEditRelativeLayout.showMoveDialog();
    }

    public void removeEditRecordListener() {
        printEditRelativeLayout.removeEditRecordListener();
    }

    public void setOnEditRecordListener(PrintBaseRelativeLayout.OnEditRecordListener onEditRecordListener) {
        printEditRelativeLayout.setOnEditRecordListener(onEditRecordListener);
    }

    /**
     * eventX and eventY hold the finger's offset from mainLayout's position at ACTION_DOWN;
     * oldDist is the last accepted pinch span; scaleLayout is the current zoom, at most 5.
     */
    private float eventX;
    private float eventY;
    /**
     * True from ACTION_DOWN until a second finger lands; after that, moves change the layer's
     * position only when a clamp applies.
     */
    private boolean oneClick;
    private int ptrID1;
    private int ptrID2;
    private float oldDist = 0;
    private float scaleLayout = 1.0f;
    /**
     * Returns true for every event so this view keeps receiving the rest of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // Any extra finger lifting clears the second id, which stops pinch zoom until another
            // finger lands.
            case MotionEvent.ACTION_POINTER_UP:
                ptrID2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_UP:
                ptrID1 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_DOWN:
                // Keeping the touch relative to mainLayout lets MOVE place the layer at the finger
                // minus this offset, so the point under the finger stays put.
                ptrID1 = event.getPointerId(event.getActionIndex());
                eventX = event.getX() -mainLayout.getX();
                eventY = event.getY() -mainLayout.getY();
                oneClick = true;
                Log.i("qsb","eventX="+eventX+",eventY="+eventY);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The span between both fingers now is the reference for the pinch ratio.
                ptrID2 = event.getPointerId(event.getActionIndex());
                if (ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
                    oldDist = spacing(event, ptrID1, ptrID2);
                }
                oneClick = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if(isScaleLock){
                    if (ptrID1 != INVALID_POINTER_ID && ptrID2 != INVALID_POINTER_ID) {
                        float newDist = 1.0f;
                        newDist = spacing(event, ptrID1, ptrID2);

                        // Changes of 1 px or less are ignored. Example: at zoom 1, a span going
                        // from 200 to 300 gives a zoom of 1.5.
                        if ((newDist > oldDist + 1) || (newDist < oldDist - 1)) {
                            float scale = newDist / oldDist;
                            scale = scaleLayout * scale;
                            // A new zoom is taken only if the scaled layer is still wider and
                            // taller than this view and at most 5; for a 5400 px layer in a 1080
                            // by 1500 view that means above about 0.28. oldDist moves only on
                            // success, so a rejected step is measured again from the old span.
                            if (mainLayout.getWidth() * scale > getWidth()
                                    && mainLayout.getHeight() * scale > getHeight()
                                    && scale <= 5
                                    ) {
                                scaleLayout = scale;
                                if(onEditScaleLayoutListener!=null){
                                    onEditScaleLayoutListener.onEdit(scaleLayout);
                                }
                                mainLayout.setScaleX(scaleLayout);
                                mainLayout.setScaleY(scaleLayout);
                                rulerH.setScaleX(scaleLayout);
                                rulerV.setScaleY(scaleLayout);
                                oldDist = newDist;
                            }
                        }
                    }

                    //移动
                    float nX = mainLayout.getWidth() - mainLayout.getWidth() * scaleLayout;
                    // nX and nY are how far the scaled layer's visible edge sits from its x and y,
                    // since a View scales around its centre by default: a 5400 px layer at zoom 2
                    // gives nX = (5400-10800)/2 = -2700.
                    float nY = mainLayout.getHeight() - mainLayout.getHeight() * scaleLayout;
                    nX /= 2;
                    nY /= 2;
                    float mX = mainLayout.getX();
                    float mY = mainLayout.getY();
                    Log.i("qsb","mX="+mX+",mY="+mY+",nX="+nX+",nY="+nY);
                    // The candidate x is the finger minus the stored offset. If the visible left
                    // edge would pass right of this view's left edge it is pinned there (zoom 2: a
                    // candidate above 2700 gives 2700); if the visible right edge would come
                    // inside the right edge it is pinned to it (zoom 1, width 1080: below -4320
                    // gives -4320); otherwise the layer follows the finger only while oneClick
                    // holds.
                    if(event.getX() - eventX+nX>0){
                        mX = -nX;
                        Log.i("qsb","aaaaaaa");
                    }else if(event.getX() - eventX+nX+mainLayout.getWidth()*scaleLayout-getWidth()<0){
                        mX = -nX-(mainLayout.getWidth()*scaleLayout-getWidth());
                        Log.i("qsb","aaaaaaa1");
                    }else if(oneClick) {
                        mX = event.getX() - eventX;
                        Log.i("qsb","aaaaaaa2");
                    }
                    // Same clamping vertically, with the layer height and nY.
                    if(event.getY() - eventY+nY>0) {
                        mY = -nY;
                    }else if(event.getY() - eventY+nY+mainLayout.getHeight()*scaleLayout-getHeight()<0) {
                        mY = -nY-(mainLayout.getHeight()*scaleLayout-getHeight());
                    } else if (oneClick) {
                        mY = event.getY() - eventY;
                    }

                    Log.i("qsb","mX="+mX+",mY="+mY);
                    mainLayout.setX(mX);
                    // The rulers follow the pan, keeping their 5dp lead on the background at its
                    // unscaled offset bgX and bgY.
                    rulerH.setX(mX+bgX-dip2px*5);
                    mainLayout.setY(mY);
                    rulerV.setY(mY+bgY-dip2px*5);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Both ids are cleared, so neither pinch zoom nor a new gesture reference survives
                // a cancel.
                ptrID1 = INVALID_POINTER_ID;
                ptrID2 = INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Straight-line distance between the two positions read with fId and sId. A null event gives
     * 0; if the x read fails the result is 0, and if only the y read fails it is the x gap alone.
     */
    private float spacing(MotionEvent event, int fId, int sId) {
        float x = 0f;
        float y = 0f;
        if (event != null) {
            try {
                x = event.getX(fId) - event.getX(sId);
                y = event.getY(fId) - event.getY(sId);
            }catch (IllegalArgumentException e) {
                Log.e("ImageOriginPager-error","IllegalArgumentException 错误被活捉了！");
            }catch (ArrayIndexOutOfBoundsException e){
                Log.e("ImageOriginPager-error","IllegalArgumentException 错误被活捉了！");
            }
        }
        return  (float)Math.sqrt(x*x+y*y);
    }

    public Bitmap getPrintbitmap(int x, int y, int width, int height) {
        return printEditRelativeLayout.getPrintbitmap1(x,y,width,height);
    }
    /**
     * Renders the view's current drawing at its own width and height into a new ARGB_8888 bitmap;
     * the view needs a non-zero size, since Bitmap.createBitmap rejects zero dimensions.
     */
    public Bitmap createViewBitmap(final View layout){
        Bitmap layoutbitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(layoutbitmap);
        layout.draw(c);
        return layoutbitmap;
    }
    /**
     * Receives the zoom factor whenever a pinch changes it or unlocking resets it to 1.
     */
    public interface OnEditScaleLayoutListener {
        void onEdit(float scale);
    }
    public void setOnEditScaleLayoutListener(OnEditScaleLayoutListener onEditScaleLayoutListener) {
        this.onEditScaleLayoutListener = onEditScaleLayoutListener;
    }

    public void setOnClickEditQRListener(EditTextBottomDialogCompose.OnClickEditQRListener onClickEditQRListener) {
        if (printEditRelativeLayout != null)
            printEditRelativeLayout.setOnClickEditQRListener(onClickEditQRListener);
    }

    public void setEtContext(String etContext) {
        if (printEditRelativeLayout != null)
            printEditRelativeLayout.setEtContext(etContext);
    }

    public void setOnDataColNameListener(EditTextBottomDialogCompose.OnDataColNameListener onDataColNameListener) {
        if (printEditRelativeLayout != null)
            printEditRelativeLayout.setOnDataColNameListener(onDataColNameListener);
    }

    public void setFont(String fontPath, String FontName) {
        if (printEditRelativeLayout != null)
            printEditRelativeLayout.setFont(fontPath, FontName);
    }

    public void setEditTextDataColNmaes(String dataCol, String dataName) {
        if (printEditRelativeLayout != null)
            printEditRelativeLayout.setEditTextDataColNmaes(dataCol, dataName);
    }

    public boolean showEditDialog() {
        return printEditRelativeLayout.showEditDialog();

    }

    public Bitmap getBgLayout() {
        return createViewBitmap(bgLayout);
    }
    public void setCheckLastView() {
        printEditRelativeLayout.setCheckLastView();
    }

    /**
     * Returns the edit layout's tag, not this view's, narrowed to Long.
     */
    @Override
    public Long getTag() {
        return printEditRelativeLayout.getTag();
    }

    public void editField(int mode, boolean isEdit) {
        printEditRelativeLayout.editField(mode, isEdit);
    }

    /**
     * Draws the edit layer, shifted by minus bgLayout's position, onto a copy of the background
     * bitmap, so only the label area remains: with bgX 2227, edit-layer column 2227 lands at
     * column 0. The first call's return value is not used.
     */
    public Bitmap getPrintRelativeLayout() {
        printEditRelativeLayout.getPrintRelativeLayout();
        Bitmap printBitmap = createViewBitmap(printEditRelativeLayout);
        Bitmap newBmp = Bitmap.createBitmap(createViewBitmap(bgLayout));
        Canvas canvas = new Canvas(newBmp);
        canvas.drawBitmap(printBitmap, bgLayout.getX()*-1,  bgLayout.getY()*-1, new Paint());
        return newBmp;
    }

    public ArrayList<ArrayList<String>> getDataList() {
        return printEditRelativeLayout.getDataList();
    }

    public ArrayList<Bitmap> getImageList() {
        return printEditRelativeLayout.getImageList();
    }

    public ArrayList<FieldBean> getDataIdList() {
        return printEditRelativeLayout.getDataIdList();
    }

    /**
     * The value of a bound field (a data column, by its names or ids) on the page shown.
     */
    public String getProductContext(String names, String ids) {
        // getDataCol receives the stored page plus one, so page 0 is passed as 1.
        return printEditRelativeLayout.getDataCol(getPrintPage() + 1, names, ids);
    }

    public void setImageList(ArrayList<Bitmap> imageList) {
        printEditRelativeLayout.setImageList(imageList);
    }

    public void setDataList(ArrayList<ArrayList<String>> dataList, ArrayList<FieldBean> fieldBeans) {
        // As with clearView and the style-record methods, the change is followed by the
        // edit-record notification.
        printEditRelativeLayout.setDataList(dataList, fieldBeans);
        printEditRelativeLayout.notifyEditRecordChanged();
    }

    public void copyView() {
        printEditRelativeLayout.copyView();
    }
    public void clearView() {
        printEditRelativeLayout.clearView();
        printEditRelativeLayout.notifyEditRecordChanged();
    }

    public ViewParmasBean getNowParams() {
        return printEditRelativeLayout.getNowParams();
    }

    public void setDelView() {
        printEditRelativeLayout.setDelView(); 
    }

    public void setBig() {
        printEditRelativeLayout.setBig();
    }

    public void setSmall() {
        printEditRelativeLayout.setSmall();
    }

    public void setRotate() {
        printEditRelativeLayout.setRotate();
    }

    public void setOnGetDataListener(PrintBaseRelativeLayout.OnGetDataListener onGetDataListener) {
        printEditRelativeLayout.setOnGetDataListener(onGetDataListener);
    }

    public void newView(int viewType) {
        printEditRelativeLayout.newView(viewType);
        // Only sequence views fire the edit-record notification here.
        if (viewType == PrintConstants.SEQUENCETYPE) {
            printEditRelativeLayout.notifyEditRecordChanged();
        }
    }

    public boolean isChoice() {
        return printEditRelativeLayout.isChoice();
    }

    public int getChoiceType() {
        return printEditRelativeLayout.getChoiceType();
    }

    public void setChoice(int type) {
        printEditRelativeLayout.setChoice(type);
    }
    public void setLock(boolean isLock) {
        printEditRelativeLayout.setLock(isLock);
    }
    public boolean isEdit() {
        return printEditRelativeLayout.isEditPrint();
    }

    public void setEdit(boolean isEdit) {
        printEditRelativeLayout.setEditPrint(isEdit);
    }

    /**
     * Writes the edit layout's printPage field directly; getProductContext reads it back.
     */
    public void setPrintPage(int printPageNum) {
        printEditRelativeLayout.printPage = printPageNum;
    }
    public int getPrintPage() {
        return printEditRelativeLayout.printPage;
    }

    /**
     * Each of the three style-record calls is followed by the edit-record notification.
     */
    public void setStyleRecordData() {
        printEditRelativeLayout.setStyleRecordData();
        printEditRelativeLayout.notifyEditRecordChanged();
    }


    public void setStyleRecordRestore() {
        printEditRelativeLayout.setStyleRecordRestore();
        printEditRelativeLayout.notifyEditRecordChanged();
    }


    public void setStyleRecordWithdraw() {
        printEditRelativeLayout.setStyleRecordWithdraw();
        printEditRelativeLayout.notifyEditRecordChanged();
    }

    /**
     * Decides whether a new view needs that notification: sequence views, views with data type 1,
     * and sheets with at least one non-null cell of data type 1. Null params, or a sheet with no
     * cells, give false.
     */
    private boolean isPageSequenceParam(ViewParmasBean params) {
        if (params == null) return false;
        if (params.getViewType() == PrintConstants.SEQUENCETYPE) return true;
        if (params.getDataType() == 1) return true;
        if (params.getViewType() != PrintConstants.SHEETTYPE || params.getCell() == null) {
            return false;
        }
        for (CellBean cellBean : params.getCell()) {
            if (cellBean != null && cellBean.getDataType() == 1) {
                return true;
            }
        }
        return false;
    }


    public void addView(ViewParmasBean params) {
        printEditRelativeLayout.addView(params, false);
    }


    public void newView(ViewParmasBean params) {
        // Same call as addView but with true as the second argument, then the notification when
        // isPageSequenceParam holds.
        printEditRelativeLayout.addView(params, true);
        if (isPageSequenceParam(params)) {
            printEditRelativeLayout.notifyEditRecordChanged();
        }
    }

    public void addTextView(ViewParmasBean params) {
        printEditRelativeLayout.addTextView(params);
    }

    public void addLineView(ViewParmasBean params) {
        printEditRelativeLayout.addLineView(params);
    }

    public void addShapeView(ViewParmasBean params) {
        printEditRelativeLayout.addShapeView(params,false);
    }

    public void addSheet(ViewParmasBean params) {
        printEditRelativeLayout.addSheetView(params,false);
    }

    public void addQR1View(ViewParmasBean params) {
        printEditRelativeLayout.addQR1View(params);
    }

    public void addQR2View(ViewParmasBean params) {
        printEditRelativeLayout.addQR2View(params);
    }

    public void addImageView(ViewParmasBean params) {
        printEditRelativeLayout.addImageView(params);
    }

    public void setDataImage(String field, Bitmap bmp, String data) {
        printEditRelativeLayout.setDataImage(field, bmp, data);
    }

    public void clearDataImage() {
        printEditRelativeLayout.clearDataImage();
    }

    public ArrayList<ViewParmasBean> getListViewParams() {
        return printEditRelativeLayout.getListViewParams();
    }
     public ArrayList<ViewParmasBean> refreshStyle(){
        // Passes bgLayout's offset within mainLayout, which is bgX and bgY after setBack.
        return printEditRelativeLayout.refreshStyle(bgLayout.getX(),bgLayout.getY());
    }
    public ArrayList<ViewParmasBean> refreshLocalStyle(){
        // Clears originalPhoto on each bean that refreshStyle returned before handing the list
        // back.
        ArrayList<ViewParmasBean> viewParamsList = refreshStyle();
        for(ViewParmasBean viewParmasBean : viewParamsList){
            viewParmasBean.setOriginalPhoto(null);
        }

        return viewParamsList;
    }

    public void setALLViewXY(float x, float y) {
        printEditRelativeLayout.setALLViewXY(x, y);
    }

    public void setFontList(List<FontTypeBean> mListFontType) {
        printEditRelativeLayout.setFontList(mListFontType);
    }

    public List<FontTypeBean> getFontList() {
        return printEditRelativeLayout.getFontList();
    }

    public void refreshFont() {
        printEditRelativeLayout.refreshFont();
    }
}
