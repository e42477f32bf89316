/*
 * Shows a dialog with a title, an editable text field, and confirm and cancel actions, all driven
 * through an EditTextDialogModel bound to the layout. The constructor fills the model from its
 * arguments, initData attaches that model to the binding, and initView gives the field focus.
 * Callers register optional listeners. Confirm hands over the model's current text, while cancel
 * notifies its listener and then dismisses.
 */
package com.solnevo.base.dialog;

import android.content.Context;
import android.text.InputType;

import com.solnevo.base.R;
import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.base.databinding.DialogEditTextBinding;
import com.solnevo.base.model.EditTextDialogModel;

public class EditTextDialog extends BaseBindingDialog<DialogEditTextBinding> {

    EditTextDialogModel model;
    @Override
    protected DialogEditTextBinding bindingInflate() {
        return DialogEditTextBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // Keeps a model that already exists, so the constructor's values and the binding end up on
        // one instance whichever runs first.
        if(model==null){
            model=new EditTextDialogModel(this);
        }
        binding.setModel(model);
    }

    @Override
    protected void initView() {
        // Makes the field focusable, including in touch mode, before asking for focus, since
        // requestFocus does nothing on a view that cannot take focus.
        binding.etText.setFocusable(true);
        binding.etText.setFocusableInTouchMode(true);
        binding.etText.requestFocus();
    }

    public EditTextDialog(Context context, String title, String text, String hint,String confirm, String cancel) {
        this(context, title, text, hint,confirm,cancel,InputType.TYPE_CLASS_TEXT);
    }

    int inputType;
    public EditTextDialog(Context context, String title, String text, String hint, String confirm, String cancel,int inputType) {
        super(context, R.style.MyDialog);

        if(model==null){
            model=new EditTextDialogModel(this);
        }
        model.setTitle(title);
        model.setText(text);
        model.setCancel(cancel);
        model.setConfirm(confirm);
        model.setHint(hint);
        model.setInputType(inputType);
        this.inputType=inputType;
    }

    public interface OnConfirmOnclickListener {
        void onClick(String text);
    }

    public interface OnCancelOnclickListener {
        void onClick();
    }

    private OnConfirmOnclickListener onConfirmOnclickListener;
    private OnCancelOnclickListener onCancelOnclickListener;


    public void setOnConfirmOnclickListener(OnConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    public void setOnCancelOnclickListener(OnCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }

    /**
     * Unlike onCancel, this does not dismiss the dialog. The listener gets the model's text, which
     * is null if null was passed for text and nothing has replaced it.
     */
    public void onConfirm() {
        if (onConfirmOnclickListener != null)
            onConfirmOnclickListener.onClick(model.text.get());
    }

    public void onCancel() {
        if (onCancelOnclickListener != null) {
            onCancelOnclickListener.onClick();
        }
        dismiss();
    }

}
