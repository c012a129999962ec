/*
 * Exposes the views of the fragment_user_center layout as typed fields: ivHead, tvUserName,
 * ivSystemMessage and nine LinearLayout rows. It also holds a UserCenterViewModel in
 * mUserCenterViewModule. The static inflate and bind factories go through ViewDataBinding, which
 * builds the concrete subclass and passes the mapped views to the protected constructor. On the
 * next rebind after the model is set, the subclass attaches the model's click handler to the nine
 * rows and ivSystemMessage. One model method therefore receives the clicks of those ten views.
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
import com.evnovo.usercenter.ui.model.UserCenterViewModel;

/**
 * The older user centre page: user header and the user centre rows.
 */
public abstract class FragmentUserCenterBinding extends ViewDataBinding {
  /**
   * Unlike ivSystemMessage, ivHead is not given the shared click listener.
   */
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivSystemMessage;

  /**
   * This row and the other eight LinearLayouts share one click listener with ivSystemMessage, so
   * the model must tell them apart by the clicked view.
   */
  @NonNull
  public final LinearLayout llGood;

  @NonNull
  public final LinearLayout llMyDevice;

  @NonNull
  public final LinearLayout llMyStore;

  @NonNull
  public final LinearLayout llOpinion;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llProblem;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout myPurchaseList;

  /**
   * tvUserName is not given the shared click listener.
   */
  @NonNull
  public final TextView tvUserName;

  /**
   * Read by the getter and written by the subclass setter, which also schedules the rebind that
   * installs the click listener.
   */
  @Bindable
  protected UserCenterViewModel mUserCenterViewModule;

  protected FragmentUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivHead,
      ImageView ivSystemMessage,
      LinearLayout llGood,
      LinearLayout llMyDevice,
      LinearLayout llMyStore,
      LinearLayout llOpinion,
      LinearLayout llPower,
      LinearLayout llProblem,
      LinearLayout llSetting,
      LinearLayout llUserInfo,
      LinearLayout myPurchaseList,
      TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.ivSystemMessage = ivSystemMessage;
    this.llGood = llGood;
    this.llMyDevice = llMyDevice;
    this.llMyStore = llMyStore;
    this.llOpinion = llOpinion;
    this.llPower = llPower;
    this.llProblem = llProblem;
    this.llSetting = llSetting;
    this.llUserInfo = llUserInfo;
    this.myPurchaseList = myPurchaseList;
    this.tvUserName = tvUserName;
  }

  public abstract void setUserCenterViewModule(@Nullable UserCenterViewModel userCenterViewModule);

  @Nullable
  public UserCenterViewModel getUserCenterViewModule() {
    return mUserCenterViewModule;
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is not null it supplies layout parameters, and attachToRoot decides whether the
    // view is added to it.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent view, leaving the root detached.
    return ViewDataBinding.<FragmentUserCenterBinding>inflateInternal(inflater, R.layout.fragment_user_center, null, false, component);
  }

  public static FragmentUserCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from fragment_user_center, and casts the binding to this type.
    return (FragmentUserCenterBinding)bind(component, view, R.layout.fragment_user_center);
  }
}
