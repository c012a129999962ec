/*
 * Holds direct references to the seven views of the activity_other_device layout plus one bindable
 * MessageViewModel. It offers static factories that either inflate that layout or attach to a view
 * tree already inflated from it. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_other_device, and
 * passes the default component from DataBindingUtil when none is given. A concrete subclass
 * supplies the view instances through the constructor and implements setMessageViewModel; the
 * getter only returns what that setter stored.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.MessageViewModel;

import evnevia.core.widget.TitleBar;

public abstract class ActivityOtherDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final RelativeLayout rlSystemNews;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnAction;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  /**
   * Null until setMessageViewModel is called; the subclass writes it and getMessageViewModel reads
   * it back unchanged.
   */
  @Bindable
  protected MessageViewModel mMessageViewModel;

  /**
   * The caller resolves every view before this runs, so the final fields are set once and never
   * reassigned; _localFieldCount is how many observable fields the superclass tracks.
   */
  protected ActivityOtherDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDevice, RelativeLayout rlSystemNews, TitleBar titleBar, TextView tvBtnAction,
      TextView tvHint, TextView tvName, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDevice = ivDevice;
    this.rlSystemNews = rlSystemNews;
    this.titleBar = titleBar;
    this.tvBtnAction = tvBtnAction;
    this.tvHint = tvHint;
    this.tvName = tvName;
    this.tvShare = tvShare;
  }

  public abstract void setMessageViewModel(@Nullable MessageViewModel messageViewModel);

  @Nullable
  public MessageViewModel getMessageViewModel() {
    return mMessageViewModel;
  }

  @NonNull
  public static ActivityOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOtherDeviceBinding>inflateInternal(inflater, R.layout.activity_other_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOtherDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOtherDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is detached and
    // gets no layout params from a parent.
    return ViewDataBinding.<ActivityOtherDeviceBinding>inflateInternal(inflater, R.layout.activity_other_device, null, false, component);
  }

  public static ActivityOtherDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOtherDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return (ActivityOtherDeviceBinding)bind(component, view, R.layout.activity_other_device);
  }
}
