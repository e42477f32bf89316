package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.R;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {

    private Context context;
    private EditTextBottomDialogCompose editTextBottom;
    private EditTextTopDialog editTextTop;

    private static long lastMoveTime;//上次锁定提示的时间
    private boolean isChoice = false;//是否多选

    private Boolean isTierMove = false;

    /**
     * 表格拆分
     */
    public void setSplit() {
        if (isSheetCellView(num)) {
            ArrayList<CellBean> cellBeanList = getNowParams().getCell();
            if (cellBeanList != null && cellBeanList.size() > 0) {
                for (int i = 0; i < cellBeanList.size(); i++) {
                    // Splits every chosen cell plus the cell currently in focus back to a 1x1
                    // span.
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
                        // Cells are read in row-major order, and the counter only moves while
                        // cells remain, so a list shorter than row*col just stops early instead of
                        // throwing.
                        if (cellBeanList.size() > cellsize) {
                            CellBean cellBean = cellBeanList.get(cellsize);
                            if (cellBeanList.get(cellsize).isChoice()) {
                                if (row < minrow || minrow == -1) {
                                    minrow = row;
                                }
                                if (col < mincol || mincol == -1) {
                                    mincol = col;
                                }
                                // maxrow and maxcol are exclusive bounds (row + span), so maxrow -
                                // minrow below is the merged row count; e.g. rows 1 and 2, each
                                // span 1, give 3 - 1 = 2.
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
                // Index of the merged block's top-left cell in the row-major cell list; e.g. with
                // 4 columns and a selection starting at row 1, col 2, the anchor is 4*1+2 = 6. The
                // "/ 1 * ... * 1" factors do not change the value.
                int size = getNowParams().getCol() / 1 * minrow * 1 + mincol;
                // If no cell was chosen, minrow and mincol stay -1, so size is negative and
                // nothing is changed; the guard also skips anchors past the end of the list.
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
        if (listViewParams == null || listViewParams.isEmpty()) {
            return false;
        }
        for (ViewParmasBean viewParmasBean : listViewParams) {
            if (viewParmasBean == null) {
                continue;
            }
            // 101 views, dataType 1 items and dataType 1 cells inside 117 tables all count as
            // sequence content.
            if (viewParmasBean.getViewType() == 101 || viewParmasBean.getDataType() == 1) {
                return true;
            }
            if (viewParmasBean.getViewType() == 117 && viewParmasBean.getCell() != null) {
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
        // Taken before removal so that a change in whether any sequence-type item exists can be
        // reported once, after the delete.
        boolean hadSequence = hasSequenceForPageSelector();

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
        // After a delete the selection moves to the last remaining view; if nothing is left, num
        // is not changed.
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
        if (!isChoice) {
            //删除一个
            delView();
        } else {
            //删除多个
            boolean hadSequence = hasSequenceForPageSelector();
            int deletetotal = 0;
            int size = listViewParams.size();
            int check = listViewParams.size() - 1;
            // Iterates from the end so that removing index i does not shift the indices still to
            // be visited.
            for (int i = check; i >= 0; i--) {
                if (listViewParams.get(i).isChoice()) {
                    this.removePrintView(viewList.get(i));
                    listViewParams.remove(i);
                    viewList.remove(i);
                    // deletetotal counts only removal of the currently focused view; the selection
                    // is moved to the last view only in that case.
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
        if (isNowView()) {
            ViewParmasBean srcParams = listViewParams.get(num);
            if (srcParams.getViewType() == 111 || srcParams.getViewType() == 124 || srcParams.getViewType() == 123 || srcParams.getViewType() == 118) {
                float oldFontSize = srcParams.getFontSize();
                float viewWidth = srcParams.getWidth();
                // The font is scaled by the ratio of print width to view width; e.g. a 100-wide
                // view with font 10 stretched to a print width of 200 gets font 20.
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
        if (isViewNull(index)) {
            ViewParmasBean viewParmasBean = listViewParams.get(index);
            if (viewParmasBean.getViewType() == 116) {//最小宽高
                // Minimum size is expressed in layout units by dividing by scale; the extra height
                // of dip2px * 10 is added on top of the minimum.
                double w0 = 0.1 / scale;
                if (w < w0) {
                    w = (int) w0;
                }
                double h0 = 0.1 / scale + dip2px * 10;
                if (h < h0) {
                    h = (int) (0.1 / scale) + dip2px * 10;
                }
            } else if (viewParmasBean.getViewType() == 117) {// 表格的宽和高
                // Minimum table size: one border per column plus one more, and 3/scale per column;
                // e.g. 3 cols, border 2, scale 0.5 give 4*2 + 3*3/0.5 = 26.
                int colSum = (int) ((viewParmasBean.getCol() + 1) * viewParmasBean.getBorderWidth() + viewParmasBean.getCol() * 3 / scale);
                int rowSum = (int) ((viewParmasBean.getRow() + 1) * viewParmasBean.getBorderWidth() + viewParmasBean.getRow() * 3 / scale);
                if (w < colSum) w = colSum;//w不小于列的宽之和
                if (h < rowSum) h = rowSum;//h不小于行的高之和
            } else if (viewParmasBean.getViewType() == 112 || viewParmasBean.getViewType() == 119) {
                int minWidth = (int) (viewParmasBean.getCodeSize() / scale);
                if (w < minWidth) {
                    w = minWidth;
                }
                float minHeight = 3.0f / scale;
                if (h < minHeight) {
                    h = (int) minHeight;
                }
            } else if (viewParmasBean.getViewType() == 113 || viewParmasBean.getViewType() == 124 || viewParmasBean.getViewType() == 122) {
                if (w < 2 / scale) {
                    w = (int) (2 / scale);
                }
                if (h < 2 / scale) {
                    h = (int) (2 / scale);
                }
                // These types are forced square, using the average of the clamped width and
                // height; e.g. 40 x 20 becomes 30 x 30.
                w = (int) ((w + h) / 2);
                h = w;
            } else if (viewParmasBean.getViewType() == 111 || viewParmasBean.getViewType() == 123 || viewParmasBean.getViewType() == 118) {
                if (w < viewParmasBean.getFontSize()) {
                    w = (int) viewParmasBean.getFontSize();
                }
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so text height follows its content.
                // For these types the stored size and position below are not updated and onEdit is
                // not called.
                h = -2;//高度自适应内容
            } else if (viewParmasBean.getViewType() == 121 || viewParmasBean.getViewType() == 115 || viewParmasBean.getViewType() == 120 || viewParmasBean.getViewType() == 114) {
                // With a locked scale, the height follows the original bitmap aspect ratio; e.g. a
                // 200x100 photo at width 60 gives height 30.
                if (viewParmasBean.getOriginalPhoto() != null && viewParmasBean.isLockScale()) {
                    float bw = viewParmasBean.getOriginalPhoto().getWidth();
                    float bh = viewParmasBean.getOriginalPhoto().getHeight();
                    float s = bw / bh;
                    h = (int) (w / s);
                }
            } else {
                if (w < (int) (2 / scale)) {
                    w = (int) (2 / scale);
                }
                if (h < (int) (2 / scale)) {
                    h = (int) (2 / scale);
                }
            }
            // The pivot is taken from the stored size before it is updated to w/h, so vx0/vy0 are
            // the rotation centre of the old box.
            listViewParams.get(index).setPivotX(listViewParams.get(index).getWidth() / 2);
            listViewParams.get(index).setPivotY(listViewParams.get(index).getHeight() / 2);
            ViewGroup.LayoutParams mLayoutParams = viewList.get(index).getLayoutParams();
            mLayoutParams.width = w;
            mLayoutParams.height = h;
            viewList.get(index).setLayoutParams(mLayoutParams);
            if (viewParmasBean.getViewType() != 111 && viewParmasBean.getViewType() != 123 && viewParmasBean.getViewType() != 118) {
                //视图的旋转中心坐标
                float vx0 = viewList.get(index).getX() + listViewParams.get(index).getPivotX();
                float vy0 = viewList.get(index).getY() + listViewParams.get(index).getPivotY();
                //其他视图放大缩小
                float x = viewList.get(index).getX();
                float y = viewList.get(index).getY();
                float pivotX = x + w / 2f;

                float pivotY = y + h / 2f;
                // The new centre is rotated about the old centre by the view's rotation, so a
                // rotated view resizes around its visible position instead of jumping.
                float[] cxy = getRotationCoordinates(pivotX, pivotY, vx0, vy0, -1f * viewList.get(index).getRotation());
                setViewXY(index, cxy[0] - w / 2f, cxy[1] - h / 2f);
                listViewParams.get(index).setWidth(w);
                listViewParams.get(index).setHeight(h);
                if (viewParmasBean.getViewType() == 117) {
                    setCellWH(listViewParams.get(index));
                    setSheet(index);
                    if (isEditTextShow()) {
                        editTextBottom.setColCell(listViewParams.get(index).getColWidth());
                        editTextBottom.setRowCell(listViewParams.get(index).getRowHeight());
                    }
                } else if (viewParmasBean.getViewType() == 112 || viewParmasBean.getViewType() == 119) {
                    // Code images are regenerated at the new size rather than stretched.
                    Bitmap bitmap = setQRFont(viewParmasBean, viewParmasBean.getContentText());
                    ((ImageView) viewList.get(index)).setImageBitmap(bitmap);
                }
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
        // In multi-select mode the focused view num also moves even if it is not marked as chosen;
        // locked views are skipped without a toast.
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
                    // Locked-object toasts are throttled to one every 3 seconds; lastMoveTime is
                    // static, so the throttle is shared across instances.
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
        // Redraws after each position change so the overlay follows the moved view.
        super.setViewXY(num, x, y);
        invalidate();
    }

    /**
     * 设置视图的坐标x
     */
    public void setViewX(int num, float x) {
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
        boolean moved = false;
        if (isChoice) {
            Map<Integer, Float> map = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean viewParmasBean = listViewParams.get(i);
                if (viewParmasBean.isChoice()) {
                    if (!viewParmasBean.isLock()) {
                        // getViewRange gives the rotated bounding box; index 2 is used here as the
                        // left edge, 3 as the right and 0 as the top, so the alignment uses the
                        // visible extent and not the unrotated x.
                        float[] vxy = getViewRange(viewParmasBean.getX(), viewParmasBean.getY(), viewParmasBean.getWidth(), viewParmasBean.getHeight(), viewParmasBean.getX() + viewParmasBean.getPivotX(), viewParmasBean.getY() + viewParmasBean.getPivotY(), viewParmasBean.getAngle());
                        map.put(i, vxy[2]);
                    }
                }
            }
            // Alignment among chosen views needs at least two unlocked ones; otherwise it falls
            // through and aligns the focused view to the print area.
            if (map.size() > 1) {
                Map.Entry<Integer, Float> entry = map.entrySet().stream().min(Comparator.comparingDouble(o -> o.getValue())).get();
                float minx = entry.getValue();
                for (Map.Entry<Integer, Float> integerFloatEntry : map.entrySet()) {
                    moved = true;
                    ViewParmasBean viewParmasBean = listViewParams.get(integerFloatEntry.getKey());
                    // Shifts x by the gap between this view's left edge and the minimum left edge,
                    // so rotated views line up on their visible edges.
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
                // Aligns the visible left edge to printX, keeping the offset between x and the
                // bounding box.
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
        // Reentrancy guard so a second call during a reorder is ignored; it is reset on both
        // return paths.
        if (isTierMove) {
            return;
        }
        isTierMove = true;
        List<View> choiceViewList = new ArrayList<>();//准备移动得视图集合
        List<ViewParmasBean> choiceListViewLayout = new ArrayList<>();//参数集合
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
                    // num starts at 0, so when moving down this keeps the first chosen index; when
                    // moving up it keeps overwriting and ends on the last chosen index.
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
            // Target slot for the moved block in the old order; it is clamped to [0, size-1], and
            // 2 / -2 jump straight to the top or the bottom.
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
            viewList.clear();//清空视图集合
            listViewParams.clear();
            // All child views are removed and added again in the new list order, because the
            // drawing order follows the order of the children.
            printRelativeLayout.removeAllViews();
            // Rebuilds both lists in step so views and params keep the same index. When moving up,
            // the chosen block is placed after the unchosen view at moveNum; when moving down, it
            // is placed before it.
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
            for (View view : viewList) {//添加到布局
                printRelativeLayout.addView(view);
            }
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
        isTierMove = false;
    }

    /**
     * 选项视图右对齐
     */
    public void setRightAlign() {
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
                // Right alignment uses the largest right edge; the name minx is reused for that
                // maximum.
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
                // Aligns the visible right edge to printX + printW.
                setViewX(num, viewParmasBean.getX() + printX + printW - vxy[3]);
            }
        }
    }

    /**
     * 选项视图上对齐
     */
    public void setTopAlign() {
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
                // Aligns the visible top edge to printY.
                setViewY(num, viewParmasBean.getY() + printY - vxy[0]);
            }
        }
    }

}
