/*
 * Shows a two-button confirmation dialog with a checkbox: the constructor stores five strings, and
 * onCreate inflates the layout, binds views, attaches button handlers and copies the strings into
 * the views. Confirm reports the checkbox state as 1 or 0 to an optional listener, cancel calls an
 * optional listener, and either button then closes the dialog. Listeners can be set any time
 * before a tap, since they are read at click time.
 */
package com.alsafen.print.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsafen.print.R;

public class CheckDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.cb_text)
    CheckBox cbText;
    /**
     * Texts held from construction until onCreate, when the views exist to show them.
     */
    private String title;
    private String text;
    private String confirm;
    private String cancel;
    private String checktext;

    /**
     * Both listeners may stay null; the buttons still dismiss the dialog.
     */
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;

    public interface onConfirmOnclickListener {
        /**
         * check is 1 when the box was ticked at the moment of the click, else 0.
         */
        void onClick(int  check);
    }

    public interface onCancelOnclickListener {
        void onClick();
    }

    public void setOnConfirmOnclickListener(CheckDialog.onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(CheckDialog.onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public CheckDialog(Context context, String title, String text,
                       String checktext, String confirm, String cancel) {
        super(context);
        // Must run before the content view is set, which happens later in onCreate; Dialog refuses
        // window features requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.title = title;
        this.text = text;
        this.confirm = confirm;
        this.checktext = checktext;
        this.cancel = cancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        // Binding must follow setContentView so the lookups find the inflated views, and initEvent
        // needs the bound buttons, so it comes after.
        ButterKnife.bind(this);
        initEvent();
        // TextUtils.isEmpty is true for null as well as "", so a null or empty argument leaves the
        // view blank; the same rule holds for the four checks below.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(text)) {
            tvText.setText(text);
        } else {
            tvText.setText("");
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
        if (!TextUtils.isEmpty(checktext)) {
            cbText.setText(checktext);
        } else {
            cbText.setText("");
        }
    }

    private void initEvent() {
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmOnclickListener != null) {
                    // A ticked box gives onClick(1), an unticked one onClick(0).
                    onConfirmOnclickListener.onClick( (cbText.isChecked() ? 1 : 0) );
                }
                // Dismiss runs whether or not a listener was set, and only after the listener
                // returns.
                CheckDialog.this.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnclickListener != null) {
                    onCancelOnclickListener.onClick();
                }
                CheckDialog.this.dismiss();
            }
        });
    }

}
