/*
 * Binds the activity_help_detail layout to a HelpDetailModel by putting the model's observable
 * title into the title bar in slot 1. The web view in slot 2 is found by id and passed up.
 * setModel and onFieldChange only set a dirty bit and schedule work. executeBindings then reads
 * the current model, registers model.title in observer slot 0 and writes the title. Because
 * executeBindings tests no individual bit, any pending flag leads to the same full refresh.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Binds the model's title (observed) to the title bar; the web view is found by id.
 */
public class ActivityHelpDetailBindingImpl extends ActivityHelpDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the web view needs an id entry. The title bar in slot 1 is resolved without one.
        sViewsWithIds.put(R.id.wb_context, 2);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.solnevo.base.view.TitlebarView mboundView1;

    public ActivityHelpDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count is 3: the root layout, the title bar and the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityHelpDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields; slot 0 holds model.title.
        super(bindingComponent, root, 1
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnevo.base.view.TitlebarView) bindings[1];
        // Clears the title bar's tag once it has been resolved into slot 1.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 differs from the bit set by setModel, but executeBindings treats every bit
                // alike.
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
        // 31 matches the id that setModel passes to notifyPropertyChanged. Other ids return false.
        if (31 == variableId) {
            setModel((com.solnevo.printedit.model.HelpDetailModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.solnevo.printedit.model.HelpDetailModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Sets the same bit that a title change sets.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // model.title changed
        if (localFieldId == 0) {
            // Any change reported for slot 0 marks the binding dirty, whatever its fieldId.
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag up front, since the whole binding is redone on each pass.
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.HelpDetailModel model = mModel;
        String title = null;
        if (model != null) {
            // Points slot 0 at the current model's title, so later edits to it reach
            // onFieldChange.
            updateRegistration(0, model.title);
            title = model.title.get();
        }
        // A null model leaves title null, and setCenterTitle receives that null.
        this.mboundView1.setCenterTitle(title);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
