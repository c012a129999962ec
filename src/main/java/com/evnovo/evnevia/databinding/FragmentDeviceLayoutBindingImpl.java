/*
 * Connects the device fragment layout to a DeviceFragmentVM and a DeviceAdapter, feeding the view
 * model's data2 list into the swipe RecyclerView through RecycleViewBindingAdapter.setAdapter.
 * Setters and the LiveData observer only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings then snapshots and clears those bits and applies the adapter and list again.
 * Every flag passes the same 0xf mask, so any change rebuilds that single binding: a new adapter,
 * a new view model or a new data2 value.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public class FragmentDeviceLayoutBindingImpl extends FragmentDeviceLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expressions go to slots 2 to 6. Slot 0 is the root
        // and slot 1 the swipe RecyclerView, which gives the seven slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollview, 2);
        sViewsWithIds.put(R.id.swipe_refresh_device, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
        sViewsWithIds.put(R.id.layout_bar, 5);
        sViewsWithIds.put(R.id.iv_to_search, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    // number of changes and invalidation flags
    private long mDirtyFlags = -1L;

    public FragmentDeviceLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentDeviceLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field can be registered; data2 uses it as registration 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (com.velraria.reactnative.view.progress.ProgressView) bindings[4]
            , (com.evnovo.evnevia.widget.LockableNestedScrollView) bindings[2]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[1]
            , (com.evnovo.evnevia.widget.DeviceSwipeRefreshLayout) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Only the root and the RecyclerView carry binding tags, so only those are cleared; the
        // other views were found by id.
        this.swipeRecycleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone already passes the 0xf mask in executeBindings, so the first pass sets
                // the adapter even before any variable is given.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 and 49 match the ids the setters pass to notifyPropertyChanged. Unknown ids change
        // nothing and return false.
        if (59 == variableId) {
            setDeviceAdapter((com.evnovo.evnevia.ui.device.DeviceAdapter) variable);
        }
        else if (49 == variableId) {
            setDeviceFragmentVM((com.evnovo.evnevia.ui.device.DeviceFragmentVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDeviceAdapter(@Nullable com.evnovo.evnevia.ui.device.DeviceAdapter DeviceAdapter) {
        this.mDeviceAdapter = DeviceAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    public void setDeviceFragmentVM(@Nullable com.evnovo.evnevia.ui.device.DeviceFragmentVM DeviceFragmentVM) {
        this.mDeviceFragmentVM = DeviceFragmentVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Registration 0 is data2, so a posted list arrives here and sets 0x1.
                return onChangeDeviceFragmentVMData2((androidx.lifecycle.MutableLiveData<java.util.List<com.evnovo.evnevia.bean.DeviceStateInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceFragmentVMData2(androidx.lifecycle.MutableLiveData<java.util.List<com.evnovo.evnevia.bean.DeviceStateInfo>> DeviceFragmentVMData2, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the list dirty; other ids return false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The lock guards flags written by setters and observers. A change made during binding
            // sets new bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.evnevia.ui.device.DeviceAdapter deviceAdapter = mDeviceAdapter;
        com.evnovo.evnevia.ui.device.DeviceFragmentVM deviceFragmentVM = mDeviceFragmentVM;
        java.util.List<com.evnovo.evnevia.bean.DeviceStateInfo> deviceFragmentVMData2GetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.evnovo.evnevia.bean.DeviceStateInfo>> deviceFragmentVMData2 = null;

        if ((dirtyFlags & 0xfL) != 0) {

                if (deviceFragmentVM != null) {
                    // read deviceFragmentVM.data2
                    deviceFragmentVMData2 = deviceFragmentVM.data2;
                }
                // Follows the data2 of the current view model, or stops observing when the view
                // model is null.
                updateLiveDataRegistration(0, deviceFragmentVMData2);


                if (deviceFragmentVMData2 != null) {
                    // read deviceFragmentVM.data2.getValue()
                    deviceFragmentVMData2GetValue = deviceFragmentVMData2.getValue();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Trace: data2 posts a list, 0x1 is set, both masks pass, and setAdapter receives the
            // current adapter and that list. With no view model or no value, the list argument is
            // null; with no adapter, the adapter argument is null.
            com.evnovo.evnevia.ui.device.RecycleViewBindingAdapter.setAdapter(this.swipeRecycleView, deviceAdapter, deviceFragmentVMData2GetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): deviceFragmentVM.data2
        flag 1 (0x2L): deviceAdapter
        flag 2 (0x4L): deviceFragmentVM
        flag 3 (0x8L): null
    flag mapping end*/
}
