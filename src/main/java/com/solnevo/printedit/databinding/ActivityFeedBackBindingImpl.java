/*
 * Binds a FeedBackModel to a feedback screen using androidx data binding. It holds the layout's
 * views, pushes model values into them, and routes clicks and text edits back to the model. A
 * change sets bits in mDirtyFlags and requests a rebind: setModel, invalidateAll and the three
 * observed model fields each have their own bit. executeBindings later takes and clears those bits
 * and refreshes only the affected views. Four clickable text views each pass one type value (1 to
 * 4) to the model and show which one is selected, a fifth calls submit, and the EditText writes
 * its text back into model.problems.
 */
package com.solnevo.printedit.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Implements the shared click-callback listener, so every clickable view reaches
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no includes to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have an id but no binding to slots 11 to 13 of the bindings array;
     * slots 0 to 10 hold the tagged views bound below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 11);
        sViewsWithIds.put(R.id.layout_title, 12);
        sViewsWithIds.put(R.id.rv, 13);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Its text is two-way bound to model.problems; it is enabled only when model.activityType is
     * 0, and a null model counts as 0.
     */
    @NonNull
    private final android.widget.EditText mboundView1;
    /**
     * Visible only when activityType is 0; clicking it calls model.submit().
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Shows model.textSize; visible only when activityType is 0.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Gets fixed text once: the my_pictures string followed by (0~3).
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Shows the colon-prefixed type label; visible only when activityType is not 0.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Visible only when activityType is 0; it has no other binding.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Type button: clicking it passes 2 to setType, and it is highlighted when type is 2.
     */
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Type button for type 1.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Type button for type 3.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Type button for type 4.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final View.OnClickListener mCallback94;
    /**
     * These four listeners carry source ids 1 to 4 and pass types 2, 1, 3 and 4; mCallback94
     * carries id 5 and submits.
     */
    private final View.OnClickListener mCallback90;
    private final View.OnClickListener mCallback91;
    private final View.OnClickListener mCallback92;
    private final View.OnClickListener mCallback93;
    /**
     * Called by the text watcher on mboundView1 whenever its text changes. It copies the text into
     * model.problems; once that field is registered in slot 2, the set marks bit 0x4.
     */
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.problems.get()
            //         is model.problems.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            com.solnevo.printedit.model.FeedBackModel model = mModel;
            // A null model or a null problems field drops the edit.
            if (model != null) {
                androidx.databinding.ObservableField<java.lang.String> modelProblems = model.problems;
                if (modelProblems != null) {
                    modelProblems.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * mapBindings walks root and collects 14 views into an array indexed by binding tag, or by
     * sViewsWithIds for the id-only views.
     */
    public ActivityFeedBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityFeedBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding registers (type, textSize, problems),
        // matching the ids handled in onFieldChange.
        super(bindingComponent, root, 3
            , (com.solnevo.base.view.TitlebarView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tag was only needed by mapBindings to place the view, so it is cleared.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback94 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback90 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback91 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback92 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback93 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        // Sets bit 0x10 so the first executeBindings fills every view, including the one-time
        // listeners and the fixed text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 replaces any existing bits. Every group tested in executeBindings includes
                // 0x10 or depends on one that does, so this bit alone forces a full rebind.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means executeBindings still has work, whether it came from a model swap, a
        // field change or invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.model; any other id returns false, telling the caller this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.FeedBackModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Setting bit 0x8 makes executeBindings re-read activityType and re-register all three
     * observable fields from the new model. A null model is allowed: the views then act as if
     * activityType were 0, type shows the other label, and both texts are null.
     */
    public void setModel(@Nullable com.solnevo.printedit.model.FeedBackModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 for model.type, 1 for
     * model.textSize, 2 for model.problems. Returning true makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelType((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelTextSize((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelProblems((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts, which is what ObservableInt and ObservableField send when set; bit 0x1
     * re-runs the type label and backgrounds.
     */
    private boolean onChangeModelType(androidx.databinding.ObservableInt ModelType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 refreshes only the mboundView2 text.
     */
    private boolean onChangeModelTextSize(androidx.databinding.ObservableField<java.lang.String> ModelTextSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes only the EditText text.
     */
    private boolean onChangeModelProblems(androidx.databinding.ObservableField<java.lang.String> ModelProblems, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x10 mark changes. Higher bits are scratch marks set inside this method to
     * record which side of a condition was taken, and later steps test them, mainly 0x20 and
     * 0x8000.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the same lock lets a change that arrives during this pass set fresh
            // bits and cause another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solnevo.printedit.model.FeedBackModel model = mModel;
        boolean activityTypeEquals0 = false;
        int activityTypeViewGONEViewVISIBLE = 0;
        int activityTypeViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt modelType = null;
        int modelTypeGet = 0;
        boolean modelTypeEquals1 = false;
        boolean modelTypeEquals2 = false;
        Drawable view6Background = null;
        Drawable view7Background = null;
        Drawable view8Background = null;
        Drawable view9Background = null;
        java.lang.String textSizeGet = null;
        java.lang.String modelProblemsGet = null;
        java.lang.String typeName = null;

        // 0x1f covers all five change bits; if none is set, no model values are read.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x18 means the model was swapped or everything was invalidated. activityType is a
            // plain field, not an observable, so it is re-read only on these events.
            if ((dirtyFlags & 0x18L) != 0) {
                    // read model.activityType == 0
                activityTypeEquals0 = ((model != null ? model.activityType : 0) == 0);
                if((dirtyFlags & 0x18L) != 0) {
                    if(activityTypeEquals0) {
                            dirtyFlags |= 0x400100L;
                    }
                    else {
                            dirtyFlags |= 0x200080L;
                    }
                }

                    // read View.VISIBLE : View.GONE
                activityTypeViewVISIBLEViewGONE = ((activityTypeEquals0) ? (View.VISIBLE) : (View.GONE));
                    // read View.GONE : View.VISIBLE
                activityTypeViewGONEViewVISIBLE = ((activityTypeEquals0) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x19 adds a change of model.type itself; the type is read and registered again so
            // the listener follows the current model's field.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.type
                if (model != null) {
                    modelType = model.type;
                }
                // Registering null, when the model or its field is null, drops the previous
                // listener for slot 0.
                updateRegistration(0, modelType);

                    // read model.type.get()
                if (modelType != null) {
                    modelTypeGet = modelType.get();
                }

                // A null type field leaves modelTypeGet at 0, so no button matches and all four
                // get the unselected background.
                boolean modelTypeEquals4 = ((modelTypeGet) == (4));
                modelTypeEquals1 = ((modelTypeGet) == (1));
                modelTypeEquals2 = ((modelTypeGet) == (2));
                boolean modelTypeEquals3 = ((modelTypeGet) == (3));
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelTypeEquals4) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // Any type other than 1 sets 0x8000, which later leads to the issue, need or other
                // label.
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelTypeEquals1) {
                            dirtyFlags |= 0x110000L;
                    }
                    else {
                            dirtyFlags |= 0x88000L;
                    }
                }
                // Within that, any type other than 2 sets 0x20, marking that the choice between
                // need and other must be made.
                if((dirtyFlags & 0x8000L) != 0) {
                    if(modelTypeEquals2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelTypeEquals2) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(modelTypeEquals3) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x20L) != 0) {
                    if(modelTypeEquals3) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                    // the selected type button gets the filled background
                view9Background = (modelTypeEquals4) ? (AppCompatResources.getDrawable(mboundView9.getContext(), com.solnevo.print.R.drawable.bg_text3_void_c5)) : (AppCompatResources.getDrawable(mboundView9.getContext(), com.solnevo.print.R.drawable.bg_white_line3_c5));
                // Each button tests its own value (view7 type 1, view6 type 2, view8 type 3, view9
                // type 4), the same value its click passes to setType.
                view7Background = (modelTypeEquals1) ? (AppCompatResources.getDrawable(mboundView7.getContext(), com.solnevo.print.R.drawable.bg_text3_void_c5)) : (AppCompatResources.getDrawable(mboundView7.getContext(), com.solnevo.print.R.drawable.bg_white_line3_c5));
                view6Background = (modelTypeEquals2) ? (AppCompatResources.getDrawable(mboundView6.getContext(), com.solnevo.print.R.drawable.bg_text3_void_c5)) : (AppCompatResources.getDrawable(mboundView6.getContext(), com.solnevo.print.R.drawable.bg_white_line3_c5));
                view8Background = (modelTypeEquals3) ? (AppCompatResources.getDrawable(mboundView8.getContext(), com.solnevo.print.R.drawable.bg_text3_void_c5)) : (AppCompatResources.getDrawable(mboundView8.getContext(), com.solnevo.print.R.drawable.bg_white_line3_c5));
            }
            // 0x1a means textSize changed, the model was swapped or everything was invalidated;
            // slot 1 is registered again the same way.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read model.textSize
                androidx.databinding.ObservableField<java.lang.String> modelTextSize = null;
                if (model != null) {
                    modelTextSize = model.textSize;
                }
                updateRegistration(1, modelTextSize);
                if (modelTextSize != null) {
                    textSizeGet = modelTextSize.get();
                }
            }
            // 0x1c does the same for problems in slot 2.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read model.problems
                androidx.databinding.ObservableField<java.lang.String> modelProblems = null;
                if (model != null) {
                    modelProblems = model.problems;
                }
                updateRegistration(2, modelProblems);
                if (modelProblems != null) {
                    modelProblemsGet = modelProblems.get();
                }
            }
        }
        // Reached only when type is neither 1 nor 2. The type is read again, falling back to
        // modelTypeGet if the field is null. For example, type 3 gives the need string, and type 0
        // or 5 gives other.
        if ((dirtyFlags & 0x20L) != 0) {
            if (model != null) {
                modelType = model.type;
            }
            updateRegistration(0, modelType);
                // read model.type.get() == 3
            boolean modelTypeEquals3 = ((modelType != null ? modelType.get() : modelTypeGet) == 3);
            if((dirtyFlags & 0x19L) != 0) {
                if(modelTypeEquals3) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x20L) != 0) {
                if(modelTypeEquals3) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read model.type.get() == 3 ? @string/need : @string/other
            typeName = mboundView4.getResources().getString((modelTypeEquals3) ? (R.string.need) : (R.string.other));
        }
        // 0x8000 means type is not 1; type 2 sets the label to the issue string, and any other
        // type keeps the label from the 0x20 step.
        if ((dirtyFlags & 0x8000L) != 0) {
            if (modelTypeEquals2) {
                    // read model.type.get() == 2 ? @string/issue
                typeName = mboundView4.getResources().getString(R.string.issue);
            }
        }
        else {
            // With 0x8000 clear, either type is 1 and the suggestion string is used below, or type
            // was not re-read and the label stays null.
            typeName = null;
        }
        // Example: type 2 gives ":" followed by the issue string, and type 1 gives ":" followed by
        // suggestion; when no bit of 0x19 is set, the label is left untouched.
        long typeDirtyFlags = dirtyFlags & 0x19L;
        java.lang.String typeText = (typeDirtyFlags != 0) ? (":" + ((modelTypeEquals1) ? (mboundView4.getResources().getString(R.string.suggestion)) : (typeName))) : (null);

        // activityType 0 enables the EditText and shows mboundView10, mboundView2 and mboundView5
        // while hiding mboundView4; any other value does the reverse.
        if ((dirtyFlags & 0x18L) != 0) {
                    this.mboundView1.setEnabled(activityTypeEquals0);
                    this.mboundView10.setVisibility(activityTypeViewVISIBLEViewGONE);
                    this.mboundView2.setVisibility(activityTypeViewVISIBLEViewGONE);
                    this.mboundView4.setVisibility(activityTypeViewGONEViewVISIBLE);
                    this.mboundView5.setVisibility(activityTypeViewVISIBLEViewGONE);
        }
        // Pushes problems into the EditText; user edits flow back through
        // mboundView1androidTextAttrChanged.
        if ((dirtyFlags & 0x1cL) != 0) {
                    TextViewBindingAdapter.setText(this.mboundView1, modelProblemsGet);
        }
        // 0x10 is set only by invalidateAll, so the listeners and the fixed mboundView3 text are
        // applied on a full invalidation, not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {
                    TextViewBindingAdapter.setTextWatcher(this.mboundView1, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
                    this.mboundView10.setOnClickListener(mCallback94);
                    TextViewBindingAdapter.setText(this.mboundView3, mboundView3.getResources().getString(R.string.my_pictures) + "(0~3)");
                    this.mboundView6.setOnClickListener(mCallback90);
                    this.mboundView7.setOnClickListener(mCallback91);
                    this.mboundView8.setOnClickListener(mCallback92);
                    this.mboundView9.setOnClickListener(mCallback93);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                    TextViewBindingAdapter.setText(this.mboundView2, textSizeGet);
        }
        // The label and all four backgrounds are computed together under 0x19, so they are applied
        // together.
        if (typeDirtyFlags != 0) {
                    TextViewBindingAdapter.setText(this.mboundView4, typeText);
                    ViewBindingAdapter.setBackground(this.mboundView6, view6Background);
                    ViewBindingAdapter.setBackground(this.mboundView7, view7Background);
                    ViewBindingAdapter.setBackground(this.mboundView8, view8Background);
                    ViewBindingAdapter.setBackground(this.mboundView9, view9Background);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each listener was built with in the constructor; a null model makes
        // every click do nothing.
        switch(sourceId) {
            // Id 1 belongs to mboundView6 and passes 2, the value that highlights mboundView6; ids
            // 2 to 4 pass 1, 3 and 4 to the buttons that match them.
            case 1: {
                // localize variables for thread safety
                com.solnevo.printedit.model.FeedBackModel model = mModel;
                if (model != null) {
                    model.setType(2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.solnevo.printedit.model.FeedBackModel model = mModel;
                if (model != null) {
                    model.setType(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.solnevo.printedit.model.FeedBackModel model = mModel;
                if (model != null) {
                    model.setType(3);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.solnevo.printedit.model.FeedBackModel model = mModel;
                if (model != null) {
                    model.setType(4);
                }
                break;
            }
            // Id 5 belongs to mboundView10.
            case 5: {
                // localize variables for thread safety
                com.solnevo.printedit.model.FeedBackModel model = mModel;
                if (model != null) {
                    model.submit();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
