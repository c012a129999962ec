/*
 * Declares the typed view holder for the recycle_item_popular_left layout. It keeps final
 * references to eleven views and two bindable variables, a HomeRecipeItemVM and a Recipe.
 * Subclasses implement the setters, and the getters read the protected fields back. The static
 * inflate and bind methods produce an instance through ViewDataBinding, either by inflating the
 * layout resource or by wrapping a view that already exists. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeRecipeItemVM;

import evnevia.core.bean.Recipe;

public abstract class RecycleItemPopularLeftBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOpus;

  @NonNull
  public final ImageView ivGoodPic;

  @NonNull
  public final ImageView ivOpusPic;

  @NonNull
  public final ImageView ivOpusPlayPic;

  @NonNull
  public final ImageView ivOpusUserPic;

  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final TextView tvActionList;

  @NonNull
  public final TextView tvGoodNum;

  @NonNull
  public final TextView tvOpusName;

  @NonNull
  public final TextView tvOpustagText;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected HomeRecipeItemVM mHomeRecipeItemVM;

  @Bindable
  protected Recipe mRecipe;

  /**
   * The subclass resolves every view before this runs, and each field is final, so the view
   * references never change for the life of the binding.
   */
  protected RecycleItemPopularLeftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clOpus, ImageView ivGoodPic, ImageView ivOpusPic, ImageView ivOpusPlayPic,
      ImageView ivOpusUserPic, LinearLayout llGood, TextView tvActionList, TextView tvGoodNum,
      TextView tvOpusName, TextView tvOpustagText, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOpus = clOpus;
    this.ivGoodPic = ivGoodPic;
    this.ivOpusPic = ivOpusPic;
    this.ivOpusPlayPic = ivOpusPlayPic;
    this.ivOpusUserPic = ivOpusUserPic;
    this.llGood = llGood;
    this.tvActionList = tvActionList;
    this.tvGoodNum = tvGoodNum;
    this.tvOpusName = tvOpusName;
    this.tvOpustagText = tvOpustagText;
    this.tvUserName = tvUserName;
  }

  /**
   * Left abstract so that the subclass decides whether storing this variable marks anything dirty
   * or schedules a rebind.
   */
  public abstract void setHomeRecipeItemVM(@Nullable HomeRecipeItemVM homeRecipeItemVM);

  @Nullable
  public HomeRecipeItemVM getHomeRecipeItemVM() {
    return mHomeRecipeItemVM;
  }

  /**
   * The implementing class decides which views this variable drives and when they are refreshed.
   */
  public abstract void setRecipe(@Nullable Recipe recipe);

  @Nullable
  public Recipe getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static RecycleItemPopularLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemPopularLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleItemPopularLeftBinding>inflateInternal(inflater, R.layout.recycle_item_popular_left, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemPopularLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemPopularLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view has no layout parameters from a parent
    // and is not attached to anything.
    return ViewDataBinding.<RecycleItemPopularLeftBinding>inflateInternal(inflater, R.layout.recycle_item_popular_left, null, false, component);
  }

  public static RecycleItemPopularLeftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemPopularLeftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from recycle_item_popular_left; a view from another
    // layout yields a binding of a different type.
    return (RecycleItemPopularLeftBinding)bind(component, view, R.layout.recycle_item_popular_left);
  }
}
