/*
 * Concrete binding for the power screen that routes clicks on the four LinearLayout rows to the
 * bound PowerViewModel. setPowerViewModel stores the model, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. When the pass runs, executeBindings snapshots and
 * clears those bits under the lock. If either bit is set, it points all four rows at one shared
 * OnClickListenerImpl that forwards each click to the model's onClick, or at null when no model is
 * bound.
 */
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityPowerBindingImpl extends ActivityPowerBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Lists only slots 6 to 10; slots 0 to 5 (the root, an inner LinearLayout and the four rows)
    // are not in this map, so mapBindings fills them from the views' tags, which the constructor
    // then clears with setTag(null).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 6);
    sViewsWithIds.put(R.id.tv_xiaomi_name, 7);
    sViewsWithIds.put(R.id.tv_weixin_name, 8);
    sViewsWithIds.put(R.id.tv_qq_name, 9);
    sViewsWithIds.put(R.id.tv_weibo_name, 10);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  // variables
  @Nullable
  private OnClickListenerImpl mPowerViewModelOnClickAndroidViewViewOnClickListener;

  public ActivityPowerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityPowerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The rows come from slots 4, 5, 3 and 2 for llQq, llWeibo, llWeixin and llXiaomi, so changing
    // slot numbers means changing these casts too.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (evnevia.core.widget.TitleBar) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.llQq.setTag(null);
    this.llWeibo.setTag(null);
    this.llWeixin.setTag(null);
    this.llXiaomi.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.PowerViewModel == variableId) {
      setPowerViewModel((com.evnovo.usercenter.ui.model.PowerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPowerViewModel(@Nullable com.evnovo.usercenter.ui.model.PowerViewModel PowerViewModel) {
    this.mPowerViewModel = PowerViewModel;
    synchronized(this) {
        // Bit 0x1 marks the model as changed; executeBindings tests it through the 0x3 mask.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.PowerViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // Clearing inside the lock means a setter that runs during this pass sets its bit again
        // and schedules another pass instead of being lost.
        mDirtyFlags = 0;
    }
    com.evnovo.usercenter.ui.model.PowerViewModel powerViewModel = mPowerViewModel;
    android.view.View.OnClickListener powerViewModelOnClickAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model the listener stays null, so, for example, setPowerViewModel(null)
        // makes the next pass call setOnClickListener(null) on every row.
        if (powerViewModel != null) {
            // read powerViewModel::onClick
            powerViewModelOnClickAndroidViewViewOnClickListener = (((mPowerViewModelOnClickAndroidViewViewOnClickListener == null) ? (mPowerViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPowerViewModelOnClickAndroidViewViewOnClickListener).setValue(powerViewModel));
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // One listener instance serves all four rows; the model's onClick receives the clicked
        // view as its argument.
        this.llQq.setOnClickListener(powerViewModelOnClickAndroidViewViewOnClickListener);
        this.llWeibo.setOnClickListener(powerViewModelOnClickAndroidViewViewOnClickListener);
        this.llWeixin.setOnClickListener(powerViewModelOnClickAndroidViewViewOnClickListener);
        this.llXiaomi.setOnClickListener(powerViewModelOnClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.evnovo.usercenter.ui.model.PowerViewModel value;
    /**
     * Returns null for a null model, so the caller never installs a listener whose onClick would
     * dereference a null value.
     */
    public OnClickListenerImpl setValue(com.evnovo.usercenter.ui.model.PowerViewModel value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View view) {
        this.value.onClick(view); 
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
