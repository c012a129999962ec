/*
 * Holds references to a RecyclerView, a SmartRefreshLayout and a title bar from the
 * activity_problem layout, along with two bindable variables, a ProblemViewModel and a
 * ProblemAdapter. The static inflate and bind overloads resolve to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind for R.layout.activity_problem, and pass DataBindingUtil's default
 * component when none is given. A subclass provides the three views through the constructor and
 * implements both setters.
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
import com.evnovo.usercenter.adapter.ProblemAdapter;
import com.evnovo.usercenter.ui.model.ProblemViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import evnevia.core.widget.TitleBar;

public abstract class ActivityProblemBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Null until setProblemViewModel is called; it is set independently of mAdapter, so either may
   * be null while the other is set.
   */
  @Bindable
  protected ProblemViewModel mProblemViewModel;

  /**
   * Starts null; setAdapter stores it, and getAdapter returns whatever was last stored.
   */
  @Bindable
  protected ProblemAdapter mAdapter;

  /**
   * The three views are taken as already resolved and stored in final fields, fixing this binding
   * to one view tree.
   */
  protected ActivityProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycleView, SmartRefreshLayout refreshLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setProblemViewModel(@Nullable ProblemViewModel problemViewModel);

  @Nullable
  public ProblemViewModel getProblemViewModel() {
    return mProblemViewModel;
  }

  public abstract void setAdapter(@Nullable ProblemAdapter adapter);

  @Nullable
  public ProblemAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityProblemBinding>inflateInternal(inflater, R.layout.activity_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<ActivityProblemBinding>inflateInternal(inflater, R.layout.activity_problem, null, false, component);
  }

  public static ActivityProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProblemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityProblemBinding)bind(component, view, R.layout.activity_problem);
  }
}
