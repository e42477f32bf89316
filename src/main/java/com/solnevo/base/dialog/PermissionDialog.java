/*
 * Shows a warning dialog whose body is the given string rendered as HTML, with cancel and confirm
 * buttons. The constructor stores the text and initData places it into the view, while initView
 * wires both buttons. Each button calls its optional listener and then dismisses the dialog, so
 * listeners need not close it.
 */
package com.solnevo.base.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.solnevo.base.R;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.base.databinding.DialogPermissionBinding;

//权限授予警告
public class PermissionDialog extends BaseBindingDialog<DialogPermissionBinding> {

    public PermissionDialog(Context context, String text) {
        super(context, R.style.MyDialog);
        this.text=text;
    }

    @Override
    protected DialogPermissionBinding bindingInflate() {
        return DialogPermissionBinding.inflate(getLayoutInflater());
    }

    String text;
    @Override
    protected void initData() {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks instead of blank
        // lines, and this flag form of Html.fromHtml needs API level 24.
        binding.tvText.setText(Html.fromHtml(text,Html.FROM_HTML_MODE_COMPACT));

    }

    @Override
    protected void initView() {
        // A missing listener only skips the callback; the dialog still closes.
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onClick();
                }
                dismiss();
            }
        });
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmOnclickListener != null) {
                    onConfirmOnclickListener.onClick();
                }

                dismiss();
            }
        });
    }

    /**
     * Both start null and are read at the moment of the click, so set them before the user can
     * tap.
     */
    private OnConfirmOnclickListener onConfirmOnclickListener;
    private OnCancelOnclickListener onCancelOnclickListener;



    public void setOnConfirmOnclickListener(OnConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(OnCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public interface OnConfirmOnclickListener {
        void onClick();
    }

    public interface OnCancelOnclickListener {
        void onClick();
    }
}
