/*
 * Warning dialog that shows a limit number inside a localized message and offers two actions.
 * Confirm calls its listener and dismisses. Cancel passes the model's checkbox state to its
 * listener and then dismisses. The dialog's click handlers never pass that checkbox state to the
 * confirm listener.
 */
package com.solnevo.printedit.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;

import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.DialogMaxLocalBinding;
import com.solnevo.printedit.model.MaxLocalModel;

public class MaxLocalDialog extends BaseBindingDialog<DialogMaxLocalBinding> {
    private Context context;
    /**
     * The number shown, red and bold, inside the warning text.
     */
    private int maxLcal;

    private MaxLocalModel model;
    private onConfirmOnclickListener onConfirmOnclickListener;
    private onCancelOnclickListener onCancelOnclickListener;

    @Override
    protected DialogMaxLocalBinding bindingInflate() {
        return DialogMaxLocalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        model = new MaxLocalModel(this);
        binding.setModel(model);
    }

    @Override
    protected void initView() {
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onConfirmOnclickListener != null)
                    onConfirmOnclickListener.onClick();
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelOnclickListener != null) {
                    // Passes `model.isCheck`, the checkbox state bound through `MaxLocalModel`.
                    onCancelOnclickListener.onClick(model.isCheck.get());
                    dismiss();
                } else dismiss();
            }
        });

        // For example, with `maxLcal` = 50 the HTML is text1 + `<font color="#ff0000"><b> 50
        // </b></font>` + text2. Concatenating the `getText` results turns them into plain strings,
        // so only the inserted markup is styled by `fromHtml`.
        String warning = context.getText(R.string.warning_max_local1) + "<font color=\"#ff0000\"><b> " + maxLcal + " </b></font>" + context.getText(R.string.warning_max_local2);
        binding.tvWarning.setText(Html.fromHtml(warning, Html.FROM_HTML_MODE_LEGACY));
    }

    public MaxLocalDialog(Context context, int maxLcal) {
        super(context, R.style.MyDialog1);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.maxLcal = maxLcal;
    }

    public void setOnConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * 确定监听
     */
    public interface onConfirmOnclickListener {
        void onClick();
    }

    /**
     * 取消监听
     */
    public interface onCancelOnclickListener {
        void onClick(boolean isLocal);
    }
}
