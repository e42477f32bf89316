package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import com.solnevo.print.R;
import com.solnevo.print.Util.DensityUtil;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 可编辑的画板
 */

public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {
    private EditTextBottomDialogCompose editTextBottom;
    private static long lastClickTime;// 记录上次点击的时间
    float mTv_height;
    float mTv_width;
    private boolean isChoice = false;//是否在选择多个物体
    private boolean isAuxiliaryLine = false;//是否显示辅助线
    private boolean isRecord = true;
    /**
     * -1 means no long-press is being timed; 0 starts timing.
     */
    private int onLongClickTime = -1;//长安计时
    private Context context;


    /**
     * Opens or refreshes the bottom edit dialog for the current layer. Returns false only when no
     * layer is current; otherwise it returns true, including when the dialog is dismissed or a
     * cell could not be resolved.
     */
    public boolean showEditDialog() {
        if (!isNowView())
            return false;
        // 需要弹出编辑框的图层类型

        if (getNowParams().getViewType() == 123
                || getNowParams().getViewType() == 111
                || getNowParams().getViewType() == 118
                || getNowParams().getViewType() == 124
                || getNowParams().getViewType() == 112
                || getNowParams().getViewType() == 119
                || getNowParams().getViewType() == 113
                || getNowParams().getViewType() == 122
                || getNowParams().getViewType() == 116
                || getNowParams().getViewType() == 210
                || getNowParams().getViewType() == 117
                || getNowParams().getViewType() == 114
                || getNowParams().getViewType() == 121
                || getNowParams().getViewType() == 120
                || getNowParams().getViewType() == 115
        ) {

            // show() is called only when the dialog is not already visible, so repeated taps
            // refresh it instead of stacking.
            if (!isEditTextShow()) {
                editTextBottom.show();
            }
            // 如果是模板单元格，弹出的内容不一样
            if (isSheetCellView(num)) {

                //获取单元格信息
                if (getNowCellView() == null) {
                    return true;
                }

                CellBean cellBean = getNowCellParams();
                //动态变化的变量
                String contentText = cellBean.getContentText();
                // For dataType 1 the shown text is stepped by the page. For example, stepVolume 2
                // on printPage 3 advances the content by 6 from contentStart.
                if (cellBean.getDataType() == 1) {
                    contentText = DensityUtil.getNumbersStepVolume(cellBean.getContentText(), cellBean.getContentStart(),
                            printPage * cellBean.getStepVolume());
                }

                // Size and position are divided by scale so the dialog's view gets the same
                // on-screen values whatever the zoom. Height -2 is passed through unchanged.
                editTextBottom.setDialog(
                        new ViewParmasBean
                                .Builder()
                                .viewType(102)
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
                // Non-cell layers pass their own params. For dataType 1 the text field is then
                // overwritten with the value stepped for the current page.
                editTextBottom.setDialog(getNowParams(), scale);
                if (getNowParams().getDataType() == 1) {
                    editTextBottom.setEtContext(DensityUtil.getNumbersStepVolume(getNowParams().getContentText(), getNowParams().getContentStart(),
                            printPage * getNowParams().getStepVolume()));
                }
            }

        } else {
            // Layer types not listed above have no text editing, so an open dialog is closed.
            if (isEditTextShow()) {
                editTextBottom.dismiss();
            }
        }
        return true;
    }

    /**
     * Applies the field change and, if the dialog is open, refreshes its text for the current
     * layer and cell.
     */
    public void editField(int fieldId,boolean isclick) {
        super.editField(fieldId);
        if (isEditTextShow()) {
            editTextBottom.setEtContext(getFieldContext(getNowParams(),cellnum));
        }
    }


    /**
     * Clears isRecord. Nothing shown here sets it back to true.
     */
    public void removeEditRecordListener() {
        isRecord = false;
    }

    public void selCheckView(MotionEvent event) {
        int selNum = -1;
        Log.i("qsb","test111111111111111111111111");
        // 选择图层
        for (int i = listViewParams.size() - 1; i >= 0; i--) {

            ViewParmasBean bean = listViewParams.get(i);
            // getViewRange returns the axis-aligned bounds of a possibly rotated layer as [top,
            // bottom, left, right]. The Rect below reorders them into Rect's (left, top, right,
            // bottom) order.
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
            // The hit test uses the layer's bounding box, so on a rotated layer a touch in the
            // empty corners of the box still selects it.
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                selNum = i;
                break;


            }
        }
        Log.i("qsb","num="+num);
        // 选择图层 图层被选中
        if (selNum != -1) {
            num = selNum;
            // For layer type 117, unless multi-choice is active, the highlighted cell is cleared
            // and cellnum is reset to -1. Setting onLongClickTime to 0 starts the long-press
            // count, and the touch point is kept for it.
            if (listViewParams.get(num).getViewType() == 117) {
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
            // The offset of the touch from the layer's origin is kept so a drag moves the layer
            // without jumping its corner to the finger.
            mTv_width = event.getX() - getNowView().getX();
            mTv_height = event.getY() - getNowView().getY();
            showCheckView();
            isAuxiliaryLine = true;
            // Two selections within 500 ms open the edit dialog. A single tap only refreshes the
            // dialog if it is already open. lastClickTime is static, so the timing is shared by
            // every instance of this view.
            long now = System.currentTimeMillis();
            // Dialog handling on tap happens only when editType is 0.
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
            // A tap on empty space clears the current layer.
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
        float nowPointY = mY + nowParams.getPivotY();
        // 当前选中图层的 范围
        float[] nowViewRange = getViewRange(mX, mY, nowParams.getWidth(), nowParams.getHeight(), nowPointX, nowPointY, nowParams.getAngle());

        // 匹配是否有对应的辅助线，自动匹配
        boolean aX = true;
        boolean aY = true;
        // The order of the checks sets priority: same edge, then centres, then opposite edges. For
        // example, if the left edge is near printX it snaps there, even when the right edge is
        // also near the print area's right edge.
        if (isSimilarityLine(nowViewRange[2], printX)) {
            aX = false;
            // The shift is the gap between the target line and the layer's current edge, added to
            // the proposed x. For example, printX 10 and left edge 12 moves mX by -2.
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

        for (int i = 0; i < listViewParams.size(); i++) {
            ViewParmasBean bean = listViewParams.get(i);

            float[] viewRange = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(), bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
            // Stops scanning once both axes have snapped, so later layers cannot override an
            // earlier match.
            if (!aX && !aY) {
                break;
            }
            // Skips the layer being dragged so it never snaps to its own old position.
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
        // The possibly adjusted position is applied to the current layer index num, not to the
        // passed coordinates' source.
        setViewXY(num, mX, mY);
    }

    /**
     * Applies a long press on a cell, and resets the long-press count first. In multi-choice mode
     * it toggles the pressed cell's choice flag and highlight. Otherwise it removes the old cell's
     * highlight before switching cellnum, so only one cell stays highlighted.
     */
    public void onLongClickCell() {
        onLongClickTime = -1;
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
            // The null checks cover the case where no cell is currently resolved, for example when
            // cellnum is -1.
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


    float startX = 0;
    float startY = 0;

    /**
     * The selection frames and guides are drawn before super.onDraw, so child views are painted
     * over them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        drawChoice(canvas);

        drawAuxiliaryLine(canvas);

        super.onDraw(canvas);
    }


    public void drawChoice(Canvas canvas) {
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
            // Outlines every chosen layer, using its own rotation.
            listViewParams
                    .stream()
                    .filter(bean -> bean.isChoice())
                    .collect(Collectors.toList())
                    .forEach(bean -> {
                        // Translating to the layer centre and then rotating turns the frame about
                        // its middle. The rectangle is then drawn centred on the origin, from -w/2
                        // to w/2, so it matches the rotated layer.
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
            // Dash pattern of 5dp drawn and 5dp gap.
            float mLineWidth = MyUtil.dip2px(context,5);
            float mLineHeight = MyUtil.dip2px(context,5);
            paint.setPathEffect(new DashPathEffect(new float[]{mLineWidth, mLineHeight}, 0));
            // 选择图层后 显示辅助线
            if (!isChoice) {
                // 获取 选中图层
                ViewParmasBean nowParams = getNowParams();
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


                    // Exact float equality is used, so these highlight lines appear only when a
                    // layer sits exactly on the line, as it does right after onAuxiliaryXY has
                    // snapped it.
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
                    // Compares the current layer's edges and centre lines with every other
                    // layer's.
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
                // Guards the min/max below. On an empty list, getAsDouble would throw
                // NoSuchElementException.
                if (viewRanges.size() > 0) {
                    // With several layers chosen, the guides outline the union of their bounds,
                    // not each layer separately.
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
}
