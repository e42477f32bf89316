/*
 * A callback for moving an item from position start to position end.
 */
package com.alsafen.print.view;

public interface DragAdapterInterface {
    void reOrder(int start, int end);


}
