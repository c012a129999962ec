/*
 * Declares the user-info activity's bound views and its two bindable variables, and creates
 * bindings for R.layout.activity_user_info. The constructor stores the nine views the subclass
 * hands over, and the getters return the last value given to the abstract setters. The inflate and
 * bind overloads without a component argument forward to their deprecated twins with
 * DataBindingUtil's default component. Those twins inflate or bind the layout and cast the result
 * to this type.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.ui.model.UserInfoModel;

import evnevia.core.bean.UserInfo;

public abstract class ActivityUserInfoBinding extends androidx.databinding.ViewDataBinding {
    /**
     * The subclass passes this view, with the user's headPic, to
     * ImageViewBindAdapter.setImageCircle.
     */
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.LinearLayout llBird;
    @NonNull
    public final android.widget.LinearLayout llEditHead;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.LinearLayout llSex;
    @NonNull
    public final evnevia.core.widget.TitleBar titleBar;
    /**
     * Shows the birthday, or a string resource when the birthday is null.
     */
    @NonNull
    public final android.widget.TextView tvBirth;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvSex;
    @Bindable
    protected UserInfoModel mUserInfoModel;
    /**
     * The observed user record; the subclass registers it so that changes to headPic, nickName or
     * birthday schedule a rebind.
     */
    @Bindable
    protected UserInfo mUserInfo;

    /**
     * The parameter order must match the subclass's super call, which passes the mapped views in
     * this same order.
     */
    protected ActivityUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivHead
        , android.widget.LinearLayout llBird
        , android.widget.LinearLayout llEditHead
        , android.widget.LinearLayout llName
        , android.widget.LinearLayout llSex
        , evnevia.core.widget.TitleBar titleBar
        , android.widget.TextView tvBirth
        , android.widget.TextView tvName
        , android.widget.TextView tvSex
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHead = ivHead;
        this.llBird = llBird;
        this.llEditHead = llEditHead;
        this.llName = llName;
        this.llSex = llSex;
        this.titleBar = titleBar;
        this.tvBirth = tvBirth;
        this.tvName = tvName;
        this.tvSex = tvSex;
    }
    /**
     * Returns null until a model is set.
     */
    @Nullable
    public UserInfoModel getUserInfoModel() {
        return mUserInfoModel;
    }    @Nullable
    public UserInfo getUserInfo() {
        return mUserInfo;
    }
    /**
     * Both setters are implemented by the concrete binding, which decides whether a change
     * schedules a rebind.
     */
    public abstract void setUserInfoModel(@Nullable UserInfoModel UserInfoModel);    public abstract void setUserInfo(@Nullable UserInfo UserInfo);
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root.
        return (ActivityUserInfoBinding) ViewDataBinding.inflateInternal(inflater, com.evnovo.usercenter.R.layout.activity_user_info,
                    root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityUserInfoBinding) ViewDataBinding.inflateInternal(inflater, com.evnovo.usercenter.R.layout.activity_user_info, null, false, bindingComponent);
    }

    /**
     * Binds an already inflated view; the cast assumes the view came from the activity_user_info
     * layout.
     */
    public static ActivityUserInfoBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityUserInfoBinding)bind(bindingComponent, view, com.evnovo.usercenter.R.layout.activity_user_info);
    }
}
