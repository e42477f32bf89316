/*
 * Callbacks fired when dragging the item at a position starts and ends.
 */
package com.alsafen.print.view;

public interface DragCallback {

    void startDrag(int itemPosition);//开始拖拽时回调

    void endDrag(int itemPosition);//结束拖拽时回调


}
