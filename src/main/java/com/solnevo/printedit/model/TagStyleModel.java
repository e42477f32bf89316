/*
 * Holds an observable position for a TagStyleActivity, starting at 0, and setPosition writes
 * through the ObservableInt so that bound views are notified of each change.
 */
package com.solnevo.printedit.model;

import androidx.databinding.ObservableInt;

import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.TagStyleActivity;

public class TagStyleModel extends BaseActivityModel<TagStyleActivity> {
    public ObservableInt position=new ObservableInt(0);

    public TagStyleModel(TagStyleActivity context) {
        super(context);
    }

    public void setPosition(int position) {
        this.position.set(position);
    }
}
