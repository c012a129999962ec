/*
 * Declares the view handles and the one bindable SettingViewModel for the settings layout, plus
 * static factories that inflate that layout or attach to an existing view. The concrete subclass
 * passes the views in through the constructor and implements setSettingViewModel. The inflate
 * overloads without a component fall through to the default DataBindingComponent. Every inflate
 * and bind path resolves R.layout.activity_setting.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.SettingViewModel;
import evnevia.core.widget.TitleBar;

/**
 * Settings: account, notifications, privacy, contact, cache, version and logout.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor, so a binding object never swaps its
   * views.
   */
  @NonNull
  public final ImageView ivNewversionRead;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llCacheSize;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llSecret;

  @NonNull
  public final LinearLayout llUpdateVersion;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvVersion;

  /**
   * The subclass setter stores the model here; getSettingViewModel returns it unchanged and
   * returns null until a model is set.
   */
  @Bindable
  protected SettingViewModel mSettingViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the settings subclass
   * passes 0.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNewversionRead,
      LinearLayout llAccount,
      LinearLayout llCacheSize,
      LinearLayout llContactUs,
      LinearLayout llMsg,
      LinearLayout llSecret,
      LinearLayout llUpdateVersion,
      TitleBar titleBar,
      TextView tvCacheSize,
      TextView tvLogout,
      TextView tvRed,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewversionRead = ivNewversionRead;
    this.llAccount = llAccount;
    this.llCacheSize = llCacheSize;
    this.llContactUs = llContactUs;
    this.llMsg = llMsg;
    this.llSecret = llSecret;
    this.llUpdateVersion = llUpdateVersion;
    this.titleBar = titleBar;
    this.tvCacheSize = tvCacheSize;
    this.tvLogout = tvLogout;
    this.tvRed = tvRed;
    this.tvVersion = tvVersion;
  }

  /**
   * The implementation in this package stores the model, marks it dirty and schedules a rebind, so
   * the clickable rows get the model's listener.
   */
  public abstract void setSettingViewModel(@Nullable SettingViewModel settingViewModel);

  @Nullable
  public SettingViewModel getSettingViewModel() {
    return mSettingViewModel;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_setting layout for this cast to hold.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
