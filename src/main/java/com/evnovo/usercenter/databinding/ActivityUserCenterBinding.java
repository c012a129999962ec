/*
 * Exposes the user-center activity layout's fragment container and creates bindings for that
 * layout. Each inflate and bind overload without a component argument forwards to its deprecated
 * twin with DataBindingUtil's default component. The twin inflates or binds
 * R.layout.activity_user_center and casts the result to this type. The concrete subclass supplies
 * the container view to the constructor.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityUserCenterBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * _localFieldCount is the number of observable objects the subclass tracks; it goes straight
     * to ViewDataBinding.
     */
    protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityUserCenterBinding) ViewDataBinding.inflateInternal(inflater, com.evnovo.usercenter.R.layout.activity_user_center,
                    root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ActivityUserCenterBinding) ViewDataBinding.inflateInternal(inflater, com.evnovo.usercenter.R.layout.activity_user_center, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view rather than inflating a new one; the cast assumes the view
     * came from the activity_user_center layout.
     */
    public static ActivityUserCenterBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUserCenterBinding)bind(bindingComponent, view, com.evnovo.usercenter.R.layout.activity_user_center);
    }
}
