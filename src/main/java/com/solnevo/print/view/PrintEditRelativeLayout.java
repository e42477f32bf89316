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
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;
import java.util.ArrayList;
import java.util.List;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import androidx.appcompat.app.AppCompatActivity;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.print.Util.DensityUtil;
import android.view.ViewGroup;
import com.solnevo.base.utils.ToastUtils;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import android.graphics.Paint;
import android.view.LayoutInflater;
import java.util.Set;
import java.util.stream.Collectors;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Rect;
import android.util.Log;
import com.solnevo.print.Util.MyUtil;


/**
 * 可编辑的画板
 */
public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {

    private static final long DOUBLE_TIME = 500;//双击间隔（毫秒）


    /**
     * Time in milliseconds of the last element press, written by selCheckView and the element
     * touch listeners and compared against a 500 ms window to detect a second press. Because the
     * field is static, every instance of this layout reads and writes the same value.
     */
    private static long lastClickTime;//双击标记
    /**
     * Time of the last "object locked" toast. The drag and alignment paths show that toast only
     * when more than 3000 ms have passed since this value, so dragging a locked element over many
     * move events produces one toast, not one per event.
     */
    private static long lastMoveTime;

    /**
     * Bottom property dialog, created in newEditCheck. Its callbacks route back into the setters
     * of this class, and isEditTextShow reports whether it is currently open.
     */
    private EditTextBottomDialogCompose editTextBottom;
    /**
     * Toolbar dialog shown alongside the selection frame; its buttons call showEditDialog,
     * copyView, setBig, setSmall, setRotate, setDelView and the two flip methods.
     */
    private EditTextTopDialog editTextTop;

    /**
     * Vertical distance from the bottom edge of checkView to the press point, measured in the
     * frame's unrotated coordinates when a resize starts, so ACTION_MOVE sizes the element
     * relative to where the handle was grabbed instead of jumping to the finger.
     */
    float mH_height;
    /**
     * Vertical offset of the press point from the element's top, captured on press, so a drag
     * keeps the element at the same position under the finger.
     */
    float mTv_height;
    /**
     * Horizontal offset of the press point from the element's left, captured on press and used
     * with mTv_height by OnTouch ACTION_MOVE.
     */
    float mTv_width;
    /**
     * Horizontal distance from the right edge of checkView to the press point, measured like
     * mH_height when a resize starts.
     */
    float mW_width;

    private    RelativeLayout rlContext;

    /**
     * Undo history: each entry is a list of element beans, and nowRecord points at the entry that
     * matches the canvas. The background loop in setStyleRecord appends entries, drops any redo
     * tail after nowRecord and trims the oldest entry once the list grows past 50.
     */
    private ArrayList<ArrayList<ViewParmasBean>> styleRecord;

    private boolean isChoice = false;//是否批量选择
    /**
     * The modes are handled by setChoice: 0 single, 1 multiple, 2 all.
     */
    private int choiceType = 0;//选择模式
    /**
     * When true, onDraw paints the dashed guide lines around the current element or around the
     * union of chosen elements; it is set when an element is selected and cleared on ACTION_UP or
     * deselection.
     */
    private boolean isAuxiliaryLine = false;//辅助线
    /**
     * Handle margin in dip; OnTouch subtracts checkViewWH * dip2px from the finger position when
     * turning a resize drag into a width and height.
     */
    private int checkViewWH = 30;

    /**
     * Font choices shared with the bottom dialog; setFontList replaces the list and passes it on,
     * while newEditCheck hands the initial empty list over.
     */
    private List<FontTypeBean> fontList = new ArrayList<>();

    /**
     * Keeps the background loop in setStyleRecord alive; removeEditRecordListener sets it false,
     * which ends the loop after its current tick.
     */
    private boolean isRecord=true;
    /**
     * Countdown in 100 ms ticks between undo checks. The loop acts when it reads -1 and then
     * resets it to 10, and counting 10 down to -1 takes eleven more ticks, so a check runs once
     * every 12 ticks, about 1.2 s. The starting value -1 makes the first tick check.
     */
    private int recordNum=-1;
    /**
     * -1 means snapshots are taken normally; undo and redo set it to 3, after which recording
     * rounds that see a pending edit count it down instead of snapshotting.
     */
    private int withdrawNum=-1;
    private ImageView ivDel;//删除键
    private ImageView ivRotate;
    private ImageView ivWH;
    /**
     * Ticks left before pending edits mark the layout as edited again; setEditPrint resets it to
     * 30, about 3 s at one decrement per 100 ms tick.
     */
    private int editPrintNum=30;
    /**
     * Edited flag read by callers through isEditPrint; set directly by setEditPrint and set back
     * to true by the background loop once editPrintNum has run out and an edit is pending.
     */
    private boolean isEditPrint=false;
    /**
     * Index in styleRecord of the snapshot that matches the canvas; undo decrements it, redo
     * increments it, and each new snapshot moves it to the last entry.
     */
    private int nowRecord=0;
    /**
     * Long-press timer for sheet cells in milliseconds: -1 means off, 0 starts it, and the
     * background loop adds 100 per tick and fires once it exceeds 500.
     */
    private int onLongClickTime=-1;
    /**
     * Re-entry guard for setTier, which rebuilds both element lists and the child views.
     */
    private Boolean isTierMove=false;

    /**
     * Set when the resize handle is pressed; it makes OnTouch treat the gesture as a resize and
     * makes the element listeners ignore the press.
     */
    boolean isOnTouchWH = false;
    boolean isOnTouchCell = false;
    /**
     * Marks that the current gesture has already reached an element listener, so only the first
     * element listener of a gesture resets num; OnTouch clears it on ACTION_UP.
     */
    boolean isOnTouchView = false;
    float startX = 0.0f;
    float startY = 0.0f;

    /**
     * Kept for toasts, resources and dialog construction; editTextBottom casts it to
     * AppCompatActivity.
     */
    private Context context;

    /**
     * Full constructor; the one- and two-argument constructors chain into it, so init runs once on
     * every construction path.
     */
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

        // The old element's cell selection is cleared before num changes, because unNowCell uses
        // num to find which sheet to reset.
        unNowCell();
        if (listViewParams.size() > 0) {
            //选择最后的
            if (isCheckLastView) {
                // The parameter chooses between the last element, the topmost in drawing order,
                // and the first.
                num = listViewParams.size() - 1;
            } else {
                num = 0;
            }
            showCheckView();
        } else {
            // With no elements left the frame and toolbar are hidden; num is not changed here.
            if (checkView != null) {
                checkView.setVisibility(View.GONE);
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
        // Returns null unless an element is selected, it is a sheet according to isSheetCellView,
        // and cellnum is below its cell count, so callers test for null before styling a single
        // cell.
        if (isNowView() && isSheetCellView(num) && listViewParams.get(num).getCell().size() > cellnum) {
            return listViewParams.get(num).getCell().get(cellnum);
        }
        return null;
    }

    /***********************************************************
     * 得到当前选中单元格
     */
    public PrintTextView getNowCellView() {
        // Same guard as getNowCellParams, but checked against the sheet view's cell view list,
        // which can differ in length from the bean's cell list.
        if (isNowView() && isSheetCellView(num) && ((SheetView) getNowView()).getCellViews().size() > cellnum) {
            return ((SheetView) getNowView()).getCellViews().get(cellnum);
        }
        return null;
    }

    /***********************************************************
     * 得到选择的控件
     */
    public View getNowView() {
        // Returns the view at num only when isNowView() passes, so callers get null rather than an
        // index error when nothing is selected.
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
        // Resets the countdown to 30 ticks; the background loop decrements it every 100 ms and,
        // once it reaches -1, sets isEditPrint back to true on each tick that sees a pending edit.
        isEditPrint = editPrint;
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
        // Mode 1 drops the single selection so that later presses mark elements; mode 0 clears the
        // selection and every choice flag through getPrintRelativeLayout; mode 2 marks every
        // element without changing num. Other values only store the type and repaint.
        this.choiceType = choiceType;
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
        // Repaint so drawChoice adds or removes the outlines around chosen elements.
        invalidate();
    }

    /***********************************************************
     * 锁定
     *
     * @param isLock 如果为false就是解锁
     */
    public void setLock(boolean isLock) {
        unNowView();

        // Locking while multi-select is on changes only chosen elements; unlocking, or locking in
        // single mode, applies to every element on the canvas.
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
        // Steps sizes up by a fixed amount in scaled units. A font grows by 0.5/scale, e.g. size
        // 30 at scale 0.1 gives (3 + 0.5) / 0.1 = 35, and a box grows by 1/scale per side, e.g.
        // width 200 at scale 0.1 gives (20 + 1) / 0.1 = 210, truncated to int.
        if (!isChoice) {
            if (isNowView()) {
                // 这些类型按字号缩放
                if (getNowParams().getViewType() == PrintConstants.TEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.TIMETYPE||
                        getNowParams().getViewType() == PrintConstants.FIELDTEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.QETYPE1||
                        getNowParams().getViewType() == PrintConstants.FIELDQR1TYPE||
                        getNowParams().getViewType() == PrintConstants.ARCTEXTTYPE) {
                    float size = ((getNowParams().getFontSize() * scale + 0.5f) / (float) scale);
                    setSize(num, size);
                    if (isEditTextShow()) {
                        editTextBottom.setSize(size);
                    }
                } else {
                    // Remaining types: a sheet with a selected cell grows that cell's font, and
                    // anything else, including a sheet without a selected cell, has its box
                    // enlarged through setViewWH.
                    if (getNowCellView() !=null) {
                        float size = ((getNowCellParams().getFontSize() * scale + 0.5f) / (float) scale);
                        setSize(num, size);
                        if (isEditTextShow()) {
                            editTextBottom.setSize(getNowCellParams().getFontSize());
                        }
                    } else {

                            int w = (int) ((getNowParams().getWidth() * scale + 1) / (float) scale);
                            int h = (int) ((getNowParams().getHeight() * scale + 1) / (float) scale);
                            setViewWH(num, w, h);

                        if (isEditTextShow()) {
                            // The editor's line-width field mirrors the element height, which the
                            // line-width callback also writes, since a line's thickness is stored
                            // as its height.
                            editTextBottom.setLineWidth(getNowParams().getHeight());
                        }
                    }
                }
            }
        } else {
            // Multi-select steps each chosen element from its own current values; the open editor
            // is refreshed only for the element at num.
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean params = listViewParams.get(i);
                if (params.isChoice()) {
                    if (params.getViewType() == PrintConstants.TEXTTYPE||
                            params.getViewType() == PrintConstants.ARCTEXTTYPE||
                            params.getViewType() == PrintConstants.TIMETYPE||
                            params.getViewType() == PrintConstants.FIELDTEXTTYPE||
                            params.getViewType() == PrintConstants.QETYPE1||
                            params.getViewType() == PrintConstants.FIELDQR1TYPE) {
                        float size = ((params.getFontSize() * scale + 0.5f) / (float) scale);
                        setSize(i, size);
                        if (i == num && isEditTextShow()) {
                            editTextBottom.setSize(getNowParams().getFontSize());
                        }
                    } else if (params.getViewType() == PrintConstants.SHEETTYPE) {//表格
                        // For a chosen sheet the first chosen cell decides the new size, and
                        // setSize then applies that size to every chosen cell of the sheet, so one
                        // pass is enough and the loop breaks.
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
        // Mirror of setBig: fonts drop by 0.5/scale and box sides by 1/scale. setSize then raises
        // fonts below 5 to 5, and setViewWH applies the per-type minimum sizes.
        if (!isChoice) {
            if (isNowView()) {

                // 这些类型按字号缩放
                if (getNowParams().getViewType() == PrintConstants.TEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.ARCTEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.TIMETYPE||
                        getNowParams().getViewType() == PrintConstants.FIELDTEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.QETYPE1||
                        getNowParams().getViewType() == PrintConstants.FIELDQR1TYPE) {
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
                        int w = (int) ((getNowParams().getWidth() * scale - 1) / (float) scale);
                        int h = (int) ((getNowParams().getHeight() * scale - 1) / (float) scale);


                        // For a line shown in the editor, the minimum that setViewWH enforces is
                        // applied first so the editor's thickness field shows the clamped value:
                        // width at least 0.1/scale and height at least (int)(0.1/scale) plus ten
                        // times dip2px.
                        if (isEditTextShow() && getNowParams().getViewType() == PrintConstants.LINETYPE) {//线条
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
            // Multi-select version: each chosen element shrinks from its own values, with sheets
            // handled through their first chosen cell as in setBig.
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean params = listViewParams.get(i);
                if (params.isChoice()) {
                    if (params.getViewType() == PrintConstants.TEXTTYPE||
                            params.getViewType() == PrintConstants.ARCTEXTTYPE||
                            params.getViewType() == PrintConstants.TIMETYPE||
                            params.getViewType() == PrintConstants.FIELDTEXTTYPE||
                            params.getViewType() == PrintConstants.QETYPE1||
                            params.getViewType() == PrintConstants.FIELDQR1TYPE) {
                        float size = ((params.getFontSize() * scale - 0.5f) / (float) scale);
                        if (num == i && isEditTextShow()) {
                            editTextBottom.setSize(size);
                        }
                        setSize(i, size);

                    } else if (params.getViewType() == PrintConstants.SHEETTYPE) {//表格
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
        // Applies bold to element i by type. QETYPE1 and FIELDQR1TYPE re-render their bitmap
        // through setQRFont, the text types set fake-bold on their paint, and sheets change either
        // the selected cell in single mode or every chosen cell otherwise.
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == PrintConstants.QETYPE1 || params.getViewType() == PrintConstants.FIELDQR1TYPE) {//二维码
            listViewParams.get(i).setBold(isBold);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            // A null bitmap returns early: the bean flag is already set, but the image is left as
            // it was and onEdit is not called.
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);
        } else if (params.getViewType() == PrintConstants.TEXTTYPE||
                params.getViewType() == PrintConstants.TIMETYPE||
                params.getViewType() == PrintConstants.FIELDTEXTTYPE||
                params.getViewType() == PrintConstants.ARCTEXTTYPE) {
            listViewParams.get(i).setBold(isBold);
            ((TextView) viewList.get(i)).getPaint().setFakeBoldText(isBold);
            ((TextView) viewList.get(i)).invalidate();
        } else if (listViewParams.get(i).getViewType() == PrintConstants.SHEETTYPE) {//表格
            // In single mode with a selected cell only that cell changes; in multi-select mode, or
            // with no cell selected, every chosen cell of the sheet is styled.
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
        // Reached for every type except a failed bitmap render, including element types this
        // method does not style.
        onEditRecordListener.onEdit();

    }

    /***********************************************************
     * 文字斜体
     */
    public void setItalic(int i, boolean isItalic) {
        // Skew applied to the paint for italics; Android's negative skew leans glyphs to the
        // right, and 0 restores upright text.
        float a = -0.25f;
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == PrintConstants.QETYPE1 || params.getViewType() == PrintConstants.FIELDQR1TYPE) {//二维码
            listViewParams.get(i).setItalic(isItalic);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);

        } else if (params.getViewType() == PrintConstants.TEXTTYPE||
                params.getViewType() == PrintConstants.TIMETYPE||
                params.getViewType() == PrintConstants.FIELDTEXTTYPE||
                params.getViewType() == PrintConstants.ARCTEXTTYPE) {
            listViewParams.get(i).setItalic(isItalic);
            ((TextView) viewList.get(i)).getPaint().setTextSkewX(isItalic ? a : 0.0f);// 设置倾斜度
            ((TextView) viewList.get(i)).invalidate();
        } else if (listViewParams.get(i).getViewType() == PrintConstants.SHEETTYPE) {//表格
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
        // Same dispatch as setBole: the code types re-render, the text types toggle the paint's
        // underline flag, and sheets change the selected cell or the chosen cells.
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == PrintConstants.QETYPE1 || params.getViewType() == PrintConstants.FIELDQR1TYPE) {//二维码
            listViewParams.get(i).setUnderLine(isUnderLine);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);
        } else if (params.getViewType() == PrintConstants.TEXTTYPE||
                params.getViewType() == PrintConstants.TIMETYPE||
                params.getViewType() == PrintConstants.FIELDTEXTTYPE||
                params.getViewType() == PrintConstants.ARCTEXTTYPE) {
            listViewParams.get(i).setUnderLine(isUnderLine);
            ((TextView) viewList.get(i)).getPaint().setUnderlineText(isUnderLine);
            ((TextView) viewList.get(i)).invalidate();
        } else if (params.getViewType() == PrintConstants.SHEETTYPE) {//表格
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
        // Only plain text, arc text, time and field text take letter spacing. The size check
        // prevents a cast on an index that has no view, and onEdit fires even when no branch ran.
        if(listViewParams.get(i).getViewType() == PrintConstants.TEXTTYPE||
                listViewParams.get(i).getViewType() == PrintConstants.ARCTEXTTYPE||
                listViewParams.get(i).getViewType() == PrintConstants.TIMETYPE||
                listViewParams.get(i).getViewType() == PrintConstants.FIELDTEXTTYPE){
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
        // The value is the additive extra of TextView.setLineSpacing with multiplier 1.0, so it is
        // a pixel amount added between lines rather than a ratio.
        if(listViewParams.get(i).getViewType() == PrintConstants.TEXTTYPE||
                listViewParams.get(i).getViewType() == PrintConstants.ARCTEXTTYPE||
                listViewParams.get(i).getViewType() == PrintConstants.TIMETYPE||
                listViewParams.get(i).getViewType() == PrintConstants.FIELDTEXTTYPE){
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
        // Strike-through follows the same dispatch as setUnderLine, with only QETYPE1 among the
        // code types re-rendered.
        ViewParmasBean params = listViewParams.get(i);
        if (params.getViewType() == PrintConstants.QETYPE1) {//二维码
            listViewParams.get(i).setDeleteline(isDeleteLine);
            Bitmap b =  setQRFont(listViewParams.get(i), listViewParams.get(i).getContentText());
            if(b==null){
                return;
            }
            ((ImageView) viewList.get(i)).setImageBitmap(b);
        } else if (params.getViewType() == PrintConstants.TEXTTYPE||
                params.getViewType() == PrintConstants.TIMETYPE||
                params.getViewType() == PrintConstants.FIELDTEXTTYPE||
                params.getViewType() == PrintConstants.ARCTEXTTYPE) {
            listViewParams.get(i).setDeleteline(isDeleteLine);
            ((TextView) viewList.get(i)).getPaint().setStrikeThruText(isDeleteLine);
            ((TextView) viewList.get(i)).invalidate();
        } else if (params.getViewType() == PrintConstants.SHEETTYPE) {//表格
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
                if (listViewParams.get(k).isChoice() || k == num) {
                    if (viewType == PrintConstants.TEXTTYPE||viewType == PrintConstants.ARCTEXTTYPE||
                            viewType == PrintConstants.TIMETYPE||
                            viewType == PrintConstants.FIELDTEXTTYPE) {
                        ((TextView) viewList.get(k)).setTypeface(typeFace);
                        listViewParams.get(k).setFontFileName(fontFileName);
                        listViewParams.get(k).setFontName(myFontName);
                    } else if (viewType == PrintConstants.QETYPE1) {//二维码
                        listViewParams.get(k).setFontFileName(fontFileName);
                        listViewParams.get(k).setFontName(myFontName);
                        Bitmap b =  setQRFont(listViewParams.get(k), listViewParams.get(k).getContentText());
                        if(b==null){
                            // Returning here on a failed render also skips the remaining elements,
                            // the editor update and onEdit.
                            return;
                        }
                        ((ImageView) viewList.get(k)).setImageBitmap(b);
                    } else if (viewType == PrintConstants.SHEETTYPE) {//表格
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
                if (getNowParams().getViewType() == PrintConstants.TEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.ARCTEXTTYPE||
                        getNowParams().getViewType() == PrintConstants.TIMETYPE||
                        getNowParams().getViewType() == PrintConstants.FIELDTEXTTYPE) {
                    ((TextView) getNowView()).setTypeface(typeFace);
                    getNowParams().setFontFileName(fontFileName);
                    getNowParams().setFontName(myFontName);
                } else if ( getNowParams().getViewType() == PrintConstants.QETYPE1) {//二维码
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

        // The editor shows the display name, not the file name.
        if (isEditTextShow()) {
            editTextBottom.setFont(myFontName);
        }

        onEditRecordListener.onEdit();
    }



    /**
     * Arc text is not in the text group here, so only plain, time and field text and sheet cells
     * store the wrap mode. The same value later decides in setSize whether text is squeezed
     * horizontally to fit the view width (mode 0).
     */
    public void setAutoWrap(int position, int autoWrap) {
        int viewType = listViewParams.get(position).getViewType();
        // 文本类控件
        if (viewType == PrintConstants.TEXTTYPE
                || viewType == PrintConstants.TIMETYPE
                || viewType == PrintConstants.FIELDTEXTTYPE) {
            PrintTextView textView = (PrintTextView) viewList.get(position);
            listViewParams.get(position).setAutoWrap(autoWrap);
            textView.setAutoWrap(autoWrap);
        } else if (viewType == PrintConstants.SHEETTYPE) { // 表格
            if (!isChoice && getNowCellView() != null) {
                getNowCellParams().setAutoWrap(autoWrap);
                getNowCellView().setAutoWrap(autoWrap);
            } else {
                for (int i = 0; i < listViewParams.get(position).getCell().size(); i++) {
                    if (listViewParams.get(position).getCell().get(i).isChoice()) {
                        listViewParams.get(position).getCell().get(i).setAutoWrap(autoWrap);
                        ((SheetView) viewList.get(position)).getCellViews().get(i).setAutoWrap(autoWrap);
                    }
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    /**
     * Horizontal alignment code. For text, 0 is left, 1 centre and 2 right; other codes are stored
     * but leave the gravity as it was. Sheet cells map 0 to left, 2 to right and anything else to
     * centre, combined with the cell's resolved vertical code. The code types store it as text
     * alignment and re-render.
     */
    public void setAlignmen(int position, int alignment) {
        int viewType = listViewParams.get(position).getViewType();
        // 文本类控件
        if (viewType == PrintConstants.TEXTTYPE
                || viewType == PrintConstants.TIMETYPE
                || viewType == PrintConstants.FIELDTEXTTYPE) {
            listViewParams.get(position).setAlignment(alignment);
            if (alignment == 0) {
                ((PrintTextView) viewList.get(position)).setTextGravity(Gravity.LEFT);
            } else if (alignment == 1) {
                ((PrintTextView) viewList.get(position)).setTextGravity(Gravity.CENTER);
            } else if (alignment == 2) {
                ((PrintTextView) viewList.get(position)).setTextGravity(Gravity.RIGHT);
            }
        } else if (viewType == PrintConstants.SHEETTYPE) { // 表格
            if (!isChoice && getNowCellView() != null) {
                getNowCellParams().setAlignment(alignment);
                // The cell's vertical code is read back so that changing the horizontal alignment
                // keeps the vertical one: 0 top, 2 bottom, anything else centred.
                int alignmentV = getNowCellParams().resolvedVertAlignment();
                int a = Gravity.LEFT;
                int b = Gravity.TOP;
                if (alignment == 0) {
                    a = Gravity.LEFT;
                } else if (alignment == 2) {
                    a = Gravity.RIGHT;
                } else {
                    a = Gravity.CENTER_HORIZONTAL;
                }
                if (alignmentV == 0) {
                    b = Gravity.TOP;
                } else if (alignmentV == 2) {
                    b = Gravity.BOTTOM;
                } else {
                    b = Gravity.CENTER_VERTICAL;
                }
                getNowCellView().setTextGravity(a, b);
            } else {
                // Multi-select applies the same mapping to every chosen cell, each keeping its own
                // vertical code.
                for (int i = 0; i < listViewParams.get(position).getCell().size(); i++) {
                    if (listViewParams.get(position).getCell().get(i).isChoice()) {
                        int alignmentV = listViewParams.get(position).getCell().get(i).resolvedVertAlignment();

                        int a = Gravity.LEFT;
                        int b = Gravity.TOP;
                        if (alignment == 0) {
                            a = Gravity.LEFT;
                        } else if (alignment == 2) {
                            a = Gravity.RIGHT;
                        } else {
                            a = Gravity.CENTER_HORIZONTAL;
                        }
                        if (alignmentV == 0) {
                            b = Gravity.TOP;
                        } else if (alignmentV == 2) {
                            b = Gravity.BOTTOM;
                        } else {
                            b = Gravity.CENTER_VERTICAL;
                        }
                        ((SheetView) viewList.get(position)).getCellViews().get(i).setTextGravity(a, b);
                        listViewParams.get(position).getCell().get(i).setAlignment(alignment);
                    }
                }
            }
        } else if (viewType == PrintConstants.QETYPE1
                || viewType == PrintConstants.FIELDQR1TYPE) { // 码类控件
            listViewParams.get(position).setTextAlignment(alignment);
            Bitmap bmpQR = setQRFont(listViewParams.get(position), listViewParams.get(position).getContentText());
            if (bmpQR == null) {
                return;
            }
            ((ImageView) viewList.get(position)).setImageBitmap(bmpQR);
        }
        onEditRecordListener.onEdit();
    }

    /**
     * Sheet-only counterpart of setAlignmen: the cell's stored horizontal code is reused and the
     * new vertical code chosen, with 0 top, 2 bottom and other values centred. Other element types
     * only trigger onEdit.
     */
    public void setVAlignmen(int position, int alignment) {
        int viewType = listViewParams.get(position).getViewType();
        if (viewType == PrintConstants.SHEETTYPE) { // 表格
            if (!isChoice && getNowCellView() != null) {
                getNowCellParams().updateVertAlignment(alignment);
                int alignmentV = getNowCellParams().getAlignment();
                int a = Gravity.LEFT;
                int b = Gravity.TOP;
                if (alignmentV == 0) {
                    a = Gravity.LEFT;
                } else if (alignmentV == 2) {
                    a = Gravity.RIGHT;
                } else {
                    a = Gravity.CENTER_HORIZONTAL;
                }
                if (alignment == 0) {
                    b = Gravity.TOP;
                } else if (alignment == 2) {
                    b = Gravity.BOTTOM;
                } else {
                    b = Gravity.CENTER_VERTICAL;
                }
                // The single-cell path passes the two gravities combined into one value, while the
                // loop below passes them separately.
                getNowCellView().setTextGravity(a | b);
            } else {
                for (int i = 0; i < listViewParams.get(position).getCell().size(); i++) {
                    if (listViewParams.get(position).getCell().get(i).isChoice()) {
                        int alignmentV = listViewParams.get(position).getCell().get(i).getAlignment();

                        int a = Gravity.LEFT;
                        int b = Gravity.TOP;
                        if (alignmentV == 0) {
                            a = Gravity.LEFT;
                        } else if (alignmentV == 2) {
                            a = Gravity.RIGHT;
                        } else {
                            a = Gravity.CENTER_HORIZONTAL;
                        }
                        if (alignment == 0) {
                            b = Gravity.TOP;
                        } else if (alignment == 2) {
                            b = Gravity.BOTTOM;
                        } else {
                            b = Gravity.CENTER_VERTICAL;
                        }

                        ((SheetView) viewList.get(position)).getCellViews().get(i).setTextGravity(a, b);
                        listViewParams.get(position).getCell().get(i).updateVertAlignment(alignment);
                    }
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    /**
     * Changes where the text sits on QETYPE1 and FIELDQR1TYPE elements. The plain bitmap is
     * rebuilt with createQR1Bitmap and stored as the original photo before setQRFont composes the
     * displayed image from the bean; a null result stops before onEdit.
     */
    public void setLocation(int location) {
        if (isNowView() && (getNowParams().getViewType() == PrintConstants.QETYPE1 || getNowParams().getViewType() == PrintConstants.FIELDQR1TYPE)) {
            getNowParams().setTextLocation(location);
            Bitmap qrBitMap = createQR1Bitmap(getNowParams(), getNowParams().getContentText());
            getNowParams().setOriginalPhoto(qrBitMap);
            Bitmap bmpQR = setQRFont(getNowParams(), getNowParams().getContentText());
            if (bmpQR == null) {
                return;
            }
            ((ImageView) getNowView()).setImageBitmap(bmpQR);
        }
        onEditRecordListener.onEdit();
    }

    /**
     * Encoding change for the same two code types, following the same rebuild order as
     * setLocation: plain bitmap first, stored as the original, then the composed image.
     */
    public void setCoding(int coding) {
        if (isNowView() && (getNowParams().getViewType() == PrintConstants.QETYPE1 || getNowParams().getViewType() == PrintConstants.FIELDQR1TYPE)) {
            getNowParams().setCoding(coding);
            Bitmap qrBitMap = createQR1Bitmap(getNowParams(), getNowParams().getContentText());
            getNowParams().setOriginalPhoto(qrBitMap);
            Bitmap bmpQR = setQRFont(getNowParams(), getNowParams().getContentText());
            if (bmpQR == null) {
                return;
            }
            ((ImageView) getNowView()).setImageBitmap(bmpQR);
        }
        onEditRecordListener.onEdit();
    }

    /**
     * Rebuilds the current element's bitmap with createQR2Bitmap at the new level. The uninverted
     * result is kept as the original photo and, when isInColor is set, only the displayed copy is
     * inverted, matching how the reverse callback derives the image from the original.
     */
    public void setCorrectLevel(int level) {
        if (isNowView()) {
            getNowParams().setLevel(level);
            Bitmap qrBitMap = createQR2Bitmap(getNowParams(), getNowParams().getContentText());
            if (qrBitMap == null) {
              return;
            }
            getNowParams().setOriginalPhoto(qrBitMap);

            if (getNowParams().isInColor()) {
                qrBitMap = invertBitmap(qrBitMap);
            }
            ((ImageView) getNowView()).setImageBitmap(qrBitMap);
        }
        onEditRecordListener.onEdit();
    }

    /**
     * Chains to the three-argument constructor with no attributes and style 0.
     */
    public PrintEditRelativeLayout(Context context) {
        this(context, null);
    }

    public PrintEditRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Duplicates the current element, or every chosen element in multi-select mode, through
     * copyFrom, offsetting each copy by ten times dip2px right and down so it does not cover its
     * source, and then selects the last element.
     */
    public void copyView() {
        if (!isChoice) {
            if (getNowParams() != null) {
                ViewParmasBean viewBean = new ViewParmasBean().copyFrom(getNowParams());
                viewBean.setX(viewBean.getX() + dip2px * 10);
                viewBean.setY(viewBean.getY() + dip2px * 10);
                addView(viewBean, true);
                setCheckLastView();
            } else {
                Toast.makeText(context, getContext().getString(R.string.please_select_the_text_to_be_copied), Toast.LENGTH_SHORT).show();
            }
        } else {
            // This local list shadows the viewList field. Copies are gathered before any is added,
            // so the scan of listViewParams does not depend on what addView does to it, and each
            // copy has its choice flag cleared so it does not join the current batch.
            ArrayList<ViewParmasBean> viewList = new ArrayList<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                if (listViewParams.get(i).isChoice()) {
                    ViewParmasBean viewBean = new ViewParmasBean().copyFrom(listViewParams.get(i));
                    viewBean.setX(viewBean.getX() + dip2px * 10);
                    viewBean.setY(viewBean.getY() + dip2px * 10);
                    viewBean.setChoice(false);
                    viewList.add(viewBean);
                }
            }
            for (ViewParmasBean bean : viewList) {
                addView(bean, true);
            }
            setCheckLastView();
        }


    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * styleRecord is created before setStyleRecord starts the background loop that reads it, and
     * newEditCheck creates both dialogs, which setCheckLastView, showCheckView and unNowView use
     * without null checks.
     */
    private void init() {

        styleRecord = new ArrayList<>();
        newEditCheck();
        newCheckView();
        setOnTouchListener(new OnTouch());
        setOnViewTouchListener(new ViewOnTouch());
        setOnCellTouchListener(new CellOnTouch());
        setStyleRecord();
        // Callback receiving an element index; only a change to the selected element resizes the
        // selection frame.
        onEditCheckViewListener = new OnEditCheckViewListener() {
            @Override
            public void onEdit(int num) {
                if (PrintEditRelativeLayout.this.num == num) {
                    setCheckViewWH();
                }
            }
        };
    }

    /**
     * Redo: moves nowRecord one snapshot forward and rebuilds every element from copies of that
     * snapshot, so later edits cannot alter the stored history. withdrawNum = 3 makes the
     * background loop skip its next four recording rounds that see a pending edit, so the rebuild
     * is not recorded as a new state.
     */
    public void setStyleRecordRestore() {
        if (styleRecord.size() > nowRecord + 1) {
            nowRecord++;
            withdrawNum = 3;
            clearView();
            for (ViewParmasBean viewBean : styleRecord.get(nowRecord)) {
                addView(new ViewParmasBean().copyFrom(viewBean), false);
            }
            setCheckLastView();
        }
    }

    /**
     * Undo: steps nowRecord back one snapshot, provided it is above 0 and inside the list, and
     * rebuilds from copies with the same recording pause as redo.
     */
    public void setStyleRecordWithdraw() {
        if (styleRecord.size() > nowRecord && nowRecord > 0) {
            nowRecord--;
            withdrawNum = 3;
            clearView();
            for (ViewParmasBean viewBean : styleRecord.get(nowRecord)) {
                addView(new ViewParmasBean().copyFrom(viewBean), false);
            }
            setCheckLastView();
        }
    }

    /**
     * Appends the current state as a snapshot and points nowRecord at it, without dropping the
     * redo tail or applying the size trim the background loop uses.
     */
    public void setStyleRecordData() {
        styleRecord.add(new ArrayList<ViewParmasBean>(getListViewParams()));
        nowRecord = styleRecord.size() - 1;

    }

    /**
     * Starts a loop on an io thread that wakes every 100 ms while isRecord is true. It emits 1 to
     * fire a cell long press and 0 to refresh the mirror, and the subscriber handles both on the
     * main thread. The loop also runs the isEditPrint countdown and takes undo snapshots, reading
     * and writing fields that the main thread also changes.
     */
    public void setStyleRecord() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    while (isRecord) {
                        Thread.sleep(100);
                        // CellOnTouch and selCheckView set the timer to 0; it gains 100 per tick
                        // and emits from 600, six ticks after the press, until onLongClickCell, a
                        // lift or a move of more than 20 px resets it to -1.
                        if (onLongClickTime >= 0) {
                            onLongClickTime += 100;
                            if (onLongClickTime > 500) {
                                subscriber.onNext(1);
                            }
                        }
                        // Emits on every tick while an edit is pending and mirroring is on
                        // (isMirror 1 with a mirror view), so the mirror follows edits within
                        // about 100 ms.
                        if (isEditRecord && isMirror == 1 && mirrorView != null) {
                            subscriber.onNext(0);
                        }

                        // editPrintNum counts down from 30 and then stays at -1, from which point
                        // each pending edit marks the layout as edited again.
                        if (editPrintNum == -1) {
                            if (isEditRecord) {
                                isEditPrint = true;
                            }
                        } else {
                            editPrintNum--;
                        }

                        // Undo check, run once every 12 ticks as recordNum is reset to 10 and
                        // counts down to -1.
                        if (recordNum == -1) {
                            recordNum = 10;
                            if (isEditRecord) {
                                // After an undo or redo withdrawNum is 3, so the next four rounds
                                // with a pending edit only count it down; otherwise a snapshot is
                                // appended.
                                if (withdrawNum == -1) {
                                    // Drops every snapshot after nowRecord, so a new edit made
                                    // after an undo discards the redo branch.
                                    for (int i = styleRecord.size() - 1; i > nowRecord; i--) {
                                        styleRecord.remove(i);
                                    }
                                    // Removes the oldest snapshot when the list holds more than
                                    // 50; the check runs before the append, so a list of 51 falls
                                    // to 50 and returns to 51.
                                    if (styleRecord.size() > 50) {
                                        styleRecord.remove(0);
                                    }
                                    // getListViewParams copies each ViewParmasBean, and undo and
                                    // redo rebuild from further copies, so later edits never reach
                                    // a snapshot.
                                    styleRecord.add(new ArrayList<ViewParmasBean>(getListViewParams()));
                                    nowRecord = styleRecord.size() - 1;
                                } else {
                                    withdrawNum--;
                                }
                            }
                            // The pending-edit flag is cleared on every check round, whether or
                            // not a snapshot was taken, so edits made during the pause are not
                            // recorded later.
                            isEditRecord = false;
                        } else {
                            recordNum--;
                        }
                    }
                    // Reached when removeEditRecordListener sets isRecord false; an interrupt ends
                    // the loop through the catch without onCompleted.
                    subscriber.onCompleted();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // 0 refreshes the mirror and 1 fires the long press on the selected sheet
                        // cell; both run on the main thread.
                        if (integer == 0) {
                            refreshMirror();
                        } else if (integer == 1) {
                            onLongClickCell();
                        }
                    }
                });
    }

    /**
     * Feeds a synthetic tap through this layout's onTouchEvent: a down and an up at the same
     * point, with the up stamped 1000 ms later, then recycles both because MotionEvent.obtain
     * takes them from a shared pool.
     */
    private void setSimulateClick(float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        downTime += 1000;//为两次点击设置不同的点击时间(从oDown到onUp的时间)
        final MotionEvent upEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_UP, x, y, 0);
        onTouchEvent(downEvent);
        onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    public void setOnClickEditQRListener(EditTextBottomDialogCompose.OnClickEditQRListener onClickEditQRListener) {
        if (editTextBottom != null) {
            editTextBottom.setOnClickEditQRListener(onClickEditQRListener);
        }
    }

    /**
     * Writes the text to the element's own bean, not to a selected cell, mirrors it in the editor,
     * then re-renders through setEditContext with the current cell index.
     */
    public void setEtContext(String context) {
        getNowParams().setContentText(context);
        if (editTextBottom != null) {
            editTextBottom.setEtContext(context);
        }
        setEditContext(num, cellnum);
    }

    public void setOnDataColNameListener(EditTextBottomDialogCompose.OnDataColNameListener onDataColNameListener) {
        if (editTextBottom != null) {
            editTextBottom.setOnDataColNameListener(onDataColNameListener);
        }
    }

    /**
     * Binds the current element, or its selected sheet cell, to a data column: the content for
     * page printPage + 1 is fetched with getDataCol, then the column name, id and content are
     * stored and the view is re-rendered.
     */
    public void setEditTextDataColNmaes(String nameCol, String idCol){
        String contentText = getDataCol(printPage + 1, nameCol, idCol);
        if (isEditTextShow()) {
            editTextBottom.setDataCol(nameCol, idCol, contentText);
        }
        if (isSheetCellView(num)) {
            getNowParams().getCell().get(cellnum).setDataColName(nameCol);
            getNowParams().getCell().get(cellnum).setDataColId(idCol);
            getNowParams().getCell().get(cellnum).setContentText(contentText);
            setEditContext(num, cellnum);
        } else {
            getNowParams().setDataColName(nameCol);
            getNowParams().setDataColId(idCol);
            getNowParams().setContentText(contentText);
            setEditContext(num, cellnum);
        }
    }

    /**
     * Creates both dialogs and wires every callback. Most callbacks edit getNowParams() or the
     * chosen elements and then re-render, and they dereference the current element directly, so an
     * element is expected to be selected whenever the dialog reports a change.
     */
    private void newEditCheck() {
        editTextTop = new EditTextTopDialog(context, dip2px);
        editTextTop.setOnClickAttributeListener(new EditTextTopDialog.OnClickAttributeListener() {
            @Override
            public void onClick() {
                showEditDialog();
            }
        });
        editTextTop.setOnClickCopyListener(new EditTextTopDialog.OnClickCopyListener() {
            @Override
            public void onClick() {
                copyView();
            }
        });
        editTextTop.setOnClickBigListener(new EditTextTopDialog.OnClickBigListener() {
            @Override
            public void onClick() {
                setBig();
            }
        });
        editTextTop.setOnClickSmallListener(new EditTextTopDialog.OnClickSmallListener() {
            @Override
            public void onClick() {
                setSmall();
            }
        });
        editTextTop.setOnClickRotateListener(new EditTextTopDialog.OnClickRotateListener() {
            @Override
            public void onClick() {
                setRotate();
            }
        });
        editTextTop.setOnClickDelListener(new EditTextTopDialog.OnClickDelListener() {
            @Override
            public void onClick() {
                setDelView();
            }
        });
        editTextTop.setOnClickVerticalFlipListener(new EditTextTopDialog.OnClickVerticalFlipListener() {//虚线框上翻转按钮监听事件
            @Override
            public void onClick() {
                setVerticalFlip();
            }
        });
        editTextTop.setOnClickHorizontalFlipListener(new EditTextTopDialog.OnClickHorizontalFlipListener() {
            @Override
            public void onClick() {
                setHorizontalFlip();
            }
        });
        // The cast requires this view to be created with an AppCompatActivity context; any other
        // context throws ClassCastException at construction.
        editTextBottom = new EditTextBottomDialogCompose((AppCompatActivity) context);

        editTextBottom.setFontList(fontList);
        editTextBottom.setOnFontListener(new EditTextBottomDialogCompose.OnFontListener() {
            @Override
            public void onClick(String code, String name) {
                setFont(code, name);
            }
        });
        // Column width edits replace entry numPosition only when it exists; setSheet then rebuilds
        // the sheet and the frame is resized to the new box.
        editTextBottom.setOnEidtColCellListener(new EditTextBottomDialogCompose.OnEidtColCellListener() {
            @Override
            public void onTextChanged(int numPosition, float value) {
                if (getNowParams().getColWidth().size() > numPosition) {
                    getNowParams().getColWidth().set(numPosition, value);
                }
                setSheet(num);
                setCheckViewWH();
            }
        });
        // Row height edits follow the same pattern on the row height list.
        editTextBottom.setOnEidtRowCellListener(new EditTextBottomDialogCompose.OnEidtRowCellListener() {
            @Override
            public void onTextChanged(int numPosition, float value) {
                if (getNowParams().getRowHeight().size() > numPosition) {
                    getNowParams().getRowHeight().set(numPosition, value);
                }
                setSheet(num);
                setCheckViewWH();
            }
        });
        // The data header goes to the selected cell when the element is a sheet with a cell
        // selected, otherwise to the element itself; the view is then re-rendered.
        editTextBottom.setOnDataNameListener(new EditTextBottomDialogCompose.OnDataNameListener() {
            @Override
            public void onClick(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataColHead(str);
                } else {
                    getNowParams().setDataColHead(str);
                }
                setEditContext(num, cellnum);
            }
        });

        // The field header uses the same cell-or-element target as the data header.
        editTextBottom.setOnEidtFieldListener(new EditTextBottomDialogCompose.OnEidtFieldListener() {
            @Override
            public void onTextChanged(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setFieldHead(str);
                } else {
                    getNowParams().setFieldHead(str);
                }
                setEditContext(num, cellnum);
            }
        });

        // Prefix edits use the same target, but time elements have their text recomputed by
        // setTime from their formats and offsets instead of going through setEditContext.
        editTextBottom.setOnEidtPrefixListener(new EditTextBottomDialogCompose.OnEidtPrefixListener() {
            @Override
            public void onTextChanged(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataPrefix(str);
                } else {
                    getNowParams().setDataPrefix(str);
                }
                if (getNowParams().getViewType() == PrintConstants.TIMETYPE) {
                    ((TextView) getNowView()).setText(setTime(getNowParams()));
                } else {
                    setEditContext(num, cellnum);
                }
            }
        });


        // Suffix edits match prefix edits; the time branch here also reports the edit.
        editTextBottom.setOnEidtSuffixListener(new EditTextBottomDialogCompose.OnEidtSuffixListener() {
            @Override
            public void onTextChanged(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataSuffix(str);
                } else {
                    getNowParams().setDataSuffix(str);
                }
                if (getNowParams().getViewType() == PrintConstants.TIMETYPE) {
                    ((TextView) getNowView()).setText(setTime(getNowParams()));
                    onEditRecordListener.onEdit();
                } else {
                    setEditContext(num, cellnum);
                }
            }
        });

        // The editor text is stored before setCoding rebuilds the bitmap, because setCoding
        // renders from getContentText().
        editTextBottom.setOnCodingListener(new EditTextBottomDialogCompose.OnCodingListener() {
            @Override
            public void onClick(String etStr, int codeType) {
                getNowParams().setContentText(etStr);
                setCoding(codeType);
            }
        });

        // A line's thickness is its height, so only the height changes and the current width is
        // kept.
        editTextBottom.setOnEidtLineWidthListener(new EditTextBottomDialogCompose.OnEidtLineWidthListener() {

            @Override
            public void onTextChanged(float textPosition) {
                setViewWH(num, (int) getNowParams().getWidth(), (int) textPosition);
            }
        });

        // Fill and shape type change the ShapeView and the bean directly, without re-rendering
        // through setViewWH.
        editTextBottom.setOnFillListener(new EditTextBottomDialogCompose.OnFillListener() {
            @Override
            public void onClick(boolean fill) {
                ((ShapeView) getNowView()).setFill(fill);
                getNowParams().setFill(fill);
            }
        });

        editTextBottom.setOnShapeListener(new EditTextBottomDialogCompose.OnShapeListener() {
            @Override
            public void onClick(int shapeType) {
                ((ShapeView) getNowView()).setShapeType(shapeType);
                getNowParams().setStype(shapeType);
            }
        });

        // setLine receives the current interval and whether the style code is 0; the code is
        // stored in the same stype field the shape callback writes.
        editTextBottom.setOnStypeListener(new EditTextBottomDialogCompose.OnStypeListener() {
            @Override
            public void onClick(int type) {
                ((ShapeView) getNowView()).setLine(getNowParams().getInterval(), type == 0);
                getNowParams().setStype(type);
            }
        });

        // The dash interval keeps the current style and stores the new interval.
        editTextBottom.setOnEidtIntervalListener(new EditTextBottomDialogCompose.OnEidtIntervalListener() {
            @Override
            public void onTextChanged(float textPosition) {
                ((ShapeView) getNowView()).setLine(textPosition, getNowParams().getStype() == 0);
                getNowParams().setInterval(textPosition);
            }
        });

        // Forwards the layer codes described on setTier: 1 up, -1 down, 2 top, -2 bottom.
        editTextBottom.setOnTierMoveListener(new EditTextBottomDialogCompose.OnTierMoveListener() {
            @Override
            public void onMove(int type) {
                setTier(type);
            }

        });

        // Arrow moves from the editor go through setALLViewXY, which honours locks and
        // multi-select.
        editTextBottom.setOnMoveListener(new EditTextBottomDialogCompose.OnMoveListener() {
            @Override
            public void onMove(int x, int y) {
                setALLViewXY(x, y);
            }
        });

        // Codes 0 to 7 select left, right, top, bottom, horizontal centre, vertical centre, even
        // horizontal spacing and even vertical spacing; with no elements nothing happens.
        editTextBottom.setOnAlignListener(new EditTextBottomDialogCompose.OnAlignListener() {
            @Override
            public void onClick(int type) {
                if (listViewParams.size() == 0) {
                    return;
                }
                switch (type) {
                    case 0:
                        setLeftAlign();
                        break;
                    case 1:
                        setRightAlign();
                        break;
                    case 2:
                        setTopAlign();
                        break;
                    case 3:
                        setBottomAlign();
                        break;
                    case 4:
                        setCenterH();
                        break;
                    case 5:
                        setCenterV();
                        break;
                    case 6:
                        setAverageH();
                        break;
                    case 7:
                        setAverageV();
                        break;
                    default:
                        break;
                }
            }
        });

        // Bold follows the common pattern: single mode styles the current element, multi-select
        // styles every chosen element plus the one at num. The italic, underline, strike, spacing,
        // rotation, size, alignment and wrap callbacks below repeat it.
        editTextBottom.setOnBoleListener(new EditTextBottomDialogCompose.OnBoleListener() {
            @Override
            public void onClick(boolean bole) {
                if (!isChoice) {
                    if (isNowView()) {
                        setBole(num, bole);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setBole(i, bole);
                        }
                    }
                }
            }
        });

        // Border width drives different things by type: sheets rebuild their grid and frame,
        // shapes set their stroke, and arc text sets its outline stroke; other types only store
        // the value.
        editTextBottom.setOnEidtBorderWidthListener(new EditTextBottomDialogCompose.OnEidtBorderWidthListener() {
            @Override
            public void onTextChanged(float textPosition) {
                getNowParams().setBorderWidth(textPosition);
                //表格行列边框
                if (getNowParams().getViewType() == PrintConstants.SHEETTYPE) {
                    setSheet(num);
                    setCheckViewWH();
                } else if (getNowParams().getViewType() == PrintConstants.SHAPETYPE) {
                    ((ShapeView) getNowView()).setStrokeWidth(getNowParams().getBorderWidth());
                }  else if (getNowParams().getViewType() == PrintConstants.ARCTEXTTYPE) {//轮廓文字描边
                    ((PrintTextView) getNowView()).setStrokeWidth(getNowParams().getBorderWidth());
                }
            }
        });

        // Changing the column count first discards every child and cell view of the sheet, so
        // setSheet rebuilds the grid from scratch with the new count; the sheet's column width
        // list is then handed to the editor.
        editTextBottom.setOnEidtColListener(new EditTextBottomDialogCompose.OnEidtColListener() {

            @Override
            public void onTextChanged(int col) {
                getNowParams().setCol(col);
                ((SheetView) viewList.get(num)).removeAllViews();
                ((SheetView) viewList.get(num)).getCellViews().clear();
                ((SheetView) viewList.get(num)).setColumnCount(col);
                LogUtils.i("test1");
                LogUtils.i(listViewParams.get(num).getColWidth());
                setSheet(num);
                if (isEditTextShow()) {
                    editTextBottom.setColCell(listViewParams.get(num).getColWidth());
                }
                setCheckViewWH();
            }
        });

        // Row count changes rebuild the sheet the same way, without a column count call on the
        // view.
        editTextBottom.setOnEidtRowListener(new EditTextBottomDialogCompose.OnEidtRowListener() {
            @Override
            public void onTextChanged(int row) {
                getNowParams().setRow(row);
                ((SheetView) viewList.get(num)).removeAllViews();
                ((SheetView) viewList.get(num)).getCellViews().clear();
                LogUtils.i("test1");
                LogUtils.i(listViewParams.get(num).getRowHeight());
                setSheet(num);
                if (isEditTextShow()) {
                    editTextBottom.setRowCell(listViewParams.get(num).getRowHeight());
                }
                setCheckViewWH();
            }
        });
        // Italic uses the single or multi-select pattern described on the bold callback.
        editTextBottom.setOnItalicListener(new EditTextBottomDialogCompose.OnItalicListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (!isChoice) {
                    if (isNowView()) {
                        setItalic(num, isChecked);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setItalic(i, isChecked);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnUnderLineListener(new EditTextBottomDialogCompose.OnUnderLineListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (!isChoice) {
                    if (isNowView()) {
                        setUnderLine(num, isChecked);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setUnderLine(i, isChecked);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnDeletelineListener(new EditTextBottomDialogCompose.OnDeletelineListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (!isChoice) {
                    if (isNowView()) {
                        setDeleteLine(num, isChecked);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setDeleteLine(i, isChecked);
                        }
                    }
                }

            }
        });

        // Word spacing uses the same pattern; setWordSpace ignores types other than text.
        editTextBottom.setOnEidtWordSpaceListener(new EditTextBottomDialogCompose.OnEidtWordSpaceListener() {
            @Override
            public void onTextChanged(float textPosition) {

                if (!isChoice) {
                    if (isNowView()) {
                        setWordSpace(num, textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setWordSpace(i, textPosition);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnEidtLineSpacingListener(new EditTextBottomDialogCompose.OnEidtLineSpacingListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setLineSpacing(num, textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setLineSpacing(i, textPosition);
                        }
                    }
                }
            }
        });

        // Rotation from the editor sets an absolute angle, unlike the toolbar button, which adds
        // 90 degrees.
        editTextBottom.setOnEidtRotationListener(new EditTextBottomDialogCompose.OnEidtRotationListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setRotate(num, textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setRotate(i, textPosition);
                        }
                    }
                }

            }
        });


        // Height edits keep each element's own width; in single mode the two-argument setViewWH
        // resizes the element at num.
        editTextBottom.setOnEidtHeightListener(new EditTextBottomDialogCompose.OnEidtHeightListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setViewWH((int) getNowParams().getWidth(), (int) textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setViewWH(i, (int) listViewParams.get(i).getWidth(), (int) textPosition);
                        }
                    }
                }
            }
        });
        // Width edits keep each element's own height.
        editTextBottom.setOnEidtWidthListener(new EditTextBottomDialogCompose.OnEidtWidthListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setViewWH((int) textPosition, (int) getNowParams().getHeight());
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setViewWH(i, (int) textPosition, (int) listViewParams.get(i).getHeight());
                        }
                    }
                }
            }
        });

        editTextBottom.setOnCorrectLevelListener(new EditTextBottomDialogCompose.OnCorrectLevelListener() {
            @Override
            public void onClick(int level) {
                setCorrectLevel(level);
            }
        });

        // Size edits go through setSize, which raises sizes below 5 to 5 and handles sheet cells.
        editTextBottom.setOnEidtSizeListener(new EditTextBottomDialogCompose.OnEidtSizeListener() {
            @Override
            public void onTextChanged(float size) {
                if (!isChoice) {
                    if (isNowView()) {
                        setSize(num, size);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setSize(i, size);
                        }
                    }
                }
            }

        });
        // Content edits. For a sequence (dataType 1) the typed text is what the current page
        // should show, so it is stored as the start value and the stored content is shifted by
        // minus printPage times stepVolume, the opposite of the offset showEditDialog applies for
        // display. E.g. on printPage 2 with step 1 the offset is -2.
        editTextBottom.setOnEditContextListener(new EditTextBottomDialogCompose.OnEditContextListener() {
            @Override
            public void onTextChanged(String etStr) {
                String etStr2 = etStr;
                if (isNowView()) {
                    if (!isChoice) {
                        if (isSheetCellView(num)) {
                            if (((CellBean) getNowParams().getCell().get(cellnum)).getDataType() == 1) {
                                ((CellBean) getNowParams().getCell().get(cellnum)).setContentStart(etStr2);
                                etStr2 = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * ((CellBean) getNowParams().getCell().get(cellnum)).getStepVolume());
                            }
                            ((CellBean) getNowParams().getCell().get(cellnum)).setContentText(etStr2);
                        } else {
                            if (listViewParams.get(num).getDataType() == 1) {
                                getNowParams().setContentStart(etStr2);
                                etStr2 = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * getNowParams().getStepVolume());
                            }
                            getNowParams().setContentText(etStr2);
                        }
                        setEditContext(num, cellnum);
                    } else {
                        // Multi-select computes one shifted text from the current element's
                        // settings and writes it to every chosen element and every chosen sheet
                        // cell, storing the raw typed text as the start value only where the
                        // target is itself a sequence.
                        String text = etStr2;
                        if (isSheetCellView(num)) {
                            if (((CellBean) getNowParams().getCell().get(cellnum)).getDataType() == 1) {
                                text = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * ((CellBean) getNowParams().getCell().get(cellnum)).getStepVolume());
                            }
                        } else {
                            if (getNowParams().getDataType() == 1) {
                                text = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * getNowParams().getStepVolume());
                            }
                        }
                        for (int i = 0; i < listViewParams.size(); i++) {
                            if (listViewParams.get(i).isChoice() || i == num) {
                                int viewType = listViewParams.get(i).getViewType();
                                if (viewType == PrintConstants.SHEETTYPE) {//表格多个单元格设置内容
                                    for (int e = 0; e < listViewParams.get(i).getCell().size(); e++) {
                                        if (((CellBean) listViewParams.get(i).getCell().get(e)).isChoice()) {
                                            ((CellBean) listViewParams.get(i).getCell().get(e)).setContentText(text);
                                            if (((CellBean) listViewParams.get(i).getCell().get(e)).getDataType() == 1) {
                                                ((CellBean) listViewParams.get(i).getCell().get(e)).setContentStart(etStr);
                                            }
                                            setEditContext(i, e);
                                        }
                                    }
                                } else if (viewType != PrintConstants.IMAGETYPE || viewType != PrintConstants.YUNIMAGETYPE || viewType != PrintConstants.LOGOTYPE
                                        || viewType != PrintConstants.FIELDIMAGETYPE) {
                                    listViewParams.get(i).setContentText(text);
                                    if (listViewParams.get(i).getDataType() == 1) {
                                        listViewParams.get(i).setContentStart(etStr);
                                    }
                                    setEditContext(i, -1);
                                }
                            }
                        }
                    }
                }
            }
        });

        editTextBottom.setOnAlignmenListener(new EditTextBottomDialogCompose.OnAlignmenListener() {
            @Override
            public void onClick(int alignCode) {
                if (!isChoice) {
                    if (isNowView()) {
                        setAlignmen(num, alignCode);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setAlignmen(i, alignCode);
                        }
                    }
                }

            }
        });

        editTextBottom.setOnVAlignmenListener(new EditTextBottomDialogCompose.OnVAlignmenListener() {
            @Override
            public void onClick(int alignCode) {
                if (!isChoice) {
                    if (isNowView()) {
                        setVAlignmen(num, alignCode);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setVAlignmen(i, alignCode);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnAutoWrapListener(new EditTextBottomDialogCompose.OnAutoWrapListener() {
            @Override
            public void onClick(int autoType) {
                if (!isChoice) {
                    if (isNowView()) {
                        setAutoWrap(num, autoType);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setAutoWrap(i, autoType);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnTextLocationListener(new EditTextBottomDialogCompose.OnTextLocationListener() {
            @Override
            public void onClick(int textLocation) {
                setLocation(textLocation);
            }
        });
        // Date, time and offset edits change only the bean, then the displayed text is recomputed
        // through setTime; they cast the current view to TextView, so they expect a time element.
        editTextBottom.setOnDateFormatListener(new EditTextBottomDialogCompose.OnDateFormatListener() {
            @Override
            public void onClick(String dateFormat) {
                getNowParams().setDateFormat(dateFormat);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });

        editTextBottom.setOnTimeFormatListener(new EditTextBottomDialogCompose.OnTimeFormatListener() {
            @Override
            public void onClick(String timeFormat) {
                getNowParams().setTimeFormat(timeFormat);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });

        editTextBottom.setOnEidtOffsetListener(new EditTextBottomDialogCompose.OnEidtOffsetListener() {
            @Override
            public void onTextChanged(int offset) {
                getNowParams().setOffset(offset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));

            }
        });
        editTextBottom.setOnEidtHoursOffsetListener(new EditTextBottomDialogCompose.OnEidtHoursOffsetListener() {
            @Override
            public void onTextChanged(int hoursOffset) {
                getNowParams().setHourOffset(hoursOffset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });
        editTextBottom.setOnEidtMinuteOffsetListener(new EditTextBottomDialogCompose.OnEidtMinuteOffsetListener() {
            @Override
            public void onTextChanged(int minuteOffset) {
                getNowParams().setMinOffset(minuteOffset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });
        editTextBottom.setOnEidtSecondOffsetListener(new EditTextBottomDialogCompose.OnEidtSecondOffsetListener() {
            @Override
            public void onTextChanged(int secondOffset) {
                getNowParams().setSecondOffset(secondOffset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });

        // Switches the data type. Entering sequence mode (1) takes the current text as the start
        // value and shifts the stored content by minus printPage times stepVolume; other types
        // take their content from getFieldContext. The editor is refreshed with the stored
        // content, and notifyEditRecordChanged runs only when the type changed.
        editTextBottom.setOnTextTypeListener(new EditTextBottomDialogCompose.OnTextTypeListener() {
            @Override
            public void onClick(int dataType) {
                getNowParams();
                int oDataType;
                if (isSheetCellView(num)) {
                    oDataType = ((CellBean) getNowParams().getCell().get(cellnum)).getDataType();
                } else {
                    oDataType = getNowParams().getDataType();
                }
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataType(dataType);
                    String text;
                    if (dataType == 1) {
                        text = DensityUtil.getNumbersStepVolume(((CellBean) getNowParams().getCell().get(cellnum)).getContentText(), ((CellBean) getNowParams().getCell().get(cellnum)).getContentText(), (printPage * -1) * ((CellBean) getNowParams().getCell().get(cellnum)).getStepVolume());
                        ((CellBean) getNowParams().getCell().get(cellnum)).setContentStart(((CellBean) getNowParams().getCell().get(cellnum)).getContentText());

                    } else {
                        text = getFieldContext(getNowParams(), cellnum);
                    }
                    ((CellBean) listViewParams.get(num).getCell().get(cellnum)).setContentText(text);
                } else {
                    getNowParams().setDataType(dataType);
                    String text;
                    if (dataType == 1) {
                        text = DensityUtil.getNumbersStepVolume(getNowParams().getContentText(), getNowParams().getContentText(), (printPage * -1) * getNowParams().getStepVolume());
                        getNowParams().setContentStart(getNowParams().getContentText());
                    } else {
                        text = getFieldContext(getNowParams(), cellnum);
                    }
                    listViewParams.get(num).setContentText(text);
                }

                setEditContext(num, cellnum);
                if (isSheetCellView(num)) {
                    editTextBottom.setEtContext(((CellBean) listViewParams.get(num).getCell().get(cellnum)).getContentText());
                } else {
                    editTextBottom.setEtContext(listViewParams.get(num).getContentText());
                }
                if (oDataType != dataType) {
                    notifyEditRecordChanged();
                }
            }
        });

        // After the step changes, the editor shows getFieldContext's text for the element and
        // cell, and the element is re-rendered.
        editTextBottom.setOnEidtStepListener(new EditTextBottomDialogCompose.OnEidtStepListener() {
            @Override
            public void onTextChanged(int step) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setStepVolume(step);

                } else {
                    getNowParams().setStepVolume(step);
                }
                String oldValue = getFieldContext(getNowParams(), cellnum);
                editTextBottom.setEtContext(oldValue);
                setEditContext(num, cellnum);
            }
        });

        // Merge and split act on the current sheet through setMerge and setSplit.
        editTextBottom.setOnMergeListener(new EditTextBottomDialogCompose.OnMergeListener() {
            @Override
            public void onClick() {
                setMerge();
            }
        });

        editTextBottom.setOnSplitListener(new EditTextBottomDialogCompose.OnSplitListener() {
            @Override
            public void onClick() {
                setSplit();
            }
        });

        // Lock, lock-scale and print flags only change the bean; lock is checked by the drag and
        // alignment paths and lock-scale by setViewWH for images.
        editTextBottom.setOnIsLockListener(new EditTextBottomDialogCompose.OnIsLockListener() {
            @Override
            public void onClick(boolean isLock) {
                getNowParams().setLock(isLock);
            }
        });

        editTextBottom.setOnIsLockScaleListener(new EditTextBottomDialogCompose.OnIsLockScaleListener() {
            @Override
            public void onClick(boolean isLockScale) {
                getNowParams().setLockScale(isLockScale);
            }
        });

        editTextBottom.setOnIsPrintListener(new EditTextBottomDialogCompose.OnIsPrintListener() {
            @Override
            public void onClick(boolean isPrint) {
                getNowParams().setPrint(isPrint);
            }
        });

        // Reverse for text is handled by PrintTextView. For QETYPE2 and FIELDQR2TYPE the displayed
        // bitmap is rebuilt from the stored original and inverted only when reverse is on, so
        // toggling never inverts an already inverted image.
        editTextBottom.setOnIsReverseListener(new EditTextBottomDialogCompose.OnIsReverseListener() {
            @Override
            public void onClick(boolean isReverse) {
                getNowParams().setInColor(isReverse);
                int view_type = getNowParams().getViewType();//获取具体控件
                if (view_type == PrintConstants.TEXTTYPE || view_type == PrintConstants.ARCTEXTTYPE
                        || view_type == PrintConstants.TIMETYPE || view_type == PrintConstants.FIELDTEXTTYPE) {
                    ((PrintTextView) getNowView()).setInColor(isReverse);
                } else if (view_type == PrintConstants.QETYPE2 || view_type == PrintConstants.FIELDQR2TYPE) {
                    Bitmap bitmap = getNowParams().getOriginalPhoto();
                    if (isReverse) {
                        bitmap = invertBitmap(bitmap);
                    }
                    ((ImageView) getNowView()).setImageBitmap(bitmap);
                }
                onEditRecordListener.onEdit();
            }
        });
        //图片选择
        editTextBottom.setOnColorTypeListener(new EditTextBottomDialogCompose.OnColorTypeListener() {
            @Override
            public void onClick(int type) {
                // Image colour mode and strength both derive the displayed bitmap from the stored
                // original with getEffectPhoto at the bean's view size, so repeated edits do not
                // compound.
                getNowParams().setColorType(type);
                ViewParmasBean bean = getNowParams();
                Bitmap bitmap = getEffectPhoto(bean.getColorType(), bean.getOriginalPhoto(), bean.getColorSize(), bean.getViewWidth(), bean.getViewHeight());
                ((ImageView) getNowView()).setImageBitmap(bitmap);
                onEditRecordListener.onEdit();
            }
        });
        editTextBottom.setOnEditColorSizeListener(new EditTextBottomDialogCompose.OnEditColorSizeListener() {
            @Override
            public void onTextChanged(int size) {
                getNowParams().setColorSize(size);
                ViewParmasBean bean = getNowParams();
                Bitmap bitmap = getEffectPhoto(bean.getColorType(), bean.getOriginalPhoto(), bean.getColorSize(), bean.getViewWidth(), bean.getViewHeight());
                ((ImageView) getNowView()).setImageBitmap(bitmap);
                onEditRecordListener.onEdit();
            }
        });

    }

    /**
     * 表格拆分
     */
    public void setSplit() {
        // Resets row and column span to 1 for every chosen cell and for the cell at cellnum, then
        // rebuilds the sheet's cell views at the current scale.
        if (isSheetCellView(num)) {
            ArrayList<CellBean> cellBeanList = getNowParams().getCell();
            if (cellBeanList != null && cellBeanList.size() > 0) {
                for (int i = 0; i < cellBeanList.size(); i++) {
                    if (cellBeanList.get(i).isChoice() || i == cellnum) {
                        cellBeanList.get(i).setRowSpan(1);
                        cellBeanList.get(i).setColSpan(1);
                    }
                }
                listViewParams.get(num).setCell(cellBeanList);
                ((SheetView) getNowView()).setCellViews(listViewParams.get(num), scale);
            }
            onEditRecordListener.onEdit();
        }

    }

    /**
     * 单元格合并
     */
    public void setMerge() {
        // Walks the grid row by row with a running cell index, tracking the smallest row and
        // column of any chosen cell and the largest row + rowSpan and col + colSpan. The top-left
        // cell receives the spans. E.g. in a 3-column grid with chosen cells at (0,1) and (1,2),
        // each spanning 1: minrow 0, mincol 1, maxrow 2, maxcol 3, so cell 1 gets rowSpan 2 and
        // colSpan 2.
        if (isSheetCellView(num)) {
            ArrayList<CellBean> cellBeanList = getNowParams().getCell();
            if (cellBeanList != null && cellBeanList.size() > 0) {
                int maxrow = -1;
                int maxcol = -1;
                int minrow = -1;
                int mincol = -1;
                int cellsize = 0;
                for (int row = 0; row < getNowParams().getRow(); row++) {
                    for (int col = 0; col < getNowParams().getCol(); col++) {
                        // Reading stops when the cell list is shorter than row times col.
                        if (cellBeanList.size() > cellsize) {
                            CellBean cellBean = cellBeanList.get(cellsize);
                            if (cellBeanList.get(cellsize).isChoice()) {
                                if (row < minrow || minrow == -1) {
                                    minrow = row;
                                }
                                if (col < mincol || mincol == -1) {
                                    mincol = col;
                                }
                                if (cellBean.getRowSpan() + row > maxrow || maxrow == -1) {
                                    maxrow = cellBean.getRowSpan() + row;
                                }
                                if (cellBean.getColSpan() + col > maxcol || maxcol == -1) {
                                    maxcol = cellBean.getColSpan() + col;
                                }
                            }
                            cellsize++;
                        }
                    }
                }
                // Row-major index of the top-left chosen cell: column count times minrow plus
                // mincol.
                int size = getNowParams().getCol() / 1 * minrow * 1 + mincol;
                // With no chosen cell, minrow and mincol stay -1, the index is negative and no
                // span is written; the sheet is still rebuilt and the edit reported.
                if (cellBeanList.size() > size && size >= 0) {
                    cellBeanList.get(size).setRowSpan(maxrow - minrow);
                    cellBeanList.get(size).setColSpan(maxcol - mincol);
                }
                listViewParams.get(num).setCell(cellBeanList);
                ((SheetView) getNowView()).setCellViews(listViewParams.get(num), scale);
                onEditRecordListener.onEdit();
            }

        }
    }

    /**
     * 判断是否有序号类型
     */
    private boolean hasSequenceForPageSelector() {
        // True if any element is a SEQUENCETYPE, has dataType 1, or is a sheet with a dataType 1
        // cell; the delete paths compare it before and after deleting to decide whether
        // notifyEditRecordChanged must run.
        if (listViewParams == null || listViewParams.isEmpty()) {
            return false;
        }
        for (ViewParmasBean viewParmasBean : listViewParams) {
            if (viewParmasBean == null) {
                continue;
            }
            if (viewParmasBean.getViewType() == PrintConstants.SEQUENCETYPE || viewParmasBean.getDataType() == 1) {
                return true;
            }
            if (viewParmasBean.getViewType() == PrintConstants.SHEETTYPE && viewParmasBean.getCell() != null) {
                for (CellBean cellBean : viewParmasBean.getCell()) {
                    if (cellBean != null && cellBean.getDataType() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 删除视图
     */
    public void delView() {
        // Whether a sequence exists is captured before deleting so a change can be detected
        // afterwards.
        boolean hadSequence = hasSequenceForPageSelector();

        // The view is removed from the layout before both lists are shortened, while num still
        // indexes the element being deleted.
        if (isNowView()) {
            removePrintView(getNowView());
            checkView.setVisibility(View.GONE);
            if (isEditTextShow()) {
                editTextBottom.dismiss();
            }
            if (editTextTop.isShowing()) {
                editTextTop.dismiss();
            }
            listViewParams.remove(num);
            viewList.remove(num);//从视图列表中移除视图
            unNowCell();
        }
        // Reselects the last remaining element, if any, and shows its frame and toolbar.
        if (listViewParams.size() > 0) {
            num = listViewParams.size() - 1;
            showCheckView();
        }
        onEditRecordListener.onEdit();
        if (hadSequence != hasSequenceForPageSelector()) {
            notifyEditRecordChanged();
        }
    }

    /**
     * 删除多个视图
     */
    public void setDelView() {
        // Single mode deletes the current element; multi-select deletes every chosen element.
        if (!isChoice) {
            //删除一个
            delView();
        } else {
            //删除多个
            boolean hadSequence = hasSequenceForPageSelector();
            int deletetotal = 0;
            int size = listViewParams.size();
            int check = listViewParams.size() - 1;
            // Walks from the end, so removing index i never shifts an index still to be visited.
            for (int i = check; i >= 0; i--) {
                if (listViewParams.get(i).isChoice()) {
                    this.removePrintView(viewList.get(i));
                    listViewParams.remove(i);
                    viewList.remove(i);
                    // deletetotal counts only the removal of the element at num, so a new
                    // selection is made only when the current element was among those deleted.
                    if (num == i && checkView != null) {
                        checkView.setVisibility(View.GONE);
                        if (editTextTop.isShowing()) {
                            editTextTop.dismiss();
                        }
                        if (isEditTextShow()) {
                            editTextBottom.dismiss();
                        }
                        deletetotal++;
                    }
                }
            }
            if (listViewParams.size() > 0 && deletetotal != 0) {
                num = listViewParams.size() - 1;
                unNowCell();
                showCheckView();
            }
            if (hadSequence != hasSequenceForPageSelector()) {
                notifyEditRecordChanged();
            }
            onEditRecordListener.onEdit();
        }
    }

    @Override
    public void clearView() {
        // Besides the base clearing, hides the frame and closes the bottom editor so neither
        // refers to a removed element.
        super.clearView();
        if (checkView != null) {
            checkView.setVisibility(View.GONE);
        }
        if (isEditTextShow()) {
            editTextBottom.dismiss();
        }
    }

    /**
     * 自适应打印区域
     * 文字类视图按宽度比例调整字号
     */
    public void setViewMatch() {
        // Fits the current element to the print area. Text types first rescale their font by
        // printW / width so the text keeps its proportion to the box, e.g. width 100, printW 200
        // and font 20 give rate 0.5 and font 40. The element then moves to printX, printY and
        // takes the print area's size through setViewWH, which gives text a wrapping height.
        if (isNowView()) {
            ViewParmasBean srcParams = listViewParams.get(num);
            if (srcParams.getViewType() == PrintConstants.TEXTTYPE || srcParams.getViewType() == PrintConstants.ARCTEXTTYPE || srcParams.getViewType() == PrintConstants.TIMETYPE || srcParams.getViewType() == PrintConstants.FIELDTEXTTYPE) {
                float oldFontSize = srcParams.getFontSize();
                float viewWidth = srcParams.getWidth();
                float rate = viewWidth / printW;
                setSize(num, oldFontSize / rate);
            }
            setViewXY(num, printX, printY);
            setViewWH(num, printW, printH);
        }
    }

    /**
     * 设置视图的宽高
     */
    public void setViewWH(int w, int h) {
        // Resizes the element at num.
        setViewWH(num, w, h);
    }

    /**
     * 设置视图的宽高
     *
     * @param index 视图的下标
     * @param w     视图宽
     * @param h     视图高
     */
    public void setViewWH(int index, int w, int h) {
        // Proceeds only when isViewNull(index) is true. Each type first clamps the requested size
        // to its own minimum, then the size goes to the layout parameters and, for most types, to
        // the bean.
        if (isViewNull(index)) {
            ViewParmasBean viewParmasBean = listViewParams.get(index);
            // Lines keep a minimum width of 0.1/scale and a minimum height of 0.1/scale plus ten
            // times dip2px, the same floor setSmall applies for the editor.
            if (viewParmasBean.getViewType() == PrintConstants.LINETYPE) {//最小宽高
                double w0 = 0.1 / scale;
                if (w < w0) {
                    w = (int) w0;
                }
                double h0 = 0.1 / scale + dip2px * 10;
                if (h < h0) {
                    h = (int) (0.1 / scale) + dip2px * 10;
                }
            } else if (viewParmasBean.getViewType() == PrintConstants.SHEETTYPE) {// 表格的宽和高
                // Minimum sheet size is one border per grid line plus 3/scale per column or row,
                // e.g. 2 columns, border 3 and scale 0.1 give 3 * 3 + 2 * 3 / 0.1 = 69.
                int colSum = (int) ((viewParmasBean.getCol() + 1) * viewParmasBean.getBorderWidth() + viewParmasBean.getCol() * 3 / scale);
                int rowSum = (int) ((viewParmasBean.getRow() + 1) * viewParmasBean.getBorderWidth() + viewParmasBean.getRow() * 3 / scale);
                if (w < colSum) w = colSum;//w不小于列的宽之和
                if (h < rowSum) h = rowSum;//h不小于行的高之和
            } else if (viewParmasBean.getViewType() == PrintConstants.QETYPE1 || viewParmasBean.getViewType() == PrintConstants.FIELDQR1TYPE) {
                // QETYPE1 and FIELDQR1TYPE keep their width at least codeSize/scale and their
                // height at least 3/scale.
                int minWidth = (int) (viewParmasBean.getCodeSize() / scale);
                if (w < minWidth) {
                    w = minWidth;
                }
                float minHeight = 3.0f / scale;
                if (h < minHeight) {
                    h = (int) minHeight;
                }
            } else if (viewParmasBean.getViewType() == PrintConstants.QETYPE2 || viewParmasBean.getViewType() == PrintConstants.ARCTEXTTYPE || viewParmasBean.getViewType() == PrintConstants.FIELDQR2TYPE) {
                // These types stay square: after the 2/scale minimum, both sides become the
                // average, e.g. 80 by 120 becomes 100 by 100.
                if (w < 2 / scale) {
                    w = (int) (2 / scale);
                }
                if (h < 2 / scale) {
                    h = (int) (2 / scale);
                }
                w = (int) ((w + h) / 2);
                h = w;
            } else if (viewParmasBean.getViewType() == PrintConstants.TEXTTYPE || viewParmasBean.getViewType() == PrintConstants.TIMETYPE || viewParmasBean.getViewType() == PrintConstants.FIELDTEXTTYPE) {
                // Text width is at least the font size, and height -2 is
                // ViewGroup.LayoutParams.WRAP_CONTENT, so the text view measures its own height.
                if (w < viewParmasBean.getFontSize()) {
                    w = (int) viewParmasBean.getFontSize();
                }
                h = -2;//高度自适应内容
            } else if (viewParmasBean.getViewType() == PrintConstants.YUNIMAGETYPE || viewParmasBean.getViewType() == PrintConstants.LOGOTYPE || viewParmasBean.getViewType() == PrintConstants.FIELDIMAGETYPE || viewParmasBean.getViewType() == PrintConstants.IMAGETYPE) {
                // With lock-scale on and a bitmap present, the height follows the bitmap's aspect
                // ratio, e.g. a 400 by 200 image at width 100 gets height 50.
                if (viewParmasBean.getOriginalPhoto() != null && viewParmasBean.isLockScale()) {
                    float bw = viewParmasBean.getOriginalPhoto().getWidth();
                    float bh = viewParmasBean.getOriginalPhoto().getHeight();
                    float s = bw / bh;
                    h = (int) (w / s);
                }
            } else {
                // All other types keep each side at least (int)(2/scale).
                if (w < (int) (2 / scale)) {
                    w = (int) (2 / scale);
                }
                if (h < (int) (2 / scale)) {
                    h = (int) (2 / scale);
                }
            }
            // The pivot comes from the bean's width and height before they are updated below, so
            // it is the centre of the element as it was before resizing.
            listViewParams.get(index).setPivotX(listViewParams.get(index).getWidth() / 2);
            listViewParams.get(index).setPivotY(listViewParams.get(index).getHeight() / 2);
            ViewGroup.LayoutParams mLayoutParams = viewList.get(index).getLayoutParams();
            mLayoutParams.width = w;
            mLayoutParams.height = h;
            viewList.get(index).setLayoutParams(mLayoutParams);
            // Text types stop after the layout change, so their bean size and position are left to
            // be measured by the view.
            if (viewParmasBean.getViewType() != PrintConstants.TEXTTYPE && viewParmasBean.getViewType() != PrintConstants.TIMETYPE && viewParmasBean.getViewType() != PrintConstants.FIELDTEXTTYPE) {
                //视图的旋转中心坐标
                float vx0 = viewList.get(index).getX() + listViewParams.get(index).getPivotX();
                float vy0 = viewList.get(index).getY() + listViewParams.get(index).getPivotY();
                //其他视图放大缩小
                float x = viewList.get(index).getX();
                float y = viewList.get(index).getY();
                // The new centre (pivotX, pivotY) is passed with the old rotation centre and minus
                // the view rotation to getRotationCoordinates, and the view is then placed so its
                // centre lands on the returned point, which takes the element's rotation into
                // account when it changes size.
                float pivotX = x + w / 2f;

                float pivotY = y + h / 2f;
                float[] cxy = getRotationCoordinates(pivotX, pivotY, vx0, vy0, -1f * viewList.get(index).getRotation());
                setViewXY(index, cxy[0] - w / 2f, cxy[1] - h / 2f);
                listViewParams.get(index).setWidth(w);
                listViewParams.get(index).setHeight(h);
                // Sheets rebuild their cell sizes and grid for the new box and push the new row
                // and column lists to the editor; the two code types re-render their bitmap at the
                // new size.
                if (viewParmasBean.getViewType() == PrintConstants.SHEETTYPE) {
                    setCellWH(listViewParams.get(index));
                    setSheet(index);
                    if (isEditTextShow()) {
                        editTextBottom.setColCell(listViewParams.get(index).getColWidth());
                        editTextBottom.setRowCell(listViewParams.get(index).getRowHeight());
                    }
                } else if (viewParmasBean.getViewType() == PrintConstants.QETYPE1 || viewParmasBean.getViewType() == PrintConstants.FIELDQR1TYPE) {
                    Bitmap bitmap = setQRFont(viewParmasBean, viewParmasBean.getContentText());
                    ((ImageView) viewList.get(index)).setImageBitmap(bitmap);
                }
                // Only the selected element's frame is resized; other indices may change during
                // multi-select edits.
                if (num == index) {
                    setCheckViewWH();
                }
                onEditRecordListener.onEdit();
            }
        }
    }

    /**
     * 移动该控件
     */
    public void setALLViewXY(float difX, float difY) {
        // Moves by a delta. Multi-select moves every unlocked chosen element plus the current one;
        // single mode refuses a locked element, showing the locked toast at most once every 3 s,
        // and returns before the repaint and onEdit.
        if (isChoice) {//操作所有选中的选项
            for (int i = 0; i < viewList.size(); i++) {
                if (listViewParams.get(i).isChoice() || i == num) {
                    if (!listViewParams.get(i).isLock()) {
                        ViewParmasBean viewParmasBean = listViewParams.get(i);
                        setViewXY(i, viewParmasBean.getX() + difX, viewParmasBean.getY() + difY);
                    }
                }
            }
        } else {
            //操作当前选中的选项
            if (isNowView()) {
                if (getNowParams().isLock()) {
                    long nowTime = System.currentTimeMillis();
                    if (nowTime - lastMoveTime > 3000) {
                        Toast.makeText(context, getContext().getString(R.string.object_has_been_locked), Toast.LENGTH_SHORT).show();
                        lastMoveTime = nowTime;
                    }
                    return;
                } else {
                    ViewParmasBean viewParmasBean = getNowParams();
                    setViewXY(num, viewParmasBean.getX() + difX, viewParmasBean.getY() + difY);
                }
            }
        }
        invalidate();
        onEditRecordListener.onEdit();
    }

    /**
     * 设置视图的坐标
     */
    @Override
    public void setViewXY(int num, float x, float y) {
        // Repaints after each move so the guide lines and choice outlines follow the element.
        super.setViewXY(num, x, y);
        invalidate();
    }

    /**
     * 设置视图的坐标x
     */
    public void setViewX(int num, float x) {
        // Moves only x, keeping the bean's stored y.
        setViewXY(num, x, listViewParams.get(num).getY());
    }

    /**
     * 设置视图的坐标y
     */
    public void setViewY(int num, float y) {
        setViewXY(num, listViewParams.get(num).getX(), y);
    }

    /**
     * 设置选项视图左对齐
     */
    public void setLeftAlign() {
        // getViewRange returns the axis-aligned bounds of the rotated element as top, bottom, left
        // and right at indices 0 to 3. With two or more unlocked chosen elements, each shifts so
        // its left bound meets the smallest; otherwise the current element's left bound moves to
        // printX. E.g. bounds at 40 and 55 move the second by -15.
        boolean moved = false;
        if (isChoice) {
            Map<Integer, Float> map = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean viewParmasBean = listViewParams.get(i);
                if (viewParmasBean.isChoice()) {
                    if (!viewParmasBean.isLock()) {
                        float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                        map.put(i, vxy[2]);
                    }
                }
            }
            // One chosen element does not count as a group, so the method falls through to the
            // current-element path.
            if (map.size() > 1) {
                Map.Entry<Integer, Float> entry = map.entrySet().stream().min(Comparator.comparingDouble(o -> o.getValue())).get();
                float minx = entry.getValue();
                for (Map.Entry<Integer, Float> integerFloatEntry : map.entrySet()) {
                    moved = true;
                    ViewParmasBean viewParmasBean = listViewParams.get(integerFloatEntry.getKey());
                    setViewX(integerFloatEntry.getKey(), viewParmasBean.getX() + (minx - integerFloatEntry.getValue()));
                }
            }
        }
        if (moved) {
            return;
        }
        if (isNowView()) {
            ViewParmasBean viewParmasBean = listViewParams.get(num);
            if (viewParmasBean.isLock()) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastMoveTime > 3000) {
                    Toast.makeText(context, getContext().getString(R.string.object_has_been_locked), Toast.LENGTH_SHORT).show();
                    lastMoveTime = nowTime;
                }
            } else {
                float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                // Shifting x by printX minus the left bound places the rotated bounds, not the
                // unrotated origin, on the print edge.
                setViewX(num, printX - vxy[2] + viewParmasBean.getX());
            }
        }
    }

    /**
     * 图层位置移动
     *
     * @param tier tier为1图层向上移动，-1图层向下移动，2图层置顶，-2图层置底
     */
    public void setTier(int tier) {
        // Blocks re-entry while both lists and the child views are being rebuilt.
        if (isTierMove) {
            return;
        }
        isTierMove = true;
        List<View> choiceViewList = new ArrayList<>();//准备移动得视图集合
        List<ViewParmasBean> choiceListViewLayout = new ArrayList<>();//参数集合
        // This local num shadows the field: it is the anchor index whose position plus tier gives
        // the target slot.
        int num = 0;
        if (!isChoice) {//如果不是多选状态
            if (this.num != -1) {//如果当前选中视图不为空
                num = this.num;
                choiceViewList.add(viewList.get(this.num));//视图添加到准备移动的视图集合
                choiceListViewLayout.add(listViewParams.get(this.num));//参数添加到集合
            }
        } else {//多选状态
            for (int i = 0; i < listViewParams.size(); i++) {
                if (listViewParams.get(i).isChoice()) {
                    if (tier > 0 || num == 0) {//上移取最后一个选中项，否则取第一个
                        num = i;
                    }
                    choiceViewList.add(viewList.get(i));
                    choiceListViewLayout.add(listViewParams.get(i));
                }
            }
        }
        if (!choiceViewList.isEmpty()) {//如果选中的视图集合不为空
            List<View> cloneView = new ArrayList<>(viewList);
            List<ViewParmasBean> cloneLayoutParmas = new ArrayList<>(listViewParams);
            // Target slot: anchor plus tier, or the last or first slot for 2 and -2, then clamped
            // into the list.
            int moveNum = num + tier;
            if (tier == 2) { //置顶
                moveNum = viewList.size() - 1;
            } else if (tier == -2) { //置底
                moveNum = 0;
            }
            if (moveNum < 0) {
                moveNum = 0;
            }
            if (moveNum >= viewList.size()) {
                moveNum = viewList.size() - 1;
            }
            // Rebuilds both lists in step. Moving up, unchosen items are copied first and the
            // chosen group is inserted after slot moveNum; moving down, the group is inserted
            // before it. E.g. [A,B,C,D] with B at 1 and tier 1 gives moveNum 2 and [A,C,B,D]; with
            // C at 2 and tier -1 it gives moveNum 1 and the same result.
            viewList.clear();//清空视图集合
            listViewParams.clear();
            printRelativeLayout.removeAllViews();
            for (int i = 0; i < cloneView.size(); i++) {
                View view = cloneView.get(i);
                if (tier > 0 && !choiceViewList.contains(view)) {
                    viewList.add(view);
                    listViewParams.add(cloneLayoutParmas.get(i));
                }
                if (i == moveNum) {
                    viewList.addAll(choiceViewList);
                    listViewParams.addAll(choiceListViewLayout);
                }
                if (tier < 0 && !choiceViewList.contains(view)) {
                    viewList.add(view);
                    listViewParams.add(cloneLayoutParmas.get(i));
                }
            }
            // Views are re-added in list order; Android draws later children on top, so list order
            // is the stacking order.
            for (View view : viewList) {//添加到布局
                printRelativeLayout.addView(view);
            }
            // The selection follows the moved element to its new slot.
            this.num = moveNum;
            if (tier == -1) {
                ToastUtils.shortToast(context.getString(R.string.downward_move_successful));
            } else if (tier == 1) {
                ToastUtils.shortToast(context.getString(R.string.upward_move_successful));
            } else if (tier == 2) {
                ToastUtils.shortToast(context.getString(R.string.pinned_successfully));
            } else if (tier == -2) {
                ToastUtils.shortToast(context.getString(R.string.bottom_was_successful));
            }
            isTierMove = false;
            onEditRecordListener.onEdit();
            return;
        }
        // With nothing to move, only the guard is released and onEdit is not called.
        isTierMove = false;
    }

    /**
     * 选项视图右对齐
     */
    public void setRightAlign() {
        // Same scheme as setLeftAlign using right bounds (index 3): a group moves to the largest
        // right bound, a single element to printX + printW.
        boolean moved = false;
        if (isChoice) {
            Map<Integer, Float> map = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean viewParmasBean = listViewParams.get(i);
                if (viewParmasBean.isChoice()) {
                    if (!viewParmasBean.isLock()) {
                        float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                        map.put(i, vxy[3]);
                    }
                }
            }
            if (map.size() > 1) {
                Map.Entry<Integer, Float> entry = map.entrySet().stream().max(Comparator.comparingDouble(o -> o.getValue())).get();
                float minx = entry.getValue();
                for (Map.Entry<Integer, Float> integerFloatEntry : map.entrySet()) {
                    moved = true;
                    ViewParmasBean viewParmasBean = listViewParams.get(integerFloatEntry.getKey());
                    setViewX(integerFloatEntry.getKey(), viewParmasBean.getX() + (minx - integerFloatEntry.getValue()));
                }
            }
        }
        if (moved) {
            return;
        }
        if (isNowView()) {
            ViewParmasBean viewParmasBean = listViewParams.get(num);
            if (viewParmasBean.isLock()) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastMoveTime > 3000) {
                    Toast.makeText(context, getContext().getString(R.string.object_has_been_locked), Toast.LENGTH_SHORT).show();
                    lastMoveTime = nowTime;
                }
            } else {
                float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                setViewX(num, viewParmasBean.getX() + printX + printW - vxy[3]);
            }
        }
    }

    /**
     * 选项视图上对齐
     */
    public void setTopAlign() {
        // Same scheme using top bounds (index 0): a group moves to the smallest top, a single
        // element to printY.
        boolean moved = false;
        if (isChoice) {
            Map<Integer, Float> map = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean viewParmasBean = listViewParams.get(i);
                if (viewParmasBean.isChoice()) {
                    if (!viewParmasBean.isLock()) {
                        float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                        map.put(i, vxy[0]);
                    }
                }
            }
            if (map.size() > 1) {
                Map.Entry<Integer, Float> entry = map.entrySet().stream().min(Comparator.comparingDouble(o -> o.getValue())).get();
                float minx = entry.getValue();
                for (Map.Entry<Integer, Float> integerFloatEntry : map.entrySet()) {
                    moved = true;
                    ViewParmasBean viewParmasBean = listViewParams.get(integerFloatEntry.getKey());
                    setViewY(integerFloatEntry.getKey(), viewParmasBean.getY() + (minx - integerFloatEntry.getValue()));

                }
            }
        }
        if (moved) {
            return;
        }
        if (isNowView()) {
            ViewParmasBean viewParmasBean = listViewParams.get(num);
            if (viewParmasBean.isLock()) {
                long nowTime = System.currentTimeMillis();
                if (nowTime - lastMoveTime > 3000) {
                    Toast.makeText(context, getContext().getString(R.string.object_has_been_locked), Toast.LENGTH_SHORT).show();
                    lastMoveTime = nowTime;
                }
            } else {
                float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                setViewY(num, viewParmasBean.getY() + printY - vxy[0]);
            }
        }
    }

    public void setBottomAlign() {
        // Bottom alignment uses index 1: a group moves to the largest bottom and returns;
        // otherwise the current element's bottom goes to printY + printH.
        if (isChoice) {
            Map<Integer, Float> maxY = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()&&!bean.isLock()) {
                    float[] plane = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    maxY.put(i, plane[1]);
                }
            }
            if (maxY.size() > 1) {
                float targetY = maxY.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue())).get().getValue();
                for (Map.Entry<Integer, Float> bottomTo : maxY.entrySet()) {
                    ViewParmasBean bean = listViewParams.get(bottomTo.getKey());
                    float value = targetY - bottomTo.getValue();
                    setViewY(bottomTo.getKey(), bean.getY() + value);
                }
                return;
            }
        }
        if (isNowView()) {
            ViewParmasBean bean = listViewParams.get(num);
            if(bean.isLock()){
                long currentTime = System.currentTimeMillis();
                if(currentTime-lastMoveTime>3000){
                    Toast.makeText(context,getContext().getString(R.string.object_has_been_locked),Toast.LENGTH_SHORT).show();
                    lastMoveTime  =currentTime;
                }
            }else{
                float[] plane = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                        bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                setViewY(num, bean.getY() + printY +printH - plane[1]);
            }
        }
    }

    public void setAverageH() {
        // Spreads two or more unlocked chosen elements evenly between the leftmost left bound and
        // the rightmost right bound. E.g. widths 10, 20 and 10 with lefts 0, 30 and 90 give free
        // space 100 - 40 = 60, gap 30 and new lefts 0, 40 and 90.
        if (isChoice) {
            Map<Integer, float[]> planeMap = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()&&!bean.isLock()) {
                    float[] plane = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    planeMap.put(i, plane);
                }
            }
            if (planeMap.size() > 1) {
                List<Map.Entry<Integer, float[]>> leftList = planeMap.entrySet().stream().sorted(Comparator.comparingDouble(v -> v.getValue()[2])).collect(Collectors.toList());
                float startX = leftList.get(0).getValue()[2];
                float endX = planeMap.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue()[3])).get().getValue()[3];
                double totalWidth = planeMap.entrySet().stream().mapToDouble(v -> v.getValue()[3]-v.getValue()[2]).sum();
                // n elements leave n - 1 gaps to share the free space; the loop places each
                // element at nextX and advances by its width plus the gap.
                double average = (endX - startX - totalWidth) / (planeMap.size() - 1);
                // 依次排列：每个控件左边紧接上一个控件右边加上平均间距
                float nextX = startX;
                for (int i = 0; i < leftList.size(); i++) {
                    float[] value = leftList.get(i).getValue();
                    ViewParmasBean bean = listViewParams.get(leftList.get(i).getKey());
                    setViewX(leftList.get(i).getKey(), bean.getX() + nextX - value[2]);
                    nextX = (float) (nextX + (value[3] + average - value[2]));
                }
            }
        }
    }

    public void setAverageV() {
        // Vertical counterpart of setAverageH, sorting by top bounds and spacing between the
        // highest top and the lowest bottom.
        if (isChoice) {
            Map<Integer, float[]> rangeMap = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()&&!bean.isLock()) {
                    float[] range = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    rangeMap.put(i, range);
                }
            }
            if (rangeMap.size() > 1) {
                List<Map.Entry<Integer, float[]>> topList = rangeMap.entrySet().stream().sorted(Comparator.comparingDouble(v -> v.getValue()[0])).collect(Collectors.toList());
                float startY = topList.get(0).getValue()[0];
                float endY = rangeMap.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue()[1])).get().getValue()[1];
                double totalHeight = rangeMap.entrySet().stream().mapToDouble(v -> v.getValue()[1]-v.getValue()[0]).sum();
                double average = (endY - startY - totalHeight) / (rangeMap.size() - 1);
                // 依次排列：每个控件顶部紧接上一个控件底部加上平均间距
                float nextY = startY;
                for (int i = 0; i < topList.size(); i++) {
                    float[] value = topList.get(i).getValue();
                    ViewParmasBean bean = listViewParams.get(topList.get(i).getKey());
                    setViewY(topList.get(i).getKey(), bean.getY() + nextY - value[0]);
                    nextY = (float) (nextY + (value[1] + average - value[0]));
                }
            }
        }
    }

    public void setCenterH() {
        // Centres a group on the midpoint of the group's leftmost and rightmost bounds, or a
        // single element on the print area's horizontal centre.
        if (isChoice) {
            Map<Integer, float[]> rangeMap = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()&&!bean.isLock()) {
                    float[] range = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    rangeMap.put(i, range);
                }
            }
            if (rangeMap.size() > 1) {
                float value2 = rangeMap.entrySet().stream().min(Comparator.comparingDouble(v -> v.getValue()[2])).get().getValue()[2];
                float value3 = rangeMap.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue()[3])).get().getValue()[3];
                // Midpoint of the union, e.g. bounds 20 and 100 give 60; each element then shifts
                // by 60 minus its own centre.
                float center = (value3 - value2) / 2 + value2;
                for (Map.Entry<Integer, float[]> leftTo : rangeMap.entrySet()) {
                    float[] rangeValue = leftTo.getValue();
                    float right = rangeValue[3];
                    float left = rangeValue[2];
                    setViewX(leftTo.getKey(), listViewParams.get(leftTo.getKey()).getX() + center - ((right - left) / 2 + left));
                }
            }
        } else {
            if (isNowView()) {
                ViewParmasBean bean = listViewParams.get(num);
                if(bean.isLock()){
                    long currentTime = System.currentTimeMillis();
                    if(currentTime-lastMoveTime>3000){
                        Toast.makeText(context,getContext().getString(R.string.object_has_been_locked),Toast.LENGTH_SHORT).show();
                        lastMoveTime  =currentTime;
                    }
                }else{
                    float[] range = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    setViewX(num, bean.getX() + (printX + printW / 2 - ((range[3] - range[2]) / 2 + range[2])));
                }
            }
        }
    }

    public void setCenterV() {
        // Vertical counterpart of setCenterH using top and bottom bounds and the print area's
        // vertical centre.
        if (isChoice) {
            Map<Integer, float[]> rangeMap = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()&&!bean.isLock()) {
                    float[] range = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    rangeMap.put(i, range);
                }
            }
            if (rangeMap.size() > 1) {
                float value0 = rangeMap.entrySet().stream().min(Comparator.comparingDouble(v -> v.getValue()[0])).get().getValue()[0];
                float value1 = rangeMap.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue()[1])).get().getValue()[1];
                float center = (value1 - value0) / 2 + value0;
                for (Map.Entry<Integer, float[]> leftTo : rangeMap.entrySet()) {
                    float[] rangeValue = leftTo.getValue();
                    float bottom = rangeValue[1];
                    float top = rangeValue[0];
                    setViewY(leftTo.getKey(), listViewParams.get(leftTo.getKey()).getY() + center - ((bottom - top) / 2 + top));
                }
            }
        } else {
            if (isNowView()) {
                ViewParmasBean bean = listViewParams.get(num);
                if(bean.isLock()){
                    long currentTime = System.currentTimeMillis();
                    if(currentTime-lastMoveTime>3000){
                        Toast.makeText(context,getContext().getString(R.string.object_has_been_locked),Toast.LENGTH_SHORT).show();
                        lastMoveTime  =currentTime;
                    }
                }else{
                    float[] range = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    setViewY(num, bean.getY() + (printY + printH / 2 - ((range[1] - range[0]) / 2 + range[0])));
                }
            }
        }
    }

    public void setAutomatic() {
        // Snaps positions down to a grid of (int)(1/scale) units, e.g. scale 0.125 gives 8, so x
        // 37.6 becomes 32. Every element snaps in single mode, only chosen ones in multi-select,
        // and the frame follows when the current element moves.
        int size = (int) (1.0F / scale);
        for (int i = 0; i < viewList.size(); i++) {
            if (!isChoice || (isChoice && listViewParams.get(i).isChoice())) {
                listViewParams.get(i).setX(((int) listViewParams.get(i).getX()) / size * size);
                listViewParams.get(i).setY(((int) listViewParams.get(i).getY()) / size * size);
                viewList.get(i).setX(listViewParams.get(i).getX());
                viewList.get(i).setY(listViewParams.get(i).getY());
                if (i == num) {
                    setCheckViewXY();
                }
            }
        }

        onEditRecordListener.onEdit();
    }

    public void setRotate() {
        // Each press adds 90 degrees; single mode turns the current element, multi-select turns
        // every chosen element, and the editor's rotation field shows the angle modulo 360.
        if (!isChoice) {
            if (num != -1) {
                float angle = getNowParams().getAngle() + 90;
                if(isEditTextShow()){
                    editTextBottom .setRotation(angle % 360);
                }
                setRotate(num, angle);
            }
        } else {
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()) {
                    float angle = bean.getAngle() + 90;
                    if(i==num&&isEditTextShow()){
                        editTextBottom.setRotation(angle % 360);
                    }
                    setRotate(i, angle);
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    public void setVerticalFlip() {
        if (!isChoice) {
            if (num != -1) {
                // Toggles the flag between 1 and 0; scale -1 mirrors the view about its pivot, and
                // the flag is stored so the flip survives rebuilding from the bean.
                int n = getNowParams().getVerticalFlip() != 1 ? 1 : 0;
                viewList.get(num).setScaleY(n == 1 ? -1 : 1);
                listViewParams.get(num).setVerticalFlip(n);
            }
        } else {
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()) {
                    int n = bean.getVerticalFlip() == 1 ? 0 : 1;
                    viewList.get(i).setScaleY(n == 1 ? -1 : 1);
                    listViewParams.get(i).setVerticalFlip(n);
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    public void setHorizontalFlip() {
        // Horizontal flip toggles the same way on the x scale.
        if (!isChoice) {
            if (num != -1) {
                int n = getNowParams().getHorizontalFlip() != 1 ? 1 : 0;
                viewList.get(num).setScaleX(n == 1 ? -1 : 1);
                listViewParams.get(num).setHorizontalFlip(n);
            }
        } else {
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()) {
                    int n = bean.getHorizontalFlip() == 1 ? 0 : 1;
                    viewList.get(i).setScaleX(n == 1 ? -1 : 1);
                    listViewParams.get(i).setHorizontalFlip(n);
                }
            }
        }
        onEditRecordListener.onEdit();
    }

    public void setRotate(int n, float angle) {
        if (isViewNull(n)) {
            // Java's % keeps the sign, so -90 stays -90 and 450 becomes 90; the frame rotates too
            // when n is the current element.
            float angles = angle % 360;
            viewList.get(n).setRotation(angles);
            listViewParams.get(n).setAngle(angles);
            if (num==n&&checkView!=null) {
                checkView.setRotation(angles);
            }
            invalidate();
        }
        onEditRecordListener.onEdit();
    }

    public void setSize(int n, float size) {
        // Sizes of 5 or less become 5.
        if (size <= 5) {
            size = 5;
        }
        if (listViewParams.get(n).getViewType() == PrintConstants.TEXTTYPE||listViewParams.get(n).getViewType() == PrintConstants.ARCTEXTTYPE||listViewParams.get(n).getViewType() == PrintConstants.TIMETYPE||listViewParams.get(n).getViewType() == PrintConstants.FIELDTEXTTYPE) {
            if(viewList.size()>n) {
                PrintTextView textView = (PrintTextView) viewList.get(n);
                textView.setTextSize(size);
                listViewParams.get(n).setFontSize(size);
                // Wrap mode 0 squeezes the text onto one line: a fresh paint measures the text at
                // the new size and the horizontal scale becomes view width over text width, e.g.
                // 200 px over 250 px gives 0.8.
                if(listViewParams.get(n).getAutoWrap()==0){
                    Paint paint = new Paint();
                    paint.setTextSize(size);
                    float textWidth = paint.measureText(textView.getText().toString());
                    textView.setTextScaleX(textView.getWidth()/textWidth);
                }
            }
        } else if (listViewParams.get(n).getViewType() == PrintConstants.SHEETTYPE) {
            // Sheets: single mode changes only the selected cell, multi-select changes every
            // chosen cell of sheet n, each with the same one-line squeeze.
            if(!isChoice&&getNowCellView()!=null) {
                PrintTextView textView = getNowCellView();
                textView.setTextSize(size);
                getNowCellParams().setFontSize(size);
                if(getNowCellParams().getAutoWrap()==0){
                    Paint paint = new Paint();
                    paint.setTextSize(size);
                    float textWidth = paint.measureText(textView.getText().toString());
                    textView.setTextScaleX(textView.getWidth()/textWidth);
                }

            } else {
                for (int i = 0; i <  listViewParams.get(n).getCell().size(); i++) {
                    if( ((CellBean) listViewParams.get(n).getCell().get(i)).isChoice()){
                        PrintTextView textView = (PrintTextView) (((SheetView) viewList.get(n)).getCellViews().get(i));
                        textView.setTextSize(size);
                        ((CellBean) listViewParams.get(n).getCell().get(i)).setFontSize(size);
                        if(((CellBean) listViewParams.get(n).getCell().get(i)).getAutoWrap()==0){
                            Paint paint = new Paint();
                            paint.setTextSize(size);
                            float textWidth = paint.measureText(textView.getText().toString());
                            textView.setTextScaleX(textView.getWidth()/textWidth);
                        }
                    }
                }
            }
        }else if (listViewParams.get(n).getViewType() == PrintConstants.QETYPE1||listViewParams.get(n).getViewType() == PrintConstants.FIELDQR1TYPE) {
            // The code types store the size and re-render their bitmap, since the text is drawn
            // into the image.
            listViewParams.get(n).setFontSize(size);
            Bitmap newBitmap = setQRFont(listViewParams.get(n), listViewParams.get(n).getContentText());
            ImageView iv = (ImageView) viewList.get(n);
            iv.setImageBitmap(newBitmap);
        }
        onEditRecordListener.onEdit();
    }

    public void getPrintRelativeLayout() {
        // Drops the selection and clears every element's choice flag; setChoice uses it to return
        // to single mode.
        unNowView();
        for (int i = 0; i < listViewParams.size(); i++) {
            listViewParams.get(i).setChoice(false);
        }
    }

    public void unNowView() {
        // Clears the cell selection, hides the frame, guide lines and toolbar and sets num to -1;
        // the bottom editor is dismissed even when nothing was selected.
        if (isNowView()) {
            if (checkView != null) {
                unNowCell();
                checkView.setVisibility(View.GONE);
                isAuxiliaryLine = false;
                if(editTextTop.isShowing()){
                    editTextTop.dismiss();
                }
                num = -1;
                invalidate();
            }
        }
        if(isEditTextShow()){
            editTextBottom.dismiss();
        }
    }

    public void unNowCell() {
        // For a selected sheet, clears each cell's choice flag and highlight, checking both lists
        // because they can differ in length; cellnum becomes -1 in every case.
        if(isNowView()) {
            if (listViewParams.get(num).getViewType() == PrintConstants.SHEETTYPE) {
                for (int i = 0; i < listViewParams.get(num).getCell().size(); i++) {
                    if(listViewParams.get(num).getCell().size()>i&&((SheetView) viewList.get(num)).getCellViews().size()>i) {
                        ((CellBean) listViewParams.get(num).getCell().get(i)).setChoice(false);
                        ((PrintTextView) ((SheetView) viewList.get(num)).getCellViews().get(i)).setBackground(null);
                    }
                }
            }
        }
        cellnum =-1;
    }

    private void newCheckView() {
        // Inflates the selection frame without attaching it, then adds the inflated root to this
        // layout at the end; checkView is the inner rl_context, hidden until something is
        // selected.
        LayoutInflater inflater = LayoutInflater.from(context);
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.layout_now_check, this, false);
        checkView = rl.findViewById(R.id.rl_context);
        checkView.setVisibility(View.GONE);
        ivDel = rl.findViewById(R.id.iv_del);
        ivWH = rl.findViewById(R.id.iv_wh);
        ivRotate = rl.findViewById(R.id.iv_rotate);

        // The resize handle only raises isOnTouchWH on press and returns false, so the press
        // continues to this layout's OnTouch, which then starts a resize instead of a drag.
        ivWH.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 获取触摸事件类型
                final int action = motionEvent.getAction();
                // 按下动作
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    isOnTouchWH = true;
                }
                return false;
            }
        });

        // The rotate handle adds 90 degrees modulo 360 to the current element.
        ivRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float angle = (getNowParams().getAngle() + 90) % 360;
                if(isEditTextShow()) {
                    editTextBottom.setRotation(angle);
                }
                setRotate(num,angle);
            }
        });
        // The delete handle deletes only the current element, even in multi-select mode.
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                delView();
            }
        });
        addView(rl);
    }

    /**
     * Closes whichever of the two dialogs is open; it tolerates either dialog being null.
     */
    public void dismissEditDialog(){
        if(editTextTop!=null&&editTextTop.isShowing()){
            editTextTop.dismiss();
        }
        if(editTextBottom!=null&&isEditTextShow()){
            editTextBottom.dismiss();
        }
    }

    private void showCheckView() {
        // Matches the frame to the current element's size, position and angle, raises it above the
        // elements and opens the toolbar if needed.
        if (isNowView()) {
            setCheckViewWH();
            setCheckViewXY();
            checkView.setRotation(getNowParams().getAngle());
            checkView.setVisibility(View.VISIBLE);
            checkView.bringToFront();
            if(!editTextTop.isShowing()) {
                editTextTop.show();
            }
        }
    }

    public void showMoveDialog() {
        // Opens the bottom editor in its move mode when an element is selected or multi-select is
        // on, so its arrow buttons feed setALLViewXY.
        if(isNowView()||isChoice){
            if(!isEditTextShow()){
                editTextBottom.show();
            }
            editTextBottom.setDialogMove();
        }
    }

    public boolean showEditDialog() {
        // Returns false only when nothing is selected.
        if (!isNowView())
            return false;
        // 需要弹出编辑框的图层类型

        if (getNowParams().getViewType() == PrintConstants.TIMETYPE
                || getNowParams().getViewType() == PrintConstants.TEXTTYPE
                || getNowParams().getViewType() == PrintConstants.FIELDTEXTTYPE
                || getNowParams().getViewType() == PrintConstants.ARCTEXTTYPE
                || getNowParams().getViewType() == PrintConstants.QETYPE1
                || getNowParams().getViewType() == PrintConstants.FIELDQR1TYPE
                || getNowParams().getViewType() == PrintConstants.QETYPE2
                || getNowParams().getViewType() == PrintConstants.FIELDQR2TYPE
                || getNowParams().getViewType() == PrintConstants.LINETYPE
                || getNowParams().getViewType() == PrintConstants.SHAPETYPE
                || getNowParams().getViewType() == PrintConstants.SHEETTYPE
                || getNowParams().getViewType() == PrintConstants.IMAGETYPE
                || getNowParams().getViewType() == PrintConstants.YUNIMAGETYPE
                || getNowParams().getViewType() == PrintConstants.FIELDIMAGETYPE
                || getNowParams().getViewType() == PrintConstants.LOGOTYPE
        ) {

            // The editor is shown before being filled so setDialog runs on an open dialog.
            if (!isEditTextShow()) {
                editTextBottom.show();
            }
            // 如果是模板单元格，弹出的内容不一样
            if (isSheetCellView(num)) {

                //获取单元格信息
                if (getNowCellView() == null) {
                    return true;
                }

                // A cell is edited through a temporary SHEETCELLTYPE bean built from the cell's
                // text style and data settings plus the sheet's grid and border values, so the
                // editor shows cell fields next to sheet-wide ones.
                CellBean cellBean = getNowCellParams();
                //动态变化的变量
                String contentText = cellBean.getContentText();
                // Sequence cells show the value for the current page, computed from the start
                // value advanced by printPage times stepVolume.
                if (cellBean.getDataType() == 1) {
                    contentText = DensityUtil.getNumbersStepVolume(cellBean.getContentText(), cellBean.getContentStart(),
                            printPage * cellBean.getStepVolume());
                }

                editTextBottom.setDialog(
                        new ViewParmasBean
                                .Builder()
                                .viewType(PrintConstants.SHEETCELLTYPE)
                                .viewTag(getTag())
                                .contentText(contentText)
                                .width(15 / scale)
                                .height(-2)
                                .x(1 / scale)
                                .y(1 / scale)
                                .angle(getNowParams().getAngle())
                                .dataType(cellBean.getDataType())
                                .stepVolume(cellBean.getStepVolume())
                                .dataColId(cellBean.getDataColId())
                                .dataColName(cellBean.getDataColName())
                                .dataColHead(cellBean.getDataColHead())
                                .wordBlank(0)
                                .lineBlank(0)
                                .alignment(cellBean.getAlignment())
                                .vertAlignment(cellBean.resolvedVertAlignment())
                                .fontFileName(cellBean.getFontFileName())
                                .fontName(cellBean.getFontName())
                                .fontSize(cellBean.getFontSize())
                                .isBold(cellBean.isBold())
                                .isItalic(cellBean.isItasic())
                                .isUnderLine(cellBean.isUnderline())
                                .isDeleteline(cellBean.isDeleteline())
                                .fieldId(cellBean.getFieldId())
                                .fieldName(cellBean.getFieldName())
                                .fieldHead(cellBean.getFieldHead())
                                .dataPrefix(cellBean.getDataPrefix())
                                .dataSuffix(cellBean.getDataSuffix())
                                .col(getNowParams().getCol())
                                .row(getNowParams().getRow())
                                .borderWidth(getNowParams().getBorderWidth())
                                .rowHeight(getNowParams().getRowHeight())
                                .colWidth(getNowParams().getColWidth())
                                .autoWrap(cellBean.getAutoWrap())
                                .build(),
                        scale
                );
            } else {
                editTextBottom.setDialog(getNowParams(), scale);
                // Sequence elements show the page-shifted value in place of the stored content.
                if (getNowParams().getDataType() == 1) {
                    editTextBottom.setEtContext(DensityUtil.getNumbersStepVolume(getNowParams().getContentText(), getNowParams().getContentStart(),
                            printPage * getNowParams().getStepVolume()));
                }
            }

        } else {
            // Types without an editor close it instead.
            if (isEditTextShow()) {
                editTextBottom.dismiss();
            }
        }
        return true;
    }

    public void editField(int fieldId,boolean isclick) {
        // After the base class rebinds the field, the editor text is refreshed from
        // getFieldContext for the element and cell.
        super.editField(fieldId);
        if (isEditTextShow()) {
            editTextBottom.setEtContext(getFieldContext(getNowParams(),cellnum));
        }
    }

    public void removeEditRecordListener() {
        // Ends the background recording loop after its current tick; there is no call here that
        // restarts it.
        isRecord = false;
    }

    public void selCheckView(MotionEvent event) {
        // Hit-tests the touch against each element's rotated bounds from the last element down, so
        // the topmost wins. The bounds are axis-aligned, so a rotated element is hit anywhere in
        // its enclosing rectangle.
        int selNum = -1;
        Log.i("qsb","test111111111111111111111111");
        // 选择图层
        for (int i = listViewParams.size() - 1; i >= 0; i--) {

            ViewParmasBean bean = listViewParams.get(i);
            float[] floats = getViewRange(
                    bean.getX(),
                    bean.getY(),
                    bean.getWidth(),
                    bean.getHeight(),
                    bean.getX() + bean.getPivotX(),
                    bean.getY() + bean.getPivotY(),
                    bean.getAngle()
            );
            Rect rect = new Rect(
                    (int) floats[2],
                    (int) floats[0],
                    (int) floats[3],
                    (int) floats[1]
            );
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                selNum = i;
                break;


            }
        }
        Log.i("qsb","num="+num);
        // 选择图层 图层被选中
        if (selNum != -1) {
            num = selNum;
            // Selecting a sheet clears a previous cell highlight in single mode and starts the
            // long-press timer, so holding still for about 600 ms selects the cell under the
            // finger.
            if (listViewParams.get(num).getViewType() == PrintConstants.SHEETTYPE) {
                if(!isChoice){
                    if (getNowCellView() != null) {
                        getNowCellView().setBackground(null);
                    }
                    cellnum=-1;
                }
                onLongClickTime = 0;
                startX = event.getX();
                startY = event.getY();
            }
            // Grab offsets from the element origin, used by OnTouch ACTION_MOVE to keep the
            // element under the finger.
            mTv_width = event.getX() - getNowView().getX();
            mTv_height = event.getY() - getNowView().getY();
            showCheckView();
            isAuxiliaryLine = true;
            long now = System.currentTimeMillis();
            // With editType 0, a second press within 500 ms opens the editor; a single press only
            // refreshes it when it is already open.
            if (editType == 0) {
                if ((now - lastClickTime) < 500) {
                    showEditDialog();
                } else {
                    if (isEditTextShow()) {
                        showEditDialog();
                    }
                }
            }
            lastClickTime = now;

        } else {
            // A touch outside every element clears the selection.
            unNowView();
        }
    }

    /**
     * 自动贴边
     *
     * @param mX
     * @param mY
     */
    public void onAuxiliaryXY(float mX, float mY) {

        // 当前选中的图层
        ViewParmasBean  nowParams= getNowParams();

        // 当前选中图层的 参考点
        float nowPointX = mX + nowParams.getPivotX();
        // Snaps the proposed position (mX, mY) to nearby guide lines, judging with the element's
        // rotated bounds at that position.
        float nowPointY = mY + nowParams.getPivotY();
        // 当前选中图层的 范围
        float[] nowViewRange = getViewRange(mX, mY, nowParams.getWidth(), nowParams.getHeight(), nowPointX, nowPointY, nowParams.getAngle());

        // 匹配是否有对应的辅助线，自动匹配
        boolean aX = true;
        boolean aY = true;
        // x snaps to the first match among the print area's left edge, right edge and centre line,
        // then the left-to-right and right-to-left edge pairs, within isSimilarityLine's tolerance
        // of 10. E.g. a left bound at 103 with printX 100 shifts mX by -3.
        if (isSimilarityLine(nowViewRange[2], printX)) {
            aX = false;
            mX += printX - nowViewRange[2];
        } else if (isSimilarityLine(nowViewRange[3], printX + printW)) {
            aX = false;
            mX += (printX + printW) - nowViewRange[3];
        } else if (isSimilarityLine((nowViewRange[2]+nowViewRange[3])/2, (printX + printW/2))) {
            aX = false;
            mX += ((printX + printW/2)) - ((nowViewRange[2]+nowViewRange[3])/2);
        }else if (isSimilarityLine(nowViewRange[2], printX + printW)) {
            aX = false;
            mX += (printX + printW) - nowViewRange[2];
        } else if (isSimilarityLine(nowViewRange[3], printX)) {
            aX = false;
            mX += (printX) - nowViewRange[3];
        }

        // y snaps the same way against the print area's top, bottom, centre line and opposite
        // edges.
        if (isSimilarityLine(nowViewRange[0], printY)) {
            aY = false;
            mY += printY - nowViewRange[0];
        } else if (isSimilarityLine(nowViewRange[1], printY + printH)) {
            aY = false;
            mY += (printY + printH) - nowViewRange[1];
        }else if (isSimilarityLine((nowViewRange[0]+nowViewRange[1])/2, (printY + printH/2))) {
            aY = false;
            mY += ((printY + printH/2)) - ((nowViewRange[0]+nowViewRange[1])/2);
        }else if (isSimilarityLine(nowViewRange[0], printY + printH)) {
            aY = false;
            mY += (printY + printH) - nowViewRange[0];
        } else if (isSimilarityLine(nowViewRange[1], printY)) {
            aY = false;
            mY += (printY) - nowViewRange[1];
        }

        // Other elements are tried next in list order; each axis snaps at most once, the loop
        // stops once both axes have snapped, and the current element is skipped.
        for (int i = 0; i < listViewParams.size(); i++) {
            ViewParmasBean bean = listViewParams.get(i);

            float[] viewRange = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(), bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
            if (!aX && !aY) {
                break;
            }
            if (i == num) {
                continue;
            }
            if (aX) {
                /// 左对齐
                if (isSimilarityLine(nowViewRange[2], viewRange[2])) {
                    aX = false;
                    mX += viewRange[2] - nowViewRange[2];
                } else if (isSimilarityLine(nowViewRange[3], viewRange[3])) {
                    aX = false;
                    mX += viewRange[3] - nowViewRange[3];
                } else if (isSimilarityLine((nowViewRange[2]+nowViewRange[3])/2, (viewRange[2]+viewRange[3])/2)) {
                    aX = false;
                    mX += (viewRange[2]+viewRange[3])/2 - ((nowViewRange[2]+nowViewRange[3])/2);
                }else if (isSimilarityLine(nowViewRange[2], viewRange[3])) {
                    aX = false;
                    mX += (viewRange[3]) - nowViewRange[2];
                }else if (isSimilarityLine(nowViewRange[3], viewRange[2])) {
                    aX = false;
                    mX += (viewRange[2]) - nowViewRange[3];
                }
            }

            if (aY) {
                if (isSimilarityLine(nowViewRange[0], viewRange[0])) {
                    aY = false;
                    mY += viewRange[0] - nowViewRange[0];
                } else if (isSimilarityLine(nowViewRange[1], viewRange[1])) {
                    aY = false;
                    mY += viewRange[1] - nowViewRange[1];
                }else if (isSimilarityLine((nowViewRange[0]+nowViewRange[1])/2, (viewRange[0]+viewRange[1])/2)) {
                    aY = false;
                    mY += (viewRange[0]+viewRange[1])/2 - ((nowViewRange[0]+nowViewRange[1])/2);
                } else if (isSimilarityLine(nowViewRange[0], viewRange[1])) {
                    aY = false;
                    mY += (viewRange[1]) - nowViewRange[0];
                } else if (isSimilarityLine(nowViewRange[1], viewRange[0])) {
                    aY = false;
                    mY += (viewRange[0]) - nowViewRange[1];
                }
            }
        }
        // setViewXY repaints, so drawAuxiliaryLine can highlight the edges that now match exactly.
        setViewXY(num, mX, mY);
    }

    public void onLongClickCell() {
        // Stops the timer so the background loop does not fire again for the same press.
        onLongClickTime = -1;
        // Multi-select toggles the pressed cell's choice flag and highlight; single mode moves the
        // highlight from the old cell to the pressed one. Both then open the editor for that cell.
        if (isChoice) {
            cellnum = checkcellnum;
            if (getNowCellParams().isChoice()) {
                getNowCellParams().setChoice(false);
                getNowCellView().setBackground(null);
            } else {
                getNowCellParams().setChoice(true);
                getNowCellView().setBackgroundColor(context.getResources().getColor(R.color.color8));
            }
        } else {
            if (getNowCellView() != null) {
                getNowCellView().setBackground(null);
            }
            cellnum = checkcellnum;
            if (getNowCellView() != null) {
                getNowCellView().setBackgroundColor(context.getResources().getColor(R.color.color8));
            }
        }
        showEditDialog();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Outlines and guides are painted before super.onDraw, and View.draw renders the children
        // afterwards in dispatchDraw, so these lines sit beneath the elements.
        drawChoice(canvas);

        drawAuxiliaryLine(canvas);

        super.onDraw(canvas);
    }

    public void drawChoice(Canvas canvas) {
        // Each chosen element gets a 4 dip outline rotated by its angle about the centre of its
        // box.
        if (isChoice) {
            Paint paint = new Paint();
            // 设置抗锯齿
            paint.setAntiAlias(true);
            // 绘制颜色
            paint.setColor(Color.parseColor("#DF978B"));
            // 绘制描边
            paint.setStyle(Paint.Style.STROKE);
            // 设置描边宽度
            paint.setStrokeWidth(MyUtil.dip2px(context,4));
            listViewParams
                    .stream()
                    .filter(bean -> bean.isChoice())
                    .collect(Collectors.toList())
                    .forEach(bean -> {
                        canvas.save();
                        canvas.translate(bean.getWidth() / 2 + bean.getX(), bean.getHeight() / 2 + bean.getY());
                        canvas.rotate(bean.getAngle());
                        canvas.drawRect(
                                bean.getWidth() / -2,
                                bean.getHeight() / -2,
                                bean.getWidth() / 2,
                                bean.getHeight() / 2,
                                paint);
                        canvas.restore();
                    });
        }
    }

    /**
     * Dashed lines, 5 dip on and 5 dip off, run across the whole layout along the current
     * element's bounds, or along the union of chosen elements in multi-select mode.
     */
    public void drawAuxiliaryLine(Canvas canvas) {
        // 画辅助线
        if (isAuxiliaryLine) {
            Paint paint = new Paint();
            // 设置抗锯齿
            paint.setAntiAlias(true);
            // 绘制颜色
            paint.setColor(Color.parseColor("#808080"));
            // 绘制描边
            paint.setStyle(Paint.Style.STROKE);
            // 设置描边宽度
            paint.setStrokeWidth(MyUtil.dip2px(context,1));
            float mLineWidth = MyUtil.dip2px(context,5);
            float mLineHeight = MyUtil.dip2px(context,5);
            paint.setPathEffect(new DashPathEffect(new float[]{mLineWidth, mLineHeight}, 0));
            // 选择图层后 显示辅助线
            if (!isChoice) {
                // 获取 选中图层
                ViewParmasBean nowParams = getNowParams();
                // The current element's four bounds are extended across the full width and height
                // of the layout.
                if (nowParams != null) {
                    // 在选中图层上方开始绘制辅助线

                    // 获取当前选中图层的范围
                    float[] viewRange = getViewRange(
                            nowParams.getX(),
                            nowParams.getY(),
                            nowParams.getWidth(),
                            nowParams.getHeight(),
                            nowParams.getX() + nowParams.getPivotX(),
                            nowParams.getY() + nowParams.getPivotY(),
                            nowParams.getAngle()
                    );

                    // 上边
                    canvas.drawLine(0, viewRange[0], getWidth(), viewRange[0], paint);
                    // 下边
                    canvas.drawLine(0, viewRange[1], getWidth(), viewRange[1], paint);
                    // 左边
                    canvas.drawLine(viewRange[2], 0, viewRange[2], getHeight(), paint);
                    // 右边
                    canvas.drawLine(viewRange[3], 0, viewRange[3], getHeight(), paint);

                    // 画辅助线
                    Paint paint1 = new Paint();
                    paint1.setAntiAlias(true);
                    paint1.setStyle(Paint.Style.STROKE);
                    paint1.setStrokeWidth(MyUtil.dip2px(context,2));
                    paint1.setColor(Color.parseColor("#999900"));


                    // Solid highlights appear only on exact equality, which onAuxiliaryXY produces
                    // by snapping; an element that is merely near a line gets no highlight.
                    if (viewRange[2] == printX || viewRange[3] == printX) {
                        // 左
                        canvas.drawLine(printX, printY, printX, printY + printH, paint1);
                    }
                    if (viewRange[2] == printX + printW || viewRange[3] == printX + printW) {
                        // 右
                        canvas.drawLine(printX + printW, printY, printX + printW, printY + printH, paint1);
                    }
                    if ((viewRange[3] + viewRange[2]) / 2 == printX + (printW / 2)) {
                        // 中线
                        canvas.drawLine(printX + (printW / 2), printY, printX + (printW / 2), printY + printH, paint1);
                    }

                    if (viewRange[0] == printY || viewRange[1] == printY) {
                        // 上
                        canvas.drawLine(printX, printY, printX + printW, printY, paint1);
                    }
                    if (viewRange[0] == printY + printH || viewRange[1] == printY + printH) {
                        // 下
                        canvas.drawLine(printX, printY + printH, printX + printW, printY + printH, paint1);
                    }
                    if ((viewRange[0] + viewRange[1]) / 2 == printY + (printH / 2)) {
                        // 中线
                        canvas.drawLine(printX, printY + (printH / 2), printX + printW, printY + (printH / 2), paint1);
                    }

                    // 和其它选中图层 辅助线
                    paint1.setColor(Color.parseColor("#336699"));
                    // For another element with a matching edge or centre, the highlight spans from
                    // the higher top to the lower bottom of the pair, or from the leftmost left to
                    // the rightmost right for horizontal lines.
                    for (int i = 0; i < listViewParams.size(); i++) {
                        if (i == num) {
                            continue;
                        }
                        ViewParmasBean bean = listViewParams.get(i);
                        float[] viewRange1 = getViewRange(
                                bean.getX(),
                                bean.getY(),
                                bean.getWidth(),
                                bean.getHeight(),
                                bean.getX() + bean.getPivotX(),
                                bean.getY() + bean.getPivotY(),
                                bean.getAngle()
                        );


                        // 左
                        if (viewRange[2] == viewRange1[2] || viewRange[3] == viewRange1[2]) {
                            // 左线
                            canvas.drawLine(viewRange1[2],
                                    viewRange[0] < viewRange1[0] ? viewRange[0] : viewRange1[0],
                                    viewRange1[2],
                                    viewRange[1] < viewRange1[1] ? viewRange1[1] : viewRange[1],
                                    paint1);
                        }
                        if (viewRange[2] == viewRange1[3] || viewRange[3] == viewRange1[3]) {
                            // 右线
                            canvas.drawLine(viewRange1[3],
                                    viewRange[0] < viewRange1[0] ? viewRange[0] : viewRange1[0],
                                    viewRange1[3],
                                    viewRange[1] < viewRange1[1] ? viewRange1[1] : viewRange[1],
                                    paint1);
                        }
                        if ((viewRange[2] + viewRange[3]) / 2 == (viewRange1[2] + viewRange1[3]) / 2) {
                            // 中线
                            canvas.drawLine((viewRange1[2] + viewRange1[3]) / 2,
                                    viewRange[0] < viewRange1[0] ? viewRange[0] : viewRange1[0],
                                    (viewRange1[2] + viewRange1[3]) / 2,
                                    viewRange[1] < viewRange1[1] ? viewRange1[1] : viewRange[1],
                                    paint1);
                        }


                        // 上辅助线
                        if (viewRange[0] == viewRange1[0] || viewRange[1] == viewRange1[0]) {
                            // 上
                            canvas.drawLine(
                                    viewRange[2] < viewRange1[2] ? viewRange[2] : viewRange1[2],
                                    viewRange1[0],
                                    viewRange[3] < viewRange1[3] ? viewRange1[3] : viewRange[3],
                                    viewRange1[0],
                                    paint1);
                        }
                        if (viewRange[0] == viewRange1[1] || viewRange[1] == viewRange1[1]) {
                            // 下
                            canvas.drawLine(
                                    viewRange[2] < viewRange1[2] ? viewRange[2] : viewRange1[2],
                                    viewRange1[1],
                                    viewRange[3] < viewRange1[3] ? viewRange1[3] : viewRange[3],
                                    viewRange1[1],
                                    paint1);
                        }
                        if ((viewRange[0] + viewRange[1]) / 2 == (viewRange1[0] + viewRange1[1]) / 2) {
                            // 中间
                            canvas.drawLine(
                                    viewRange[2] < viewRange1[2] ? viewRange[2] : viewRange1[2],
                                    (viewRange1[0] + viewRange1[1]) / 2,
                                    viewRange[3] < viewRange1[3] ? viewRange1[3] : viewRange[3],
                                    (viewRange1[0] + viewRange1[1]) / 2, paint1);
                        }

                    }
                }

            } else {
                // Multi-select draws only the dashed union box of the chosen elements, without
                // highlights.
                List<float[]> viewRanges = new ArrayList<>();
                for (int i = 0; i < listViewParams.size(); i++) {

                    if (listViewParams.get(i).isChoice()) {
                        ViewParmasBean bean = listViewParams.get(i);
                        float[] viewRange = getViewRange(
                                bean.getX(),
                                bean.getY(),
                                bean.getWidth(),
                                bean.getHeight(),
                                bean.getX() + bean.getPivotX(),
                                bean.getY() + bean.getPivotY(),
                                bean.getAngle()
                        );
                        viewRanges.add(viewRange);
                    }

                }
                // With no chosen element nothing is drawn, so getAsDouble is never called on an
                // empty stream.
                if (viewRanges.size() > 0) {
                    float mTop = (float) viewRanges
                            .stream()
                            .mapToDouble(item -> item[0])
                            .min()
                            .getAsDouble();
                    float mBottom = (float) viewRanges
                            .stream()
                            .mapToDouble(item -> item[1])
                            .max()
                            .getAsDouble();
                    float mLeft = (float)viewRanges
                            .stream()
                            .mapToDouble(item -> item[2])
                            .min()
                            .getAsDouble();
                    float mRight = (float)viewRanges
                            .stream()
                            .mapToDouble(item -> item[3])
                            .max()
                            .getAsDouble();


                    // 上边
                    canvas.drawLine(0, mTop, getWidth(), mTop, paint);
                    // 下边
                    canvas.drawLine(0, mBottom, getWidth(), mBottom, paint);
                    // 左边
                    canvas.drawLine(mLeft, 0, mLeft, getHeight(), paint);
                    // 右边
                    canvas.drawLine(mRight, 0, mRight, getHeight(), paint);



                }

            }
        }
    }

    public void newView(int viewType) {
        // newViewNum cycles through 0 to 5, offsetting each new element by that many 1/scale units
        // from the print origin so repeated adds do not stack exactly.
        if (newViewNum > 5) {
            newViewNum = 0;
        }
        if (viewType == PrintConstants.TEXTTYPE) {  //文本
            addTextView(new ViewParmasBean.Builder()
                    .viewType(viewType)
                    .viewTag(getTag())
                    .contentText("")
                    .width(20f / scale)
                    .height(5f / scale)
                    .x(printX + newViewNum / scale)
                    .y(printY + newViewNum / scale)
                    .fontSize(3f / scale)
                    .build());
        } else if (viewType == PrintConstants.ARCTEXTTYPE) {
            addArcTextView(new ViewParmasBean.Builder()
                    .viewType(viewType)
                    .viewTag(getTag())
                    .contentText("")
                    .width(20f / scale)
                    .height(20f / scale)
                    .x(printX + newViewNum / scale)
                    .y(printY + newViewNum / scale)
                    .fontSize(3f / scale)
                    .borderWidth(10f)
                    .build());
        } else if (viewType == PrintConstants.SEQUENCETYPE) {
            // A sequence is created as a text element with dataType 1, start and content "001" and
            // step 1; the content handlers shift it per page.
            addTextView(new ViewParmasBean.Builder()
                    .viewType(PrintConstants.TEXTTYPE)
                    .viewTag(getTag())
                    .contentStart("001")
                    .contentText("001")
                    .width(15f / scale)
                    .height(5f / scale)
                    .x(printX + newViewNum / scale)
                    .y(printY + newViewNum / scale)
                    .dataType(1)
                    .stepVolume(1)
                    .lineBlank(1f / scale)
                    .fontSize(3f / scale)
                    .build());
        } else if (viewType == PrintConstants.TIMETYPE) {  //时间
            addTime(new ViewParmasBean.Builder()
                    .viewType(viewType)
                    .viewTag(getTag())
                    .contentText("")
                    .width(36f / scale)
                    .height(5f / scale)
                    .x(printX + newViewNum / scale)
                    .y(printY + newViewNum / scale)
                    .fontSize(3f / scale)
                    .dateFormat("yyyy-MM-dd")
                    .timeFormat("HH:mm:ss")
                    .build());
        } else if (viewType == PrintConstants.QETYPE1) { //QR码(编码1）
            addQR1View(new ViewParmasBean.Builder()
                    .viewType(viewType)
                    .viewTag(getTag())
                    .contentText("")
                    .width(10f / scale)
                    .height(5f / scale)
                    .x(printX + newViewNum / scale)
                    .y(printY + newViewNum / scale)
                    .stepVolume(1)
                    .textLocation(2)
                    .build());
        } else if (viewType == PrintConstants.QETYPE2) { //QR码编码（编码2）
            addQR2View(new ViewParmasBean.Builder()
                    .viewType(viewType)
                    .viewTag(getTag())
                    .contentText("")
                    .width(10f / scale)
                    .height(10f / scale)
                    .x(printX + newViewNum / scale)
                    .y(printY + newViewNum / scale)
                    .isDeleteline(true)
                    .build());
        }else if (viewType ==PrintConstants.LINETYPE){
            // A line starts at width 10/scale and at the minimum height setViewWH allows for lines
            // plus 0.9/scale, with no fill.
            addLineView(new ViewParmasBean.Builder().viewType(viewType).viewTag(getTag())
                    .width(10f / scale)
                    .height(1f / scale + dip2px * 10)
                    .x(printX + newViewNum / scale).y(printY + newViewNum / scale).stype(0).borderWidth(0f)
                    .interval(0.5f / scale).isFill(false).build());
        }else if (viewType ==PrintConstants.SHAPETYPE){
            addShapeView(new ViewParmasBean.Builder().viewType(viewType).viewTag(getTag())
                    .width(10f / scale)
                    .height(10f / scale)
                    .x(printX + newViewNum / scale).y(printY + newViewNum / scale)
                    .stype(0)//方形的类型
                    .borderWidth(0.5f / scale)//线框粗细
                    .interval(0).isFill(false)
                    .build(),true);
        }
        else if (viewType ==PrintConstants.SHEETTYPE){
            addSheetView(new ViewParmasBean.Builder().viewType(viewType).viewTag(getTag())
                    .width(20f / scale)
                    .height(10f / scale)
                    .x(printX + newViewNum / scale).y(printY + newViewNum / scale)
                    .col(2)//列
                    .row(2)//行
                    .borderWidth(0.3f / scale)
                    .build(),true);
        }
        // Shapes select index 0 instead of the last element.
        setCheckLastView(viewType==PrintConstants.SHAPETYPE?false:true);
        newViewNum++;
        onEditRecordListener.onEdit();
    }

    public void setFontList(List<FontTypeBean> fontList) {
        // A null list is ignored so the editor keeps its current fonts.
        if (fontList == null) return;
        this.fontList = fontList;
        if (editTextBottom != null) {
            editTextBottom.setFontList(fontList);
        }
    }

    public List<FontTypeBean> getFontList() {
        return this.fontList;
    }

    public void refreshFont() {
        // Reloads every typeface from the stored file names, for text elements and for each sheet
        // cell.
        for (int i = 0; i < viewList.size(); i++) {
            int viewType = listViewParams.get(i).getViewType();
            if (viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.ARCTEXTTYPE || viewType == PrintConstants.TIMETYPE || viewType == PrintConstants.FIELDTEXTTYPE) {
                Typeface typeface = getTypeface(listViewParams.get(i).getFontFileName());
                ((TextView) viewList.get(i)).setTypeface(typeface);
            } else if (viewType == PrintConstants.SHEETTYPE) {
                for (int j = 0; j < listViewParams.get(i).getCell().size(); j++) {
                    Typeface typeface = getTypeface(((CellBean) listViewParams.get(i).getCell().get(j)).getFontFileName());
                    ((PrintTextView)((SheetView) viewList.get(i)).getCellViews().get(j)).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * Installed on element views. Android offers a press to overlapping children top first while
     * they return false, so the first element listener of a gesture resets num to -1 and later
     * calls keep only a higher index (num < checka), which selects the topmost element. Returning
     * false also lets the gesture reach this layout's OnTouch.
     */
    public class ViewOnTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isOnTouchWH) return false;
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            /**按下toch监听*/
            switch (action) {
                case MotionEvent.ACTION_DOWN: //第一个点按下
                    if (!isOnTouchView) {
                        isOnTouchView = true;
                        num = -1;
                    }
                    int checka = -1;
                    for (int i = 0; i < listViewParams.size(); i++) {
                        // Elements are matched by the long tag stored on the view under
                        // tag_view_key.
                        if (listViewParams.get(i).getViewTag() == (long) v.getTag(R.id.tag_view_key)) {
                            checka = i;
                            break;
                        }
                    }
                    if (checka != -1) {
                        if (num < checka) {
                            num = checka;
                            showCheckView();
                            isAuxiliaryLine = true;
                            long mold = System.currentTimeMillis();
                            if (editType == 0) {
                                if (mold - lastClickTime < 500) {  //双击编辑属性
                                    showEditDialog();
                                } else {
                                    if (isEditTextShow()) {
                                        showEditDialog();
                                    }
                                }
                            }
                            lastClickTime = mold;
                        }
                    } else {
                        // A tag that matches no bean clears the selection.
                        unNowView();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: //某个点移动

                    break;
                case MotionEvent.ACTION_UP: //全部松开

                    break;

                case MotionEvent.ACTION_POINTER_DOWN: //出现第二个点

                    break;
                case MotionEvent.ACTION_POINTER_UP: //某个点松开

                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Same selection scheme for sheet cells, plus the pressed cell index from tag_cell_key in
     * checkcellnum and the start of the long-press timer.
     */
    public class CellOnTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (isOnTouchWH) return false;
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            /**按下toch监听*/
            switch (action) {
                case MotionEvent.ACTION_DOWN: //第一个点按下
                    if (!isOnTouchView) {
                        isOnTouchView = true;
                        onLongClickTime = 0;
                        startX = event.getX();
                        startY = event.getY();
                        num = -1;
                    }
                    int checkSum = -1;
                    for (int i = 0; i < listViewParams.size(); i++) {
                        if (listViewParams.get(i).getViewTag() == (long) v.getTag(R.id.tag_view_key)) {
                            checkSum = i;
                            break;
                        }
                    }

                    checkcellnum = (int) v.getTag(R.id.tag_cell_key);

                    if (checkSum != -1) {
                        if (num < checkSum) {
                            num = checkSum;

                            showCheckView();
                            isAuxiliaryLine = true;
                            long mold = System.currentTimeMillis();
                            if (editType == 0) {
                                if (mold - lastClickTime < 500) {  //双击编辑属性
                                    // A double press clears cellnum so the editor opens for the
                                    // whole sheet rather than one cell.
                                    cellnum=-1;
                                    showEditDialog();
                                } else {
                                    if (isEditTextShow()) {
                                        showEditDialog();
                                    }
                                }
                            }
                            lastClickTime = mold;
                            invalidate();
                        }
                    } else {
                        unNowView();
                    }
                    break;
                case MotionEvent.ACTION_MOVE: //某个点移动

                    break;
                case MotionEvent.ACTION_UP: //全部松开

                    break;
                case MotionEvent.ACTION_POINTER_DOWN: //出现第二个点

                    break;
                case MotionEvent.ACTION_POINTER_UP: //某个点松开

                    break;
                default:
                    break;
            }
            return false;
        }
    }

    /**
     * Layout-level listener: ends gestures on ACTION_UP, prepares a drag or resize on ACTION_DOWN
     * and applies it on ACTION_MOVE.
     */
    public class OnTouch implements View.OnTouchListener {



        @Override
        public boolean onTouch(View v, MotionEvent event) {
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            /**按下toch监听*/
            switch (action) {
                case MotionEvent.ACTION_UP: //全部松开
                    // The lift cancels the long press and clears the handle, element and
                    // guide-line flags of this gesture.
                    if (num != -1) {
                        onLongClickTime = -1;//取消长按事件
                        isOnTouchWH = false;
                        isOnTouchView = false;
                        isAuxiliaryLine = false;

                        long temp = System.currentTimeMillis();
                        // Multi-select marks the current element on release; an already marked
                        // element is unmarked only when lastClickTime, which the element listeners
                        // set on press, is under 500 ms old.
                        if (isChoice) {
                            if (!getNowParams().isChoice()) {//选中
                                getNowParams().setChoice(true);
                            } else {
                                if (temp - lastClickTime < 500) {  //双击取消选中
                                    getNowParams().setChoice(false);
                                }
                            }
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP: //某个点松开

                    break;
                case MotionEvent.ACTION_DOWN: //第一个点按下
                    // A press that hit neither the handle nor an element clears the selection and
                    // returns false, so no further events of this gesture arrive.
                    if (!isOnTouchWH && !isOnTouchView) {
                        unNowView();
                        return false;
                    }
                    if (isNowView()) {
                        if (isOnTouchWH) {
                            // The touch is rotated into the frame's unrotated coordinates around
                            // its pivot, and its offset from the frame's bottom-right corner is
                            // kept, so the resize starts from the current size.
                            float[] xy =
                                    getRotationCoordinates(event.getX(), event.getY(),
                                            checkView.getX() + checkView.getPivotX(),
                                            checkView.getY() + checkView.getPivotY(),
                                            checkView.getRotation());
                            mW_width = xy[0] - checkView.getX() - checkView.getWidth();
                            mH_height = xy[1] - checkView.getY() - checkView.getHeight();
                        } else {
                            //点击处x的位置
                            mTv_width = event.getX() - getNowView().getX();
                            //点击处y的位置
                            mTv_height = event.getY() - getNowView().getY();
                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE: //移动
                    if (num == -1) break;
                    if (isOnTouchWH) { //设置当前view的宽高
                        float[] xy =
                                getRotationCoordinates(event.getX(), event.getY(),
                                        checkView.getX() + checkView.getPivotX(),
                                        checkView.getY() + checkView.getPivotY(),
                                        checkView.getRotation());

                        // New size is the rotated finger position minus the grab offset, the frame
                        // origin and the handle margin checkViewWH * dip2px. E.g. x 500, offset 5,
                        // frame x 100 and dip2px 3 give 500 - 5 - 100 - 90 = 305.
                        int imageWidth = (int) (xy[0] - mW_width - checkView.getX() - checkViewWH * dip2px);
                        int imageHeight = (int) (xy[1] - mH_height - checkView.getY() - checkViewWH * dip2px);

                        setViewWH(num, imageWidth, imageHeight);
                        if (isEditTextShow()) {
                            editTextBottom.setLineWidth(getNowParams().getHeight());
                            editTextBottom.setWidth(getNowParams().getWidth());
                            editTextBottom.setHeight(getNowParams().getHeight());
                        }
                    } else {
                        // A locked element does not move; the toast shows at most once every 3 s.
                        if (getNowParams().isLock()) {
                            long t = System.currentTimeMillis();
                            if (t - lastMoveTime > 3000) {
                                Toast.makeText(context, getContext().getString(R.string.object_has_been_locked), Toast.LENGTH_SHORT).show();
                                lastMoveTime = t;
                            }
                            break;
                        } else {
                            // Step since the last move: finger minus grab offset gives the wanted
                            // origin, and subtracting the stored origin gives the delta; a step
                            // longer than 20 px cancels the long press.
                            float disX = event.getX() - mTv_width - getNowParams().getX();
                            float disY = event.getY() - mTv_height - getNowParams().getY();

                            if (Math.sqrt(disX * disX + disY * disY) > 20) {
                                onLongClickTime = -1;
                            }
                            // Multi-select moves every unlocked chosen element plus the current
                            // one by the same delta, without snapping.
                            if (isChoice) {
                                for (int i = 0; i < listViewParams.size(); i++) {
                                    ViewParmasBean params = listViewParams.get(i);
                                    if (!params.isLock() && (params.isChoice() || i == num)) {
                                        setViewXY(i, params.getX() + disX, params.getY() + disY);
                                    }
                                }
                            } else {
                                // Single mode snaps the new position to guide lines through
                                // onAuxiliaryXY.
                                onAuxiliaryXY(getNowParams().getX() + disX, getNowParams().getY() + disY);
                            }
                        }


                    }

                    break;
                default:
                    break;
            }
            return true;

            //如果返回false，表示这个View不消费事件，那么此事件序列只能"一赔到底"，后续不会再收到Down之后的事件。
        }
    }

    /**
     * True when x lies strictly within 10 units of y, e.g. 109.9 against 100 but not 110.
     */
    public boolean isSimilarityLine(float x, float y) {
        if (y + 10 > x && x > y - 10) {
            return true;
        }
        return false;
    }
}
