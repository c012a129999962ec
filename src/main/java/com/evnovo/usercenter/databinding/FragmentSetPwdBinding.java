/*
 * Exposes the edPwd EditText and tvBtnFinish TextView of the fragment_set_pwd layout as typed
 * fields, along with a SettingPwdViewModel slot. The static inflate and bind methods go through
 * ViewDataBinding. ViewDataBinding creates the concrete subclass, maps the views and passes them
 * to the protected constructor. Callers then read edPwd and tvBtnFinish directly and hand over the
 * model through the abstract setter, whose effect the subclass decides.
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
import com.evnovo.usercenter.ui.model.SettingPwdViewModel;

/**
 * The earlier password-setting page.
 */
public abstract class FragmentSetPwdBinding extends ViewDataBinding {
  @NonNull
  public final EditText edPwd;

  @NonNull
  public final TextView tvBtnFinish;

  /**
   * The getter below reads this field, and the subclass setter stores into it.
   */
  @Bindable
  protected SettingPwdViewModel mSettingPwdViewModel;

  protected FragmentSetPwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edPwd,
      TextView tvBtnFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edPwd = edPwd;
    this.tvBtnFinish = tvBtnFinish;
  }

  public abstract void setSettingPwdViewModel(@Nullable SettingPwdViewModel settingPwdViewModel);

  @Nullable
  public SettingPwdViewModel getSettingPwdViewModel() {
    return mSettingPwdViewModel;
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default DataBindingComponent so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is returned
    // unattached.
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no parent layout parameters.
    return ViewDataBinding.<FragmentSetPwdBinding>inflateInternal(inflater, R.layout.fragment_set_pwd, null, false, component);
  }

  public static FragmentSetPwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetPwdBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_set_pwd, and casts the result to this type.
    return (FragmentSetPwdBinding)bind(component, view, R.layout.fragment_set_pwd);
  }
}
