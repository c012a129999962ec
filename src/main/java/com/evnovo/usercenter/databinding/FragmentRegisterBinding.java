/*
 * Binds the fragment_register layout to a RegisterViewModel and exposes five views as final
 * fields: the mobile label, the code and password inputs, and the send and finish buttons. The
 * model is only held. FragmentRegisterBindingImpl stores it without scheduling a rebind, and no
 * view is written by the binding, so text and clicks on these views are handled outside it. The
 * static factories pass R.layout.fragment_register and the default component when none is given.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.RegisterViewModel;

/**
 * Registration with the SMS code sent to the mobile number and a password.
 */
public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText edCode;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvBtnSend;

  @NonNull
  public final TextView tvLabelMobile;

  /**
   * Null until setRegisterViewModel stores one; getRegisterViewModel returns it as is.
   */
  @Bindable
  protected RegisterViewModel mRegisterViewModel;

  /**
   * The views arrive already found by id; FragmentRegisterBindingImpl passes 0 for
   * _localFieldCount because no observable fields are watched.
   */
  protected FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edCode,
      EditText edPwd,
      TextView tvBtnFinish,
      TextView tvBtnSend,
      TextView tvLabelMobile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edCode = edCode;
    this.edPwd = edPwd;
    this.tvBtnFinish = tvBtnFinish;
    this.tvBtnSend = tvBtnSend;
    this.tvLabelMobile = tvLabelMobile;
  }

  /**
   * The shown implementation only stores the model; setting it changes no view.
   */
  public abstract void setRegisterViewModel(@Nullable RegisterViewModel registerViewModel);

  @Nullable
  public RegisterViewModel getRegisterViewModel() {
    return mRegisterViewModel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is inflated without parent layout parameters.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_register layout, because the lookup uses that layout
    // id.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
