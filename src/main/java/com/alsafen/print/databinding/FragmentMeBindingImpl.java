/*
 * Implements the fragment_me binding: it locates the layout's views, keeps MeModel's observable
 * name, userPhoto, statusBarHeight and isLogin under observation, and on each rebind writes only
 * the views whose inputs changed. A long of dirty bits is the shared state. setModel,
 * invalidateAll and the four field-change handlers set bits under a lock, and executeBindings
 * takes and clears them in one step, then tests masks to decide what to refresh. Fifteen click
 * listeners all route back through _internalCallbackOnClick, which uses each listener's source id
 * to call the matching MeModel action.
 */
package com.alsafen.print.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;

/**
 * Acts as the single receiver for all fifteen click listeners it creates, so every tap on a bound
 * row lands in _internalCallbackOnClick with a source id.
 */
public class FragmentMeBindingImpl extends FragmentMeBinding implements com.alsafen.print.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots after the bound ones. The
        // bound views fill indexes 0 to 17, so ll_my, ll_nfc, sh_nfc and v_users take 18 to 21,
        // making 22 slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_my, 18);
        sViewsWithIds.put(R.id.ll_nfc, 19);
        sViewsWithIds.put(R.id.sh_nfc, 20);
        sViewsWithIds.put(R.id.v_users, 21);
    }
    /**
     * Bit map: 0x1 name, 0x2 userPhoto, 0x4 statusBarHeight, 0x8 isLogin, 0x10 the model itself,
     * 0x20 a full refresh. Starting at -1 marks every bit until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.LinearLayout mboundView16;
    @NonNull
    private final android.widget.LinearLayout mboundView17;
    @NonNull
    private final com.google.android.material.imageview.ShapeableImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    private final android.view.View.OnClickListener mCallback39;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback33;
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback30;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback34;
    private final android.view.View.OnClickListener mCallback32;
    private final android.view.View.OnClickListener mCallback31;

    public FragmentMeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 22 views in slot order, and the
        // private constructor then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable fields tracked. It matches local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Switch) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[21]
            );
        // Clearing the tags removes the markers that mapBindings used to find the bound views.
        this.ivLogo.setTag(null);
        this.llAbout.setTag(null);
        this.llBluetooth.setTag(null);
        this.llFeedBack.setTag(null);
        this.llFont.setTag(null);
        this.llHelp.setTag(null);
        this.llPrintLog.setTag(null);
        this.llUsers.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (com.google.android.material.imageview.ShapeableImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new com.alsafen.print.generated.callback.OnClickListener(this, 3);
        mCallback39 = new com.alsafen.print.generated.callback.OnClickListener(this, 15);
        mCallback25 = new com.alsafen.print.generated.callback.OnClickListener(this, 1);
        mCallback37 = new com.alsafen.print.generated.callback.OnClickListener(this, 13);
        mCallback35 = new com.alsafen.print.generated.callback.OnClickListener(this, 11);
        mCallback33 = new com.alsafen.print.generated.callback.OnClickListener(this, 9);
        mCallback29 = new com.alsafen.print.generated.callback.OnClickListener(this, 5);
        mCallback30 = new com.alsafen.print.generated.callback.OnClickListener(this, 6);
        mCallback38 = new com.alsafen.print.generated.callback.OnClickListener(this, 14);
        mCallback28 = new com.alsafen.print.generated.callback.OnClickListener(this, 4);
        mCallback36 = new com.alsafen.print.generated.callback.OnClickListener(this, 12);
        mCallback26 = new com.alsafen.print.generated.callback.OnClickListener(this, 2);
        mCallback34 = new com.alsafen.print.generated.callback.OnClickListener(this, 10);
        mCallback32 = new com.alsafen.print.generated.callback.OnClickListener(this, 8);
        mCallback31 = new com.alsafen.print.generated.callback.OnClickListener(this, 7);
        // Marks a full refresh, so the first executeBindings reads every model field and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough here because 0x20 is part of every mask
                // executeBindings tests (0x3f, 0x31, 0x32, 0x34, 0x38, 0x20). This one bit
                // therefore forces all sections to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 33 is the variable id for model. Any other id leaves the binding untouched and returns
        // false, so the caller can tell the variable was not taken.
        if (33 == variableId) {
            setModel((com.alsafen.print.model.MeModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.alsafen.print.model.MeModel Model) {
        // The new model's fields are not registered here. executeBindings re-reads them and calls
        // updateRegistration per slot, which replaces the registration held for the previous
        // model's field.
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is in the name, photo, height and login masks, so a model swap refreshes
            // all four view groups. Listeners are left alone because 0x20 is not set.
            mDirtyFlags |= 0x10L;
        }
        // Lets observers of this binding see the model property change. 33 matches the id checked
        // in setVariable.
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 name, 1 userPhoto, 2
        // statusBarHeight, 3 isLogin. Returning true tells the base class a rebind is needed; an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeModelName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeModelUserPhoto((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelStatusBarHeight((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeModelIsLogin((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports when it is set. Any other id
        // returns false, so no rebind is scheduled. The same rule holds in the three handlers
        // below, each setting its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUserPhoto(androidx.databinding.ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStatusBarHeight(androidx.databinding.ObservableInt Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelIsLogin(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == 0) {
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
        synchronized(this) {
            // The bits are copied and cleared in one locked step. A change that arrives while
            // views are being written therefore sets fresh bits and leads to another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelName = null;
        java.lang.String androidXDatabindingViewDataBindingSafeUnboxModelUserPhoto = null;
        androidx.databinding.ObservableInt modelStatusBarHeight = null;
        int androidXDatabindingViewDataBindingSafeUnboxModelStatusBarHeight = 0;
        androidx.databinding.ObservableBoolean modelIsLogin = null;
        // The model is read once into a local, so every section of this pass works from the same
        // model even if setModel runs meanwhile.
        com.alsafen.print.model.MeModel model = mModel;
        boolean androidXDatabindingViewDataBindingSafeUnboxModelIsLogin = false;
        androidx.databinding.ObservableField<java.lang.String> modelName = null;
        int modelIsLoginBooleanVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> modelUserPhoto = null;
        int modelIsLoginViewGONEViewVISIBLE = 0;

        // 0x3f covers all six bits, and each inner block then tests its own field bit together
        // with 0x10 and 0x20. For example, a name change sets 0x1, so only the 0x31 block runs and
        // only tvName's text is rewritten.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read Model.name
                    modelName = model.name;
                }
                // Runs even when modelName is null, so slot 0 no longer observes a field from an
                // earlier model.
                updateRegistration(0, modelName);


                // With no model or no name field, the text value stays null and is still written
                // to tvName below.
                if (modelName != null) {
                    // read Model.name.get()
                    androidXDatabindingViewDataBindingSafeUnboxModelName = modelName.get();
                }
            }
            // Mask 0x32 covers the photo bit, a model swap or a full refresh. A null model or
            // field leaves the URL null.
            if ((dirtyFlags & 0x32L) != 0) {
                if (model != null) {
                    // read Model.userPhoto
                    modelUserPhoto = model.userPhoto;
                }
                updateRegistration(1, modelUserPhoto);


                if (modelUserPhoto != null) {
                    // read Model.userPhoto.get()
                    androidXDatabindingViewDataBindingSafeUnboxModelUserPhoto = modelUserPhoto.get();
                }
            }
            // When the model or its statusBarHeight field is null, the value stays 0 and
            // mboundView0 gets a top padding of 0.
            if ((dirtyFlags & 0x34L) != 0) {
                if (model != null) {
                    // read Model.statusBarHeight
                    modelStatusBarHeight = model.statusBarHeight;
                }
                updateRegistration(2, modelStatusBarHeight);


                if (modelStatusBarHeight != null) {
                    // read Model.statusBarHeight.get()
                    androidXDatabindingViewDataBindingSafeUnboxModelStatusBarHeight = modelStatusBarHeight.get();
                }
            }
            // Both visibility values come from one boolean, so the two groups are always opposite.
            // isLogin true shows ivLogo, mboundView4 and mboundView16 and hides mboundView2.
            // false, a null model or a null field does the reverse.
            if ((dirtyFlags & 0x38L) != 0) {
                if (model != null) {
                    // read Model.isLogin
                    modelIsLogin = model.isLogin;
                }
                updateRegistration(3, modelIsLogin);


                if (modelIsLogin != null) {
                    // read Model.isLogin.get()
                    androidXDatabindingViewDataBindingSafeUnboxModelIsLogin = modelIsLogin.get();
                }


                if((dirtyFlags & 0x38L) != 0) {
                    if(androidXDatabindingViewDataBindingSafeUnboxModelIsLogin) {
                            dirtyFlags |= 0x280L;
                    }
                    else {
                            dirtyFlags |= 0x140L;
                    }
                }
                    // read Model.isLogin.get() ? View.GONE : View.VISIBLE
                    modelIsLoginViewGONEViewVISIBLE = ((androidXDatabindingViewDataBindingSafeUnboxModelIsLogin) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read Model.isLogin.get() ? View.VISIBLE : View.GONE
                    modelIsLoginBooleanVisibility = ((androidXDatabindingViewDataBindingSafeUnboxModelIsLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // ivLogo receives the URL through two adapters in turn, first CustomImageView.setImageUrl
        // and then loadRemoteImage with only the URL and the true flag set. A null URL is passed
        // to both.
        if ((dirtyFlags & 0x32L) != 0) {

                com.solnevo.base.view.CustomImageView.setImageUrl(this.ivLogo, androidXDatabindingViewDataBindingSafeUnboxModelUserPhoto);
            com.solnevo.base.image.ImageBindingAdapters.loadRemoteImage(this.ivLogo, androidXDatabindingViewDataBindingSafeUnboxModelUserPhoto, null, null, true, null, null, null, null, null, null);
        }
        // Runs on an isLogin change, a model swap or a full refresh, using the two values computed
        // above.
        if ((dirtyFlags & 0x38L) != 0) {

            this.ivLogo.setVisibility(modelIsLoginBooleanVisibility);
            this.mboundView16.setVisibility(modelIsLoginBooleanVisibility);
            this.mboundView2.setVisibility(modelIsLoginViewGONEViewVISIBLE);
            this.mboundView4.setVisibility(modelIsLoginBooleanVisibility);
        }
        // Only a full refresh attaches listeners. The listener objects never change and read
        // mModel at click time, so a model swap does not need to reattach them.
        if ((dirtyFlags & 0x20L) != 0) {

            this.ivLogo.setOnClickListener(mCallback25);
            this.llAbout.setOnClickListener(mCallback38);
            this.llBluetooth.setOnClickListener(mCallback29);
            this.llFeedBack.setOnClickListener(mCallback36);
            this.llFont.setOnClickListener(mCallback30);
            this.llHelp.setOnClickListener(mCallback35);
            this.llPrintLog.setOnClickListener(mCallback31);
            this.llUsers.setOnClickListener(mCallback34);
            this.mboundView10.setOnClickListener(mCallback33);
            this.mboundView14.setOnClickListener(mCallback37);
            this.mboundView17.setOnClickListener(mCallback39);
            this.mboundView4.setOnClickListener(mCallback27);
            this.mboundView5.setOnClickListener(mCallback28);
            this.mboundView9.setOnClickListener(mCallback32);
            this.tvName.setOnClickListener(mCallback26);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Top padding of the root follows statusBarHeight; for example, a value of 48 gives
            // mboundView0 a top padding of 48 pixels.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, androidXDatabindingViewDataBindingSafeUnboxModelStatusBarHeight);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, androidXDatabindingViewDataBindingSafeUnboxModelName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mModel into a local first and does nothing when it is null, so a click
        // before setModel, or after setModel(null), is ignored.
        switch(sourceId) {
            // Ids 1 and 2 (ivLogo and tvName) share this logic. With isLogin true the tap goes to
            // onToUser, with false it goes to onToLogin, and a null isLogin field does nothing.
            case 1: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.isLogin
                androidx.databinding.ObservableBoolean modelIsLogin = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelIsLogin = model.isLogin;

                    if (modelIsLogin != null) {
                        boolean modelIsLoginBooleanTrue = false;

                        modelIsLoginBooleanTrue = modelIsLogin.get();
                        if (modelIsLoginBooleanTrue) {
                            model.onToUser();
                        }
                        else {
                            model.onToLogin();
                        }
                    }
                }
                break;
            }
            // Id 13 comes from mboundView14. The toId cases pass a fixed string per row:
            // llBluetooth 5, llFont 9, llPrintLog 6, mboundView9 11, mboundView10 16, llUsers 14,
            // llHelp 7, llFeedBack 12, mboundView14 15.
            case 13: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("15");
                }
                break;
            }
            // Id 11 is llHelp's listener.
            case 11: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("7");
                }
                break;
            }
            // Id 9 is mboundView10's listener.
            case 9: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("16");
                }
                break;
            }
            // Id 5 is llBluetooth's listener.
            case 5: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("5");
                }
                break;
            }
            // Id 10 is llUsers's listener.
            case 10: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("14");
                }
                break;
            }
            // Id 12 is llFeedBack's listener.
            case 12: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("12");
                }
                break;
            }
            // Id 6 is llFont's listener.
            case 6: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("9");
                }
                break;
            }
            // Same branch as id 1, reached from tvName, so tapping the name or the logo behaves
            // the same way.
            case 2: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;
                // model.isLogin
                androidx.databinding.ObservableBoolean modelIsLogin = null;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    modelIsLogin = model.isLogin;

                    if (modelIsLogin != null) {
                        boolean modelIsLoginBooleanTrue = false;

                        modelIsLoginBooleanTrue = modelIsLogin.get();
                        if (modelIsLoginBooleanTrue) {
                            model.onToUser();
                        }
                        else {
                            model.onToLogin();
                        }
                    }
                }
                break;
            }
            // Id 7 is llPrintLog's listener.
            case 7: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("6");
                }
                break;
            }
            // Id 3 is mboundView4, which executeBindings shows only while isLogin is true.
            case 3: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onToUserSetting();
                }
                break;
            }
            // Id 14 is llAbout's listener.
            case 14: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onToAbout();
                }
                break;
            }
            // Id 4 is mboundView5, which opens language selection through the model.
            case 4: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onToLanguageSelect();
                }
                break;
            }
            // Id 8 is mboundView9's listener.
            case 8: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.toId("11");
                }
                break;
            }
            // Id 15 is mboundView17's listener, which calls onOut on the model.
            case 15: {
                // localize variables for thread safety
                // model
                com.alsafen.print.model.MeModel model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.onOut();
                }
                break;
            }
        }
    }
}
