/*
 * Declares the hot-list card binding: the image and title views, the bindable Recipe, and the
 * inflate and bind factories for home_hot_list_item. The subclass fills the views through the
 * protected constructor and implements setRecipe. The shorter factory overloads pass
 * DataBindingUtil's default component to the longer ones.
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
 * Binding for R.layout.home_hot_list_item: a hot-list card of the left column.
 */
public abstract class HomeHotListItemBinding extends ViewDataBinding {
  /**
   * The cover image, from slot 1.
   */
  @NonNull
  public final ImageView ivPic;

  /**
   * The recipe title, from slot 2.
   */
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected Recipe mRecipe;

  /**
   * The view fields are final and set only here.
   */
  protected HomeHotListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPic, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract; the subclass decides whether a rebind follows.
   */
  public abstract void setRecipe(@Nullable Recipe recipe);

  @Nullable
  public Recipe getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static HomeHotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_hot_list_item and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<HomeHotListItemBinding>inflateInternal(inflater, R.layout.home_hot_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHotListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHotListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching.
    return ViewDataBinding.<HomeHotListItemBinding>inflateInternal(inflater, R.layout.home_hot_list_item, null, false, component);
  }

  public static HomeHotListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHotListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_hot_list_item for this cast to hold.
    return (HomeHotListItemBinding)bind(component, view, R.layout.home_hot_list_item);
  }
}
