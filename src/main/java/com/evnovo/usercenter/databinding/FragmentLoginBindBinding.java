/*
 * Declares the login-bind fragment's views and its one bindable view model, and creates bindings
 * for R.layout.fragment_login_bind. The constructor stores the eight views the subclass passes in,
 * and getLoginBindViewModel returns what setLoginBindViewModel last stored. The inflate and bind
 * overloads without a component argument forward to their deprecated twins using DataBindingUtil's
 * default component. Those twins inflate or bind the layout and cast the result to this type.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.ui.model.LoginBindViewModel;
import com.evnovo.usercenter.ui.view.LastInputEditText;

public abstract class FragmentLoginBindBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LastInputEditText edMobile;
    @NonNull
    public final android.widget.EditText edValue;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivMobileCancle;
    @NonNull
    public final android.widget.TextView tvBtnFinish;
    @NonNull
    public final android.widget.TextView tvBtnSend;
    @NonNull
    public final android.widget.TextView tvLink;
    @NonNull
    public final android.widget.TextView tvLoginType;
    @Bindable
    protected LoginBindViewModel mLoginBindViewModel;

    /**
     * The parameter order must match the subclass's super call, which passes the mapped views in
     * this same order.
     */
    protected FragmentLoginBindBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LastInputEditText edMobile
        , android.widget.EditText edValue
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivMobileCancle
        , android.widget.TextView tvBtnFinish
        , android.widget.TextView tvBtnSend
        , android.widget.TextView tvLink
        , android.widget.TextView tvLoginType
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edMobile = edMobile;
        this.edValue = edValue;
        this.ivBack = ivBack;
        this.ivMobileCancle = ivMobileCancle;
        this.tvBtnFinish = tvBtnFinish;
        this.tvBtnSend = tvBtnSend;
        this.tvLink = tvLink;
        this.tvLoginType = tvLoginType;
    }
    /**
     * Returns null until a model is set.
     */
    @Nullable
    public LoginBindViewModel getLoginBindViewModel() {
        return mLoginBindViewModel;
    }
    /**
     * Implemented by the concrete binding.
     */
    public abstract void setLoginBindViewModel(@Nullable LoginBindViewModel LoginBindViewModel);
    @NonNull
    public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root.
        return (FragmentLoginBindBinding) ViewDataBinding.inflateInternal(inflater, com.evnovo.usercenter.R.layout.fragment_login_bind,
                    root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentLoginBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (FragmentLoginBindBinding) ViewDataBinding.inflateInternal(inflater, com.evnovo.usercenter.R.layout.fragment_login_bind, null, false, bindingComponent);
    }

    public static FragmentLoginBindBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLoginBindBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view came from the fragment_login_bind layout.
        return (FragmentLoginBindBinding)bind(bindingComponent, view, com.evnovo.usercenter.R.layout.fragment_login_bind);
    }
}
