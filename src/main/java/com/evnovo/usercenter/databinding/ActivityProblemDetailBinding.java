/*
 * Declares the typed binding for activity_problem_detail. It exposes a TitleBar and three
 * TextViews and holds one bindable ProblemDetailViewModel. A subclass supplies the mapped views
 * through the protected constructor and implements setProblemDetailViewModel; the getter returns
 * the last stored value, or null if none has been set. The static overloads without a component
 * use DataBindingUtil's default component and forward to ones that call inflateInternal, or bind,
 * with the activity_problem_detail layout id.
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
import com.evnovo.usercenter.ui.model.ProblemDetailViewModel;
import evnevia.core.widget.TitleBar;

/**
 * One question of the FAQ: title, date and answer.
 */
public abstract class ActivityProblemDetailBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvActionTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  @Bindable
  protected ProblemDetailViewModel mProblemDetailViewModel;

  /**
   * The parameter order is title bar, action title, content, time; a subclass must match this
   * order even when its slot numbers differ.
   */
  protected ActivityProblemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBar titleBar,
      TextView tvActionTitle,
      TextView tvContent,
      TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvActionTitle = tvActionTitle;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  /**
   * Abstract; the subclass decides whether a new value triggers a rebind.
   */
  public abstract void setProblemDetailViewModel(@Nullable ProblemDetailViewModel problemDetailViewModel);

  @Nullable
  public ProblemDetailViewModel getProblemDetailViewModel() {
    return mProblemDetailViewModel;
  }

  @NonNull
  public static ActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityProblemDetailBinding>inflateInternal(inflater, R.layout.activity_problem_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProblemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the tree is not attached and has no container layout
    // parameters.
    return ViewDataBinding.<ActivityProblemDetailBinding>inflateInternal(inflater, R.layout.activity_problem_detail, null, false, component);
  }

  public static ActivityProblemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProblemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for a view already inflated from activity_problem_detail and casts it to
    // this type.
    return (ActivityProblemDetailBinding)bind(component, view, R.layout.activity_problem_detail);
  }
}
