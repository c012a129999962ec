/*
 * Fills the item_my_store views from a Recipe. The cover image gets the cover URL, tvName gets the
 * name and tvProTag gets the product name, while llText and tvCollectionCount are only exposed as
 * fields. setRecipe stores the recipe, raises dirty bit 0x1 and schedules a pass. invalidateAll
 * sets bit 0x2, and executeBindings takes and clears the flags under a lock. When either bit is
 * set, the pass reads the recipe once and writes all three views, passing null to each view when
 * there is no recipe.
 */
package com.evnovo.usercenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;

/**
 * Both bits lead to the same full update, because every view write below tests the mask 0x3.
 */
public class ItemMyStoreBindingImpl extends ItemMyStoreBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only ll_text and tv_collection_count are registered, at slots 4 and 5. Slots 1 to 3 are
     * filled by mapBindings from view tags, which is why the constructor clears the tags on
     * exactly those three views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_text, 4);
        sViewsWithIds.put(R.id.tv_collection_count, 5);
    }
    /**
     * The root view, slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // 0x1: Recipe, 0x2: rebind all
    private long mDirtyFlags = -1L;

    public ItemMyStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 entries: the root plus five child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemMyStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are not in field order: 1 is ivCover, 4 llText, 5 tvCollectionCount, 2 tvName,
        // 3 tvProTag.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
        );
        // Clears the tags that mapBindings used to place these views.
        this.ivCover.setTag(null);
        this.tvName.setTag(null);
        this.tvProTag.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so bind on the same view finds it instead of creating
        // another.
        setRootTag(root);
        // Schedules a first pass, so the three views are written once even with no recipe set, and
        // each then receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with 0x2 alone, which is enough to pass the 0x3 test in
            // executeBindings.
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
        // Only BR.Recipe is handled; any other id returns false, and a non-null value that is not
        // a Recipe throws ClassCastException.
        if (BR.Recipe == variableId) {
            setRecipe((evnevia.core.bean.Recipe) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRecipe(@Nullable evnevia.core.bean.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // Example: 0x2 from the constructor becomes 0x3, and the next pass sees a non-zero 0x3
            // & 0x3 and rewrites the views.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told before the pass is scheduled.
        notifyPropertyChanged(BR.Recipe);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside a Recipe do not trigger a pass; only setRecipe
        // or invalidateAll does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags in one locked step; a setRecipe that runs during the pass
            // raises a new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three views in one pass come from the same recipe even if setRecipe
        // runs meanwhile.
        evnevia.core.bean.Recipe recipe = mRecipe;
        java.lang.String recipeGetCoverImg = null;
        // Either set bit, 0x1 or 0x2, makes this true, and 0 skips the update.
        if ((dirtyFlags & 0x3L) != 0) {
            if (recipe != null) {
                // read recipe.getCoverImg()
                recipeGetCoverImg = recipe.getCoverImg();
            }
            // When recipe is null, null is passed as the URL; the null third argument is cast to
            // Drawable so the call resolves against a Drawable parameter.
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageUrl(this.ivCover, recipeGetCoverImg, (android.graphics.drawable.Drawable) null);
        }
        java.lang.String recipeGetName = null;
        // Same test as the cover block, so the name and cover are always updated together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (recipe != null) {
                // read recipe.getName()
                recipeGetName = recipe.getName();
            }
            // A null recipe passes null to tvName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, recipeGetName);
        }
        java.lang.String recipeGetProductName = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (recipe != null) {
                // read recipe.getProductName()
                recipeGetProductName = recipe.getProductName();
            }
            // Written in the same pass as the cover and name; tvProTag receives null when there is
            // no recipe.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProTag, recipeGetProductName);
        }
    }
}
