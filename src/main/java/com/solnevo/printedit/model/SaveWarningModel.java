/*
 * Backs SaveWarningDialog with bound text, a folder name, a local-save flag and the chosen folder
 * id; onShowFolder opens the dialog's folder picker preselected on folderId.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.solnevo.printedit.dialog.SaveWarningDialog;

public class SaveWarningModel {
    public SaveWarningDialog dialog;

    public ObservableBoolean isLocal = new ObservableBoolean(false);

    public ObservableField<String> text = new ObservableField<>("");
    public ObservableField<String> folderName = new ObservableField<>("");

    public int folderId;

    public SaveWarningModel(SaveWarningDialog dialog) {
        this.dialog = dialog;
    }

    public void setText(String text) {
        this.text.set(text);
    }

    public void setFolderName(String folderName) {
        this.folderName.set(folderName);
    }

    public void onShowFolder() {
        // Does nothing when the dialog has no folder picker; otherwise the picker is shown under
        // the tag "MoveToFolder".
        if (dialog.bottomFolderDialog != null) {
            dialog.bottomFolderDialog.setInitiallySelectedId(folderId);
            dialog.bottomFolderDialog.show(dialog.activity.getSupportFragmentManager(), "MoveToFolder");
        }
    }
}
