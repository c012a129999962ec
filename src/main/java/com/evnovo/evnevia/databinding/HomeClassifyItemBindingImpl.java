/*
 * Builds the category item binding. mapBindings fills a 3-slot array: slot 0 is the root
 * LinearLayout, stored as llLayout, and slots 1 and 2 hold the cover and the name. No expression
 * in the layout reads the view model, so setting it through setVariable with id 60 or through
 * setHomeClassifyItemVM only stores the reference. The dirty flags still record a pending pass,
 * which executeBindings clears without touching any view.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public class HomeClassifyItemBindingImpl extends HomeClassifyItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Indices must match the casts in the private constructor: 1 to ImageView, 2 to TextView.
        sViewsWithIds.put(R.id.iv_pic, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    public HomeClassifyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, cover and name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeClassifyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // llLayout is the root here, so this clears the tag by which mapping found it.
        this.llLayout.setTag(null);
        setRootTag(root);
        // Marks a first pass as pending with bit 0x2.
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
            // True from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids leave the binding unchanged and return false.
        if (60 == variableId) {
            setHomeClassifyItemVM((com.evnovo.evnevia.ui.home.HomeClassifyItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeClassifyItemVM(@Nullable com.evnovo.evnevia.ui.home.HomeClassifyItemVM HomeClassifyItemVM) {
        // No binding reads the view model, so no flag is set and no rebind is requested.
        this.mHomeClassifyItemVM = HomeClassifyItemVM;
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
            // The flags are cleared under the same lock that hasPendingBindings reads them with.
            mDirtyFlags = 0;
        }
        // nothing is bound to an expression in this layout
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeClassifyItemVM
        flag 1 (0x2L): null
    flag mapping end*/
}
