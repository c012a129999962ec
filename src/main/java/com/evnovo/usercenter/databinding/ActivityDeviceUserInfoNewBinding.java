// Written as the data binding compiler generates it for layout/activity_device_user_info_new.xml.
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evnovo.usercenter.R;

/**
 * Typed handle for the newer user info layout: cancel and finish buttons, a header image and a
 * name text, with no bound variables and the same inflate and bind entry points as the other
 * layouts.
 */
public abstract class ActivityDeviceUserInfoNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvBtnCancel;

  @NonNull
  public final TextView tvBtnFinish;

  /**
   * Typed as ImageView, so it holds an image.
   */
  @NonNull
  public final ImageView tvHeader;

  @NonNull
  public final TextView tvName;

  /**
   * The subclass passes the views in field order: cancel, finish, header, name; each is kept once
   * as a final field.
   */
  protected ActivityDeviceUserInfoNewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvBtnCancel, TextView tvBtnFinish, ImageView tvHeader, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvBtnCancel = tvBtnCancel;
    this.tvBtnFinish = tvBtnFinish;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityDeviceUserInfoNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUserInfoNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the inflated
    // view.
    return ViewDataBinding.<ActivityDeviceUserInfoNewBinding>inflateInternal(inflater, R.layout.activity_device_user_info_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUserInfoNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent at all, so layout attributes on the XML root element are ignored and the view
    // comes back unattached.
    return ViewDataBinding.<ActivityDeviceUserInfoNewBinding>inflateInternal(inflater, R.layout.activity_device_user_info_new, null, false, component);
  }

  public static ActivityDeviceUserInfoNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUserInfoNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses the binding already kept on the view, if any, else builds one for
    // activity_device_user_info_new.
    return (ActivityDeviceUserInfoNewBinding)bind(component, view, R.layout.activity_device_user_info_new);
  }
}
