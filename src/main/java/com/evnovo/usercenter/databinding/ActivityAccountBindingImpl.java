/*
 * Wires the account screen's views to an AccountViewModel. The constructor locates the views.
 * Setting the view model, or calling invalidateAll, raises a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock. When either bit is
 * set, it attaches one shared click listener to the five rows llQq, llXiaomi, llWeixin, llWeibo
 * and cancellation. That listener forwards each click to the view model's onClick, and its target
 * is swapped on each pass rather than a new listener being built.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityAccountBindingImpl extends ActivityAccountBinding {

    /**
     * With no included layouts, mapBindings has no nested bindings to resolve.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 11 of the bindings array come from this map. Slot 0 is the root, and slots 1 to 5
     * are the five rows whose tags the constructor resets.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.tv_mobile, 7);
        sViewsWithIds.put(R.id.tv_qq_name, 8);
        sViewsWithIds.put(R.id.tv_weibo_name, 9);
        sViewsWithIds.put(R.id.tv_weixin_name, 10);
        sViewsWithIds.put(R.id.tv_xiaomi_name, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Created on the first pass that has a non-null view model and reused afterwards, so all five
     * rows share one instance.
     */
    @Nullable
    private OnClickListenerImpl mAccountViewModelOnClickAndroidViewViewOnClickListener;
    // 0x1: AccountViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ActivityAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root, the five rows and the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means the base class watches no observable fields, so onFieldChange is never
        // handed one.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (evnevia.core.widget.TitleBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
        );
        // Resets the tag on each of the five rows taken from slots 1 to 5.
        this.llQq.setTag(null);
        this.llXiaomi.setTag(null);
        this.llWeixin.setTag(null);
        this.llWeibo.setTag(null);
        this.cancellation.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Raises the rebind-all bit, so the first pass attaches listeners even before a view model
        // is set; with none set, those listeners are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, which drops a pending 0x1 bit. Because 0x2 alone
            // still passes the 0x3 mask in executeBindings, no work is skipped.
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
        if (BR.AccountViewModel == variableId) {
            setAccountViewModel((com.evnovo.usercenter.ui.model.AccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAccountViewModel(@Nullable com.evnovo.usercenter.ui.model.AccountViewModel AccountViewModel) {
        // The field is written before the flag is raised, and executeBindings reads it after
        // taking the flags, so that pass sees the new value.
        this.mAccountViewModel = AccountViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding, then schedules executeBindings through the
        // base class.
        notifyPropertyChanged(BR.AccountViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter that runs during the
            // rest of this pass raises fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.usercenter.ui.model.AccountViewModel accountViewModel = mAccountViewModel;
        android.view.View.OnClickListener accountViewModelOnClickAndroidViewViewOnClickListener = null;
        // Example: after setAccountViewModel(vm) the flags are 0x1, and 0x1 & 0x3 is nonzero, so
        // if vm is non-null the cached listener is pointed at vm. If vm is null, the local
        // listener stays null.
        if ((dirtyFlags & 0x3L) != 0 && accountViewModel != null) {
            // read accountViewModel::onClick
            accountViewModelOnClickAndroidViewViewOnClickListener = (((mAccountViewModelOnClickAndroidViewViewOnClickListener == null) ? (mAccountViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAccountViewModelOnClickAndroidViewViewOnClickListener).setValue(accountViewModel));
        }
        // Same mask but no null test, so a null view model still reaches this block and clears the
        // listener on all five rows.
        if ((dirtyFlags & 0x3L) != 0) {
            this.llQq.setOnClickListener(accountViewModelOnClickAndroidViewViewOnClickListener);
            this.llXiaomi.setOnClickListener(accountViewModelOnClickAndroidViewViewOnClickListener);
            this.llWeixin.setOnClickListener(accountViewModelOnClickAndroidViewViewOnClickListener);
            this.llWeibo.setOnClickListener(accountViewModelOnClickAndroidViewViewOnClickListener);
            this.cancellation.setOnClickListener(accountViewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.evnovo.usercenter.ui.model.AccountViewModel value;
        /**
         * Returning null for a null target makes the caller install no listener, rather than one
         * with nothing to forward to.
         */
        public OnClickListenerImpl setValue(com.evnovo.usercenter.ui.model.AccountViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the current target's onClick.
            this.value.onClick(arg0);
        }
    }
}
