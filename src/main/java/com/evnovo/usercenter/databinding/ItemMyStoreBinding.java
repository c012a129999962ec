/*
 * Exposes the views of layout item_my_store as final fields: a cover image, a text container and
 * three text views. It also holds one bindable Recipe that the concrete subclass stores and later
 * renders. Callers get an instance either from the static inflate overloads, which inflate the
 * layout and bind it in one step, or from bind, which wraps a view already inflated from that
 * layout. Overloads without a component argument pass the default binding component. Data then
 * enters through setRecipe, and getRecipe returns the last value set.
 */
package com.evnovo.usercenter.databinding;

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

import com.evnovo.usercenter.R;
import evnevia.core.bean.Recipe;

public abstract class ItemMyStoreBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView tvCollectionCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProTag;

  /**
   * Stored by the concrete setRecipe and read by its executeBindings to fill the cover and text
   * views.
   */
  @Bindable
  protected Recipe mRecipe;

  /**
   * Views arrive in the order ivCover, llText, tvCollectionCount, tvName, tvProTag; the subclass
   * passes 0 observed fields.
   */
  protected ItemMyStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover,
      LinearLayout llText,
      TextView tvCollectionCount,
      TextView tvName,
      TextView tvProTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llText = llText;
    this.tvCollectionCount = tvCollectionCount;
    this.tvName = tvName;
    this.tvProTag = tvProTag;
  }

  /**
   * Abstract so the concrete class can mark the recipe dirty and schedule a pass that updates the
   * views.
   */
  public abstract void setRecipe(@Nullable Recipe recipe);

  @Nullable
  public Recipe getRecipe() {
    return mRecipe;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller must add the
   * returned view.
   */
  @NonNull
  public static ItemMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_my_store and binds it together, so the binding is attached to the new root
    // view.
    return ViewDataBinding.<ItemMyStoreBinding>inflateInternal(inflater, R.layout.item_my_store, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ItemMyStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyStoreBinding>inflateInternal(inflater, R.layout.item_my_store, null, false, component);
  }

  public static ItemMyStoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id so the binder knows which layout the view is expected to come from.
   */
  @Deprecated
  public static ItemMyStoreBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyStoreBinding)bind(component, view, R.layout.item_my_store);
  }
}
