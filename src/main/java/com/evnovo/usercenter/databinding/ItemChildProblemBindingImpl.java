/*
 * Concrete binding for item_child_problem. A two-slot array holds the root LinearLayout and
 * tvTitle, and a dirty-flag word records pending work. setProblemInfo stores the model, sets bit
 * 0x1 and requests a rebind. executeBindings then copies the title into tvTitle, or null when no
 * model is set.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ItemChildProblemBindingImpl extends ItemChildProblemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id table: mapBindings places tvTitle in slot 1 from its view tag, which the
     * constructor then clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: ProblemInfo, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ItemChildProblemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the array length: the root and tvTitle.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemChildProblemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        this.tvTitle.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The rebind-all bit makes the first pass set tvTitle even before a ProblemInfo arrives,
        // which writes a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Any other variable id returns false and stores nothing.
        if (BR.ProblemInfo == variableId) {
            setProblemInfo((com.evnovo.usercenter.bean.ProblemInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProblemInfo(@Nullable com.evnovo.usercenter.bean.ProblemInfo ProblemInfo) {
        this.mProblemInfo = ProblemInfo;
        synchronized(this) {
            // OR-ed in so that a pending rebind-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.ProblemInfo);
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
        com.evnovo.usercenter.bean.ProblemInfo problemInfo = mProblemInfo;
        java.lang.String problemInfoTitle = null;
        // Example: after setProblemInfo, dirtyFlags is 0x1, or 0x3 on the first pass. Since 0x1 &
        // 0x3 is nonzero, the title is read.
        if ((dirtyFlags & 0x3L) != 0) {
            if (problemInfo != null) {
                // read problemInfo.title
                problemInfoTitle = problemInfo.title;
            }
            // Runs for a null model too, writing a null title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, problemInfoTitle);
        }
    }
}
