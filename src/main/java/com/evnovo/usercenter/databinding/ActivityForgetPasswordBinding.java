/*
 * Gives typed access to the views of the forgotten-password layout, namely the code and password
 * inputs, the phone text, the back and show-password icons and the send and finish buttons, and
 * holds one LoginViewModel variable. Callers get an instance from an inflate overload or from bind
 * on an inflated view. The concrete subclass fills each view field once in the constructor and
 * implements setLoginViewModel. Overloads without a component pass the default component from
 * DataBindingUtil.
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
import com.evnovo.usercenter.ui.model.LoginViewModel;

/**
 * SMS code and new password for a forgotten password.
 */
public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {
  @NonNull
  public final EditText edSmsCode;

  @NonNull
  public final TextView inputTelephone;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvBtnSend;

  @NonNull
  public final EditText tvPassword;

  /**
   * Written by the subclass's setLoginViewModel and read through getLoginViewModel; null until
   * set.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * Views arrive in alphabetical order of the field names, not layout order; the subclass maps
   * each slot to its place here.
   */
  protected ActivityForgetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edSmsCode,
      TextView inputTelephone,
      ImageView ivBack,
      ImageView ivSeePwd,
      TextView tvBtnFinish,
      TextView tvBtnSend,
      EditText tvPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edSmsCode = edSmsCode;
    this.inputTelephone = inputTelephone;
    this.ivBack = ivBack;
    this.ivSeePwd = ivSeePwd;
    this.tvBtnFinish = tvBtnFinish;
    this.tvBtnSend = tvBtnSend;
    this.tvPassword = tvPassword;
  }

  /**
   * Implemented by the subclass, which stores the value in mLoginViewModel.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_forget_password and returns its binding; the component may be null.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the view comes back unattached.
    return ViewDataBinding.<ActivityForgetPasswordBinding>inflateInternal(inflater, R.layout.activity_forget_password, null, false, component);
  }

  public static ActivityForgetPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds when the view was inflated from activity_forget_password.
    return (ActivityForgetPasswordBinding)bind(component, view, R.layout.activity_forget_password);
  }
}
