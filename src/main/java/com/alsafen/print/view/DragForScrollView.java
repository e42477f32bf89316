/*
 * A NestedScrollView that stops intercepting down, move and up events while a drag is flagged, so
 * the touched child keeps getting the gesture instead of the view scrolling. startDrag sets the
 * flag and endDrag clears it; both ignore itemPosition.
 */
package com.alsafen.print.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class DragForScrollView extends NestedScrollView {

    private boolean isDrag;

    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragForScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e("isDrag",ev.getAction()+"");
        // Other actions, such as cancel, still go through normal interception even while a drag is
        // flagged.
        if ((ev.getAction() == MotionEvent.ACTION_DOWN ||
                ev.getAction() == MotionEvent.ACTION_MOVE ||
                ev.getAction() == MotionEvent.ACTION_UP)
                && isDrag)
            return false;
        return super.onInterceptTouchEvent(ev);
    }

    public void startDrag(int itemPosition) {
        isDrag = true;
    }

    public void endDrag(int itemPosition) {
        isDrag = false;
    }
}
