/*
 * Holds references to the five views of the activity_privacy_policy layout, which are two
 * LinearLayout rows, two CheckBoxes and a title bar, together with one bindable PrivacyViewModel.
 * The static inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for R.layout.activity_privacy_policy, and use DataBindingUtil's default
 * component unless one is passed. A subclass supplies the views through the constructor and
 * implements setPrivacyViewModel.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.PrivacyViewModel;

import evnevia.core.widget.TitleBar;

public abstract class ActivityPrivacyPolicyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAllowViewAgree;

  @NonNull
  public final LinearLayout llAllowViewFans;

  @NonNull
  public final CheckBox swAllowViewAgree;

  @NonNull
  public final CheckBox swLlAllowViewFans;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until setPrivacyViewModel stores a model; getPrivacyViewModel returns it as is.
   */
  @Bindable
  protected PrivacyViewModel mPrivacyViewModel;

  /**
   * Parameter order here must match the casts a subclass passes, since the two CheckBoxes share a
   * type and a swap would compile but bind the wrong box.
   */
  protected ActivityPrivacyPolicyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llAllowViewAgree, LinearLayout llAllowViewFans,
      CheckBox swAllowViewAgree, CheckBox swLlAllowViewFans, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAllowViewAgree = llAllowViewAgree;
    this.llAllowViewFans = llAllowViewFans;
    this.swAllowViewAgree = swAllowViewAgree;
    this.swLlAllowViewFans = swLlAllowViewFans;
    this.titleBar = titleBar;
  }

  public abstract void setPrivacyViewModel(@Nullable PrivacyViewModel privacyViewModel);

  @Nullable
  public PrivacyViewModel getPrivacyViewModel() {
    return mPrivacyViewModel;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned unattached.
    return ViewDataBinding.<ActivityPrivacyPolicyBinding>inflateInternal(inflater, R.layout.activity_privacy_policy, null, false, component);
  }

  public static ActivityPrivacyPolicyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPrivacyPolicyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree of this layout that already exists.
    return (ActivityPrivacyPolicyBinding)bind(component, view, R.layout.activity_privacy_policy);
  }
}
