// Written as the data binding compiler generates it for layout/activity_device_add_share.xml.
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

/**
 * Maps the device share layout's six views and accepts the DeviceAddShareViewModel variable, but
 * executeBindings writes nothing to the views. Setting the view model only raises bit 0x1,
 * notifies and requests a rebind, and that rebind then just clears the flags.
 */
public class ActivityDeviceAddShareBindingImpl extends ActivityDeviceAddShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigned in the static block below. Every child view, slots 1 to 5, is found through this
     * map.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_mobile, 1);
        sViewsWithIds.put(R.id.iv_mobile_cancle, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.tv_btn_finish, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceAddShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceAddShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (evnevia.core.widget.TitleBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the rebind-all bit 0x2, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags, dropping any pending 0x1 bit. Since executeBindings binds
                // nothing, no view is affected either way.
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
        // Only the view model id is accepted. Other ids return false and leave the state
        // unchanged.
        if (BR.DeviceAddShareViewModel == variableId) {
            setDeviceAddShareViewModel((com.evnovo.usercenter.ui.model.DeviceAddShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceAddShareViewModel(@Nullable com.evnovo.usercenter.ui.model.DeviceAddShareViewModel DeviceAddShareViewModel) {
        this.mDeviceAddShareViewModel = DeviceAddShareViewModel;
        synchronized(this) {
            // ORed in, so a pending 0x2 bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under the view model's BR id before scheduling the pass.
        notifyPropertyChanged(BR.DeviceAddShareViewModel);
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
            // The flags are cleared, and no view is touched afterwards.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2. Although
     * it is declared after the methods, it is an instance field and is initialised before the
     * constructor body runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
