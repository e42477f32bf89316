package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.solnevo.print.R;
import com.solnevo.print.bean.FontTypeBean;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.List;

public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {
    private EditTextBottomDialogCompose editTextBottom;
    private boolean isChoice = false;
    private boolean isAuxiliaryLine = false; //是否显示辅助线
    private int checkViewWH = 30;
    private Context context;

    private static long lastMoveTime;
    private static long lastClickTime;

    private List<FontTypeBean> fontList = new ArrayList<>();

    public void newView(int viewType) {
        // newViewNum offsets each new view so successive inserts don't stack exactly. The offset
        // wraps after 6 inserts (0 to 5).
        if (newViewNum > 5) {
            newViewNum = 0;
        }
        if (viewType == 111) {  //文本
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
        } else if (viewType == 124) {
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
        } else if (viewType == 101) {
            // The type 101 serial-number item is created as a type 111 text view. It starts at
            // "001" and steps by 1.
            addTextView(new ViewParmasBean.Builder()
                    .viewType(111)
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
        } else if (viewType == 123) {  //时间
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
        } else if (viewType == 112) { //QR码(编码1）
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
        } else if (viewType == 113) { //QR码编码（编码2）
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
        }else if (viewType ==116){
            addLineView(new ViewParmasBean.Builder().viewType(viewType).viewTag(getTag())
                    .width(10f / scale)
                    .height(1f / scale + dip2px * 10)
                    .x(printX + newViewNum / scale).y(printY + newViewNum / scale).stype(0).borderWidth(0f)
                    .interval(0.5f / scale).isFill(false).build());
        }else if (viewType ==210){
            addShapeView(new ViewParmasBean.Builder().viewType(viewType).viewTag(getTag())
                    .width(10f / scale)
                    .height(10f / scale)
                    .x(printX + newViewNum / scale).y(printY + newViewNum / scale)
                    .stype(0)//方形的类型
                    .borderWidth(0.5f / scale)//线框粗细
                    .interval(0).isFill(false)
                    .build(),true);
        }
        else if (viewType ==117){
            addSheetView(new ViewParmasBean.Builder().viewType(viewType).viewTag(getTag())
                    .width(20f / scale)
                    .height(10f / scale)
                    .x(printX + newViewNum / scale).y(printY + newViewNum / scale)
                    .col(2)//列
                    .row(2)//行
                    .borderWidth(0.3f / scale)
                    .build(),true);
        }
        // Every new view except type 210 shapes becomes the checked view once it is added.
        setCheckLastView(viewType==210?false:true);
        newViewNum++;
        onEditRecordListener.onEdit();
    }

    public void setFontList(List<FontTypeBean> fontList) {
        // A null list is ignored, so the previous font list is kept.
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
        // This loop walks viewList with the same index as listViewParams, so the two lists must
        // stay in step. Sheet (117) views re-apply the font to every cell from that cell's own
        // font file.
        for (int i = 0; i < viewList.size(); i++) {
            int viewType = listViewParams.get(i).getViewType();
            if (viewType == 111 || viewType == 124 || viewType == 123 || viewType == 118) {
                Typeface typeface = getTypeface(listViewParams.get(i).getFontFileName());
                ((TextView) viewList.get(i)).setTypeface(typeface);
            } else if (viewType == 117) {
                for (int j = 0; j < listViewParams.get(i).getCell().size(); j++) {
                    Typeface typeface = getTypeface(((CellBean) listViewParams.get(i).getCell().get(j)).getFontFileName());
                    ((PrintTextView)((SheetView) viewList.get(i)).getCellViews().get(j)).setTypeface(typeface);
                }
            }
        }
    }

    /**
     * 长按响应时间(按住不动)
     */
    private int onLongClickTime = -1;
    boolean isOnTouchWH = false;
    boolean isOnTouchView = false;

    public class ViewOnTouch implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // While a resize handle is being dragged, touches on views are ignored. Returning
            // false lets the parent layout's OnTouch drive the gesture.
            if (isOnTouchWH) return false;
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            /**按下toch监听*/
            switch (action) {
                case MotionEvent.ACTION_DOWN: //第一个点按下
                    // Only the first pointer of a gesture resets num. A further DOWN in the same
                    // gesture can only move the selection to a later index, because of the num <
                    // checka test below.
                    if (!isOnTouchView) {
                        isOnTouchView = true;
                        num = -1;
                    }
                    int checka = -1;
                    for (int i = 0; i < listViewParams.size(); i++) {
                        // The view is matched to its params by the long tag stored under
                        // tag_view_key, not by child position. A view with no matching entry
                        // clears the selection.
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
                                // A second press within 500 ms on the same or a later view opens
                                // the edit dialog. If the dialog is already open it is refreshed
                                // for the newly selected view.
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

                    // The touched cell index is recorded before the view is looked up, so it is
                    // set even when no view matches.
                    checkcellnum = (int) v.getTag(R.id.tag_cell_key);

                    if (checkSum != -1) {
                        if (num < checkSum) {
                            num = checkSum;

                            showCheckView();
                            isAuxiliaryLine = true;
                            long mold = System.currentTimeMillis();
                            if (editType == 0) {
                                if (mold - lastClickTime < 500) {  //双击编辑属性
                                    // cellnum is set to -1 on a double tap, so the dialog edits
                                    // the whole sheet and not a single cell.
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

    float startX = 0;
    float startY = 0;
    float mW_width;
    float mH_height;
    float mTv_width;//点击处x或y的位置
    float mTv_height;
    public class OnTouch implements View.OnTouchListener {



        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Handles touches on the layout itself; it runs after the per-view listeners, which
            // flag the touch through isOnTouchView or isOnTouchWH and always return false so the
            // event reaches here. It returns true so the later MOVE and UP events of the gesture
            // are delivered to it.
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            /**按下toch监听*/
            switch (action) {
                case MotionEvent.ACTION_UP: //全部松开
                    if (num != -1) {
                        onLongClickTime = -1;//取消长按事件
                        isOnTouchWH = false;
                        isOnTouchView = false;
                        isAuxiliaryLine = false;

                        // lastClickTime was written on DOWN by the view listener, so this
                        // difference is press-to-release time. A release within 500 ms of that
                        // press deselects an already chosen view.
                        long temp = System.currentTimeMillis();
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
                    // A DOWN that no child view or resize handle claimed lands on empty canvas, so
                    // the current selection is dropped and the rest of the gesture is declined.
                    if (!isOnTouchWH && !isOnTouchView) {
                        unNowView();
                        return false;
                    }
                    if (isNowView()) {
                        if (isOnTouchWH) {
                            float[] xy =
                                    getRotationCoordinates(event.getX(), event.getY(),
                                            checkView.getX() + checkView.getPivotX(),
                                            checkView.getY() + checkView.getPivotY(),
                                            checkView.getRotation());
                            // Stores the offset from the rotated touch point to the checkView's
                            // bottom-right corner, so later MOVE events resize relative to where
                            // the finger first gripped the handle.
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

                        // The new size is the un-rotated finger position minus the grip offset,
                        // minus the checkView origin and its handle margin of checkViewWH *
                        // dip2px. For example, with dip2px 2 and checkView x 100, a finger at x
                        // 400 with grip offset 20 gives 400 - 20 - 100 - 60 = 220.
                        int imageWidth = (int) (xy[0] - mW_width - checkView.getX() - checkViewWH * dip2px);
                        int imageHeight = (int) (xy[1] - mH_height - checkView.getY() - checkViewWH * dip2px);

                        setViewWH(num, imageWidth, imageHeight);
                        if (isEditTextShow()) {
                            // The line width shown in the dialog takes the height of the view, not
                            // its width.
                            editTextBottom.setLineWidth(getNowParams().getHeight());
                            editTextBottom.setWidth(getNowParams().getWidth());
                            editTextBottom.setHeight(getNowParams().getHeight());
                        }
                    } else {
                        if (getNowParams().isLock()) {
                            long t = System.currentTimeMillis();
                            // The locked-object toast is shown at most once every 3 seconds while
                            // dragging, so a continuous drag does not pile up toasts.
                            if (t - lastMoveTime > 3000) {
                                Toast.makeText(context, getContext().getString(R.string.object_has_been_locked), Toast.LENGTH_SHORT).show();
                                lastMoveTime = t;
                            }
                            break;
                        } else {
                            // disX and disY are how far the view must move so the touch keeps the
                            // same offset from the view's top-left corner that it had on DOWN.
                            float disX = event.getX() - mTv_width - getNowParams().getX();
                            float disY = event.getY() - mTv_height - getNowParams().getY();

                            // Once the drag passes 20 px the pending long press is cancelled.
                            if (Math.sqrt(disX * disX + disY * disY) > 20) {
                                onLongClickTime = -1;
                            }
                            // In multi-select mode every unlocked chosen view, and the current
                            // one, moves by the same delta. Locked views stay where they are.
                            if (isChoice) {
                                for (int i = 0; i < listViewParams.size(); i++) {
                                    ViewParmasBean params = listViewParams.get(i);
                                    if (!params.isLock() && (params.isChoice() || i == num)) {
                                        setViewXY(i, params.getX() + disX, params.getY() + disY);
                                    }
                                }
                            } else {
                                // A single view moves through onAuxiliaryXY, which takes the
                                // target top-left corner.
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
     * True when x and y differ by less than 10 in either direction.
     */
    public boolean isSimilarityLine(float x, float y) {
        if (y + 10 > x && x > y - 10) {
            return true;
        }
        return false;
    }
}
