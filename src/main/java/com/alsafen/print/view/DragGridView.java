/*
 * Drag state lives in dragging and dragPosition. startDrag sets both and tells the callback, and
 * onTouchEvent then swallows every event until the finger lifts, reordering through the adapter as
 * the finger crosses cells. Ordinary scrolling and clicks reach GridView only while no drag is
 * running.
 */
package com.alsafen.print.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * GridView whose items can be dragged to a new place after startDrag(position): each move over
 * another item asks the adapter (a DragAdapterInterface) to reorder, and the DragCallback is told
 * when dragging starts and ends.
 */
public class DragGridView extends GridView {

    private DragCallback dragCallback;
    private boolean dragging = false;
    /**
     * The adapter position the dragged item currently sits at, updated after each reorder.
     */
    private int dragPosition = INVALID_POSITION;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    public void startDrag(int position) {
        dragging = true;
        dragPosition = position;
        if (dragCallback != null) {
            dragCallback.startDrag(position);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int target = pointToPosition((int) ev.getX(), (int) ev.getY());
                ListAdapter adapter = getAdapter();
                // Moving from item 2 over item 3 calls reOrder(2, 3) and dragPosition becomes 3,
                // so moving back calls reOrder(3, 2). A gap between cells, or an adapter without
                // DragAdapterInterface, changes nothing.
                if (target != INVALID_POSITION && target != dragPosition && adapter instanceof DragAdapterInterface) {
                    ((DragAdapterInterface) adapter).reOrder(dragPosition, target);
                    dragPosition = target;
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The callback gets the final position before it is reset.
                dragging = false;
                if (dragCallback != null) {
                    dragCallback.endDrag(dragPosition);
                }
                dragPosition = INVALID_POSITION;
                return true;
            default:
                return true;
        }
    }
}
