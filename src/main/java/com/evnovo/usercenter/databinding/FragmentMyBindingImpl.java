/*
 * Turns a UserCenterViewModel into the click handler of the two fragment_my rows. Setting the
 * model or invalidating marks bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock. It gives both rows one shared OnClickListenerImpl
 * pointed at the model, which forwards each click, with the tapped view, to the model's click
 * method.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, only the root and the views the layout marks for binding land in the
     * three-slot bindings array: 0 is the root, 1 llUserInfo, 2 llSetting.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @Nullable
    private OnClickListenerImpl mUserCenterViewModuleClickAndroidViewViewOnClickListener;
    // 0x1: UserCenterViewModule, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public FragmentMyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentMyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes llSetting before llUserInfo, hence bindings[2] comes before
        // bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
        );
        this.llUserInfo.setTag(null);
        this.llSetting.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pass set the listeners; with no model yet, both rows get a null
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, folding a pending 0x1 into the full-rebind bit;
            // executeBindings tests both bits through the mask 0x3.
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
        if (BR.UserCenterViewModule == variableId) {
            setUserCenterViewModule((com.evnovo.usercenter.ui.model.UserCenterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserCenterViewModule(@Nullable com.evnovo.usercenter.ui.model.UserCenterViewModel UserCenterViewModule) {
        this.mUserCenterViewModule = UserCenterViewModule;
        synchronized(this) {
            // Taken under the same lock that executeBindings uses to read and clear the flags, so
            // a change made between those two steps is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.UserCenterViewModule);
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
        com.evnovo.usercenter.ui.model.UserCenterViewModel userCenterViewModule = mUserCenterViewModule;
        android.view.View.OnClickListener userCenterViewModuleClickAndroidViewViewOnClickListener = null;
        // Example: after setUserCenterViewModule the flags are 0x1, and 0x1 & 0x3 is non-zero;
        // after invalidateAll the test is 0x2 & 0x3. A null model leaves the listener null.
        if ((dirtyFlags & 0x3L) != 0 && userCenterViewModule != null) {
            // read userCenterViewModule::click
            userCenterViewModuleClickAndroidViewViewOnClickListener = (((mUserCenterViewModuleClickAndroidViewViewOnClickListener == null) ? (mUserCenterViewModuleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mUserCenterViewModuleClickAndroidViewViewOnClickListener).setValue(userCenterViewModule));
        }
        // Also runs for a null model, so both rows then lose their click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llUserInfo.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
            this.llSetting.setOnClickListener(userCenterViewModuleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.UserCenterViewModel value;
        public OnClickListenerImpl setValue(com.evnovo.usercenter.ui.model.UserCenterViewModel value) {
            this.value = value;
            // A null model yields no listener at all rather than one that would call click on
            // null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.click(arg0);
        }
    }
}
