/*
 * Model with no state of its own, for binding activities that need none.
 */
package com.solnevo.base.base;

public class NoneModel extends BaseActivityModel<BaseBindingActivity> {

    public NoneModel(BaseBindingActivity activity) {
        super(activity);
    }
    /**
     * Without an activity the status bar height stays 0.
     */
    public NoneModel(){
        super(null);
    }

}
