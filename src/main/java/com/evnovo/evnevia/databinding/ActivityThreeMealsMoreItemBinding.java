/*
 * Binding type for the meal item layout. Its final fields expose the cover image, count, recipe
 * name and score views, and mThreeMealsMoreItemVM holds the bound item model, whose setter the
 * generated subclass implements. Inflation and binding go through ViewDataBinding with
 * R.layout.activity_three_meals_more_item. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated ones that take it.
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
import com.evnovo.evnevia.ui.home.ThreeMealsMoreItemVM;

/**
 * Binding for R.layout.activity_three_meals_more_item: one recipe of a meal (cover, name, score, count).
 */
public abstract class ActivityThreeMealsMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvRecipeName;

  @NonNull
  public final TextView tvScore;

  /**
   * Read by the subclass when it builds the texts, the image URL and the click listener.
   */
  @Bindable
  protected ThreeMealsMoreItemVM mThreeMealsMoreItemVM;

  /**
   * Views arrive in the order ivPic, tvCount, tvRecipeName, tvScore, which the subclass takes from
   * array slots 1, 4, 2 and 3.
   */
  protected ActivityThreeMealsMoreItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPic, TextView tvCount, TextView tvRecipeName, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvCount = tvCount;
    this.tvRecipeName = tvRecipeName;
    this.tvScore = tvScore;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind.
   */
  public abstract void setThreeMealsMoreItemVM(@Nullable ThreeMealsMoreItemVM threeMealsMoreItemVM);

  @Nullable
  public ThreeMealsMoreItemVM getThreeMealsMoreItemVM() {
    return mThreeMealsMoreItemVM;
  }

  @NonNull
  public static ActivityThreeMealsMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout params; attachToRoot decides whether the root is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeMealsMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeMealsMoreItemBinding>inflateInternal(inflater, R.layout.activity_three_meals_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityThreeMealsMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeMealsMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeMealsMoreItemBinding>inflateInternal(inflater, R.layout.activity_three_meals_more_item, null, false, component);
  }

  public static ActivityThreeMealsMoreItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeMealsMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityThreeMealsMoreItemBinding)bind(component, view, R.layout.activity_three_meals_more_item);
  }
}
