/*
 * Declares the typed view holder for the recycle_item_popular_right layout. It exposes final
 * references to eleven views and two bindable variables, a HomeRecipeItemVM and a Recipe. The
 * concrete subclass implements the setters, and the getters return the protected fields. The
 * static inflate methods build an instance by inflating the layout resource, and the bind methods
 * wrap a view that is already inflated. Overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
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

public abstract class RecycleItemPopularRightBinding extends ViewDataBinding {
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
   * Each view is resolved by the subclass before this call and is stored in a final field, so the
   * references stay fixed.
   */
  protected RecycleItemPopularRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Abstract so the implementation decides whether setting this value dirties any views or
   * schedules a rebind.
   */
  public abstract void setHomeRecipeItemVM(@Nullable HomeRecipeItemVM homeRecipeItemVM);

  @Nullable
  public HomeRecipeItemVM getHomeRecipeItemVM() {
    return mHomeRecipeItemVM;
  }

  /**
   * The implementation decides which views this variable drives and when they refresh.
   */
  public abstract void setRecipe(@Nullable Recipe recipe);

  @Nullable
  public Recipe getRecipe() {
    return mRecipe;
  }

  @NonNull
  public static RecycleItemPopularRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters, and the caller adds the
    // returned view to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemPopularRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecycleItemPopularRightBinding>inflateInternal(inflater, R.layout.recycle_item_popular_right, root, attachToRoot, component);
  }

  @NonNull
  public static RecycleItemPopularRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecycleItemPopularRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout parameters are applied.
    return ViewDataBinding.<RecycleItemPopularRightBinding>inflateInternal(inflater, R.layout.recycle_item_popular_right, null, false, component);
  }

  public static RecycleItemPopularRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecycleItemPopularRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from recycle_item_popular_right.
    return (RecycleItemPopularRightBinding)bind(component, view, R.layout.recycle_item_popular_right);
  }
}
