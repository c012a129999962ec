// Written as the data binding compiler generates it for layout/item_my_device_share.xml.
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
import evnevia.iot.entity.CMShareUser;

/**
 * Typed handle on the views of layout item_my_device_share: one image and three text views. It
 * also holds one bindable CMShareUser, and callers obtain it through the static inflate and bind
 * factories.
 */
public abstract class ItemMyDeviceShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvBtnAction;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  /**
   * Returned by getCMShareUser; written by the concrete setCMShareUser before that method marks it
   * dirty.
   */
  @Bindable
  protected CMShareUser mCMShareUser;

  /**
   * Views arrive already found in the inflated tree, in the order ivHead, tvBtnAction, tvHint and
   * tvName; the subclass passes 0 for _localFieldCount because it observes no fields.
   */
  protected ItemMyDeviceShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHead, TextView tvBtnAction, TextView tvHint, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.tvBtnAction = tvBtnAction;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  /**
   * Abstract so the concrete class stores the user, raises its dirty bit, notifies observers and
   * schedules a pass.
   */
  public abstract void setCMShareUser(@Nullable CMShareUser cMShareUser);

  @Nullable
  public CMShareUser getCMShareUser() {
    return mCMShareUser;
  }

  /**
   * Delegates with the default binding component; if attachToRoot is false, root only supplies
   * layout parameters and the caller adds the view later.
   */
  @NonNull
  public static ItemMyDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates item_my_device_share and binds it in one call, so the returned binding is already
   * stored on its root view.
   */
  @NonNull
  @Deprecated
  public static ItemMyDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyDeviceShareBinding>inflateInternal(inflater, R.layout.item_my_device_share, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root is inflated detached and gets layout parameters only once a
   * container adds it.
   */
  @NonNull
  public static ItemMyDeviceShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ItemMyDeviceShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMyDeviceShareBinding>inflateInternal(inflater, R.layout.item_my_device_share, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from item_my_device_share instead of inflating another.
   */
  public static ItemMyDeviceShareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id passed down identifies which layout the view is expected to come from.
   */
  @Deprecated
  public static ItemMyDeviceShareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyDeviceShareBinding)bind(component, view, R.layout.item_my_device_share);
  }
}
