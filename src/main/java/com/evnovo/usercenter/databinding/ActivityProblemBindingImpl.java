/*
 * Binds activity_problem and pushes a ProblemAdapter into its RecyclerView. Construction maps four
 * slots, passes the list, refresh layout and title bar to the base class, then calls
 * invalidateAll, which sets bit 0x4 so the first pass assigns the adapter (null if none has been
 * set yet). setAdapter stores the value, ORs in bit 0x2, notifies listeners and schedules a pass.
 * executeBindings then hands the adapter to the list whenever bit 0x2 or 0x4 is set. The
 * ProblemViewModel is only stored and drives no view.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityProblemBindingImpl extends ActivityProblemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Title bar and refresh layout are found by id in slots 2 and 3. The RecyclerView in slot
        // 1 has no entry here, so mapBindings finds it by the tag on that view.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: ProblemViewModel, 0x2: adapter, 0x4: rebind all
    private long mDirtyFlags = -1L;

    public ActivityProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the RecyclerView, the title bar and the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base parameter order (list, refresh layout, title bar), which is
        // why slot 3 precedes slot 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (evnevia.core.widget.TitleBar) bindings[2]
        );
        // Clears the lookup tag on the list, just as the root's tag is cleared below.
        this.recycleView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set, but the 0x6 mask in executeBindings includes it, so a full
            // rebind also reassigns the adapter.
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
        // For example, BR.adapter casts to ProblemAdapter and goes through setAdapter, which
        // schedules a pass. BR.ProblemViewModel is only stored, and any other id returns false. A
        // value of the wrong type throws ClassCastException.
        if (BR.ProblemViewModel == variableId) {
            setProblemViewModel((com.evnovo.usercenter.ui.model.ProblemViewModel) variable);
        }
        else if (BR.adapter == variableId) {
            setAdapter((com.evnovo.usercenter.adapter.ProblemAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProblemViewModel(@Nullable com.evnovo.usercenter.ui.model.ProblemViewModel ProblemViewModel) {
        // Stores without setting bit 0x1 or requesting a rebind, so no pass follows from this
        // call.
        this.mProblemViewModel = ProblemViewModel;
    }

    @Override
    public void setAdapter(@Nullable com.evnovo.usercenter.adapter.ProblemAdapter Adapter) {
        this.mAdapter = Adapter;
        // The lock keeps the OR from interleaving with executeBindings taking and clearing the
        // flags. The OR preserves pending bits: for example, 0x4 becomes 0x6.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property-change callbacks of the adapter change, then schedules the pass that
        // hands the adapter to the list.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Can be null, in which case RecyclerView.setAdapter(null) detaches any current adapter
        // from the list.
        com.evnovo.usercenter.adapter.ProblemAdapter adapter = mAdapter;
        // 0x6 is the adapter bit 0x2 plus the rebind-all bit 0x4. Flags of 0x4 after construction
        // give 0x4 and set the adapter, while flags of 0x1 alone would give 0 and skip it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.recycleView.setAdapter(adapter);
        }
    }
}
