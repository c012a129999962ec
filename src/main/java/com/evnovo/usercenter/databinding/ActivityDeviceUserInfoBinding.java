// Written as the data binding compiler generates it for layout/activity_device_user_info.xml.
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
import evnevia.core.widget.TitleBar;

/**
 * Typed handle for the device user info layout with a title bar, a header image and a name text;
 * it declares no variables, so callers set content on these views directly.
 */
public abstract class ActivityDeviceUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  /**
   * Typed as an ImageView, so it takes an image rather than text.
   */
  @NonNull
  public final ImageView tvHeader;

  @NonNull
  public final TextView tvName;

  /**
   * Keeps each view passed by the subclass; the fields are final, so nothing replaces them later.
   */
  protected ActivityDeviceUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TitleBar titleBar, ImageView tvHeader, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvHeader = tvHeader;
    this.tvName = tvName;
  }

  @NonNull
  public static ActivityDeviceUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_device_user_info and returns its binding; with attachToRoot true the view
    // is also added to root.
    return ViewDataBinding.<ActivityDeviceUserInfoBinding>inflateInternal(inflater, R.layout.activity_device_user_info, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<ActivityDeviceUserInfoBinding>inflateInternal(inflater, R.layout.activity_device_user_info, null, false, component);
  }

  public static ActivityDeviceUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding already kept on the view if there is one, else builds one for this
    // layout.
    return (ActivityDeviceUserInfoBinding)bind(component, view, R.layout.activity_device_user_info);
  }
}
