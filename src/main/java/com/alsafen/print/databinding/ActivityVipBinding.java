/*
 * Declares the binding for the activity_vip layout. It holds the VipModel variable and three views
 * with ids that subclasses fill in, plus static inflate and bind factories that create or attach
 * the binding for that layout.
 */
package com.alsafen.print.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsafen.print.R;
import com.alsafen.print.model.VipModel;
import com.solnevo.base.view.TitlebarView;

public abstract class ActivityVipBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setModel and read back through getModel.
     */
    @Bindable
    protected VipModel mModel;

    public final ImageView ivImage;
    public final TitlebarView layoutTitle;
    public final TextView tvAgreement;

    /**
     * _localFieldCount is the number of observable slots that the subclass tracks for change
     * notification.
     */
    protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 ImageView ivImage, TitlebarView layoutTitle, TextView tvAgreement
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
        this.layoutTitle = layoutTitle;
        this.tvAgreement = tvAgreement;

    }

    public abstract void setModel(@Nullable VipModel model);

    @Nullable
    public VipModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.activity_vip and returns the binding created for it. This overload
        // lets the caller pass a component explicitly.
        return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, null, false, component);
    }
    @NonNull
    public static ActivityVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityVipBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for an already inflated view of this layout. The cast
        // fails if the view came from another layout.
        return (ActivityVipBinding)bind(component, view, R.layout.activity_vip);
    }
}
