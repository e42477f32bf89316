/*
 * Binds the views of a print-editing screen to a TicketPrintEditModel. Eight observable fields on
 * the model drive the title, the size text, the page label, the choice icon and label, the dot
 * backgrounds and several visibilities. Clicks on sixteen views go back to the model's activity or
 * to that activity's rlPrint layout. State lives in mDirtyFlags, where each observable slot, the
 * model variable and a full invalidation each own one bit. setModel, invalidateAll and
 * onFieldChange only set bits and ask for a rebind; executeBindings later takes and clears the
 * bits, reads the model, and writes only the views whose bits were set. Text typed into tvTitle
 * flows the other way, through an inverse listener, into model.templateName.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;

/**
 * Implements the click Listener interface, so every OnClickListener built in the constructor can
 * call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityTattooPrinteditBindingImpl extends ActivityTattooPrinteditBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are bound, so mapBindings gets null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of views that are found by id, not by tag, to their slots in the
     * bindings array. The slots used are 27 to 32, so the array size of 33 passed to mapBindings
     * must reach index 32.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 27);
        sViewsWithIds.put(R.id.iv_left, 28);
        sViewsWithIds.put(R.id.tv_left, 29);
        sViewsWithIds.put(R.id.ll_edit, 30);
        sViewsWithIds.put(R.id.viewpager, 31);
        sViewsWithIds.put(R.id.rl_print, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Holds the text view at slot 22, which shows the save-button label chosen from
     * model.activityType in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView22;
    /**
     * Holds the text view at slot 3, which shows model.templatewh unchanged.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback27;
    /**
     * Each listener field gets a fixed source id in the constructor, and the number in the field
     * name is not that id. For example, mCallback37 uses source 16 and is attached to ivBottom.
     */
    private final View.OnClickListener mCallback30;
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback32;
    private final View.OnClickListener mCallback31;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback37;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback35;
    private final View.OnClickListener mCallback36;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback33;
    private final View.OnClickListener mCallback29;
    private final View.OnClickListener mCallback34;
    private final View.OnClickListener mCallback22;
    // InverseBindingListener
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when tvTitle's text changes, once executeBindings has registered this listener
        // through setTextWatcher. It reads the view's current text and stores it into
        // model.templateName.
        @Override
        public void onChange() {
            // Inverse of model.templateName
            String modelTemplateNameGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



            // mModel is copied to a local once, so the null check and the write act on the same
            // model. A null model or a null templateName field drops the typed text without error.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {




                // model.templateName != null
                boolean modelTemplateNameJavaLangObjectNull = false;
                // model.templateName
                androidx.databinding.ObservableField<java.lang.String> modelTemplateName = null;



                modelTemplateName = model.templateName;

                modelTemplateNameJavaLangObjectNull = (modelTemplateName) != (null);
                if (modelTemplateNameJavaLangObjectNull) {




                    // Setting the field notifies its observers, this binding included through slot
                    // 7. That can mark bit 0x80, so a later pass writes the text back to tvTitle;
                    // TextViewBindingAdapter.setText leaves the view alone when the text already
                    // matches.
                    modelTemplateName.set((modelTemplateNameGet));
                }
            }
        }
    };

    /**
     * Public entry point. mapBindings walks root and collects 33 views into an array, finding
     * views by tag or by the ids in sViewsWithIds, then passes the array to the private
     * constructor.
     */
    public ActivityTattooPrinteditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of observable slots this class registers, matching
     * localFieldId 0 to 7 in onFieldChange. Each cast picks one named view out of the array by
     * slot, so slot numbers must stay in step with the layout.
     */
    private ActivityTattooPrinteditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[27]
            , (com.solnevo.print.view.PrintRelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            );
        // Clears the tags that mapBindings used to locate these views, once each view has been
        // taken from the array.
        this.ivBottom.setTag(null);
        this.ivPrintChoice.setTag(null);
        this.ivPrintShare.setTag(null);
        this.ivRight.setTag(null);
        this.ivTop.setTag(null);
        this.ivUnlock.setTag(null);
        this.layoutLeft.setTag(null);
        this.llPrint.setTag(null);
        this.llPrintAlignment.setTag(null);
        this.llPrintAttribute.setTag(null);
        this.llPrintChoice.setTag(null);
        this.llPrintLock.setTag(null);
        this.llPrintRestore.setTag(null);
        this.llPrintUnlock.setTag(null);
        this.llPrintWithdraw.setTag(null);
        this.llSave.setTag(null);
        // The root and the two text views that have no field in the parent class are kept here,
        // taken from slots 0, 22 and 3.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rlRight1.setTag(null);
        this.tvPage.setTag(null);
        this.tvPrintChoice.setTag(null);
        this.tvScaleLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        this.v3.setTag(null);
        // setRootTag ties this binding to the root view, so the binding can later be found from
        // that view.
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 6);
        // Each OnClickListener wraps this object and a source id from 1 to 16. A click calls
        // _internalCallbackOnClick with that id, so the switch cases there must use the same
        // numbers.
        mCallback30 = new OnClickListener(this, 9);
        mCallback28 = new OnClickListener(this, 7);
        mCallback32 = new OnClickListener(this, 11);
        mCallback31 = new OnClickListener(this, 10);
        mCallback25 = new OnClickListener(this, 4);
        mCallback37 = new OnClickListener(this, 16);
        mCallback26 = new OnClickListener(this, 5);
        mCallback23 = new OnClickListener(this, 2);
        mCallback35 = new OnClickListener(this, 14);
        mCallback36 = new OnClickListener(this, 15);
        mCallback24 = new OnClickListener(this, 3);
        mCallback33 = new OnClickListener(this, 12);
        mCallback29 = new OnClickListener(this, 8);
        mCallback34 = new OnClickListener(this, 13);
        mCallback22 = new OnClickListener(this, 1);
        // Marks everything dirty with 0x200 and schedules the first executeBindings, which is also
        // the pass that attaches the listeners built above.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 rather than ORing it in. Every mask tested in executeBindings
     * includes 0x200, so one pass rewrites every bound view and reattaches the click listeners and
     * the text watcher.
     */
    @Override
    public void invalidateAll() {
        // The lock is needed because observable changes can set bits while a pass is reading and
        // clearing them.
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports true while any change bit still waits for executeBindings; that method clears the
     * flags as its first step.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 29, the same id setModel announces through notifyPropertyChanged.
     * Any other id returns false, telling the caller this layout has no such variable. A value of
     * the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Null is passed through to setModel, which accepts it.
        if (29 == variableId) {
            setModel((com.solnevo.printedit.model.TicketPrintEditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x100, so the next pass rereads every observable from
     * the new model and moves its listeners to the new fields. Null is allowed: that pass
     * unregisters the listeners and writes the default values, such as the single-choice icon and
     * the page text 1.
     */
    @Override
    public void setModel(@Nullable com.solnevo.printedit.model.TicketPrintEditModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // ORed rather than assigned, so field bits that are still pending survive until the
            // next pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(29);
        // Schedules a later pass instead of binding at once, so changes made before it runs are
        // merged into a single executeBindings.
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration in executeBindings, running from 0 for isChoice to 7 for templateName.
     * The caller uses a true result to schedule a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsChoice((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelPrintEditPage((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeModelTemplatewh((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelPrintEditMax((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeModelDataSize((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeModelIsScaleLock((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelPage((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelTemplateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets its bit only when fieldId is 0, the id an observable reports when its
     * whole value is set. The bit is 1 shifted left by the slot number, so isChoice gets 0x1 and
     * templateName gets 0x80.
     */
    private boolean onChangeModelIsChoice(androidx.databinding.ObservableBoolean ModelIsChoice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * printEditPage owns bit 0x2, which the 0x302 masks use to repaint the three dots v1 to v3.
     */
    private boolean onChangeModelPrintEditPage(androidx.databinding.ObservableInt ModelPrintEditPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * templatewh owns bit 0x4, which drives only the text of mboundView3.
     */
    private boolean onChangeModelTemplatewh(androidx.databinding.ObservableField<java.lang.String> ModelTemplatewh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * printEditMax owns bit 0x8, which decides whether v3 is shown.
     */
    private boolean onChangeModelPrintEditMax(androidx.databinding.ObservableInt ModelPrintEditMax, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * dataSize owns bit 0x10. It shares the 0x350 mask with page because both feed the one tvPage
     * string.
     */
    private boolean onChangeModelDataSize(androidx.databinding.ObservableInt ModelDataSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * isScaleLock owns bit 0x20, which swaps the visibility of ivUnlock and tvScaleLayout.
     */
    private boolean onChangeModelIsScaleLock(androidx.databinding.ObservableBoolean ModelIsScaleLock, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * page owns bit 0x40, the other input of the tvPage text.
     */
    private boolean onChangeModelPage(androidx.databinding.ObservableInt ModelPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * templateName owns bit 0x80, which rewrites tvTitle. The inverse listener can also set this
     * bit after the user types.
     */
    private boolean onChangeModelTemplateName(androidx.databinding.ObservableField<java.lang.String> ModelTemplateName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when a rebind is due, in two phases. First it reads each observable whose bit is set
     * and computes the display values; then it writes only the views whose masks match. Each mask,
     * such as 0x301, joins one field bit with 0x100 (new model) and 0x200 (invalidate all). So a
     * model swap or an invalidation refreshes everything, while a single field change refreshes
     * only its own views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults (null, false or 0) when the model or a field is null,
        // and those defaults are what reach the views in that case.
        android.graphics.drawable.Drawable ivPrintChoiceAndroidDrawableIconPrintMultipleChoiceIvPrintChoiceAndroidDrawableIconPrintSingleChoice = null;
        java.lang.String modelIsChoiceTvPrintChoiceAndroidStringMultipleChoiceTvPrintChoiceAndroidStringSingleChoice = null;
        java.lang.String modelTemplatewhGet = null;
        java.lang.String modelTemplateNameGet = null;
        boolean modelIsChoiceGet = false;
        int modelPrintEditPageGet = 0;
        boolean modelPrintEditPageGet0 = false;
        boolean modelPrintEditPageGet1 = false;
        boolean modelPrintEditPageGet2 = false;
        int modelPrintEditMaxGet = 0;
        boolean modelPrintEditMaxGet3 = false;
        int modelPrintEditMaxGet3View = 0;
        int modelDataSizeGet = 0;
        int modelPageGet = 0;
        boolean modelDataSizeGet0 = false;
        int modelPageGet1 = 0;
        boolean modelIsScaleLockGet = false;
        int modelIsScaleLockGetViewVISIBLEViewGONE = 0;
        int modelIsScaleLockGetViewGONEViewVISIBLE = 0;
        int activityType = 0;
        boolean modelActivityTypeOnlyreadPrint = false;
        boolean modelActivityTypeUsePrint = false;
        int modelActivityTypeOnlyreadPrintViewGONEViewVISIBLE = 0;
        java.lang.String mboundView22CompleteOrSave = null;
        java.lang.String mboundView22Text = null;
        java.lang.String pageTextSuffix = null;
        java.lang.String tvPageText = null;
        android.graphics.drawable.Drawable v1AndroidDrawableBgColor4VoidOvalV1AndroidDrawableBgWhiteColor4Oval = null;
        android.graphics.drawable.Drawable v2AndroidDrawableBgColor4VoidOvalV2AndroidDrawableBgWhiteColor4Oval = null;
        android.graphics.drawable.Drawable v3AndroidDrawableBgColor4VoidOvalV3AndroidDrawableBgWhiteColor4Oval = null;
        androidx.databinding.ObservableBoolean modelIsChoice = null;
        androidx.databinding.ObservableInt modelPrintEditPage = null;
        androidx.databinding.ObservableField<java.lang.String> modelTemplatewh = null;
        androidx.databinding.ObservableInt modelPrintEditMax = null;
        androidx.databinding.ObservableInt modelDataSize = null;
        androidx.databinding.ObservableBoolean modelIsScaleLock = null;
        androidx.databinding.ObservableInt modelPage = null;
        androidx.databinding.ObservableField<java.lang.String> modelTemplateName = null;
        // Reads mModel once, so the whole pass works on one model even if setModel runs meanwhile.
        com.solnevo.printedit.model.TicketPrintEditModel model = mModel;

        // 0x3ff covers the eight field bits plus 0x100 and 0x200; when none of them is set, no
        // model value is read.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (model != null) {
                        // read model.isChoice
                        modelIsChoice = model.isChoice;
                    }
                    // updateRegistration(0, ...) listens to this observable under slot 0 and drops
                    // any listener on the one it replaces, so later changes come back through
                    // onFieldChange. With a null model it registers null and stops listening.
                    updateRegistration(0, modelIsChoice);


                    // A null field leaves modelIsChoiceGet false, the same result as a null model.
                    if (modelIsChoice != null) {
                        // read model.isChoice.get()
                        modelIsChoiceGet = modelIsChoice.get();
                    }


                // Bits above 0x3ff exist only in this local copy. They record which branch of a
                // conditional was taken, so later steps know which alternative to compute.
                if((dirtyFlags & 0x301L) != 0) {
                    if(modelIsChoiceGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                // true picks the multiple-choice icon and label; false, which includes a null
                // model, picks the single-choice ones. Each resource is loaded through the context
                // or resources of the view that shows it.
                if (modelIsChoiceGet) {
                    ivPrintChoiceAndroidDrawableIconPrintMultipleChoiceIvPrintChoiceAndroidDrawableIconPrintSingleChoice = AppCompatResources.getDrawable(this.ivPrintChoice.getContext(), R.drawable.icon_print_multiple_choice);
                }
                else {
                    ivPrintChoiceAndroidDrawableIconPrintMultipleChoiceIvPrintChoiceAndroidDrawableIconPrintSingleChoice = AppCompatResources.getDrawable(this.ivPrintChoice.getContext(), R.drawable.icon_print_single_choice);
                }
                if (modelIsChoiceGet) {
                    modelIsChoiceTvPrintChoiceAndroidStringMultipleChoiceTvPrintChoiceAndroidStringSingleChoice = tvPrintChoice.getResources().getString(R.string.multiple_choice);
                }
                else {
                    modelIsChoiceTvPrintChoiceAndroidStringMultipleChoiceTvPrintChoiceAndroidStringSingleChoice = tvPrintChoice.getResources().getString(R.string.single_choice);
                }
            }

            // printEditPage selects the filled dot, because each dot compares the page with its
            // own index 0, 1 or 2.
            if ((dirtyFlags & 0x302L) != 0) {

                    if (model != null) {
                        // read model.printEditPage
                        modelPrintEditPage = model.printEditPage;
                    }
                    updateRegistration(1, modelPrintEditPage);


                    // A missing printEditPage reads as 0, so the first dot is the one filled by
                    // default.
                    if (modelPrintEditPage != null) {
                        // read model.printEditPage.get()
                        modelPrintEditPageGet = modelPrintEditPage.get();
                    }


                    // read (model.printEditPage.get()) == (0)
                    modelPrintEditPageGet0 = ((modelPrintEditPageGet) == (0));
                    // read (model.printEditPage.get()) == (2)
                    modelPrintEditPageGet2 = ((modelPrintEditPageGet) == (2));
                    // read (model.printEditPage.get()) == (1)
                    modelPrintEditPageGet1 = ((modelPrintEditPageGet) == (1));
                if((dirtyFlags & 0x302L) != 0) {
                    if(modelPrintEditPageGet0) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(modelPrintEditPageGet2) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(modelPrintEditPageGet1) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Example: printEditPage 1 makes only modelPrintEditPageGet1 true, so v2 gets
                // bg_color4_void_oval while v1 and v3 get bg_white_color4_oval. A value outside 0
                // to 2 gives all three dots the white oval.
                if (modelPrintEditPageGet0) {
                    v1AndroidDrawableBgColor4VoidOvalV1AndroidDrawableBgWhiteColor4Oval = AppCompatResources.getDrawable(this.v1.getContext(), R.drawable.bg_color4_void_oval);
                }
                else {
                    v1AndroidDrawableBgColor4VoidOvalV1AndroidDrawableBgWhiteColor4Oval = AppCompatResources.getDrawable(this.v1.getContext(), R.drawable.bg_white_color4_oval);
                }
                if (modelPrintEditPageGet2) {
                    v3AndroidDrawableBgColor4VoidOvalV3AndroidDrawableBgWhiteColor4Oval = AppCompatResources.getDrawable(this.v3.getContext(), R.drawable.bg_color4_void_oval);
                }
                else {
                    v3AndroidDrawableBgColor4VoidOvalV3AndroidDrawableBgWhiteColor4Oval = AppCompatResources.getDrawable(this.v3.getContext(), R.drawable.bg_white_color4_oval);
                }
                if (modelPrintEditPageGet1) {
                    v2AndroidDrawableBgColor4VoidOvalV2AndroidDrawableBgWhiteColor4Oval = AppCompatResources.getDrawable(this.v2.getContext(), R.drawable.bg_color4_void_oval);
                }
                else {
                    v2AndroidDrawableBgColor4VoidOvalV2AndroidDrawableBgWhiteColor4Oval = AppCompatResources.getDrawable(this.v2.getContext(), R.drawable.bg_white_color4_oval);
                }
            }

            // templatewh is passed through as is; a null model or field gives null text for
            // mboundView3.
            if ((dirtyFlags & 0x304L) != 0) {

                    if (model != null) {
                        // read model.templatewh
                        modelTemplatewh = model.templatewh;
                    }
                    updateRegistration(2, modelTemplatewh);


                    if (modelTemplatewh != null) {
                        // read model.templatewh.get()
                        modelTemplatewhGet = modelTemplatewh.get();
                    }
            }

            // printEditMax is only compared with 3, so 3 or more shows v3 and anything lower hides
            // it.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (model != null) {
                        // read model.printEditMax
                        modelPrintEditMax = model.printEditMax;
                    }
                    updateRegistration(3, modelPrintEditMax);


                    // A missing printEditMax reads as 0, which hides v3.
                    if (modelPrintEditMax != null) {
                        // read model.printEditMax.get()
                        modelPrintEditMaxGet = modelPrintEditMax.get();
                    }


                    // read (model.printEditMax.get()) >= (3)
                    modelPrintEditMaxGet3 = ((modelPrintEditMaxGet) >= (3));
                if((dirtyFlags & 0x308L) != 0) {
                    if(modelPrintEditMaxGet3) {
                            dirtyFlags |= 0x80000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000L;
                    }
                }
            }
            // read (model.printEditMax.get()) >= (3) ? View.VISIBLE : View.GONE
            modelPrintEditMaxGet3View = modelPrintEditMaxGet3 ? View.VISIBLE : View.GONE;

            // dataSize and page are read together because tvPage's text needs both. Registering
            // them at slots 4 and 6 ties them to bits 0x10 and 0x40.
            if ((dirtyFlags & 0x350L) != 0) {

                    if (model != null) {
                        // read model.dataSize
                        modelDataSize = model.dataSize;
                        // read model.page
                        modelPage = model.page;
                    }
                    updateRegistration(4, modelDataSize);
                    updateRegistration(6, modelPage);


                    // A missing dataSize or page reads as 0, which leads to the text 1 on tvPage.
                    if (modelDataSize != null) {
                        // read model.dataSize.get()
                        modelDataSizeGet = modelDataSize.get();
                    }
                    if (modelPage != null) {
                        // read model.page.get()
                        modelPageGet = modelPage.get();
                    }


                    // read model.dataSize.get() > 0
                    modelDataSizeGet0 = (modelDataSizeGet) > (0);
                    // read model.page.get() + 1
                    modelPageGet1 = (modelPageGet) + (1);
                // 0x8000000 records that dataSize is positive, and it is what makes the pass build
                // the slash suffix further down; 0x4000000 records the other case.
                if((dirtyFlags & 0x350L) != 0) {
                    if(modelDataSizeGet0) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
            }

            // isScaleLock drives two opposite visibilities, both computed from the same boolean.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (model != null) {
                        // read model.isScaleLock
                        modelIsScaleLock = model.isScaleLock;
                    }
                    updateRegistration(5, modelIsScaleLock);


                    // A missing isScaleLock reads as false, leaving ivUnlock visible and
                    // tvScaleLayout gone.
                    if (modelIsScaleLock != null) {
                        // read model.isScaleLock.get()
                        modelIsScaleLockGet = modelIsScaleLock.get();
                    }
                if((dirtyFlags & 0x320L) != 0) {
                    if(modelIsScaleLockGet) {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // read model.isScaleLock.get() ? View.VISIBLE : View.GONE
            modelIsScaleLockGetViewVISIBLEViewGONE = modelIsScaleLockGet ? View.VISIBLE : View.GONE;
            // read model.isScaleLock.get() ? View.GONE : View.VISIBLE
            modelIsScaleLockGetViewGONEViewVISIBLE = modelIsScaleLockGet ? View.GONE : View.VISIBLE;

            // activityType is a plain field, not an observable, so it is never registered. It is
            // reread only when the model is set or everything is invalidated (0x300), and a change
            // to it on the same model reaches the views only on such a pass.
            if ((dirtyFlags & 0x300L) != 0) {

                    // With a null model activityType stays 0, which is neither type 1 nor type 2,
                    // so llPrint stays visible and the label is save.
                    if (model != null) {
                        // read model.activityType
                        activityType = model.activityType;
                    }


                    // read (model.activityType) == (2)
                    modelActivityTypeOnlyreadPrint = ((activityType) == (2));
                    // read (model.activityType) == (1)
                    modelActivityTypeUsePrint = ((activityType) == (1));
                if((dirtyFlags & 0x10000L) != 0) {
                    if(modelActivityTypeOnlyreadPrint) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x300L) != 0) {
                    if(modelActivityTypeOnlyreadPrint) {
                            dirtyFlags |= 0x200000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                    }
                }
                // Bit 0x10000 means activityType is not 1, and it is what makes the pass look up
                // the complete or save string below, since type 1 never uses that string.
                if((dirtyFlags & 0x300L) != 0) {
                    if(modelActivityTypeUsePrint) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // read (model.activityType) == (2) ? View.GONE : View.VISIBLE
            modelActivityTypeOnlyreadPrintViewGONEViewVISIBLE = modelActivityTypeOnlyreadPrint ? View.GONE : View.VISIBLE;

            // templateName feeds tvTitle. Registering it at slot 7 lets both model changes and the
            // inverse listener's writes mark bit 0x80.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (model != null) {
                        // read model.templateName
                        modelTemplateName = model.templateName;
                    }
                    updateRegistration(7, modelTemplateName);


                    // A null templateName field leaves the title text null.
                    if (modelTemplateName != null) {
                        // read model.templateName.get()
                        modelTemplateNameGet = modelTemplateName.get();
                    }
            }
        }
        // Example: activityType 2 is not 1, so 0x10000 is set and onlyread is true, which gives
        // the complete string; activityType 0 gives the save string.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read (model.activityType) == (2) ? @string/complete : @string/save
                if (modelActivityTypeOnlyreadPrint) {
                    mboundView22CompleteOrSave = mboundView22.getResources().getString(R.string.complete);
                }
                else {
                    mboundView22CompleteOrSave = mboundView22.getResources().getString(R.string.save);
                }
        }
        // Example: dataSize 4 gives the suffix /5. The suffix is built only when dataSize is
        // positive.
        if ((dirtyFlags & 0x8000000L) != 0) {
                // read ("/") + (model.dataSize.get() + 1)
                pageTextSuffix = "/" + (modelDataSizeGet + 1);
        }
        // Type 1 shows save_and_use; any other type falls back to the string chosen above.
        if ((dirtyFlags & 0x300L) != 0) {
                // read (model.activityType) == (1) ? @string/save_and_use : ((model.activityType) == (2) ? @string/complete : @string/save)
                mboundView22Text = ((modelActivityTypeUsePrint) ? (mboundView22.getResources().getString(R.string.save_and_use)) : (mboundView22CompleteOrSave));
        }
        // Example: page 0 with dataSize 2 gives 1/3, and page 2 with dataSize 0 gives 3 because
        // the suffix is dropped. Both numbers are shown as their stored value plus one.
        if ((dirtyFlags & 0x350L) != 0) {
                // read (model.page.get() + 1) + ((model.dataSize.get() > 0) ? ("/" + (model.dataSize.get() + 1)) : (""))
                tvPageText = (modelPageGet1) + ((modelDataSizeGet0) ? (pageTextSuffix) : (""));
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Click listeners and the tvTitle text watcher are set only on passes that carry
            // 0x200, so a model swap alone keeps the ones already attached. The listeners read
            // mModel at click time, so they still act on the current model.
            this.ivBottom.setOnClickListener(mCallback37);
            this.ivPrintShare.setOnClickListener(mCallback34);
            this.ivRight.setOnClickListener(mCallback23);
            this.ivTop.setOnClickListener(mCallback35);
            this.layoutLeft.setOnClickListener(mCallback22);
            this.llPrint.setOnClickListener(mCallback32);
            this.llPrintAlignment.setOnClickListener(mCallback28);
            this.llPrintAttribute.setOnClickListener(mCallback25);
            this.llPrintChoice.setOnClickListener(mCallback29);
            this.llPrintLock.setOnClickListener(mCallback30);
            this.llPrintRestore.setOnClickListener(mCallback27);
            this.llPrintUnlock.setOnClickListener(mCallback31);
            this.llPrintWithdraw.setOnClickListener(mCallback26);
            this.llSave.setOnClickListener(mCallback33);
            this.rlRight1.setOnClickListener(mCallback24);
            this.tvPage.setOnClickListener(mCallback36);
            // Registers tvTitleandroidTextAttrChanged as the watcher's change callback, with no
            // before, on or after hooks; this is what carries typed text into model.templateName.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
        // Each write below is guarded by the same mask that guarded the computing of its value, so
        // a value is never applied on a pass that left it at its default.
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivPrintChoice, ivPrintChoiceAndroidDrawableIconPrintMultipleChoiceIvPrintChoiceAndroidDrawableIconPrintSingleChoice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrintChoice, modelIsChoiceTvPrintChoiceAndroidStringMultipleChoiceTvPrintChoiceAndroidStringSingleChoice);
        }
        // Example: isScaleLock true hides ivUnlock and shows tvScaleLayout; false or null does the
        // reverse.
        if ((dirtyFlags & 0x320L) != 0) {

            this.ivUnlock.setVisibility(modelIsScaleLockGetViewGONEViewVISIBLE);
            this.tvScaleLayout.setVisibility(modelIsScaleLockGetViewVISIBLEViewGONE);
        }
        // Type 2 hides llPrint and any other type shows it. The label of mboundView22 changes on
        // the same pass because both come from activityType.
        if ((dirtyFlags & 0x300L) != 0) {

            this.llPrint.setVisibility(modelActivityTypeOnlyreadPrintViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, mboundView22Text);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // mboundView3 shows templatewh directly, with no formatting.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelTemplatewhGet);
        }
        if ((dirtyFlags & 0x350L) != 0) {

            // tvPage both shows this text and handles clicks with source 15.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPage, tvPageText);
        }
        // Writing tvTitle here can fire its text watcher. TextViewBindingAdapter.setText skips the
        // write when the text is unchanged, so text the user has just typed is not reset.
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, modelTemplateNameGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // All three backgrounds are written together, because a page change can empty one dot
            // and fill another.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v1, v1AndroidDrawableBgColor4VoidOvalV1AndroidDrawableBgWhiteColor4Oval);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v2, v2AndroidDrawableBgColor4VoidOvalV2AndroidDrawableBgWhiteColor4Oval);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.v3, v3AndroidDrawableBgColor4VoidOvalV3AndroidDrawableBgWhiteColor4Oval);
        }
        // v3 is the only dot whose visibility is bound; v1 and v2 keep their layout visibility.
        if ((dirtyFlags & 0x308L) != 0) {

            this.v3.setVisibility(modelPrintEditMaxGet3View);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id each OnClickListener received in the constructor.
        // Each case reads mModel and model.activity into locals and does nothing when either is
        // null, so clicks before setModel, or while the activity field is empty, are ignored.
        switch(sourceId) {
            // Source 1 comes from layoutLeft.
            case 1: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                // Reading model.activity from the local copy keeps the null check and the call on
                // the same object, even if setModel runs in between.
                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onLayoutLeft();
                    }
                }
                break;
            }
            // Source 2 comes from ivRight.
            case 2: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onLayoutRight();
                    }
                }
                break;
            }
            // Source 3 comes from rlRight1.
            case 3: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onLayoutRight1();
                    }
                }
                break;
            }
            // Source 4 comes from llPrintAttribute.
            case 4: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onAttribute();
                    }
                }
                break;
            }
            // Source 5 comes from llPrintWithdraw and acts on the activity's rlPrint field, not on
            // this binding's own rlPrint view. A null rlPrint also makes the click do nothing.
            case 5: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        // rlPrint is read from the activity at click time, so the call uses
                        // whatever layout the activity holds at that moment.
                        modelActivityRlPrint = modelActivity.rlPrint;
                        // model.activity.rlPrint != null
                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {




                            modelActivityRlPrint.setStyleRecordWithdraw();
                        }
                    }
                }
                break;
            }
            // Source 6 comes from llPrintRestore and goes through the same three null checks as
            // source 5.
            case 6: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivityRlPrint = modelActivity.rlPrint;
                        // model.activity.rlPrint != null
                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {




                            modelActivityRlPrint.setStyleRecordRestore();
                        }
                    }
                }
                break;
            }
            // Source 7 comes from llPrintAlignment and calls showMoveDialog on the activity's
            // rlPrint.
            case 7: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivityRlPrint = modelActivity.rlPrint;
                        // model.activity.rlPrint != null
                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {




                            modelActivityRlPrint.showMoveDialog();
                        }
                    }
                }
                break;
            }
            // Source 8 comes from llPrintChoice, the row whose icon and label are bound to
            // isChoice.
            case 8: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onChoice();
                    }
                }
                break;
            }
            // Source 9 comes from llPrintLock and passes true to rlPrint.setLock; source 10, from
            // llPrintUnlock, passes false to the same method.
            case 9: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivityRlPrint = modelActivity.rlPrint;
                        // model.activity.rlPrint != null
                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {




                            modelActivityRlPrint.setLock(true);
                        }
                    }
                }
                break;
            }
            // Source 10 comes from llPrintUnlock.
            case 10: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivityRlPrint = modelActivity.rlPrint;
                        // model.activity.rlPrint != null
                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {




                            modelActivityRlPrint.setLock(false);
                        }
                    }
                }
                break;
            }
            // Source 11 comes from llPrint, which is hidden while activityType is 2.
            case 11: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onPrint();
                    }
                }
                break;
            }
            // Source 12 comes from llSave.
            case 12: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onSave();
                    }
                }
                break;
            }
            // Source 13 comes from ivPrintShare.
            case 13: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onShare();
                    }
                }
                break;
            }
            // Source 14 comes from ivTop and passes -1 to onEditPage; source 16, from ivBottom,
            // passes 1 to the same method.
            case 14: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onEditPage(-1);
                    }
                }
                break;
            }
            // Source 15 comes from tvPage, the view that shows the page text.
            case 15: {
                // localize variables for thread safety
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onPage();
                    }
                }
                break;
            }
            // Source 16 comes from ivBottom.
            case 16: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity != null
                boolean modelActivityJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelActivity = model.activity;

                    modelActivityJavaLangObjectNull = (modelActivity) != (null);
                    if (modelActivityJavaLangObjectNull) {




                        modelActivity.onEditPage(1);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
