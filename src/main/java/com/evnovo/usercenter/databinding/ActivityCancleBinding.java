/*
 * Gives typed access to the views of the activity_cancle layout and holds one CancleViewModel
 * variable. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_cancle, which returns the concrete subclass for that layout. That subclass
 * fills the final view fields through the protected constructor. Callers keep the returned
 * instance and reach each view through its field instead of looking it up by id.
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
import com.evnovo.usercenter.ui.model.CancleViewModel;
import com.evnovo.usercenter.ui.view.LastInputEditText;

public abstract class ActivityCancleBinding extends ViewDataBinding {
  @NonNull
  public final LastInputEditText edMobile;

  @NonNull
  public final EditText edValue;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ImageView icClose;

  @NonNull
  public final ImageView ivMobileCancle;

  @NonNull
  public final ImageView ivSeePwd;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvBtnSend;

  @NonNull
  public final TextView tvLoginType;

  /**
   * Holds the model passed to setCancleViewModel. It is null until that call, and
   * getCancleViewModel returns it unchanged.
   */
  @Bindable
  protected CancleViewModel mCancleViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding watches. Each
   * view argument is stored once in a final field and is never reassigned.
   */
  protected ActivityCancleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LastInputEditText edMobile, EditText edValue, TextView forgetPassword, ImageView icClose,
      ImageView ivMobileCancle, ImageView ivSeePwd, TextView tvBtnFinish, TextView tvBtnSend,
      TextView tvLoginType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edMobile = edMobile;
    this.edValue = edValue;
    this.forgetPassword = forgetPassword;
    this.icClose = icClose;
    this.ivMobileCancle = ivMobileCancle;
    this.ivSeePwd = ivSeePwd;
    this.tvBtnFinish = tvBtnFinish;
    this.tvBtnSend = tvBtnSend;
    this.tvLoginType = tvLoginType;
  }

  public abstract void setCancleViewModel(@Nullable CancleViewModel cancleViewModel);

  @Nullable
  public CancleViewModel getCancleViewModel() {
    return mCancleViewModel;
  }

  @NonNull
  public static ActivityCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this gives the same result as the
    // four-argument form called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancleBinding>inflateInternal(inflater, R.layout.activity_cancle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root is returned detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ActivityCancleBinding>inflateInternal(inflater, R.layout.activity_cancle, null, false, component);
  }

  public static ActivityCancleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated instead of inflating a new one. The cast relies on the
    // view coming from activity_cancle.
    return (ActivityCancleBinding)bind(component, view, R.layout.activity_cancle);
  }
}
