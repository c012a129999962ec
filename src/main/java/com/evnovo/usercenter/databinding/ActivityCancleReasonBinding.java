/*
 * Exposes the seventeen id-bearing views of the activity_cancle_reason layout as final fields and
 * holds one CancleReasonViewModel variable. The views are two EditTexts, five RelativeLayouts,
 * nine TextViews and a TitleBar from the evnevia core widget package. Every static inflate and
 * bind overload ends in ViewDataBinding with R.layout.activity_cancle_reason, which returns the
 * concrete subclass. That subclass fills the view fields through the protected constructor.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.CancleReasonViewModel;

import evnevia.core.widget.TitleBar;

public abstract class ActivityCancleReasonBinding extends ViewDataBinding {
  @NonNull
  public final EditText edOtherStr;

  @NonNull
  public final EditText edStr;

  @NonNull
  public final RelativeLayout etLayout;

  @NonNull
  public final RelativeLayout etOtherLayout;

  @NonNull
  public final RelativeLayout rlNoUseSelect;

  @NonNull
  public final RelativeLayout rlOtherSelect;

  @NonNull
  public final RelativeLayout rlSelect;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBtnFinish;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvNoUse;

  @NonNull
  public final TextView tvNoUseSelect;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvOtherLimit;

  @NonNull
  public final TextView tvOtherSelect;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvZwz;

  /**
   * Holds the model passed to setCancleReasonViewModel. It is null until then, and the getter
   * returns it unchanged.
   */
  @Bindable
  protected CancleReasonViewModel mCancleReasonViewModel;

  /**
   * The view parameters are in alphabetical order of field name. A subclass must pass its views in
   * exactly this order. Several parameters share a type, so swapping two TextViews or two
   * EditTexts would still compile but wire the wrong view to a field.
   */
  protected ActivityCancleReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edOtherStr, EditText edStr, RelativeLayout etLayout,
      RelativeLayout etOtherLayout, RelativeLayout rlNoUseSelect, RelativeLayout rlOtherSelect,
      RelativeLayout rlSelect, TitleBar titleBar, TextView tvBtnFinish, TextView tvLimit,
      TextView tvNoUse, TextView tvNoUseSelect, TextView tvOther, TextView tvOtherLimit,
      TextView tvOtherSelect, TextView tvSelect, TextView tvZwz) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edOtherStr = edOtherStr;
    this.edStr = edStr;
    this.etLayout = etLayout;
    this.etOtherLayout = etOtherLayout;
    this.rlNoUseSelect = rlNoUseSelect;
    this.rlOtherSelect = rlOtherSelect;
    this.rlSelect = rlSelect;
    this.titleBar = titleBar;
    this.tvBtnFinish = tvBtnFinish;
    this.tvLimit = tvLimit;
    this.tvNoUse = tvNoUse;
    this.tvNoUseSelect = tvNoUseSelect;
    this.tvOther = tvOther;
    this.tvOtherLimit = tvOtherLimit;
    this.tvOtherSelect = tvOtherSelect;
    this.tvSelect = tvSelect;
    this.tvZwz = tvZwz;
  }

  /**
   * The subclass implements this and keeps mCancleReasonViewModel equal to the value passed.
   */
  public abstract void setCancleReasonViewModel(@Nullable CancleReasonViewModel cancleReasonViewModel);

  @Nullable
  public CancleReasonViewModel getCancleReasonViewModel() {
    return mCancleReasonViewModel;
  }

  @NonNull
  public static ActivityCancleReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so this matches the four-argument form called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancleReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Gives the layout id to inflateInternal. When attachToRoot is true, the inflated views are
    // added to root.
    return ViewDataBinding.<ActivityCancleReasonBinding>inflateInternal(inflater, R.layout.activity_cancle_reason, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCancleReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCancleReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached and gets
    // no parent layout params.
    return ViewDataBinding.<ActivityCancleReasonBinding>inflateInternal(inflater, R.layout.activity_cancle_reason, null, false, component);
  }

  public static ActivityCancleReasonBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCancleReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_cancle_reason.
    return (ActivityCancleReasonBinding)bind(component, view, R.layout.activity_cancle_reason);
  }
}
