/*
 * Implements the activity_cancle_remind binding. It gathers the root LinearLayout and four
 * id-bearing views into one array, then hands them to the base constructor. mDirtyFlags marks a
 * pending rebind: invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears
 * it, each under the instance lock. No view is written from the model.
 */
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityCancleRemindBindingImpl extends ActivityCancleRemindBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots from 1 upward, with slot 0 left for the root. For example,
     * R.id.iv_check maps to 2, and bindings[2] becomes ivCheck.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
        sViewsWithIds.put(R.id.tv_link, 3);
        sViewsWithIds.put(R.id.tv_btn_finish, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityCancleRemindBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCancleRemindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's field order. tvBtnFinish comes from slot 4 and
        // tvLink from slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (evnevia.core.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root for later
        // lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value reads as pending. 0x2 replaces the starting -1.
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
        // Only the BR id for CancleRemindViewModel is accepted. Any other id returns false.
        if (BR.CancleRemindViewModel == variableId) {
            setCancleRemindViewModel((com.evnovo.usercenter.ui.model.CancleRemindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCancleRemindViewModel(@Nullable com.evnovo.usercenter.ui.model.CancleRemindViewModel CancleRemindViewModel) {
        // Keeps the reference without setting a flag or requesting a rebind.
        this.mCancleRemindViewModel = CancleRemindViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so a field change never dirties this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets hasPendingBindings report false afterwards.
            mDirtyFlags = 0;
        }
    }
}
