/*
 * Base binding for the opinion layout. It holds final public references to the text input, photo
 * list, title bar, finish button, text-count label and weixinNum label, plus a bindable
 * OpinionViewModel set through the abstract setOpinionViewModel. The static inflate and bind
 * overloads create the concrete binding for R.layout.activity_opinion, using
 * DataBindingUtil.getDefaultComponent() when no component is given. This class itself writes no
 * values into the views; callers work with them through the fields.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.OpinionViewModel;

import evnevia.core.widget.TitleBar;

public abstract class ActivityOpinionBinding extends ViewDataBinding {
  @NonNull
  public final EditText edStr;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvTextsum;

  @NonNull
  public final TextView weixinNum;

  /**
   * Nullable bindable field, returned as stored by getOpinionViewModel.
   */
  @Bindable
  protected OpinionViewModel mOpinionViewModel;

  /**
   * The parameter order must match the subclass's super call, which passes bindings[2], [4], [1],
   * [5], [3] and [6] in this sequence. Reordering either side would put a view in the wrong field
   * or fail the cast.
   */
  protected ActivityOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText edStr, RecyclerView rvPhoto, TitleBar titleBar, TextView tvBtnFinish,
      TextView tvTextsum, TextView weixinNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edStr = edStr;
    this.rvPhoto = rvPhoto;
    this.titleBar = titleBar;
    this.tvBtnFinish = tvBtnFinish;
    this.tvTextsum = tvTextsum;
    this.weixinNum = weixinNum;
  }

  public abstract void setOpinionViewModel(@Nullable OpinionViewModel opinionViewModel);

  @Nullable
  public OpinionViewModel getOpinionViewModel() {
    return mOpinionViewModel;
  }

  @NonNull
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_opinion, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true, the inflated tree is also added to
    // it.
    return ViewDataBinding.<ActivityOpinionBinding>inflateInternal(inflater, R.layout.activity_opinion, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_opinion, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityOpinionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view tree detached.
    return ViewDataBinding.<ActivityOpinionBinding>inflateInternal(inflater, R.layout.activity_opinion, null, false, component);
  }

  public static ActivityOpinionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityOpinionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the binding mapper create the class that matches activity_opinion for
    // this view.
    return (ActivityOpinionBinding)bind(component, view, R.layout.activity_opinion);
  }
}
