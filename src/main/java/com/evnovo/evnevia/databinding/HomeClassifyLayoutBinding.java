/*
 * Defines the category row binding: a RecyclerView field, the bindable category view model, and
 * the inflate and bind factories for home_classify_layout. The shorter factory overloads add
 * DataBindingUtil's default component. The subclass supplies the views through the constructor and
 * implements the setter.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

/**
 * Binding for R.layout.home_classify_layout: the category row of the home list.
 */
public abstract class HomeClassifyLayoutBinding extends ViewDataBinding {
  /**
   * The list view of the row; the subclass passes it from slot 1.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvClassify;

  @Bindable
  protected com.evnovo.evnevia.ui.home.HomeClassifyVM mHomeClassifyVM;

  /**
   * _localFieldCount tells the base class how many observable fields to watch.
   */
  protected HomeClassifyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvClassify) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvClassify = rvClassify;
  }

  /**
   * Abstract; the subclass decides what storing the value triggers.
   */
  public abstract void setHomeClassifyVM(@Nullable com.evnovo.evnevia.ui.home.HomeClassifyVM homeClassifyVM);

  @Nullable
  public com.evnovo.evnevia.ui.home.HomeClassifyVM getHomeClassifyVM() {
    return mHomeClassifyVM;
  }

  @NonNull
  public static HomeClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_classify_layout and adds it to root only when attachToRoot is true.
    return ViewDataBinding.<HomeClassifyLayoutBinding>inflateInternal(inflater, R.layout.home_classify_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeClassifyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent, so the tree is neither attached nor laid out against a parent.
    return ViewDataBinding.<HomeClassifyLayoutBinding>inflateInternal(inflater, R.layout.home_classify_layout, null, false, component);
  }

  public static HomeClassifyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeClassifyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated home_classify_layout tree.
    return (HomeClassifyLayoutBinding)bind(component, view, R.layout.home_classify_layout);
  }
}
