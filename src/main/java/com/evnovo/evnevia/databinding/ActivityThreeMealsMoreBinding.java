/*
 * Declares the binding type for the three-meals-more layout. Its final fields expose the recycler
 * view, the tab layout and the title bar taken from the inflated tree, and mThreeMealsMoreVM holds
 * the bound view model, whose setter the generated subclass implements. Every static inflate and
 * bind overload ends in ViewDataBinding with R.layout.activity_three_meals_more. The overloads
 * without a component parameter pass DataBindingUtil's default component to the deprecated ones
 * that take it.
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
import com.evnovo.evnevia.ui.home.ThreeMealsMoreVM;

import evnevia.core.widget.SlidTabLayout;
import evnevia.core.widget.TitleBar;

/**
 * Binding for R.layout.activity_three_meals_more: the title bar, one tab per record and the list of the
 * selected record's meals.
 */
public abstract class ActivityThreeMealsMoreBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvThreeMeals;

  @NonNull
  public final SlidTabLayout threeMealsTab;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected ThreeMealsMoreVM mThreeMealsMoreVM;

  /**
   * Called only by the generated subclass, which passes the views taken from its mapped binding
   * array and the number of observables it watches.
   */
  protected ActivityThreeMealsMoreBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvThreeMeals, SlidTabLayout threeMealsTab, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvThreeMeals = rvThreeMeals;
    this.threeMealsTab = threeMealsTab;
    this.titleBar = titleBar;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind.
   */
  public abstract void setThreeMealsMoreVM(@Nullable ThreeMealsMoreVM threeMealsMoreVM);

  @Nullable
  public ThreeMealsMoreVM getThreeMealsMoreVM() {
    return mThreeMealsMoreVM;
  }

  @NonNull
  public static ActivityThreeMealsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; attachToRoot decides whether the root is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeMealsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeMealsMoreBinding>inflateInternal(inflater, R.layout.activity_three_meals_more, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeMealsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params derived from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeMealsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeMealsMoreBinding>inflateInternal(inflater, R.layout.activity_three_meals_more, null, false, component);
  }

  public static ActivityThreeMealsMoreBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeMealsMoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThreeMealsMoreBinding)bind(component, view, R.layout.activity_three_meals_more);
  }
}
