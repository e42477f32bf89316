/*
 * Binds a user-list screen's views to a UserListModel. The search box stays in sync with the
 * model's search query in both directions, the begin and end dates show as text, and eight click
 * targets call model actions. Changes are tracked as bits in mDirtyFlags: setModel, invalidateAll
 * and the three LiveData change hooks set bits under the lock. executeBindings then takes and
 * clears those bits and refreshes only the views they cover. Clicks pass through OnClickListener
 * objects tagged with ids 1 to 8, which call back into _internalCallbackOnClick, where the id
 * chooses the model action.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsafen.print.R;

public class ActivityUserListBindingImpl extends ActivityUserListBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 12 to 16 of the array that mapBindings fills. These views have ids
     * but no bound expressions, while the bound views take slots 0 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_left_drawer, 12);
        sViewsWithIds.put(R.id.layout_title, 13);
        sViewsWithIds.put(R.id.sl_user, 14);
        sViewsWithIds.put(R.id.rv_user, 15);
        sViewsWithIds.put(R.id.ll_right_drawer, 16);
    }

    /**
     * One listener per clickable view, each created once in the constructor. The number it carries
     * is the sourceId that _internalCallbackOnClick switches on, and it does not match the digit
     * in the field name.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Runs whenever etSel's text changes, because executeBindings installs it as the text
     * watcher's change hook. It reads mModel into a local so the null check and the write use the
     * same model.
     */
    private androidx.databinding.InverseBindingListener etSelandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.searchQuery: writes the edited text back into it
            java.lang.String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etSel);
            // localize variables for thread safety
            com.alsafen.print.model.UserListModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model.searchQuery
            androidx.lifecycle.MutableLiveData<java.lang.String> modelSearchQuery = null;

            // With no model bound, the edited text is dropped and nothing else records it.
            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                modelSearchQuery = model.getSearchQuery();

                boolean modelSearchQueryJavaLangObjectNull1 = false;

                // A model whose search query LiveData is null also ignores the edit.
                modelSearchQueryJavaLangObjectNull1 = (modelSearchQuery) != (null);
                if (modelSearchQueryJavaLangObjectNull1) {

                    modelSearchQuery.setValue(((java.lang.String) (textString)));
                }
            }
        }
    };

    /**
     * The 3 passed up is the number of observed fields: slots 0, 1 and 2 in onFieldChange hold
     * beginDate, searchQuery and endDate. Each cast must match the view type at that slot of the
     * array, or construction throws ClassCastException.
     */
    private ActivityUserListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 3
                , (android.widget.EditText) bindings[2]
                , (com.solnevo.base.view.TitlebarView) bindings[13]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[12]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.LinearLayout) bindings[3]
                , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[15]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to find the bound views in slots 0 to 11.
        this.etSel.setTag(null);
        this.llAdd.setTag(null);
        this.llBeginDate.setTag(null);
        this.llEndDate.setTag(null);
        this.llSel.setTag(null);
        this.mainDrawerLayout.setTag(null);
        this.tvBeginDate.setTag(null);
        this.tvDate1.setTag(null);
        this.tvDate3.setTag(null);
        this.tvDate4.setTag(null);
        this.tvDate5.setTag(null);
        this.tvEndDate.setTag(null);
        // Ties this binding to the root view so later bind lookups on that root return it.
        setRootTag(root);
        // listeners
        mCallback8 = new com.alsafen.print.generated.callback.OnClickListener(this, 8);
        mCallback6 = new com.alsafen.print.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.alsafen.print.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh flag, so the first executeBindings reads the model, installs the
        // listeners and fills every view.
        invalidateAll();
    }
    /**
     * mapBindings walks the root and returns 17 slots, 0 to 16, which the private constructor
     * casts to view types.
     */
    public ActivityUserListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than ORing it in. Bit 0x10 is part of every mask that
                // executeBindings tests (0x19, 0x1a, 0x1c, 0x10), so this single bit refreshes
                // everything.
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 31 belongs to this layout. Any other id returns false and is ignored.
        if (31 == variableId) {
            setModel((com.alsafen.print.model.UserListModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.UserListModel Model) {
        // The field is written outside the lock and only the flag inside it. Bit 0x8 appears in
        // all three group masks, so a new model re-reads beginDate, searchQuery and endDate and
        // moves the observers onto them.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells any property-change listeners on this binding that variable 31 changed.
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. A true result tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeModelBeginDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelSearchQuery((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEndDate((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelBeginDate(androidx.lifecycle.LiveData<java.lang.String> ModelBeginDate, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id reports no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSearchQuery(androidx.lifecycle.MutableLiveData<java.lang.String> ModelSearchQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEndDate(androidx.lifecycle.LiveData<java.lang.String> ModelEndDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the bits and clears them under the lock, so a change that arrives during
        // binding sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> modelBeginDate = null;
        com.alsafen.print.model.UserListModel Model = mModel;
        java.lang.String modelBeginDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> modelSearchQuery = null;
        java.lang.String modelSearchQueryGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> modelEndDate = null;
        java.lang.String modelEndDateGetValue = null;

        // 0x1f covers all five flags, so nothing in this block runs when no bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines beginDate (0x1), model (0x8) and full refresh (0x10). For example, a
            // beginDate change alone sets 0x1, which matches here but not 0x1a or 0x1c, so only
            // tvBeginDate is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (Model != null) {
                        // read model.beginDate
                        modelBeginDate = Model.getBeginDate();
                    }
                    // Moves the slot 0 observer to the model's current beginDate. With no model
                    // this passes null, which drops the old observer.
                    updateLiveDataRegistration(0, modelBeginDate);


                    // A missing LiveData leaves the value null, so tvBeginDate is cleared.
                    if (modelBeginDate != null) {
                        // read model.beginDate.getValue()
                        modelBeginDateGetValue = modelBeginDate.getValue();
                    }
            }
            // 0x1a combines searchQuery (0x2) with model and full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (Model != null) {
                        // read model.searchQuery
                        modelSearchQuery = Model.getSearchQuery();
                    }
                    updateLiveDataRegistration(1, modelSearchQuery);


                    if (modelSearchQuery != null) {
                        // read model.searchQuery.getValue()
                        modelSearchQueryGetValue = modelSearchQuery.getValue();
                    }
            }
            // 0x1c combines endDate (0x4) with model and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (Model != null) {
                        // read model.endDate
                        modelEndDate = Model.getEndDate();
                    }
                    updateLiveDataRegistration(2, modelEndDate);


                    if (modelEndDate != null) {
                        // read model.endDate.getValue()
                        modelEndDateGetValue = modelEndDate.getValue();
                    }
            }
        }
        // After the user types, the inverse listener writes the query back, and its change brings
        // etSel back through here with that same value.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etSel, modelSearchQueryGetValue);
        }
        // Only invalidateAll sets 0x10, so setModel never reattaches listeners. It does not need
        // to, because the callbacks read mModel at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is installed. The three nulls leave the before-change,
            // on-change and after-change hooks unset.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etSel, null, null, null, etSelandroidTextAttrChanged);
            // Source ids per view: llAdd 1, llSel 2, llBeginDate 3, llEndDate 4, tvDate1 5,
            // tvDate3 6, tvDate4 7, tvDate5 8.
            this.llAdd.setOnClickListener(mCallback1);
            this.llBeginDate.setOnClickListener(mCallback3);
            this.llEndDate.setOnClickListener(mCallback4);
            this.llSel.setOnClickListener(mCallback2);
            this.tvDate1.setOnClickListener(mCallback5);
            this.tvDate3.setOnClickListener(mCallback6);
            this.tvDate4.setOnClickListener(mCallback7);
            this.tvDate5.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBeginDate, modelBeginDateGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEndDate, modelEndDateGetValue);
        }
    }
    /**
     * sourceId is the number given to each OnClickListener in the constructor. In every case, a
     * click made while no model is bound does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onAddUserClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onSearchClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onBeginDateViewClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {


                    model.onEndDateViewClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // tvDate1 passes option 1. The cases below pass 3, 4 and 5 for tvDate3,
                    // tvDate4 and tvDate5.
                    int quickDateOption = 1;
                    model.onQuickDateSelected(quickDateOption);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    int quickDateOption = 3;
                    model.onQuickDateSelected(quickDateOption);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    int quickDateOption = 4;
                    model.onQuickDateSelected(quickDateOption);
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.UserListModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;


                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    int quickDateOption = 5;
                    model.onQuickDateSelected(quickDateOption);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.beginDate
        flag 1 (0x2L): model.searchQuery
        flag 2 (0x4L): model.endDate
        flag 3 (0x8L): model
        flag 4 (0x10L): null
    flag mapping end*/
}
