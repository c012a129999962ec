/*
 * Holds the two views of a hot-list card, its image and its title, together with the Recipe they
 * show, and offers the static ways to create such a binding. Each inflate and bind overload ends
 * in ViewDataBinding with the home_hot_list_right_item layout. The overloads that take no
 * component argument pass on DataBindingUtil's default component. HomeHotListRightItemBindingImpl
 * supplies setRecipe and turns the recipe into view content.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

import evnevia.core.bean.Recipe;

/**
 * Binding for R.layout.home_hot_list_right_item: a hot-list card of the right column.
 */
public abstract class HomeHotListRightItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvTitle;

  /**
   * Recipe being shown. The subclass's setRecipe sets it and getRecipe reads it back, so it stays
   * null until a recipe is given.
   */
  @Bindable
  protected Recipe mRecipe;

  /**
   * Receives views the subclass has already located. The subclass passes 0 as the count of watched
   * fields.
   */
  protected HomeHotListRightItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
  }

  public abstract void setRecipe(@Nullable Recipe recipe);

  @Nullable
  public Recipe getRecipe() {
    return mRecipe;
  }

  /**
   * With attachToRoot true the inflated card is also added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static HomeHotListRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHotListRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeHotListRightItemBinding>inflateInternal(inflater, R.layout.home_hot_list_right_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the card is not attached and gets no parent layout params.
   */
  @NonNull
  public static HomeHotListRightItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHotListRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeHotListRightItemBinding>inflateInternal(inflater, R.layout.home_hot_list_right_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from the same layout instead of inflating a new one.
   */
  public static HomeHotListRightItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHotListRightItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeHotListRightItemBinding)bind(component, view, R.layout.home_hot_list_right_item);
  }
}
