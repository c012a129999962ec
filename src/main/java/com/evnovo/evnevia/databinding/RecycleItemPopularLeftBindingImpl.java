/*
 * Implements the popular-left item binding. It resolves the layout's views into a twelve-slot
 * array, keeps a bit set of dirty variables, and on a rebind copies a Recipe's cover image, author
 * avatar and author name into three views. setRecipe marks its bit and requests a rebind, and
 * executeBindings later reads and clears the bits under a lock and writes the views. Setting
 * HomeRecipeItemVM only stores the value.
 */
package com.evnovo.evnevia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnovo.evnevia.R;

public class RecycleItemPopularLeftBindingImpl extends RecycleItemPopularLeftBinding  {

    /**
     * Null because the layout embeds no included sub-layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4 through 11 of the bindings array. Slots 0 to 3 hold the root
        // and the three views the bindings write to, which are found another way.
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

    public RecycleItemPopularLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the size of the bindings array, one slot for each view the layout exposes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private RecycleItemPopularLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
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
        // Clears the tags that were used to locate these views while the bindings were mapped.
        this.ivOpusPic.setTag(null);
        this.ivOpusUserPic.setTag(null);
        this.mboundView0 = (evnevia.core.widget.RoundLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvUserName.setTag(null);
        // Links the root view to this binding, so that a later bind or getBinding call on the root
        // returns this instance.
        setRootTag(root);
        // Schedules the first pass, so the views are written once even if setRecipe is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone passes the 0x6 test in
                // executeBindings and covers every view that is written.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no child bindings, so any nonzero flag is enough to report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A wrong object type for a matched id throws ClassCastException. An unknown id returns
        // false so the caller knows the variable was not consumed.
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
        // Only stores the value: no bit is set and no rebind is requested, because no view reads
        // this variable.
        this.mHomeRecipeItemVM = HomeRecipeItemVM;
    }

    public void setRecipe(@Nullable evnevia.core.bean.Recipe Recipe) {
        this.mRecipe = Recipe;
        synchronized(this) {
            // Bit 0x2 stands for recipe and is picked up by the 0x6 mask. The lock pairs with the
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
        // The flags are copied and zeroed under the lock, so a setRecipe call made during this
        // pass sets a fresh bit for the next pass and is not lost.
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

        // Mask 0x6 is recipe (0x2) or full invalidation (0x4), and bit 0x1 is ignored. For
        // example, after only setRecipe, dirtyFlags is 0x2 and 0x2 & 0x6 is 2, so the block runs.
        if ((dirtyFlags & 0x6L) != 0) {



                // If recipe is null, or its author is null, the strings stay null, and the views
                // below are given null URLs and null text.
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

            // A null placeholder drawable is passed to both image adapters.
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
