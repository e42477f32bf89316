/*
 * Lays out and edits the components of a print label and renders them for printing. Each component
 * is described by a ViewParmasBean and shown by a view; viewList, listViewParams and the children
 * of printRelativeLayout stay index-aligned, so one index names the same component in all three.
 * Content comes from stored text, per-page stepped numbers, batch rows through getDataCol or an
 * OnGetDataListener, and per-page images; editField switches the page and setEditContext redraws
 * one component. Barcodes are built with zxing as a module bitmap, then laid out with text, and
 * getPrintbitmap1 redraws every printable component at scale times point onto a white bitmap.
 */
package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.print.R;
import com.solnevo.print.Util.BlackWhiteConverter;
import com.solnevo.print.Util.DensityUtil;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.Util.NinePatchBuilder;
import com.solnevo.print.bean.FieldBean;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Each component builder below appends to viewList, listViewParams and printRelativeLayout
 * together, or inserts at index 0 in all three, so code here can address a component by a single
 * index. Sizes and positions in the beans are view pixels; multiplying by scale and then by point
 * gives output pixels.
 */
public class PrintBaseRelativeLayout extends FrameLayout {

    /**
     * Static, so tags from getTag increase across every instance of this class; it is seeded from
     * the clock when the class is loaded.
     */
    private static final AtomicLong VIEW_TAG_GENERATOR = new AtomicLong(System.currentTimeMillis());
    /**
     * Row 0 holds column names, which getDataCol matches DataColName against, and row printPage +
     * 1 holds the values for the current page.
     */
    public ArrayList<ArrayList<String>> dataList = new ArrayList<>();//批量数据
    /**
     * Indexed by printPage; getImageContext returns null when the page has no entry.
     */
    public ArrayList<Bitmap> imageList = new ArrayList<>();//图片批量数据
    /**
     * Entry j describes column j of each dataList row; getDataCol matches its ids against
     * DataColIndex.
     */
    public ArrayList<FieldBean> dataIdList = new ArrayList<>();//自定义内容
    private Context context;
    /**
     * Parent of the component views; init adds it last, so it draws above frameView and
     * mirrorView.
     */
    public FrameLayout printRelativeLayout;
    public List<View> viewList;
    public ImageView frameView;
    public ImageView mirrorView;//镜像背景
    /**
     * printX, printY, printW and printH give the print area in view pixels inside this layout;
     * they crop the mirror preview and are subtracted from view positions in getPrintbitmap1.
     */
    public int printH;
    public ArrayList<ViewParmasBean> listViewParams;//视图参数(所有)
    public float printX;
    /**
     * 1 turns the mirror copy on; setMirror with 0 clears the preview image.
     */
    public int isMirror;//是否镜像
    /**
     * Chooses the shift in getMirrorbitmap: 0 moves the flipped copy down, 1 up, 2 right, 3 left;
     * any other value yields an empty transparent bitmap.
     */
    public int mirrorDirection;//镜像方向
    /**
     * Divided by scale for the on-screen preview and multiplied by point for the printed bitmap.
     */
    public double mirrorOffset;//镜像偏移
    public float printY;
    public int printW;
    /**
     * Result of MyUtil.dip2px for 1; used to multiply dp sizes such as checkViewWH and the QR
     * drawing canvas.
     */
    public int dip2px;
    public RelativeLayout checkView;
    public int printPage;
    /**
     * In dp; setCheckViewXY and setCheckViewWH leave half of it, 15 dp after integer division, on
     * each side of the selected component.
     */
    public int checkViewWH = 30;//选中框大小
    /**
     * Multiplying a view pixel by scale and then by point gives output pixels; default sizes
     * divide by scale, so 10 / scale is 100 pixels at scale 0.1.
     */
    public float scale;
    /**
     * -1 means nothing is selected; isNowView also rejects indices past the end of either list.
     */
    public int num = -1;//当前编辑组件
    /**
     * isSheetCellView treats any value other than -1 as a selected cell of the selected sheet.
     */
    public int cellnum = -1;//当前编辑sheet单元格
    public int checkcellnum = -1;//选中的单元格
    public int newViewNum = 0;//编辑哪个组件

    public boolean isEditRecord = false;//是否有编辑记录
    public int editType = 0;
    /**
     * Read only when new PrintTextView and SheetView instances are built here, so it affects views
     * created after it is set.
     */
    public boolean isReadOnly = false;//是否只读

    /**
     * Filled in init from a JSON asset that Gson parses as a list of integer lists.
     */
    public List<List<Integer>> imagePrintCode;
    /**
     * Created lazily by getTypeface and reused for empty names, missing files and load failures.
     */
    public Typeface defaultTypeface = null; // 默认字体
    /**
     * Keyed by font file name; only fonts that loaded from a file are stored.
     */
    private final HashMap<String, Typeface> typefaceCache = new HashMap<>(); // 字体缓存 HashMap



    /**
     * Multiplier from layout units to output pixels; getPrintbitmap1 overwrites it with its
     * pointnum argument, and createQR1Bitmap and getEffectPhoto read it.
     */
    int point = 8;//暂时默认为8
    float bitmapScaleH = 1;//预览到高清比例（H）
    float bitmapScaleW = 1;//预览到高清比例(W)

