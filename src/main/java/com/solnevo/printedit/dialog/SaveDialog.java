/*
 * Specialization of `EditTextDialog` for naming a label to save. It fills the title, hint and
 * button labels from string resources and pre-fills the given text. On confirm it forwards the
 * entered name, together with the position given at construction, to
 * `OnSaveConfirmOnclickListener`.
 */
package com.solnevo.printedit.dialog;

import android.content.Context;
import android.view.Window;

import com.solnevo.base.dialog.EditTextDialog;
import com.solnevo.printedit.R;

public class SaveDialog extends EditTextDialog {
    public OnSaveConfirmOnclickListener onSaveConfirmOnclickListener;
    /**
     * Not used here beyond being returned unchanged to the save listener.
     */
    private int position;

    public void setOnSaveConfirmOnclickListener(OnSaveConfirmOnclickListener onConfirmOnclickListener) {
        this.onSaveConfirmOnclickListener = onConfirmOnclickListener;
    }

    public SaveDialog(Context context, String text, int position) {
        super(context,
                context.getString(R.string.save_laber),
                text,
                context.getString(R.string.enter_laber_name),
                context.getString(R.string.confirm),
                context.getString(R.string.cancel));
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.position = position;
        setOnConfirmOnclickListener(new OnConfirmOnclickListener() {
            @Override
            public void onClick(String txt) {
                // The field keeps focus and has all its text selected, so the name can be replaced
                // directly if the caller rejects it.
                binding.etText.setFocusable(true);
                binding.etText.setFocusableInTouchMode(true);
                binding.etText.requestFocus();
                binding.etText.selectAll();
                // The listener is checked at click time, so it may be set after construction.
                if (onSaveConfirmOnclickListener != null) {
                    onSaveConfirmOnclickListener.onSave(txt, position);
                }
            }
        });
    }

    public interface OnSaveConfirmOnclickListener {
        void onSave(String content, int position);
    }
}
