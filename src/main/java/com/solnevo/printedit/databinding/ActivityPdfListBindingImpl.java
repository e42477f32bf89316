/*
 * Holds the views of the list screen and sends a tap on its add text view to
 * PdfListActivity.onAdd. The constructor has mapBindings fill a three-slot array and passes the
 * RecyclerView up to ActivityPdfListBinding. It keeps the root and the add view, and sets the
 * click listener at once, so taps work before any rebind runs. setActivity stores the activity and
 * asks for a rebind, but executeBindings only clears the dirty bits, because no view value depends
 * on a variable.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.R;

/**
 * Views found by id; "add" (binding_2) calls the activity's onAdd.
 */
public class ActivityPdfListBindingImpl extends ActivityPdfListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the bindings array gets the view with id rv_excel. Slot 0 is the root, and
        // slot 2 is the add view found by its binding tag, so mapBindings is asked for three
        // slots.
        sViewsWithIds.put(R.id.rv_excel, 1);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityPdfListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPdfListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // "Add" (binding_2) opens the file picker through the activity's onAdd.
        this.mboundView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mActivity is read when the tap happens, not captured earlier. A later
                // setActivity call therefore takes effect, and a tap before any activity is set,
                // or after it is set to null, does nothing.
                com.solnevo.printedit.activity.PdfListActivity activity = mActivity;
                if (activity != null) {
                    activity.onAdd();
                }
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from the 0x1 bit that setActivity
                // sets. Any non-zero value makes hasPendingBindings return true until
                // executeBindings runs.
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
        if (1 == variableId) {
            setActivity((com.solnevo.printedit.activity.PdfListActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.solnevo.printedit.activity.PdfListActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