    /**
     * Set by init to a ViewLayoutChange; it is passed only to text, arc text and time views.
     */
    private OnLayoutChangeListener onViewLayoutChange;//View的布局变化监听
    private OnTouchListener onViewTouchListener;//View的触摸事件
    private OnTouchListener onCellTouchListener;//sheet内单元格事件监听
    /**
     * Used for every draw of a component or the mirror copy into the print bitmap, so scaled
     * bitmaps are filtered and smoothed.
     */
    private final Paint antiAlias = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);//抗锯齿、位图过滤的Paint
    /**
     * Called by setEditContext with the component index after a barcode view has been widened to
     * fit its code.
     */
    public OnEditCheckViewListener onEditCheckViewListener;//读取到条码时实时调整宽度的监听
    /**
     * Public and invoked after each edit made through this class; the default set in init only
     * sets isEditRecord.
     */
    public OnEditRecordListener onEditRecordListener;//记录修改的监听
    /**
     * Reached only through notifyEditRecordChanged; onEditRecordListener does not call it.
     */
    private OnEditRecordListener externalEditRecordListener;

    /**
     * All three constructors end here, so init runs once per instance before any other method.
     */
    public PrintBaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void setOnEditRecordListener(OnEditRecordListener listener) {
        this.externalEditRecordListener = listener;
    }

    /**
     * Calls only the external listener; the internal onEditRecordListener and isEditRecord are not
     * touched.
     */
    public void notifyEditRecordChanged() {
        if (externalEditRecordListener != null) {
            externalEditRecordListener.onEdit();
        }
    }
    private OnMoveViewWHListener onMoveViewWHListener;//移动修改控件大小时的监听

    public void setOnMoveViewWHListener(OnMoveViewWHListener onMoveViewWHListener) {
        this.onMoveViewWHListener = onMoveViewWHListener;
    }

    private OnGetDataListener onGetDataListener;//数据编辑时的监听

    public void setEditType(int i) {
        editType = i;
    }

    /**
     * Removes the view from printRelativeLayout only; viewList and listViewParams keep their
     * entries, so the caller has to drop those to keep indices aligned.
     */
    public void removePrintView(View view) {
        printRelativeLayout.removeView(view);
    }

    public void setIsReadOnly(boolean isReadOnly){
        this.isReadOnly = isReadOnly;

    }
    public PrintBaseRelativeLayout(Context context) {
        this(context, null);
    }

    public PrintBaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOnViewTouchListener(OnTouchListener onViewTouchListener) {
        this.onViewTouchListener = onViewTouchListener;
    }

    public void setOnCellTouchListener(OnTouchListener onCellTouchListener) {
        this.onCellTouchListener = onCellTouchListener;
    }

    public void setOnViewLayoutChange(OnLayoutChangeListener onViewLayoutChange) {
        this.onViewLayoutChange = onViewLayoutChange;
    }

    /**
     * Only stores the factor; existing views keep their sizes, while later defaults and
     * conversions use the new value.
     */
    public void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * 设置打印的位置
     */
    public void setPrintLayout(float printX, float printY, int printW, int printH) {
        // All four values are in view pixels of this layout.
        this.printX = printX;
        this.printY = printY;
        this.printH = printH;
        this.printW = printW;

        // The background views are resized after the four fields are stored because setMirrorView
        // and setFrameView read them.
        setMirrorView();//设置背景大小
        setFrameView();//重置打印框的大小

    }

    public void setMirror(int isMirror, int mirrorDirection, double mirrorOffset) {
        this.isMirror = isMirror;
        this.mirrorDirection = mirrorDirection;
        this.mirrorOffset = mirrorOffset;
        // Turning the mirror off clears the preview at once; turning it on shows nothing until
        // refreshMirror runs.
        if (isMirror == 0) {
            if (mirrorView != null)
                mirrorView.setImageBitmap(null);
        }
    }

    public ArrayList<Bitmap> getImageList() {
        return imageList;
    }

    /**
     * 获取批量数据
     */
    public ArrayList<ArrayList<String>> getDataList() {
        return dataList;
    }

    public ArrayList<FieldBean> getDataIdList() {
        return dataIdList;
    }


    /**
     * Replaces the page images and reloads the original photo of each image component bound to
     * data (dataType 2) for the current printPage. Only the beans change here; the views show the
     * new photos after setEditContext or editField redraws them.
     */
    public void setImageList(ArrayList<Bitmap> list) {
        imageList = list;
        for (int i = 0; i < listViewParams.size(); i++) {
            ViewParmasBean params = listViewParams.get(i);
            // getImageContext gives null when imageList has no entry for printPage, and that null
            // is stored in the bean.
            if ((params.getViewType() == PrintConstants.LOGOTYPE || params.getViewType() == PrintConstants.YUNIMAGETYPE || params.getViewType() == PrintConstants.IMAGETYPE) && listViewParams.get(i).getDataType() == 2) {
                listViewParams.get(i).setOriginalPhoto(getImageContext(printPage));

            }
        }
    }

    /**
     * Stores the batch rows and field ids, then writes the current page's values into every bound
     * sheet cell and bound component. Only the beans change here; views update when setEditContext
     * or editField runs.
     */
    public void setDataList(ArrayList<ArrayList<String>> dataList, ArrayList<FieldBean> fieldListData) {
        dataIdList = fieldListData;//绑定的字段的内容。
        this.dataList = dataList;
        for (int i = 0; i < listViewParams.size(); i++) {
            ViewParmasBean params = listViewParams.get(i);

            if (params.getViewType() == PrintConstants.SHEETTYPE) {//设置表格
                for (int x = 0; x < params.getCell().size(); x++) {
                    if (((CellBean) params.getCell().get(x)).getDataType() == 2) {

                        // Row printPage + 1 is read because row 0 of dataList is the header row.
                        String content = getDataCol(printPage + 1, ((CellBean) params.getCell().get(x)).getDataColName(), ((CellBean) params.getCell().get(x)).getDataColId());
                        ((CellBean) listViewParams.get(i).getCell().get(x)).setContentText(content);

                    }
                }
            } else {//绑定字段的数据
                // Bound non-sheet components take their text straight from getDataCol, without the
                // row-count check that getFieldContext applies.
                if (params.getDataType() == 2) {

                    String content = getDataCol(printPage + 1, params.getDataColName(), params.getDataColId());
                    listViewParams.get(i).setContentText(content);
                }
            }

        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs because init clears the willNotDraw flag; it adds nothing beyond the superclass.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

    /**
     * view的初始化 画板
     *
     * @param context
     */
    private void init(Context context) {
        // ViewGroups skip onDraw by default; clearing this flag lets onDraw run.
        setWillNotDraw(false);
        // Set up before any component is built, since getEffectPhoto and getPrintbitmap1 go
        // through BlackWhiteConverter.
        BlackWhiteConverter.INSTANCE.init(context);

        viewList = new ArrayList<>();
        listViewParams = new ArrayList<>();
        // The asset text is read by MyUtil.getJson and parsed by Gson into a list of integer
        // lists.
        imagePrintCode = new Gson().fromJson(MyUtil.getJson(context, "ImagePrintCode1"), new TypeToken<List<List<Integer>>>() {
        }.getType());//加载图片打印码表
        dip2px = MyUtil.dip2px(context, 1);
        // Starts at 1 until setScale is called.
        scale = 1;


        // Default handler, so text views report size changes even if setOnViewLayoutChange is
        // never called.
        onViewLayoutChange = new ViewLayoutChange();
        mirrorView = new ImageView(context);
        mirrorView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Child order sets drawing order: mirrorView first, then frameView, then
        // printRelativeLayout on top, so components draw over the frame and the mirror copy.
        addView(mirrorView);

        frameView = new ImageView(context);//边框背景
        frameView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(frameView);

        printRelativeLayout = new FrameLayout(context);
        printRelativeLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Children are not clipped to this container, so rotated or offset components stay visible
        // past its edges.
        printRelativeLayout.setClipChildren(false);
        addView(printRelativeLayout);

        // Placeholder listeners that return false, leaving touch events unconsumed until real
        // listeners are set.
        onViewTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        };
        onCellTouchListener = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        };
        // Default edit recorder; replacing onEditRecordListener also replaces this flag update.
        onEditRecordListener = new OnEditRecordListener() {
            @Override
            public void onEdit() {
                isEditRecord = true;
            }
        };
    }

    /**
     * 刷新镜像
     */
    public void refreshMirror() {

        // Runs only with the mirror on, a positive print size and a container at least printW by
        // printH; otherwise the previous preview stays.
        if (isMirror == 1 && mirrorView != null && printW > 0 && printH > 0 && printRelativeLayout.getWidth() >= printW && printRelativeLayout.getHeight() >= printH) {
            // Invalidates first, then snapshots the container with createViewBitmap, crops the
            // snapshot to the print area and shows its flipped, shifted copy.
            printRelativeLayout.invalidate();
            Bitmap bitmap = createViewBitmap(printRelativeLayout);
            bitmap = Bitmap.createBitmap(bitmap, (int) printX, (int) printY, printW, printH);
            // mirrorOffset is divided by scale to give view pixels, so 2 at scale 0.1 shifts by
            // 20.
            mirrorView.setImageBitmap(getMirrorbitmap(bitmap, (int) (mirrorOffset / scale)));
        }

    }

    /**
     * 有无选中的组件
     *
     * @return
     */
    public boolean isNowView() {
        // True only when num selects a component that exists in both lists.
        if (num != -1 && isViewNull(num)) {
            return true;
        }
        return false;
    }

    public ViewParmasBean getNowParams() {
        if (isNowView()) {
            return listViewParams.get(num);
        } else {
            return null;
        }
    }

    /**
     * Stores the photo for component i and redraws it through setEditContext, which also records
     * an edit.
     */
    public void setOriginalPhoto(Bitmap bitmap, int i) {
        listViewParams.get(i).setOriginalPhoto(bitmap);
        setEditContext(i, -1);
    }

    /**
     * 下标是否有对应的组件
     *
     * @return
     */
    public boolean isViewNull(int i) {
        // Checks i against both lists because they are always read together; a negative i or an
        // index past either end gives false.
        if (i >= 0 && listViewParams != null && listViewParams.size() > i && viewList != null && viewList.size() > i) {
            return true;
        }
        return false;
    }

    // sheet 单元格选中状态判断
    public boolean isSheetCellView(int i) {
        // Requires cellnum to be set but does not compare it with the sheet's cell count.
        return isViewNull(i)
                && listViewParams.get(i).getViewType() == PrintConstants.SHEETTYPE
                && cellnum != -1;
    }

    /*
     * 获取用户点击的坐标在旋转后的位置
     */

    public float[] getRotationCoordinates(float x, float y, float px, float py, float angle) {
        // Rotates (x, y) about (px, py) with x' = dx * cos + dy * sin + px and y' = -dx * sin + dy
        // * cos + py. At 90 degrees, (10, 0) about (0, 0) becomes about (0, -10); cosine in float
        // is not exactly 0, so results carry tiny errors.
        Float rotation = Float.valueOf((float) Math.toRadians(angle));
        float dx = x - px;
        float dy = y - py;
        float x1 = (float) (dx * Math.cos(rotation) + dy * Math.sin(rotation) + px);

        float y1 = (float) (-dx * Math.sin(rotation) + dy * Math.cos(rotation) + py);

        return new float[]{x1, y1};
    }

    /*
     * 获取用户点击的坐标范围数组
     */

    public float[] getViewRange(float x1, float y1, float width, float height, float px, float py, float rotatedegree) {
        // Returns the bounding box as {top, bottom, left, right}, not x first. Unrotated, x1 10,
        // y1 20, width 30 and height 40 give {20, 60, 10, 40}.
        if (rotatedegree % 360 != 0) {
            // With rotation, all four corners are rotated about (px, py) and sorted per axis. The
            // same box at 90 degrees about (25, 40) has corners at x 5 or 45 and y 25 or 55,
            // giving about {25, 55, 5, 45}, with width and height swapped.
            List<float[]> coordinates = new ArrayList<>();
            coordinates.add(getRotationCoordinates(x1, y1, px, py, rotatedegree));//左上角
            coordinates.add(getRotationCoordinates(x1 + width, y1, px, py, rotatedegree));//右上角
            coordinates.add(getRotationCoordinates(x1, y1 + height, px, py, rotatedegree));//左下角
            coordinates.add(getRotationCoordinates(x1 + width, y1 + height, px, py, rotatedegree));//右下角
            double[] x_min = coordinates.stream().mapToDouble(point -> point[0]).sorted().toArray();
            double[] y_min = coordinates.stream().mapToDouble(point -> point[1]).sorted().toArray();
            // Indices 0 and 3 of each sorted array are the minimum and maximum of the four
            // corners.
            return new float[]{(float) y_min[0], (float) y_min[3], (float) x_min[0], (float) x_min[3]};
        } else {
            return new float[]{y1, y1 + height, x1, x1 + width};
        }
    }

    /**
     * 设置位置
     *
     * @param i 第几个
     * @param x 横坐标
     * @param y 纵坐标
     */
    public void setViewXY(int i, float x, float y) {

        // Moves the bean and the view together so both lists agree; an invalid index does nothing,
        // not even an edit record.
        if (isViewNull(i)) {
            listViewParams.get(i).setX(x);//改变坐标参数列表值
            listViewParams.get(i).setY(y);//改变坐标参数列表值
            viewList.get(i).setX(x);//改变坐标视图值
            viewList.get(i).setY(y);//改变坐标视图值
            // Only the selected component carries the check frame.
            if (i == num) {//重置选中框
                setCheckViewXY();
            }
            onEditRecordListener.onEdit();
        }
    }

    /**
     * 选中框的位置
     */
    public void setCheckViewXY() {
        // Expects num to select a component, since getNowParams returns null otherwise. The frame
        // sits 15 dp times dip2px (checkViewWH / 2 in integer math) up and left of the component.
        if (checkView != null) {
            checkView.setX(getNowParams().getX() - (checkViewWH / 2) * dip2px);
            checkView.setY(getNowParams().getY() - (checkViewWH / 2) * dip2px);
        }

    }

    /**
     * The frame is checkViewWH dp larger than the component in each direction, 15 dp per side,
     * matching the offset in setCheckViewXY.
     */
    public void setCheckViewWH() {
        if (isNowView() && checkView != null) {
            ViewGroup.LayoutParams layoutParams = checkView.getLayoutParams();
            int w = (int) getNowParams().getWidth();
            int h = (int) getNowParams().getHeight();

            layoutParams.width = w + checkViewWH * dip2px;
            layoutParams.height = h + checkViewWH * dip2px;
            checkView.setLayoutParams(layoutParams);
            if (onMoveViewWHListener != null) {
                // Listeners receive the size multiplied by scale, not view pixels.
                onMoveViewWHListener.onMove(w * scale, h * scale);
            }
        }
    }

    public interface OnMoveViewWHListener {
        public abstract void onMove(float w, float h);
    }

    /**
     * 设置框
     */
    public void setFrameBitmap(Bitmap filePath) {
        // A null image clears the frame; in both cases an edit is recorded.
        if (filePath != null) {
            //将bitmap进行等比例缩放
            Matrix matrix = new Matrix();
            // The image is scaled by the larger of printH / height and printW / width, so it
            // covers the print area in both directions. For a 400 by 300 area and a 200 by 100
            // image the ratios are 2 and 3, so sw is 3 and the scaled image is 600 by 300.
            float sw = 1;
            // Float division: a frame image larger than the print area gives a ratio below 1 here.
            if ((printH / (float) filePath.getHeight()) > (printW / (float) filePath.getWidth())) {//高度平均分配
                sw = (printH / (float) filePath.getHeight());
            } else {//宽度平均分配
                sw = (printW / (float) filePath.getWidth());
            }
            sw = sw * 1;
            matrix.postScale(sw, sw); //长和宽放大缩小的比例
            Bitmap bitmap = Bitmap.createBitmap(filePath, 0, 0, filePath.getWidth(), filePath.getHeight(), matrix, true);//有边框的背景
            //拉伸
            int border = 10;//边框大小
            // A 10-pixel transparent border is added on every side, so 600 by 300 becomes 620 by
            // 320.
            Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth() + border * 2, bitmap.getHeight() + border * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawBitmap(bitmap, border, border, new Paint());
            // The region width is bitmap2 width / 10 * 8 in integer math, so 620 gives 496.
            NinePatchDrawable drawable = new NinePatchBuilder(context.getResources(), bitmap2)
                    .addXCenteredRegion(bitmap2.getWidth() / 10 * 8)
                    .build();
            frameView.setImageDrawable(drawable);

        } else {
            frameView.setImageDrawable(null);
        }
        onEditRecordListener.onEdit();
    }

    /**
     * 获取镜像
     */
    public Bitmap getMirrorbitmap(Bitmap filePath, int offet) {

        // Rotating by 180 degrees flips the snapshot both horizontally and vertically.
        Matrix matrix = new Matrix();
        matrix.setRotate(180);
        Bitmap bitmap = Bitmap.createBitmap(filePath, 0, 0, filePath.getWidth(), filePath.getHeight(), matrix, false);//镜像背景

        // The result keeps the source size; whatever the shift by offet pushes past an edge is cut
        // off, and the uncovered strip stays transparent.
        Bitmap bmp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        if (mirrorDirection == 0) {//上
            canvas.drawBitmap(bitmap, 0f, offet, null);
        } else if (mirrorDirection == 1) {//下
            canvas.drawBitmap(bitmap, 0f, -offet, null);
        } else if (mirrorDirection == 2) {
            canvas.drawBitmap(bitmap, offet, 0, null);
        } else
        if (mirrorDirection == 3) {
            canvas.drawBitmap(bitmap, -offet, 0, null);
        }

        return bmp;

    }

    /**
     * 设置框
     */
    public void setFrameView() {
        // frameView and mirrorView share the print area's position and size, which setPrintLayout
        // sets together.
        frameView.setX(printX);
        frameView.setY(printY);
        frameView.setLayoutParams(new FrameLayout.LayoutParams(printW, printH));//重置打印框的大小
    }

    /**
     * 设置镜像背景
     */
    public void setMirrorView() {
        mirrorView.setX(printX);
        mirrorView.setY(printY);
        mirrorView.setLayoutParams(new FrameLayout.LayoutParams(printW, printH));//重置打印框的大小
    }


    /**
     * Returns a fresh value on each call instead of a stored tag, so calling getTag() on this
     * layout never returns a tag set with setTag(Object); component views keep their ids under
     * R.id.tag_view_key.
     */
    @Override
    public Long getTag() {//设置唯一tag
        long current;
        do {
            current = VIEW_TAG_GENERATOR.get();
            // The next tag is the current time or one more than the last tag, whichever is larger,
            // so tags strictly increase: with the last tag at 1000 and the clock at 1000, two
            // calls give 1001 and 1002.
            long next = Math.max(System.currentTimeMillis(), current + 1);
            // compareAndSet fails if another thread moved the generator first, and the loop
            // retries, so no two calls return the same tag.
            if (VIEW_TAG_GENERATOR.compareAndSet(current, next)) {
                return next;
            }
        } while (true);
    }

    /**
     * 获取字体，带缓存，文件不存在或加载失败时返回默认字体
     */
    public Typeface getTypeface(String value) {
        // 1. 路径为空 -> 返回【缓存的默认字体】
        if (TextUtils.isEmpty(value)) {
            // The default font is created from assets once and reused.
            if (defaultTypeface == null) {
                defaultTypeface = Typeface.createFromAsset(context.getAssets(), "HarmonyOS_Sans_SC_Regular.ttf");
            }
            return defaultTypeface;
        }

        // A cache hit is returned at the end; on a miss, the file is loaded only if
        // SDCardUtil.isFontFileValid accepts its path.
        Typeface typeface = typefaceCache.get(value);
        // 2. 缓存未命中 & 文件存在 -> 加载字体 + 写入缓存
        if (typeface == null && SDCardUtil.isFontFileValid("/pqprint/font/" + value, context)) {
            try {
                // 加载指定字体文件
                Typeface typefacefile = Typeface.createFromFile(
                        SDCardUtil.getDownloadPath(context) + "/pqprint/font/" + value
                );
                // 字体加载成功 → 存入缓存（后续相同字体直接用缓存）
                if (typefacefile != null) {
                    // Only a non-null font is cached.
                    typefaceCache.put(value, typefacefile);
                }
                return typefacefile;
            } catch (Exception e) {
                // 3. 加载异常 -> 返回【缓存的默认字体】
                LogUtils.e("getTypeface error: " + e.getMessage());
                // A load exception falls back to the default font, and nothing is cached for that
                // name.
                if (defaultTypeface == null) {
                    defaultTypeface = Typeface.createFromAsset(context.getAssets(), "HarmonyOS_Sans_SC_Regular.ttf");
                }
                return defaultTypeface;
            }
        }

        // 4. 缓存未命中 & 文件不存在 -> 返回【缓存的默认字体】
        if (typeface == null) {
            // Missing or rejected files also fall back to the default without caching, so the file
            // is checked again on each call until it is accepted.
            if (defaultTypeface == null) {
                defaultTypeface = Typeface.createFromAsset(context.getAssets(), "HarmonyOS_Sans_SC_Regular.ttf");
            }
            return defaultTypeface;
        }

        // 5. 缓存命中 -> 直接返回
        return typeface;
    }

    /**
     * textview的高度
     *
     * @param textView
     * @param width
     * @return
     */
    public float getTextViewHeight(TextView textView, int width) {
        //使用 TextView的绘图器Paint来测量文字所占范围，
        float textLength = textView.getPaint().measureText((String) textView.getText());
        // Line count is floor(text width / width) + 1: 250 px of text in a 100 px width gives 3
        // lines, and exactly 200 px also gives 3.
        int lineNumber = (int) (textLength / width + 1);
        //文字高度 通过FontMetrics获得文字的行高
        Paint.FontMetrics fontMetrics = textView.getPaint().getFontMetrics();

        // Height is the line count times the font's bottom minus top, plus the vertical padding.
        float textViewHeight = lineNumber * (fontMetrics.bottom - fontMetrics.top)
                + textView.getPaddingBottom()
                + textView.getPaddingTop();
        return textViewHeight;
    }

    /**
     * 清除打印布局 子视图
     */
    public void clearView() {
        // Image drawables and the beans' original photos are dropped before the lists are cleared.
        for (int i = 0; i < viewList.size(); i++) {
            View view = viewList.get(i);
            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }

        }
        for (int i = 0; i < listViewParams.size(); i++) {
            listViewParams.get(i).setOriginalPhoto(null);
        }
        listViewParams.clear();
        viewList.clear();//视图集合
        // All three index-aligned collections are emptied together.
        printRelativeLayout.removeAllViews();//打印布局内的组件
        frameView.setImageBitmap(null);//框背景
        mirrorView.setImageBitmap(null);//镜像背景
        onEditRecordListener.onEdit();
    }


    /**
     * 加载ViewParams
     */
    public void addView(ViewParmasBean params, Boolean isRecord) {
        // Dispatches on view type. A type with no branch adds nothing, but isRecord still records
        // an edit.
        if (params.getViewType() == PrintConstants.TEXTTYPE || params.getViewType() == PrintConstants.SEQUENCETYPE || params.getViewType() == PrintConstants.FIELDTEXTTYPE) {
            addTextView(params);//普通文本
        } else if (params.getViewType() == PrintConstants.ARCTEXTTYPE) {
            addArcTextView(params);//弧形
        } else if (params.getViewType() == PrintConstants.LINETYPE) {
            addLineView(params);//线段
        } else if (params.getViewType() == PrintConstants.SHEETTYPE) {
            // Passing false appends the sheet after the existing components.
            addSheetView(params, false);//表格
        } else if (params.getViewType() == PrintConstants.QETYPE1 || params.getViewType() == PrintConstants.FIELDQR1TYPE) {
            addQR1View(params);//条形码
        } else if (params.getViewType() == PrintConstants.QETYPE2 || params.getViewType() == PrintConstants.FIELDQR2TYPE) {
            addQR2View(params);//二维码
        } else if (params.getViewType() == PrintConstants.IMAGETYPE || params.getViewType() == PrintConstants.LOGOTYPE || params.getViewType() == PrintConstants.YUNIMAGETYPE) {
            addImageView(params);//图片
        } else if (params.getViewType() == PrintConstants.SHAPETYPE) {
            addShapeView(params, false);//形状

        } else if (params.getViewType() == PrintConstants.TIMETYPE) {//时间
            addTime(params);
        }
        if (isRecord) {
            onEditRecordListener.onEdit();
        }
    }


    /**
     * Builds a plain, sequence or field text component: stores its raw content in the bean, then
     * shows it with the head, prefix or suffix added.
     */
    public void addTextView(ViewParmasBean params) {
        String content = ""; // 设置文本内容
        // 生成唯一视图标签，并保存到参数类中
        Long tag = getTag();
        params.setViewTag(tag);

        // 新建一个PrintTextView对象
        PrintTextView view = new PrintTextView(context, 0, isReadOnly);

        // 如果存在View触摸事件监听器，则添加到视图中
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }

        // 如果存在View布局改变事件监听器，则添加到视图中
        if (onViewLayoutChange != null) {
            view.setOnViewLayoutChange(onViewLayoutChange);
        }

        // 设置文本字号
        view.setTextSize(params.getFontSize());

        // 设置视图的唯一标识符
        view.setTag(R.id.tag_view_key, tag);

        // 获取文本内容，并设置到参数类中
        content = getFieldContext(params, -1);

        // Incrementing numbers (dataType 1) are not written back, so contentText keeps the base
        // value that getFieldContext steps from on each page.
        if (params.getDataType() != 1) {
            params.setContentText(content);
        }

        // Bound fields show dataColHead before the value; incrementing numbers show dataPrefix
        // before and dataSuffix after. A null head or prefix adds nothing.
        if (params.getDataType() == 2) {
            if (params.getDataColHead() == null)
                content = "" + content;
            else
                content = params.getDataColHead() + content;
        } else if (params.getDataType() == 1) {
            if (params.getDataPrefix() == null)
                content = "" + content;
            else
                content = params.getDataPrefix() + content;
            if (params.getDataSuffix() != null)
                content = content + params.getDataSuffix();
        }

        // 设置文本颜色为黑色
        view.setTextColor(Color.BLACK);

        // 设置文本旋转角度
        view.setRotation(params.getAngle());

        // 如果参数类的宽度为0，则设置视图宽度为7个文本字号宽度
        if (params.getViewWidth() == 0) {
            // A zero width defaults to seven times the font size, so font size 12 gives 84.
            params.setViewWidth(((int) params.getFontSize()) * 7);
        }

        // 设置参数类的旋转中心点X坐标和Y坐标
        params.setPivotX(params.getViewWidth() / 2f);
        // The pivot Y uses the stored view height, which can be 0 while the height wraps its
        // content; ViewLayoutChange fills both pivots on the next layout if either is 0.
        params.setPivotY(params.getViewHeight() / 2f);

        // 如果参数类的换行方式为-1，则将其设置为2
        if (params.getAutoWrap() == -1) {
            // -1 is replaced by 2 before setAutoWrap reads it.
            params.setAutoWrap(2);
        }

        // 设置文本对齐方式
        if (params.getAlignment() == 0) {
            // Alignments other than 0, 1 or 2 leave the view's gravity unchanged.
            view.setTextGravity(Gravity.LEFT);
        } else if (params.getAlignment() == 1) {
            view.setTextGravity(Gravity.CENTER);
        } else if (params.getAlignment() == 2) {
            view.setTextGravity(Gravity.RIGHT);
        }

        // 设置换行方式
        view.setAutoWrap(params.getAutoWrap());

        // 设置是否使用工艺色
        view.setInColor(params.isInColor());

        // 设置视图位置
        view.setX(params.getX());
        view.setY(params.getY());
        // 获取字体
        Typeface typeface = getTypeface(params.getFontFileName());

        view.setTypeface(typeface);

        // 设置文本斜体
        if (params.isItalic()) {
            // Italic is drawn as a -0.25 text skew rather than an italic face.
            view.getPaint().setTextSkewX(-0.25f);
        } else {
            view.getPaint().setTextSkewX(0);
        }

        // 设置文本加粗
        view.getPaint().setFakeBoldText(params.isBold());

        // 设置文本下划线
        view.getPaint().setUnderlineText(params.isUnderLine());

        // 设置文本删除线
        view.getPaint().setStrikeThruText(params.isDeleteline());

        // 设置词间隔
        view.setWordSpace(params.getWordBlank());

        // 设置行间距
        view.setLineSpacing(params.getLineBlank(), 1f);

        // 设置文本翻转
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        // A flip is a scale of -1 on that axis.
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);

        // 设置布局参数
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(params.getViewWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is fixed and the height wraps the text.
        view.setLayoutParams(layout);
        // 将文本添加到视图中
        view.setText(content);
        // 将视图添加到布局中
        printRelativeLayout.addView(view);
        // Added to the container and both lists last, so the new component's index is the old list
        // size.
        viewList.add(view);
        listViewParams.add(params);
    }


    /**
     * Arc text follows addTextView, but its view is built with 1 where plain text passes 0, it has
     * a fixed height and a stroke width, and it sets no alignment or wrap mode.
     */
    public void addArcTextView(ViewParmasBean params) {

        String content = ""; // 设置文本内容

        // 生成唯一视图标签，并保存到参数类中
        Long tag = getTag();
        params.setViewTag(tag);

        // 新建一个PrintTextView对象
        PrintTextView view = new PrintTextView(context, 1, isReadOnly);

        // 设置文本字号
        view.setTextSize(params.getFontSize());

        // 设置视图的唯一标识符
        view.setTag(R.id.tag_view_key, tag);

        // 获取文本内容，并设置到参数类中
        content = getFieldContext(params, -1);

        if (params.getDataType() != 1) {
            params.setContentText(content);
        }

        if (params.getDataType() == 2) {
            content = params.getDataColHead() + content;
        }

        // 设置文本颜色为黑色
        view.setTextColor(Color.BLACK);

        // 设置文本旋转角度
        view.setRotation(params.getAngle());
        view.setStrokeWidth(params.getBorderWidth());

        // 宽或高为0时使用默认大小
        if (params.getViewWidth() == 0 || params.getViewHeight() == 0) {
            // If either size is 0, the width is set to 300 through setViewWidth and the height to
            // 300 through setHeight.
            params.setViewWidth(300);
            params.setHeight(300);
        }

        // 设置参数类的旋转中心点X坐标和Y坐标
        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);

        // 设置是否使用工艺色
        view.setInColor(params.isInColor());

        // 设置视图位置
        view.setX(params.getX());
        view.setY(params.getY());
        // 获取字体
        Typeface typeface = getTypeface(params.getFontFileName());

        view.setTypeface(typeface);

        // 设置文本斜体
        if (params.isItalic()) {
            view.getPaint().setTextSkewX(-0.25f);
        } else {
            view.getPaint().setTextSkewX(0);
        }

        // 设置文本加粗
        view.getPaint().setFakeBoldText(params.isBold());

        // 设置文本下划线
        view.getPaint().setUnderlineText(params.isUnderLine());

        // 设置文本删除线
        view.getPaint().setStrikeThruText(params.isDeleteline());

        // 设置词间隔
        view.setWordSpace(params.getWordBlank());

        // 设置行间距
        view.setLineSpacing(params.getLineBlank(), 1f);

        // 设置文本翻转
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);
        // 设置触摸监听器
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }

        // 设置布局变化监听器
        if (onViewLayoutChange != null) {
            view.setOnViewLayoutChange(onViewLayoutChange);
        }


        // 设置布局参数
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(params.getViewWidth(), params.getViewHeight());
        // 将文本添加到视图中
        view.setText(content);

        // Both dimensions come from the bean, so the arc view does not wrap its text.
        view.setLayoutParams(layout);

        // 将视图添加到布局中
        printRelativeLayout.addView(view);
        viewList.add(view);
        listViewParams.add(params);
    }


    /**
     * Time components get their text from setTime at build time.
     */
    public void addTime(ViewParmasBean params) {

        // 生成唯一视图标签，并保存到参数类中
        Long tag = getTag();
        params.setViewTag(tag);

        // 新建一个PrintTextView对象
        PrintTextView view = new PrintTextView(context, 0, isReadOnly);

        // 设置文本字号
        view.setTextSize(params.getFontSize());

        // 设置视图的唯一标识符
        view.setTag(R.id.tag_view_key, tag);

        // 设置文本颜色为黑色
        view.setTextColor(Color.BLACK);

        // 如果参数类的宽度为0，则设置视图宽度为7个文本字号宽度
        if (params.getViewWidth() == 0) {
            params.setViewWidth(((int) params.getFontSize()) * 7);
        }

        // 设置参数类的旋转中心点X坐标和Y坐标
        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);

        // 设置文本旋转角度
        view.setRotation(params.getAngle());

        // 如果参数类的换行方式为-1，则将其设置为2
        if (params.getAutoWrap() == -1) {
            params.setAutoWrap(2);
        }

        // 设置文本对齐方式
        if (params.getAlignment() == 0) {
            view.setTextGravity(Gravity.LEFT);
        } else if (params.getAlignment() == 1) {
            view.setTextGravity(Gravity.CENTER);
        } else if (params.getAlignment() == 2) {
            view.setTextGravity(Gravity.RIGHT);
        }

        // 设置换行方式
        view.setAutoWrap(params.getAutoWrap());

        // 设置是否使用工艺色
        view.setInColor(params.isInColor());

        // 设置视图位置
        view.setX(params.getX());
        view.setY(params.getY());
        // 获取字体
        Typeface typeface = getTypeface(params.getFontFileName());


        view.setTypeface(typeface);

        // 设置文本加粗、斜体、下划线、删除线
        view.getPaint().setFakeBoldText(params.isBold());
        view.getPaint().setTextSkewX(params.isItalic() ? -0.25f : 0);
        view.getPaint().setUnderlineText(params.isUnderLine());

        view.getPaint().setStrikeThruText(params.isDeleteline());

        // 设置词间隔
        view.setWordSpace(params.getWordBlank());

        // 设置行间距
        view.setLineSpacing(params.getLineBlank(), 1f);

        // 设置文本翻转
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);

        // 设置触摸监听器
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }

        // 设置布局变化监听器
        if (onViewLayoutChange != null) {
            view.setOnViewLayoutChange(onViewLayoutChange);
        }

        // As for text, the width is fixed and the height wraps.
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(params.getViewWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);

        view.setText(setTime(params));

        view.setLayoutParams(layout);

        // 将视图添加到布局中
        printRelativeLayout.addView(view);
        viewList.add(view);
        listViewParams.add(params);
    }

    /**
     * Builds the text of a time component from the current clock plus the bean's offsets, its date
     * and time patterns, and its prefix and suffix.
     */
    public String setTime(ViewParmasBean params) {

        // Offsets are added in days, hours, minutes and seconds; negative values move back, so
        // offset 1 with hour offset -2 gives tomorrow, two hours earlier.
        Calendar calendar = Calendar.getInstance();

        // 偏移时间
        calendar.add(Calendar.DAY_OF_YEAR, params.getOffset());
        calendar.add(Calendar.HOUR, params.getHourOffset());
        calendar.add(Calendar.MINUTE, params.getMinOffset());
        calendar.add(Calendar.SECOND, params.getSecondOffset());
        // Date and time patterns are joined with a space, and a part spelled as one of the listed
        // no-display words is dropped first. With date yyyy/MM/dd and the time dropped, the
        // pattern is "yyyy/MM/dd " and the text ends in a space.
        String LocalFormatDate = params.getDateFormat();
        //"无"表示不显示日期
        if (params.getDateFormat().trim().equals("Nothing") || params.getDateFormat().trim().equals("nothing") || params.getDateFormat().trim().equals("无") || params.getDateFormat().equals("無")) {
            LocalFormatDate = "";
        }

        String LocalFormatTime = params.getTimeFormat();
        //"无"表示不显示时间
        if (params.getTimeFormat().trim().equals("Nothing") || params.getTimeFormat().trim().equals("nothing") || params.getTimeFormat().trim().equals("无") || params.getTimeFormat().equals("無")) {
            LocalFormatTime = "";
        }

        String dateformat = LocalFormatDate + " " + LocalFormatTime;
        // If both parts are dropped, the full date-and-time pattern below is used.
        if (TextUtils.isEmpty(dateformat.trim())) {
            dateformat = "yyyy-MM-dd HH:mm:ss";
        }
        // Formatting uses the China locale; a pattern SimpleDateFormat cannot parse throws
        // IllegalArgumentException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateformat, Locale.CHINA);

        Date date = calendar.getTime(); // 获取Date对象

        String formattedDate = simpleDateFormat.format(date); // 格式化日期和时间

        // A null prefix or suffix adds nothing.
        formattedDate = (params.getDataPrefix() == null ? "" : params.getDataPrefix()) + formattedDate + (params.getDataSuffix() == null ? "" : params.getDataSuffix());


        return formattedDate;
    }

    /***
     * 清空之前添加的网络图片 imageview
     */
    public void clearDataImage() {
        // Resets each image component that has a data column name to a transparent placeholder, in
        // both the bean and the view.
        for (int i = 0; i < listViewParams.size(); i++) {
            if ((listViewParams.get(i).getViewType() == PrintConstants.YUNIMAGETYPE || listViewParams.get(i).getViewType() == PrintConstants.IMAGETYPE) && !TextUtils.isEmpty(listViewParams.get(i).getDataColName())) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_transparent);
                listViewParams.get(i).setOriginalPhoto(bitmap);
                ((ImageView) viewList.get(i)).setImageBitmap(bitmap);
            }
        }
    }

    /***
     * 刷新网络图片imageview
     * @param imageName 图片名
     * @param bitmap    需要添加的图片
     */
    public void setDataImage(String imageName, Bitmap bitmap, String getfilePath) {
        for (int i = 0; i < listViewParams.size(); i++) {
            // Matches by data column name; every matching image component gets the same bitmap,
            // and the file path is stored as contentText.
            if ((listViewParams.get(i).getViewType() == PrintConstants.YUNIMAGETYPE || listViewParams.get(i).getViewType() == PrintConstants.IMAGETYPE) && listViewParams.get(i).getDataColName().equals(imageName)) {

                listViewParams.get(i).setOriginalPhoto(bitmap);
                listViewParams.get(i).setContentText(getfilePath);
                ((ImageView) viewList.get(i)).setImageBitmap(getEffectPhoto(listViewParams.get(i).getColorType(), listViewParams.get(i).getOriginalPhoto(), listViewParams.get(i).getColorSize(), listViewParams.get(i).getWidth(), listViewParams.get(i).getHeight()));

            }
        }
    }

    public void addImageView(ViewParmasBean params) {

        Bitmap bitmapRaw;
        Long tag = getTag();
        params.setViewTag(tag);
        // Bound images take the current page's image; others keep the bean's own photo.
        if (params.getDataType() == 2) {
            bitmapRaw = getImageContext(printPage);
            params.setOriginalPhoto(bitmapRaw);
        } else {
            bitmapRaw = params.getOriginalPhoto();

        }

        // A missing image becomes a transparent placeholder, so the default size below always has
        // a bitmap to measure.
        if (bitmapRaw == null) {
            bitmapRaw = BitmapFactory.decodeResource(getResources(), R.drawable.icon_transparent);
            params.setOriginalPhoto(bitmapRaw);
        }
        // A zero width defaults to 10 / scale and keeps the image's aspect ratio: a 200 by 100
        // image at scale 0.1 gives 100 by 50.
        if (params.getViewWidth() == 0) {
            float lm = (float) bitmapRaw.getWidth() / bitmapRaw.getHeight();

            //设置默认值
            params.setViewWidth((int) (10 / scale));
            params.setViewHeight((int) (10 / scale / lm));
        }
        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);


        ImageView view = new ImageView(context);
        view.setTag(R.id.tag_view_key, tag);
        // The shown bitmap is rendered by getEffectPhoto from the bean's width and height, while
        // the view size comes from viewWidth and viewHeight.
        view.setImageBitmap(getEffectPhoto(params.getColorType(), bitmapRaw, params.getColorSize(), params.getWidth(), params.getHeight()));

        view.setRotation(params.getAngle());
        view.setLayoutParams(new ViewGroup.LayoutParams(params.getViewWidth(), params.getViewHeight()));

        view.setScaleType(ImageView.ScaleType.FIT_XY);
        // A view not yet laid out has width and height 0, so this places it at the bean's x and y.
        view.setX(params.getX() - view.getWidth());
        view.setY(params.getY() - view.getHeight());
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }
        // Image views get only the touch listener, no layout-change listener.
        viewList.add(view);
        listViewParams.add(params);
        printRelativeLayout.addView(view);


    }

    /**
     * 按颜色类型处理图片，输出尺寸按图片宽高比由宽度推算
     *
     * @param type        颜色类型
     * @param bitmap      要处理的图
     * @param colorBright 黑白灰度
     * @return
     */
    public Bitmap getEffectPhoto(int type, Bitmap bitmap, int colorBright, float printPhotoWidth, float printPhotoHeight) {
        // The output height follows the bitmap's aspect ratio at printPhotoWidth. A 200 by 100
        // bitmap at width 100 gives height 50, and at scale 0.1 and point 8 the converter is asked
        // for 80 by 40 pixels.
        float scaledHeight = bitmap.getHeight() * printPhotoWidth / bitmap.getWidth();

        return BlackWhiteConverter.INSTANCE.getEffectPhoto(bitmap, type, colorBright, printPhotoWidth * scale * point, scaledHeight * scale * point);

    }


    //线段
    public void addLineView(ViewParmasBean params) {
        Long tag = getTag();
        params.setViewTag(tag);
        // A new line defaults to 5 / scale long, and its height is 0.1 / scale truncated plus 10
        // times dip2px; at scale 0.5 that is 10 long and 0 plus 10 dip2px high.
        if (params.getViewWidth() == 0) {
            params.setViewWidth((int) (5 / scale));
            params.setViewHeight((int) (0.1 / scale) + dip2px * 10);
        }

        ShapeView view = new ShapeView(context);//背景是整个空间大小
        view.setTag(R.id.tag_view_key, tag);
        view.setRotation(params.getAngle());
        view.setLayoutParams(new ViewGroup.LayoutParams(params.getViewWidth(), params.getViewHeight()));
        view.setX(params.getX() - view.getWidth());
        view.setY(params.getY() - view.getHeight());
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);

        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);
        // Line style 0 is passed as true, together with border width, interval and dip2px, to
        // ShapeView.setPaintLine.
        view.setPaintLine(params.getBorderWidth(), params.getInterval(), params.getStype() == 0, dip2px);
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }
        viewList.add(view);
        listViewParams.add(params);
        printRelativeLayout.addView(view);

    }

    //形状
    public void addShapeView(ViewParmasBean params, Boolean isTop) {
        Long tag = getTag();
        params.setViewTag(tag);
        // A new shape defaults to a 5 / scale square, 50 by 50 at scale 0.1.
        if (params.getViewWidth() == 0) {
            params.setViewWidth((int) (5 / scale));
            params.setViewHeight((int) (5 / scale));
        }

        ShapeView view = new ShapeView(context);
        view.setTag(R.id.tag_view_key, tag);
        view.setRotation(params.getAngle());
        view.setLayoutParams(new ViewGroup.LayoutParams(params.getViewWidth(), params.getViewHeight()));

        view.setX(params.getX() - view.getWidth());
        view.setY(params.getY() - view.getHeight());
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);

        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);
        view.setPaintShape(params.getBorderWidth(), params.isFill(), params.getStype(), dip2px);
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }
        // isTop inserts at index 0 of all three collections, so the shape draws under every other
        // component and the indices of existing components shift up by one.
        if (isTop) {
            viewList.add(0, view);
            listViewParams.add(0, params);
            printRelativeLayout.addView(view, 0);
        } else {

            viewList.add(view);
            listViewParams.add(params);
            printRelativeLayout.addView(view);
        }


    }

    /**
     * Builds a table: fills the text of each non-incrementing cell, normalises column and row
     * sizes with setCellWH, then lets SheetView lay out the cells.
     */
    public void addSheetView(ViewParmasBean params, Boolean isTop) {

        Long tag = getTag();
        params.setViewTag(tag);
        //生成文本内容
        for (int n = 0; n < params.getCell().size(); n++) {
            // Cells with dataType 1 keep their stored base text, as text components do.
            if (((CellBean) params.getCell().get(n)).getDataType() != 1) {
                String content = getFieldContext(params, n);
                ((CellBean) params.getCell().get(n)).setContentText(content);
            }
        }


        SheetView view = new SheetView(context, dip2px, isReadOnly);
        view.setOnCellTouchListener(onCellTouchListener);
        // Cell text lookups from SheetView are routed to getFieldContext, so they use this
        // layout's printPage and data.
        view.setOnGetFieldContextListener(new SheetView.OnGetFieldContextListener() {
            @Override
            public String get(ViewParmasBean params, int n) {
                return getFieldContext(params, n);
            }
        });
        view.setTag(R.id.tag_view_key, tag);
        // The layout uses the bean's width and height, not viewWidth and viewHeight.
        view.setLayoutParams(new FrameLayout.LayoutParams((int) params.getWidth(), (int) params.getHeight()));
        view.setColumnCount(params.getCol());
        view.setRowCount(params.getRow());

        // Column and row sizes are normalised before setCellViews reads them.
        setCellWH(params);
        view.setCellViews(params, scale);
        view.setBackgroundColor(context.getResources().getColor(R.color.b6));
        view.setRotation(params.getAngle());
        view.setX(params.getX() - view.getWidth());
        view.setY(params.getY() - view.getHeight());
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);
        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }

        // Same top-or-append rule as addShapeView.
        if (isTop) {
            viewList.add(0, view);
            listViewParams.add(0, params);
            printRelativeLayout.addView(view, 0);
        } else {

            viewList.add(view);
            listViewParams.add(params);
            printRelativeLayout.addView(view);
        }

    }


    /**
     * 调整宽高
     */

    public void setCellWH(ViewParmasBean bean) {

        // Space left for cells is the size minus one border per column plus one, with the border
        // width truncated: width 100, 3 columns and border 1.5 give 100 - 4 = 96.
        float allWidth = bean.getWidth() - (bean.getCol() + 1) * (int) bean.getBorderWidth();
        float allHeight = bean.getHeight() - (bean.getRow() + 1) * (int) bean.getBorderWidth();
        float height = 0, width = 0;
        if (bean.getRowHeight() == null) {
            bean.setRowHeight(new ArrayList<Float>());
        }
        for (int i = 0; i < bean.getRowHeight().size(); i++) {
            height = height + (Float) bean.getRowHeight().get(i);
        }

        if (bean.getColWidth() == null) {
            bean.setColWidth(new ArrayList<Float>());
        }
        for (int i = 0; i < bean.getColWidth().size(); i++) {
            width = width + (Float) bean.getColWidth().get(i);
        }
        // Stored widths are rescaled to share allWidth in proportion; missing ones get an equal
        // share. Widths 10, 30 and 40 sum to 80 and become 12, 36 and 48 for an allWidth of 96.
        for (int i = 0; i < bean.getCol(); i++) {
            if (bean.getColWidth().size() > i) {
                bean.getColWidth().set(i, (Float) bean.getColWidth().get(i) / width * allWidth);
            } else {
                // With no stored widths, every column gets allWidth / col, 32 each in the example
                // above.
                bean.getColWidth().add(allWidth / bean.getCol());
            }
        }
        // Rows follow the same rule with allHeight.
        for (int i = 0; i < bean.getRow(); i++) {
            if (bean.getRowHeight().size() > i) {
                bean.getRowHeight().set(i, (Float) bean.getRowHeight().get(i) / height * allHeight);
            } else {
                bean.getRowHeight().add(allHeight / bean.getRow());
            }
        }
    }

    /**
     * sheet
     */
    public void setSheet(int i) {
        // Resizes a sheet to fit its columns and rows plus borders; other component types are left
        // alone.
        if (listViewParams.get(i).getViewType() != PrintConstants.SHEETTYPE) {
            return;
        }
        // Starts from the borders: col + 1 across and row + 1 down, each truncated to an int.
        float w = (listViewParams.get(i).getCol() + 1) * (int) listViewParams.get(i).getBorderWidth();
        float h = (listViewParams.get(i).getRow() + 1) * (int) listViewParams.get(i).getBorderWidth();
        for (int n = 0; n < listViewParams.get(i).getCol(); n++) {
            // An empty width list is seeded with 5 / scale for column 0, and later missing columns
            // copy the last width. Three columns, border 1 and widths [20] become [20, 20, 20],
            // and w is 4 + 60 = 64.
            if (listViewParams.get(i).getColWidth() == null || listViewParams.get(i).getColWidth().size() == 0) {
                listViewParams.get(i).setColWidth(new ArrayList<Float>());
                listViewParams.get(i).getColWidth().add(5 / scale);

            } else if (listViewParams.get(i).getColWidth().size() <= n) {//补全宽度
                listViewParams.get(i).getColWidth().add((Float) listViewParams.get(i).getColWidth().get(listViewParams.get(i).getColWidth().size() - 1));
                LogUtils.i(listViewParams.get(i).getColWidth());
            }
            w = w + (Float) listViewParams.get(i).getColWidth().get(n);
        }
        // Rows are completed the same way, starting from 2 / scale.
        for (int n = 0; n < listViewParams.get(i).getRow(); n++) {
            if (listViewParams.get(i).getRowHeight() == null || listViewParams.get(i).getRowHeight().size() == 0) {
                listViewParams.get(i).setRowHeight(new ArrayList<Float>());
                listViewParams.get(i).getRowHeight().add(2 / scale);

            } else if (listViewParams.get(i).getRowHeight().size() <= n) {//补全高度
                listViewParams.get(i).getRowHeight().add((Float) listViewParams.get(i).getRowHeight().get(listViewParams.get(i).getRowHeight().size() - 1));
                LogUtils.i(listViewParams.get(i).getColWidth());
            }
            h = h + (Float) listViewParams.get(i).getRowHeight().get(n);
        }
        // The bean and the layout params get the same whole-pixel size before the cells are laid
        // out again.
        listViewParams.get(i).setViewWidth((int) w);
        listViewParams.get(i).setViewHeight((int) h);


        ViewGroup.LayoutParams layoutParams = viewList.get(i).getLayoutParams();
        layoutParams.width = (int) w;
        layoutParams.height = (int) h;

        viewList.get(i).setLayoutParams(layoutParams);
        ((SheetView) viewList.get(i)).setCellViews(listViewParams.get(i), scale);
        ((SheetView) viewList.get(i)).invalidate();
        onEditRecordListener.onEdit();
    }

    /**
     * 二维码
     */
    public void addQR2View(ViewParmasBean params) {
        // Builds a QR code component; if the QR bitmap cannot be made, no view is added and the
        // lists stay unchanged.
        Long tag = getTag();
        params.setViewTag(tag);

        String content = getFieldContext(params, -1);
        // As for text, incrementing content keeps its base text in the bean.
        if (params.getDataType() != 1) {
            params.setContentText(content);
        }

        Bitmap bitmap = createQR2Bitmap(params, content);
        if (bitmap == null) return;
        params.setOriginalPhoto(bitmap);
        // A zero width takes the font size as the side of a square; with font size 0 it becomes
        // -2, the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the view wraps the bitmap.
        if (params.getViewWidth() == 0) {
            if (params.getFontSize() != 0) {
                params.setViewWidth((int) params.getFontSize());
                params.setViewHeight((int) params.getFontSize());
            } else {
                params.setViewWidth(-2);
                params.setViewHeight(-2);
            }
        }
        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);

        ImageView view = new ImageView(context);
        view.setTag(R.id.tag_view_key, tag);
        // The bean keeps the black-on-transparent original, and inColor shows the inverted copy.
        view.setImageBitmap(params.isInColor() ? invertBitmap(bitmap) : bitmap);//黑白取反
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setRotation(params.getAngle());
        view.setLayoutParams(new ViewGroup.LayoutParams(params.getViewWidth(), params.getViewHeight()));
        view.setX(params.getX() - view.getWidth());
        view.setY(params.getY() - view.getHeight());
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }
        viewList.add(view);
        listViewParams.add(params);
        printRelativeLayout.addView(view);
    }

    /**
     * 条形码
     */
    public void addQR1View(ViewParmasBean params) {
        // Builds a barcode component in two steps: the module bitmap from createQR1Bitmap, then
        // the laid-out image with text from setQRFont.
        Long tag = getTag();
        params.setViewTag(tag);

        String content = getFieldContext(params, -1);
        if (params.getDataType() != 1) {
            params.setContentText(content);
        }
        //生成条形码第一步，内容为空时使用默认内容
        Bitmap bitmap = createQR1Bitmap(params, content);
        // createQR1Bitmap also sets codeSize, which the minimum width below reads.
        params.setOriginalPhoto(bitmap);
        //如果宽选框小于条形码宽设置为条形码宽计算出最小宽度
        float bitWidth = (int) (params.getCodeSize() / scale);
        // The box must be at least codeSize / scale pixels wide, truncated: 100 modules at point 8
        // give codeSize 12.5, and at scale 0.1 a minimum width of 125.
        if (params.getWidth() < bitWidth) {
            params.setWidth(bitWidth);
        }
        //第二步绘制文本显示
        bitmap = setQRFont(params, content);
        // A null from setQRFont, for example when the module bitmap is null, leaves the component
        // out.
        if (bitmap == null) return;

        params.setPivotX(params.getViewWidth() / 2f);
        params.setPivotY(params.getViewHeight() / 2f);
        ImageView view = new ImageView(context);
        view.setTag(R.id.tag_view_key, tag);
        view.setImageBitmap(bitmap);
        view.setRotation(params.getAngle());
        view.setLayoutParams(new ViewGroup.LayoutParams(params.getViewWidth(), params.getViewHeight()));
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setX(params.getX() - view.getWidth());
        view.setY(params.getY() - view.getHeight());
        view.setScaleX(params.getHorizontalFlip() == 1 ? -1f : 1f);
        view.setScaleY(params.getVerticalFlip() == 1 ? -1f : 1f);
        if (onViewTouchListener != null) {
            view.setOnTouchListener(onViewTouchListener);
        }
        viewList.add(view);
        listViewParams.add(params);
        printRelativeLayout.addView(view);
    }


    /**
     * 灰度化
     */
    public Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;

        // Transparent pixels are first painted over white, because the RGB_565 result has no alpha
        // and its initial pixels are black.
        Bitmap bmpOriginal1 = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bmpOriginal1);
        canvas1.drawColor(-1);
        // 先铺白底再绘制原图，生成非透明底色区域
        canvas1.drawBitmap(bmpOriginal, 0, 0, new Paint());
        height = bmpOriginal1.getHeight();
        width = bmpOriginal1.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 maps each colour to its grey value.
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal1, 0, 0, paint);
        return bmpGrayscale;
    }

    /**
     * 第二步：生成文本
     */
    public Bitmap setQRFont(ViewParmasBean bean, String contentText) {

        // Screen-size entry: the code width is codeSize / scale and the other sizes come from the
        // bean in view pixels; getPrintbitmap1 calls the full overload with output-pixel sizes.
        float codeWidth = bean.getCodeSize() / scale;
        return setQRFont(bean, contentText, bean.getFontSize(), codeWidth, bean.getWidth(), bean.getHeight());
    }

    /**
     * 第二步：生成文本
     *
     * @param bean
     * @param contentText
     * @param codeWidth   条形码宽度
     * @param viewWidth   选框宽度
     * @param viewHeight  选框高度
     * @return
     */
    public Bitmap setQRFont(ViewParmasBean bean, String contentText, float fontSize, float codeWidth, float viewWidth, float viewHeight) {
        // Needs the module bitmap that createQR1Bitmap stored in the bean; without it nothing is
        // drawn.
        if (bean.getOriginalPhoto() == null) {
            return null;
        }
        if (contentText == null) {
            contentText = "";
        }

        // Font size 0 is replaced by 3 / scale and written back to the bean.
        if (fontSize == 0) {
            fontSize = 3 / scale;
            bean.setFontSize(fontSize);
        }
        // A box more than twice the code width stretches the code across the whole box; otherwise
        // the code keeps its width and is centred.
        if (viewWidth > codeWidth * 2) {//选框足够宽时条码铺满选框
            codeWidth = viewWidth;
        }
        Bitmap bitmap = bean.getOriginalPhoto();

        //计算出文本空间
        float textSpace = fontSize / 5;
        // top is the text band: the font size plus a gap of one fifth of it, or 0 when there is no
        // text, so font size 20 gives 24.
        float top;
        if (bean.getTextLocation() == 0) {//没有文本
            top = 0;
        } else {
            top = textSpace + fontSize;
        }
        // The bars get at least 10 pixels, so with top 24 a box shorter than 34 is raised to 34.
        if (viewHeight - top < 10) {
            //视图高度小于条形码最小高度,添加高度
            viewHeight = (int) (10 + top);
        }

        // Half of the spare width, truncated, is left on each side of the code.
        float margin = (int) ((viewWidth - codeWidth) / 2);

        float offset;
        // For EAN-13 with text, the bars reach down into half the text band, where the digits sit
        // between the longer guard bars.
        if (bean.getCoding() == 5 && bean.getTextLocation() != 0) {//EAN13的文本压住条码下半部分
            offset = top / 2;
        } else {
            offset = 0;
        }
        // Bar height: a box of 80 with top 24 gives 56, or 68 with the EAN-13 offset of 12.
        float height = viewHeight - top + offset;//条码高度
        // Any non-positive size gives null instead of letting createBitmap throw.
        if (codeWidth <= 0 || height <= 0 || viewWidth <= 0 || viewHeight <= 0) return null;
        int bitmapWidth = Math.max(1, Math.round(viewWidth));
        int bitmapHeight = Math.max(1, Math.round(viewHeight));
        Bitmap baseBitmap;
        try {
            // An OutOfMemoryError is logged and null returned, so callers skip the component.
            baseBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Log.e("PrintBaseRelativeLayout", "setQRFont createBitmap OOM, w=" + viewWidth + ", h=" + viewHeight + ", minW=" + codeWidth + ", text=" + contentText, e);
            return null;
        }

        // 初始化画笔
        Paint paint = new Paint();

        paint.setColor(Color.BLACK);

        // 设置字体大小
        paint.setTextSize(fontSize);

        // 只显示字体，不显示边框
        paint.setStyle(Paint.Style.FILL);

        // 根据字符串加粗Context字体
        paint.setFakeBoldText(bean.isBold());
        // 设置Context字体斜度
        paint.setTextSkewX((bean.isItalic() ? -0.25f : 0));
        // 字体字型
        Typeface typeface = getTypeface(bean.getFontFileName());

        paint.setTypeface(typeface);
        // 为字体设置下划线
        paint.setUnderlineText(bean.isUnderLine());
        // 为字体设置删除线
        paint.setStrikeThruText(bean.isDeleteline());
        Canvas canvas = new Canvas(baseBitmap);

        // EAN-13 places its digits by module positions in the 106-module pattern from getBarCode,
        // 11 blank modules followed by the 95-module code.
        if (bean.getCoding() == 5) {
            // The text is shrunk but never stretched, so six characters fit in a 35-module group.
            float textWidth = paint.measureText("00000.");

            //总宽为106个模块
            float unit = codeWidth / 106;
            float groupWidth = 35 * unit;
            float skewX = groupWidth / textWidth;
            paint.setTextScaleX(skewX < 1 ? skewX : 1);

            // The baseline is one font size below where the bars would end without the offset.
            float textY = height - offset + fontSize;

            String left;
            String right;
            String cen;
            // The first digit stands alone and digits 2 to 7 and the rest form two groups, so
            // "1234567890128" splits into "1", "234567" and "890128"; content of one character or
            // less prints nothing.
            if (contentText.length() > 1) {
                left = contentText.substring(0, 1);
                if (contentText.length() > 7) {
                    right = contentText.substring(1, 7);
                    cen = contentText.substring(7);
                } else {
                    right = contentText.substring(1);
                    cen = "";
                }
            } else {
                cen = "";
                left = "";
                right = "";
            }

            // Positions count modules from the left margin: the lone digit ends at module 11,
            // where the start guard begins, and the groups centre on modules 35 and 82, the
            // middles of the two digit halves.
            float margin2 = 11 * unit + margin;
            float margin3 = groupWidth + margin;
            float margin4 = margin + unit * 82;
            // The bars are centred using the bitmap's rounded width.
            float codeLeft = (baseBitmap.getWidth() - codeWidth) / 2;
            canvas.drawBitmap(bitmap, null, new RectF(codeLeft, 0, codeWidth + codeLeft, height), null);
            if (bean.getTextLocation() != 0) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(left, margin2, textY, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(right, margin3, textY, paint);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(cen, margin4, textY, paint);
            }

            return baseBitmap;
        }

        // Other codings squeeze the text to fit the box width without stretching it; empty text
        // keeps a scale of 1.
        float skewX = paint.measureText(contentText);
        if (skewX <= 0) {
            skewX = 1f;
        } else {
            skewX = viewWidth / skewX;
        }
        paint.setTextScaleX(skewX < 1 ? skewX : 1);

        float left = 0;
        // Text alignment 0, 1 or 2 anchors the text at the left margin, the box centre or the
        // right margin; other values keep x 0 with the paint's default left alignment.
        switch (bean.getTextAlignment()) {
            case 0://左边
                paint.setTextAlign(Paint.Align.LEFT);
                left = margin;
                break;
            case 1://中间
                paint.setTextAlign(Paint.Align.CENTER);
                left = viewWidth / 2.0f;
                break;
            case 2://右边
                paint.setTextAlign(Paint.Align.RIGHT);
                left = viewWidth - margin;
                break;
        }
        // Location 1 puts the baseline one font size from the top with the bars below; 2 draws the
        // bars first with the baseline one font size below them; any other value draws bars only,
        // though top still reserves space unless the location is 0.
        switch (bean.getTextLocation()) {
            case 1://文本在上面
                canvas.drawText(contentText, left, fontSize, paint);
                canvas.drawBitmap(bitmap, null, new RectF(margin, top, codeWidth + margin, height + top), null);
                break;
            case 2://文本在下面
                canvas.drawBitmap(bitmap, null, new RectF(margin, 0, codeWidth + margin, height), null);
                canvas.drawText(contentText, left, height + fontSize, paint);
                break;
            default:
                canvas.drawBitmap(bitmap, null, new RectF(margin, 0, codeWidth + margin, height), null);
                break;
        }


        return baseBitmap;
    }

    /**
     * 生成一维码
     */
    public Bitmap createQR1Bitmap(ViewParmasBean bean, String contentText) {
        // Empty content falls back to sample digits so that an image can still be drawn. EAN-13
        // needs 13 digits, EAN-8 a valid check digit, and coding 6 eleven digits.
        if (TextUtils.isEmpty(contentText)) {
            if (bean.getCoding() == 5) {
                contentText = "0000000000000";
            } else if (bean.getCoding() == 4) {
                contentText = "12345670";
            } else if (bean.getCoding() == 6) {
                contentText = "00000000000";
            } else {
                contentText = "12345678";
            }
        }

        boolean[] bitData;

        try {
            // Encoding errors, such as content a writer rejects, are caught here: the pattern
            // becomes one blank module and a toast names the content.
            bitData = getBarCode(bean.getCoding(), contentText);//生成一维码
        } catch (Exception e) {
            e.printStackTrace();
            bitData = new boolean[1];
            bitData[0] = false;
            Toast.makeText(context, getContext().getString(R.string.content) + contentText + getContext().getString(R.string.barcode_format_is_not_compatible), Toast.LENGTH_LONG).show();
        }

        // codeSize is the module count divided by point, so 106 modules at point 8 give 13.25.
        bean.setCodeSize((bitData.length * (1f / point)));

        // 绘制到Bitmap上
        BitMatrix matrix = renderResult(bitData, bean.getCoding(), bean.getTextLocation(), 10);
        if (matrix == null || matrix.getWidth() == 0) {
            return null;
        }
        //条为黑色，空为透明
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        // Set modules become black pixels and the rest transparent, so the bars can be drawn over
        // any background.
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    pixels[y * matrix.getWidth() + x] = Color.BLACK;
                } else {
                    pixels[y * matrix.getWidth() + x] = Color.TRANSPARENT;
                }
            }

        }
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());

        return bitmap;
    }



    /*
     * 得到条码的模块序列,返回的是true和false序列的数组
     */
    private boolean[] getBarCode(int type, String value) {

        // Maps coding 0 to 7 to Code 128, Codabar, Code 39, Code 93, EAN-8, EAN-13, UPC-A and ITF;
        // any other coding yields an empty pattern.
        switch (type) {
            case 0:
                Code128Writer writer = new Code128Writer();
                boolean[] data = writer.encode(value);
                return data;
            case 1:
                CodaBarWriter codaBarWriter = new CodaBarWriter();
                return codaBarWriter.encode(value);
            case 2:
                Code39Writer code39Writer = new Code39Writer();
                return code39Writer.encode(value);
            case 3:
                Code93Writer code93Writer = new Code93Writer();
                return code93Writer.encode(value);
            case 4:
                EAN8Writer ean8Writer = new EAN8Writer();
                return ean8Writer.encode(value);
            // Eleven blank modules go in front of the EAN-13 pattern, giving the 106 modules that
            // setQRFont and renderResult count on.
            case 5://ean13，前面补11个空白模块
                EAN13Writer ean13Writer = new EAN13Writer();
                boolean[] temp = ean13Writer.encode(value);

                boolean[] temp1 = new boolean[temp.length + 11];
                for (int w = 0; w < temp1.length; w++) {
                    if (w < 11) {
                        temp1[w] = false;
                    } else {
                        temp1[w] = temp[w - 11];
                    }
                }
                return temp1;

            // UPC-A is written as EAN-13 after preencode adds a leading 0.
            case 6://upc-a 转 ean13
                EAN13Writer ean13Writer1 = new EAN13Writer();
                value = preencode(value);//编码方式
                return ean13Writer1.encode(value);
            case 7:
                ITFWriter itfWriter = new ITFWriter();
                return itfWriter.encode(value);
        }
        boolean[] data = new boolean[0];
        return data;
    }

    /**
     * Turns 11 or 12 UPC-A digits into 13 EAN-13 digits; 11 digits first get a check digit, and
     * any other length throws IllegalArgumentException, which createQR1Bitmap catches.
     */
    private static String preencode(String result) {

        int length = result.length();

        if (length == 11) {

            // Compute check digit
            int check = 0;
            // Digits at even indices weigh 3 and odd ones 1. For 12345678901, the even digits 1,
            // 3, 5, 7, 9, 1 sum to 26, times 3 is 78; the odd ones sum to 20, for a total of 98.
            for (int i = 0; i < 11; i++) {
                //偶数下标乘3，奇数下标乘1
                int digit = result.charAt(i) - '0';
                int fac = (i % 2 == 0) ? 3 : 1;
                check += digit * fac;
            }
            // (1000 - 98) % 10 is 2, so the result becomes 0123456789012. The weighted sum is at
            // most 207, so 1000 minus it stays positive.
            check = (1000 - check) % 10;
            result = result + check;
        } else if (length != 12) {
            throw new IllegalArgumentException("Requested contents should be 11 or 12 digits long, but got " + result.length());
        }
        result = "0" + result;

        return result;
    }

    /**
     * 把模块序列按模块宽度放大成BitMatrix，EAN13有文本时保护条以外的条缩短
     *
     * @param contents
     * @return
     */
    private static BitMatrix renderResult(boolean[] contents, int coding, int location, int moduleWidth) {

        // Draws each set module as a 10-pixel-wide column in a 50-row matrix, so 106 modules give
        // a 1060 by 50 matrix. For EAN-13 with text, bars outside the guard modules 11 to 13, 56
        // to 60 and 103 onward stop at row 40.
        int length = contents.length;


        BitMatrix matrix;
        matrix = new BitMatrix(length * moduleWidth, 50);


        int currentX = 0;
        for (int i = 0; i < length; i++) {

            int width = moduleWidth;
            if (contents[i]) {
                int y = 50;//默认占用无字高度
                if (coding == 5 && location != 0) {
                    //保护条保持全高，其余条给文本让出位置
                    if ((i >= 11 && i < 14) ||
                            (i >= 56 && i < 61) || (i >= 103)) {
                        y = 50;

                    } else {
                        y = 50 - 10;
                    }
                }
                matrix.setRegion(currentX, 0, width, y);
            }
            // Blank modules only advance x.
            currentX += width;
        }

        return matrix;
    }

    /**
     * 生成二维码
     */
    public Bitmap createQR2Bitmap(ViewParmasBean bean, String contentText) {


        // The code is drawn on a square of 500 dp per side.
        int width = 500 * dip2px;
        int height = 500 * dip2px;
        if (TextUtils.isEmpty(contentText)) {
            contentText = "12345678";
        }
        QRCodeWriter writer = new QRCodeWriter();
        //设置二维码的参数
        Hashtable hst = new Hashtable();
        int qrLevel = bean.getLevel();

        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");//设置编码
        // Level 0 to 3 selects L, M, Q or H; any other level adds no hint and leaves the writer's
        // default.
        if (qrLevel == 0) {
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        } else if (qrLevel == 1) {
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.M);

        } else if (qrLevel == 2) {
            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.Q);
        } else if (qrLevel == 3) {

            hst.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        }


        //生成二维码，并设置黑色格式
        try {
            // Black modules on a transparent background, as for barcodes.
            BitMatrix matrix = writer.encode(contentText, BarcodeFormat.QR_CODE, width, width, hst);
            int[] pixels = new int[width * width];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = Color.BLACK;
                    } else {
                        pixels[y * width + x] = Color.TRANSPARENT;
                    }
                }
            }
            Bitmap.Config config2 = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width, width, config2);
            //裁掉四周的空白边
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // 25 dp is cut from every side, so at dip2px 3 the 1500-pixel square is trimmed to
            // 1350.
            Bitmap bitmap1 = Bitmap.createBitmap(width - 50 * dip2px, height - 50 * dip2px, config);
            Canvas canvas = new Canvas(bitmap1);
            canvas.drawBitmap(bitmap, -25 * dip2px, -25 * dip2px, null);

            return bitmap1;
        } catch (WriterException e) {
            // Encoding failures return null, and callers then add or update nothing.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 反色：透明像素变黑，其余变白
     *
     * @param bitmap
     * @return
     */
    public Bitmap invertBitmap(Bitmap bitmap) {
        // Every fully transparent pixel becomes black and every other pixel white, so a
        // black-on-transparent code turns white on black.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];

        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int index = y * width + x;
                if (pixels[index] == Color.TRANSPARENT) {
                    pixels[index] = Color.BLACK;
                } else {
                    pixels[index] = Color.WHITE;
                }
            }
        }
        Bitmap invertedBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());
        invertedBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return invertedBitmap;
    }


    /*
     * imageview未保存图片，所以需要重绘，规则和addView相同。
     */
    public void setEditContext(int i, int j) {
        // Redraws component i from its bean after a content or style change; j selects a sheet
        // cell and is -1 otherwise. It ends by recording an edit.
        String content = getFieldContext(listViewParams.get(i), j);//获取已编辑的文本内容
        if (listViewParams.get(i).getViewType() == PrintConstants.TEXTTYPE || listViewParams.get(i).getViewType() == PrintConstants.ARCTEXTTYPE) {//字符
            ((PrintTextView) viewList.get(i)).setInColor(listViewParams.get(i).isInColor());
            // Same head, prefix and suffix rules as addTextView.
            if (listViewParams.get(i).getDataType() == 2) {
                if (listViewParams.get(i).getDataColHead() == null)//添加前缀
                    content = "" + content;
                else
                    content = listViewParams.get(i).getDataColHead() + content;
            } else if (listViewParams.get(i).getDataType() == 1) {//添加前后缀
                if (listViewParams.get(i).getDataPrefix() == null)
                    content = "" + content;
                else
                    content = listViewParams.get(i).getDataPrefix() + content;
                if (listViewParams.get(i).getDataSuffix() != null)
                    content = content + listViewParams.get(i).getDataSuffix();
            }
            ((PrintTextView) viewList.get(i)).setText(content);
        } else if (listViewParams.get(i).getViewType() == PrintConstants.FIELDTEXTTYPE) {
            ((PrintTextView) viewList.get(i)).setInColor(listViewParams.get(i).isInColor());
            // Field text uses fieldHead and dataSuffix instead, skipping empty ones.
            if (!TextUtils.isEmpty(listViewParams.get(i).getFieldHead())) {
                content = listViewParams.get(i).getFieldHead() + content;
            }
            if (!TextUtils.isEmpty(listViewParams.get(i).getDataSuffix())) {
                content = content + listViewParams.get(i).getDataSuffix();
            }
            ((PrintTextView) viewList.get(i)).setText(content);
        } else if (listViewParams.get(i).getViewType() == PrintConstants.QETYPE1 || listViewParams.get(i).getViewType() == PrintConstants.FIELDQR1TYPE) {//条形码
            // codeSize here is from the previous render; a view narrower than codeSize / scale is
            // widened, and onEditCheckViewListener is told.
            float codeSize = (int) (listViewParams.get(i).getCodeSize() / scale);
            if (listViewParams.get(i).getViewWidth() < codeSize) {//条形码的宽度限制修改
                listViewParams.get(i).setWidth(codeSize);
                ViewGroup.LayoutParams layoutParams = viewList.get(i).getLayoutParams();
                layoutParams.width = (int) codeSize;
                viewList.get(i).setLayoutParams(layoutParams);
                if (onEditCheckViewListener != null) onEditCheckViewListener.onEdit(i);
            }
            // The module bitmap is rebuilt before setQRFont, which draws from the bean's original
            // photo.
            Bitmap bitmap = createQR1Bitmap(listViewParams.get(i), content);
            listViewParams.get(i).setOriginalPhoto(bitmap);

            //第二步绘制文本显示
            bitmap = setQRFont(listViewParams.get(i), content);
            if (bitmap == null) return;

            ((ImageView) viewList.get(i)).setImageBitmap(bitmap);


        } else if (listViewParams.get(i).getViewType() == PrintConstants.QETYPE2 || listViewParams.get(i).getViewType() == PrintConstants.FIELDQR2TYPE) {//二维码
            Bitmap bitmap = createQR2Bitmap(listViewParams.get(i), content);
            if (bitmap == null) return;
            listViewParams.get(i).setOriginalPhoto(bitmap);

            // The bean keeps the uninverted original.
            Bitmap bitmap1 = listViewParams.get(i).isInColor() ? invertBitmap(bitmap) : bitmap;
            ((ImageView) viewList.get(i)).setImageBitmap(bitmap1);
        } else if (listViewParams.get(i).getViewType() == PrintConstants.LOGOTYPE || listViewParams.get(i).getViewType() == PrintConstants.YUNIMAGETYPE || listViewParams.get(i).getViewType() == PrintConstants.IMAGETYPE) {//图片
            // Images without an original photo keep their current bitmap.
            if (listViewParams.get(i).getOriginalPhoto() != null) {
                Bitmap bitmap = getEffectPhoto(listViewParams.get(i).getColorType(), listViewParams.get(i).getOriginalPhoto(), listViewParams.get(i).getColorSize(), listViewParams.get(i).getWidth(), listViewParams.get(i).getHeight());
                ((ImageView) viewList.get(i)).setImageBitmap(bitmap);
            }
        } else if (listViewParams.get(i).getViewType() == PrintConstants.SHEETTYPE) {
            // Only cell j of a sheet is updated, and only if the sheet has that cell view; with j
            // -1 no cell is redrawn.
            if (j != -1 && ((SheetView) viewList.get(i)).getCellViews().size() > j) {//单个单元格数据编辑
                CellBean cell = (CellBean) listViewParams.get(i).getCell().get(j);
                if (cell.getDataType() == 2) {
                    if (cell.getDataColHead() == null) {//判断前缀，即字段名
                        content = "" + content;
                    } else {
                        content = cell.getDataColHead() + content;
                    }
                } else if (cell.getDataType() == 1) {
                    if (cell.getDataPrefix() == null)
                        content = "" + content;
                    else
                        content = cell.getDataPrefix() + content;
                    if (cell.getDataSuffix() != null)
                        content = content + cell.getDataSuffix();
                }
                PrintTextView textView = (PrintTextView) ((SheetView) viewList.get(i)).getCellViews().get(j);
                textView.setText(content);
            }
        }
        onEditRecordListener.onEdit();
    }

    /**
     * 编辑变量
     */
    public void editField(int printPage) {
        // The page is set first, since getFieldContext, getDataCol and getImageContext all read
        // printPage.
        this.printPage = printPage;
        for (int i = 0; i < listViewParams.size(); i++) {
            if (listViewParams.get(i).getViewType() == PrintConstants.SHEETTYPE) {//表格
                for (int n = 0; n < listViewParams.get(i).getCell().size(); n++) {//表格的每个单元格变量改变
                    if (listViewParams.get(i).getCell().size() > n) {

                        // Non-incrementing cells get fresh text; incrementing ones keep their base
                        // text and show the page's value when setEditContext calls
                        // getFieldContext.
                        if (((CellBean) listViewParams.get(i).getCell().get(n)).getDataType() != 1) {
                            String content = getFieldContext(listViewParams.get(i), n);
                            ((CellBean) listViewParams.get(i).getCell().get(n)).setContentText(content);
                        }
                        setEditContext(i, n);
                    }
                }
            } else if (listViewParams.get(i).getViewType() == PrintConstants.LOGOTYPE || listViewParams.get(i).getViewType() == PrintConstants.YUNIMAGETYPE || listViewParams.get(i).getViewType() == PrintConstants.IMAGETYPE) {//图片
                // Only bound images change with the page.
                if (listViewParams.get(i).getDataType() == 2) {
                    listViewParams.get(i).setOriginalPhoto(getImageContext(this.printPage));
                    setEditContext(i, -1);
                }
            } else {//一般字符和条码
                // Incrementing components keep their base text, and the page's value is derived
                // inside setEditContext.
                if (listViewParams.get(i).getDataType() != 1) {
                    String content = getFieldContext(listViewParams.get(i), -1);
                    listViewParams.get(i).setContentText(content);
                }
                setEditContext(i, -1);
            }
        }


    }

    /**
     * 获取变量
     *
     * @param params
     * @param j
     * @return
     */
    public String getFieldContext(ViewParmasBean params, int j) {
        // Works out the text to show for a component, or for cell j of a sheet when j is not -1,
        // on the current printPage; a null bean gives an empty string.
        String content = "";
        if (params == null) return content;
        content = params.getContentText();
        // A sheet with j -1 falls through to the later branches, which do not match its type, and
        // returns its own contentText.
        if (params.getViewType() == PrintConstants.SHEETTYPE && j != -1) {//表格
            content = ((CellBean) params.getCell().get(j)).getContentText();
            // Incrementing content comes from DensityUtil.getNumbersStepVolume with the stored
            // text, the start value and the step times printPage; page 0 passes a step of 0.
            if (((CellBean) params.getCell().get(j)).getDataType() == 1) {//数字按页递增
                content = DensityUtil.getNumbersStepVolume(((CellBean) params.getCell().get(j)).getContentText(), ((CellBean) params.getCell().get(j)).getContentStart(), ((CellBean) params.getCell().get(j)).getStepVolume() * printPage);
            } else if (((CellBean) params.getCell().get(j)).getDataType() == 2) {//字段
                // Bound fields are looked up only with a listener or with more than one row,
                // header plus data; otherwise the stored text stays.
                if ((dataList != null && dataList.size() > 1) || onGetDataListener != null) {
                    content = getDataCol(printPage + 1, ((CellBean) params.getCell().get(j)).getDataColName(), ((CellBean) params.getCell().get(j)).getDataColId());//变量列
                }
            }
        } else if (params.getDataType() == 1 && (params.getViewType() == PrintConstants.QETYPE2 || params.getViewType() == PrintConstants.QETYPE1 || params.getViewType() == PrintConstants.TEXTTYPE || params.getViewType() == PrintConstants.ARCTEXTTYPE)) {//数字增加
            // Stepping and field lookup apply only to QR, barcode, text and arc text types; other
            // types, such as field text and field barcodes, return contentText unchanged.
            content = DensityUtil.getNumbersStepVolume(params.getContentText(), params.getContentStart(), params.getStepVolume() * printPage);
        } else if (params.getDataType() == 2 && (params.getViewType() == PrintConstants.QETYPE2 || params.getViewType() == PrintConstants.QETYPE1 || params.getViewType() == PrintConstants.TEXTTYPE || params.getViewType() == PrintConstants.ARCTEXTTYPE)) {//字段
            // Same row-count check as for sheet cells.
            if ((dataList != null && dataList.size() > 1) || onGetDataListener != null) {
                content = getDataCol(printPage + 1, params.getDataColName(), params.getDataColId());//变量列
            }
        }
        return content;
    }

    public Bitmap getImageContext(int printPage) {
        // Pages outside imageList give null.
        if (imageList != null && imageList.size() > printPage) {
            return imageList.get(printPage);
        }
        return null;
    }

    /**
     * 获取变量
     *
     * @param num          第几张打印
     * @param DataColName  每一列的列名
     * @param DataColIndex 字段对应的id
     * @return
     */
    public String getDataCol(int num, String DataColName, String DataColIndex) {
        // A data listener takes over the whole lookup; it receives printPage + 1, the same value
        // every caller here passes as num.
        if (onGetDataListener != null) {
            return onGetDataListener.get(printPage + 1, DataColName, DataColIndex);
        }
        String content = "";
        // Without a row at index num, the result is empty.
        if (dataList != null && dataList.size() > num) {//传进来了数据
            // First pass: each id from DataColIndex, split on "|", is matched against dataIdList,
            // and the value at the matching position of row num is appended, with a space between
            // values. Ids a|c, dataIdList ids [a, b, c] and row [x, y, z] give "x z".
            if (dataIdList != null && dataIdList.size() > 0 && !TextUtils.isEmpty(DataColIndex)) {
                String[] str = DataColIndex.split("\\|");//用"|"分隔字段
                for (int i = 0; i < str.length; i++) {
                    for (int j = 0; j < dataIdList.size(); j++) {
                        if (dataIdList.get(j).getId().equals(str[i])) {
                            if (!TextUtils.isEmpty(content)) {
                                content = content + " ";
                            }
                            // A row shorter than the matched position adds no value for that id.
                            if (dataList.get(num).size() > j) {//数据不足时跳过
                                content = content + dataList.get(num).get(j);
                            }
                        }

                    }
                }
            }
            // Second pass, only when the ids produced nothing: names from DataColName are matched
            // against header row 0 in the same way.
            if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(DataColName)) {//按id找不到时按列名查找
                String[] str2 = DataColName.split("\\|");//用"|"分隔字段
                for (int i = 0; i < str2.length; i++) {
                    for (int j = 0; j < dataList.get(0).size(); j++) {
                        if (dataList.get(0).get(j).equals(str2[i])) {
                            if (!TextUtils.isEmpty(content)) {
                                content = content + " ";
                            }
                            if (dataList.get(num).size() > j) {//数据不足时跳过
                                content = content + dataList.get(num).get(j);
                            }
                        }

                    }
                }
            }
        }
        return content;

    }

    /**
     * getPrintbitmap1 overwrites this with its pointnum argument.
     */
    public void setPoint(int point) {
        this.point = point;
    }

    /**
     * 获得打印位图
     *
     * @param w        宽度
     * @param h        高度
     * @param pointnum 每毫米点数
     * @return 打印位图
     */
    public Bitmap getPrintbitmap1(int w, int h, int p, int pointnum) {
        // Renders every printable component at output resolution onto a w * point by h * point
        // bitmap, flattens it on white with the optional mirror copy, and post-processes it with
        // BlackWhiteConverter. A w or h of 0 becomes 10.
        point = pointnum;


        Log.i("PrintLog", "point=" + point + ",scale=" + scale);
        // View pixels times bscale give output pixels: at scale 0.1 and point 8 a 100-pixel view
        // becomes 80 pixels.
        float bscale = scale * point;
        if (w == 0) {
            w = 10;
        }
        if (h == 0) {
            h = 10;
        }
        //背景
        Bitmap bp = Bitmap.createBitmap(w * point, h * point, Bitmap.Config.ARGB_8888);
        // bp collects the components on transparency; bp2 is the white page that receives the
        // mirror copy and then bp.
        Bitmap bp2 = Bitmap.createBitmap(bp.getWidth(), bp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bp2c = new Canvas(bp2);
        bp2c.drawColor(Color.WHITE);
        Canvas canvas = new Canvas(bp);
        for (int i = 0; i < listViewParams.size(); i++) {
            ViewParmasBean bean = listViewParams.get(i);

            // Skipped: text with empty content, components whose scaled width or height is at most
            // 1 pixel, and components marked not to print.
            if ((bean.getViewType() == PrintConstants.TEXTTYPE || bean.getViewType() == PrintConstants.FIELDTEXTTYPE || bean.getViewType() == PrintConstants.ARCTEXTTYPE) && listViewParams.get(i).getContentText().equals(""))
                continue;
            if (bean.getWidth() * bscale <= 1 || bean.getHeight() * bscale <= 1) continue;//宽高
            if (bean.isPrint() == false) continue;//被关闭打印

            View view = viewList.get(i);
            if (bean.getViewType() == PrintConstants.QETYPE1
                    || bean.getViewType() == PrintConstants.FIELDQR1TYPE) {

                // codeSize times point is the module count, so each module gets one output pixel
                // unless setQRFont stretches the code across a wide box.
                float pcode1 = bean.getCodeSize() * point;

                p = (p % 2 + (int) bean.getAngle() / 90 % 2) % 2;
                // Barcodes are laid out again at output size rather than scaling the screen
                // bitmap.
                Bitmap bitmaps = setQRFont(bean, getFieldContext(bean, -1), bean.getFontSize() * bscale, pcode1, view.getWidth() * bscale, view.getHeight() * bscale);
                // Positions are relative to the top-left of the print area.
                float left = (view.getX() - printX) * bscale;
                float top = (view.getY() - printY) * bscale;
                // With rotation, getRotationCoordinates rotates (left, top) about half the scaled
                // size, and left and top are reduced by the fractional parts of that result;
                // without rotation they are truncated.
                if (bean.getAngle() % 360 != 0) {//有旋转角度
                    int w0 = (int) (view.getWidth() * bscale) / 2;
                    int h0 = (int) (view.getHeight() * bscale) / 2;
                    float[] lefttop = getRotationCoordinates(left, top, w0, h0, bean.getAngle());
                    //左上角坐标有小数
                    left = left - ((float) lefttop[0] - (int) (float) lefttop[0]);
                    top = top - ((float) lefttop[1] - (int) (float) lefttop[1]);
                } else {
                    left = (int) left;
                    top = (int) top;
                }

                drawRotateBitmap(canvas, bitmaps, bean.getAngle(), left, top
                        , (int) (view.getWidth() * bscale), (int) (view.getHeight() * bscale),
                        bean.getHorizontalFlip() == 1 ? -1 : 1, bean.getVerticalFlip() == 1 ? -1 : 1);


            } else if (bean.getViewType() == PrintConstants.IMAGETYPE || bean.getViewType() == PrintConstants.YUNIMAGETYPE ||
                    bean.getViewType() == PrintConstants.FIELDIMAGETYPE || bean.getViewType() == PrintConstants.LOGOTYPE) {

                Bitmap bitmaps = null;
                //黑白底片
                int typecolor = 0;
                // Colour type 0 is passed to the converter as -1.
                if (bean.getColorType() != 0) {
                    typecolor = bean.getColorType();
                } else {
                    typecolor = -1;
                }


                // Images are rendered from the original photo at the view's output size.
                bitmaps = BlackWhiteConverter.INSTANCE.getEffectPhoto(bean.getOriginalPhoto(), typecolor, bean.getColorSize(), view.getWidth() * bscale, view.getHeight() * bscale);

                float left = (int) ((view.getX() - printX) * bscale);
                float top = (int) ((view.getY() - printY) * bscale);

                drawRotateBitmap(canvas, bitmaps, bean.getAngle(), left, top
                        , (int) (view.getWidth() * bscale), (int) (view.getHeight() * bscale),
                        bean.getHorizontalFlip() == 1 ? -1 : 1, bean.getVerticalFlip() == 1 ? -1 : 1);

            } else {

                // Other components are drawn from their views by BlackWhiteConverter at bscale,
                // with the flag true when inColor is false.
                Bitmap bitmaps = BlackWhiteConverter.INSTANCE.createViewPrintBitmap(view, bean.isInColor() == false, bscale);

                float a = bean.getAngle();
                float left = (int) ((view.getX() - printX) * bscale);
                float top = (int) ((view.getY() - printY) * bscale);

                drawRotateBitmap(canvas, bitmaps, a, left, top, (int) (view.getWidth() * bscale), (int) (view.getHeight() * bscale)
                        , bean.getHorizontalFlip() == 1 ? -1 : 1, bean.getVerticalFlip() == 1 ? -1 : 1);

            }

        }
        // The flipped copy, shifted by mirrorOffset times point, goes down first so the components
        // draw over it.
        if (isMirror == 1) {
            bp2c.drawBitmap(getMirrorbitmap(bp, (int) (mirrorOffset * point)), 0, 0, antiAlias);
        }
        bp2c.drawBitmap(bp, 0, 0, antiAlias);
        // unsharpMask and convertWhiteTransparency may return new bitmaps; intermediates that are
        // not the result are recycled.
        Bitmap resultBmp = BlackWhiteConverter.INSTANCE.unsharpMask(bp2, 0.5f, 3, 0);
        Bitmap resultBmp2 = BlackWhiteConverter.INSTANCE.convertWhiteTransparency(resultBmp, false, 250);
        if (bp2 != null && bp2 != resultBmp2 && bp2 != resultBmp) {
            bp2.recycle();
        }
        if (resultBmp != null && resultBmp != resultBmp2) {
            resultBmp.recycle();
        }
        // If the conversion returns null, bp2 is returned.
        if (resultBmp2 != null) {
            bp2 = resultBmp2;
        }
        return bp2;
    }

    /**
     * 以目标区域中心为轴旋转、翻转后绘制位图
     *
     * @param canvas
     * @param image
     * @param degrees       旋转角度
     * @param centerX       目标区域左边
     * @param centerY       目标区域上边
     * @param desiredWidth  目标区域宽度
     * @param desiredHeight 目标区域高度
     * @param w             水平翻转(-1)或不翻转(1)
     * @param h             垂直翻转(-1)或不翻转(1)
     */
    private void drawRotateBitmap(Canvas canvas, Bitmap image, float degrees, float centerX, float centerY, int desiredWidth, int desiredHeight, int w, int h) {
        // Nothing is drawn for a null bitmap, as when setQRFont fails.
        if (image == null) {
            return;
        }
        int width = desiredWidth / 2;
        int height = desiredHeight / 2;
        // 保存当前画布状态
        canvas.save();
        // Moves the origin to the centre of the target box, rotates and flips there, then draws
        // the bitmap at its own size with its top-left at minus half the box. For left 100, top 50
        // and an 80 by 40 box the pivot is (140, 70).
        canvas.translate(centerX + width, centerY + height);
        // 执行旋转
        canvas.rotate(degrees);
        // 镜像
        canvas.scale(w, h);
        // 绘制位图，中心对齐到已平移的原点
        canvas.drawBitmap(image, -width, -height, antiAlias);
        // 恢复画布状态
        canvas.restore();
    }

    /**
     * 把视图生成位图
     *
     * @param v
     * @return
     */
    public Bitmap createViewBitmap(View v) {
        // Needs a laid-out view; a width or height of 0 makes Bitmap.createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);

        return bitmap;
    }

    /**
     * 复制所有组件参数
     */
    public ArrayList<ViewParmasBean> getListViewParams() {
        // Returns a new list of new beans, each filled by copyFrom, so the returned list is
        // separate from listViewParams.
        ArrayList<ViewParmasBean> list = new ArrayList<>();
        for (int i = 0; i < listViewParams.size(); i++) {
            list.add(new ViewParmasBean().copyFrom(listViewParams.get(i)));
        }
        return list;
    }

    /**
     * 生成用于保存的组件参数
     */
    public ArrayList<ViewParmasBean> refreshStyle(float x, float y) {
        // Save conversion starts from getListViewParams, not from listViewParams itself.
        ArrayList<ViewParmasBean> params = getListViewParams();
        ArrayList<ViewParmasBean> list = new ArrayList<>();
        for (ViewParmasBean bean : params) {
            ViewParmasBean newBean = new ViewParmasBean(bean, true, x, y, scale, dip2px);
            newBean.syncVertAlignmentForSave();
            list.add(newBean);
        }
        return list;
    }


    /**
     * Receives the index of a barcode whose view setEditContext widened.
     */
    public interface OnEditCheckViewListener {//编辑回调监听
        public abstract void onEdit(int i);//监听
    }

    public interface OnEditRecordListener {//编辑回调监听
        public abstract void onEdit();//监听
    }

    public void setOnGetDataListener(OnGetDataListener onGetDataListener) {
        this.onGetDataListener = onGetDataListener;
    }

    /**
     * Replaces the batch-row lookup in getDataCol; num is printPage + 1.
     */
    public interface OnGetDataListener {//编辑回调监听
        public abstract String get(int num, String DataColName, String DataColId);//监听
    }

    //监听视图变化
    public class ViewLayoutChange implements OnLayoutChangeListener {

        /**
         * Keeps a text bean's size, pivot and position in line with its view after layout; the
         * bean is found through the tag stored under R.id.tag_view_key.
         */
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int w = right - left;//获取新宽度
            int h = bottom - top;//获取新高度

            Object tag = v.getTag(R.id.tag_view_key);
            if (tag != null) {
                for (int i = 0; i < listViewParams.size(); i++) {//根据tag找到组件
                    if (listViewParams.get(i).getViewTag() == (Long) tag) {


                        // Pivots still 0 from creation are set to half the laid-out size, using
                        // integer division.
                        if (listViewParams.get(i).getPivotX() == 0 || listViewParams.get(i).getPivotY() == 0) {
                            listViewParams.get(i).setPivotX(w / 2);
                            listViewParams.get(i).setPivotY(h / 2);
                        }
                        // Only a real size change moves the component.
                        if (listViewParams.get(i).getViewWidth() != w || listViewParams.get(i).getViewHeight() != h) {//更改宽高

                            // The old centre is the view position plus the stored pivot. The new
                            // centre, the position plus half the new size, is rotated about it by
                            // minus the view rotation, and the view is placed so its new centre
                            // lands there. At rotation 0 the position stays the same.
                            float x = viewList.get(i).getX() + listViewParams.get(i).getPivotX();
                            float y = viewList.get(i).getY() + listViewParams.get(i).getPivotY();
                            //按旋转中心修正位置
                            float[] xy = getRotationCoordinates(viewList.get(i).getX() + w / 2f, viewList.get(i).getY() + h / 2f, x, y, viewList.get(i).getRotation() * -1);
                            // setViewXY also moves the check frame for the selected component and
                            // records an edit.
                            setViewXY(i, xy[0] - w / 2f, xy[1] - h / 2f);

                            listViewParams.get(i).setViewWidth(w);
                            listViewParams.get(i).setViewHeight(h);
                            listViewParams.get(i).setPivotX(w / 2);
                            listViewParams.get(i).setPivotY(h / 2);

                            if (num == i) {
                                setCheckViewWH();
                            }
                        }

                        // An edit is recorded on every layout of a matched view, even without a
                        // size change.
                        onEditRecordListener.onEdit();

                        // Tags are unique, so the search stops at the first match.
                        break;
                    }
                }

            }
        }
    }
}
