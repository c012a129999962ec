/*
 * Wires the home fragment layout's views to its data-binding variables and keeps one rule live: a
 * click on the search row goes to the view model's onClickSearchListener. The constructor maps the
 * inflated tree into a 16-slot array, hands the views to the parent class and calls invalidateAll
 * so that a first pass is pending. Setters and invalidateAll record bits in mDirtyFlags under the
 * object's lock and ask for a rebind. Later, executeBindings takes and clears those bits. If the
 * view model bit or the invalidate bit is set, it installs or removes the click listener. The
 * adapter variable is only stored.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public class FragmentHomeLayoutBindingImpl extends FragmentHomeLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so there is nothing to map for includes.
        sIncludes = null;
        // Slot 1 is ll_search, found by its binding tag: it gets the view model's search click.
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot index in the array that mapBindings fills; slot 0 is the root, so
        // these ids take slots 2 to 15.
        sViewsWithIds.put(R.id.iv_home_top_bar, 2);
        sViewsWithIds.put(R.id.ll_root, 3);
        sViewsWithIds.put(R.id.home_title_bar, 4);
        sViewsWithIds.put(R.id.ll_location, 5);
        sViewsWithIds.put(R.id.tv_location_name, 6);
        sViewsWithIds.put(R.id.tv_search_text, 7);
        sViewsWithIds.put(R.id.home_scan, 8);
        sViewsWithIds.put(R.id.srl_home_data, 9);
        sViewsWithIds.put(R.id.rv_home_data, 10);
        sViewsWithIds.put(R.id.loading_view, 11);
        sViewsWithIds.put(R.id.rl_loading_empty, 12);
        sViewsWithIds.put(R.id.iv_empty_img, 13);
        sViewsWithIds.put(R.id.tv_empty_desc, 14);
        sViewsWithIds.put(R.id.tv_btn_action, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private OnClickListenerImpl mHomeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener;

    public FragmentHomeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count, so every index from 0 to 15 has a place.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are matched by position to the parent constructor, so each cast slot must line up
        // with its parameter; two swapped views of the same type would still compile but attach
        // the wrong widgets. The 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (evnevia.core.widget.LoadingView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[10]
            , (evnevia.core.widget.SwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the binding tag that located this row during mapping.
        this.llSearch.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass; its bit 0x4 makes that pass set the search listener even while
        // the view model is still null, in which case the listener is removed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending bits are replaced by the invalidate bit alone, which
                // the 0x5 mask in executeBindings still treats as dirty.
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
        // 55 is the view model and 61 the adapter. Other ids return false.
        if (55 == variableId) {
            setHomeFragmentVM((com.evnovo.evnevia.ui.home.HomeFragmentVM) variable);
        }
        else if (61 == variableId) {
            setHomeFragmentAdapter((com.evnovo.evnevia.ui.home.HomeFragmentAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeFragmentVM(@Nullable com.evnovo.evnevia.ui.home.HomeFragmentVM HomeFragmentVM) {
        this.mHomeFragmentVM = HomeFragmentVM;
        synchronized(this) {
            // Bit 0x1 marks the view model; if no pass has run yet the bits combine, for example
            // 0x4 | 0x1 = 0x5.
            mDirtyFlags |= 0x1L;
        }
        // 55 is the same id that setVariable uses for this variable.
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    public void setHomeFragmentAdapter(@Nullable com.evnovo.evnevia.ui.home.HomeFragmentAdapter HomeFragmentAdapter) {
        // No expression reads the adapter, so storing it schedules nothing.
        this.mHomeFragmentAdapter = HomeFragmentAdapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setter that runs during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so both checks below see the same view model even if the setter runs
        // meanwhile.
        com.evnovo.evnevia.ui.home.HomeFragmentVM homeFragmentVM = mHomeFragmentVM;
        android.view.View.OnClickListener homeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener = null;

        // 0x5 covers the view model bit and the invalidate bit; the adapter bit 0x2 is outside it.
        if ((dirtyFlags & 0x5L) != 0) {
                // One listener object is created on first use and reused, each pass pointing it at
                // the current view model; with a null view model the local stays null.
                if (homeFragmentVM != null) {
                    // read homeFragmentVM::onClickSearchListener
                    homeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener = (((mHomeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener == null) ? (mHomeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHomeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener).setValue(homeFragmentVM));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after setHomeFragmentVM(vm) on a clean binding the flags are 0x1, and 0x1 &
            // 0x5 = 0x1, so the row gets the listener bound to vm; a null view model passes null
            // here and the row loses its listener.
            this.llSearch.setOnClickListener(homeFragmentVMOnClickSearchListenerAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to, replaced on each pass.
         */
        private com.evnovo.evnevia.ui.home.HomeFragmentVM value;
        public OnClickListenerImpl setValue(com.evnovo.evnevia.ui.home.HomeFragmentVM value) {
            this.value = value;
            // Hands itself back only for a non-null value, so a listener given to the view never
            // starts with a null view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The click and the clicked view go to the view model set by the latest setValue.
            this.value.onClickSearchListener(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeFragmentVM
        flag 1 (0x2L): homeFragmentAdapter
        flag 2 (0x4L): null
    flag mapping end*/
}
