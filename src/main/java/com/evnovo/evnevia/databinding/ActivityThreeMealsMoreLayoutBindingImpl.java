/*
 * Binds a layout holding a text view and a RecyclerView to a ThreeMealsMoreRecycleVM and a
 * BindingRecyclerViewAdapter. Setters and observer callbacks only record which inputs changed, as
 * bits in mDirtyFlags, and then request a rebind. executeBindings later takes and clears those
 * bits under the object lock and refreshes only the views that depend on them. The entity LiveData
 * of the view model feeds its name into the text view, while its observableList and itemBinding,
 * together with the adapter, feed the RecyclerView. Registrations 0 and 1 keep the binding
 * listening to the entity and the list, so their changes come back through onFieldChange.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityThreeMealsMoreLayoutBindingImpl extends ActivityThreeMealsMoreLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView mboundView1;

    // number of changes and invalidation flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects three views into slots: 0 is the root LinearLayout, 1 the text view and
     * 2 the RecyclerView. No included layouts or id-only views are needed, so both static tables
     * stay null.
     */
    public ActivityThreeMealsMoreLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityThreeMealsMoreLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register, matching
        // registration ids 0 (entity) and 1 (observableList) used in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to place each view leaves those tags free for
        // other use.
        this.rootLayout.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvThreeMeals.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the initial -1 with the full-refresh bit, so the first
        // executeBindings also installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because 0x10 alone passes every mask
                // tested in executeBindings (0x1f, 0x19, 0x1e and 0x10).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter call or observed change until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 54 and 53 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // leaves state unchanged and returns false, telling the caller the variable does not
        // belong to this layout.
        if (54 == variableId) {
            setBindingRecyclerViewAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (53 == variableId) {
            setThreeMealsMoreRecycleVM((com.evnovo.evnevia.ui.home.ThreeMealsMoreRecycleVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBindingRecyclerViewAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter BindingRecyclerViewAdapter) {
        this.mBindingRecyclerViewAdapter = BindingRecyclerViewAdapter;
        synchronized(this) {
            // Only the adapter bit is set, so the next pass skips the text view: 0x4 & 0x19 is 0,
            // while 0x4 & 0x1e is nonzero, so the adapter is applied again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    public void setThreeMealsMoreRecycleVM(@Nullable com.evnovo.evnevia.ui.home.ThreeMealsMoreRecycleVM ThreeMealsMoreRecycleVM) {
        this.mThreeMealsMoreRecycleVM = ThreeMealsMoreRecycleVM;
        synchronized(this) {
            // Bit 0x8 is in both the 0x19 and 0x1e masks, so a new view model refreshes the name
            // text and the RecyclerView together, re-reading entity, observableList and
            // itemBinding from it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id that was passed to updateLiveDataRegistration or
        // updateRegistration. Returning true tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeThreeMealsMoreRecycleVMEntity((androidx.lifecycle.MutableLiveData<com.evnovo.evnevia.bean.ThreeMeals>) object, fieldId);
            case 1 :
                return onChangeThreeMealsMoreRecycleVMObservableList((androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeThreeMealsMoreRecycleVMEntity(androidx.lifecycle.MutableLiveData<com.evnovo.evnevia.bean.ThreeMeals> ThreeMealsMoreRecycleVMEntity, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the entity dirty; any other id is ignored and returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeThreeMealsMoreRecycleVMObservableList(androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel> ThreeMealsMoreRecycleVMObservableList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String threeMealsMoreRecycleVMEntityName = null;
        com.evnovo.evnevia.ui.home.ThreeMealsMoreRecycleVM threeMealsMoreRecycleVM = mThreeMealsMoreRecycleVM;
        java.lang.Object threeMealsMoreRecycleVMGetEntityValue = null;
        androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel> threeMealsMoreRecycleVMObservableList = null;
        androidx.lifecycle.MutableLiveData<com.evnovo.evnevia.bean.ThreeMeals> threeMealsMoreRecycleVMEntity = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<evnevia.core.widget.recycler.ItemViewModel> threeMealsMoreRecycleVMItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter bindingRecyclerViewAdapter = mBindingRecyclerViewAdapter;

        if ((dirtyFlags & 0x1fL) != 0) {

            // Trace: the entity posting a value sets 0x1, which passes 0x19, so the name is read
            // again. A null view model, entity or value leaves the name null, and the text view is
            // then set to null.
            if ((dirtyFlags & 0x19L) != 0) {

                if (threeMealsMoreRecycleVM != null) {
                    // read threeMealsMoreRecycleVM.entity
                    threeMealsMoreRecycleVMEntity = threeMealsMoreRecycleVM.entity;
                }
                // Registering again on each pass moves the listener to the current entity, or
                // drops it when the view model or entity is null.
                updateLiveDataRegistration(0, threeMealsMoreRecycleVMEntity);


                if (threeMealsMoreRecycleVMEntity != null) {
                    // read threeMealsMoreRecycleVM.entity.getValue()
                    threeMealsMoreRecycleVMGetEntityValue = threeMealsMoreRecycleVMEntity.getValue();
                }


                if (threeMealsMoreRecycleVMGetEntityValue != null) {
                    // read threeMealsMoreRecycleVM.entity.getValue().name
                    threeMealsMoreRecycleVMEntityName = ((com.evnovo.evnevia.bean.ThreeMeals) threeMealsMoreRecycleVMGetEntityValue).getName();
                }
            }
        }
        if ((dirtyFlags & 0x1eL) != 0) {


                if (threeMealsMoreRecycleVM != null) {
                    // read threeMealsMoreRecycleVM.observableList
                    threeMealsMoreRecycleVMObservableList = threeMealsMoreRecycleVM.observableList;
                    // read threeMealsMoreRecycleVM.itemBinding
                    threeMealsMoreRecycleVMItemBinding = threeMealsMoreRecycleVM.itemBinding;
                }
                // Registration 1 tracks the list, so additions or removals arrive as flag 0x2 and
                // re-run the adapter setup below.
                updateRegistration(1, threeMealsMoreRecycleVMObservableList);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, threeMealsMoreRecycleVMEntityName);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Only a full refresh installs the linear layout manager, so it is set after
            // construction or invalidateAll, not on every data change.
            this.tvThreeMeals.setLayoutManager(evnevia.core.widget.recycler.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Item ids, view holder factory and diff config are passed as null. The list, the item
            // binding and the adapter may each be null when the view model or the adapter is
            // unset.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.tvThreeMeals, threeMealsMoreRecycleVMItemBinding, threeMealsMoreRecycleVMObservableList, bindingRecyclerViewAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): threeMealsMoreRecycleVM.entity
        flag 1 (0x2L): threeMealsMoreRecycleVM.observableList
        flag 2 (0x4L): bindingRecyclerViewAdapter
        flag 3 (0x8L): threeMealsMoreRecycleVM
        flag 4 (0x10L): null
    flag mapping end*/
}
