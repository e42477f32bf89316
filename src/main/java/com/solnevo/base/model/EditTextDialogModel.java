/*
 * Holds the observable values an EditTextDialog shows (title, text, hint, button labels and
 * keyboard input type), plus a reference back to the dialog. The dialog's constructor calls the
 * setters, and values are stored as given, including null.
 */
package com.solnevo.base.model;

import android.text.InputType;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.dialog.EditTextDialog;

public class EditTextDialogModel {

    public EditTextDialog dialog;

    public EditTextDialogModel(EditTextDialog dialog){
        this.dialog=dialog;
    }

    /**
     * These defaults last only until the dialog's constructor overwrites all six fields with its
     * own arguments.
     */
    public ObservableField<String> title=new ObservableField<>("提示");
    public ObservableField<String> text=new ObservableField<>("");
    public ObservableField<String> confirm=new ObservableField<>("确认");
    public ObservableField<String> cancel=new ObservableField<>("取消");
    public ObservableField<String> hint=new ObservableField<>("");
    public ObservableInt inputType=new ObservableInt(InputType.TYPE_CLASS_TEXT);



    public void setTitle(String title){
        this.title.set(title);
    }
    public void setText(String text){
        this.text.set(text);
    }
    public void setConfirm(String confirm){
        this.confirm.set(confirm);
    }
    public void setCancel(String cancel){
        this.cancel.set(cancel);
    }
    public void setHint(String hint){
        this.hint.set(hint);
    }
    public void setInputType(int inputType){
        this.inputType.set(inputType);
    }
}
