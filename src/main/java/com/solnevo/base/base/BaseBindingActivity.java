/*
 * Adds a binding-plus-model pattern to BaseActivity: a subclass inflates its own ViewBinding or
 * ViewDataBinding in bindingInflate and supplies a BaseActivityModel in bindingModel. The base
 * hooks createViewBinding and getBindingRoot are answered from bindingInflate and
 * requireBindingRoot. initCreate then ties a data binding to this activity's lifecycle, creates
 * the model, copies the "activityType" intent extra into it, and pads the root for the navigation
 * bar.
 */
package com.solnevo.base.base;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;

public abstract class BaseBindingActivity<K,V extends BaseActivityModel> extends BaseActivity<K> {

    /**
     * Created in initCreate from bindingModel(); it may be null, and then no activityType is
     * stored.
     */
    protected V model;

    @Override
    protected K createViewBinding(LayoutInflater inflater) {
        return bindingInflate();
    }

    @Override
    protected View getBindingRoot(K binding) {
        return requireBindingRoot(binding);
    }

    @Override
    protected void initCreate() {
        // Only a ViewDataBinding takes a lifecycle owner, which lets its LiveData expressions
        // follow this activity's lifecycle.
        if (binding instanceof ViewDataBinding){
            ((ViewDataBinding)binding).setLifecycleOwner(this);
        }

        model = bindingModel();
        if (model!=null){
            // A missing "activityType" extra yields 0, so an activity started without it gets
            // activityType 0.
            model.activityType = getIntent().getIntExtra("activityType",0);
        }
        addInnerContent();
    }

    /**
     * Overridable; the listener re-runs each time insets change, so the padding follows the
     * navigation bar as it appears, hides or moves.
     */
    protected void addInnerContent() {
        View rootView = requireBindingRoot(binding);

        // 使用 Jetpack的 WindowInsetsCompatAPI 监听窗口insets变化
        // 监听导航栏其他系统UI的位置和大小变化，以调整应用布局，避免内容被遮挡
        ViewCompat.setOnApplyWindowInsetsListener(rootView,
                new OnApplyWindowInsetsListener() {
                    @Override
                    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                        // 取出与导航栏相关的 Insets 对象
                        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
                        // 用底部内间距为导航栏留出空间
                        rootView.setPadding(0/*left*/, 0/*top*/, 0/*right*/, navigationBarInsets.bottom);
                        // 返回原始的 Insets 对象
                        return insets;
                    }
                });
    }

    /**
     * 获取rootView
     * @return {@link ViewBinding}或{@link ViewDataBinding}的根 View
     */
    private View requireBindingRoot(K bindingObject){
        View rootView = null;
        if (bindingObject instanceof ViewBinding) {
            rootView = ((ViewBinding)bindingObject).getRoot();
        }else if (bindingObject instanceof ViewDataBinding){
            rootView = ((ViewDataBinding)bindingObject).getRoot();
        }else {
            // Any other type, null included, ends here, so bindingInflate must return one of the
            // two binding types.
            throw new IllegalStateException("bindingInflate() 必须返回 ViewBinding 或 ViewDataBinding 对象");
        }
        return rootView;
    }

    protected abstract K bindingInflate();


    /**
     * May return null; initCreate then skips setting activityType.
     */
    protected abstract V bindingModel();

    public K getBinding() {
        return binding;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the binding releases its view tree; getBinding returns null from here on.
        binding = null;
    }

}
