/*
 * Binds activity_problem_detail. mapBindings puts the root LinearLayout in slot 0 and the title
 * bar and three TextViews in slots 1 to 4, and the constructor passes those four views to the base
 * class in its parameter order. ProblemDetailViewModel is the one variable, and its setter only
 * stores it. executeBindings therefore does nothing but clear the flags. invalidateAll sets bit
 * 0x2 and schedules a pass, and hasPendingBindings reports true until that pass runs.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

public class ActivityProblemDetailBindingImpl extends ActivityProblemDetailBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Assigns slots by view id: title bar 1, action title 2, time 3, content 4.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_action_title, 2);
        sViewsWithIds.put(R.id.tv_time, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: ProblemDetailViewModel, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ActivityProblemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityProblemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tvContent comes from slot 4 and tvTime from slot 3 because the arguments follow the base
        // parameter order, not the slot order.
        super(bindingComponent, root, 0
            , (evnevia.core.widget.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, leaving bit 0x2 as the only pending bit.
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
        // For example, BR.ProblemDetailViewModel stores the cast value and returns true, while any
        // other id returns false. A non-null value of another type throws ClassCastException.
        if (BR.ProblemDetailViewModel == variableId) {
            setProblemDetailViewModel((com.evnovo.usercenter.ui.model.ProblemDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProblemDetailViewModel(@Nullable com.evnovo.usercenter.ui.model.ProblemDetailViewModel ProblemDetailViewModel) {
        // Only stores the reference; no dirty bit is set and no pass is scheduled.
        this.mProblemDetailViewModel = ProblemDetailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and resets the flags under the same lock used by invalidateAll and
        // hasPendingBindings.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
