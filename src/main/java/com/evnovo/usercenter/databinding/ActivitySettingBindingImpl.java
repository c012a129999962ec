/*
 * Concrete settings binding. It finds the thirteen views of activity_setting and wires one shared
 * click listener from the SettingViewModel onto the account, message and contact rows.
 * setSettingViewModel sets bit 0x1 and schedules a rebind. executeBindings then takes the flags,
 * builds or reuses the listener, and sets it on the three rows, or clears their listener when the
 * model is null.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 4 to 12 are found by view id. Slots 1 to 3, the rows with bound clicks, are not in
        // this map and are reached through their view tags instead.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.ll_secret, 5);
        sViewsWithIds.put(R.id.ll_cache_size, 6);
        sViewsWithIds.put(R.id.tv_cache_size, 7);
        sViewsWithIds.put(R.id.ll_update_version, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
        sViewsWithIds.put(R.id.tv_red, 10);
        sViewsWithIds.put(R.id.iv_newversion_read, 11);
        sViewsWithIds.put(R.id.tv_logout, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Reused across rebinds, so a new model repoints the existing listener instead of allocating
     * another one.
     */
    @Nullable
    private OnClickListenerImpl mSettingViewModelClickAndroidViewViewOnClickListener;
    // 0x1: SettingViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has thirteen slots: 0 for the root and 1 to 12 for the child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (evnevia.core.widget.TitleBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
        );
        // Clears the tags the mapping step used to locate these three rows.
        this.llAccount.setTag(null);
        this.llMsg.setTag(null);
        this.llContactUs.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 means rebind all. It is assigned rather than ORed because it already covers
            // every other bit.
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
        if (BR.SettingViewModel == variableId) {
            setSettingViewModel((com.evnovo.usercenter.ui.model.SettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettingViewModel(@Nullable com.evnovo.usercenter.ui.model.SettingViewModel SettingViewModel) {
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2 from the constructor, so right after construction the
            // flags read 0x3 until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed before the views are
        // refreshed.
        notifyPropertyChanged(BR.SettingViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.usercenter.ui.model.SettingViewModel settingViewModel = mSettingViewModel;
        android.view.View.OnClickListener settingViewModelClickAndroidViewViewOnClickListener = null;
        // Mask 0x3 matches either a new model or rebind all. For example, flags 0x1 give 0x1 & 0x3
        // = 0x1, which is nonzero, so the listener is rebuilt; flags 0 skip both blocks.
        if ((dirtyFlags & 0x3L) != 0 && settingViewModel != null) {
            // read settingViewModel::click
            settingViewModelClickAndroidViewViewOnClickListener = (((mSettingViewModelClickAndroidViewViewOnClickListener == null) ? (mSettingViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSettingViewModelClickAndroidViewViewOnClickListener).setValue(settingViewModel));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // When the model is null the listener stays null, so the three rows lose any earlier
            // click handler.
            this.llAccount.setOnClickListener(settingViewModelClickAndroidViewViewOnClickListener);
            this.llMsg.setOnClickListener(settingViewModelClickAndroidViewViewOnClickListener);
            this.llContactUs.setOnClickListener(settingViewModelClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.SettingViewModel value;
        public OnClickListenerImpl setValue(com.evnovo.usercenter.ui.model.SettingViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller pass the result straight to
            // setOnClickListener to clear a row.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view to click, so one method serves all three rows.
            this.value.click(arg0);
        }
    }
}
