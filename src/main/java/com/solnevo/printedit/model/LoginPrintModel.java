/*
 * Holds the login dialog's form state: the user name as LiveData, and the password and city as
 * observable fields. It also holds two toggles, eye and check, which both start false. Each call
 * to setEye or setCheck reverses its flag's current value, so a second call restores it.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.solnevo.printedit.dialog.LoginPrintDialog;

public class LoginPrintModel {
    public MutableLiveData<String> userName = new MutableLiveData<>();
    public ObservableField<String> userPwd = new ObservableField<>();
    public ObservableField<String> city = new ObservableField<>();
    public ObservableBoolean eye = new ObservableBoolean();
    public ObservableBoolean check = new ObservableBoolean(false);
    public LoginPrintDialog dialog;

    public LoginPrintModel(LoginPrintDialog dialog) {
        this.dialog = dialog;
    }

    public void setEye(){
        eye.set( !eye.get());
    }

    public void setCheck(){
        check.set( !check.get());
    }
}
