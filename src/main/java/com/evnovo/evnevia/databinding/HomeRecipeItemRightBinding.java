/*
 * Holds the six views of a right-column recipe card and the Recipe they show, plus the static
 * inflate and bind entry points for the home_recipe_item_right layout. The overloads that lack a
 * component argument hand DataBindingUtil's default component to the four-argument inflate or the
 * two-argument bind. Those forms reach ViewDataBinding directly. HomeRecipeItemRightBindingImpl
 * supplies setRecipe and fills ivActionPic, tvProTag and tvTitle from the recipe's cover, product
 * name and name.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

import evnevia.core.bean.Recipe;

/**
 * Binding for R.layout.home_recipe_item_right: a recipe card of the right column.
 */
public abstract class HomeRecipeItemRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActionPic;

  /**
   * Picture container. It is found by view id and no binding writes to it.
   */
  @NonNull
  public final RelativeLayout rlPic;

  /**
   * Like rlPic and tvScore, this view is untouched by any binding, so outside code sets its text.
   */
  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvProTag;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitle;

  /**
   * setRecipe in the subclass sets it and getRecipe returns it; it is null until a recipe is
   * given.
   */
  @Bindable
  protected Recipe mRecipe;

  /**
   * Fields are filled in this argument order, which differs from the slot order the subclass
   * reads.
   */
  protected HomeRecipeItemRightBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivActionPic, RelativeLayout rlPic, TextView tvCollectionCount, TextView tvProTag, TextView tvScore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActionPic = ivActionPic;
    this.rlPic = rlPic;
    this.tvCollectionCount = tvCollectionCount;
    this.tvProTag = tvProTag;
    this.tvScore = tvScore;
    this.tvTitle = tvTitle;
  }

  public abstract void setRecipe(@Nullable Recipe recipe);

  @Nullable
  public Recipe getRecipe() {
    return mRecipe;
  }

  /**
   * attachToRoot true adds the card to root; false only borrows root's layout params.
   */
  @NonNull
  public static HomeRecipeItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecipeItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRecipeItemRightBinding>inflateInternal(inflater, R.layout.home_recipe_item_right, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the card is neither attached nor given parent layout params.
   */
  @NonNull
  public static HomeRecipeItemRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRecipeItemRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeRecipeItemRightBinding>inflateInternal(inflater, R.layout.home_recipe_item_right, null, false, component);
  }

  /**
   * Wraps a view already inflated from home_recipe_item_right.
   */
  public static HomeRecipeItemRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRecipeItemRightBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeRecipeItemRightBinding)bind(component, view, R.layout.home_recipe_item_right);
  }
}
