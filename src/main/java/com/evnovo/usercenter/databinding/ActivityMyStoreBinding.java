/*
 * Base binding type for the activity_my_store layout. It holds final references to the loading
 * view, swipe list, refresh layout and title bar, plus the bindable view-model and adapter fields
 * that a concrete subclass fills through the abstract setters. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.activity_my_store, which
 * creates the concrete binding for that layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). Callers reach the views through the public fields and set
 * variables through the setters.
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

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.adapter.MyStoreAdapter;
import com.evnovo.usercenter.ui.model.MyStoreViewModel;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SwipeRefreshLayout;
import evnevia.core.widget.TitleBar;

public abstract class ActivityMyStoreBinding extends ViewDataBinding {
  @NonNull
  public final LoadingView classifyLoading;

  @NonNull
  public final SwipeRecyclerView recycleView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected MyStoreViewModel mMyStoreViewModel;

  @Bindable
  protected MyStoreAdapter mAdapter;

  /**
   * The subclass calls this after resolving the views from the layout; _localFieldCount is how
   * many observable variables that subclass registers.
   */
  protected ActivityMyStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingView classifyLoading, SwipeRecyclerView recycleView, SwipeRefreshLayout refreshLayout,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyLoading = classifyLoading;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setMyStoreViewModel(@Nullable MyStoreViewModel myStoreViewModel);

  @Nullable
  public MyStoreViewModel getMyStoreViewModel() {
    return mMyStoreViewModel;
  }

  /**
   * The concrete subclass decides whether setting the adapter triggers a rebind; the base class
   * only stores the field through it.
   */
  public abstract void setAdapter(@Nullable MyStoreAdapter adapter);

  @Nullable
  public MyStoreAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so the result matches
    // DataBindingUtil.inflate called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_store, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters to the inflated views; when attachToRoot is true, the new
    // view tree is also added to root.
    return ViewDataBinding.<ActivityMyStoreBinding>inflateInternal(inflater, R.layout.activity_my_store, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_my_store, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return ViewDataBinding.<ActivityMyStoreBinding>inflateInternal(inflater, R.layout.activity_my_store, null, false, component);
  }

  public static ActivityMyStoreBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads that take none.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityMyStoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the binding mapper create the class that matches
    // activity_my_store. The cast therefore holds for a view that is the root of that layout.
    return (ActivityMyStoreBinding)bind(component, view, R.layout.activity_my_store);
  }
}
