/*
 * Attaches ProductCodeActivity to BaseActivityModel without adding state or actions.
 */
package com.solnevo.printedit.model;

import com.solnevo.base.base.BaseActivityModel;
import com.solnevo.printedit.activity.ProductCodeActivity;

public class ProductModel extends BaseActivityModel<ProductCodeActivity> {
    public ProductModel(ProductCodeActivity activity) {
        super(activity);
    }
}
