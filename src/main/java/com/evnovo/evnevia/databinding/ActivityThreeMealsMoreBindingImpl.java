/*
 * Generated implementation that connects ThreeMealsMoreVM to the screen's RecyclerView. Three
 * dirty bits drive executeBindings: 0x1 when the model's observableList reports a change, 0x2 when
 * a new model is set, and 0x4 after invalidateAll. Any of these bits makes the pass reread
 * observableList and itemBinding, re-register the list for change callbacks and hand both to
 * BindingRecyclerViewAdapters.setAdapter. Only the invalidate bit also installs a linear layout
 * manager. Flags are read and written under the binding's monitor.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

/**
 * Binds the view model's meal list to rvThreeMeals. Title bar and tabs are driven by the activity.
 */
public class ActivityThreeMealsMoreBindingImpl extends ActivityThreeMealsMoreBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without a binding expression are looked up by id, into slots 2 and 3; slots 0
        // and 1, the root and the recycler, are found through their binding tags.
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.three_meals_tab, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityThreeMealsMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root, the recycler, the title bar and the tab layout, indexed as in
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityThreeMealsMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model's observableList, as local field 0.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (evnevia.core.widget.SlidTabLayout) bindings[3]
            , (evnevia.core.widget.TitleBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once the views are mapped.
        this.mboundView0.setTag(null);
        this.rvThreeMeals.setTag(null);
        setRootTag(root);
        // Replaces the field initializer's all-ones value with 0x4, so the first pass installs
        // both the layout manager and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone passes both 0x7 checks and the 0x4 check in
                // executeBindings.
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
        // 44 is the id of the ThreeMealsMoreVM variable. Other ids return false.
        if (44 == variableId) {
            setThreeMealsMoreVM((com.evnovo.evnevia.ui.home.ThreeMealsMoreVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setThreeMealsMoreVM(@Nullable com.evnovo.evnevia.ui.home.ThreeMealsMoreVM ThreeMealsMoreVM) {
        this.mThreeMealsMoreVM = ThreeMealsMoreVM;
        synchronized(this) {
            // Example: a new model sets 0x2, so the next pass rereads the list and the item
            // binding and resets the adapter; since 0x2 & 0x4 is 0, the layout manager stays.
            mDirtyFlags |= 0x2L;
        }
        // 44 is the same id that setVariable accepts.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is whatever updateRegistration(0, ...) last registered, which is
                // the model's observableList.
                return onChangeThreeMealsMoreVMObservableList((androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThreeMealsMoreVMObservableList(androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel> ThreeMealsMoreVMObservableList, int fieldId) {
        // A list change arrives as fieldId 0, and returning true asks for a rebind; other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set during this pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnovo.evnevia.ui.home.ThreeMealsMoreVM threeMealsMoreVM = mThreeMealsMoreVM;
        androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel> threeMealsMoreVMObservableList = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<evnevia.core.widget.recycler.ItemViewModel> threeMealsMoreVMItemBinding = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // With no model, a null list and a null item binding are passed on.
                if (threeMealsMoreVM != null) {
                    // read threeMealsMoreVM.observableList
                    threeMealsMoreVMObservableList = threeMealsMoreVM.observableList;
                    // read threeMealsMoreVM.itemBinding
                    threeMealsMoreVMItemBinding = threeMealsMoreVM.itemBinding;
                }
                // Registering a different list drops the watch on the previous one; registering
                // null watches nothing.
                updateRegistration(0, threeMealsMoreVMObservableList);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on invalidation, so the layout manager is created once and not on every
            // list change.
            this.rvThreeMeals.setLayoutManager(evnevia.core.widget.recycler.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The nulls leave the adapter, item ids, holder factory and diff config unset for the
            // library.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvThreeMeals, threeMealsMoreVMItemBinding, threeMealsMoreVMObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): threeMealsMoreVM.observableList
        flag 1 (0x2L): threeMealsMoreVM
        flag 2 (0x4L): null
    flag mapping end*/
}
