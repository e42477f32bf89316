/*
 * Base for a titleless, bottom-anchored, full-screen dialog that inflates a data binding in
 * onCreate and then calls initData before initView. When attached to a window it stretches to
 * match the parent and clears the decor padding. It also lays content out behind a transparent
 * status bar and pans rather than resizes for the soft keyboard.
 */
package com.solnevo.base.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseBindingDialog<K extends ViewDataBinding> extends Dialog {

    protected K binding;

    public BaseBindingDialog(@NonNull Context context, int theme) {
        super(context, theme);
        // Window features must be requested before content is set, so this precedes setContentView
        // in onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindingInflate must return a non-null binding, whose root becomes the content view;
        // getBinding returns null until this line runs.
        binding = bindingInflate();
        setContentView(binding.getRoot());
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
        /*去除系统UI,全显示*/
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Decor padding is cleared so the MATCH_PARENT layout reaches the window edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        // setStatusBarColor only takes effect with the translucent status flag cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, which the lines below do, with LAYOUT_FULLSCREEN
        // letting content extend under the bar.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
