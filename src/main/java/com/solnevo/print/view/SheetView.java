/*
 * Lays out a table of PrintTextView cells in a grid from a table description. Child views are
 * reused by row-major index; only those not yet present are created, and any past rows times
 * columns are removed. Each cell's spans, together with the summed row heights and column widths,
 * set its grid spec and weights, and cells covered by a span are hidden. Every cell has a
 * border-width margin on its right and bottom, the grid has the same padding on its left and top,
 * and onDraw paints black outside the visible cells, so those gaps show as lines.
 */
package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.gridlayout.widget.GridLayout;

import com.solnevo.print.R;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;

public class SheetView extends GridLayout {
    private boolean isReadOnly;
    public int dip2px;
    /**
     * Cell views in row-major order: position equals row times column count plus column, matching
     * the index tag and the cell description list.
     */
    private ArrayList<PrintTextView> cellViews;
    private Context context;
    private OnGetFieldContextListener onGetFieldContextListener;
    private View.OnTouchListener onCellTouchListener;
    private View.OnLongClickListener onCellLongClickListener;

    public SheetView(Context context, int dip2px, boolean isReadOnly) {
        super(context);
        this.context = context;
        this.dip2px = dip2px;
        this.isReadOnly = isReadOnly;
        cellViews = new ArrayList<>();
    }

    public ArrayList<PrintTextView> getCellViews() {
        return cellViews;
    }

    public void setCellViews(ArrayList<PrintTextView> cellViews) {
        this.cellViews = cellViews;
    }

    public void setOnCellTouchListener(View.OnTouchListener onCellTouchListener) {
        this.onCellTouchListener = onCellTouchListener;
    }

    public void setOnCellLongClickListener(OnLongClickListener onCellLongClickListener) {
        this.onCellLongClickListener = onCellLongClickListener;
    }

    public void setOnGetFieldContextListener(OnGetFieldContextListener onGetFieldContextListener) {
        this.onGetFieldContextListener = onGetFieldContextListener;
    }

    /**
     * Can run repeatedly. Existing cells keep their text and font, and only their layout,
     * visibility and alignment are refreshed; new cells also get content and styling.
     */
    public void setCellViews(ViewParmasBean viewParmasBean, float scale) {
        int bw = (int) viewParmasBean.getBorderWidth();
        // Left and top padding plus each cell's right and bottom margin give every grid line the
        // same border width, for example 2 px on all sides.
        setPadding(bw, bw, 0, 0);
        int index = 0;
        for (int i = 0; i < viewParmasBean.getRow(); i++) {
            for (int j = 0; j < viewParmasBean.getCol(); j++) {
                if (cellViews.size() <= index) {
                    PrintTextView cellView = new PrintTextView(context, 2, isReadOnly);
                    cellView.setTextColor(Color.BLACK);
                    // The sheet must already carry a Long under this tag, or the unboxing cast
                    // fails. Each cell copies that tag and also stores its own index.
                    cellView.setTag(R.id.tag_view_key, (long) getTag(R.id.tag_view_key));
                    cellView.setTag(R.id.tag_cell_key, index);
                    // Missing cell descriptions are appended with a default font size of 1.5 /
                    // scale, so the list is at least as long as the cells built.
                    if (viewParmasBean.getCell().size() <= index) {
                        CellBean bean = new CellBean();
                        bean.setFontSize(1.5f / scale);
                        viewParmasBean.getCell().add(bean);
                    }
                    // data type 3: field header followed by the field content
                    if (onGetFieldContextListener != null) {
                        if (viewParmasBean.getCell().get(index).getDataType() == 3)
                            cellView.setText(viewParmasBean.getCell().get(index).getFieldHead() + onGetFieldContextListener.get(viewParmasBean, index));
                        else
                            cellView.setText(onGetFieldContextListener.get(viewParmasBean, index));
                    } else {
                        if (viewParmasBean.getCell().get(index).getDataType() == 3)
                            cellView.setText(viewParmasBean.getCell().get(index).getFieldHead() + viewParmasBean.getCell().get(index).getContentText());
                        else
                            cellView.setText(viewParmasBean.getCell().get(index).getContentText());
                    }
                    // Uses the stock two-argument form, so the stored size is applied in pixels
                    // without the rounding done by the one-argument override.
                    cellView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewParmasBean.getCell().get(index).getFontSize());
                    cellView.setTypeface(getTypeface(viewParmasBean.getCell().get(index).getFontFileName()));
                    cellView.getPaint().setFakeBoldText(viewParmasBean.getCell().get(index).isBold());
                    cellView.getPaint().setTextSkewX(viewParmasBean.getCell().get(index).isItasic() ? -0.25f : 0);//系数根据需要调整
                    cellView.getPaint().setUnderlineText(viewParmasBean.getCell().get(index).isUnderline());
                    cellView.getPaint().setStrikeThruText(viewParmasBean.getCell().get(index).isDeleteline());//删除线
                    // No explicit size; the grid spec weights decide the cell's extent.
                    cellView.setWidth(0);
                    cellView.setHeight(0);
                    // Applied after content and size, so single-line scaling measures the final
                    // text.
                    cellView.setAutoWrap(viewParmasBean.getCell().get(index).getAutoWrap());

                    if (onCellTouchListener != null) cellView.setOnTouchListener(onCellTouchListener);
                    if (onCellLongClickListener != null) cellView.setOnLongClickListener(onCellLongClickListener);
                    addView(cellView);
                    cellViews.add(cellView);
                }

                // Width and height of 1, combined with the weights below, let the grid share space
                // in proportion to the summed heights and widths rather than to content.
                GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                params.width = 1;
                params.height = 1;
                float rowHeight = 0;
                // Sums heights over the spanned rows and skips any beyond the list: heights [10,
                // 20, 30] at row 1 with span 2 give 50.
                for (int z = 0; z < viewParmasBean.getCell().get(index).getRowSpan(); z++) {
                    if (viewParmasBean.getRowHeight().size() > (z + i)) {
                        rowHeight = rowHeight + viewParmasBean.getRowHeight().get(z + i);
                    }
                }
                float colWidth = 0;
                for (int z = 0; z < viewParmasBean.getCell().get(index).getColSpan(); z++) {
                    if (viewParmasBean.getColWidth().size() > (j + z)) {
                        colWidth = colWidth + viewParmasBean.getColWidth().get(j + z);
                    }
                }

                // hide the cells covered by this cell's span
                for (int x = 0; x < viewParmasBean.getCell().get(index).getRowSpan(); x++) {
                    for (int y = 0; y < viewParmasBean.getCell().get(index).getColSpan(); y++) {
                        // Row-major offset: with 3 columns, a cell at index 1 spanning 2 by 2
                        // marks 2, 4 and 5. The column check keeps a span from wrapping onto the
                        // next row, and covered cells lose their own spans.
                        int coveredIndex = index + x * viewParmasBean.getCol() + y;
                        if (index != coveredIndex && coveredIndex < viewParmasBean.getCell().size() && j + y < viewParmasBean.getCol()) {
                            viewParmasBean.getCell().get(coveredIndex).setGone(true);
                            viewParmasBean.getCell().get(coveredIndex).setColSpan(1);
                            viewParmasBean.getCell().get(coveredIndex).setRowSpan(1);
                        }
                    }
                }

                params.setMargins(0, 0, bw, bw);
                params.rowSpec = GridLayout.spec(i, viewParmasBean.getCell().get(index).getRowSpan(), rowHeight);
                params.columnSpec = GridLayout.spec(j, viewParmasBean.getCell().get(index).getColSpan(), colWidth);
                cellViews.get(index).setLayoutParams(params);
                // A covered cell always comes later in row-major order, so its flag is set before
                // the loop reaches it. The flag is cleared below, so each pass recomputes hiding
                // from the spans.
                cellViews.get(index).setVisibility(viewParmasBean.getCell().get(index).isGone() ? GONE : VISIBLE);
                // Alignment 0 is left, 2 is right and anything else is center; the vertical code
                // maps the same way to top, bottom and center.
                int ceil1 = viewParmasBean.getCell().get(index).getAlignment() == 0 ? Gravity.LEFT : viewParmasBean.getCell().get(index).getAlignment() == 2 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
                int vertAlignment = viewParmasBean.getCell().get(index).resolvedVertAlignment();
                int ceil2 = vertAlignment == 0 ? Gravity.TOP : vertAlignment == 2 ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
                cellViews.get(index).setTextGravity(ceil1 | ceil2);
                cellViews.get(index).setBackgroundColor(Color.TRANSPARENT);
                viewParmasBean.getCell().get(index).setGone(false);
                viewParmasBean.getCell().get(index).setChoice(false);
                index++;
            }
        }

