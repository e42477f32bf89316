/*
 * Renders a TextView in one of three modes chosen at construction: plain text with an edit hint,
 * text laid along a circle inside a drawn ring, or a table cell. A wrap mode drives both layout
 * and drawing. Mode 0 keeps one line and stretches or squeezes it horizontally so its unscaled
 * width fills the space between the paddings, and this is recomputed on every draw. Modes 1 and 2
 * wrap lines with different break strategies. Word spacing is kept as a pixel amount and turned
 * into letter spacing whenever the text size or wrap mode changes.
 */
package com.solnevo.print.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solnevo.print.R;

@SuppressLint("AppCompatCustomView")
public class PrintTextView extends TextView {
    /**
     * Wrap mode: 0 is a single line scaled to fit the width, 1 wraps with the simple break
     * strategy and 2 with the high-quality one; any other value leaves layout unchanged.
     */
    private int autoWrap = 1;
    /**
     * Horizontal gravity, with vertical gravity below, as last requested; kept apart so the
     * horizontal part can be restored after single-line mode forces LEFT.
     */
    private int alignment = Gravity.LEFT;
    private int alignment1 = Gravity.CENTER_VERTICAL;
    private boolean isReadOnly;
    /**
     * Extra space between characters in pixels, converted to em-based letter spacing by
     * updWordSpace.
     */
    private float wordSpace = 0;

    // 0 = plain text, 1 = text drawn on a circle, 2 = table cell
    private int printTextType;
    private float strokeWidth = 3;
    private Context context;

