/*
 * Binds the activity_main layout, exposing a LinearLayout, a TabLayout and a NoScrollViewPager as
 * final fields. It also holds the screen's MainActivityVM as a bindable variable. The protected
 * constructor stores the views passed in by the concrete subclass, which also implements
 * setMainActivityVM; getMainActivityVM returns the field, which is null until set. Static inflate
 * and bind factories lead to ViewDataBinding's inflateInternal or bind with this layout's id,
 * using DataBindingUtil's default component where none is given.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.MainActivityVM;
import com.google.android.material.tabs.TabLayout;

import evnevia.core.widget.NoScrollViewPager;

public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llLoca;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final NoScrollViewPager viewPager;

  @Bindable
  protected MainActivityVM mMainActivityVM;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoca, TabLayout tabLayout, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoca = llLoca;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setMainActivityVM(@Nullable MainActivityVM mainActivityVM);

  @Nullable
  public MainActivityVM getMainActivityVM() {
    return mMainActivityVM;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload; the three-argument form reaches it with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for this view and layout id.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
