/*
 * Declares the typed binding for activity_message_detail, exposing the TitleBar and three
 * TextViews found in that layout along with one bindable MessageDetailViewModel. A subclass passes
 * the mapped views through the protected constructor and implements setMessageDetailViewModel; the
 * getter returns the last stored value, or null if none has been set. Each inflate overload ends
 * in inflateInternal with the activity_message_detail layout id, and each bind overload ends in
 * bind with that id. Overloads that take no component use DataBindingUtil's default component.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.MessageDetailViewModel;
import evnevia.core.widget.TitleBar;

/**
 * One system message: title, date and text.
 */
public abstract class ActivityMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected MessageDetailViewModel mMessageDetailViewModel;

  /**
   * The parameters are ordered titleBar, tvActionTitle, tvContent, tvTime; a subclass must pass
   * the views in this order, whatever their slots in its bindings array.
   */
  protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar,
      TextView tvActionTitle,
      TextView tvContent,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvActionTitle = tvActionTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  /**
   * Left to the subclass, which decides whether storing the value changes any view.
   */
  public abstract void setMessageDetailViewModel(@Nullable MessageDetailViewModel messageDetailViewModel);

  @Nullable
  public MessageDetailViewModel getMessageDetailViewModel() {
    return mMessageDetailViewModel;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivityMessageDetailBinding>inflateInternal(inflater, R.layout.activity_message_detail, null, false, component);
  }

  public static ActivityMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_message_detail and casts it to
    // this type.
    return (ActivityMessageDetailBinding)bind(component, view, R.layout.activity_message_detail);
  }
}
