/*
 * Holds the values bound to UpdateDialog: a URL, empty at first, and button labels that start as
 * "确认" and "取消" until the setters replace them.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableField;

import com.solnevo.printedit.dialog.UpdateDialog;

public class UpdataDialogModel {
    public UpdateDialog dialog;
    public ObservableField<String> url = new ObservableField<>("");
    public ObservableField<String> confirm = new ObservableField<>("确认");
    public ObservableField<String> cancel = new ObservableField<>("取消");

    public UpdataDialogModel(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    public void setConfirm(String confirm){
        this.confirm.set(confirm);
    }
    public void setCancel(String cancel){
        this.cancel.set(cancel);
    }

    public void setUrl(String url){
        this.url.set(url);
    }
}
