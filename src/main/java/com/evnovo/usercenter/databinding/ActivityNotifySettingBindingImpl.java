/*
 * Keeps the three check boxes in step with an observable NotifyState. setNotifyState registers the
 * object as observed field 0, sets dirty bit 0x1 and requests a rebind. Later property changes
 * arrive in onFieldChange, which maps them to 0x2 (cookFinishMsg), 0x4 (choiceMsg), 0x8
 * (activityMsg), or 0x1 for all properties. executeBindings swaps out the bits under the lock and
 * reads a boolean only when its own bit, the whole-object bit or the full-invalidate bit 0x10 is
 * set. It then writes that boolean to its box through CompoundButtonBindingAdapter.setChecked.
 */
package com.evnovo.usercenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.bean.NotifyState;

import evnevia.core.widget.TitleBar;

public class ActivityNotifySettingBindingImpl extends ActivityNotifySettingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the title bar is found by id. Slots 1–3 hold the check boxes, which carry binding tags,
     * and slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_bar, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityNotifySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: root (0), cbCook (1), cbChoiceMsg (2), cbChoiceActivity (3) and the title bar
        // (4).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityNotifySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the NotifyState at index 0, which matches updateRegistration(0, …) and
        // case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[3]
            , (CheckBox) bindings[2]
            , (CheckBox) bindings[1]
            , (TitleBar) bindings[4]
            );
        this.cbChoiceActivity.setTag(null);
        this.cbChoiceMsg.setTag(null);
        this.cbCook.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit, one above the four data bits 0x1–0x8, so every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // Only the NotifyState id is accepted; any other id returns false.
        if (BR.NotifyState == variableId) {
            setNotifyState((NotifyState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNotifyState(@Nullable NotifyState NotifyState) {
        // Moves the property-change listener from the previous NotifyState to this one, or drops
        // it for null. Only the current object's changes then reach onFieldChange.
        updateRegistration(0, NotifyState);
        this.mNotifyState = NotifyState;
        synchronized(this) {
            // 0x1 means the whole object changed, so all three boxes are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.NotifyState);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 is registered; any other id is not tracked here.
        switch (localFieldId) {
            case 0 :
                return onChangeNotifyState((NotifyState) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNotifyState(NotifyState NotifyState, int fieldId) {
        // BR._all signals that every property changed, so it is handled like a new object and sets
        // 0x1.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.cookFinishMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.choiceMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.activityMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // A change to a property the layout doesn't read returns false, so no rebind is requested.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen together, so a change arriving during this pass sets bits
            // for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        NotifyState notifyState = mNotifyState;
        // Defaults of false mean a null NotifyState leaves every box unchecked.
        boolean notifyStateActivityMsg = false;
        boolean notifyStateChoiceMsg = false;
        boolean notifyStateCookFinishMsg = false;

        // 0x1f covers all five bits; when none is set, nothing is read or written.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 = 0x10 | 0x8 | 0x1: full invalidate, activityMsg changed, or a new object. For
            // example, a choiceMsg change alone gives 0x4, and 0x4 & 0x19 = 0, so activityMsg is
            // not re-read.
            if ((dirtyFlags & 0x19L) != 0) {
                if (notifyState != null) {
                    // read notifyState.activityMsg
                    notifyStateActivityMsg = notifyState.isActivityMsg();
                }
            }
            // 0x15 = 0x10 | 0x4 | 0x1, the choiceMsg case.
            if ((dirtyFlags & 0x15L) != 0) {
                if (notifyState != null) {
                    // read notifyState.choiceMsg
                    notifyStateChoiceMsg = notifyState.isChoiceMsg();
                }
            }
            // 0x13 = 0x10 | 0x2 | 0x1, the cookFinishMsg case.
            if ((dirtyFlags & 0x13L) != 0) {
                if (notifyState != null) {
                    // read notifyState.cookFinishMsg
                    notifyStateCookFinishMsg = notifyState.isCookFinishMsg();
                }
            }
        }
        // Each write uses the same mask as its read. Otherwise a box whose value wasn't just read
        // would be set from the false default.
        if ((dirtyFlags & 0x19L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbChoiceActivity, notifyStateActivityMsg);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbChoiceMsg, notifyStateChoiceMsg);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbCook, notifyStateCookFinishMsg);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
