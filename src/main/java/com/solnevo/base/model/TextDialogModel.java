/*
 * Holds the observable values a TextDialog shows (title, body text, button labels and an int
 * type), plus a reference back to the dialog.
 */
package com.solnevo.base.model;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.solnevo.base.dialog.TextDialog;

public class TextDialogModel {

    public TextDialog dialog;

    public TextDialogModel(TextDialog dialog){
        this.dialog=dialog;
    }

    public ObservableField<String> title=new ObservableField<>("");
    public ObservableField<String> text=new ObservableField<>("");
    public ObservableField<String> confirm=new ObservableField<>("");
    public ObservableField<String> cancel=new ObservableField<>("");
    /**
     * Starts at 0 until setType is called.
     */
    public ObservableInt type=new ObservableInt();

    public void setTitle(String title){
        // Title and text turn null into an empty string, while the button labels below keep null
        // as given.
        this.title.set(title==null?"":title);
    }
    public void setText(String text){
        this.text.set(text==null?"":text);
    }
    public void setConfirm(String confirm){
        this.confirm.set(confirm);
    }
    public void setCancel(String cancel){
        this.cancel.set(cancel);
    }
    public void setType(int type){
        this.type.set(type);
    }
}
