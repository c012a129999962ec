/*
 * Binds the fragment_my_new layout to a UserCenterViewModel and exposes twenty-five of its views
 * as final fields. Nine of them get their click listener from the model through
 * FragmentMyNewBindingImpl: llUserInfo, llMyStore, ivSystemMessage, llMyDevice, llPower,
 * myPurchaseList, llProblem, llOpinion and llSetting. The rest are looked up by id only, and
 * nothing in the binding writes to them. Every static factory ends in inflateInternal or bind with
 * R.layout.fragment_my_new, and passes the default component when none is given.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.ui.model.UserCenterViewModel;

/**
 * The Mine tab: user header, points, praise and favourites, orders, the H5 entries and the user centre rows.
 */
public abstract class FragmentMyNewBinding extends ViewDataBinding {
  /**
   * Looked up by the id iv_device_read only; the binding never sets anything on it.
   */
  @NonNull
  public final ImageView ivDeviceRead;

  @NonNull
  public final ImageView ivFractionTips;

  @NonNull
  public final ImageView ivMyHead;

  @NonNull
  public final ImageView ivMyNews;

  @NonNull
  public final ImageView ivNewsRead;

  /**
   * One of the nine click targets; once a model is set, taps on it reach UserCenterViewModel.click
   * with this view.
   */
  @NonNull
  public final ImageView ivSystemMessage;

  /**
   * Found by id only, like the header, points, praise and favourites views below that carry no
   * listener.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llFraction;

  @NonNull
  public final LinearLayout llMyDevice;

  @NonNull
  public final LinearLayout llMyMycollection;

  @NonNull
  public final LinearLayout llMyMyfabulous;

  @NonNull
  public final LinearLayout llMyMyorder;

  @NonNull
  public final LinearLayout llMyMyworks;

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
  public final LinearLayout llUnLogin;

  /**
   * Click target shared with the other eight; all nine get the same listener instance in each
   * pass.
   */
  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout myPurchaseList;

  @NonNull
  public final RelativeLayout rlTitleTotal;

  @NonNull
  public final TextView tvFabulous;

  @NonNull
  public final TextView tvFraction;

  @NonNull
  public final TextView tvMyName;

  /**
   * Null until setUserCenterViewModule stores a model; getUserCenterViewModule returns it as is.
   */
  @Bindable
  protected UserCenterViewModel mUserCenterViewModule;

  /**
   * Parameters follow the field order, not the index order of the bindings array, so
   * FragmentMyNewBindingImpl picks each view by its index.
   */
  protected FragmentMyNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivDeviceRead,
      ImageView ivFractionTips,
      ImageView ivMyHead,
      ImageView ivMyNews,
      ImageView ivNewsRead,
      ImageView ivSystemMessage,
      LinearLayout llContent,
      LinearLayout llFraction,
      LinearLayout llMyDevice,
      LinearLayout llMyMycollection,
      LinearLayout llMyMyfabulous,
      LinearLayout llMyMyorder,
      LinearLayout llMyMyworks,
      LinearLayout llMyStore,
      LinearLayout llOpinion,
      LinearLayout llPower,
      LinearLayout llProblem,
      LinearLayout llSetting,
      LinearLayout llUnLogin,
      LinearLayout llUserInfo,
      LinearLayout myPurchaseList,
      RelativeLayout rlTitleTotal,
      TextView tvFabulous,
      TextView tvFraction,
      TextView tvMyName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDeviceRead = ivDeviceRead;
    this.ivFractionTips = ivFractionTips;
    this.ivMyHead = ivMyHead;
    this.ivMyNews = ivMyNews;
    this.ivNewsRead = ivNewsRead;
    this.ivSystemMessage = ivSystemMessage;
    this.llContent = llContent;
    this.llFraction = llFraction;
    this.llMyDevice = llMyDevice;
    this.llMyMycollection = llMyMycollection;
    this.llMyMyfabulous = llMyMyfabulous;
    this.llMyMyorder = llMyMyorder;
    this.llMyMyworks = llMyMyworks;
    this.llMyStore = llMyStore;
    this.llOpinion = llOpinion;
    this.llPower = llPower;
    this.llProblem = llProblem;
    this.llSetting = llSetting;
    this.llUnLogin = llUnLogin;
    this.llUserInfo = llUserInfo;
    this.myPurchaseList = myPurchaseList;
    this.rlTitleTotal = rlTitleTotal;
    this.tvFabulous = tvFabulous;
    this.tvFraction = tvFraction;
    this.tvMyName = tvMyName;
  }

  /**
   * Implementations store the model, notify observers of the property and schedule a rebind that
   * resets the nine click listeners.
   */
  public abstract void setUserCenterViewModule(@Nullable UserCenterViewModel userCenterViewModule);

  @Nullable
  public UserCenterViewModel getUserCenterViewModule() {
    return mUserCenterViewModule;
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<FragmentMyNewBinding>inflateInternal(inflater, R.layout.fragment_my_new, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout is inflated without parent layout parameters.
    return ViewDataBinding.<FragmentMyNewBinding>inflateInternal(inflater, R.layout.fragment_my_new, null, false, component);
  }

  public static FragmentMyNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyNewBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_my_new layout, because the lookup uses that layout id.
    return (FragmentMyNewBinding)bind(component, view, R.layout.fragment_my_new);
  }
}
