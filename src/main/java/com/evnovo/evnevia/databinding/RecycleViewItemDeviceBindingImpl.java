/*
 * Two setters connect a device row to a DeviceStateInfo and a DeviceAdapter, each setting a dirty
 * bit and requesting a rebind. Bit 0x1 marks a new device, 0x2 a new adapter and 0x4 a full redo
 * from invalidateAll. executeBindings writes the name text on 0x1 or 0x4 and attaches the click
 * listener only on 0x4. A tap reaches _internalCallbackOnClick, which reads both fields at that
 * moment, so a later setDeviceAdapter takes effect without any view change. devicePic and tvStatus
 * are mapped, but no binding writes them.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.bean.DeviceStateInfo;
import com.evnovo.evnevia.generated.callback.OnClickListener;
import com.evnovo.evnevia.ui.device.DeviceAdapter;

/**
 * Binding of recycle_view_item_device, written as the data binding compiler generates it: the row
 * (item) calls deviceAdapter.onItemClick(view, cmDevice) when tapped, and the device name is bound
 * to cmDevice.cDevice.name.
 */
public class RecycleViewItemDeviceBindingImpl extends RecycleViewItemDeviceBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id map, so all four views are found through binding tags.
        sViewsWithIds = null;
    }
    /**
     * A single click callback, built once in the constructor with source id 1 and this binding as
     * its listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    private long mDirtyFlags = -1L;

    public RecycleViewItemDeviceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: 0 is the item row, which is also the root, 1 devicePic, 2 tvDeviceName and 3
        // tvStatus.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RecycleViewItemDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.devicePic.setTag(null);
        this.item.setTag(null);
        this.tvDeviceName.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll, so the listener exists when the first pass reads it.
        mCallback1 = new com.evnovo.evnevia.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, which passes both the 0x4 listener test and the 0x5 name test.
                mDirtyFlags = 0x4L;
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
        // 52 selects cmDevice and 59 deviceAdapter; other ids return false.
        if (52 == variableId) {
            setCmDevice((DeviceStateInfo) variable);
        }
        else if (59 == variableId) {
            setDeviceAdapter((DeviceAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCmDevice(@Nullable DeviceStateInfo CmDevice) {
        this.mCmDevice = CmDevice;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public void setDeviceAdapter(@Nullable DeviceAdapter DeviceAdapter) {
        this.mDeviceAdapter = DeviceAdapter;
        synchronized(this) {
            // Bit 0x2 matches neither the 0x5 nor the 0x4 test, so an adapter change alone writes
            // nothing to the views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches 0 fields, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under one lock, so a setter called during the pass
            // sets a new bit for a later pass.
            mDirtyFlags = 0;
        }
        DeviceStateInfo cmDevice = mCmDevice;
        java.lang.String cmDeviceCDeviceName = null;
        evnevia.iot.iot.device.CMDevice cmDeviceCDevice = null;

        // Example: after setCmDevice the flags are 0x1, and 0x1 & 0x5 is nonzero, so the name is
        // read. A null device or a null cDevice leaves the name null, and the view gets null text.
        if ((dirtyFlags & 0x5L) != 0) {
                if (cmDevice != null) {
                    cmDeviceCDevice = cmDevice.cDevice;
                }
                if (cmDeviceCDevice != null) {
                    cmDeviceCDeviceName = cmDeviceCDevice.getName();
                }
        }
        // Only a full invalidation attaches the listener. Since the listener never changes, later
        // passes skip this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.item.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDeviceName, cmDeviceCDeviceName);
        }
    }

    /**
     * sourceId is not checked because this binding creates only one callback.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        DeviceAdapter deviceAdapter = mDeviceAdapter;
        DeviceStateInfo cmDevice = mCmDevice;
        // With no adapter set a tap does nothing; cmDevice is passed on even when it is null.
        if (deviceAdapter != null) {
            deviceAdapter.onItemClick(callbackArg_0, cmDevice);
        }
    }
}
