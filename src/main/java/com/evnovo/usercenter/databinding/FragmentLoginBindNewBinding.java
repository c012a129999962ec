/*
 * Exposes the seven views of the account-binding fragment layout and one bindable
 * LoginBindViewModel. The views are the mobile and code fields, the back and clear icons, and the
 * send, link and finish buttons. The constructor takes these views from a subclass in a fixed
 * order. inflate and bind resolve R.layout.fragment_login_bind_new and use the default
 * DataBindingComponent when none is passed.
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
import com.evnovo.usercenter.ui.model.LoginBindViewModel;
import com.evnovo.usercenter.ui.view.LastInputEditText;

/**
 * Binds a mobile number, checked with an SMS code, to a third-party account.
 */
public abstract class FragmentLoginBindNewBinding extends ViewDataBinding {
  /**
   * Typed as LastInputEditText, so code using it gets that view's own methods as well as
   * EditText's.
   */
  @NonNull
  public final LastInputEditText edMobile;

  @NonNull
  public final EditText edValue;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMobileCancle;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvBtnSend;

  @NonNull
  public final TextView tvLink;

  /**
   * getLoginBindViewModel returns the model as stored; the subclass setter writes it without
   * scheduling a view update.
   */
  @Bindable
  protected LoginBindViewModel mLoginBindViewModel;

  /**
   * The parameters are positional: the subclass casts bindings slots to these types in exactly
   * this order, so reordering them breaks the casts.
   */
  protected FragmentLoginBindNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LastInputEditText edMobile,
      EditText edValue,
      ImageView ivBack,
      ImageView ivMobileCancle,
      TextView tvBtnFinish,
      TextView tvBtnSend,
      TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edMobile = edMobile;
    this.edValue = edValue;
    this.ivBack = ivBack;
    this.ivMobileCancle = ivMobileCancle;
    this.tvBtnFinish = tvBtnFinish;
    this.tvBtnSend = tvBtnSend;
    this.tvLink = tvLink;
  }

  /**
   * The subclass implementation only stores the reference.
   */
  public abstract void setLoginBindViewModel(@Nullable LoginBindViewModel loginBindViewModel);

  @Nullable
  public LoginBindViewModel getLoginBindViewModel() {
    return mLoginBindViewModel;
  }

  @NonNull
  public static FragmentLoginBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params and becomes the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginBindNewBinding>inflateInternal(inflater, R.layout.fragment_login_bind_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginBindNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginBindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no layout params from a parent.
    return ViewDataBinding.<FragmentLoginBindNewBinding>inflateInternal(inflater, R.layout.fragment_login_bind_new, null, false, component);
  }

  public static FragmentLoginBindNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBindNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_login_bind_new layout for this cast to hold.
    return (FragmentLoginBindNewBinding)bind(component, view, R.layout.fragment_login_bind_new);
  }
}
