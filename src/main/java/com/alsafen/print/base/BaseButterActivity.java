/*
 * Base activity whose initCreate sets the layout from getLayoutId and then binds views with
 * ButterKnife, which needs the content view to exist first.
 */
package com.alsafen.print.base;

import butterknife.ButterKnife;

import com.solnevo.base.base.BaseActivity;

public abstract class BaseButterActivity extends BaseActivity {
    @Override
    protected void initCreate() {
        setContentView(getLayoutId());
        ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();
}