    public PrintTextView(Context context, int printTextType, boolean isReadOnly) {
        super(context);
        this.context = context;
        this.isReadOnly = isReadOnly;
        this.printTextType = printTextType;
        if (printTextType == 0) {
            if (!isReadOnly)
                setHint(context.getResources().getString(R.string.double_click_to_edit_the_content));
        } else if (printTextType == 1) {
            getPaint().setTextAlign(Paint.Align.CENTER);
        }
        setHintTextColor(Color.parseColor("#868686"));

        // The listener field is read each time a layout change fires, so one set after
        // construction still gets the callbacks; with none set the event is dropped.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (onViewLayoutChange != null)
                    onViewLayoutChange.onLayoutChange(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
            }
        });
    }

    private OnLayoutChangeListener onViewLayoutChange;

    /**
     * Letter spacing is in ems, so the pixel amount is divided by the current text size: 10 px at
     * size 20 gives 0.5 em, halved to 0.25 em in wrap mode 1. It must be rerun after any change to
     * size, spacing or wrap mode.
     */
    public void updWordSpace() {
        float wordSpaceSp = wordSpace / getTextSize();
        setLetterSpacing(autoWrap == 1 ? wordSpaceSp / 2 : wordSpaceSp);
    }

    public void setWordSpace(float wordSpace) {
        this.wordSpace = wordSpace;
        updWordSpace();
    }

    public void setOnViewLayoutChange(OnLayoutChangeListener onViewLayoutChange) {
        this.onViewLayoutChange = onViewLayoutChange;
    }

    public void setTextGravity(int alignment) {
        setTextGravity(alignment, Gravity.CENTER_VERTICAL);
    }

    public void setTextGravity(int alignment, int alignment1) {
        this.alignment = alignment;//左右
        this.alignment1 =alignment1;//上下
        setGravity(alignment | alignment1);
        // In single-line mode the text is scaled to the full available width, so only the vertical
        // part is applied and the horizontal part stays LEFT.
        if (autoWrap == 0) {
            setGravity(alignment1 | Gravity.LEFT);
        }
    }

    /**
     * Sets both the view's text color and the paint color, because circle mode reads the ring
     * color straight from the paint. Inverted mode puts white on black; otherwise the background
     * is removed.
     */
    public void setInColor(boolean isInColor) {
        if (isInColor) {
            setTextColor(Color.WHITE);
            getPaint().setColor(Color.WHITE);
            setBackgroundColor(Color.BLACK);
        } else {
            getPaint().setColor(Color.BLACK);
            setTextColor(Color.BLACK);
            setBackground(null);
        }
    }

    public void setAutoWrap(int autoWrap) {
        this.autoWrap = autoWrap;
        if (autoWrap == 0) {
            setGravity(alignment1 | Gravity.LEFT);
            float textWidth = getAvailableTextWidth();
            float textAccurateWidth = getAccurateTextWidth();
            // Example: 200 px available and 400 px of unscaled text gives 0.5, squeezing the line,
            // while 100 px of text gives 2.0, stretching it. A zero measurement divides by 1
            // instead.
            float textScale = textWidth / (textAccurateWidth == 0 ? 1 : textAccurateWidth);
            // A ratio of zero or less falls back to normal width.
            setTextScaleX(textScale > 0 ? (textScale) : 1);
            Log.i("qsb", "textScale2=" + textScale);
            setSingleLine(true);
        } else if (autoWrap == 1) {
            setGravity(alignment | alignment1);
            setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
            setSingleLine(false);
            setTextScaleX(1);
        } else if (autoWrap == 2) {
            setGravity(alignment | alignment1);
            setBreakStrategy(Layout.BREAK_STRATEGY_HIGH_QUALITY);
            setSingleLine(false);
            setTextScaleX(1);
        }
        // Mode 1 halves the letter spacing, so spacing is recomputed after every mode change.
        updWordSpace();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Circle mode replaces the TextView drawing entirely, so wrap mode and scaling have no
        // effect there.
        if (printTextType == 1) {
            drawCircleText(canvas);
            return;
        }

        // The width is only known after layout, so the single-line scale is recalculated on every
        // draw, before the normal text drawing uses it.
        if (autoWrap == 0) {
            float textWidth = getAvailableTextWidth();
            float textAccurateWidth = getAccurateTextWidth();
            float textScale = textWidth / (textAccurateWidth == 0 ? 1 : textAccurateWidth);
            Log.i("qsb", "textScale1=" + textScale);
            setTextScaleX(textScale > 0 ? (textScale) : 1);
        }
        super.onDraw(canvas);
    }

    private float getAvailableTextWidth() {
        int availableTextWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout, when the inner width is zero or less, this guesses seven times the text
        // size, which is cast to int first, so 20.6 px gives 140.
        return availableTextWidth <= 0 ? (int) getTextSize() * 7 : availableTextWidth;
    }

    private float getAccurateTextWidth() {
        CharSequence textContent = getText();
        if (TextUtils.isEmpty(textContent)) return 0;
        // Measures with a copy reset to scale 1, so the result is the natural width whatever scale
        // the shared paint already carries.
        TextPaint zoomPaint = new TextPaint(getPaint());
        zoomPaint.setTextScaleX(1);
        return zoomPaint.measureText(textContent.toString());
    }

    private void drawCircleText(Canvas canvas) {
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        // The radius is the smaller half-dimension: a 200 by 150 view centered at (100, 75) gets
        // 75.
        float dwV = centerX > centerY ? centerY : centerX;
        Paint circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setColor(getPaint().getColor());
        Paint paint = getPaint();
        String content = getText().toString();
        // For empty content the hint string is drawn in a muted color instead. That color is set
        // on a copy of the text paint, so the shared paint keeps its own color.
        if (TextUtils.isEmpty(content)) {
            content = context.getResources().getString(R.string.double_click_to_edit_the_content);
            circlePaint.setColor(context.getColor(R.color.b3));
            paint = new Paint(paint);
            paint.setColor(context.getColor(R.color.b3));
        }
        // A stroke straddles its path, so the oval is inset by half the stroke to stay inside the
        // view. With stroke 3 in that example it spans (26.5, 1.5) to (173.5, 148.5). Widths under
        // 0.1 draw no ring.
        if (strokeWidth >= 0.1f)
            canvas.drawOval(centerX - dwV + (strokeWidth / 2), centerY - dwV + (strokeWidth / 2), centerX + dwV - (strokeWidth / 2), centerY + dwV - (strokeWidth / 2), circlePaint);
        Path textPat = new Path();
        // The text circle is smaller by one text size plus the stroke, which keeps the text path
        // clear of the ring.
        textPat.addCircle(0f, 0f, dwV - getPaint().getTextSize() - strokeWidth, Path.Direction.CW);
        canvas.save();
        canvas.translate(centerX, centerY);
        // Drawing uses an origin moved to the center. The 90 degree turn moves the point where the
        // circle path starts from the right side to the bottom, and restore undoes both
        // transforms.
        canvas.rotate(90f);
        canvas.drawTextOnPath(content, textPat, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Takes the size as pixels, rounded up (12.2 becomes 13), and refreshes letter spacing, which
     * depends on it. Only this one-argument form does both.
     */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) Math.ceil(size));
        updWordSpace();
    }

    /**
     * String overload. In plain mode, empty or null text shows the edit hint unless the view is
     * read-only, and is stored as an empty string; any other text clears the hint.
     */
    public void setText(String text) {
        if (printTextType == 0) {
            if (TextUtils.isEmpty(text)) {
                if (!isReadOnly)
                    setHint(context.getResources().getString(R.string.double_click_to_edit_the_content));
                text = "";
            } else {
                setHint("");
            }
            // Resets the single-line scale; onDraw computes the scale for the new text.
            if (autoWrap == 0) setTextScaleX(1);
        }
        super.setText(text);
        // Pins the minimum and maximum width to the current width, so the new text does not resize
        // the view.
        setWidth(getWidth());
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    /**
     * Redraws because the stroke changes both the ring and the radius of the text path.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }
}
