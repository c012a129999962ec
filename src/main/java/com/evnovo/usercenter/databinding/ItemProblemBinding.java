/*
 * Exposes the single text view of layout item_problem and holds one bindable ProblemParentInfo
 * that the concrete subclass renders into it. Instances come from the static inflate overloads,
 * which inflate and bind together, or from bind, which wraps a view already inflated from that
 * layout. Overloads without a component argument use the default binding component.
 * setProblemParentInfo is where data enters, and getProblemParentInfo returns the last value set.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.ProblemParentInfo;

public abstract class ItemProblemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  /**
   * Stored by the concrete setter and read by its executeBindings to fill tvTitle.
   */
  @Bindable
  protected ProblemParentInfo mProblemParentInfo;

  /**
   * The only child view handed in is tvTitle; the subclass passes 0 observed fields.
   */
  protected ItemProblemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete class can raise a dirty bit and schedule a pass along with storing
   * the value.
   */
  public abstract void setProblemParentInfo(@Nullable ProblemParentInfo problemParentInfo);

  @Nullable
  public ProblemParentInfo getProblemParentInfo() {
    return mProblemParentInfo;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static ItemProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_problem and binds it in the same call, so the binding is stored on the new
    // root.
    return ViewDataBinding.<ItemProblemBinding>inflateInternal(inflater, R.layout.item_problem, root, attachToRoot, component);
  }

  @NonNull
  public static ItemProblemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<ItemProblemBinding>inflateInternal(inflater, R.layout.item_problem, null, false, component);
  }

  public static ItemProblemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemProblemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binder which layout the view should come from.
    return (ItemProblemBinding)bind(component, view, R.layout.item_problem);
  }
}
