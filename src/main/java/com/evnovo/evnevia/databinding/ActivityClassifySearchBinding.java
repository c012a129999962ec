/*
 * Binds the activity_classify_search layout, which adds a SlidTabLayout tab strip to the same set
 * of views as the list-search screen. Its back and search images, title, top bar, tabs, swipe list
 * and loading view are exposed as final fields. Static inflate and bind factories call
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, and overloads without
 * a component argument pass DataBindingUtil's default component. The subclass passes the resolved
 * views to the protected constructor in the order declared there.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import evnevia.core.widget.LoadingView;
import evnevia.core.widget.SlidTabLayout;

public abstract class ActivityClassifySearchBinding extends ViewDataBinding {

  @NonNull
  public final ImageView classifyBack;

  @NonNull
  public final SwipeRecyclerView classifyDataRecycle;

  @NonNull
  public final LoadingView classifyLoading;

  @NonNull
  public final ImageView classifySearch;

  @NonNull
  public final SlidTabLayout classifyTab;

  @NonNull
  public final TextView classifyTitle;

  @NonNull
  public final RelativeLayout llTop;

  protected ActivityClassifySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView classifyBack, SwipeRecyclerView classifyDataRecycle, LoadingView classifyLoading,
      ImageView classifySearch, SlidTabLayout classifyTab, TextView classifyTitle,
      RelativeLayout llTop) {
    // _localFieldCount is the number of observable fields the base class watches; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyBack = classifyBack;
    this.classifyDataRecycle = classifyDataRecycle;
    this.classifyLoading = classifyLoading;
    this.classifySearch = classifySearch;
    this.classifyTab = classifyTab;
    this.classifyTitle = classifyTitle;
    this.llTop = llTop;
  }

  @NonNull
  public static ActivityClassifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when attachToRoot is true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassifySearchBinding>inflateInternal(inflater, R.layout.activity_classify_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassifySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassifySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no layout parameters from a container.
    return ViewDataBinding.<ActivityClassifySearchBinding>inflateInternal(inflater, R.layout.activity_classify_search, null, false, component);
  }

  @NonNull
  public static ActivityClassifySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassifySearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Fetches the binding tied to this layout id for the view and casts it.
    return (ActivityClassifySearchBinding)bind(component, view, R.layout.activity_classify_search);
  }
}
