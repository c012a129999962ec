/*
 * Holds the four views of the system-message screen and two bindable variables. The views are a
 * loading view, a RecyclerView, a SmartRefreshLayout and a TitleBar; the variables are the adapter
 * and the SystemMessageViewModel. A subclass fills the view fields through the constructor and
 * implements both setters. Callers get an instance through the inflate overloads or bind, which
 * all resolve R.layout.activity_system_message and fall back to the default DataBindingComponent
 * when none is given.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.SystemMessageAdapter;
import com.evnovo.usercenter.ui.model.SystemMessageViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import evnevia.core.widget.LoadingView;
import evnevia.core.widget.TitleBar;

public abstract class ActivitySystemMessageBinding extends ViewDataBinding {
  /**
   * View fields are final and fixed at construction; a rebind never looks them up again.
   */
  @NonNull
  public final LoadingView classifyLoading;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Both variables start null, and their getters return them unchanged until the subclass setters
   * store them.
   */
  @Bindable
  protected SystemMessageAdapter mAdapter;

  @Bindable
  protected SystemMessageViewModel mSystemMessageViewModel;

  /**
   * The arguments are positional, so their order must match the order in which the subclass passes
   * views from its bindings array.
   */
  protected ActivitySystemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView classifyLoading,
      RecyclerView recycleView,
      SmartRefreshLayout refreshLayout,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyLoading = classifyLoading;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  /**
   * The adapter and the view model are set by separate calls, and nothing here enforces an order
   * between them.
   */
  public abstract void setAdapter(@Nullable SystemMessageAdapter adapter);

  @Nullable
  public SystemMessageAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setSystemMessageViewModel(@Nullable SystemMessageViewModel systemMessageViewModel);

  @Nullable
  public SystemMessageViewModel getSystemMessageViewModel() {
    return mSystemMessageViewModel;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout params and becomes the parent when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySystemMessageBinding>inflateInternal(inflater, R.layout.activity_system_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned detached.
    return ViewDataBinding.<ActivitySystemMessageBinding>inflateInternal(inflater, R.layout.activity_system_message, null, false, component);
  }

  public static ActivitySystemMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySystemMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an activity_system_message layout for this cast to hold.
    return (ActivitySystemMessageBinding)bind(component, view, R.layout.activity_system_message);
  }
}
