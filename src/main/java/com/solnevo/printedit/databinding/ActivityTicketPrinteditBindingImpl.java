/*
 * Binds a TicketPrintEditModel to the ticket print-edit screen. The model's observable fields set
 * texts, icons, visibility, backgrounds and the title padding, and clicks on the bound views go
 * back to the model's activity or to that activity's rlPrint view. onFieldChange, setModel and
 * invalidateAll record each change as a bit in mDirtyFlags and then ask for a rebind: bits 0x1 to
 * 0x100 stand for the nine observables, 0x200 for a new model and 0x400 for a full refresh.
 * executeBindings takes and clears those bits under the lock, re-reads only the affected fields,
 * registers their observables again and writes only the views that depend on them. The title is
 * two-way: text typed into tvTitle is stored in model.templateName through an inverse listener.
 */
package com.solnevo.printedit.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.model.TicketPrintEditModel;

/**
 * Implements OnClickListener.Listener so that one method, _internalCallbackOnClick, receives the
 * clicks of all sixteen listeners. It tells them apart by the integer id each listener was created
 * with.
 */
public class ActivityTicketPrinteditBindingImpl extends ActivityTicketPrinteditBinding implements com.solnevo.printedit.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that carry an id but no binding expression get the fixed slots 28 to 32 in the
        // bindings array. mapBindings fills the other slots from the markers on the bound views.
        sViewsWithIds = new android.util.SparseIntArray();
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
     * Shows the save label that executeBindings chooses from model.activityType.
     */
    @NonNull
    private final android.widget.TextView mboundView23;
    /**
     * Shows the text of model.templatewh.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback148;
    /**
     * The number in each mCallback field name differs from the id the listener passes when
     * clicked. For example, mCallback148 carries id 2, and only the id chooses the action in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback152;
    @Nullable
    private final android.view.View.OnClickListener mCallback149;
    @Nullable
    private final android.view.View.OnClickListener mCallback153;
    @Nullable
    private final android.view.View.OnClickListener mCallback158;
    @Nullable
    private final android.view.View.OnClickListener mCallback162;
    @Nullable
    private final android.view.View.OnClickListener mCallback150;
    @Nullable
    private final android.view.View.OnClickListener mCallback159;
    @Nullable
    private final android.view.View.OnClickListener mCallback147;
    @Nullable
    private final android.view.View.OnClickListener mCallback151;
    @Nullable
    private final android.view.View.OnClickListener mCallback156;
    @Nullable
    private final android.view.View.OnClickListener mCallback160;
    @Nullable
    private final android.view.View.OnClickListener mCallback157;
    @Nullable
    private final android.view.View.OnClickListener mCallback161;
    @Nullable
    private final android.view.View.OnClickListener mCallback154;
    @Nullable
    private final android.view.View.OnClickListener mCallback155;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener tvTitleandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of tvTitle changes. It reads the text and stores it in
        // model.templateName, and it skips the write when the model or that field is null.
        @Override
        public void onChange() {
            // Inverse of model.templateName.get()
            //         is model.templateName.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvTitle);
            // localize variables for thread safety
            // model
            com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
            // model.templateName != null
            boolean modelTemplateNameJavaLangObjectNull = false;
            // model.templateName
            androidx.databinding.ObservableField<java.lang.String> modelTemplateName = null;

            modelTemplateNameJavaLangObjectNull = (model) != (null);
            if (modelTemplateNameJavaLangObjectNull) {

                modelTemplateName = model.templateName;

                modelTemplateNameJavaLangObjectNull = (modelTemplateName) != (null);
                if (modelTemplateNameJavaLangObjectNull) {

                    // The set notifies observers when the value changes. That marks bit 0x100 and
                    // schedules a pass that writes the same text back into tvTitle.
                    modelTemplateName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 33-slot array (indexes 0 to 32) with
     * the views it finds by marker or by the id table above. The private constructor then takes
     * those views from that array.
     */
    public ActivityTicketPrinteditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityTicketPrinteditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots, matching ids 0 to 8 used by updateRegistration
        // and onFieldChange. Each array index passed here must agree with the layout's markers and
        // with the id table, or the cast fails or the wrong view is bound.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[1]
            , (com.solnevo.print.view.PrintRelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[3]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            , (androidx.viewpager.widget.ViewPager) bindings[31]
            );
        // Clears the binding marker that mapBindings read from each bound view, so the view's tag
        // no longer holds it.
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
        this.llTitle.setTag(null);
        // The root view and slots 23 and 4 are kept in this class instead of the parent, because
        // only this class writes to them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.rlRight1.setTag(null);
        this.tvPage.setTag(null);
        this.tvPrintChoice.setTag(null);
        this.tvScaleLayout.setTag(null);
        this.tvTitle.setTag(null);
        this.v1.setTag(null);
        this.v2.setTag(null);
        this.v3.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback148 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 2);
        // Each listener holds this binding and its id; a click calls _internalCallbackOnClick with
        // that id.
        mCallback152 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 6);
        mCallback149 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 3);
        mCallback153 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 7);
        mCallback158 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 12);
        mCallback162 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 16);
        mCallback150 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 4);
        mCallback159 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 13);
        mCallback147 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 1);
        mCallback151 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 5);
        mCallback156 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 10);
        mCallback160 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 14);
        mCallback157 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 11);
        mCallback161 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 15);
        mCallback154 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 8);
        mCallback155 = new com.solnevo.printedit.generated.callback.OnClickListener(this, 9);
        // Schedules the first full pass. The listeners above must already exist, because that pass
        // (bit 0x400) is the one that attaches them to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True while any change bit is still waiting for executeBindings, which clears the bits when
     * it starts.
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
     * Only BR.model is accepted. Any other id returns false and changes nothing. A value of the
     * wrong type for BR.model throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.model == variableId) {
            setModel((com.solnevo.printedit.model.TicketPrintEditModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before setting bit 0x200 so the next pass reads the new one. Bit 0x200 is
     * in every model mask, so all fields are re-read and every observable is registered again. A
     * null model stops the listening and resets the views; for example, the page text becomes 1
     * and v3 is hidden.
     */
    @Override
    public void setModel(@Nullable com.solnevo.printedit.model.TicketPrintEditModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 isChoice, 1 printEditPage, 2
     * templatewh, 3 printEditMax, 4 dataSize, 5 isScaleLock, 6 statusBarHeight, 7 page, 8
     * templateName. Each handler sets that field's bit, and returning true makes the base class
     * request a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelIsChoice((androidx.databinding.ObservableInt) object, fieldId);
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
                return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeModelPage((androidx.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeModelTemplateName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id an observable field reports when its value changes. Any other
     * id returns false and leaves mDirtyFlags unchanged. Bit 0x1 controls the choice icon and
     * text.
     */
    private boolean onChangeModelIsChoice(androidx.databinding.ObservableInt ModelIsChoice, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 rebuilds the backgrounds of the three page dots v1, v2 and v3.
     */
    private boolean onChangeModelPrintEditPage(androidx.databinding.ObservableInt ModelPrintEditPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 rewrites the text of mboundView4.
     */
    private boolean onChangeModelTemplatewh(androidx.databinding.ObservableField<java.lang.String> ModelTemplatewh, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 recomputes whether v3 is visible.
     */
    private boolean onChangeModelPrintEditMax(androidx.databinding.ObservableInt ModelPrintEditMax, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 shares a block with page (bit 0x80), so a change to either one rebuilds the page
     * text from both values.
     */
    private boolean onChangeModelDataSize(androidx.databinding.ObservableInt ModelDataSize, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 switches which of ivUnlock and tvScaleLayout is visible.
     */
    private boolean onChangeModelIsScaleLock(androidx.databinding.ObservableBoolean ModelIsScaleLock, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 rewrites the top padding of llTitle.
     */
    private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt ModelStatusBarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 is paired with dataSize in the block that builds the page text.
     */
    private boolean onChangeModelPage(androidx.databinding.ObservableInt ModelPage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 rewrites tvTitle. It also fires after the inverse listener stores typed text.
     */
    private boolean onChangeModelTemplateName(androidx.databinding.ObservableField<java.lang.String> ModelTemplateName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once; every block below uses this local, so a concurrent setModel cannot
        // mix two models in one pass.
        TicketPrintEditModel model = mModel;
        boolean activityTypeOne = false;
        String templateNameText = null;
        boolean isChoiceZero = false;
        boolean hasData = false;
        boolean activityTypeTwo = false;
        int modelDataSize = 0;
        String templatewhText = null;
        Drawable v2Background = null;
        int modelIsChoice = 0;
        int tvScaleLayoutVisibility = 0;
        Drawable v1Background = null;
        int pageNumber = 0;
        int ivUnlockVisibility = 0;
        int statusBarHeight = 0;
        int llPrintVisibility = 0;
        int v3Visibility = 0;
        Drawable v3Background = null;

        // 0x7ff covers all eleven change bits. Inside, each block tests its own field bit together
        // with 0x200 (new model) and 0x400 (full refresh).
        if ((dirtyFlags & 0x7ffL) != 0) {

            if ((dirtyFlags & 0x601L) != 0) {
                ObservableInt isChoice = null;
                if (model != null) {
                    isChoice = model.isChoice;
                }
                // Listens to this observable under slot 0 and replaces any observable held there
                // before. With a null model it receives null and stops listening, and the value
                // stays 0.
                updateRegistration(0, isChoice);
                if (isChoice != null) {
                    modelIsChoice = isChoice.get();
                }
                // isChoice 0 sets the bits 0x410000. Any other value sets 0x208000, which the
                // later block uses to choose between the all and single resources. For example, 0
                // gives multiple, 1 gives all and 2 gives single.
                isChoiceZero = modelIsChoice == 0;
                if ((dirtyFlags & 0x601L) != 0) {
                    if (isChoiceZero) {
                        dirtyFlags |= 0x410000L;
                    }
                    else {
                        dirtyFlags |= 0x208000L;
                    }
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                ObservableInt printEditPage = null;
                if (model != null) {
                    printEditPage = model.printEditPage;
                }
                updateRegistration(1, printEditPage);
                int modelPrintEditPage = 0;
                if (printEditPage != null) {
                    modelPrintEditPage = printEditPage.get();
                }
                // Example: printEditPage 1 makes isPageOne true, so v2 gets bg_color4_void_oval
                // while v1 and v3 get bg_white_color4_oval. A value outside 0 to 2 gives all three
                // dots the white drawable.
                boolean isPageZero = modelPrintEditPage == 0;
                boolean isPageTwo = modelPrintEditPage == 2;
                boolean isPageOne = modelPrintEditPage == 1;
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= isPageZero ? 0x4000000L : 0x2000000L;
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= isPageTwo ? 0x40000000L : 0x20000000L;
                }
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= isPageOne ? 0x4000L : 0x2000L;
                }
                // the dot of the current edit page is drawn filled
                v1Background = AppCompatResources.getDrawable(v1.getContext(),
                        isPageZero ? com.solnevo.print.R.drawable.bg_color4_void_oval
                        : com.solnevo.print.R.drawable.bg_white_color4_oval);
                v3Background = AppCompatResources.getDrawable(v3.getContext(),
                        isPageTwo ? com.solnevo.print.R.drawable.bg_color4_void_oval
                        : com.solnevo.print.R.drawable.bg_white_color4_oval);
                v2Background = AppCompatResources.getDrawable(v2.getContext(),
                        isPageOne ? com.solnevo.print.R.drawable.bg_color4_void_oval
                        : com.solnevo.print.R.drawable.bg_white_color4_oval);
            }
            if ((dirtyFlags & 0x604L) != 0) {
                ObservableField<String> templatewh = null;
                if (model != null) {
                    templatewh = model.templatewh;
                }
                updateRegistration(2, templatewh);
                if (templatewh != null) {
                    templatewhText = templatewh.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                ObservableInt printEditMax = null;
                if (model != null) {
                    printEditMax = model.printEditMax;
                }
                updateRegistration(3, printEditMax);
                // A missing field counts as 0. For example, printEditMax 2 gives GONE for v3, and
                // 3 or more gives VISIBLE.
                boolean hasThirdPage = (printEditMax != null ? printEditMax.get() : 0) >= 3;
                if ((dirtyFlags & 0x608L) != 0) {
                    dirtyFlags |= hasThirdPage ? 0x400000000L : 0x200000000L;
                }
                v3Visibility = hasThirdPage ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x690L) != 0) {
                ObservableInt dataSize = null;
                ObservableInt page = null;
                if (model != null) {
                    dataSize = model.dataSize;
                    page = model.page;
                }
                updateRegistration(4, dataSize);
                updateRegistration(7, page);
                if (dataSize != null) {
                    modelDataSize = dataSize.get();
                }
                // page counts from 0 but is shown from 1. For example, page 0 with dataSize 3
                // gives pageNumber 1, and because dataSize > 0 it sets bit 0x10000000, which
                // builds the "/4" suffix below.
                int modelPage = page != null ? page.get() : 0;
                hasData = modelDataSize > 0;
                pageNumber = modelPage + 1;
                if ((dirtyFlags & 0x690L) != 0) {
                    if (hasData) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                ObservableBoolean isScaleLock = null;
                if (model != null) {
                    isScaleLock = model.isScaleLock;
                }
                updateRegistration(5, isScaleLock);
                boolean modelIsScaleLock = false;
                if (isScaleLock != null) {
                    modelIsScaleLock = isScaleLock.get();
                }
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= modelIsScaleLock ? 0x1040000L : 0x820000L;
                }
                // A locked scale shows tvScaleLayout and hides ivUnlock, and an unlocked scale
                // does the reverse, so exactly one of the two is visible.
                tvScaleLayoutVisibility = modelIsScaleLock ? View.VISIBLE : View.GONE;
                ivUnlockVisibility = modelIsScaleLock ? View.GONE : View.VISIBLE;
            }
            // activityType is a plain int, not an observable. It is never registered and is read
            // again only when the model is replaced or on a full refresh (0x600), so changing it
            // later does not update the views by itself.
            if ((dirtyFlags & 0x600L) != 0) {
                int activityType = 0;
                if (model != null) {
                    activityType = model.activityType;
                }
                activityTypeTwo = activityType == 2;
                activityTypeOne = activityType == 1;
                if ((dirtyFlags & 0x800L) != 0) {
                    dirtyFlags |= activityTypeTwo ? 0x100000000L : 0x80000000L;
                }
                if ((dirtyFlags & 0x600L) != 0) {
                    dirtyFlags |= activityTypeTwo ? 0x1000000000L : 0x800000000L;
                }
                // 0x1000 marks activityType 1 and 0x800 marks any other value. The save label
                // below tests 0x800 to choose between complete and save.
                if ((dirtyFlags & 0x600L) != 0) {
                    if (activityTypeOne) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // Type 2 hides llPrint; any other type shows it.
                llPrintVisibility = activityTypeTwo ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                ObservableInt modelStatusBarHeight = null;
                if (model != null) {
                    modelStatusBarHeight = model.statusBarHeight;
                }
                // Slot 6; with a null model the padding falls back to 0.
                updateRegistration(6, modelStatusBarHeight);
                if (modelStatusBarHeight != null) {
                    statusBarHeight = modelStatusBarHeight.get();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {
                ObservableField<String> templateName = null;
                if (model != null) {
                    templateName = model.templateName;
                }
                // Slot 8; a null model or field leaves the title text null.
                updateRegistration(8, templateName);
                if (templateName != null) {
                    templateNameText = templateName.get();
                }
            }
        }
        Drawable printChoiceDrawable = null;
        String printChoiceText = null;
        // Reached only when isChoice was not 0, because bit 0x208000 was set above. isChoice 1
        // picks the all-choice icon and text; any other nonzero value picks the single-choice
        // ones.
        if ((dirtyFlags & 0x208000L) != 0) {
            boolean isChoiceAll = modelIsChoice == 1;
            if ((dirtyFlags & 0x8000L) != 0) {
                dirtyFlags |= isChoiceAll ? 0x100000L : 0x80000L;
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                dirtyFlags |= isChoiceAll ? 0x4000000000L : 0x2000000000L;
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                printChoiceDrawable = AppCompatResources.getDrawable(ivPrintChoice.getContext(),
                        isChoiceAll ? com.solnevo.print.R.drawable.icon_print_all_choice
                        : com.solnevo.print.R.drawable.icon_print_single_choice);
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                if (isChoiceAll) {
                    printChoiceText = tvPrintChoice.getResources().getString(R.string.all_choice);
                }
                else {
                    printChoiceText = tvPrintChoice.getResources().getString(R.string.single_choice);
                }
            }
        }
        String pageCountText = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            // Example: dataSize 3 gives "/4". This is built only when dataSize > 0.
            pageCountText = "/" + (modelDataSize + 1);
        }
        // The label is picked in order. With bit 0x800 (type not 1), type 2 gives complete and the
        // others give save; type 1 then replaces the label with save_and_use. So type 0 gives
        // save, 1 gives save_and_use and 2 gives complete. Outside 0x600 the text is set to null
        // but not written, since the write below uses the same mask.
        String saveText = (dirtyFlags & 0x800L) != 0
                ? mboundView23.getResources().getString(activityTypeTwo ? R.string.complete : R.string.save) : null;
        if ((dirtyFlags & 0x600L) != 0) {
            if (activityTypeOne) {
                saveText = mboundView23.getResources().getString(R.string.save_and_use);
            }
        }
        else {
            saveText = null;
        }
        // isChoice 0 sets the multiple-choice icon and text. The all/single block ran only for
        // nonzero values, so nothing there is overwritten. Outside this mask both values are set
        // to null and not written.
        if ((dirtyFlags & 0x601L) != 0) {
            if (isChoiceZero) {
                printChoiceDrawable = AppCompatResources.getDrawable(ivPrintChoice.getContext(),
                        com.solnevo.print.R.drawable.icon_print_multiple_choice);
                printChoiceText = tvPrintChoice.getResources().getString(R.string.multiple_choice);
            }
        }
        else {
            printChoiceText = null;
            printChoiceDrawable = null;
        }
        String pageText = null;
        if ((dirtyFlags & 0x690L) != 0) {
            // Example: page 2 with dataSize 4 gives "3/5", and with dataSize 0 it gives "3".
            pageText = pageNumber + (hasData ? pageCountText : "");
        }
        // batch finished
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full refresh; setModel alone does not attach the listeners again. The
            // listeners read mModel at click time, so they keep working with a replaced model.
            this.ivBottom.setOnClickListener(mCallback162);
            this.ivPrintShare.setOnClickListener(mCallback159);
            this.ivRight.setOnClickListener(mCallback148);
            this.ivTop.setOnClickListener(mCallback160);
            this.layoutLeft.setOnClickListener(mCallback147);
            this.llPrint.setOnClickListener(mCallback157);
            this.llPrintAlignment.setOnClickListener(mCallback153);
            this.llPrintAttribute.setOnClickListener(mCallback150);
            this.llPrintChoice.setOnClickListener(mCallback154);
            this.llPrintLock.setOnClickListener(mCallback155);
            this.llPrintRestore.setOnClickListener(mCallback152);
            this.llPrintUnlock.setOnClickListener(mCallback156);
            this.llPrintWithdraw.setOnClickListener(mCallback151);
            this.llSave.setOnClickListener(mCallback158);
            this.rlRight1.setOnClickListener(mCallback149);
            this.tvPage.setOnClickListener(mCallback161);
            // The inverse listener, the last argument, is what carries typed titles into
            // model.templateName. The other three text callbacks stay null.
            TextViewBindingAdapter.setTextWatcher(this.tvTitle, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvTitleandroidTextAttrChanged);
        }
        // Each write below uses the same mask as the step that computed its value, so a view is
        // touched only when its inputs changed.
        if ((dirtyFlags & 0x601L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.ivPrintChoice, printChoiceDrawable);
            TextViewBindingAdapter.setText(this.tvPrintChoice, printChoiceText);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            this.ivUnlock.setVisibility(ivUnlockVisibility);
            this.tvScaleLayout.setVisibility(tvScaleLayoutVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.llPrint.setVisibility(llPrintVisibility);
            TextViewBindingAdapter.setText(this.mboundView23, saveText);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // The top padding of llTitle equals model.statusBarHeight.
            ViewBindingAdapter.setPaddingTop(this.llTitle, statusBarHeight);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, templatewhText);
        }
        if ((dirtyFlags & 0x690L) != 0) {
            TextViewBindingAdapter.setText(this.tvPage, pageText);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, templateNameText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // All three dots are set together, because moving the page changes two of them at
            // once.
            ViewBindingAdapter.setBackground(this.v1, v1Background);
            ViewBindingAdapter.setBackground(this.v2, v2Background);
            ViewBindingAdapter.setBackground(this.v3, v3Background);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Only v3 can be hidden; v1 and v2 are always visible.
            this.v3.setVisibility(v3Visibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the id each listener was created with. Ids map to views as 1 layoutLeft, 2
        // ivRight, 3 rlRight1, 4 llPrintAttribute, 5 llPrintWithdraw, 6 llPrintRestore, 7
        // llPrintAlignment, 8 llPrintChoice, 9 llPrintLock, 10 llPrintUnlock, 11 llPrint, 12
        // llSave, 13 ivPrintShare, 14 ivTop, 15 tvPage, 16 ivBottom. A click does nothing when the
        // model or its activity is null.
        switch(sourceId) {
            // From layoutLeft, calls the activity's onLayoutLeft.
            case 1: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onLayoutLeft();
                    }
                }
                break;
            }
            // From ivRight, calls onLayoutRight.
            case 2: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onLayoutRight();
                    }
                }
                break;
            }
            // From rlRight1, calls onLayoutRight1, a separate method from id 2.
            case 3: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onLayoutRight1();
                    }
                }
                break;
            }
            // From llPrintAttribute, calls onAttribute.
            case 4: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onAttribute();
                    }
                }
                break;
            }
            // Ids 5, 6, 7, 9 and 10 call the activity's rlPrint view directly instead of an
            // activity method. They also do nothing when rlPrint is null.
            case 5: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {
                        // model.activity.rlPrint != null
                        boolean modelActivityRlPrintJavaLangObjectNull = false;

                        modelActivityRlPrint = modelActivity.rlPrint;

                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {

                            modelActivityRlPrint.setStyleRecordWithdraw();
                        }
                    }
                }
                break;
            }
            // From llPrintRestore, the counterpart of the withdraw action in id 5.
            case 6: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {
                        // model.activity.rlPrint != null
                        boolean modelActivityRlPrintJavaLangObjectNull = false;

                        modelActivityRlPrint = modelActivity.rlPrint;

                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {

                            modelActivityRlPrint.setStyleRecordRestore();
                        }
                    }
                }
                break;
            }
            // From llPrintAlignment, opens the move dialog of rlPrint.
            case 7: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {
                        // model.activity.rlPrint != null
                        boolean modelActivityRlPrintJavaLangObjectNull = false;

                        modelActivityRlPrint = modelActivity.rlPrint;

                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {

                            modelActivityRlPrint.showMoveDialog();
                        }
                    }
                }
                break;
            }
            // From llPrintChoice, calls onChoice. The new isChoice value reaches the choice icon
            // and text only through the observable and bit 0x1.
            case 8: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onChoice();
                    }
                }
                break;
            }
            // From llPrintLock, calls setLock(true); id 10 passes false. Nothing in this binding
            // changes isScaleLock, so the lock and unlock views follow only what the model
            // reports.
            case 9: {
                // localize variables for thread safety
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivityRlPrint = modelActivity.rlPrint;

                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {

                            modelActivityRlPrint.setLock(true);
                        }
                    }
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                // model.activity.rlPrint
                com.solnevo.print.view.PrintRelativeLayout modelActivityRlPrint = null;
                // model.activity.rlPrint != null
                boolean modelActivityRlPrintJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivityRlPrint = modelActivity.rlPrint;

                        modelActivityRlPrintJavaLangObjectNull = (modelActivityRlPrint) != (null);
                        if (modelActivityRlPrintJavaLangObjectNull) {

                            modelActivityRlPrint.setLock(false);
                        }
                    }
                }
                break;
            }
            // From llPrint, calls onPrint. That view is hidden when activityType is 2.
            case 11: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onPrint();
                    }
                }
                break;
            }
            // llSave passes 1 to onSave, and ivPrintShare (id 13) passes 2 to the same method.
            case 12: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onSave(1);
                    }
                }
                break;
            }
            case 13: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onSave(2);
                    }
                }
                break;
            }
            // ivTop passes -1 to onEditPage, and ivBottom (id 16) passes 1.
            case 14: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onEditPage(-1);
                    }
                }
                break;
            }
            // From tvPage, the view that shows the page text built in executeBindings.
            case 15: {
                // localize variables for thread safety
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onPage();
                    }
                }
                break;
            }
            case 16: {
                // localize variables for thread safety
                // model
                com.solnevo.printedit.model.TicketPrintEditModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.activity
                com.solnevo.printedit.activity.TicketPrintEditActivity modelActivity = null;

                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {

                    modelActivity = model.activity;
                    if (modelActivity != null) {

                        modelActivity.onEditPage(1);
                    }
                }
                break;
            }
            // An unknown id does nothing.
            default: {
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
