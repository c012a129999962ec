/*
 * Declares the typed binding for the activity_set_pass_word layout, exposing its single
 * FrameLayout. Each inflate overload without a component passes DataBindingUtil's default
 * component to a deprecated overload, which calls inflateInternal with the layout id. The bind
 * overloads do the same for a view that has already been inflated. No variables are declared, so a
 * subclass only has to supply the mapped FrameLayout through the protected constructor.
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
 * Holds the password-setting fragment.
 */
public abstract class ActivitySetPassWordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentPanel;

  /**
   * _localFieldCount is the number of observable fields a subclass watches; contentPanel must be
   * the view mapped from the layout.
   */
  protected ActivitySetPassWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentPanel = contentPanel;
  }

  @NonNull
  public static ActivitySetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivitySetPassWordBinding>inflateInternal(inflater, R.layout.activity_set_pass_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPassWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPassWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivitySetPassWordBinding>inflateInternal(inflater, R.layout.activity_set_pass_word, null, false, component);
  }

  public static ActivitySetPassWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPassWordBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_set_pass_word and casts it to
    // this type.
    return (ActivitySetPassWordBinding)bind(component, view, R.layout.activity_set_pass_word);
  }
}
