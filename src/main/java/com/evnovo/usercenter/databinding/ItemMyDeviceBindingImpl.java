// Written as the data binding compiler generates it for layout/item_my_device.xml.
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
 * Concrete binding for item_my_device that keeps a dirty bit for the CMDevice variable and a
 * rebind-all bit, and clears both when the scheduled pass runs.
 */
public class ItemMyDeviceBindingImpl extends ItemMyDeviceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Registers the two views that have ids against their slots in the bindings array; slot 0
        // is the root, so the array built below has 3 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_device, 1);
        sViewsWithIds.put(R.id.tv_device_name, 2);
    }
    /**
     * Slot 0 of the bindings array, which is the layout's root view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMyDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[1] and bindings[2] become ivDevice and tvDeviceName, matching the slots in the
     * static table; 0 observed fields are passed up.
     */
    private ItemMyDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root, then setRootTag stores this binding on the root so
        // later bind calls on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so a first pass is scheduled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so an earlier variable bit is replaced; 0x2 on its
                // own still keeps hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings for later rather than running it now, so several changes
        // before the next frame lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, variable or rebind-all, counts as pending; reading under the lock
            // matches how the setters and executeBindings write the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.CMDevice is accepted; any other id returns false and changes nothing. A non-null
        // value of another type fails the cast with ClassCastException, and null passes through.
        if (BR.CMDevice == variableId) {
            setCMDevice((evnevia.iot.iot.device.CMDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCMDevice(@Nullable evnevia.iot.iot.device.CMDevice CMDevice) {
        // Stored before the flag is raised, so the pass that sees the flag also sees the new
        // value.
        this.mCMDevice = CMDevice;
        synchronized(this) {
            // Taken under the same lock as the read and reset in executeBindings, so this bit
            // cannot be lost. Example: the constructor leaves 0x2, and this call makes it 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed, then requests the rebind.
        notifyPropertyChanged(BR.CMDevice);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered because the field count is 0, so no change is ever
        // reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags in one locked step; a setter that runs during the pass raises
        // a fresh bit that leads to the next pass, and afterwards hasPendingBindings returns
        // false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x2 before
     * the object is handed out.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
