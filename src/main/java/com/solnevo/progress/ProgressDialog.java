/*
 * A centred loading dialog that shows an animated image, a message and a stop button that can be
 * hidden. The constructor only stores the context and applies the dialog style; the views exist
 * only after onCreate has inflated the layout. Until then setMessage and setType do nothing, and a
 * stop click is forwarded to the listener set through setOnClickStopListener.
 */
package com.solnevo.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProgressDialog extends Dialog {
    ImageView ivLoading;
    TextView tvLoadingmsg;
    TextView tvStop;
    private Context context;

    public void setOnClickStopListener(OnClickStopListener onClickStopListener) {
        this.onClickStopListener = onClickStopListener;
    }
    /**
     * The click handler reads this field when the click happens, so the listener may be set or
     * replaced before or after the dialog is shown, and a null listener makes the stop button do
     * nothing.
     */
    private OnClickStopListener  onClickStopListener;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_progress);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        ivLoading = findViewById(R.id.iv_loading);
        tvLoadingmsg = findViewById(R.id.tv_loadingmsg);
        tvStop = findViewById(R.id.tv_stop);
        tvStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickStopListener != null) {
                    onClickStopListener.onClick();
                }
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The image's background must be an AnimationDrawable or this cast throws. The method is
        // called both when focus is gained and when it is lost, and start is called either way.
        AnimationDrawable drawable = (AnimationDrawable) ivLoading.getBackground();
        drawable.start();
    }

    public void setMessage(String str) {
        // A null or empty string keeps the previous text, so an empty message cannot be used to
        // clear it.
        if (tvLoadingmsg != null && str != null && !str.equals("")) {
            tvLoadingmsg.setText(str);
        }
    }


    public void setType(boolean isShow) {
        if (tvStop != null) {
            // GONE rather than INVISIBLE, so a hidden stop button takes up no room in the layout.
            tvStop.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnClickStopListener {
        void onClick();
    }
}
