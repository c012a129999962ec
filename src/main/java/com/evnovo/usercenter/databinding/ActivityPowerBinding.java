/*
 * Holds references to the nine views of the activity_power layout, which are four LinearLayout
 * rows, four TextViews and a title bar, plus one bindable PowerViewModel. The static inflate and
 * bind overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_power, and supply DataBindingUtil's default component when the caller gives
 * none. A subclass passes the views, already located, to the constructor and implements
 * setPowerViewModel, which decides how a new model reaches the views.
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
import com.evnovo.usercenter.ui.model.PowerViewModel;

import evnevia.core.widget.TitleBar;

public abstract class ActivityPowerBinding extends ViewDataBinding {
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
  public final TextView tvQqName;

  @NonNull
  public final TextView tvWeiboName;

  @NonNull
  public final TextView tvWeixinName;

  @NonNull
  public final TextView tvXiaomiName;

  /**
   * Starts null; setPowerViewModel writes it and the subclass reads it when building the rows'
   * click listener.
   */
  @Bindable
  protected PowerViewModel mPowerViewModel;

  /**
   * All nine views must be resolved by the caller; the fields are final, so a binding is tied to
   * one view tree for its life.
   */
  protected ActivityPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llQq, LinearLayout llWeibo, LinearLayout llWeixin, LinearLayout llXiaomi,
      TitleBar titleBar, TextView tvQqName, TextView tvWeiboName, TextView tvWeixinName,
      TextView tvXiaomiName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llQq = llQq;
    this.llWeibo = llWeibo;
    this.llWeixin = llWeixin;
    this.llXiaomi = llXiaomi;
    this.titleBar = titleBar;
    this.tvQqName = tvQqName;
    this.tvWeiboName = tvWeiboName;
    this.tvWeixinName = tvWeixinName;
    this.tvXiaomiName = tvXiaomiName;
  }

  public abstract void setPowerViewModel(@Nullable PowerViewModel powerViewModel);

  @Nullable
  public PowerViewModel getPowerViewModel() {
    return mPowerViewModel;
  }

  @NonNull
  public static ActivityPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the inflated view is returned
    // unattached.
    return ViewDataBinding.<ActivityPowerBinding>inflateInternal(inflater, R.layout.activity_power, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPowerBinding>inflateInternal(inflater, R.layout.activity_power, null, false, component);
  }

  public static ActivityPowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPowerBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view tree of this layout rather than inflating.
    return (ActivityPowerBinding)bind(component, view, R.layout.activity_power);
  }
}
