/*
 * Binds the activity_classify_list_search layout, exposing its back and search images, title, top
 * bar, swipe list and loading view as final fields. Static inflate and bind factories take an
 * optional component. The overloads without one pass DataBindingUtil's default component to those
 * that take one, which call ViewDataBinding's inflateInternal or bind with this layout's resource
 * id. The concrete subclass supplies the resolved views to the protected constructor.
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

public abstract class ActivityClassifyListSearchBinding extends ViewDataBinding {

  @NonNull
  public final ImageView classifyBack;

  @NonNull
  public final SwipeRecyclerView classifyDataRecycle;

  @NonNull
  public final LoadingView classifyLoading;

  @NonNull
  public final ImageView classifySearch;

  @NonNull
  public final TextView classifyTitle;

  @NonNull
  public final RelativeLayout llTop;

  protected ActivityClassifyListSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView classifyBack, SwipeRecyclerView classifyDataRecycle,
      LoadingView classifyLoading, ImageView classifySearch, TextView classifyTitle,
      RelativeLayout llTop) {
    // _localFieldCount tells the base class how many observable local fields to track; the
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.classifyBack = classifyBack;
    this.classifyDataRecycle = classifyDataRecycle;
    this.classifyLoading = classifyLoading;
    this.classifySearch = classifySearch;
    this.classifyTitle = classifyTitle;
    this.llTop = llTop;
  }

  @NonNull
  public static ActivityClassifyListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassifyListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityClassifyListSearchBinding>inflateInternal(inflater, R.layout.activity_classify_list_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityClassifyListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityClassifyListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root gets no parent and no layout parameters
    // from a container.
    return ViewDataBinding.<ActivityClassifyListSearchBinding>inflateInternal(inflater, R.layout.activity_classify_list_search, null, false, component);
  }

  @NonNull
  public static ActivityClassifyListSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClassifyListSearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id from the view and casts it to this type.
    return (ActivityClassifyListSearchBinding)bind(component, view, R.layout.activity_classify_list_search);
  }
}
