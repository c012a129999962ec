/*
 * Exposes the single FrameLayout of the activity_bind_login_new layout along with static entry
 * points that inflate or bind it. Every overload ends in ViewDataBinding.inflateInternal or bind
 * with this layout's resource id. When no component is given, the DataBindingUtil default is
 * filled in.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;

/**
 * Holds the fragments of the phone binding after a third-party login.
 */
public abstract class ActivityBindLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentPanel;

  protected ActivityBindLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass maps for the content panel.
    this.contentPanel = contentPanel;
  }

  @NonNull
  public static ActivityBindLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ActivityBindLoginNewBinding>inflateInternal(inflater, R.layout.activity_bind_login_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBindLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityBindLoginNewBinding>inflateInternal(inflater, R.layout.activity_bind_login_new, null, false, component);
  }

  public static ActivityBindLoginNewBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout, using its resource id, and casts the result
    // to this type.
    return (ActivityBindLoginNewBinding)bind(component, view, R.layout.activity_bind_login_new);
  }
}
