/*
 * Gives typed access to the search tab item's text view and line image. It creates the binding by
 * inflating R.layout.tab_item_search_common or by binding a view that was already inflated from
 * that layout. Overloads without a component fall back to DataBindingUtil.getDefaultComponent(),
 * and all of them reach ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * TabItemSearchCommonBindingImpl supplies the found views to the protected constructor.
 */
package com.evnovo.evnevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

/**
 * Binding for R.layout.tab_item_search_common: a search tab's text with the line under the selected tab.
 */
public abstract class TabItemSearchCommonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivLine;

  @NonNull
  public final android.widget.TextView tv;

  /**
   * The subclass passes in views it has already found; because the fields are final, they always
   * refer to those same views.
   */
  protected TabItemSearchCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivLine, android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLine = ivLine;
    this.tv = tv;
  }

  @NonNull
  public static TabItemSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TabItemSearchCommonBinding>inflateInternal(inflater, R.layout.tab_item_search_common, root, attachToRoot, component);
  }

  @NonNull
  public static TabItemSearchCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabItemSearchCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means the view is not attached, and the layout params declared on the XML root are
    // ignored until the caller adds the view to a container.
    return ViewDataBinding.<TabItemSearchCommonBinding>inflateInternal(inflater, R.layout.tab_item_search_common, null, false, component);
  }

  public static TabItemSearchCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabItemSearchCommonBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets bind create the matching binding for this layout; the cast turns
    // the ViewDataBinding result into this type.
    return (TabItemSearchCommonBinding)bind(component, view, R.layout.tab_item_search_common);
  }
}
