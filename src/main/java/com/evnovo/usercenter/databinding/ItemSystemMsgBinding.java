/*
 * Exposes the views of layout item_system_msg as final fields: a read-state image, a title row
 * container and three text views for title, content and time. It also holds one bindable
 * SystemMsgInfo that the concrete subclass renders into the text views. Instances come from the
 * static inflate overloads, which inflate and bind in one step, or from bind, which wraps a view
 * already inflated from that layout. Overloads without a component argument pass the default
 * binding component. Data enters through setSystemMsgInfo, and getSystemMsgInfo returns the last
 * value set.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.SystemMsgInfo;

public abstract class ItemSystemMsgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by the concrete setter and read by its executeBindings to fill the title, content and
   * time views.
   */
  @Bindable
  protected SystemMsgInfo mSystemMsgInfo;

  /**
   * Views arrive in the order ivRead, llTitle, tvContent, tvTime, tvTitle; the subclass passes 0
   * observed fields.
   */
  protected ItemSystemMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRead,
      LinearLayout llTitle,
      TextView tvContent,
      TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRead = ivRead;
    this.llTitle = llTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete class can raise a dirty bit and schedule a pass along with storing
   * the message.
   */
  public abstract void setSystemMsgInfo(@Nullable SystemMsgInfo systemMsgInfo);

  @Nullable
  public SystemMsgInfo getSystemMsgInfo() {
    return mSystemMsgInfo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * view.
   */
  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_system_msg and binds it together, so the binding is stored on the new root.
    return ViewDataBinding.<ItemSystemMsgBinding>inflateInternal(inflater, R.layout.item_system_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemSystemMsgBinding>inflateInternal(inflater, R.layout.item_system_msg, null, false, component);
  }

  public static ItemSystemMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSystemMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binder knows which layout the view is expected to come from.
    return (ItemSystemMsgBinding)bind(component, view, R.layout.item_system_msg);
  }
}
