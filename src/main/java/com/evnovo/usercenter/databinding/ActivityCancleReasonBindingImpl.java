/*
 * Implements the activity_cancle_reason binding. It collects the root LinearLayout and seventeen
 * id-bearing views into one array and passes them to the base constructor in field order.
 * mDirtyFlags records whether a rebind is pending: invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it, each under the instance lock. executeBindings writes to no
 * view, so the model variable only stores the reference.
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

public class ActivityCancleReasonBindingImpl extends ActivityCancleReasonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its array slot, starting at 1 because slot 0 is the root. For example,
     * R.id.ed_str maps to 9, and bindings[9] is passed as edStr.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_no_use, 2);
        sViewsWithIds.put(R.id.rl_no_use_select, 3);
        sViewsWithIds.put(R.id.tv_no_use_select, 4);
        sViewsWithIds.put(R.id.tv_zwz, 5);
        sViewsWithIds.put(R.id.rl_select, 6);
        sViewsWithIds.put(R.id.tv_select, 7);
        sViewsWithIds.put(R.id.et_layout, 8);
        sViewsWithIds.put(R.id.ed_str, 9);
        sViewsWithIds.put(R.id.tv_limit, 10);
        sViewsWithIds.put(R.id.tv_other, 11);
        sViewsWithIds.put(R.id.rl_other_select, 12);
        sViewsWithIds.put(R.id.tv_other_select, 13);
        sViewsWithIds.put(R.id.et_other_layout, 14);
        sViewsWithIds.put(R.id.ed_other_str, 15);
        sViewsWithIds.put(R.id.tv_other_limit, 16);
        sViewsWithIds.put(R.id.tv_btn_finish, 17);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityCancleReasonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 18 slots: one for the root plus the seventeen ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityCancleReasonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's alphabetical order, not in slot order.
        // edOtherStr comes from slot 15, edStr from slot 9 and titleBar from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (evnevia.core.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root. This lets a
        // later bind on the same view retrieve the binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial -1 with 0x2. hasPendingBindings treats any non-zero value
                // as pending.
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
        // Accepts only the BR id for CancleReasonViewModel. Other ids return false and leave the
        // binding unchanged.
        if (BR.CancleReasonViewModel == variableId) {
            setCancleReasonViewModel((com.evnovo.usercenter.ui.model.CancleReasonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCancleReasonViewModel(@Nullable com.evnovo.usercenter.ui.model.CancleReasonViewModel CancleReasonViewModel) {
        // Stores the reference only. It sets no flag and requests no rebind.
        this.mCancleReasonViewModel = CancleReasonViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resetting the flags under the lock is what turns hasPendingBindings false after a
            // binding pass.
            mDirtyFlags = 0;
        }
    }
}
