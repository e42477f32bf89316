/*
 * Lays a row's content child across the full width and its menu children beyond the right edge.
 * The menus come into view only as the row's horizontal scroll grows from 0 up to their total
 * width. OnSwipeItemTouchListener, added to the RecyclerView, detects a horizontal swipe, drives
 * scrollBy while the finger moves and calls settle on release. It also remembers the one open row
 * so the next touch elsewhere closes it.
 */
package com.alsafen.print.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row whose first child is the content and whose other children are menu buttons laid out to
 * its right; a horizontal swipe (through OnSwipeItemTouchListener on the RecyclerView) reveals them.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int count = getChildCount();
        if (count > 0) {
            View main = getChildAt(0);
            // The content child sets the row height; the menus are then measured at that exact
            // height with unconstrained width, so each is as wide as it asks to be.
            measureChild(main, widthMeasureSpec, heightMeasureSpec);
            height = main.getMeasuredHeight();
        }
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            menu.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), menuHeightSpec);
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int width = r - l;
        int height = b - t;
        getChildAt(0).layout(0, 0, width, height);
        int left = width;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            // In a row 400 wide with menus 80 and 120 wide, the menus sit at 400 to 480 and 480 to
            // 600, and the menu width is 200.
            menu.layout(left, 0, left + menu.getMeasuredWidth(), height);
            left += menu.getMeasuredWidth();
        }
    }

    /** Width of all menu children together: how far the row can be swiped open. */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    void scrollBy(float dx) {
        // Clamps the scroll to 0 through the menu width; a positive dx opens the row further.
        int x = (int) Math.max(0, Math.min(getMenuWidth(), getScrollX() + dx));
        scrollTo(x, 0);
    }

    void settle() {
        // Snaps open only past the halfway point: with a menu width of 200, scrollX 101 opens
        // fully and 100 closes.
        scrollTo(getScrollX() > getMenuWidth() / 2 ? getMenuWidth() : 0, 0);
    }

    public void close() {
        scrollTo(0, 0);
    }

    public boolean isOpen() {
        return getScrollX() > 0;
    }

    /**
     * Routes horizontal swipes on a RecyclerView to the SwipeItemLayout row under the finger and
     * closes an open row when another one is touched.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touched;
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        private float lastX;
        private boolean swiping;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    swiping = false;
                    // Only a SwipeItemLayout that is itself a child of the RecyclerView can be
                    // swiped; a row wrapped in another view leaves touched null.
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // Touching anywhere other than the open row closes it and takes the whole
                    // gesture, so that tap never reaches the row underneath.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (touched != null && !swiping) {
                        float dx = e.getX() - downX;
                        float dy = e.getY() - downY;
                        // A swipe starts only when the horizontal travel passes the touch slop and
                        // exceeds the vertical travel; otherwise the RecyclerView keeps scrolling
                        // vertically.
                        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                            swiping = true;
                            // Restarting from this point keeps the row from jumping by the slop
                            // distance.
                            lastX = e.getX();
                            // Stops parent views from taking the gesture once the row is swiping.
                            rv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    // Returning true routes the rest of the gesture to onTouchEvent below.
                    return swiping;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (touched == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a positive difference, which opens the row.
                    touched.scrollBy(lastX - e.getX());
                    lastX = e.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touched.settle();
                    // Records the row only if it settled open, so closing it by swipe clears the
                    // record.
                    opened = touched.isOpen() ? touched : null;
                    swiping = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
