/*
 * Binds the three-meals section. The title follows the name in the view model's threeMeals
 * LiveData, and the recycler shows the view model's observable list through its item binding and
 * the optional adapter. A separate text view receives the view model's
 * onClickThreeMealsMoreListener. mDirtyFlags uses five bits: 0x1 for list contents changed, 0x2
 * for a new threeMeals value, 0x4 for an adapter set, 0x8 for a view model set, and 0x10 for a
 * full invalidation. executeBindings snapshots and clears these bits, then tests combined masks so
 * that each view is touched only when one of its inputs changed.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class HomeThreeMealsLayoutBindingImpl extends HomeThreeMealsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id. All four are located through their binding tags: the root at
        // slot 0, the title at 1, the more text at 2 and the recycler at 3.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    private long mDirtyFlags = -1L;

    public HomeThreeMealsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeThreeMealsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local field slots: 0 for the observable list and 1 for the threeMeals
        // LiveData.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rvThreeMeals.setTag(null);
        this.tvThreeMealsTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask tested in executeBindings, so a full pass refreshes
                // all views and builds the layout manager.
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
        // Ids 24 and 46 select the adapter and the view model, and the matching setters report the
        // same ids through notifyPropertyChanged.
        if (24 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (46 == variableId) {
            setHomeThreeMealsVM((com.evnovo.evnevia.ui.home.HomeThreeMealsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 only feeds mask 0x1d, so a new adapter reruns the list setup but leaves the
            // title and the click listener alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public void setHomeThreeMealsVM(@Nullable com.evnovo.evnevia.ui.home.HomeThreeMealsVM HomeThreeMealsVM) {
        this.mHomeThreeMealsVM = HomeThreeMealsVM;
        synchronized(this) {
            // Bit 0x8 appears in every view-model mask (0x1a, 0x1d and 0x18) because the title,
            // the list and the listener are all read from the view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 receives change callbacks from the ObservableList registered in
                // executeBindings, and slot 1 receives them from the LiveData.
                return onChangeHomeThreeMealsVMObservableList((androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel>) object, fieldId);
            case 1 :
                return onChangeHomeThreeMealsVMThreeMeals((androidx.lifecycle.MutableLiveData<com.evnovo.evnevia.bean.ThreeMeals>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHomeThreeMealsVMObservableList(androidx.databinding.ObservableList<evnevia.core.widget.recycler.ItemViewModel> HomeThreeMealsVMObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A list edit marks only 0x1, which reruns the adapter setup without
                    // re-reading the title.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHomeThreeMealsVMThreeMeals(androidx.lifecycle.MutableLiveData<com.evnovo.evnevia.bean.ThreeMeals> HomeThreeMealsVMThreeMeals, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A new threeMeals value affects only the title, through mask 0x1a.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock so that changes made during this pass
            // are kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        androidx.recyclerview.widget.LinearLayoutManager android1AndroidxRecyclerviewWidgetRecyclerViewLayoutManager = null;
        androidx.databinding.ObservableList homeThreeMealsVMObservableList = null;
        java.lang.String homeThreeMealsVMThreeMealsGetValueName = null;
        com.evnovo.evnevia.bean.ThreeMeals homeThreeMealsVMThreeMealsGetValue = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding homeThreeMealsVMItemBinding = null;
        com.evnovo.evnevia.ui.home.HomeThreeMealsVM homeThreeMealsVM = mHomeThreeMealsVM;
        androidx.lifecycle.MutableLiveData<com.evnovo.evnevia.bean.ThreeMeals> homeThreeMealsVMThreeMeals = null;
        android.view.View.OnClickListener homeThreeMealsVMOnClickThreeMealsMoreListener = null;

        // 0x1f is every bit, so this block runs on any pending change.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1a is 0x10 | 0x8 | 0x2, meaning invalidation, a new view model or a new threeMeals
            // value. A missing view model, LiveData or value leaves the name null.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (homeThreeMealsVM != null) {
                        // read homeThreeMealsVM.threeMeals
                        homeThreeMealsVMThreeMeals = homeThreeMealsVM.threeMeals;
                    }
                    // Registers even when the value is null, so a LiveData from a replaced view
                    // model stops driving this binding. Updates only arrive while a lifecycle
                    // owner is set.
                    updateLiveDataRegistration(1, homeThreeMealsVMThreeMeals);


                    if (homeThreeMealsVMThreeMeals != null) {
                        // read homeThreeMealsVM.threeMeals.getValue()
                        homeThreeMealsVMThreeMealsGetValue = homeThreeMealsVMThreeMeals.getValue();
                    }


                    if (homeThreeMealsVMThreeMealsGetValue != null) {
                        // read homeThreeMealsVM.threeMeals.getValue().getName()
                        homeThreeMealsVMThreeMealsGetValueName = homeThreeMealsVMThreeMealsGetValue.getName();
                    }
            }
            // 0x1d is 0x10 | 0x8 | 0x4 | 0x1. The list and item binding are re-read even when only
            // the adapter changed, because the setup below takes all three together.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (homeThreeMealsVM != null) {
                        // read homeThreeMealsVM.observableList
                        homeThreeMealsVMObservableList = homeThreeMealsVM.observableList;
                        // read homeThreeMealsVM.itemBinding
                        homeThreeMealsVMItemBinding = homeThreeMealsVM.itemBinding;
                    }
                    // Observing the list in slot 0 makes each list edit set bit 0x1 and rerun the
                    // adapter setup.
                    updateRegistration(0, homeThreeMealsVMObservableList);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                    if (homeThreeMealsVM != null) {
                        // read homeThreeMealsVM.onClickThreeMealsMoreListener
                        homeThreeMealsVMOnClickThreeMealsMoreListener = homeThreeMealsVM.onClickThreeMealsMoreListener;
                    }
            }
        }
        // Only a full invalidation builds the layout manager, so later view-model or list changes
        // keep the existing horizontal linear manager.
        if ((dirtyFlags & 0x10L) != 0) {
            android1AndroidxRecyclerviewWidgetRecyclerViewLayoutManager = evnevia.core.widget.recycler.LayoutManagers.linear(evnevia.core.widget.recycler.LayoutManagers.horizontal());
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null view model yields a null listener, which clears any earlier one.
            this.mboundView2.setOnClickListener(homeThreeMealsVMOnClickThreeMealsMoreListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.rvThreeMeals.setLayoutManager(android1AndroidxRecyclerviewWidgetRecyclerViewLayoutManager);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Receives the item binding, the list and the optional adapter together. Item ids, the
            // view holder factory and the async diff config are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvThreeMeals, homeThreeMealsVMItemBinding, homeThreeMealsVMObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null, (androidx.recyclerview.widget.AsyncDifferConfig) null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // With no name available, null is passed as the title text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThreeMealsTitle, homeThreeMealsVMThreeMealsGetValueName);
        }
    }
}
