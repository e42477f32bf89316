package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;
import com.solnevo.print.R;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {

    private Context context;

    /*是否多选*/
    private boolean isChoice = false;

    /*后台记录循环是否运行*/
    private boolean isRecord = true;
    private int recordNum = -1;
    private int withdrawNum = -1; //撤销规则
    private int editPrintNum = 30;
    private boolean isEditPrint = false;

    /*存储样式记录*/
    private ArrayList<ArrayList<ViewParmasBean>> styleRecord;
    private int nowRecord = 0;
    private int onLongClickTime = -1;

    private EditTextBottomDialogCompose editTextBottom;

    /**
     * Types 111, 123 and 118 are text views. For 117 (table), only the focused cell is changed
     * when not in multi-select; otherwise every chosen cell is.
     */
    public void setAutoWrap(int position, int autoWrap) {
        int viewType = listViewParams.get(position).getViewType();
        // 文本类控件
        if (viewType == 111
                || viewType == 123
                || viewType == 118) {
            PrintTextView textView = (PrintTextView) viewList.get(position);
            listViewParams.get(position).setAutoWrap(autoWrap);
            textView.setAutoWrap(autoWrap);
        } else if (viewType == 117) { // 表格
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
        // Called on every path, including types that change nothing.
        onEditRecordListener.onEdit();
    }


    /**
     * Alignment codes are 0 left, 1 center and 2 right. A text view given any other value stores
     * it but keeps its old gravity.
     */
    public void setAlignmen(int position, int alignment) {
        int viewType = listViewParams.get(position).getViewType();
        // 文本类控件
        if (viewType == 111
                || viewType == 123
                || viewType == 118) {
            listViewParams.get(position).setAlignment(alignment);
            if (alignment == 0) {
                ((PrintTextView) viewList.get(position)).setTextGravity(Gravity.LEFT);
            } else if (alignment == 1) {
                ((PrintTextView) viewList.get(position)).setTextGravity(Gravity.CENTER);
            } else if (alignment == 2) {
                ((PrintTextView) viewList.get(position)).setTextGravity(Gravity.RIGHT);
            }
        } else if (viewType == 117) { // 表格
            if (!isChoice && getNowCellView() != null) {
                getNowCellParams().setAlignment(alignment);
                // The stored vertical alignment is kept, so only the horizontal part changes. Any
                // value other than 0 or 2 maps to center.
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
                        // The cell view is changed before its params, the reverse of the
                        // single-cell branch.
                        listViewParams.get(position).getCell().get(i).setAlignment(alignment);
                    }
                }
            }
        } else if (viewType == 112
                || viewType == 119) { // 码类控件
            // For code types (112, 119), the bitmap is redrawn with the text in the new position.
            // A null bitmap returns without reporting an edit.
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
     * Vertical codes are 0 top, 1 or any other value center, and 2 bottom. The horizontal part
     * comes from the stored alignment. Only tables (117) are affected.
     */
    public void setVAlignmen(int position, int alignment) {
        int viewType = listViewParams.get(position).getViewType();
        if (viewType == 117) { // 表格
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
     * Rebuilds the plain code bitmap as the original photo first, then the version with text that
     * is shown. Both use the new location.
     */
    public void setLocation(int location) {
        if (isNowView() && (getNowParams().getViewType() == 112 || getNowParams().getViewType() == 119)) {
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
     * Same rebuild as setLocation, using the new coding value.
     */
    public void setCoding(int coding) {
        if (isNowView() && (getNowParams().getViewType() == 112 || getNowParams().getViewType() == 119)) {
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
     * The bitmap is rebuilt at the new correction level. A null result leaves the old image and
     * skips onEdit. The stored original is kept uninverted, and only the shown copy is inverted
     * when isInColor.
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

    public PrintEditRelativeLayout(Context context) {
        this(context, null);
    }


    public PrintEditRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Copies are shifted 10 dp right and down so they do not cover the source view.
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
            // Copies are collected first and added afterwards, since addView changes
            // listViewParams while it is being looped over. The copies are unselected.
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
            // Selects the last added view, which is the final copy.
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

    private void init() {

        styleRecord = new ArrayList<>();
        // The history list must exist before setStyleRecord starts the loop that writes to it.
        newEditCheck();
        newCheckView();
        setOnTouchListener(new OnTouch());
        setOnViewTouchListener(new ViewOnTouch());
        setOnCellTouchListener(new CellOnTouch());
        setStyleRecord();
        onEditCheckViewListener = new OnEditCheckViewListener() {
            @Override
            public void onEdit(int num) {
                // Resizes the selection frame only when the change belongs to the currently
                // selected view.
                if (PrintEditRelativeLayout.this.num == num) {
                    setCheckViewWH();
                }
            }
        };
    }

    /**
     * Redo. Moves one step forward only if a later snapshot exists and rebuilds every view from
     * it.
     */
    public void setStyleRecordRestore() {
        if (styleRecord.size() > nowRecord + 1) {
            nowRecord++;
            withdrawNum = 3;
            clearView();
            for (ViewParmasBean viewBean : styleRecord.get(nowRecord)) {
                addView(viewBean, false);
            }
            setCheckLastView();
        }
    }

    /**
     * Undo. Moves back only while nowRecord is above 0, so the first snapshot is never passed.
     */
    public void setStyleRecordWithdraw() {
        if (styleRecord.size() > nowRecord && nowRecord > 0) {
            nowRecord--;
            withdrawNum = 3;
            clearView();
            for (ViewParmasBean viewBean : styleRecord.get(nowRecord)) {
                addView(viewBean, false);
            }
            setCheckLastView();
        }
    }

    /**
     * Appends a snapshot of the current state and points the history at it.
     */
    public void setStyleRecordData() {
        styleRecord.add(new ArrayList<ViewParmasBean>(getListViewParams()));
        nowRecord = styleRecord.size() - 1;

    }

    public void setStyleRecord() {
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // Loop on an io thread, one pass per 100 ms, until isRecord is false. Results
                    // are delivered on the main thread, so view work happens only in onNext.
                    while (isRecord) {
                        Thread.sleep(100);
                        // A negative onLongClickTime means no press is being timed. From 0 it
                        // reaches 600 on the sixth pass (about 600 ms), and from then on emits 1
                        // on every pass until it is set negative again.
                        if (onLongClickTime >= 0) {
                            onLongClickTime += 100;
                            if (onLongClickTime > 500) {
                                subscriber.onNext(1);
                            }
                        }
                        // Emits 0 on each pass that has pending edits while mirroring is on, so
                        // the mirror view refreshes at most every 100 ms.
                        if (isEditRecord && isMirror == 1 && mirrorView != null) {
                            subscriber.onNext(0);
                        }

                        // editPrintNum counts down from 30 once per pass, reaching -1 after 31
                        // passes (about 3.1 s). Only after that does an edit set isEditPrint.
                        if (editPrintNum == -1) {
                            if (isEditRecord) {
                                isEditPrint = true;
                            }
                        } else {
                            editPrintNum--;
                        }

                        // Snapshot check. It runs when recordNum is -1, then reloads 10 and counts
                        // down again, so checks happen every 12th pass (about 1.2 s). Edits made
                        // in between fall into one undo step.
                        if (recordNum == -1) {
                            recordNum = 10;
                            if (isEditRecord) {
                                // withdrawNum is set to 3 by undo and redo. It skips the next four
                                // checks that see edits (3, 2, 1, 0 to -1), so rebuilding the
                                // views is not recorded as a new step.
                                if (withdrawNum == -1) {
                                    for (int i = styleRecord.size(); i <= 0 && i > nowRecord; i--) {
                                        styleRecord.remove(i);
                                    }
                                    // Drops the oldest entry before adding, so the history holds
                                    // at most 51 snapshots.
                                    if (styleRecord.size() > 50) {
                                        styleRecord.remove(0);
                                    }
                                    // Copies the list only; the ViewParmasBean objects inside are
                                    // the same ones the layout holds.
                                    styleRecord.add(new ArrayList<ViewParmasBean>(getListViewParams()));
                                    nowRecord = styleRecord.size() - 1;
                                } else {
                                    withdrawNum--;
                                }
                            }
                            // The edit flag is cleared on every check, including when the snapshot
                            // was skipped.
                            isEditRecord = false;
                        } else {
                            recordNum--;
                        }
                    }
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
                        // 0 refreshes the mirror and 1 fires the long press; other values are
                        // ignored.
                        if (integer == 0) {
                            refreshMirror();
                        } else if (integer == 1) {
                            onLongClickCell();
                        }
                    }
                });
    }


    /**
     * Sends a synthetic tap through onTouchEvent. Both events are recycled afterwards because
     * MotionEvent.obtain takes them from a pool.
     */
    private void setSimulateClick(float x, float y) {
        long downTime = SystemClock.uptimeMillis();
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped 1000 ms after the down.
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
     * Writes to the view's params even when the target is a table cell. The dialog is updated only
     * if it exists.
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
     * The data column value is read for page printPage + 1. In a table cell it goes to the cell at
     * cellnum, otherwise to the view itself.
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
}
