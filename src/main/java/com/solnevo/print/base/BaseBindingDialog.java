/*
 * Base for dialogs whose content comes from data binding. onCreate inflates the subclass's
 * binding, sets its root as the content view, then calls initData before initView. When the dialog
 * is attached to its window, it is stretched to fill the screen, anchored at the bottom, and laid
 * out behind a transparent status bar.
 */
package com.solnevo.print.base;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.ViewDataBinding;

/**
 * Data binding dialog base class
 */

public abstract class BaseBindingDialog<K extends ViewDataBinding> extends Dialog {
    /**
     * Set only in onCreate, so getBinding returns null until the dialog has been created.
     */
    protected K binding;

    public BaseBindingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = bindingInflate();
        setContentView(binding.getRoot());
        // initData runs before initView, so view setup can use data that was prepared first.
        initData();
        initView();
    }

    protected abstract K bindingInflate();

    protected abstract void initData();

    protected abstract void initView();

    public K getBinding() {
        return binding;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window dialogWindow = getWindow();
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setGravity(Gravity.BOTTOM); // Move down to the base of the screen
        dialogWindow.setLayout(MATCH_PARENT, MATCH_PARENT);
        View v = dialogWindow.getDecorView();
        // Clearing the decor view padding lets the content reach the edges of the window.
        v.setPadding(0, 0, 0, 0);
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // The fullscreen and stable layout flags, together with drawing the system bar backgrounds
        // in transparent, let the content extend under the status bar.
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
    }
}
