/*
 * Shows a two-button text prompt. The constructor stores the title, body and button labels.
 * onCreate then inflates the layout, binds the views through ButterKnife, fills each label
 * (falling back to a string resource when empty) and wires the buttons. Callers must set listeners
 * and call setHideCancel before the dialog is first shown, because onCreate reads them only once.
 * A button with no listener simply dismisses the dialog; with a listener, closing is left to that
 * listener.
 */
package com.alsafen.print.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsafen.print.R;

/**
 * 通用的提示框 (文字提示)
 *
 */
public class TextDialog extends Dialog{

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.v_1)
    View v1;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String text;
    private String title;
    private String confirm;
    private String cancel;
    private Context context;
    /**
     * Read only in onCreate, so setting it after the first show has no visible effect.
     */
    private boolean hideCancel =false;
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;
    private int position;

    /**
     * Any of the strings may be null or empty; onCreate substitutes the tips, cancel and confirm
     * resources, or an empty body.
     */
    public TextDialog(Context context, String title, String text, String confirm, String cancel) {
        super(context, R.style.MyDialog);
        // Window features must be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.title=title;
        this.text = text;
        this.confirm = confirm;
        this.cancel = cancel;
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

    public  void setHideCancel(){
        hideCancel=true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_text);
        // Fills the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this);
        initEvent();

        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else {
            tvTitle.setText(context.getString(R.string.tips));
        }

        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
        } else {
            tvText.setText("");
        }

        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        } else {
            tvCancel.setText(context.getString(R.string.cancel));
        }

        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        } else {
            tvConfirm.setText(context.getString(R.string.confirm));
        }

        // Hides the cancel button and the v1 view together, leaving only the confirm button.
        if(hideCancel){
            tvCancel.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
        }

    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, the dialog stays open until that listener calls dismiss
                // itself.
                if (onConfirmOnclickListener!=null){
                    onConfirmOnclickListener.onClick();
                }else{
                    dismiss();
                }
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
