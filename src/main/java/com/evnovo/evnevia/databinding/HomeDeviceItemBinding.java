/*
 * Declares the device item binding: three view fields for the icon, the device name and the recipe
 * count, plus the inflate and bind factories for home_device_item. It declares no data variables,
 * so the fields are the only access to the views. The shorter factory overloads pass
 * DataBindingUtil's default component to the longer ones.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

/**
 * Binding for R.layout.home_device_item: one device type (icon, name, number of recipes).
 */
public abstract class HomeDeviceItemBinding extends ViewDataBinding {
  /**
   * The device icon, passed from slot 1 by the subclass.
   */
  @NonNull
  public final android.widget.ImageView ivPic;

  /**
   * The device name text, from slot 2.
   */
  @NonNull
  public final android.widget.TextView tvDeviceName;

  /**
   * The recipe count text, from slot 3.
   */
  @NonNull
  public final android.widget.TextView tvRecipeNum;

  /**
   * The fields are final and assigned only in this constructor.
   */
  protected HomeDeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic, android.widget.TextView tvDeviceName, android.widget.TextView tvRecipeNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvDeviceName = tvDeviceName;
    this.tvRecipeNum = tvRecipeNum;
  }

  @NonNull
  public static HomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_device_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<HomeDeviceItemBinding>inflateInternal(inflater, R.layout.home_device_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached.
    return ViewDataBinding.<HomeDeviceItemBinding>inflateInternal(inflater, R.layout.home_device_item, null, false, component);
  }

  public static HomeDeviceItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeDeviceItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds for a view inflated from home_device_item.
    return (HomeDeviceItemBinding)bind(component, view, R.layout.home_device_item);
  }
}
