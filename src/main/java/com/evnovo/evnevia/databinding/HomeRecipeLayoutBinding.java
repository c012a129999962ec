/*
 * Holds the RecyclerView of the home recipe row and the HomeRecipeVM given to it, plus the static
 * inflate and bind entry points for the home_recipe_layout layout. The overloads without a
 * component argument pass DataBindingUtil's default component to the forms that call
 * ViewDataBinding directly. HomeRecipeLayoutBindingImpl supplies setHomeRecipeVM. Nothing in the
 * binding fills the RecyclerView itself.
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
 * Binding for R.layout.home_recipe_layout: the recipe row of the home list.
 */
public abstract class HomeRecipeLayoutBinding extends ViewDataBinding {
  /**
   * No expression fills this list, so any adapter and layout manager must be set by outside code.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvRecipe;

  /**
   * setHomeRecipeVM stores the view model and getHomeRecipeVM returns it; it is null until set.
   */
  @Bindable
  protected com.evnovo.evnevia.ui.home.HomeRecipeVM mHomeRecipeVM;

  /**
   * Takes the RecyclerView the subclass found by id, along with a watched-field count that the
   * subclass passes as 0.
   */
  protected HomeRecipeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvRecipe) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvRecipe = rvRecipe;
  }

  public abstract void setHomeRecipeVM(@Nullable com.evnovo.evnevia.ui.home.HomeRecipeVM homeRecipeVM);

  @Nullable
  public com.evnovo.evnevia.ui.home.HomeRecipeVM getHomeRecipeVM() {
    return mHomeRecipeVM;
  }

  /**
   * attachToRoot true adds the row to root; false only borrows root's layout params.
   */
  @NonNull
  public static HomeRecipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecipeLayoutBinding>inflateInternal(inflater, R.layout.home_recipe_layout, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is not attached and gets no parent layout params.
   */
  @NonNull
  public static HomeRecipeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecipeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecipeLayoutBinding>inflateInternal(inflater, R.layout.home_recipe_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from home_recipe_layout.
   */
  public static HomeRecipeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecipeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeRecipeLayoutBinding)bind(component, view, R.layout.home_recipe_layout);
  }
}
