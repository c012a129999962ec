/*
 * Carries a Recipe into the left-column card. setRecipe stores the recipe, sets a dirty bit and
 * requests a rebind, and executeBindings later writes the cover URL to the image, the product name
 * to the tag text and the name to the title. Pending work is kept in mDirtyFlags under the
 * binding's lock, with 0x1 for a changed recipe and 0x2 for a full redo. Seven views are mapped
 * but only four carry bindings; the other three are found by id and left to outside code.
 */
package com.evnovo.evnevia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

/**
 * Only the recipe reaches the views: cover image, product name, name. The adapter fills in the rest.
 */
public class HomeRecipeItemBindingImpl extends HomeRecipeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views without an expression are found by id and placed after the tagged slots 0 to 3.
        // These indexes decide where the constructor reads them.
        sViewsWithIds.put(R.id.rl_pic, 4);
        sViewsWithIds.put(R.id.tv_score, 5);
        sViewsWithIds.put(R.id.tv_collection_count, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomeRecipeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 is the root, 1 the image, 2 the product tag and 3 the title, then 4 to 6 come
        // from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeRecipeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slot 6 reaches tvCollectionCount
        // before slot 2 reaches tvProTag.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Only the four tagged views have their lookup tag cleared; rlPic, tvScore and
        // tvCollectionCount are left as they are.
        this.mboundView0.setTag(null);
        this.ivActionPic.setTag(null);
        this.tvProTag.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so the first pass writes all three bound views, with null values if
        // no recipe is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds to the pending bits, since 0x2 alone already passes
                // the 0x3 test.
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
        // 4 is the id of the recipe variable. Other ids return false.
        if (4 == variableId) {
            setRecipe((evnevia.core.bean.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRecipe(@Nullable evnevia.core.bean.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // Or-ing keeps a pending 0x2, so both bits are handled in one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 watched fields there is never a field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setRecipe during the pass
            // sets a new bit and brings another pass.
            mDirtyFlags = 0;
        }
        evnevia.core.bean.Recipe recipe = mRecipe;
        java.lang.String recipeCover = null;
        java.lang.String recipeProductName = null;
        java.lang.String recipeName = null;

        // Example: setRecipe leaves flags 0x1, and 0x1 & 0x3 is 0x1, so all three getters run.
        // Flags 0 skip every read and write.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null recipe leaves every value null.
                if (recipe != null) {
                    // read recipe.getCoverImg()
                    recipeCover = recipe.getCoverImg();
                    // read recipe.getProductName()
                    recipeProductName = recipe.getProductName();
                    // read recipe.getName()
                    recipeName = recipe.getName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // The image adapter receives the cover URL together with a null drawable.
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageUrl(this.ivActionPic, recipeCover, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProTag, recipeProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, recipeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): recipe
        flag 1 (0x2L): null
    flag mapping end*/
}
