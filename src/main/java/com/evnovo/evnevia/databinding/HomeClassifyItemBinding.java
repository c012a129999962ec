/*
 * Holds the views of one category item and the item's view model: the cover image, the root
 * LinearLayout and the name text. It also offers the inflate and bind factories for
 * home_classify_item. The concrete subclass fills the fields through the protected constructor and
 * implements the setter. Each shorter factory overload forwards DataBindingUtil's default
 * component to a longer one.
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
 * Binding for R.layout.home_classify_item: one category (cover and name).
 */
public abstract class HomeClassifyItemBinding extends ViewDataBinding {
  /**
   * The cover image view.
   */
  @NonNull
  public final android.widget.ImageView ivPic;

  /**
   * The subclass passes slot 0 of the mapped array here, which is the layout's root view.
   */
  @NonNull
  public final android.widget.LinearLayout llLayout;

  /**
   * The category name view.
   */
  @NonNull
  public final android.widget.TextView tvName;

  @Bindable
  protected com.evnovo.evnevia.ui.home.HomeClassifyItemVM mHomeClassifyItemVM;

  /**
   * The view fields are final and set only here.
   */
  protected HomeClassifyItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivPic, android.widget.LinearLayout llLayout, android.widget.TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.llLayout = llLayout;
    this.tvName = tvName;
  }

  /**
   * Abstract; whether a rebind follows is up to the subclass.
   */
  public abstract void setHomeClassifyItemVM(@Nullable com.evnovo.evnevia.ui.home.HomeClassifyItemVM homeClassifyItemVM);

  @Nullable
  public com.evnovo.evnevia.ui.home.HomeClassifyItemVM getHomeClassifyItemVM() {
    return mHomeClassifyItemVM;
  }

  @NonNull
  public static HomeClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates home_classify_item; with attachToRoot true the new tree is added to root.
    return ViewDataBinding.<HomeClassifyItemBinding>inflateInternal(inflater, R.layout.home_classify_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeClassifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeClassifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is not attached anywhere.
    return ViewDataBinding.<HomeClassifyItemBinding>inflateInternal(inflater, R.layout.home_classify_item, null, false, component);
  }

  public static HomeClassifyItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeClassifyItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from home_classify_item for this cast to hold.
    return (HomeClassifyItemBinding)bind(component, view, R.layout.home_classify_item);
  }
}
