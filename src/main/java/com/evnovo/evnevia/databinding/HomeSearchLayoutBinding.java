/*
 * Declares the typed view handle and the bindable view-model slot for the home search layout,
 * along with static factories that either inflate R.layout.home_search_layout or attach to a view
 * that already exists. The inflate and bind overloads that take no component forward to the
 * overloads that pass DataBindingUtil.getDefaultComponent(). Those overloads hand the layout id to
 * ViewDataBinding to build the concrete binding. The view-model setter is abstract so that
 * HomeSearchLayoutBindingImpl can mark its own dirty state whenever the value changes.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;
import com.evnovo.evnevia.ui.home.HomeSearchVM;

public abstract class HomeSearchLayoutBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor from the view array that the concrete class maps out of the
   * inflated layout.
   */
  @NonNull
  public final TextView tvSearchText;

  @Bindable
  protected HomeSearchVM mHomeSearchVM;

  protected HomeSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSearchText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSearchText = tvSearchText;
  }

  public abstract void setHomeSearchVM(@Nullable HomeSearchVM homeSearchVM);

  @Nullable
  public HomeSearchVM getHomeSearchVM() {
    return mHomeSearchVM;
  }

  @NonNull
  public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so a component only needs to be given to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeSearchLayoutBinding>inflateInternal(inflater, R.layout.home_search_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeSearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HomeSearchLayoutBinding>inflateInternal(inflater, R.layout.home_search_layout, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static HomeSearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeSearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeSearchLayoutBinding)bind(component, view, R.layout.home_search_layout);
  }
}
