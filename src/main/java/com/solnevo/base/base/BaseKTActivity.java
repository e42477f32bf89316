/*
 * Ties a data-binding layout to a view model and turns the model's UI events into toasts, dialogs
 * and a loading indicator. The model comes from ViewModelProvider, so it can outlive one activity
 * instance. attachActivity and detachActivity bracket each instance's life. Subclasses fill the
 * hooks, read binding and viewModel, and may extend handleBaseUiEvent for their own events.
 */
package com.solnevo.base.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.solnevo.base.dialog.TipDialog;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.progress.ProgressDialog;

import java.io.Serializable;

import kotlin.Pair;

/**
 * Activity base for a data-binding layout and a BaseKTViewModel. onCreate inflates getLayoutId(),
 * creates the view model of getViewModelClass(), then runs bindViewModelToLayout, setupWindowInsets,
 * initData, initView and observeData, and passes the model's UiEvents to handleBaseUiEvent.
 */
public abstract class BaseKTActivity<VM extends BaseKTViewModel, B extends ViewDataBinding> extends AppCompatActivity {

    protected B binding;
    protected VM viewModel;
    protected int activityType;
    private Context mContext;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The launching intent's activityType extra is 0 when absent. It is kept and handed to the
        // model before any hook runs.
        activityType = getIntent().getIntExtra("activityType", 0);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // Without a lifecycle owner, LiveData used in layout expressions would not update the
        // views.
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(getViewModelClass());
        // The same model may outlive earlier activity instances. Attaching here and detaching in
        // onDestroy keeps it paired with the current one.
        viewModel.attachActivity(this);
        viewModel.setActivityType(activityType);
        bindViewModelToLayout();
        setupWindowInsets();
        initData();
        initView();
        observeData();
        // Events arrive through LiveData tied to this activity. handleBaseUiEvent therefore runs
        // on the main thread, and only while the activity is at least started.
        FlowLiveDataConversions.asLiveData(viewModel.getUiEvent()).observe(this, this::handleBaseUiEvent);
    }

    protected abstract int getLayoutId();

    protected abstract Class<VM> getViewModelClass();

    public Context getMContext() {
        return mContext;
    }

    protected void bindViewModelToLayout() {
    }

    /**
     * Pads the root by the navigation bar at the bottom.
     */
    protected void setupWindowInsets() {
        // setPadding replaces all four paddings. Left, top and right become 0, dropping any
        // padding the root declared, and bottom follows the navigation bar height.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, insets) -> {
            Insets navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            v.setPadding(0, 0, 0, navigationBars.bottom);
            // Insets are returned unconsumed, so child views still receive them.
            return insets;
        });
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void observeData() {
    }

    /**
     * Messages, dialogs, errors and loading are shown here; subclasses handle the other events
     * after calling super.
     */
    protected void handleBaseUiEvent(UiEvent event) {
        if (event instanceof UiEvent.ShowMessage) {
            ToastUtils.shortToast(((UiEvent.ShowMessage) event).getMessage());
        } else if (event instanceof UiEvent.ShowMessageRes) {
            ToastUtils.shortToast(getString(((UiEvent.ShowMessageRes) event).getMessageResId()));
        } else if (event instanceof UiEvent.ShowError) {
            ToastUtils.shortToast(((UiEvent.ShowError) event).getErrorType().getDisplayMessage());
        } else if (event instanceof UiEvent.ShowLoading) {
            // One loading dialog is created lazily and reused across ShowLoading events.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this);
            }
            String message = ((UiEvent.ShowLoading) event).getMessage();
            // A null message keeps whatever text the previous ShowLoading set.
            if (message != null) {
                loadingDialog.setMessage(message);
            }
            loadingDialog.show();
        } else if (event instanceof UiEvent.ShowDialog) {
            UiEvent.ShowDialog dialog = (UiEvent.ShowDialog) event;
            // A new TipDialog is built for each event, so two ShowDialog events show two dialogs.
            TipDialog tipDialog = new TipDialog(this, dialog.getMessage(), dialog.getTitle(), dialog.getPositiveButtonText(), dialog.getNegativeButtonText());
            if (dialog.getListener() != null) tipDialog.setOnConfirmClickListener(dialog.getListener());
            tipDialog.show();
        } else if (event instanceof UiEvent.HideLoading) {
            // A HideLoading that arrives when nothing is showing does nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Opens cls with each pair as an extra.
     */
    @SafeVarargs
    protected final void navigateTo(Class<?> cls, Pair<String, ?>... params) {
        Intent intent = new Intent(this, cls);
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            // Integer, String, Boolean and Long are checked before Serializable, so they go
            // through their typed putExtra. A value that is both Parcelable and Serializable goes
            // as Parcelable. A null value or any other type, such as Double, is skipped without
            // error.
            if (value instanceof Integer) intent.putExtra(param.getFirst(), (Integer) value);
            else if (value instanceof String) intent.putExtra(param.getFirst(), (String) value);
            else if (value instanceof Boolean) intent.putExtra(param.getFirst(), (Boolean) value);
            else if (value instanceof Long) intent.putExtra(param.getFirst(), (Long) value);
            else if (value instanceof Parcelable) intent.putExtra(param.getFirst(), (Parcelable) value);
            else if (value instanceof Serializable) intent.putExtra(param.getFirst(), (Serializable) value);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would outlive its window, so it is
        // dismissed first.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        viewModel.detachActivity();
        super.onDestroy();
    }
}
