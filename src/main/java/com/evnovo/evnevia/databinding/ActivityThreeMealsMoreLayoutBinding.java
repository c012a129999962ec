/*
 * Binding type for the meal-section layout. tvThreeMeals exposes the layout's RecyclerView. Two
 * bindable variables, a BindingRecyclerViewAdapter and a ThreeMealsMoreRecycleVM, are kept in
 * protected fields with getters, and their setters are left abstract for the generated subclass.
 * The static inflate and bind overloads reach ViewDataBinding with
 * R.layout.activity_three_meals_more_layout; those without a component pass DataBindingUtil's
 * default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.ThreeMealsMoreRecycleVM;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for R.layout.activity_three_meals_more_layout: one meal of a record, its name over the list of its
 * recipes.
 */
public abstract class ActivityThreeMealsMoreLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView tvThreeMeals;

  @Bindable
  protected BindingRecyclerViewAdapter mBindingRecyclerViewAdapter;

  @Bindable
  protected ThreeMealsMoreRecycleVM mThreeMealsMoreRecycleVM;

  /**
   * Called only by the generated subclass, which passes the RecyclerView from its mapped slots and
   * its count of observed fields.
   */
  protected ActivityThreeMealsMoreLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView tvThreeMeals) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvThreeMeals = tvThreeMeals;
  }

  public abstract void setBindingRecyclerViewAdapter(@Nullable BindingRecyclerViewAdapter bindingRecyclerViewAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getBindingRecyclerViewAdapter() {
    return mBindingRecyclerViewAdapter;
  }

  public abstract void setThreeMealsMoreRecycleVM(@Nullable ThreeMealsMoreRecycleVM threeMealsMoreRecycleVM);

  @Nullable
  public ThreeMealsMoreRecycleVM getThreeMealsMoreRecycleVM() {
    return mThreeMealsMoreRecycleVM;
  }

  @NonNull
  public static ActivityThreeMealsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; attachToRoot decides whether the root is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeMealsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeMealsMoreLayoutBinding>inflateInternal(inflater, R.layout.activity_three_meals_more_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeMealsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeMealsMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeMealsMoreLayoutBinding>inflateInternal(inflater, R.layout.activity_three_meals_more_layout, null, false, component);
  }

  public static ActivityThreeMealsMoreLayoutBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeMealsMoreLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThreeMealsMoreLayoutBinding)bind(component, view, R.layout.activity_three_meals_more_layout);
  }
}
