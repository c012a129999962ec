/*
 * Binding for the activity_account layout. It keeps a final reference to each named view of the
 * account screen and an AccountViewModel slot. The static inflate and bind methods create or
 * attach an instance for that layout through ViewDataBinding. The abstract setter is left to a
 * concrete subclass, which stores the model in mAccountViewModel.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.AccountViewModel;
import evnevia.core.widget.TitleBar;

/**
 * Mobile number, the four third-party rows (QQ, Weibo, WeChat, Xiaomi) and the cancellation entry.
 */
public abstract class ActivityAccountBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancellation;

  @NonNull
  public final LinearLayout llQq;

  @NonNull
  public final LinearLayout llWeibo;

  @NonNull
  public final LinearLayout llWeixin;

  @NonNull
  public final LinearLayout llXiaomi;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvQqName;

  @NonNull
  public final TextView tvWeiboName;

  @NonNull
  public final TextView tvWeixinName;

  @NonNull
  public final TextView tvXiaomiName;

  /**
   * Null until setAccountViewModel is called; getAccountViewModel returns it as is.
   */
  @Bindable
  protected AccountViewModel mAccountViewModel;

  /**
   * Views arrive already found in _root and are stored once; _localFieldCount goes to the
   * superclass.
   */
  protected ActivityAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancellation,
      LinearLayout llQq,
      LinearLayout llWeibo,
      LinearLayout llWeixin,
      LinearLayout llXiaomi,
      TitleBar titleBar,
      TextView tvMobile,
      TextView tvQqName,
      TextView tvWeiboName,
      TextView tvWeixinName,
      TextView tvXiaomiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancellation = cancellation;
    this.llQq = llQq;
    this.llWeibo = llWeibo;
    this.llWeixin = llWeixin;
    this.llXiaomi = llXiaomi;
    this.titleBar = titleBar;
    this.tvMobile = tvMobile;
    this.tvQqName = tvQqName;
    this.tvWeiboName = tvWeiboName;
    this.tvWeixinName = tvWeixinName;
    this.tvXiaomiName = tvXiaomiName;
  }

  public abstract void setAccountViewModel(@Nullable AccountViewModel accountViewModel);

  @Nullable
  public AccountViewModel getAccountViewModel() {
    return mAccountViewModel;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated layout is added to root; root also supplies its
    // layout parameters.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is not attached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<ActivityAccountBinding>inflateInternal(inflater, R.layout.activity_account, null, false, component);
  }

  public static ActivityAccountBinding bind(@NonNull View view) {
    // view must be the root of a layout inflated from activity_account.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for view, and the result is cast
    // to this type.
    return (ActivityAccountBinding)bind(component, view, R.layout.activity_account);
  }
}
