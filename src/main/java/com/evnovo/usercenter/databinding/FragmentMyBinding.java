/*
 * Binds the fragment_my layout to a UserCenterViewModel and exposes its two rows, llSetting and
 * llUserInfo, as final fields. Every static factory ends in ViewDataBinding.inflateInternal or
 * bind with R.layout.fragment_my. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). FragmentMyBindingImpl implements setUserCenterViewModule
 * and turns the model into the click handling of the rows.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.UserCenterViewModel;

/**
 * The earlier Mine page: the user centre rows.
 */
public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * Null until setUserCenterViewModule stores a model; getUserCenterViewModule returns it as is.
   */
  @Bindable
  protected UserCenterViewModel mUserCenterViewModule;

  /**
   * The views arrive already found in the inflated tree; FragmentMyBindingImpl passes 0 for
   * _localFieldCount.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSetting,
      LinearLayout llUserInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSetting = llSetting;
    this.llUserInfo = llUserInfo;
  }

  public abstract void setUserCenterViewModule(@Nullable UserCenterViewModel userCenterViewModule);

  @Nullable
  public UserCenterViewModel getUserCenterViewModule() {
    return mUserCenterViewModule;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is inflated without parent layout parameters.
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_my layout, because the lookup uses that layout id.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
