/*
 * Binds an add-or-edit-label dialog layout to a single AddLabelModel. Model values go into text
 * fields, switches, checkable option views and visibilities, and the user's edits, toggles and
 * taps go back into the model or its dialog. Pending work is kept as bits in mDirtyFlags:
 * setModel, invalidateAll and onFieldChange set bits under a lock, and executeBindings takes and
 * clears them, then updates only the views whose mask matches. Four observables are registered by
 * slot (whetherAgent, cateName, the model itself and isMirror), and their events arrive through
 * onFieldChange. Listeners are attached only on a full refresh, bit 0x2000, which the constructor
 * requests through invalidateAll.
 */
package com.solnevo.printedit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;

/**
 * Acts as the OnClickListener.Listener for every click callback made in the constructor, so each
 * tap comes back to _internalCallbackOnClick with its own source id. The handlers and inverse
 * listeners read mModel when they fire rather than capturing it, so replacing the model needs no
 * listener reinstallation.
 */
public class DialogAddLaberBindingImpl extends DialogAddLaberBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included in this one, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding-array slots for the views located by id: the three entries put them
     * at indices 44, 45 and 46, which the private constructor casts to LinearLayout. The other
     * slots are filled by mapBindings from the views' binding tags, which is why the constructor
     * clears those tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_paper_type, 44);
        sViewsWithIds.put(R.id.rg_paper_type, 45);
        sViewsWithIds.put(R.id.rg_tail_direction, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A section shown only while model.isMirror is true; executeBindings sets its visibility from
     * mirrorVisibility under mask 0x200c.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    /**
     * Together with mboundView4, made VISIBLE only when whetherAgent holds exactly 1, otherwise
     * GONE (mask 0x2005).
     */
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    /**
     * A tap here (source id 25) calls onEditBg on the model's dialog.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView39;
    /**
     * Shares the agent visibility with mboundView3, and is also a click target: source id 1 calls
     * model.onShowCate.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Shows the category name, or the mydefault string when cateName is null or empty.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Each callback field holds a listener built with this object and a source id. The field's
     * numeric suffix is not that id: mCallback124 carries 27 and mCallback98 carries 1, so look up
     * the id in the constructor before tracing a click.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback124;
    @Nullable
    private final android.view.View.OnClickListener mCallback100;
    @Nullable
    private final android.view.View.OnClickListener mCallback112;
    @Nullable
    private final android.view.View.OnClickListener mCallback108;
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback101;
    @Nullable
    private final android.view.View.OnClickListener mCallback109;
    @Nullable
    private final android.view.View.OnClickListener mCallback106;
    @Nullable
    private final android.view.View.OnClickListener mCallback118;
    @Nullable
    private final android.view.View.OnClickListener mCallback122;
    @Nullable
    private final android.view.View.OnClickListener mCallback110;
    @Nullable
    private final android.view.View.OnClickListener mCallback107;
    @Nullable
    private final android.view.View.OnClickListener mCallback111;
    @Nullable
    private final android.view.View.OnClickListener mCallback123;
    @Nullable
    private final android.view.View.OnClickListener mCallback119;
    @Nullable
    private final android.view.View.OnClickListener mCallback104;
    @Nullable
    private final android.view.View.OnClickListener mCallback116;
    @Nullable
    private final android.view.View.OnClickListener mCallback99;
    @Nullable
    private final android.view.View.OnClickListener mCallback120;
    @Nullable
    private final android.view.View.OnClickListener mCallback117;
    @Nullable
    private final android.view.View.OnClickListener mCallback105;
    @Nullable
    private final android.view.View.OnClickListener mCallback121;
    @Nullable
    private final android.view.View.OnClickListener mCallback102;
    @Nullable
    private final android.view.View.OnClickListener mCallback114;
    @Nullable
    private final android.view.View.OnClickListener mCallback115;
    @Nullable
    private final android.view.View.OnClickListener mCallback103;
    @Nullable
    private final android.view.View.OnClickListener mCallback98;

    /**
     * Builds a 47-slot view array, indices 0 to 46, from the inflated root and passes it on. The
     * count must cover the highest index used, 46, or the id-mapped views would not fit.
     */
    public DialogAddLaberBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    /**
     * The literal 4 given to the superclass is the number of observable slots, matching ids 0 to 3
     * in onFieldChange and updateRegistration. The views are passed by position, so the order here
     * must match the superclass constructor's parameters; a mismatch binds the wrong view or fails
     * a cast.
     */
    private DialogAddLaberBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[29]
            , (android.widget.EditText) bindings[35]
            , (com.solnevo.base.view.CustomImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.CheckedTextView) bindings[8]
            , (android.widget.CheckedTextView) bindings[10]
            , (android.widget.CheckedTextView) bindings[11]
            , (android.widget.CheckedTextView) bindings[9]
            , (android.widget.CheckedTextView) bindings[17]
            , (android.widget.CheckedTextView) bindings[18]
            , (android.widget.CheckedTextView) bindings[19]
            , (android.widget.CheckedTextView) bindings[20]
            , (android.widget.CheckedTextView) bindings[12]
            , (android.widget.CheckedTextView) bindings[13]
            , (android.widget.CheckedTextView) bindings[14]
            , (android.widget.CheckedTextView) bindings[25]
            , (android.widget.CheckedTextView) bindings[26]
            , (android.widget.CheckedTextView) bindings[27]
            , (android.widget.CheckedTextView) bindings[28]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.Switch) bindings[38]
            , (android.widget.Switch) bindings[15]
            , (android.widget.Switch) bindings[24]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            );
        // Clearing these tags removes the binding markers that mapBindings used to find the views.
        this.etHorizontal.setTag(null);
        this.etLabelName.setTag(null);
        this.etLabelh.setTag(null);
        this.etLabelw.setTag(null);
        this.etMirror.setTag(null);
        this.etTail.setTag(null);
        this.etVertical.setTag(null);
        this.ivBg.setTag(null);
        // bindings[0] is the root RelativeLayout. The mboundView fields are views that
        // executeBindings needs but that have no named field in the superclass, so they are held
        // here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView39 = (android.widget.RelativeLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.rb0.setTag(null);
        this.rb180.setTag(null);
        this.rb270.setTag(null);
        this.rb90.setTag(null);
        this.rbMirror0.setTag(null);
        this.rbMirror1.setTag(null);
        this.rbMirror2.setTag(null);
        this.rbMirror3.setTag(null);
        this.rbPaper0.setTag(null);
        this.rbPaper1.setTag(null);
        this.rbPaper2.setTag(null);
        this.rbTail0.setTag(null);
        this.rbTail1.setTag(null);
        this.rbTail2.setTag(null);
        this.rbTail3.setTag(null);
        this.rlVoid.setTag(null);
        this.shBackground.setTag(null);
        this.shMirror.setTag(null);
        this.shReverse.setTag(null);
        this.tvCancel.setTag(null);
        this.tvHorizontalAdd.setTag(null);
        this.tvHorizontalCut.setTag(null);
        this.tvMirrorAdd.setTag(null);
        this.tvMirrorCut.setTag(null);
        this.tvNewLabel.setTag(null);
        this.tvTailAdd.setTag(null);
        this.tvTailCut.setTag(null);
        this.tvTitle.setTag(null);
        this.tvVerticalAdd.setTag(null);
        this.tvVerticalCut.setTag(null);
        // Associates this binding with the root view so that it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback124 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 27);
        // Source ids run from 1 to 27, and _internalCallbackOnClick switches on them. The creation
        // order here does not matter because the listeners are attached to views only in
        // executeBindings.
        mCallback100 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback112 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 15);
        mCallback108 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        mCallback113 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 16);
        mCallback101 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback109 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        mCallback106 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        mCallback118 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 21);
        mCallback122 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 25);
        mCallback110 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        mCallback107 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        mCallback111 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        mCallback123 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 26);
        mCallback119 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 22);
        mCallback104 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback116 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 19);
        mCallback99 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        mCallback120 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 23);
        mCallback117 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 20);
        mCallback105 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback121 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 24);
        mCallback102 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback114 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 17);
        mCallback115 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 18);
        mCallback103 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback98 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        // Comes after the callbacks exist because it sets 0x2000, and the first executeBindings
        // pass uses that bit to attach the text watchers, switch listeners and these click
        // callbacks and to push every model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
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
            setModel((com.solnevo.printedit.model.AddLabelModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.solnevo.printedit.model.AddLabelModel Model) {
        updateRegistration(2, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that its model variable changed; super.requestRebind
        // then schedules the pass.
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelWhetherAgent((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeModelCateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModel((com.solnevo.printedit.model.AddLabelModel) object, fieldId);
            case 3 :
                return onChangeModelIsMirror((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelWhetherAgent(androidx.databinding.ObservableInt ModelWhetherAgent, int fieldId) {
        // Only BR._all counts, the id an ObservableInt reports on set. Bit 0x1 reruns the
        // agent-visibility block (mask 0x2005).
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCateName(androidx.databinding.ObservableField<java.lang.String> ModelCateName, int fieldId) {
        // Bit 0x2 reruns the category text block (mask 0x2006), so a cateName.set call updates
        // mboundView5.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModel(com.solnevo.printedit.model.AddLabelModel Model, int fieldId) {
        // A whole-model event sets 0x4 and refreshes everything, while a single-property event
        // sets one bit so only matching blocks rerun. For example, BR.tailOffset sets 0x200, and
        // 0x200 & 0x2204 is nonzero, so only etTail's text is pushed again. name, w, h, type,
        // isInColor and isBackground have no property bit here.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.direction) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.paperType) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.mirrorDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.mirrorOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.tailDirection) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.tailOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.horizontalOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.verticalOffset) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundPhoto) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsMirror(androidx.databinding.ObservableBoolean ModelIsMirror, int fieldId) {
        // Bit 0x8 reruns the mirror block (mask 0x200c), which sets mboundView16's visibility and
        // shMirror's checked state.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags inside the lock means that a change arriving during this
        // pass sets new bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass works on one model. When it is null, every int read stays
        // 0. As a result direction0, mirrorDirection0, tailDirection0 and paperType0 become true
        // and the first option of each group is checked, while texts become null and switches
        // unchecked.
        com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
        java.lang.String viewModelW = null;
        java.lang.String viewModelH = null;
        java.lang.String viewModelName = null;
        boolean viewModelIsInColor = false;
        boolean viewModelIsBackground = false;
        java.lang.String tvTitleText = null;
        boolean mirrorDirection0 = false;
        boolean mirrorDirection1 = false;
        boolean mirrorDirection2 = false;
        boolean mirrorDirection3 = false;
        int agentVisibility = 0;
        java.lang.String viewModelCateNameGet = null;
        boolean cateNameIsNull = false;
        boolean direction0 = false;
        boolean direction1 = false;
        boolean direction2 = false;
        boolean direction3 = false;
        java.lang.String viewModelTailOffset = null;
        java.lang.String viewModelVerticalOffset = null;
        boolean tailDirection0 = false;
        boolean tailDirection1 = false;
        boolean tailDirection2 = false;
        boolean tailDirection3 = false;
        java.lang.String viewModelBackgroundPhoto = null;
        boolean backgroundPhotoIsNull = false;
        boolean paperType0 = false;
        boolean paperType1 = false;
        boolean paperType2 = false;
        boolean viewModelIsMirrorGet = false;
        int mirrorVisibility = 0;
        java.lang.String viewModelHorizontalOffset = null;
        java.lang.String viewModelMirrorOffset = null;

        // 0x3fff covers bits 0x1 through 0x2000, which are all the bits that setModel,
        // invalidateAll and onFieldChange can set. The higher bits are only added to the local
        // copy below.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // name, w, h, type, isInColor and isBackground are read only here, under 0x2004, so
            // they refresh only when the model is set or the binding is invalidated.
            if ((dirtyFlags & 0x2004L) != 0) {
                int viewModelType = 0;
                if (viewModel != null) {
                    viewModelW = viewModel.w;
                    viewModelType = viewModel.type;
                    viewModelIsInColor = viewModel.isInColor;
                    viewModelH = viewModel.h;
                    viewModelIsBackground = viewModel.isBackground;
                    viewModelName = viewModel.name;
                }
                // type 0 shows the "add" title, anything else the "edit" title
                boolean isNewLabel = viewModelType == 0;
                if (isNewLabel) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
                // Resolved through tvTitle's resources, so the string follows that view's current
                // configuration.
                tvTitleText = tvTitle.getResources().getString(isNewLabel ? R.string.add_label : R.string.edit_label);
            }
            if ((dirtyFlags & 0x2044L) != 0) {
                int viewModelMirrorDirection = 0;
                if (viewModel != null) {
                    viewModelMirrorDirection = viewModel.mirrorDirection;
                }
                // For example, mirrorDirection 2 makes only mirrorDirection2 true, so rbMirror2 is
                // checked and the other three unchecked. A value outside 0 to 3 leaves all four
                // unchecked.
                mirrorDirection2 = viewModelMirrorDirection == 2;
                mirrorDirection0 = viewModelMirrorDirection == 0;
                mirrorDirection3 = viewModelMirrorDirection == 3;
                mirrorDirection1 = viewModelMirrorDirection == 1;
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                androidx.databinding.ObservableInt viewModelWhetherAgent = null;
                if (viewModel != null) {
                    viewModelWhetherAgent = viewModel.whetherAgent;
                }
                // Registering slot 0 here makes the binding follow the current model's
                // whetherAgent object. A null model passes null, which drops any earlier
                // registration.
                updateRegistration(0, viewModelWhetherAgent);
                // A missing observable counts as 0 and hides the agent rows. Only a value of
                // exactly 1 shows them, so 2 or -1 hide them as well.
                boolean isAgent = (viewModelWhetherAgent != null ? viewModelWhetherAgent.get() : 0) == 1;
                if (isAgent) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                agentVisibility = isAgent ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2006L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelCateName = null;
                if (viewModel != null) {
                    viewModelCateName = viewModel.cateName;
                }
                // Registers slot 1 in the same way, so later set calls on the current model's
                // cateName set bit 0x2.
                updateRegistration(1, viewModelCateName);
                if (viewModelCateName != null) {
                    viewModelCateNameGet = viewModelCateName.get();
                }
                // A null name is recorded here and later treated as empty, which selects the
                // default text.
                cateNameIsNull = viewModelCateNameGet == null;
                if (cateNameIsNull) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
            if ((dirtyFlags & 0x2014L) != 0) {
                int viewModelDirection = 0;
                if (viewModel != null) {
                    viewModelDirection = viewModel.direction;
                }
                // The values map to rb0 for 0, rb90 for 1, rb180 for 2 and rb270 for 3, matching
                // the arguments that click cases 2 to 5 pass to setDirection.
                direction2 = viewModelDirection == 2;
                direction1 = viewModelDirection == 1;
                direction3 = viewModelDirection == 3;
                direction0 = viewModelDirection == 0;
            }
            // The offsets are copied as strings; no parsing or range check happens in this class.
            if ((dirtyFlags & 0x2204L) != 0) {
                if (viewModel != null) {
                    viewModelTailOffset = viewModel.tailOffset;
                }
            }
            if ((dirtyFlags & 0x2804L) != 0) {
                if (viewModel != null) {
                    viewModelVerticalOffset = viewModel.verticalOffset;
                }
            }
            if ((dirtyFlags & 0x2104L) != 0) {
                int viewModelTailDirection = 0;
                if (viewModel != null) {
                    viewModelTailDirection = viewModel.tailDirection;
                }
                // Tail direction values 0 to 3 select rbTail0 to rbTail3, the same order used by
                // click cases 15 to 18.
                tailDirection0 = viewModelTailDirection == 0;
                tailDirection3 = viewModelTailDirection == 3;
                tailDirection2 = viewModelTailDirection == 2;
                tailDirection1 = viewModelTailDirection == 1;
            }
            // The mask includes 0x1000 from a BR.backgroundPhoto event, and the value comes from
            // getBackgroundPhoto() rather than a field read.
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    viewModelBackgroundPhoto = viewModel.getBackgroundPhoto();
                }
                // A null photo is recorded here and later treated as empty.
                backgroundPhotoIsNull = viewModelBackgroundPhoto == null;
                if (backgroundPhotoIsNull) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0x2024L) != 0) {
                int viewModelPaperType = 0;
                if (viewModel != null) {
                    viewModelPaperType = viewModel.paperType;
                }
                // Only three paper options exist in the view, so a paperType of 3 or more leaves
                // all three unchecked.
                paperType1 = viewModelPaperType == 1;
                paperType0 = viewModelPaperType == 0;
                paperType2 = viewModelPaperType == 2;
            }
            if ((dirtyFlags & 0x200cL) != 0) {
                androidx.databinding.ObservableBoolean viewModelIsMirror = null;
                if (viewModel != null) {
                    viewModelIsMirror = viewModel.isMirror;
                }
                // The slot 3 registration lets shMirror and mboundView16 follow isMirror.set
                // calls, including the ones made by shMirror's own inverse listener.
                updateRegistration(3, viewModelIsMirror);
                // A missing observable counts as false and hides the mirror section.
                viewModelIsMirrorGet = viewModelIsMirror != null ? viewModelIsMirror.get() : false;
                if (viewModelIsMirrorGet) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
                mirrorVisibility = viewModelIsMirrorGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2404L) != 0) {
                if (viewModel != null) {
                    viewModelHorizontalOffset = viewModel.horizontalOffset;
                }
            }
            if ((dirtyFlags & 0x2084L) != 0) {
                if (viewModel != null) {
                    viewModelMirrorOffset = viewModel.mirrorOffset;
                }
            }
        }
        // batch finished
        boolean backgroundPhotoIsEmpty = false;
        // Bit 0x10000000 is set above only when the photo was non-null, so the equals test runs
        // only on an actual string; otherwise the flag stays false.
        if ((dirtyFlags & 0x10000000L) != 0 && viewModelBackgroundPhoto != null) {
            backgroundPhotoIsEmpty = viewModelBackgroundPhoto.equals("");
        }
        boolean cateNameIsEmpty = false;
        // The same pattern for the category name, using bit 0x1000000, which is set when cateName
        // held a non-null value.
        if ((dirtyFlags & 0x1000000L) != 0 && viewModelCateNameGet != null) {
            cateNameIsEmpty = viewModelCateNameGet.equals("");
        }
        // Outside this mask the flag is forced false, and the text below is computed under the
        // same mask, so that value is never shown.
        if ((dirtyFlags & 0x2006L) != 0) {
            // Example: cateName null gives cateNameIsNull true, which makes cateNameIsEmpty true,
            // so mboundView5 shows mydefault. cateName "Food" passes through unchanged.
            if (cateNameIsNull) {
                cateNameIsEmpty = true;
            }
            if (cateNameIsEmpty) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
        }
        else {
            cateNameIsEmpty = false;
        }
        int ivBgVisibility = 0;
        int rlVoidVisibility = 0;
        if ((dirtyFlags & 0x3004L) != 0) {
            // A null photo and an empty photo are handled the same way, so both give ivBg GONE and
            // rlVoid VISIBLE.
            if (backgroundPhotoIsNull) {
                backgroundPhotoIsEmpty = true;
            }
            if (backgroundPhotoIsEmpty) {
                    dirtyFlags |= 0x820000L;
            }
            else {
                    dirtyFlags |= 0x410000L;
            }
            // without a background photo the placeholder is shown instead of the image
            ivBgVisibility = backgroundPhotoIsEmpty ? View.GONE : View.VISIBLE;
            rlVoidVisibility = backgroundPhotoIsEmpty ? View.VISIBLE : View.GONE;
        }
        java.lang.String cateNameText = null;
        if ((dirtyFlags & 0x2006L) != 0) {
            // Resolved through mboundView5's resources, like the title.
            cateNameText = cateNameIsEmpty ? mboundView5.getResources().getString(R.string.mydefault) : viewModelCateNameGet;
        }

        // The string is passed to setText as it is, null included.
        if ((dirtyFlags & 0x2404L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHorizontal, viewModelHorizontalOffset);
        }
        // Only a full refresh attaches listeners. setModel sets 0x4 but not 0x2000, so the
        // listeners from the first pass stay in place and look up mModel each time they fire.
        if ((dirtyFlags & 0x2000L) != 0) {
            // Each watcher has only an after-change hook: the inverse listener that copies the
            // edited text into the matching model field.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHorizontal, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etHorizontalandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLabelName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLabelNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLabelh, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLabelhandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etLabelw, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etLabelwandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etMirror, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etMirrorandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etVertical, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etVerticalandroidTextAttrChanged);
            // Source ids by view: 25 is mboundView39 and 1 is mboundView4; 2 to 5 are the
            // direction radios, 6 to 8 paper, 9 to 12 mirror direction; 13 and 14 are mirror minus
            // and plus, 15 to 18 tail direction, 19 and 20 tail minus and plus, 21 and 22
            // horizontal, 23 and 24 vertical; 26 is cancel and 27 is new label.
            this.mboundView39.setOnClickListener(mCallback122);
            this.mboundView4.setOnClickListener(mCallback98);
            this.rb0.setOnClickListener(mCallback99);
            this.rb180.setOnClickListener(mCallback101);
            this.rb270.setOnClickListener(mCallback102);
            this.rb90.setOnClickListener(mCallback100);
            this.rbMirror0.setOnClickListener(mCallback106);
            this.rbMirror1.setOnClickListener(mCallback107);
            this.rbMirror2.setOnClickListener(mCallback108);
            this.rbMirror3.setOnClickListener(mCallback109);
            this.rbPaper0.setOnClickListener(mCallback103);
            this.rbPaper1.setOnClickListener(mCallback104);
            this.rbPaper2.setOnClickListener(mCallback105);
            this.rbTail0.setOnClickListener(mCallback112);
            this.rbTail1.setOnClickListener(mCallback113);
            this.rbTail2.setOnClickListener(mCallback114);
            this.rbTail3.setOnClickListener(mCallback115);
            // No user listener is passed, so only the inverse listener runs on a checked change.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.shBackground, (android.widget.CompoundButton.OnCheckedChangeListener)null, shBackgroundandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.shMirror, (android.widget.CompoundButton.OnCheckedChangeListener)null, shMirrorandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.shReverse, (android.widget.CompoundButton.OnCheckedChangeListener)null, shReverseandroidCheckedAttrChanged);
            this.tvCancel.setOnClickListener(mCallback123);
            this.tvHorizontalAdd.setOnClickListener(mCallback119);
            this.tvHorizontalCut.setOnClickListener(mCallback118);
            this.tvMirrorAdd.setOnClickListener(mCallback111);
            this.tvMirrorCut.setOnClickListener(mCallback110);
            this.tvNewLabel.setOnClickListener(mCallback124);
            this.tvTailAdd.setOnClickListener(mCallback117);
            this.tvTailCut.setOnClickListener(mCallback116);
            this.tvVerticalAdd.setOnClickListener(mCallback121);
            this.tvVerticalCut.setOnClickListener(mCallback120);
        }
        // These six values are pushed only on 0x2004, so a later change to, say, model.name
        // reaches etLabelName only after setModel or invalidateAll.
        if ((dirtyFlags & 0x2004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLabelName, viewModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLabelh, viewModelH);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etLabelw, viewModelW);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.shBackground, viewModelIsBackground);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.shReverse, viewModelIsInColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, tvTitleText);
        }
        if ((dirtyFlags & 0x2084L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etMirror, viewModelMirrorOffset);
        }
        if ((dirtyFlags & 0x2204L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etTail, viewModelTailOffset);
        }
        if ((dirtyFlags & 0x2804L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etVertical, viewModelVerticalOffset);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            // The photo value goes to the image view even when it is null or empty; the two
            // visibility lines then hide ivBg and show rlVoid in that case.
            com.solnevo.base.view.CustomImageView.setImageUrl(this.ivBg, viewModelBackgroundPhoto);
            this.ivBg.setVisibility(ivBgVisibility);
            this.rlVoid.setVisibility(rlVoidVisibility);
        }
        if ((dirtyFlags & 0x200cL) != 0) {
            // The section's visibility and the switch state come from the same isMirror value, so
            // they stay in step.
            this.mboundView16.setVisibility(mirrorVisibility);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.shMirror, viewModelIsMirrorGet);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // Both agent rows use one computed visibility.
            this.mboundView3.setVisibility(agentVisibility);
            this.mboundView4.setVisibility(agentVisibility);
        }
        if ((dirtyFlags & 0x2006L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, cateNameText);
        }
        if ((dirtyFlags & 0x2014L) != 0) {
            // Each radio's checked state is set independently, so at most one of the four is
            // checked when the direction is in range 0 to 3.
            this.rb0.setChecked(direction0);
            this.rb180.setChecked(direction2);
            this.rb270.setChecked(direction3);
            this.rb90.setChecked(direction1);
        }
        if ((dirtyFlags & 0x2044L) != 0) {
            // The same independent setting applies to the mirror radios, driven by mask 0x2044
            // (bit 0x40 from BR.mirrorDirection).
            this.rbMirror0.setChecked(mirrorDirection0);
            this.rbMirror1.setChecked(mirrorDirection1);
            this.rbMirror2.setChecked(mirrorDirection2);
            this.rbMirror3.setChecked(mirrorDirection3);
        }
        if ((dirtyFlags & 0x2024L) != 0) {
            // Driven by mask 0x2024 (bit 0x20 from BR.paperType).
            this.rbPaper0.setChecked(paperType0);
            this.rbPaper1.setChecked(paperType1);
            this.rbPaper2.setChecked(paperType2);
        }
        if ((dirtyFlags & 0x2104L) != 0) {
            // Driven by mask 0x2104 (bit 0x100 from BR.tailDirection).
            this.rbTail0.setChecked(tailDirection0);
            this.rbTail1.setChecked(tailDirection1);
            this.rbTail2.setChecked(tailDirection2);
            this.rbTail3.setChecked(tailDirection3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a tap by its source id. Every case does nothing when mModel is null, so taps
        // before setModel or after setModel(null) are dropped, and an unknown id falls through
        // without effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetDirection02 = false;
                viewModelModelSetDirection02 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection02 = true;
                }
                if (viewModelModelSetDirection02) {
                    // Case 1 comes from mboundView4, one of the agent-only rows, and asks the
                    // model to show the category choice.
                    viewModel.onShowCate();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetDirection03 = false;
                viewModelModelSetDirection03 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection03 = true;
                }
                if (viewModelModelSetDirection03) {
                    // Cases 2 to 5 pass 0, 1, 2 and 3 for rb0, rb90, rb180 and rb270. After a
                    // refresh, the radio that is checked is the one whose tap set the value.
                    viewModel.setDirection(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetDirection1 = false;
                viewModelModelSetDirection1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection1 = true;
                }
                if (viewModelModelSetDirection1) {
                    viewModel.setDirection(1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetDirection12 = false;
                viewModelModelSetDirection12 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection12 = true;
                }
                if (viewModelModelSetDirection12) {
                    viewModel.setDirection(2);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetDirection22 = false;
                viewModelModelSetDirection22 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection22 = true;
                }
                if (viewModelModelSetDirection22) {
                    viewModel.setDirection(3);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetPaperType02 = false;
                viewModelModelSetPaperType02 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetPaperType02 = true;
                }
                if (viewModelModelSetPaperType02) {
                    // Cases 6 to 8 pass paper types 0, 1 and 2 for rbPaper0 to rbPaper2.
                    viewModel.setPaperType(0);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetPaperType1 = false;
                viewModelModelSetPaperType1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetPaperType1 = true;
                }
                if (viewModelModelSetPaperType1) {
                    viewModel.setPaperType(1);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetPaperType12 = false;
                viewModelModelSetPaperType12 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetPaperType12 = true;
                }
                if (viewModelModelSetPaperType12) {
                    viewModel.setPaperType(2);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetMirrorDirection02 = false;
                viewModelModelSetMirrorDirection02 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetMirrorDirection02 = true;
                }
                if (viewModelModelSetMirrorDirection02) {
                    // Cases 9 to 12 pass mirror directions 0 to 3 for rbMirror0 to rbMirror3.
                    viewModel.setMirrorDirection(0);
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetMirrorDirection1 = false;
                viewModelModelSetMirrorDirection1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetMirrorDirection1 = true;
                }
                if (viewModelModelSetMirrorDirection1) {
                    viewModel.setMirrorDirection(1);
                }
                break;
            }
            case 11: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetMirrorDirection12 = false;
                viewModelModelSetMirrorDirection12 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetMirrorDirection12 = true;
                }
                if (viewModelModelSetMirrorDirection12) {
                    viewModel.setMirrorDirection(2);
                }
                break;
            }
            case 12: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetMirrorDirection22 = false;
                viewModelModelSetMirrorDirection22 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetMirrorDirection22 = true;
                }
                if (viewModelModelSetMirrorDirection22) {
                    viewModel.setMirrorDirection(3);
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditMirrorOffset1m1 = false;
                viewModelModelSetEditMirrorOffset1m1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditMirrorOffset1m1 = true;
                }
                if (viewModelModelSetEditMirrorOffset1m1) {
                    // Cases 13 and 14 step the mirror offset by -1.0 from tvMirrorCut and +1.0
                    // from tvMirrorAdd; the model applies the step.
                    viewModel.setEditMirrorOffset(-1.0);
                }
                break;
            }
            case 14: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditMirrorOffset1 = false;
                viewModelModelSetEditMirrorOffset1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditMirrorOffset1 = true;
                }
                if (viewModelModelSetEditMirrorOffset1) {
                    viewModel.setEditMirrorOffset(1.0);
                }
                break;
            }
            case 15: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetTailDirection02 = false;
                viewModelModelSetTailDirection02 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetTailDirection02 = true;
                }
                if (viewModelModelSetTailDirection02) {
                    // Cases 15 to 18 pass tail directions 0 to 3 for rbTail0 to rbTail3.
                    viewModel.setTailDirection(0);
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetTailDirection1 = false;
                viewModelModelSetTailDirection1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetTailDirection1 = true;
                }
                if (viewModelModelSetTailDirection1) {
                    viewModel.setTailDirection(1);
                }
                break;
            }
            case 17: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetTailDirection12 = false;
                viewModelModelSetTailDirection12 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetTailDirection12 = true;
                }
                if (viewModelModelSetTailDirection12) {
                    viewModel.setTailDirection(2);
                }
                break;
            }
            case 18: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetTailDirection22 = false;
                viewModelModelSetTailDirection22 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetTailDirection22 = true;
                }
                if (viewModelModelSetTailDirection22) {
                    viewModel.setTailDirection(3);
                }
                break;
            }
            case 19: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditTailOffset1m1 = false;
                viewModelModelSetEditTailOffset1m1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditTailOffset1m1 = true;
                }
                if (viewModelModelSetEditTailOffset1m1) {
                    // Cases 19 and 20 step the tail offset by -1.0 from tvTailCut and +1.0 from
                    // tvTailAdd.
                    viewModel.setEditTailOffset(-1.0);
                }
                break;
            }
            case 20: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditTailOffset1 = false;
                viewModelModelSetEditTailOffset1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditTailOffset1 = true;
                }
                if (viewModelModelSetEditTailOffset1) {
                    viewModel.setEditTailOffset(1.0);
                }
                break;
            }
            case 21: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditHorizontalOffset1m1 = false;
                viewModelModelSetEditHorizontalOffset1m1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditHorizontalOffset1m1 = true;
                }
                if (viewModelModelSetEditHorizontalOffset1m1) {
                    // Cases 21 and 22 step the horizontal offset by -1.0 from tvHorizontalCut and
                    // +1.0 from tvHorizontalAdd.
                    viewModel.setEditHorizontalOffset(-1.0);
                }
                break;
            }
            case 22: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditHorizontalOffset1 = false;
                viewModelModelSetEditHorizontalOffset1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditHorizontalOffset1 = true;
                }
                if (viewModelModelSetEditHorizontalOffset1) {
                    viewModel.setEditHorizontalOffset(1.0);
                }
                break;
            }
            case 23: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditVerticalOffset1m1 = false;
                viewModelModelSetEditVerticalOffset1m1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditVerticalOffset1m1 = true;
                }
                if (viewModelModelSetEditVerticalOffset1m1) {
                    // Cases 23 and 24 step the vertical offset by -1.0 from tvVerticalCut and +1.0
                    // from tvVerticalAdd.
                    viewModel.setEditVerticalOffset(-1.0);
                }
                break;
            }
            case 24: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                boolean viewModelModelSetEditVerticalOffset1 = false;
                viewModelModelSetEditVerticalOffset1 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetEditVerticalOffset1 = true;
                }
                if (viewModelModelSetEditVerticalOffset1) {
                    viewModel.setEditVerticalOffset(1.0);
                }
                break;
            }
            case 25: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                // Cases 25 to 27 act on the model's dialog instead of the model, so both the model
                // and its dialog must be non-null; otherwise the tap is ignored.
                com.solnevo.printedit.dialog.AddLabelDialog viewModelDialog = null;
                boolean viewModelModelSetDirection04 = false;
                viewModelModelSetDirection04 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection04 = true;
                }
                if (viewModelModelSetDirection04) {
                    viewModelDialog = viewModel.dialog;

                    boolean viewModelModelSetDirection = false;
                    viewModelModelSetDirection = false;
                    if ((viewModelDialog) != (null)) {
                        viewModelModelSetDirection = true;
                    }
                    if (viewModelModelSetDirection) {
                        // A tap on mboundView39 asks the dialog to edit the background.
                        viewModelDialog.onEditBg();
                    }
                }
                break;
            }
            case 26: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                com.solnevo.printedit.dialog.AddLabelDialog viewModelDialog = null;
                boolean viewModelModelSetDirection05 = false;
                viewModelModelSetDirection05 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection05 = true;
                }
                if (viewModelModelSetDirection05) {
                    viewModelDialog = viewModel.dialog;

                    boolean viewModelModelSetDirection = false;
                    viewModelModelSetDirection = false;
                    if ((viewModelDialog) != (null)) {
                        viewModelModelSetDirection = true;
                    }
                    if (viewModelModelSetDirection) {
                        // tvCancel closes the dialog.
                        viewModelDialog.dismiss();
                    }
                }
                break;
            }
            case 27: {
                // localize variables for thread safety
                com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
                com.solnevo.printedit.dialog.AddLabelDialog viewModelDialog = null;
                boolean viewModelModelSetDirection06 = false;
                viewModelModelSetDirection06 = false;
                if ((viewModel) != (null)) {
                    viewModelModelSetDirection06 = true;
                }
                if (viewModelModelSetDirection06) {
                    viewModelDialog = viewModel.dialog;

                    boolean viewModelModelSetDirection = false;
                    viewModelModelSetDirection = false;
                    if ((viewModelDialog) != (null)) {
                        viewModelModelSetDirection = true;
                    }
                    if (viewModelModelSetDirection) {
                        // tvNewLabel hands the action to the dialog's onNewLabel.
                        viewModelDialog.onNewLabel();
                    }
                }
                break;
            }
        }
    }
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etHorizontalandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.horizontalOffset
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHorizontal);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            // Runs after etHorizontal's text changes, including changes made by executeBindings
            // itself. The value is stored by a direct field write, so this code raises no change
            // event and the view is not refreshed from it.
            if ((viewModel) != (null)) {
                viewModel.horizontalOffset = callbackArg0;
            }
        }
    };
    /**
     * Copies etLabelName's text into model.name with a direct field write, so no dirty bit is set.
     */
    private androidx.databinding.InverseBindingListener etLabelNameandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLabelName);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.name = callbackArg0;
            }
        }
    };
    /**
     * Copies etLabelh's text into model.h; like the other text fields, it stores the text as a
     * string without parsing.
     */
    private androidx.databinding.InverseBindingListener etLabelhandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.h
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLabelh);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.h = callbackArg0;
            }
        }
    };
    /**
     * Copies etLabelw's text into model.w.
     */
    private androidx.databinding.InverseBindingListener etLabelwandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.w
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etLabelw);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.w = callbackArg0;
            }
        }
    };
    /**
     * Copies etMirror's text into model.mirrorOffset, the same field the 0x2084 block pushes into
     * this view.
     */
    private androidx.databinding.InverseBindingListener etMirrorandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.mirrorOffset
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etMirror);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.mirrorOffset = callbackArg0;
            }
        }
    };
    /**
     * Copies etTail's text into model.tailOffset, the field the 0x2204 block reads.
     */
    private androidx.databinding.InverseBindingListener etTailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.tailOffset
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etTail);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.tailOffset = callbackArg0;
            }
        }
    };
    /**
     * Copies etVertical's text into model.verticalOffset, the field the 0x2804 block reads.
     */
    private androidx.databinding.InverseBindingListener etVerticalandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.verticalOffset
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etVertical);
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.verticalOffset = callbackArg0;
            }
        }
    };
    /**
     * Copies shBackground's checked state into model.isBackground with a direct field write.
     */
    private androidx.databinding.InverseBindingListener shBackgroundandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isBackground
            boolean callbackArg0 = shBackground.isChecked();
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.isBackground = callbackArg0;
            }
        }
    };
    private androidx.databinding.InverseBindingListener shMirrorandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isMirror.get()
            //         is viewModel.isMirror.set((boolean) callbackArg_0)
            boolean callbackArg0 = shMirror.isChecked();
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                androidx.databinding.ObservableBoolean viewModelIsMirror = viewModel.isMirror;
                if ((viewModelIsMirror) != (null)) {
                    // Unlike the other switches, this writes through the observable. The change
                    // notifies slot 3, onChangeModelIsMirror sets 0x8, and the next pass shows or
                    // hides mboundView16 to match the switch.
                    viewModelIsMirror.set(callbackArg0);
                }
            }
        }
    };
    /**
     * Copies shReverse's checked state into model.isInColor, the same field the 0x2004 block uses
     * to check this switch.
     */
    private androidx.databinding.InverseBindingListener shReverseandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isInColor
            boolean callbackArg0 = shReverse.isChecked();
            // localize variables for thread safety
            com.solnevo.printedit.model.AddLabelModel viewModel = mModel;
            if ((viewModel) != (null)) {
                viewModel.isInColor = callbackArg0;
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;
}
