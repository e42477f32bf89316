/*
 * Keeps the print log screen's header padding in step with a PrintLogModel. It uses dirty bits 0x1
 * (statusBarHeight changed), 0x2 (new model) and 0x4 (full refresh). Setters and change callbacks
 * only set bits and request a rebind. executeBindings reads and clears the bits, then sets llT's
 * top padding from model.statusBarHeight.
 */
package com.solnevo.print.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnevo.print.BR;
import com.solnevo.print.R;
import com.solnevo.printedit.model.PrintLogModel;

public class ActivityPrintLogBindingImpl extends ActivityPrintLogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to slots in the four-entry bindings array; slots 0 and 1 have no entry here
    // and are read by the constructor, which clears their tags.
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.rv, 3);
  }

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityPrintLogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns four views that the private constructor
    // casts by slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityPrintLogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.alsafen.lib.TitlebarView) bindings[2]
        );
    this.llT.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves flag 0x4 set, so the first executeBindings applies the padding even without a model.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags; 0x4 passes the 0x7 mask, so the padding block runs.
        mDirtyFlags = 0x4L;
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
    if (BR.model == variableId) {
      setModel((PrintLogModel) variable);
    }
    else {
      // Any other id is refused, so a caller learns this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable PrintLogModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Flag 0x2 makes executeBindings read the new model's statusBarHeight; e.g. a value of 24
      // gives llT a top padding of 24.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
    // Only a whole-object notification marks flag 0x1 and returns true, which requests a rebind;
    // other ids change nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets a change made during binding set new bits for
      // another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt ModelStatusBarHeight = null;
    int androidxDatabindingViewDataBindingSafeUnboxModelStatusBarHeight = 0;
    com.solnevo.printedit.model.PrintLogModel Model = mModel;

    if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read model.statusBarHeight
                    ModelStatusBarHeight = Model.statusBarHeight;
                }
                // Registering null drops the previous observable, so an old model's height no
                // longer causes rebinds.
                updateRegistration(0, ModelStatusBarHeight);


                if (ModelStatusBarHeight != null) {
                    // read model.statusBarHeight.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelStatusBarHeight = ModelStatusBarHeight.get();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // With a null model or height the value stays 0, so the padding is reset to 0.
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.llT, androidxDatabindingViewDataBindingSafeUnboxModelStatusBarHeight);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.statusBarHeight
      flag 1 (0x2L): model
      flag 2 (0x4L): null
    flag mapping end*/
}
