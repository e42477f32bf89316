/*
 * Holds the state of a set-password screen: the phone number as LiveData, and the code and two
 * password entries as observable fields that start as empty strings. onEye and onEyeAgain each
 * flip one of two flags that start false. Observers of these fields are notified on each change.
 */
package com.alsafen.print.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.alsafen.print.activity.main.SetPassWordActivity;
import com.solnevo.base.base.BaseActivityModel;

public class SetPassWordModel extends BaseActivityModel<SetPassWordActivity> {
    /**
     * phone starts with no value, unlike the three string fields below.
     */
    public MutableLiveData<String> phone = new MutableLiveData<>();
    public ObservableField<String> code = new ObservableField<>("");
    public ObservableField<String> password = new ObservableField<>("");
    public ObservableField<String> password1 = new ObservableField<>("");

    public ObservableBoolean eye = new ObservableBoolean(false);
    public ObservableBoolean eyeAgain = new ObservableBoolean(false);




    public SetPassWordModel(SetPassWordActivity activity) {
        super(activity);
    }

    public void setPhone(String phone) {
        // MutableLiveData.setValue must be called on the main thread.
        this.phone.setValue(phone);
    }

    public void setCode(String code) {
        this.code.set(code);
    }

    public void setPassword(String password) {
        this.password.set(password);
    }

    public void setPassword1(String password1) {
        this.password1.set(password1);
    }

    public void onEye(){
        eye.set(!eye.get());
    }

    public void onEyeAgain(){
        eyeAgain.set(!eyeAgain.get());
    }
}
