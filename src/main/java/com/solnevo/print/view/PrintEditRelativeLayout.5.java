package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.solnevo.print.R;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class PrintEditRelativeLayout extends PrintBaseRelativeLayout  {


    private boolean isChoice = false; // 是否多选模式
    private boolean isAuxiliaryLine = false; // 是否显示辅助线

    private ImageView ivDel;
    private ImageView ivWH;
    private ImageView ivRotate;
    boolean isOnTouchWH = false; // 是否按下宽高调整按钮
    private EditTextTopDialog editTextTop;
    private EditTextBottomDialogCompose editTextBottom;
    private Context context;
    private static long lastMoveTime=0;//上次提示对象已锁定的时间

    public void setBottomAlign() {
        if (isChoice) {
            Map<Integer, Float> maxY = new HashMap<>();
            for (int i = 0; i < listViewParams.size(); i++) {
                ViewParmasBean bean = listViewParams.get(i);
                if (bean.isChoice()&&!bean.isLock()) {
                    // getViewRange gives the rotated bounding box as [top, bottom, left, right].
                    // Only chosen views that are not locked take part.
                    float[] plane = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                            bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                    maxY.put(i, plane[1]);
                }
            }
            // Aligning needs at least two views. With fewer, the code falls through to the
            // single-current-view path below.
            if (maxY.size() > 1) {
                float targetY = maxY.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue())).get().getValue();
                for (Map.Entry<Integer, Float> bottomTo : maxY.entrySet()) {
                    ViewParmasBean bean = listViewParams.get(bottomTo.getKey());
                    // Moving y by the difference moves the box bottom by the same amount, so every
                    // bottom lands on the lowest bottom.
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
                // The locked notice shows at most once every 3000 ms. lastMoveTime is static, so
                // the limit is shared by all instances.
                if(currentTime-lastMoveTime>3000){
                    Toast.makeText(context,getContext().getString(R.string.object_has_been_locked),Toast.LENGTH_SHORT).show();
                    lastMoveTime  =currentTime;
                }
            }else{
                float[] plane = getViewRange(bean.getX(), bean.getY(), bean.getWidth(), bean.getHeight(),
                        bean.getX() + bean.getPivotX(), bean.getY() + bean.getPivotY(), bean.getAngle());
                // A single view is aligned to the bottom edge of the print area (printY + printH),
                // not to other views.
                setViewY(num, bean.getY() + printY +printH - plane[1]);
            }
        }
    }

    public void setAverageH() {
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
                // Views are placed in order of their current left edge, so their relative order is
                // kept and only the gaps change.
                List<Map.Entry<Integer, float[]>> leftList = planeMap.entrySet().stream().sorted(Comparator.comparingDouble(v -> v.getValue()[2])).collect(Collectors.toList());
                float startX = leftList.get(0).getValue()[2];
                float endX = planeMap.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue()[3])).get().getValue()[3];
                double totalWidth = planeMap.entrySet().stream().mapToDouble(v -> v.getValue()[3]-v.getValue()[2]).sum();
                // Even gap = (span from leftmost left edge to rightmost right edge - sum of
                // widths) / (count - 1). Example: ranges 0-10, 20-30 and 50-60 give span 60,
                // widths 30, gap 15, so the left edges become 0, 25 and 50. Overlapping views can
                // make the gap negative.
                double average = (endX - startX - totalWidth) / (planeMap.size() - 1);
                // 依次排列：每个控件左边紧接上一个控件右边加上平均间距
                float nextX = startX;
                for (int i = 0; i < leftList.size(); i++) {
                    float[] value = leftList.get(i).getValue();
                    ViewParmasBean bean = listViewParams.get(leftList.get(i).getKey());
                    // The bounding box moves with the view's x, so shifting x by (nextX - box
                    // left) puts the box's left edge at nextX.
                    setViewX(leftList.get(i).getKey(), bean.getX() + nextX - value[2]);
                    // Advance by this view's box width plus the gap, so the next box's left edge
                    // starts there.
                    nextX = (float) (nextX + (value[3] + average - value[2]));
                }
            }
        }
    }

    public void setAverageV() {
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
                // Sorting by top edge keeps the vertical order of the selection while the gaps are
                // evened out.
                List<Map.Entry<Integer, float[]>> topList = rangeMap.entrySet().stream().sorted(Comparator.comparingDouble(v -> v.getValue()[0])).collect(Collectors.toList());
                float startY = topList.get(0).getValue()[0];
                float endY = rangeMap.entrySet().stream().max(Comparator.comparingDouble(v -> v.getValue()[1])).get().getValue()[1];
                double totalHeight = rangeMap.entrySet().stream().mapToDouble(v -> v.getValue()[1]-v.getValue()[0]).sum();
                // Same gap formula as horizontal spacing, using the tops ([0]) and bottoms ([1])
                // of the rotated bounding boxes.
                double average = (endY - startY - totalHeight) / (rangeMap.size() - 1);
                // 依次排列：每个控件顶部紧接上一个控件底部加上平均间距
                float nextY = startY;
                for (int i = 0; i < topList.size(); i++) {
                    float[] value = topList.get(i).getValue();
                    ViewParmasBean bean = listViewParams.get(topList.get(i).getKey());
                    setViewY(topList.get(i).getKey(), bean.getY() + nextY - value[0]);
                    // Advance by this view's box height plus the gap, so the next box's top starts
                    // there.
                    nextY = (float) (nextY + (value[1] + average - value[0]));
                }
            }
        }
    }

    public void setCenterH() {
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
                // Midpoint of the combined horizontal extent of the selection. Each box's own
                // center is moved onto it.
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
                    // A single view's box center is moved to the horizontal center of the print
                    // area.
                    setViewX(num, bean.getX() + (printX + printW / 2 - ((range[3] - range[2]) / 2 + range[2])));
                }
            }
        }
    }

    public void setCenterV() {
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
                // Midpoint of the combined vertical extent. Each box's vertical center is moved
                // onto it.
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
                    // A single view's box center is moved to the vertical center of the print
                    // area.
                    setViewY(num, bean.getY() + (printY + printH / 2 - ((range[1] - range[0]) / 2 + range[0])));
                }
            }
        }
    }

    public void setAutomatic() {
        // Grid step is 1/scale truncated to an int. Example: scale 0.25 gives step 4, so x 13
        // snaps down to 12.
        int size = (int) (1.0F / scale);
        for (int i = 0; i < viewList.size(); i++) {
            // Without multi-select every view is snapped. With multi-select only the chosen views
            // are snapped.
            if (!isChoice || (isChoice && listViewParams.get(i).isChoice())) {
                listViewParams.get(i).setX(((int) listViewParams.get(i).getX()) / size * size);
                listViewParams.get(i).setY(((int) listViewParams.get(i).getY()) / size * size);
                viewList.get(i).setX(listViewParams.get(i).getX());
                viewList.get(i).setY(listViewParams.get(i).getY());
                // The check frame follows the current view, so it is moved again after that view
                // snaps.
                if (i == num) {
                    setCheckViewXY();
                }
            }
        }

        onEditRecordListener.onEdit();
    }

    public void setRotate() {
        if (!isChoice) {
            if (num != -1) {
                // Each call turns the view by a quarter turn. setRotate(int, float) applies the
                // remainder by 360.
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
                    // Only the current view has the bottom edit dialog, so only that view's dialog
                    // is rotated.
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
                // Toggles the flag between 1 and 0. A scale of -1 mirrors the view, and 1 restores
                // it.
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
            // The remainder keeps the stored angle and the view rotation in 0..359 for
            // non-negative input. Example: 270 + 90 becomes 0.
            float angles = angle % 360;
            viewList.get(n).setRotation(angles);
            listViewParams.get(n).setAngle(angles);
            // The check frame is rotated only when the rotated view is the current one, so the
            // frame stays matched to it.
            if (num==n&&checkView!=null) {
                checkView.setRotation(angles);
            }
            invalidate();
        }
        onEditRecordListener.onEdit();
    }

    public void setSize(int n, float size) {
        // Sizes at or below 5 are raised to 5.
        if (size <= 5) {
            size = 5;
        }
        // These view types are shown as PrintTextView. Their font size is set on both the view and
        // the stored parameters.
        if (listViewParams.get(n).getViewType() == 111||listViewParams.get(n).getViewType() == 124||listViewParams.get(n).getViewType() == 123||listViewParams.get(n).getViewType() == 118) {
            if(viewList.size()>n) {
                PrintTextView textView = (PrintTextView) viewList.get(n);
                textView.setTextSize(size);
                listViewParams.get(n).setFontSize(size);
                // Without auto wrap, the text is squeezed or stretched horizontally so its
                // measured width matches the view width.
                if(listViewParams.get(n).getAutoWrap()==0){
                    Paint paint = new Paint();
                    paint.setTextSize(size);
                    float textWidth = paint.measureText(textView.getText().toString());
                    textView.setTextScaleX(textView.getWidth()/textWidth);
                }
            }
        } else if (listViewParams.get(n).getViewType() == 117) {
            // For a sheet, only the current cell changes when multi-select is off and a cell is
            // current. Otherwise every chosen cell changes.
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
                        // Cell views and cell beans share an index, so cell i of the bean list
                        // matches cell view i.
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
        }else if (listViewParams.get(n).getViewType() == 112||listViewParams.get(n).getViewType() == 119) {
            // These types are images, so the bitmap is redrawn from the content text after the
            // font size changes.
            listViewParams.get(n).setFontSize(size);
            Bitmap newBitmap = setQRFont(listViewParams.get(n), listViewParams.get(n).getContentText());
            ImageView iv = (ImageView) viewList.get(n);
            iv.setImageBitmap(newBitmap);
        }
        // An edit record is made even if no view was changed.
        onEditRecordListener.onEdit();
    }


    /**
     * Clears the current view and removes every selection flag. This leaves nothing selected.
     */
    public void getPrintRelativeLayout() {
        unNowView();
        for (int i = 0; i < listViewParams.size(); i++) {
            listViewParams.get(i).setChoice(false);
        }
    }


    public void unNowView() {
        if (isNowView()) {
            if (checkView != null) {
                unNowCell();
                checkView.setVisibility(View.GONE);
                isAuxiliaryLine = false;
                if(editTextTop.isShowing()){
                    editTextTop.dismiss();
                }
                // num -1 marks that there is no current view.
                num = -1;
                invalidate();
            }
        }
        // The bottom dialog is dismissed even when there was no current view to clear.
        if(isEditTextShow()){
            editTextBottom.dismiss();
        }
    }

    public void unNowCell() {
        if(isNowView()) {
            if (listViewParams.get(num).getViewType() == 117) {
                for (int i = 0; i < listViewParams.get(num).getCell().size(); i++) {
                    // Both the cell beans and the cell views are checked, so a size mismatch
                    // between them is skipped rather than indexed out of range.
                    if(listViewParams.get(num).getCell().size()>i&&((SheetView) viewList.get(num)).getCellViews().size()>i) {
                        ((CellBean) listViewParams.get(num).getCell().get(i)).setChoice(false);
                        ((PrintTextView) ((SheetView) viewList.get(num)).getCellViews().get(i)).setBackground(null);
                    }
                }
            }
        }
        // The current cell is cleared even when there is no current view.
        cellnum =-1;
    }





    private void newCheckView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without being attached, then added once by addView below.
        RelativeLayout rl = (RelativeLayout) inflater.inflate(R.layout.layout_now_check, this, false);
        checkView = rl.findViewById(R.id.rl_context);
        checkView.setVisibility(View.GONE);
        ivDel = rl.findViewById(R.id.iv_del);
        ivWH = rl.findViewById(R.id.iv_wh);
        ivRotate = rl.findViewById(R.id.iv_rotate);

        ivWH.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 获取触摸事件类型
                final int action = motionEvent.getAction();
                // 按下动作
                if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
                    // This only records the press on the size handle, for use by later touch
                    // handling.
                    isOnTouchWH = true;
                }
                // Returning false lets the touch event carry on to other handling instead of
                // consuming it.
                return false;
            }
        });

        ivRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rotate handle turns the current view by a quarter turn and keeps the bottom
                // dialog matching it.
                float angle = (getNowParams().getAngle() + 90) % 360;
                if(isEditTextShow()) {
                    editTextBottom.setRotation(angle);
                }
                setRotate(num,angle);
            }
        });
        ivDel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                delView();
            }
        });
        addView(rl);
    }

    public void dismissEditDialog(){
        if(editTextTop!=null&&editTextTop.isShowing()){
            editTextTop.dismiss();
        }
        if(editTextBottom!=null&&isEditTextShow()){
            editTextBottom.dismiss();
        }
    }


    private void showCheckView() {
        if (isNowView()) {
            setCheckViewWH();
            setCheckViewXY();
            checkView.setRotation(getNowParams().getAngle());
            checkView.setVisibility(View.VISIBLE);
            // The check frame is brought to the front so it stays above the view it outlines.
            checkView.bringToFront();
            if(!editTextTop.isShowing()) {
                editTextTop.show();
            }
        }
    }

    public void showMoveDialog() {
        // The move dialog opens for a current view or during multi-select. setDialogMove runs even
        // when the dialog is already showing.
        if(isNowView()||isChoice){
            if(!isEditTextShow()){
                editTextBottom.show();
            }
            editTextBottom.setDialogMove();
        }
    }

}
