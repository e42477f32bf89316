/*
 * Backs StyleSetActivity's bindings with style and label data plus flags for the expanded "more"
 * section and the folder picker. Its handlers open the activity's category and folder dialogs or
 * start the Excel list screen for a result. Each dialog handler reads the dialog fields from the
 * activity itself, so they must be created there first.
 */
package com.solnevo.printedit.model;

import android.content.Intent;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.ExcelListActivity;
import com.solnevo.printedit.activity.StyleSetActivity;
import com.solnevo.printedit.model.data.PrintLabelData;
import com.solnevo.printedit.model.data.StyleSetData;

public class StyleSetModel extends BaseActivityModel<StyleSetActivity> {

    public ObservableInt whetherAgent = new ObservableInt();

    public StyleSetData data = new StyleSetData();


    public PrintLabelData deviceData = new PrintLabelData();
    public ObservableBoolean isMore = new ObservableBoolean();
    public ObservableBoolean isFolder = new ObservableBoolean(false);


    public StyleSetModel(StyleSetActivity styleSetActivity) {
        super(styleSetActivity);

    }

    public void onShowCate() {

        // A dialog the activity has not created yet makes the click do nothing instead of
        // throwing.
        if (activity.bottomCateDialog == null) {
            return;
        }
        activity.bottomCateDialog.show();

    }

    public void onShowFolder() {

        if (activity.bottomFolderDialog == null) {
            return;
        }
        // Preselects the folder currently stored in data before showing the picker under the tag
        // "MoveToFolder".
        activity.bottomFolderDialog.setInitiallySelectedId(data.folderId);
        activity.bottomFolderDialog.show(activity.getSupportFragmentManager(),
                "MoveToFolder");

    }

    public void onMore() {
        // Flips the flag on each call, so two clicks return to the starting state.
        isMore.set(!isMore.get());
    }

    public void onDataFile() {
        Intent intent1 = new Intent();
        intent1.setClass(activity, ExcelListActivity.class);
        // Request code 214 identifies this result when the activity receives it.
        activity.startActivityForResult(intent1, 214);
    }
}
