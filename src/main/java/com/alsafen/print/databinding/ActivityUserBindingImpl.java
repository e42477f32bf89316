/*
 * Keeps the activity_user screen in step with a UserModel in both directions. executeBindings
 * reads the model's activityType and user LiveData to set text, photo, and section visibility,
 * while four text watchers write edits back into the current PrintUserBean. Six click listeners
 * send taps back here by source id, and each one becomes a UserNavigation request on the model.
 * The mDirtyFlags bits, set by invalidateAll, setModel and LiveData changes and read in
 * executeBindings, decide which of these parts are recomputed on each pass.
 */
package com.alsafen.print.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.alsafen.print.R;
import com.alsafen.print.generated.callback.OnClickListener;
import com.alsafen.print.model.UserModel;
import com.alsafen.print.model.UserNavigation;
import com.solnevo.base.image.ImageBindingAdapters;
import com.solnevo.base.view.TitlebarView;
import com.solnevo.printedit.bean.PrintUserBean;

/**
 * Implements the Listener callback so that each OnClickListener built in the constructor returns
 * here with its own small integer id.
 */
public class ActivityUserBindingImpl extends ActivityUserBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title bar is found by its view id rather than by a binding tag, and it is placed in
        // slot 16 after the sixteen tagged views in slots 0 to 15.
        sViewsWithIds.put(R.id.layout_title, 16);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The unnamed row at slot 13 has only a click handler, which opens category selection.
     */
    @NonNull
    private final LinearLayout mboundView13;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback21;
    @Nullable
    private final View.OnClickListener mCallback20;
    @Nullable
    private final View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private InverseBindingListener etAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.user.address
            String modelUserAddress = TextViewBindingAdapter.getTextString(etAddress);
            // Writes the edited address into the bean currently held by model.user. If the model,
            // the LiveData or its value is null, the edit is dropped. The bean is changed in place
            // and no new value is posted to the LiveData.
            UserModel model = mModel;
            if (model != null) {
                LiveData<PrintUserBean> modelUser = model.getUser();
                if (modelUser != null) {
                    PrintUserBean modelUserValue = modelUser.getValue();
                    if (modelUserValue != null) {
                        modelUserValue.setAddress(modelUserAddress);
                    }
                }
            }
        }
    };
    private InverseBindingListener etCommentandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.user.comment
            String modelUserComment = TextViewBindingAdapter.getTextString(etComment);
            // Works the same way as the address handler but writes to the comment field of the
            // current user bean.
            UserModel model = mModel;
            if (model != null) {
                LiveData<PrintUserBean> modelUser = model.getUser();
                if (modelUser != null) {
                    PrintUserBean modelUserValue = modelUser.getValue();
                    if (modelUserValue != null) {
                        modelUserValue.setComment(modelUserComment);
                    }
                }
            }
        }
    };
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.user.name
            String modelUserName = TextViewBindingAdapter.getTextString(etName);
            // Works the same way as the address handler but writes to the name field of the
            // current user bean.
            UserModel model = mModel;
            if (model != null) {
                LiveData<PrintUserBean> modelUser = model.getUser();
                if (modelUser != null) {
                    PrintUserBean modelUserValue = modelUser.getValue();
                    if (modelUserValue != null) {
                        modelUserValue.setName(modelUserName);
                    }
                }
            }
        }
    };
    private InverseBindingListener etNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.user.username
            String modelUserUsername = TextViewBindingAdapter.getTextString(etNum);
            // The etNum field feeds username, not a number field, on the current user bean.
            UserModel model = mModel;
            if (model != null) {
                LiveData<PrintUserBean> modelUser = model.getUser();
                if (modelUser != null) {
                    PrintUserBean modelUserValue = modelUser.getValue();
                    if (modelUserValue != null) {
                        modelUserValue.setUsername(modelUserUsername);
                    }
                }
            }
        }
    };

    /**
     * Bit meanings: 0x1 is an activityType change, 0x2 a user change, 0x4 a new model, and 0x8 a
     * full invalidation. The masks 0xd and 0xe group the causes that affect the activityType views
     * and the user views. Higher bits only record which branch was taken inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates seventeen slots for the sixteen tagged views plus the title bar found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: slot 0 for model.activityType and slot 1 for model.user,
        // matching the ids used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (EditText) bindings[5]
            , (EditText) bindings[15]
            , (EditText) bindings[4]
            , (EditText) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TitlebarView) bindings[16]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[14]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            );
        // Clears the binding tags that mapBindings used to locate each view once the references
        // have been captured.
        this.etAddress.setTag(null);
        this.etComment.setTag(null);
        this.etName.setTag(null);
        this.etNum.setTag(null);
        this.ivImage.setTag(null);
        this.ivImageDel.setTag(null);
        this.llEdit.setTag(null);
        this.llEmail.setTag(null);
        this.llPassword.setTag(null);
        this.llPhone.setTag(null);
        this.llVisibleTemplate.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.tvCate.setTag(null);
        this.tvEmail.setTag(null);
        this.tvPhone.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new OnClickListener(this, 4);
        mCallback16 = new OnClickListener(this, 1);
        mCallback17 = new OnClickListener(this, 2);
        mCallback21 = new OnClickListener(this, 6);
        mCallback20 = new OnClickListener(this, 5);
        mCallback18 = new OnClickListener(this, 3);
        // Runs last, so every view field and listener exists before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both the 0xd and 0xe masks and the listener-attachment
                // check, so the next pass rebuilds everything.
                mDirtyFlags = 0x8L;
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
        // 31 is the binding id of "model"
        if (31 == variableId) {
            setModel((UserModel) variable);
        }
        else {
            // Any other id is left for the caller to handle, signalled by returning false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable UserModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // A new model invalidates both the activityType and user parts, because both LiveData
            // objects are read from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(31);
        // Calls the superclass version directly to schedule the rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the slot passed to updateLiveDataRegistration; the cast matches the
        // type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeModelActivityType((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeModelUser((LiveData<PrintUserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelActivityType(LiveData<Integer> ModelActivityType, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, marks the section dirty and
        // returns true; any other id leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelUser(LiveData<PrintUserBean> ModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserModel model = mModel;
        LiveData<Integer> modelActivityType = null;
        LiveData<PrintUserBean> modelUser = null;
        PrintUserBean modelUserValue = null;
        int safeUnboxModelActivityType = 0;
        boolean modelActivityTypeIs2 = false;
        boolean modelActivityTypeNot1 = false;
        int llVisibleTemplateVisibility = 0;
        int llEditVisibility = 0;
        String modelUserEmail = null;
        String modelUserTemplateCateName = null;
        String modelUserUserPhotoUrl = null;
        String modelUserPhone = null;
        String modelUserAddress = null;
        String modelUserName = null;
        String modelUserComment = null;
        String modelUserUsername = null;
        boolean modelUserTemplateCateNameIsNull = false;
        boolean modelUserUserPhotoUrlIsNull = false;
        boolean modelUserUserPhotoUrlIsEmpty = false;
        boolean modelUserUserPhotoUrlNullOrEmpty = false;
        String tvCateText = null;
        int ivImageDelVisibility = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Runs for an activityType change, a new model, or a full invalidation.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.activityType
                    modelActivityType = model.getActivityType();
                }
                // Moves observation in slot 0 to the current LiveData, or stops it when the model
                // or its LiveData is null.
                updateLiveDataRegistration(0, modelActivityType);

                // read ViewDataBinding.safeUnbox(model.activityType.value)
                safeUnboxModelActivityType = ViewDataBinding.safeUnbox(modelActivityType != null ? modelActivityType.getValue() : null);
                modelActivityTypeIs2 = safeUnboxModelActivityType == 2;
                modelActivityTypeNot1 = safeUnboxModelActivityType != 1;
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelActivityTypeIs2) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (modelActivityTypeNot1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read model.activityType.value == 2 ? View.VISIBLE : View.GONE
                llVisibleTemplateVisibility = modelActivityTypeIs2 ? View.VISIBLE : View.GONE;
                // read model.activityType.value != 1 ? View.VISIBLE : View.GONE
                llEditVisibility = modelActivityTypeNot1 ? View.VISIBLE : View.GONE;
            }
            // Runs for a user change, a new model, or a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.user
                    modelUser = model.getUser();
                }
                updateLiveDataRegistration(1, modelUser);

                if (modelUser != null) {
                    // read model.user.value
                    modelUserValue = modelUser.getValue();
                }

                // With no user bean, every string stays null, so the text fields are cleared and
                // the photo URL passed on is null.
                if (modelUserValue != null) {
                    modelUserEmail = modelUserValue.getEmail();
                    modelUserTemplateCateName = modelUserValue.getTemplateCateName();
                    modelUserUserPhotoUrl = modelUserValue.getUserPhotoUrl();
                    modelUserPhone = modelUserValue.getPhone();
                    modelUserAddress = modelUserValue.getAddress();
                    modelUserName = modelUserValue.getName();
                    modelUserComment = modelUserValue.getComment();
                    modelUserUsername = modelUserValue.getUsername();
                }

                modelUserTemplateCateNameIsNull = modelUserTemplateCateName == null;
                modelUserUserPhotoUrlIsNull = modelUserUserPhotoUrl == null;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (modelUserTemplateCateNameIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (modelUserUserPhotoUrlIsNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
            }
        }
        // Bit 0x40 is set only when the photo URL is non-null, so isEmpty is never called on null.
        if ((dirtyFlags & 0x40L) != 0) {
                if (modelUserUserPhotoUrl != null) {
                    // read model.user.userPhotoUrl.empty
                    modelUserUserPhotoUrlIsEmpty = modelUserUserPhotoUrl.isEmpty();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // read model.user.templateCateName == null ? mydefault : model.user.templateCateName
                tvCateText = modelUserTemplateCateNameIsNull ? tvCate.getResources().getString(com.solnevo.printedit.R.string.mydefault) : modelUserTemplateCateName;
                // read model.user.userPhotoUrl == null ? true : model.user.userPhotoUrl.empty
                modelUserUserPhotoUrlNullOrEmpty = modelUserUserPhotoUrlIsNull ? true : modelUserUserPhotoUrlIsEmpty;
            if ((dirtyFlags & 0xeL) != 0) {
                if (modelUserUserPhotoUrlNullOrEmpty) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // The delete icon is hidden when the URL is null or empty, as with "", and shown
                // for any other value.
                ivImageDelVisibility = modelUserUserPhotoUrlNullOrEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs whenever the user part is dirty, with whatever values were read above,
            // including nulls.
            TextViewBindingAdapter.setText(this.etAddress, modelUserAddress);
            TextViewBindingAdapter.setText(this.etComment, modelUserComment);
            TextViewBindingAdapter.setText(this.etName, modelUserName);
            TextViewBindingAdapter.setText(this.etNum, modelUserUsername);
            // Passes the photo URL together with the icon_no_enterprise drawable, which is given
            // for two of the arguments.
            ImageBindingAdapters.loadRemoteImage(this.ivImage, modelUserUserPhotoUrl, AppCompatResources.getDrawable(this.ivImage.getContext(), R.drawable.icon_no_enterprise), AppCompatResources.getDrawable(this.ivImage.getContext(), R.drawable.icon_no_enterprise), true, null, null, null, null, null, null);
            this.ivImageDel.setVisibility(ivImageDelVisibility);
            TextViewBindingAdapter.setText(this.tvCate, tvCateText);
            TextViewBindingAdapter.setText(this.tvEmail, modelUserEmail);
            TextViewBindingAdapter.setText(this.tvPhone, modelUserPhone);
        }
        // Only a full invalidation attaches the text watchers and click listeners, so in practice
        // this happens on the first pass after construction and not when the model changes.
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.etAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etComment, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCommentandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etNum, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNumandroidTextAttrChanged);
            this.ivImage.setOnClickListener(mCallback16);
            this.ivImageDel.setOnClickListener(mCallback17);
            this.llEmail.setOnClickListener(mCallback19);
            this.llPassword.setOnClickListener(mCallback20);
            this.llPhone.setOnClickListener(mCallback18);
            this.mboundView13.setOnClickListener(mCallback21);
        }
        // Visibility is applied only when the activityType part was recomputed; otherwise these
        // views keep their current state.
        if ((dirtyFlags & 0xdL) != 0) {
            this.llEdit.setVisibility(llEditVisibility);
            this.llVisibleTemplate.setVisibility(llVisibleTemplateVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids map to views as follows: 1 photo, 2 photo delete, 3 phone row, 4 email row, 5
        // password row, 6 category row.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                UserModel model = mModel;

                // A click that arrives while no model is set does nothing.
                if (model != null) {
                    model.toNavigation(UserNavigation.EMAIL_EDIT);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                UserModel model = mModel;

                if (model != null) {
                    model.toNavigation(UserNavigation.HEAD_SEL);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                UserModel model = mModel;

                if (model != null) {
                    model.toNavigation(UserNavigation.HEAD_DEL);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                UserModel model = mModel;

                if (model != null) {
                    model.toNavigation(UserNavigation.CATE_SEL);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                UserModel model = mModel;

                if (model != null) {
                    model.toNavigation(UserNavigation.PASSWORD_EDIT);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                UserModel model = mModel;

                if (model != null) {
                    model.toNavigation(UserNavigation.PHONE_EDIT);
                }
                break;
            }
        }
    }
}
