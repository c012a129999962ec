/*
 * Declares the views and two bindable variables for the home three-meals section: a recycler for
 * recipe items and a title text view. Besides the view model, it holds a
 * BindingRecyclerViewAdapter slot that the concrete binding passes along when it sets up the list.
 * The inflate and bind overloads that take no component forward to the overloads that use
 * DataBindingUtil.getDefaultComponent(), and those pass R.layout.home_three_meals_layout to
 * ViewDataBinding.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeThreeMealsVM;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class HomeThreeMealsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvThreeMeals;

  @NonNull
  public final TextView tvThreeMealsTitle;

  @Bindable
  protected HomeThreeMealsVM mHomeThreeMealsVM;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  protected HomeThreeMealsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvThreeMeals, TextView tvThreeMealsTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvThreeMeals = rvThreeMeals;
    this.tvThreeMealsTitle = tvThreeMealsTitle;
  }

  public abstract void setHomeThreeMealsVM(@Nullable HomeThreeMealsVM homeThreeMealsVM);

  @Nullable
  public HomeThreeMealsVM getHomeThreeMealsVM() {
    return mHomeThreeMealsVM;
  }

  /**
   * Abstract so that the concrete class can set a dirty bit for the adapter that is separate from
   * the view model's bit.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static HomeThreeMealsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component for callers that do not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeThreeMealsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false.
    return ViewDataBinding.<HomeThreeMealsLayoutBinding>inflateInternal(inflater, R.layout.home_three_meals_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeThreeMealsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeThreeMealsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return ViewDataBinding.<HomeThreeMealsLayoutBinding>inflateInternal(inflater, R.layout.home_three_meals_layout, null, false, component);
  }

  public static HomeThreeMealsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeThreeMealsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from home_three_meals_layout and casts the result to this type.
    return (HomeThreeMealsLayoutBinding)bind(component, view, R.layout.home_three_meals_layout);
  }
}
