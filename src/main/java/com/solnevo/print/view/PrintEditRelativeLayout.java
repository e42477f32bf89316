package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.solnevo.print.R;
import com.solnevo.print.bean.FontTypeBean;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.List;

public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {

    private static final long DOUBLE_TIME = 500;//双击间隔（毫秒）


    private static long lastClickTime;//双击标记
    private static long lastMoveTime;

    private EditTextBottomDialogCompose editTextBottom;
    private EditTextTopDialog editTextTop;

    float mH_height;
    float mTv_height;
    float mTv_width;
    float mW_width;

    private    RelativeLayout rlContext;

    private ArrayList<ArrayList<ViewParmasBean>> styleRecord;

    private boolean isChoice = false;//是否批量选择
    private int choiceType = 0;//选择模式
    private boolean isAuxiliaryLine = false;//辅助线
    private int checkViewWH = 30;

    private List<FontTypeBean> fontList = new ArrayList<>();

    private boolean isRecord=true;
    private int recordNum=-1;
    private int withdrawNum=-1;
    private ImageView ivDel;//删除键
    private ImageView ivRotate;
    private ImageView ivWH;
    private int editPrintNum=30;
    private boolean isEditPrint=false;
    private int nowRecord=0;
    private int onLongClickTime=-1;
    private Boolean isTierMove=false;

    boolean isOnTouchWH = false;
    boolean isOnTouchCell = false;
    boolean isOnTouchView = false;
    float startX = 0.0f;
    float startY = 0.0f;

    private Context context;

    public PrintEditRelativeLayout(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * 选中最后的视图
     */
    public void setCheckLastView() {
        setCheckLastView(true);
    }

    public void setCheckLastView(Boolean isCheckLastView) {

        unNowCell();
        if (listViewParams.size() > 0) {
            //选择最后的
            if (isCheckLastView) {
                // num is the index of the current element in both listViewParams and viewList. It
                // is set before showCheckView, which reads it.
                num = listViewParams.size() - 1;
            } else {
                num = 0;
            }
            showCheckView();
        } else {
            if (checkView != null) {
                checkView.setVisibility(View.GONE);
                // editTextTop is dereferenced without a null check here, so it must already exist
                // whenever checkView does.
                if(editTextTop.isShowing()){
                    editTextTop.dismiss();
                }
            }
        }
    }

    /***********************************************************
     * 得到当前选中单元格
     */
    public CellBean getNowCellParams() {
        // Returns a cell only when the current element is a sheet and cellnum is within its cell
        // list. In every other case it returns null, and the callers below depend on this null to
        // choose a branch.
        if (isNowView() && isSheetCellView(num) && listViewParams.get(num).getCell().size() > cellnum) {
            return listViewParams.get(num).getCell().get(cellnum);
        }
        return null;
    }

    /***********************************************************
     * 得到当前选中单元格
     */
    public PrintTextView getNowCellView() {
        // Same checks as getNowCellParams, but made against the view's cell list. The two lists
        // are assumed to have the same indices.
        if (isNowView() && isSheetCellView(num) && ((SheetView) getNowView()).getCellViews().size() > cellnum) {
            return ((SheetView) getNowView()).getCellViews().get(cellnum);
        }
        return null;
    }

    /***********************************************************
     * 得到选择的控件
     */
    public View getNowView() {
        if (isNowView()) {
            return viewList.get(num);
        }
        return null;
    }


    /***********************************************************
     * 是否进入编辑状态
     */
    public boolean isEditPrint() {
        return isEditPrint;
    }

    /***********************************************************
     * 是否进入编辑状态
     *
     * @param editPrint
     */
    public void setEditPrint(boolean editPrint) {
        isEditPrint = editPrint;
        // Every change of edit state resets editPrintNum to 30.
        editPrintNum = 30;
    }


    /***********************************************************
     * 是否进入批量修改
     */
    public boolean isChoice() {
        return isChoice;
    }

    public int getChoiceType() {
        return choiceType;
    }


    /***********************************************************
     * 变化模式（多选，全选、单选）
     */
    public void setChoice(int choiceType) {
        this.choiceType = choiceType;
        // Mode 1 clears the current element so that taps add to the selection. Mode 0 leaves
        // multi-select, and mode 2 marks every element as chosen. Any other value stores
        // choiceType but leaves isChoice as it was.
        if (choiceType == 1) {//多选
            unNowView();
            isChoice = true;
            Toast.makeText(context, getContext().getString(R.string.multiple_selection_mode), Toast.LENGTH_SHORT).show();
        } else if (choiceType == 0) {//单选
            isChoice = false;
            getPrintRelativeLayout();
            Toast.makeText(context, getContext().getString(R.string.single_selection_mode), Toast.LENGTH_SHORT).show();
        } else if (choiceType == 2) {//全选
            isChoice = true;
            for (int i = 0; i < listViewParams.size(); i++) {
                listViewParams.get(i).setChoice(true);
            }
            Toast.makeText(context, getContext().getString(R.string.all_selection_mode), Toast.LENGTH_SHORT).show();
        }
        invalidate();
    }

    /***********************************************************
     * 锁定
     *
     * @param isLock 如果为false就是解锁
     */
    public void setLock(boolean isLock) {
        unNowView();

        // Only locking is limited to the chosen elements. Unlocking, or locking outside
        // multi-select, applies to every element. unNowView runs first so that no element stays
        // current while its lock changes.
        if (isChoice && isLock) {
            for (int i = 0; i < listViewParams.size(); i++) {
                if (listViewParams.get(i).isChoice()) {
                    listViewParams.get(i).setLock(isLock);
                }
            }
        } else {
            for (int i = 0; i < listViewParams.size(); i++) {
                listViewParams.get(i).setLock(isLock);
            }
        }

        if (isLock) {
            Toast.makeText(context, getContext().getString(R.string.lock_all_elements), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, getContext().getString(R.string.unlock_all_elements), Toast.LENGTH_SHORT).show();
        }

    }

    /***********************************************************
     * 放大
     */
    public void setBig() {
        if (!isChoice) {
            if (isNowView()) {
                // 这些类型按字号缩放
                if (getNowParams().getViewType() == 111||
                        getNowParams().getViewType() == 123||
                        getNowParams().getViewType() == 118||
                        getNowParams().getViewType() == 112||
                        getNowParams().getViewType() == 119||
                        getNowParams().getViewType() == 124) {
                    // Steps the font size by half a screen pixel: the size is converted to screen
                    // units with scale, 0.5 is added, and the result is converted back. With scale
                    // 2 and size 10, the new size is (10*2+0.5)/2 = 10.25, so each press grows the
                    // on-screen text by the same amount at any zoom.
                    float size = ((getNowParams().getFontSize() * scale + 0.5f) / (float) scale);
                    setSize(num, size);
                    if (isEditTextShow()) {
                        editTextBottom.setSize(size);
                    }
                } else {
                    if (getNowCellView() !=null) {
                        float size = ((getNowCellParams().getFontSize() * scale + 0.5f) / (float) scale);
                        setSize(num, size);
                        if (isEditTextShow()) {
                            editTextBottom.setSize(getNowCellParams().getFontSize());
                        }
                    } else {

                            // Width and height grow by one screen pixel and are truncated to int.
                            // With scale 2 and width 40, (40*2+1)/2 = 40.5 becomes 40, so at
                            // scales above 1 a single press can leave the size unchanged.
                            int w = (int) ((getNowParams().getWidth() * scale + 1) / (float) scale);
                            int h = (int) ((getNowParams().getHeight() * scale + 1) / (float) scale);
                            setViewWH(num, w, h);

                        if (isEditTextShow()) {
                            editTextBottom.setLineWidth(getNowParams().getHeight());
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean params = listViewParams.get(i);
                if (params.isChoice()) {
                    if (params.getViewType() == 111||
                            params.getViewType() == 124||
                            params.getViewType() == 123||
                            params.getViewType() == 118||
                            params.getViewType() == 112||
                            params.getViewType() == 119) {
                        float size = ((params.getFontSize() * scale + 0.5f) / (float) scale);
                        setSize(i, size);
                        if (i == num && isEditTextShow()) {
                            editTextBottom.setSize(getNowParams().getFontSize());
                        }
                    } else if (params.getViewType() == 117) {//表格
                        // For a sheet, only the first chosen cell's size is stepped and applied
                        // through setSize on the whole sheet index, and then the loop breaks.
                        // Cells chosen after the first one are not read.
                        for (int j = 0; j < params.getCell().size(); j++) {
                            CellBean cellParams = params.getCell().get(j);
                            if (cellParams.isChoice()) {
                                float size = ((cellParams.getFontSize() * scale + 0.5f) / (float) scale);
                                setSize(i, size);
                                if (i == num && isEditTextShow()) {
                                    editTextBottom.setSize(getNowCellParams().getFontSize());
                                }
                                break;
                            }
                        }

                    } else {

                            int w = (int) ((params.getWidth() * scale + 1) / (float) scale);
                            int h = (int) ((params.getHeight() * scale + 1) / (float) scale);
                            setViewWH(i, w, h);
                            if (i == num && isEditTextShow()) {
                                editTextBottom.setLineWidth(getNowParams().getHeight());
                            }

                    }
                }
            }
        }
    }


    /*******************************************************
     * 下方编辑栏是否显示
     */
    public boolean isEditTextShow() {
        if (editTextBottom != null && editTextBottom.isShow()) {
            return true;
        }
        return false;
    }

    /***********************************************************
     * 缩小
     */
    public void setSmall() {
        if (!isChoice) {
            if (isNowView()) {

                // 这些类型按字号缩放
                if (getNowParams().getViewType() == 111||
                        getNowParams().getViewType() == 124||
                        getNowParams().getViewType() == 123||
                        getNowParams().getViewType() == 118||
                        getNowParams().getViewType() == 112||
                        getNowParams().getViewType() == 119) {
                    // Mirror of setBig: subtracts half a screen pixel. Nothing here stops the size
                    // from reaching zero or going negative after repeated presses.
                    float size = ((getNowParams().getFontSize() * scale - 0.5f) / (float) scale);
                    if (isEditTextShow()) {
                        editTextBottom.setSize(size);
                    }
                        setSize(num, size);

                } else {
                    if (getNowCellView() !=null) {
                        float size = ((getNowCellParams().getFontSize() * scale - 0.5f) / (float) scale);
                        if (isEditTextShow()) {
                            editTextBottom.setSize(size);
                        }
                        setSize(num, size);
                    } else {
                        // Truncation toward zero means that at scale 2 a width of 40 gives
                        // (80-1)/2 = 39.5, which becomes 39, so shrinking always moves by at least
                        // one unit while growing may not.
                        int w = (int) ((getNowParams().getWidth() * scale - 1) / (float) scale);
                        int h = (int) ((getNowParams().getHeight() * scale - 1) / (float) scale);


                        // Only a line element with the bottom editor open gets a lower bound. Its
                        // height is kept at least ten dip above the 0.1/scale floor so it stays
                        // large enough to grab. Other types and a closed editor get no floor.
                        if (isEditTextShow() && getNowParams().getViewType() == 116) {//线条
                            if (w < 0.1 / scale) {
                                w = (int) (0.1 / scale);
                            }
                            if (h < 0.1 / scale + dip2px * 10) {
                                h = (int) (0.1 / scale) + dip2px * 10;
                            }
                            editTextBottom.setLineWidth(h);
                        }
                        setViewWH(num, w, h);
                    }
                }

            }
        } else {
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean params = listViewParams.get(i);
                if (params.isChoice()) {
                    if (params.getViewType() == 111||
                            params.getViewType() == 124||
                            params.getViewType() == 123||
                            params.getViewType() == 118||
                            params.getViewType() == 112||
                            params.getViewType() == 119) {
                        float size = ((params.getFontSize() * scale - 0.5f) / (float) scale);
                        if (num == i && isEditTextShow()) {
                            editTextBottom.setSize(size);
                        }
                        setSize(i, size);

                    } else if (params.getViewType() == 117) {//表格
                        for (int j = 0; j < params.getCell().size(); j++) {
                            CellBean cellParams = params.getCell().get(j);
                            if (cellParams.isChoice()) {
                                float size = ((cellParams.getFontSize() * scale - 0.5f) / (float) scale);
                                setSize(i, size);
                                if (i == num && isEditTextShow()) {
                                    editTextBottom.setSize(getNowCellParams().getFontSize());
                                }
                                break;
                            }
                        }
                    } else {
                        int w = (int) ((params.getWidth() * scale - 1) / (float) scale);
                        int h = (int) ((params.getHeight() * scale - 1) / (float) scale);
                        // In multi-select the editor's line width is first set from each chosen
                        // element's new height, whether or not it is the current one. The check
                        // against num that follows then resets it to the current element's height,
                        // so the current element wins when it is processed.
                        if (isEditTextShow()) {
                            editTextBottom.setLineWidth(h);
                        }
                        setViewWH(i, w, h);
                        if (num == i && isEditTextShow()) {
                            editTextBottom.setLineWidth(getNowParams().getHeight());
                        }
                    }
                }
            }
        }
    }

    /***********************************************************
     * 文字加粗
     */
    public void setBole(int i, boolean isBold) {
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == 112) {//二维码
            listViewParams.get(i).setBold(isBold);
            // The QR element is an image, so a style change means rebuilding the bitmap. If
            // setQRFont returns null, the method exits before onEdit, so no edit is recorded even
            // though the bold flag is already stored.
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);
        } else if (params.getViewType() == 119||params.getViewType() == 111||
                params.getViewType() == 123||
                params.getViewType() == 118||
                params.getViewType() == 124) {
            listViewParams.get(i).setBold(isBold);
            ((TextView) viewList.get(i)).getPaint().setFakeBoldText(isBold);
            ((TextView) viewList.get(i)).invalidate();
        } else if (listViewParams.get(i).getViewType() == 117) {//表格
            // In single-select with a current cell, only that cell changes. Otherwise every chosen
            // cell of the sheet at index i changes, which in single-select with no current cell
            // may be none.
            if (!isChoice && getNowCellView() !=null) {
                getNowCellView().getPaint().setFakeBoldText(isBold);
                getNowCellView().invalidate();
                getNowCellParams().setBold(isBold);
            } else {
                for (int j = 0; j < listViewParams.get(i).getCell().size(); j++) {
                    CellBean cellParams = listViewParams.get(i).getCell().get(j);
                    if (cellParams.isChoice()) {
                        ((SheetView) viewList.get(i)).getCellViews().get(j).getPaint().setFakeBoldText(isBold);
                        ((SheetView) viewList.get(i)).getCellViews().get(j).invalidate();
                        listViewParams.get(i).getCell().get(j).setBold(isBold);
                    }
                }
            }
        }
        onEditRecordListener.onEdit();

    }

    /***********************************************************
     * 文字斜体
     */
    public void setItalic(int i, boolean isItalic) {
        // A skew of -0.25 slants the text to the right, and 0 restores upright text. Paint carries
        // the skew, so invalidate is needed to redraw it.
        float a = -0.25f;
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == 112) {//二维码
            listViewParams.get(i).setItalic(isItalic);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);

        } else if (params.getViewType() == 119||
                params.getViewType() == 111||
                params.getViewType() == 123||
                params.getViewType() == 118||
                params.getViewType() == 124) {
            listViewParams.get(i).setItalic(isItalic);
            ((TextView) viewList.get(i)).getPaint().setTextSkewX(isItalic ? a : 0.0f);// 设置倾斜度
            ((TextView) viewList.get(i)).invalidate();
        } else if (listViewParams.get(i).getViewType() == 117) {//表格
            if (!isChoice&& getNowCellView() !=null) {
                getNowCellView().getPaint().setTextSkewX(isItalic ? a : 0.0f);
                getNowCellView().invalidate();
                getNowCellParams().setItasic(isItalic);
            } else {
                for (int j = 0; j < listViewParams.get(i).getCell().size(); j++) {
                    CellBean cellParams = listViewParams.get(i).getCell().get(j);
                    if (cellParams.isChoice()) {
                        ((SheetView) viewList.get(i)).getCellViews().get(j).getPaint().setTextSkewX(isItalic ? a : 0.0f);
                        ((SheetView) viewList.get(i)).getCellViews().get(j).invalidate();
                        listViewParams.get(i).getCell().get(j).setItasic(isItalic);
                    }
                }
            }
        }
        onEditRecordListener.onEdit();

    }


    /***********************************************************
     * 文字下划线
     */
    public void setUnderLine(int i, boolean isUnderLine) {
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == 112) {//二维码
            listViewParams.get(i).setUnderLine(isUnderLine);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);
        } else if (params.getViewType() == 119||
                params.getViewType() == 111||
                params.getViewType() == 123||
                params.getViewType() == 118||
                params.getViewType() == 124) {
            listViewParams.get(i).setUnderLine(isUnderLine);
            ((TextView) viewList.get(i)).getPaint().setUnderlineText(isUnderLine);
            ((TextView) viewList.get(i)).invalidate();
        } else if (params.getViewType() == 117) {//表格
            if (!isChoice&& getNowCellView() !=null) {
                getNowCellView().getPaint().setUnderlineText(isUnderLine);
                getNowCellView().invalidate();
                getNowCellParams().setUnderline(isUnderLine);
            } else {
                for (int j = 0; j < params.getCell().size(); j++) {
                    CellBean cellParams = params.getCell().get(j);
                    if (cellParams.isChoice()) {
                        ((SheetView) viewList.get(i)).getCellViews().get(j).getPaint().setUnderlineText(isUnderLine);
                        ((SheetView) viewList.get(i)).getCellViews().get(j).invalidate();
                        listViewParams.get(i).getCell().get(j).setUnderline(isUnderLine);
                    }
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    /***********************************************************
     * 字间距
     */
    public void setWordSpace(int i, float wordSpace) {
        // Word spacing applies only to types 111, 124, 123 and 118, and only when a view exists at
        // index i. The edit is recorded in either case.
        if(listViewParams.get(i).getViewType() == 111||
                listViewParams.get(i).getViewType() == 124||
                listViewParams.get(i).getViewType() == 123||
                listViewParams.get(i).getViewType() == 118){
            if (viewList.size() > i) {
                ((PrintTextView) viewList.get(i)).setWordSpace(wordSpace);
                listViewParams.get(i).setWordBlank(wordSpace);
            }
        }

        onEditRecordListener.onEdit();
    }

    /***********************************************************
     * 行间距
     */
    public void setLineSpacing(int i, float lineSpacing) {
        if(listViewParams.get(i).getViewType() == 111||
                listViewParams.get(i).getViewType() == 124||
                listViewParams.get(i).getViewType() == 123||
                listViewParams.get(i).getViewType() == 118){
            if (viewList.size() > i) {
                ((TextView) viewList.get(i)).setLineSpacing(lineSpacing, 1.0f);
                listViewParams.get(i).setLineBlank(lineSpacing);
            }
        }
        onEditRecordListener.onEdit();
    }


    /***********************************************************
     * 删除线
     */
    public void setDeleteLine(int i, boolean isDeleteLine) {
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == 112) {//二维码
            listViewParams.get(i).setDeleteline(isDeleteLine);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);
        } else if (params.getViewType() == 111||
                params.getViewType() == 123||
                params.getViewType() == 118||
                params.getViewType() == 124) {
            listViewParams.get(i).setDeleteline(isDeleteLine);
            ((TextView) viewList.get(i)).getPaint().setStrikeThruText(isDeleteLine);
            ((TextView) viewList.get(i)).invalidate();
        } else if (params.getViewType() == 117) {//表格
            if (!isChoice&& getNowCellView() !=null) {
                getNowCellView().getPaint().setStrikeThruText(isDeleteLine);
                getNowCellView().invalidate();
                getNowCellParams().setDeleteline(isDeleteLine);
            } else {
                for (int j = 0; j < params.getCell().size(); j++) {
                    CellBean cellParams = params.getCell().get(j);
                    if (cellParams.isChoice()) {
                        ((SheetView) viewList.get(i)).getCellViews().get(j).getPaint().setStrikeThruText(isDeleteLine);
                        ((SheetView) viewList.get(i)).getCellViews().get(j).invalidate();
                        listViewParams.get(i).getCell().get(j).setDeleteline(isDeleteLine);
                    }
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    /***********************************************************
     * 更改字体
     */
    public void setFont(String fontFileName, String myFontName) {

        //得到字体
        Typeface typeFace = getTypeface(fontFileName);

        if (isChoice) {
            for (int k = 0; k < viewList.size(); k++) {
                int viewType = listViewParams.get(k).getViewType();
                // The current element changes along with the chosen ones even if it is not marked
                // as chosen.
                if (listViewParams.get(k).isChoice() || k == num) {
                    if (viewType == 111||viewType == 124||
                            viewType == 123||
                            viewType == 118) {
                        ((TextView) viewList.get(k)).setTypeface(typeFace);
                        listViewParams.get(k).setFontFileName(fontFileName);
                        listViewParams.get(k).setFontName(myFontName);
                    } else if (viewType == 112) {//二维码
                        listViewParams.get(k).setFontFileName(fontFileName);
                        listViewParams.get(k).setFontName(myFontName);
                        Bitmap b =  setQRFont(listViewParams.get(k), listViewParams.get(k).getContentText());
                        // A null QR bitmap returns from the whole method, so elements later in the
                        // loop keep the old font and the editor and the edit record are not
                        // updated.
                        if(b==null){
                            return;
                        }
                        ((ImageView) viewList.get(k)).setImageBitmap(b);
                    } else if (viewType == 117) {//表格
                        for (int j = 0; j < listViewParams.get(k).getCell().size(); j++) {
                            CellBean cellParams = listViewParams.get(k).getCell().get(j);
                            if (cellParams.isChoice()) {
                                ((SheetView) viewList.get(k)).getCellViews().get(j).setTypeface(typeFace);
                                listViewParams.get(k).getCell().get(j).setFontFileName(fontFileName);
                                listViewParams.get(k).getCell().get(j).setFontName(myFontName);
                            }
                        }
                    }
                }
            }
        } else {
            if (isNowView()) {
                if (getNowParams().getViewType() == 111||
                        getNowParams().getViewType() == 124||
                        getNowParams().getViewType() == 123||
                        getNowParams().getViewType() == 118) {
                    ((TextView) getNowView()).setTypeface(typeFace);
                    getNowParams().setFontFileName(fontFileName);
                    getNowParams().setFontName(myFontName);
                } else if ( getNowParams().getViewType() == 112) {//二维码
                    getNowParams().setFontFileName(fontFileName);
                    getNowParams().setFontName(myFontName);
                    Bitmap b =  setQRFont(getNowParams(), getNowParams().getContentText());
                    if(b==null){
                        return;
                    }
                    ((ImageView) getNowView()).setImageBitmap(b);
                } else {
                    if (getNowCellView() !=null) {
                        getNowCellView().setTypeface(typeFace);
                        getNowCellParams().setFontFileName(fontFileName);
                        getNowCellParams().setFontName(myFontName);
                    }
                }
            }

        }

        // The bottom editor shows the display font name, not the file name.
        if (isEditTextShow()) {
            editTextBottom.setFont(myFontName);
        }

        onEditRecordListener.onEdit();
    }


}
