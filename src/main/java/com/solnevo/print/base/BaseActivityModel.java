/*
 * Holds the activity a model serves and an integer activityType, which BaseBindingActivity fills
 * in from the launching intent.
 */
package com.solnevo.print.base;

public class BaseActivityModel<T extends BaseBindingActivity> {
    public T activity;

    public int activityType;


    public BaseActivityModel(T activity) {
        this.activity = activity;
    }
}
