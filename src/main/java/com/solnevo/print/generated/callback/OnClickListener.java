/*
 * Turns a view click into a call on Listener that also carries the sourceId fixed at construction,
 * so one listener can serve several views. The listener must be non-null, since onClick calls it
 * without a check.
 */
package com.solnevo.print.generated.callback;

/**
 * Sends a view click to the listener together with a fixed source id, so one listener can tell
 * apart the views that share it.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
    public OnClickListener(Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId, callbackArg_0);
    }
}
