/*
 * Gives typed access to the four id-bearing views of the activity_cancle_remind layout and holds
 * one CancleRemindViewModel variable. The views are an ImageView, a TitleBar and two TextViews.
 * Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_cancle_remind, which returns the concrete subclass. That subclass supplies the
 * views through the protected constructor.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.CancleRemindViewModel;

import evnevia.core.widget.TitleBar;

public abstract class ActivityCancleRemindBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvLink;

  /**
   * Holds the model passed to setCancleRemindViewModel. It is null until then.
   */
  @Bindable
  protected CancleRemindViewModel mCancleRemindViewModel;

  /**
   * The two TextViews share a type, so the order tvBtnFinish then tvLink must match the subclass's
   * arguments. A swap would still compile.
   */
  protected ActivityCancleRemindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, TitleBar titleBar, TextView tvBtnFinish, TextView tvLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.titleBar = titleBar;
    this.tvBtnFinish = tvBtnFinish;
    this.tvLink = tvLink;
  }

  public abstract void setCancleRemindViewModel(@Nullable CancleRemindViewModel cancleRemindViewModel);

  @Nullable
  public CancleRemindViewModel getCancleRemindViewModel() {
    return mCancleRemindViewModel;
  }

  @NonNull
  public static ActivityCancleRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this is equivalent to the four-argument
    // form with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancleRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCancleRemindBinding>inflateInternal(inflater, R.layout.activity_cancle_remind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancleRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancleRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<ActivityCancleRemindBinding>inflateInternal(inflater, R.layout.activity_cancle_remind, null, false, component);
  }

  public static ActivityCancleRemindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancleRemindBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from activity_cancle_remind. The cast depends on that layout.
    return (ActivityCancleRemindBinding)bind(component, view, R.layout.activity_cancle_remind);
  }
}
