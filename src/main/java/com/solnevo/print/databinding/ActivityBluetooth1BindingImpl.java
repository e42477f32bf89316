/*
 * Keeps the bluetooth screen's views in step with a BlueToothModel using three dirty bits: 0x1 for
 * a change to model.statusBarHeight, 0x2 for a new model, 0x4 for a full refresh. setModel,
 * invalidateAll and onFieldChange only set bits and ask for a rebind. executeBindings later reads
 * and clears the bits, sets the top padding of the inner layout from statusBarHeight, and attaches
 * the click listener to rlNowdevice. A click on rlNowdevice calls onCloseDeice on the model's
 * activity when both are present.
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
import com.solnevo.print.generated.callback.OnClickListener;
import com.solnevo.printedit.model.BlueToothModel;

public class ActivityBluetooth1BindingImpl extends ActivityBluetooth1Binding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the nine-entry bindings array; slots 0 to 2 have no entry here,
    // and the constructor reads those slots and clears their tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sl, 3);
    sViewsWithIds.put(R.id.iv_bluetooth, 4);
    sViewsWithIds.put(R.id.tv_name, 5);
    sViewsWithIds.put(R.id.tv_type, 6);
    sViewsWithIds.put(R.id.tv_nulldevices, 7);
    sViewsWithIds.put(R.id.rv_devices, 8);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Its top padding follows model.statusBarHeight.
   */
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // listeners
  private final View.OnClickListener mCallback12;

  public ActivityBluetooth1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and returns nine views indexed as in sViewsWithIds,
    // which the private constructor casts to their types.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityBluetooth1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: slot 0 holds model.statusBarHeight once executeBindings registers it.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.rlNowdevice.setTag(null);
    setRootTag(root);
    // listeners
    mCallback12 = new OnClickListener(this, 1);
    // Sets flag 0x4, so the first executeBindings applies both the padding and the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs the flags: 0x4 alone still passes the 0x7 mask, so every
        // binding is refreshed.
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
      setModel((BlueToothModel) variable);
    }
    else {
      // Any other id is refused, so a caller can tell this layout has no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setModel(@Nullable BlueToothModel Model) {
    this.mModel = Model;
    synchronized(this) {
      // Flag 0x2 re-runs only the padding block, not the listener block that needs 0x4; e.g. a
      // model whose statusBarHeight holds 48 gives a top padding of 48.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.model);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the only slot registered in executeBindings; any other slot is ignored.
        return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
    // Only a whole-object notification marks flag 0x1; returning true asks the base class to
    // rebind, while false leaves the views as they are.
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
      // Flags are copied and cleared under the lock, so a change that arrives during binding sets
      // fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableInt ModelStatusBarHeight = null;
    int androidxDatabindingViewDataBindingSafeUnboxModelStatusBarHeight = 0;
    com.solnevo.printedit.model.BlueToothModel Model = mModel;

    // After setModel, dirtyFlags is 0x2 and 0x2 & 0x7 = 0x2, so statusBarHeight is read and
    // observed again.
    if ((dirtyFlags & 0x7L) != 0) {



                if (Model != null) {
                    // read model.statusBarHeight
                    ModelStatusBarHeight = Model.statusBarHeight;
                }
                // Called even with null, which drops an earlier observable, so a replaced model's
                // old statusBarHeight no longer triggers rebinds.
                updateRegistration(0, ModelStatusBarHeight);


                if (ModelStatusBarHeight != null) {
                    // read model.statusBarHeight.get()
                    androidxDatabindingViewDataBindingSafeUnboxModelStatusBarHeight = ModelStatusBarHeight.get();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // A null model or a null statusBarHeight leaves the value at 0, which resets the padding
        // to 0 instead of keeping the old value.
        androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxModelStatusBarHeight);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Only invalidateAll sets 0x4, so the listener is attached after construction and not
        // again on later model changes.
        this.rlNowdevice.setOnClickListener(mCallback12);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // model != null
    boolean modelJavaLangObjectNull = false;
    // model
    com.solnevo.printedit.model.BlueToothModel Model = mModel;
    // model.activity
    com.solnevo.print.activity.BlueToothActivity modelActivity = null;
    // model.activity != null
    boolean modelActivityJavaLangObjectNull = false;



    // mModel is read once into a local, so a concurrent setModel cannot swap it between the check
    // and the call; sourceId is ignored because mCallback12 is the only callback.
    modelJavaLangObjectNull = (Model) != (null);
    if (modelJavaLangObjectNull) {




        modelActivity = Model.activity;

        modelActivityJavaLangObjectNull = (modelActivity) != (null);
        if (modelActivityJavaLangObjectNull) {




            // Nothing happens when the model or its activity is null, for example on a click
            // before setModel.
            modelActivity.onCloseDeice();
        }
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
