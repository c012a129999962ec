/*
 * Declares the banner layout binding's typed view field, its bindable view model and the factory
 * methods that create it. inflate builds a new view tree and bind wraps a tree that is already
 * inflated. Each shorter overload passes DataBindingUtil's default component to a longer one, and
 * the concrete subclass supplies the views and the setter.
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
 * Binding for R.layout.home_banner_layout: the banner row of the home list.
 */
public abstract class HomeBannerLayoutBinding extends ViewDataBinding {
  /**
   * The banner view from the layout, handed in by the subclass constructor.
   */
  @NonNull
  public final com.evnovo.evnevia.widget.HomeBannerView bvBanner;

  @Bindable
  protected com.evnovo.evnevia.ui.home.HomeBannerVM mHomeBannerVM;

  /**
   * _localFieldCount is the number of observable fields the base class watches.
   */
  protected HomeBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.evnovo.evnevia.widget.HomeBannerView bvBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bvBanner = bvBanner;
  }

  /**
   * Implemented by the subclass, which decides whether setting it schedules a rebind.
   */
  public abstract void setHomeBannerVM(@Nullable com.evnovo.evnevia.ui.home.HomeBannerVM homeBannerVM);

  @Nullable
  public com.evnovo.evnevia.ui.home.HomeBannerVM getHomeBannerVM() {
    return mHomeBannerVM;
  }

  @NonNull
  public static HomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding class comes back; attachToRoot decides whether the new
    // tree is added to root.
    return ViewDataBinding.<HomeBannerLayoutBinding>inflateInternal(inflater, R.layout.home_banner_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the tree is inflated on its own and not attached.
    return ViewDataBinding.<HomeBannerLayoutBinding>inflateInternal(inflater, R.layout.home_banner_layout, null, false, component);
  }

  public static HomeBannerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeBannerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from home_banner_layout.
    return (HomeBannerLayoutBinding)bind(component, view, R.layout.home_banner_layout);
  }
}
