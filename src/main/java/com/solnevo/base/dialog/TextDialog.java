/*
 * Shows a message dialog whose title, body text, and confirm and cancel labels are held in a
 * TextDialogModel that the layout binds to. The constructors fill the model, and initData attaches
 * it to the binding. setType stores an extra int in the model's type field. Both onConfirm and
 * onCancel call their optional listener and then dismiss the dialog.
 */
package com.solnevo.base.dialog;

import android.content.Context;

import com.solnevo.base.R;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.base.databinding.DialogTextBinding;
import com.solnevo.base.model.TextDialogModel;

public class TextDialog extends BaseBindingDialog<DialogTextBinding> {

    TextDialogModel model;
    @Override
    protected DialogTextBinding bindingInflate() {
        return DialogTextBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Reuses the model the constructor made, so values set there reach the binding.
        if(model==null){
            model=new TextDialogModel(this);
        }
        binding.setModel(model);
    }

    @Override
    protected void initView() {

    }

    /**
     * 文本
     *
     * @param context
     * @param text    正文
     * @param confirm 确认
     * @param cancel  取消
     */
    public TextDialog(Context context, String text, String confirm, String cancel) {
        // Passes an empty title rather than null; TextDialogModel also maps a null title to empty
        // text.
        this(context, "", text, confirm, cancel);
    }

    /**
     * 文本
     *
     * @param context
     * @param title   标题
     * @param text    正文
     * @param confirm 确认
     * @param cancel  取消
     */
    public TextDialog(Context context, String title, String text, String confirm, String cancel) {
        super(context, R.style.MyDialog);

        if(model==null){
            model=new TextDialogModel(this);
        }
        model.setTitle(title);
        model.setText(text);
        model.setCancel(cancel);
        model.setConfirm(confirm);

    }

    public interface OnConfirmOnclickListener {
        void onClick();
    }

    public interface OnCancelOnclickListener {
        void onClick();
    }

    private OnConfirmOnclickListener onConfirmOnclickListener;
    private OnCancelOnclickListener onCancelOnclickListener;


    /**
     * Can be called right after construction, because the constructor always creates the model.
     * The value goes into an observable field.
     */
    public void setType(int type) {
        model.setType(type);
    }

    public void setOnConfirmClickListener(OnConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelClickListener(OnCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    public void onConfirm() {
        if (onConfirmOnclickListener != null)
            onConfirmOnclickListener.onClick();
        dismiss();
    }

    public void onCancel() {
        if (onCancelOnclickListener != null) {
            onCancelOnclickListener.onClick();
        }
        dismiss();
    }

}
