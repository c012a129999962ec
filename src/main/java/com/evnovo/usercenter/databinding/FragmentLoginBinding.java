/*
 * Declares the fifteen view handles of the login fragment layout and one bindable LoginViewModel.
 * The subclass passes the views in through the constructor and implements setLoginViewModel. The
 * static inflate and bind overloads all resolve R.layout.fragment_login. The overloads without a
 * component argument substitute DataBindingUtil's default component.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.LoginViewModel;
import com.evnovo.usercenter.ui.view.LastInputEditText;

/**
 * Login by SMS code or password, the agreement check and the third-party buttons.
 */
public abstract class FragmentLoginBinding extends ViewDataBinding {
  /**
   * edMobile is typed as LastInputEditText while edValue is a plain EditText, so code that needs
   * the custom view's methods must go through edMobile.
   */
  @NonNull
  public final LastInputEditText edMobile;

  @NonNull
  public final EditText edValue;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivMobileCancle;

  @NonNull
  public final ImageView ivSeePwd;

  /**
   * llBtnQq, llBtnWx and llBtnXiaomi are the rows whose clicks the subclass routes to the view
   * model.
   */
  @NonNull
  public final LinearLayout llBtnQq;

  @NonNull
  public final LinearLayout llBtnWx;

  @NonNull
  public final LinearLayout llBtnXiaomi;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvBtnSend;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvLoginChange;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Null until set; getLoginViewModel returns it as stored.
   */
  @Bindable
  protected LoginViewModel mLoginViewModel;

  /**
   * The parameters are positional: the subclass casts each bindings slot to the type at the same
   * position, so reordering them breaks the casts.
   */
  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LastInputEditText edMobile,
      EditText edValue,
      TextView forgetPassword,
      ImageView icClose,
      ImageView ivCheck,
      ImageView ivMobileCancle,
      ImageView ivSeePwd,
      LinearLayout llBtnQq,
      LinearLayout llBtnWx,
      LinearLayout llBtnXiaomi,
      TextView tvBtnFinish,
      TextView tvBtnSend,
      TextView tvLink,
      TextView tvLoginChange,
      TextView tvLoginType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edMobile = edMobile;
    this.edValue = edValue;
    this.forgetPassword = forgetPassword;
    this.icClose = icClose;
    this.ivCheck = ivCheck;
    this.ivMobileCancle = ivMobileCancle;
    this.ivSeePwd = ivSeePwd;
    this.llBtnQq = llBtnQq;
    this.llBtnWx = llBtnWx;
    this.llBtnXiaomi = llBtnXiaomi;
    this.tvBtnFinish = tvBtnFinish;
    this.tvBtnSend = tvBtnSend;
    this.tvLink = tvLink;
    this.tvLoginChange = tvLoginChange;
    this.tvLoginType = tvLoginType;
  }

  /**
   * The implementation in this package stores the model, marks it dirty and schedules a rebind
   * that reattaches the three login click listeners.
   */
  public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);

  @Nullable
  public LoginViewModel getLoginViewModel() {
    return mLoginViewModel;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is returned detached.
    return ViewDataBinding.<FragmentLoginBinding>inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_login layout for this cast to hold.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }
}
