/*
 * Exposes five views of the fragment_set_pwd_new layout as typed fields (edPwd, ivBack, ivSeePwd,
 * tvBtnFinish and tvDesc), along with a SettingPwdViewModel slot. The inflate and bind factories
 * route through ViewDataBinding. ViewDataBinding builds the concrete subclass and hands the mapped
 * views to the protected constructor in its parameter order. Callers use the views directly and
 * pass the model through the abstract setter.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.SettingPwdViewModel;

/**
 * Sets the password of the account of a mobile number.
 */
public abstract class FragmentSetPwdNewBinding extends ViewDataBinding {
  @NonNull
  public final EditText edPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvDesc;

  /**
   * Stored by the subclass setter and returned by getSettingPwdViewModel.
   */
  @Bindable
  protected SettingPwdViewModel mSettingPwdViewModel;

  /**
   * The subclass passes views in this parameter order, which differs from their slot order; for
   * example, edPwd is slot 3.
   */
  protected FragmentSetPwdNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edPwd,
      ImageView ivBack,
      ImageView ivSeePwd,
      TextView tvBtnFinish,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edPwd = edPwd;
    this.ivBack = ivBack;
    this.ivSeePwd = ivSeePwd;
    this.tvBtnFinish = tvBtnFinish;
    this.tvDesc = tvDesc;
  }

  public abstract void setSettingPwdViewModel(@Nullable SettingPwdViewModel settingPwdViewModel);

  @Nullable
  public SettingPwdViewModel getSettingPwdViewModel() {
    return mSettingPwdViewModel;
  }

  @NonNull
  public static FragmentSetPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it supplies layout parameters, and attachToRoot decides whether the
    // inflated view is added to it.
    return ViewDataBinding.<FragmentSetPwdNewBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the root view detached.
    return ViewDataBinding.<FragmentSetPwdNewBinding>inflateInternal(inflater, R.layout.fragment_set_pwd_new, null, false, component);
  }

  public static FragmentSetPwdNewBinding bind(@NonNull View view) {
    // Uses the default component when attaching to an existing view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPwdNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_set_pwd_new, and casts the binding to this type.
    return (FragmentSetPwdNewBinding)bind(component, view, R.layout.fragment_set_pwd_new);
  }
}
