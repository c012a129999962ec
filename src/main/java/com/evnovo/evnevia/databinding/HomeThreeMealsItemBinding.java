/*
 * Declares the five view handles and the bindable item view model for one recipe card in the
 * three-meals list, plus static factories for R.layout.home_three_meals_item. The inflate and bind
 * overloads that take no component forward to the overloads that use
 * DataBindingUtil.getDefaultComponent(). Those overloads pass the layout id to ViewDataBinding,
 * which creates the concrete binding. The view-model setter is abstract so that
 * HomeThreeMealsItemBindingImpl can record its own dirty bit when the value is replaced.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeThreeMealsItemVM;
import com.evnovo.evnevia.widget.ScoreStarView;

public abstract class HomeThreeMealsItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llStar;

  @NonNull
  public final ScoreStarView ssvStar;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvScore;

  @Bindable
  protected HomeThreeMealsItemVM mHomeThreeMealsItemVM;

  protected HomeThreeMealsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, LinearLayout llStar, ScoreStarView ssvStar, TextView tvRecipeName,
      TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.llStar = llStar;
    this.ssvStar = ssvStar;
    this.tvRecipeName = tvRecipeName;
    this.tvScore = tvScore;
  }

  public abstract void setHomeThreeMealsItemVM(@Nullable HomeThreeMealsItemVM homeThreeMealsItemVM);

  @Nullable
  public HomeThreeMealsItemVM getHomeThreeMealsItemVM() {
    return mHomeThreeMealsItemVM;
  }

  @NonNull
  public static HomeThreeMealsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so that callers do not have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeThreeMealsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through, so a non-null root still supplies layout params
    // when attachToRoot is false.
    return ViewDataBinding.<HomeThreeMealsItemBinding>inflateInternal(inflater, R.layout.home_three_meals_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeThreeMealsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeThreeMealsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the card view gets no layout params from a
    // container.
    return ViewDataBinding.<HomeThreeMealsItemBinding>inflateInternal(inflater, R.layout.home_three_meals_item, null, false, component);
  }

  public static HomeThreeMealsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeThreeMealsItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from home_three_meals_item.
    return (HomeThreeMealsItemBinding)bind(component, view, R.layout.home_three_meals_item);
  }
}
