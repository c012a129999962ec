// Written as the data binding compiler generates it for layout/activity_device_add_share.xml.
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
import com.evnovo.usercenter.ui.model.DeviceAddShareViewModel;
import evnevia.core.widget.TitleBar;

/**
 * Declares the five views of the device share layout and one bindable view model,
 * mDeviceAddShareViewModel. The subclass implements the setter, while the getter here only returns
 * the stored field. Static inflate and bind overloads all resolve to this layout's resource id.
 */
public abstract class ActivityDeviceAddShareBinding extends ViewDataBinding {
  @NonNull
  public final EditText edMobile;

  @NonNull
  public final ImageView ivMobileCancle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvDesc;

  @Bindable
  protected DeviceAddShareViewModel mDeviceAddShareViewModel;

  /**
   * The views arrive already cast by the subclass, and this constructor stores them in order.
   */
  protected ActivityDeviceAddShareBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edMobile, ImageView ivMobileCancle, TitleBar titleBar, TextView tvBtnFinish, TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edMobile = edMobile;
    this.ivMobileCancle = ivMobileCancle;
    this.titleBar = titleBar;
    this.tvBtnFinish = tvBtnFinish;
    this.tvDesc = tvDesc;
  }

  /**
   * Abstract, so the implementation can raise its own dirty bit and request a rebind when the
   * value changes.
   */
  public abstract void setDeviceAddShareViewModel(@Nullable DeviceAddShareViewModel deviceAddShareViewModel);

  @Nullable
  public DeviceAddShareViewModel getDeviceAddShareViewModel() {
    // Returns the last value set, or null if none has been set.
    return mDeviceAddShareViewModel;
  }

  @NonNull
  public static ActivityDeviceAddShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAddShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root still supplies layout parameters but the view is not added
    // to it.
    return ViewDataBinding.<ActivityDeviceAddShareBinding>inflateInternal(inflater, R.layout.activity_device_add_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceAddShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, but with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeviceAddShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and no attaching, the caller adds the returned root.
    return ViewDataBinding.<ActivityDeviceAddShareBinding>inflateInternal(inflater, R.layout.activity_device_add_share, null, false, component);
  }

  public static ActivityDeviceAddShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceAddShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from this layout and casts the result to this type.
    return (ActivityDeviceAddShareBinding)bind(component, view, R.layout.activity_device_add_share);
  }
}
