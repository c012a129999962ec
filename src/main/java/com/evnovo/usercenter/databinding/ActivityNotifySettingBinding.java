/*
 * Base binding for the notification-settings layout. It holds three check boxes and a title bar as
 * final public fields, plus a bindable NotifyState that a subclass assigns through setNotifyState.
 * The static inflate and bind helpers create the concrete binding for
 * R.layout.activity_notify_setting, using DataBindingUtil.getDefaultComponent() when no component
 * is given. Callers then set the NotifyState, and the subclass turns its booleans into check
 * states.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.NotifyState;

import evnevia.core.widget.TitleBar;

public abstract class ActivityNotifySettingBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbChoiceActivity;

  @NonNull
  public final CheckBox cbChoiceMsg;

  @NonNull
  public final CheckBox cbCook;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The getter returns this bindable field unchanged. It may be null, in which case the concrete
   * binding shows all three boxes unchecked.
   */
  @Bindable
  protected NotifyState mNotifyState;

  /**
   * The concrete subclass passes 1 for _localFieldCount because it observes the NotifyState for
   * property changes.
   */
  protected ActivityNotifySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbChoiceActivity, CheckBox cbChoiceMsg, CheckBox cbCook, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbChoiceActivity = cbChoiceActivity;
    this.cbChoiceMsg = cbChoiceMsg;
    this.cbCook = cbCook;
    this.titleBar = titleBar;
  }

  public abstract void setNotifyState(@Nullable NotifyState notifyState);

  @Nullable
  public NotifyState getNotifyState() {
    return mNotifyState;
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and keeps the caller's attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notify_setting, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters; with attachToRoot true, the inflated tree is also added to
    // it.
    return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.activity_notify_setting, null, false, component)
   */
  @NonNull
  @Deprecated
  public static ActivityNotifySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the view tree detached.
    return ViewDataBinding.<ActivityNotifySettingBinding>inflateInternal(inflater, R.layout.activity_notify_setting, null, false, component);
  }

  public static ActivityNotifySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActivityNotifySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding mapper which concrete class to create for this view.
    return (ActivityNotifySettingBinding)bind(component, view, R.layout.activity_notify_setting);
  }
}
