/*
 * Declares the typed binding for the activity_message layout. It exposes the RelativeLayout and
 * TitleBar found in that layout and holds one bindable MessageViewModel. A subclass fills the view
 * fields through the protected constructor and implements setMessageViewModel; getMessageViewModel
 * returns the last value stored, or null if none has been set. The static inflate and bind
 * overloads resolve to inflateInternal or bind with the activity_message layout id, using
 * DataBindingUtil's default component when no component is passed.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.MessageViewModel;
import evnevia.core.widget.TitleBar;

/**
 * Message centre: the system messages entry.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlSystemNews;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MessageViewModel mMessageViewModel;

  /**
   * The view arguments must already be the mapped views, given in this parameter order; the
   * subclass passes 0 as the field count.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlSystemNews,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlSystemNews = rlSystemNews;
    this.titleBar = titleBar;
  }

  /**
   * The subclass decides whether storing this value marks anything dirty or schedules a rebind.
   */
  public abstract void setMessageViewModel(@Nullable MessageViewModel messageViewModel);

  @Nullable
  public MessageViewModel getMessageViewModel() {
    return mMessageViewModel;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_message and casts it to this
    // type.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
