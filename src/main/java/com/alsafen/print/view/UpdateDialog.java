/*
 * Shows a web page in MyWebView with confirm and cancel buttons. The page is loaded in onCreate,
 * after ButterKnife has bound the views, and each button either calls its listener or dismisses.
 */
package com.alsafen.print.view;

import com.solnevo.base.view.MyWebView;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsafen.print.R;

/**
 * 更新dialog（webview）
 *
 */
public class UpdateDialog extends Dialog{

    @BindView(R.id.wb_context)
    MyWebView wbContext;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private Context context;
    private String weburl;
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;

    /**
     * weburl is passed to loadUrl unchanged when the dialog is first created.
     */
    public UpdateDialog(Context context, String weburl) {
        super(context, R.style.MyDialog1);
        // Must come before the setContentView call in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.weburl = weburl;
    }

    public interface onConfirmOnclickListener {
        void onClick();
    }

    public interface onCancelOnclickListener{
        void onClick();
    }

    public void setOnConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        // Disables back-key and outside-touch cancelling, leaving the buttons as the only way out.
        setCancelable(false);
        ButterKnife.bind(this);
        // Requires the bind above, since wbContext is null until then.
        wbContext.loadUrl(weburl);
        initEvent();
    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm always dismisses after the listener runs, whereas cancel below dismisses
                // only when no listener is set, leaving closing to that listener.
                if (onConfirmOnclickListener!=null){
                    onConfirmOnclickListener.onClick();
                }
                dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnclickListener!=null){
                    onCancelOnclickListener.onClick();
                }else{
                    dismiss();
                }
            }
        });
    }

}
