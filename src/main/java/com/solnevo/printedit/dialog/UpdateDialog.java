/*
 * Shows a dialog whose body loads the web page at the URL given to the constructor. Its
 * data-binding model receives this dialog, so the layout can call onConfirm or onCancel. Each of
 * those runs the matching listener, if one was set, and then dismisses the dialog. The title bar
 * is turned off in the constructor, because Android accepts FEATURE_NO_TITLE only before the
 * dialog's content is added.
 */
package com.solnevo.printedit.dialog;

import android.content.Context;
import android.view.Window;

import com.solnevo.base.base.BaseBindingDialog;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.DialogUpdataBinding;
import com.solnevo.printedit.model.UpdataDialogModel;

public class UpdateDialog extends BaseBindingDialog<DialogUpdataBinding> {
    Context context ;
    String weburl;
    @Override
    protected DialogUpdataBinding bindingInflate() {
        return DialogUpdataBinding.inflate(getLayoutInflater());
    }


    @Override
    protected void initData() {
        // The constructor stores weburl, so the page address is already known when initData runs.
        binding.wbContext.loadUrl(weburl);
        binding.setModel(new UpdataDialogModel(this));
    }

    @Override
    protected void initView() {
    }

    public UpdateDialog(Context context,String weburl) {
        super(context, R.style.MyDialog1);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.context = context;
        this.weburl = weburl;
    }

    private onConfirmOnclickListener onConfirmOnclickListener;

    public void setOnConfirmOnclickListener(onConfirmOnclickListener onConfirmOnclickListener) {
        this.onConfirmOnclickListener = onConfirmOnclickListener;
    }

    private onCancelOnclickListener onCancelOnclickListener;
    public void setOnCancelOnclickListener(onCancelOnclickListener onCancelOnclickListener) {
        this.onCancelOnclickListener = onCancelOnclickListener;
    }


    /**
     * The listener runs before dismiss, so it still sees the dialog showing. If no listener was
     * set, the button only closes the dialog.
     */
    public void onConfirm() {
        if (onConfirmOnclickListener != null) {
            onConfirmOnclickListener.onClick();
        }
        dismiss();
    }

    public void onCancel() {
        if (onCancelOnclickListener != null) {
            onCancelOnclickListener.onClick();
        }
        dismiss();
    }


    public interface onConfirmOnclickListener {
        void onClick();
    }

    public interface onCancelOnclickListener {
        void onClick();
    }
}
