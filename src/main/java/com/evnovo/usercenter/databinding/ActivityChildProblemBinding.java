/*
 * Gives typed access to the activity_child_problem layout, which has a RecyclerView, a
 * SmartRefreshLayout and a TitleBar. It holds two bindable variables: a ProblemChildViewModel and
 * a ProblemChildAdapter. Every static inflate and bind overload ends in ViewDataBinding with
 * R.layout.activity_child_problem, which returns the concrete subclass. That subclass supplies the
 * three views through the protected constructor and implements both setters.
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
import com.evnovo.usercenter.adapter.ProblemChildAdapter;
import com.evnovo.usercenter.ui.model.ProblemChildViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import evnevia.core.widget.TitleBar;

public abstract class ActivityChildProblemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the model passed to setProblemChildViewModel. It is null until that call.
   */
  @Bindable
  protected ProblemChildViewModel mProblemChildViewModel;

  /**
   * Holds the adapter passed to setAdapter, which is separate from the model. getAdapter returns
   * null until setAdapter is called.
   */
  @Bindable
  protected ProblemChildAdapter mAdapter;

  /**
   * The three view parameters have distinct types. The subclass passes them in alphabetical order:
   * recycleView, refreshLayout, titleBar.
   */
  protected ActivityChildProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setProblemChildViewModel(@Nullable ProblemChildViewModel problemChildViewModel);

  @Nullable
  public ProblemChildViewModel getProblemChildViewModel() {
    return mProblemChildViewModel;
  }

  /**
   * Declared separately from the model setter, so an adapter can be set or replaced on its own.
   */
  public abstract void setAdapter(@Nullable ProblemChildAdapter adapter);

  @Nullable
  public ProblemChildAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityChildProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this matches the four-argument form with
    // that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChildProblemBinding>inflateInternal(inflater, R.layout.activity_child_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChildProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChildProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not attached to
    // any parent.
    return ViewDataBinding.<ActivityChildProblemBinding>inflateInternal(inflater, R.layout.activity_child_problem, null, false, component);
  }

  public static ActivityChildProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChildProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view. The cast relies on that view coming from activity_child_problem.
    return (ActivityChildProblemBinding)bind(component, view, R.layout.activity_child_problem);
  }
}
