/*
 * Keeps the main screen's bottom bar in step with a MainModel: the value of the model's observable
 * type chooses whether the home or the me icon and label show their active drawable and color, and
 * taps on views 1, 4 and the add view call back into the model. Each state change sets bits in
 * mDirtyFlags under the object's lock and requests a rebind; executeBindings later snapshots and
 * clears those bits and redraws only what they mark. Bit 0x1 marks a new type value, 0x2 a new
 * model and 0x4 a full refresh, which also installs the click listeners.
 */
package com.alsafen.print.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;
import com.alsafen.print.model.MainModel;

public class ActivityMainBindingImpl extends ActivityMainBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the pager and bottom bar ids to slots 8 and 9 of the array mapBindings fills, which the
     * second constructor reads back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.vp_content, 8);
        sViewsWithIds.put(R.id.rl_bottom, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Starts with every bit set; invalidateAll in the constructor then replaces it with only the
     * full-refresh bit.
     */
    private long mDirtyFlags = -1;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots, one for each index 0 to 9 the second constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used for the model's type observable through
        // updateRegistration(0, ...) and onFieldChange case 0.
        super(bindingComponent, root, 1
                , (RelativeLayout) bindings[9]
                , (ImageView) bindings[7]
                , (ViewPager) bindings[8]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAdd.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since the full-refresh bit alone already passes both the
            // 0x7 and 0x4 checks in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id but 33 so the caller learns this layout has no such variable.
        boolean variableSet = true;
        // 33 is the generated binding variable id of "model"
        if (33 == variableId) {
            setModel((MainModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MainModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Marks a new model and schedules a pass; the old model's type stays observed until
            // executeBindings re-registers slot 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelType((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true for fieldId 0 makes the base class schedule a rebind; changes reported under
     * any other field id are ignored.
     */
    private boolean onChangeModelType(ObservableInt ModelType, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so a change arriving mid-pass sets fresh bits
        // for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainModel Model = mModel;
        boolean modelTypeAndroidDatabindingOnecompareTo0 = false;
        boolean modelTypeAndroidDatabindingOnecompareTo1 = false;
        Drawable Modelhome = null;
        Drawable Modelme = null;
        int colorFromResourceModelhome = 0;
        int colorFromResourceModelme = 0;
        ObservableInt ModelType = null;
        int modelName = 0;

        // For example, type 1 gives icon_main_home_un with text2 on views 2 and 3 and icon_main_me
        // with color4 on views 5 and 6; type 2 gives both unselected forms.
        if ((dirtyFlags & 0x7L) != 0) {


            if (Model != null) {
                // read Model.type
                ModelType = Model.type;
            }
            // Moves the observer to the current type observable, or drops it when the model or its
            // type is null.
            updateRegistration(0, ModelType);


            // With no model or type, modelName stays 0, so the home icon and label show as
            // selected.
            if (ModelType != null) {
                // read Model.type.get()
                modelName = ModelType.get();
            }


            // read Model.type.get() == 0
            modelTypeAndroidDatabindingOnecompareTo0 = (modelName) == (0);
            // read Model.type.get() == 1
            modelTypeAndroidDatabindingOnecompareTo1 = (modelName) == (1);
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelTypeAndroidDatabindingOnecompareTo0) {
                    dirtyFlags |= 0x50L;
                } else {
                    dirtyFlags |= 0x28L;
                }
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (modelTypeAndroidDatabindingOnecompareTo1) {
                    dirtyFlags |= 0x500L;
                } else {
                    dirtyFlags |= 0x280L;
                }
            }


            // read (Model.type.get() == 0) ? @drawable/icon_main_home : @drawable/icon_main_home_un
            Modelhome = modelTypeAndroidDatabindingOnecompareTo0 ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_main_home) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_main_home_un);
            // read (Model.type.get() == 1) ? @drawable/icon_main_me : @drawable/icon_main_me_un
            Modelme = modelTypeAndroidDatabindingOnecompareTo1 ? AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_main_me) : AppCompatResources.getDrawable(mboundView5.getContext(), R.drawable.icon_main_me_un);


            // read (Model.type.get() == 0) ? @color/color4 : @color/text2
            colorFromResourceModelhome = modelTypeAndroidDatabindingOnecompareTo0 ? getColorFromResource(mboundView3, R.color.color4) : getColorFromResource(mboundView3, R.color.text2);
            // read (Model.type.get() == 1) ? @color/color4 : @color/text2
            colorFromResourceModelme = modelTypeAndroidDatabindingOnecompareTo1 ? getColorFromResource(mboundView6, R.color.color4) : getColorFromResource(mboundView6, R.color.text2);
        }

        // Applies the computed drawables and colors whenever any of the three bits is set.
        if ((dirtyFlags & 0x7L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, Modelhome);
            this.mboundView3.setTextColor(colorFromResourceModelhome);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, Modelme);
            this.mboundView6.setTextColor(colorFromResourceModelme);
        }
        // Listeners are installed only on a full refresh because the callbacks never change and
        // read mModel at click time, so a model swap needs no rebinding of them.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.tvAdd.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source 1 (view 1) selects tag 0, source 2 (view 4) selects tag 1 and source 3 (the add
        // view) calls onToAdd; with no model set, a tap does nothing.
        switch (sourceId) {
            case 1: {
                MainModel Model = mModel;
                if (Model != null) {
                    Model.onToTag(0);
                }
                break;
            }
            case 2: {
                MainModel Model = mModel;
                if (Model != null) {
                    Model.onToTag(1);
                }
                break;
            }
            case 3: {
                MainModel Model = mModel;
                if (Model != null) {
                    Model.onToAdd();
                }
                break;
            }
        }
    }
}
