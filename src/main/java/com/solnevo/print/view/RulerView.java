/*
 * Draws a ruler with one tick per unit, placing long labelled ticks at multiples of five and short
 * ticks between. It runs along the top or the left edge, depending on the ruler type given to
 * setScale, which must run before the first draw.
 */
package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.solnevo.print.R;
import com.solnevo.print.Util.MyUtil;

public class RulerView extends View {
    public static int RULER_HORIZONTAL = 0;
    public static int RULER_VERTICAL = 1;
    public float scale;
    private int dip2px;
    private int origin;
    private int rulerType;
    public int maxLong;
    public Context context;

    public RulerView(Context context) {
        super(context);
        this.context = context;
        dip2px = MyUtil.dip2px(context, 1);
    }

    public void setScale(float scale, int origin, int maxLong, int rulerType) {
        this.scale = scale;
        this.origin = origin;
        this.maxLong = maxLong;
        this.rulerType = rulerType;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mm = 1 / scale;
        float dw = 5 * dip2px;
        float ddw = 15 * dip2px;
        float sdw = 6 * dip2px;
        float ddww = 3 * dip2px;
        // This is the first label value, chosen so that value 0 falls at the origin offset. Scale
        // 0.1 gives 10 px per unit, and origin 30 then gives -3, so -3 sits at the 5 dp margin and
        // 0 sits 30 px past it.
        int layoutStart = (int) (origin / mm) * -1;
        Paint paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.text2));
        paint.setTextSize(5 * dip2px);
        if (rulerType == RULER_HORIZONTAL) {
            // The horizontal ruler runs 20 units past maxLong; the vertical one stops at maxLong.
            for (int i = layoutStart; i <= maxLong + 20; i++) {
                if (i % 5 == 0) {
                    float dww = (i - layoutStart) * mm;
                    // Ticks rise from a 15 dp baseline, 6 dp long for labelled ticks and 3 dp for
                    // the rest, and every tick is shifted by a 5 dp margin.
                    canvas.drawLine(dww + dw, ddw, dww + dw, ddw - sdw, paint);
                    canvas.drawText(String.valueOf(i), dww - 2 * dip2px + dw, 5 * dip2px, paint);
                } else {
                    float dww = (i - layoutStart) * mm + dw;
                    canvas.drawLine(dww, ddw, dww, ddw - ddww, paint);
                }
            }
        } else if (rulerType == RULER_VERTICAL) {
            for (int i = layoutStart; i <= maxLong; i++) {
                if (i % 5 == 0) {
                    float dww = (i - layoutStart) * mm;
                    canvas.drawLine(ddw, dww + dw, ddw - sdw, dww + dw, paint);

                    // Each label is rotated 270 degrees about its anchor to run along the vertical
                    // edge, and the opposite rotation restores the canvas for the next tick.
                    canvas.rotate(270, 5 * dip2px, dww + dip2px * 2 + dw);
                    canvas.drawText(String.valueOf(i), 5 * dip2px, dww + dip2px * 2 + dw, paint);
                    canvas.rotate(-270, 5 * dip2px, dww + dip2px * 2 + dw);
                } else {
                    float dww = (i - layoutStart) * mm + dw;
                    canvas.drawLine(ddw, dww, ddw - ddww, dww, paint);
                }
            }
        }
        super.onDraw(canvas);
    }
}
