/*
 * Holds the tvTitle text view of the item_child_problem layout and a ProblemInfo slot. The inflate
 * and bind factories create the concrete subclass through ViewDataBinding. Assigning a ProblemInfo
 * through the abstract setter lets the subclass copy its title into tvTitle on the next rebind.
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
import com.evnovo.usercenter.bean.ProblemInfo;

public abstract class ItemChildProblemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass setter and read by getProblemInfo.
   */
  @Bindable
  protected ProblemInfo mProblemInfo;

  /**
   * The subclass passes slot 1 of its mapped array as tvTitle.
   */
  protected ItemChildProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setProblemInfo(@Nullable ProblemInfo problemInfo);

  @Nullable
  public ProblemInfo getProblemInfo() {
    return mProblemInfo;
  }

  @NonNull
  public static ItemChildProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it supplies layout parameters, and attachToRoot decides whether the
    // row is added to it.
    return ViewDataBinding.<ItemChildProblemBinding>inflateInternal(inflater, R.layout.item_child_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChildProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChildProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view, leaving the root detached.
    return ViewDataBinding.<ItemChildProblemBinding>inflateInternal(inflater, R.layout.item_child_problem, null, false, component);
  }

  public static ItemChildProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChildProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from item_child_problem, and casts the binding to this type.
    return (ItemChildProblemBinding)bind(component, view, R.layout.item_child_problem);
  }
}
