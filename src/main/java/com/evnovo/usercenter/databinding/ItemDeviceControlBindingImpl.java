// Written as the data binding compiler generates it for layout/item_device_control.xml.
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
 * Concrete binding for item_device_control. It maps four slots, keeps a dirty-flag word, and on
 * each rebind with a pending bit copies three SystemMsgInfo fields into text views.
 */
public class ItemDeviceControlBindingImpl extends ItemDeviceControlBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots follow put order after the root in slot 0: tv_content 1, tv_time 2, tv_title 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemDeviceControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the array length: the root plus three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets rebind-all so that the first pass writes all three texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with rebind-all, under the lock executeBindings takes.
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
        // The variable id checked here is BR.systemMsgInfo; any other id returns false and stores
        // nothing.
        if (BR.systemMsgInfo == variableId) {
            setSystemMsgInfo((com.evnovo.usercenter.bean.SystemMsgInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSystemMsgInfo(@Nullable com.evnovo.usercenter.bean.SystemMsgInfo SystemMsgInfo) {
        this.mSystemMsgInfo = SystemMsgInfo;
        synchronized(this) {
            // OR-ed in so that a pending rebind-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers before scheduling the rebind.
        notifyPropertyChanged(BR.systemMsgInfo);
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
            // Taking and clearing the flags under one lock means a setter call during the pass
            // sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.evnovo.usercenter.bean.SystemMsgInfo systemMsgInfo = mSystemMsgInfo;
        java.lang.String systemMsgInfoTitle = null;
        java.lang.String systemMsgInfoContent = null;
        java.lang.String systemMsgInfoCreateTime = null;

        // With a null message the three locals stay null, so all three views get null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (systemMsgInfo != null) {
                    systemMsgInfoTitle = systemMsgInfo.title;
                    systemMsgInfoContent = systemMsgInfo.content;
                    systemMsgInfoCreateTime = systemMsgInfo.createTime;
                }
        }
        // Same 0x3 test as above: bit 0x1 is set after a new message, and bit 0x2 after
        // invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, systemMsgInfoTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, systemMsgInfoContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, systemMsgInfoCreateTime);
        }
    }
    /**
     * Declared last but initialized before the constructor body runs. -1 sets every bit until
     * invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
