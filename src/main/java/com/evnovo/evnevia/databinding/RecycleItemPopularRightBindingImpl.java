/*
 * Implements the popular-right item binding. It resolves the layout's views into a twelve-slot
 * array and tracks dirty variables in a bit set. On a rebind it writes a Recipe's cover image,
 * author avatar and author name into three views. setRecipe marks its bit and asks for a rebind,
 * and executeBindings snapshots and clears the bits under a lock before writing. HomeRecipeItemVM
 * is only stored.
 */
package com.evnovo.evnevia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public class RecycleItemPopularRightBindingImpl extends RecycleItemPopularRightBinding  {

    /**
     * Null because this layout has no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns slots 4 through 11 by view id. Slots 0 to 3 are the root and the three views the
        // bindings write to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_opus, 4);
        sViewsWithIds.put(R.id.tv_opustag_text, 5);
        sViewsWithIds.put(R.id.iv_opus_play_pic, 6);
        sViewsWithIds.put(R.id.tv_action_list, 7);
        sViewsWithIds.put(R.id.tv_opus_name, 8);
        sViewsWithIds.put(R.id.tv_good_num, 9);
        sViewsWithIds.put(R.id.iv_good_pic, 10);
        sViewsWithIds.put(R.id.ll_good, 11);
    }
    // views
    @NonNull
    private final evnevia.core.widget.RoundLinearLayout mboundView0;

    public RecycleItemPopularRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 sizes the bindings array, one slot for each exposed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecycleItemPopularRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that were used to find these views during mapping.
        this.ivOpusPic.setTag(null);
        this.ivOpusUserPic.setTag(null);
        this.mboundView0 = (evnevia.core.widget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        // Lets a later bind or getBinding call on the root view find this binding.
        setRootTag(root);
        // Forces an initial pass, so the views get written even if no Recipe is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone satisfies the 0x6 check in executeBindings, so a plain assignment
                // is enough to refresh every written view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, a nonzero flag word is the only pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A mismatched object type for a known id throws ClassCastException. Any other id returns
        // false.
        if (57 == variableId) {
            setHomeRecipeItemVM((com.evnovo.evnevia.ui.home.HomeRecipeItemVM) variable);
        }
        else if (4 == variableId) {
            setRecipe((evnevia.core.bean.Recipe) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHomeRecipeItemVM(@Nullable com.evnovo.evnevia.ui.home.HomeRecipeItemVM HomeRecipeItemVM) {
        // Sets no dirty bit and requests no rebind, since no view depends on this variable.
        this.mHomeRecipeItemVM = HomeRecipeItemVM;
    }

    public void setRecipe(@Nullable evnevia.core.bean.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // Bit 0x2 marks recipe and is covered by the 0x6 mask. The lock pairs with the
            // snapshot in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy-and-clear happens under the lock, so bits set by a concurrent setRecipe survive
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String recipeAuthorUserImgUrl = null;
        evnevia.core.bean.Author recipeAuthor = null;
        java.lang.String recipeAuthorUserName = null;
        evnevia.core.bean.Recipe recipe = mRecipe;
        java.lang.String recipeCoverImg = null;

        // Runs when recipe changed (0x2) or after invalidateAll (0x4). For example, after
        // invalidateAll alone, dirtyFlags is 0x4 and 0x4 & 0x6 is 4, so the block runs.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null recipe or a null author leaves the strings null, and the views then
                // receive null values.
                if (recipe != null) {
                    // read recipe.author
                    recipeAuthor = recipe.getAuthor();
                    // read recipe.coverImg
                    recipeCoverImg = recipe.getCoverImg();
                }


                if (recipeAuthor != null) {
                    // read recipe.author.userImgUrl
                    recipeAuthorUserImgUrl = recipeAuthor.getUserImgUrl();
                    // read recipe.author.userName
                    recipeAuthorUserName = recipeAuthor.getUserName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both image adapters are given a null placeholder drawable.
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageUrl(this.ivOpusPic, recipeCoverImg, (android.graphics.drawable.Drawable) null);
            evnevia.core.bindingadapter.imageview.ImageViewBindAdapter.setImageCircle(this.ivOpusUserPic, recipeAuthorUserImgUrl, (android.graphics.drawable.Drawable) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUserName, recipeAuthorUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): homeRecipeItemVM
        flag 1 (0x2L): recipe
        flag 2 (0x4L): null
    flag mapping end*/
}
