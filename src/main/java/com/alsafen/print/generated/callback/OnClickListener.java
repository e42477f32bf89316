/*
 * Adapts View.OnClickListener to a shared Listener: each instance keeps a source id and, on click,
 * forwards that id with the view, so one listener can serve several views.
 */
package com.alsafen.print.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    final Listener mListener;
    final int mSourceId;
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , View view);
    }


    public OnClickListener(Listener listener,int sourceId) {
        mListener = listener;
        mSourceId = sourceId;

    }

    @Override
    public void onClick(View view) {
        mListener._internalCallbackOnClick(mSourceId, view);

    }
}
