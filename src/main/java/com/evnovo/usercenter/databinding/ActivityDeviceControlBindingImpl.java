// Written as the data binding compiler generates it for layout/activity_device_control.xml.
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
 * Binds the device control screen; of its two variables only the adapter reaches a view, the
 * RecyclerView.
 */
public class ActivityDeviceControlBindingImpl extends ActivityDeviceControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by id, with their slot in the bindings array: refresh layout 2, title bar 3;
        // slots 0 and 1 come from binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeviceControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the bindings array size, one slot per kept view, 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (evnevia.core.widget.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these two views.
        this.mboundView0.setTag(null);
        this.recycleView.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);
        // Runs after field initializers, so its 0x4 replaces the all-ones start value and the
        // first pass sets the adapter, even if it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 means rebind everything; 0x1 marks the view model and 0x2 the adapter.
        synchronized(this) {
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
        // Unknown ids return false so callers can see the value was ignored.
        boolean variableSet = true;
        if (BR.DeviceControlViewModel == variableId) {
            setDeviceControlViewModel((com.evnovo.usercenter.ui.model.DeviceControlViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.evnovo.usercenter.adapter.DeviceControlAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceControlViewModel(@Nullable com.evnovo.usercenter.ui.model.DeviceControlViewModel DeviceControlViewModel) {
        this.mDeviceControlViewModel = DeviceControlViewModel;
        synchronized(this) {
            // executeBindings tests only 0x6, so a new view model alone changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.DeviceControlViewModel);
        super.requestRebind();
    }

    @Override
    public void setAdapter(@Nullable com.evnovo.usercenter.adapter.DeviceControlAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adapter);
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
            // Read and clear under the lock, so a setter running during the pass keeps its bit for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.usercenter.adapter.DeviceControlAdapter adapter = mAdapter;

        // Example: after setAdapter only, 0x2 & 0x6 = 0x2 and the adapter is set; after
        // setDeviceControlViewModel only, 0x1 & 0x6 = 0 and nothing changes.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recycleView.setAdapter(adapter);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
