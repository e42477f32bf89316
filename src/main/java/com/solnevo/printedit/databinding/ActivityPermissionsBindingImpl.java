/*
 * Concrete binding for activity_permissions. The constructor maps the layout's views into a
 * three-slot array: index 0 is the root LinearLayout, and 1 and 2 are the views registered in
 * sViewsWithIds. It passes those views up to the superclass fields. The only variable it accepts
 * is model. Setting it stores the reference but raises no dirty flag, and executeBindings clears
 * the flags without touching any view.
 */
package com.solnevo.printedit.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

public class ActivityPermissionsBindingImpl extends ActivityPermissionsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These indices decide the bindings slot for each view. The constructor casts slot 1 to
    // LinearLayout and slot 2 to TitlebarView, so both places must agree.
    sViewsWithIds.put(R.id.ll_title, 1);
    sViewsWithIds.put(R.id.layout_title, 2);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityPermissionsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (com.solnevo.base.view.TitlebarView) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings report true until executeBindings sets it
        // back to zero.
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
    // For any other id this returns false, signalling that the variable does not belong to this
    // binding.
    if (BR.model == variableId) {
      setModel((com.solnevo.printedit.model.LanguageSelectModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable com.solnevo.printedit.model.LanguageSelectModel Model) {
    this.mModel = Model;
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