        // Removes cell views past rows times columns from the end, for example after the table
        // shrinks, so the view list stays matched to the grid.
        for (int i = cellViews.size() - 1; i >= 0; i--) {
            if (i >= index) {
                removeView(cellViews.get(i));
                cellViews.remove(i);
            } else break;
        }

        // Trims stored row heights and column widths to the current row and column counts.
        for (int i = viewParmasBean.getRowHeight().size() - 1; i >= 0; i--) {
            if (i >= viewParmasBean.getRow()) {
                viewParmasBean.getRowHeight().remove(i);
            } else break;
        }

        for (int i = viewParmasBean.getColWidth().size() - 1; i >= 0; i--) {
            if (i >= viewParmasBean.getCol()) {
                viewParmasBean.getColWidth().remove(i);
            } else break;
        }
    }

    /**
     * Loads a font file from the app's download folder. Returns null, meaning the default
     * typeface, when the name is empty or the file is absent.
     */
    public Typeface getTypeface(String fontFileName) {
        if (TextUtils.isEmpty(fontFileName))
            return null;
        if (MyUtil.isFileExists("/pqprint/font/" + fontFileName, context)) {
            return Typeface.createFromFile(MyUtil.getDownloadPath(context) + "/pqprint/font/" + fontFileName);
        } else
            return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clips out the hit rectangle of each visible child and then fills the rest black, so only
        // border gaps and uncovered areas get painted. restore removes the clip before the default
        // drawing runs.
        canvas.save();
        for (int i = 0; i < getChildCount(); i++) {
            Rect rect = new Rect();
            if (getChildAt(i).getVisibility() == VISIBLE) {
                getChildAt(i).getHitRect(rect);
                canvas.clipRect(rect, Region.Op.DIFFERENCE);
            }
        }
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        canvas.restore();
        super.onDraw(canvas);
    }

    /**
     * Supplies the display text for the cell at the given index, replacing the stored content
     * text.
     */
    public static interface OnGetFieldContextListener {
        String get(ViewParmasBean viewParmasBean, int index);
    }
}
