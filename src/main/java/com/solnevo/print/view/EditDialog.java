/*
 * Shows an untitled dialog with a title line, one text field and confirm and cancel buttons, and
 * passes the trimmed field text to the matching listener. The constructors only store the strings
 * and the input type. onCreate inflates the layout, then initView copies the stored values into
 * the views and initEvent wires the buttons. A button with a listener leaves closing the dialog to
 * that listener, while a button without one simply dismisses it.
 */
package com.solnevo.print.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.solnevo.print.R;

public class EditDialog extends Dialog {
    private Context context;
    TextView tvTitle;
    TextView tvConfirm;
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;
    EditText etText;
    private String title;
    private String edit;
    private String hint;
    private int inputType = InputType.TYPE_CLASS_NUMBER;
    private String confirm;
    private String cancel;
    TextView tvCancel;

    public EditDialog(Context context, String title, String edit, String hint, String confirm, String cancel) {
        // Uses plain text input; the seven-argument form lets the caller choose another input
        // type.
        this(context, title, edit, hint, confirm, cancel, InputType.TYPE_CLASS_TEXT);
    }

    public EditDialog(Context context, String title, String edit, String hint, String confirm, String cancel, int inputType) {
        super(context, R.style.MyDialog);
        // Must come before setContentView in onCreate, because a window feature cannot be
        // requested once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.edit = edit;
        this.title = title;
        this.hint = hint;
        this.inputType = inputType;
        this.confirm = confirm;
        this.cancel = cancel;
    }

    public void setOnConfirmOnclickListener(onConfirmOnclickListener listener) {
        this.onConfirmOnclickListener = listener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener listener) {
        this.onCancelOnclickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
        etText = findViewById(R.id.et_text);
        // A null or empty value falls to the else branch and writes "", so each view shows either
        // the given value or nothing.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(edit)) {
            etText.setText(edit);
        } else {
            etText.setText("");
        }
        if (!TextUtils.isEmpty(hint)) {
            etText.setHint(hint);
        } else {
            etText.setHint("");
        }
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        } else {
            tvConfirm.setText("");
        }
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        } else {
            tvCancel.setText("");
        }
        etText.setInputType(inputType);
    }


    /**
     * etText is assigned only in initView, so this must be called after the dialog has been
     * created.
     */
    public void setEdit(String edit) {
        this.edit = edit;
        etText.setText(edit);
    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set the dialog stays open and the listener decides whether to
                // dismiss it. Text typed as "  12 " arrives as "12".
                if (onConfirmOnclickListener != null) {
                    onConfirmOnclickListener.onClick(etText.getText().toString().trim());
                } else {
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same rule as confirm: the cancel listener also receives the trimmed
                // text and must close the dialog itself.
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onClick(etText.getText().toString().trim());
                } else {
                    dismiss();
                }
            }
        });
    }


    public interface onConfirmOnclickListener {
        public void onClick(String str);
    }

    public interface onCancelOnclickListener {
        public void onClick(String str);
    }
}
