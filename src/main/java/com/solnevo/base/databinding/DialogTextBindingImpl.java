package com.solnevo.base.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.base.R;

/**
 * Views found by id: the model's title, text, confirm and cancel words (an empty title or cancel is
 * hidden with its line); confirm and cancel call the dialog's onConfirm and onCancel.
 */
public class DialogTextBindingImpl extends DialogTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_text, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
        sViewsWithIds.put(R.id.v_1, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView tvTitle;
    private final android.widget.TextView tvText;
    private final android.widget.TextView tvCancel;
    private final android.widget.TextView tvConfirm;
    private final android.view.View v1;

    public DialogTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        this.tvText = (android.widget.TextView) bindings[2];
        this.tvCancel = (android.widget.TextView) bindings[3];
        this.tvConfirm = (android.widget.TextView) bindings[4];
        this.v1 = (android.view.View) bindings[5];
        this.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.solnevo.base.model.TextDialogModel model = mModel;
                if (model != null && model.dialog != null) model.dialog.onConfirm();
            }
        });
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.solnevo.base.model.TextDialogModel model = mModel;
                if (model != null && model.dialog != null) model.dialog.onCancel();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setModel((com.solnevo.base.model.TextDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.base.model.TextDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A word of the model changed: bind again.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.solnevo.base.model.TextDialogModel model = mModel;
        String title = null, text = null, cancel = null, confirm = null;
        if (model != null) {
            updateRegistration(0, model.title);
            updateRegistration(1, model.text);
            updateRegistration(2, model.cancel);
            updateRegistration(3, model.confirm);
            title = model.title.get();
            text = model.text.get();
            cancel = model.cancel.get();
            confirm = model.confirm.get();
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, text);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCancel, cancel);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfirm, confirm);
        boolean noTitle = title == null || title.isEmpty();
        boolean noCancel = cancel == null || cancel.isEmpty();
        this.tvTitle.setVisibility(noTitle ? View.GONE : View.VISIBLE);
        this.tvCancel.setVisibility(noCancel ? View.GONE : View.VISIBLE);
        this.v1.setVisibility(noCancel ? View.GONE : View.VISIBLE);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
