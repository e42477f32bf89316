/*
 * Draws one shape (rectangle, rounded rectangle, oval or circle), outlined or filled, or a solid
 * or dashed line, sized to the view bounds. onDraw picks the draw method from the shape code, and
 * all methods share one paint whose width, style and dash effect the setters change. setPaintShape
 * and setPaintLine set several properties without redrawing; each single-property setter
 * invalidates.
 */
package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.view.View;

public class ShapeView extends View {
    private Paint mPaint;

    /**
     * Shape codes read by onDraw; any other value draws nothing.
     */
    public static final int LINE_TYPE = -1;
    public static final int RECT_TYPE = 0;
    public static final int ROUND_RECT_TYPE = 1;
    public static final int OVAL_TYPE = 2;
    public static final int CIRCEL_TYPE = 3;

    private int shapeType = RECT_TYPE;
    /**
     * Pixels per dp as supplied by the caller; it stays zero until setPaintShape or setPaintLine
     * runs.
     */
    private int dip2px;

    public ShapeView(Context context) {
        super(context);
        initPaint();
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);//是否抗锯齿
        mPaint.setStyle(Paint.Style.STROKE);//设置绘制的填充样式
        mPaint.setStrokeWidth(3);//设置画笔的线宽
        mPaint.setColor(Color.BLACK);//设置画笔颜色
    }

    public void setPaintShape(float strokeWidth, boolean fill, int shapeType, int dip2px) {
        this.shapeType = shapeType;
        this.dip2px = dip2px;
        mPaint.setStrokeWidth(strokeWidth);
        if (fill) {
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
    }

    /**
     * Switches to line mode. A dashed line alternates dash and gap of the same length, so a line
     * value of 8 gives 8 px on and 8 px off.
     */
    public void setPaintLine(float strokeWidth, float line, boolean solid, int dip2px) {
        this.shapeType = ShapeView.LINE_TYPE;
        this.dip2px = dip2px;
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setStrokeWidth(strokeWidth);
        if (solid) {
            mPaint.setPathEffect(null);
        } else {
            mPaint.setPathEffect(new DashPathEffect(new float[]{line, line}, 0));
        }
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setStrokeWidth(float strokeWidth) {
        mPaint.setStrokeWidth(strokeWidth);
        invalidate();
    }

    public void setFill(boolean fill) {
        if (fill) {
            mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        } else {
            mPaint.setStyle(Paint.Style.STROKE);
        }
        invalidate();
    }

    public void setLine(float line, boolean solid) {
        if (solid) {
            mPaint.setPathEffect(null);
        } else {
            mPaint.setPathEffect(new DashPathEffect(new float[]{line, line}, 0));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (shapeType) {
            case LINE_TYPE:
                drawLine(canvas);
                break;
            case RECT_TYPE:
                drawRect(canvas);
                break;
            case ROUND_RECT_TYPE:
                drawRoundRect(canvas);
                break;
            case OVAL_TYPE:
                drawOval(canvas);
                break;
            case CIRCEL_TYPE:
                drawCircle(canvas);
                break;
        }
    }

    public void drawLine(Canvas canvas) {
        // In line mode the thickness is recomputed from the height on each draw, replacing any
        // width set earlier: a view 40 px tall at 2 px per dp gets a 20 px line across its middle.
        mPaint.setStrokeWidth(getHeight() - dip2px * 10);
        canvas.drawLine(0, getHeight() / 2, getWidth(), getHeight() / 2, mPaint);
    }

    /**
     * The stroke is centered on the path, so edges are inset by half its width to stay inside the
     * view: 100 px wide with stroke 4 spans 2 to 98.
     */
    public void drawRect(Canvas canvas) {
        canvas.drawRect(mPaint.getStrokeWidth() / 2, mPaint.getStrokeWidth() / 2, getWidth() - (mPaint.getStrokeWidth() / 2), getHeight() - (mPaint.getStrokeWidth() / 2), mPaint);
    }

    /**
     * Corner radius is a fixed 10 dp.
     */
    public void drawRoundRect(Canvas canvas) {
        canvas.drawRoundRect(mPaint.getStrokeWidth() / 2, mPaint.getStrokeWidth() / 2, getWidth() - (mPaint.getStrokeWidth() / 2), getHeight() - (mPaint.getStrokeWidth() / 2), 10 * dip2px, 10 * dip2px, mPaint);
    }

    public void drawOval(Canvas canvas) {
        canvas.drawOval(mPaint.getStrokeWidth() / 2, mPaint.getStrokeWidth() / 2, getWidth() - (mPaint.getStrokeWidth() / 2), getHeight() - (mPaint.getStrokeWidth() / 2), mPaint);
    }

    public void drawCircle(Canvas canvas) {
        // Half the shorter side, halved with integer division, minus the full stroke: 100 by 60
        // with stroke 4 gives a radius of 26.
        float radius = (getWidth() > getHeight() ? getHeight() : getWidth()) / 2 - mPaint.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, mPaint);
    }
}
