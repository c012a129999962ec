/*
 * Declares the six views of the activity_contact_us layout as public final fields and provides
 * static inflate and bind entry points for it. The constructor only stores the views it is handed;
 * the subclass decides which slot of the mapped bindings array goes to which field. No variables
 * are declared, so callers reach the views directly through these fields.
 */
package com.evnovo.usercenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.R;
import evnevia.core.widget.TitleBar;

/**
 * Hot line, mail, WeChat service number, the filing number and the agreement links.
 */
public abstract class ActivityContactUsBinding extends ViewDataBinding {
  /**
   * Each of the six view fields is marked non-null and assigned once, in the constructor.
   */
  @NonNull
  public final ConstraintLayout clBackUpNumber;

  @NonNull
  public final LinearLayout llHotLine;

  @NonNull
  public final LinearLayout llMail;

  @NonNull
  public final LinearLayout llServiceNumber;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvLink;

  protected ActivityContactUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBackUpNumber,
      LinearLayout llHotLine,
      LinearLayout llMail,
      LinearLayout llServiceNumber,
      TitleBar titleBar,
      TextView tvLink) {
    // _localFieldCount is passed up unchanged and tells the base class how many observable fields
    // to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBackUpNumber = clBackUpNumber;
    this.llHotLine = llHotLine;
    this.llMail = llMail;
    this.llServiceNumber = llServiceNumber;
    this.titleBar = titleBar;
    this.tvLink = tvLink;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, or in the two-argument form, with this layout's resource id.
    // attachToRoot decides whether the new view is added to root.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters from a parent are not applied and the view is left
    // detached.
    return ViewDataBinding.<ActivityContactUsBinding>inflateInternal(inflater, R.layout.activity_contact_us, null, false, component);
  }

  public static ActivityContactUsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContactUsBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result.
    return (ActivityContactUsBinding)bind(component, view, R.layout.activity_contact_us);
  }
}
