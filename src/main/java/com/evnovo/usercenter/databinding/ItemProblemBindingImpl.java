/*
 * Fills tvTitle in layout item_problem from the title field of a ProblemParentInfo.
 * setProblemParentInfo stores the value, raises dirty bit 0x1 and schedules a pass, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under a lock. If either
 * bit was set, it writes the title, or null when no info is set.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ItemProblemBindingImpl extends ItemProblemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are registered by id, so mapBindings finds the title view only through its tag, and
     * the constructor clears that tag afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 of the bindings array, the root view.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: ProblemParentInfo, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ItemProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 entries: the root and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        // Clears the tag that placed tvTitle in slot 1.
        this.tvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view returns this instance.
        setRootTag(root);
        // Schedules a first pass, so tvTitle is written once even if no info is ever set,
        // receiving null in that case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone replaces any earlier bits and still passes the 0x3 test.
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
        // Only BR.ProblemParentInfo is handled; other ids return false, and a non-null value of
        // another type throws ClassCastException.
        if (BR.ProblemParentInfo == variableId) {
            setProblemParentInfo((com.evnovo.usercenter.bean.ProblemParentInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProblemParentInfo(@Nullable com.evnovo.usercenter.bean.ProblemParentInfo ProblemParentInfo) {
        this.mProblemParentInfo = ProblemParentInfo;
        synchronized(this) {
            // OR keeps a pending rebind-all bit: 0x2 becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are notified before the pass is scheduled.
        notifyPropertyChanged(BR.ProblemParentInfo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so later changes to the title field of the same object are not
        // picked up until the setter or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock leaves any bit raised during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the pass works with a single object.
        com.evnovo.usercenter.bean.ProblemParentInfo problemParentInfo = mProblemParentInfo;
        java.lang.String problemParentInfoTitle = null;
        // Example: flags 0x2 after construction give 0x2 & 0x3 = 2, which is non-zero, so the
        // title is written even though no info was set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (problemParentInfo != null) {
                // read problemParentInfo.title
                problemParentInfoTitle = problemParentInfo.title;
            }
            // Null info yields null text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, problemParentInfoTitle);
        }
    }
}
