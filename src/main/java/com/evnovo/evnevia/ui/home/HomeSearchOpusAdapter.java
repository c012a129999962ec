/*
 * Shows Recipe items in a RecyclerView, alternating between two data-binding layouts:
 * getItemViewType gives even positions TYPE_LEFT and odd positions TYPE_RIGHT, onCreateViewHolder
 * inflates the matching layout into a holder, and onBindViewHolder hands the item to that holder's
 * bind. Each bind fills the binding variable, the admire count, the play icon, the name and a
 * click that opens OpusDetailNewActivity with the item's businessId. The isSpecial flag from the
 * constructor changes only the image height in right-hand rows. The adapter holds the caller's
 * list itself, so setData, addData and clearData all work on that one list.
 */
package com.evnovo.evnevia.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.databinding.RecycleItemPopularLeftBinding;
import com.evnovo.evnevia.databinding.RecycleItemPopularRightBinding;
import com.evnovo.evnevia.ui.old.shoot.activity.OpusDetailNewActivity;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.utils.UMUtils;
import evnevia.core.utils.Utils;

public class HomeSearchOpusAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder compares only against
     * TYPE_LEFT, so any other value gets the right-hand layout.
     */
    public static final int TYPE_LEFT = 1001;
    public static final int TYPE_RIGHT = 1002;

    private List<Recipe> recipes;
    /**
     * Stays false when the no-argument constructor is used; when true, right-hand rows get
     * position-dependent image heights in bind.
     */
    private boolean isSpecial=false;

    public HomeSearchOpusAdapter() {
    }

    public HomeSearchOpusAdapter(boolean isSpecial) {
        this.isSpecial=isSpecial;
    }

    public void setData(List<Recipe> recipes) {
        this.recipes = recipes;
        notifyDataSetChanged();
    }

    public List<Recipe> getData() {
        return recipes;
    }


    /**
     * A null argument is ignored; otherwise the items are appended to the list last given to
     * setData, which the caller also sees since it is the same object.
     */
    public void addData(List<Recipe> recipes) {
        if (recipes != null) {
            this.recipes.addAll(recipes);
            notifyDataSetChanged();
        }
    }


    public void clearData() {
        if (recipes != null) {
            recipes.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setData, counts as zero items.
        return recipes == null ? 0 : recipes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        ViewDataBinding databinding;


        if (TYPE_LEFT==viewType) {
            // inflate data binding layout
            databinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.recycle_item_popular_left,
                    parent,
                    false);
            return new RecipeAdapterLeftVH(databinding);
        } else {

            // inflate data binding layout
            databinding = DataBindingUtil.inflate(
                    LayoutInflater.from(parent.getContext()),
                    R.layout.recycle_item_popular_right,
                    parent,
                    false);
            return new RecipeAdapterRightVH(databinding);
        }


    }

    @Override
    public int getItemViewType(int position) {
        // Parity picks the layout: position 0 is TYPE_LEFT, position 3 gives 3 % 2 = 1 and so
        // TYPE_RIGHT, which yields the two-column alternating look.
        if (position % 2 == 0) {
            return TYPE_LEFT;
        } else {
            return TYPE_RIGHT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Dispatch is by holder class rather than view type; this works because each view type
        // always produces the same holder class.
        if (holder instanceof RecipeAdapterLeftVH) {
            ((RecipeAdapterLeftVH) holder)
                    // set data to layout
                    .bind(recipes.get(position), position);
        } else if (holder instanceof RecipeAdapterRightVH) {
            ((RecipeAdapterRightVH) holder)
                    // set data to layout
                    .bind(recipes.get(position), position);
        }
    }

    public class RecipeAdapterLeftVH extends RecyclerView.ViewHolder {

       private RecycleItemPopularLeftBinding mBinding;

        // inject the ViewDataBinding
        public RecipeAdapterLeftVH(ViewDataBinding databinding) {
            super(databinding.getRoot());
            mBinding = (RecycleItemPopularLeftBinding) databinding;
        }

        public void bind(final Recipe recipe, final int position) {
            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();
            mBinding.executePendingBindings();

            mBinding.tvGoodNum.setVisibility(View.VISIBLE);
            mBinding.tvGoodNum.setText(recipe.getAdmireCount());
            if (!evnevia.core.utils.TextUtils.isEmpty(recipe.getVideoUrl()) && "1".equals(recipe.getOpusType())) {
                mBinding.ivOpusPlayPic.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivOpusPlayPic.setVisibility(View.GONE);
            }
            // Both branches must be set because holders are recycled; a row with an empty name
            // would otherwise keep VISIBLE from a previous item, and GONE also frees the text
            // view's space.
            if (TextUtils.isEmpty(recipe.getName())) {
                mBinding.tvOpusName.setVisibility(View.GONE);
            }else{
                mBinding.tvOpusName.setVisibility(View.VISIBLE);
            }
            mBinding.tvOpusName.setText(recipe.getName());
            // Re-set on every bind so that a recycled holder opens the recipe it now shows rather
            // than the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMUtils.onEvent("Community_PopularWorks_Click", "ContentID", recipe.businessId);
                    Intent intent = new Intent(itemView.getContext(), OpusDetailNewActivity.class);
                    intent.putExtra("opus_id", recipe.businessId);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    public class RecipeAdapterRightVH extends RecyclerView.ViewHolder {

        private RecycleItemPopularRightBinding mBinding;

        // inject the ViewDataBinding
        public RecipeAdapterRightVH(ViewDataBinding databinding) {

            super(databinding.getRoot());

            mBinding = (RecycleItemPopularRightBinding) databinding;
        }


        public void bind(final Recipe recipe, final int position) {

            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();

            mBinding.tvGoodNum.setVisibility(View.VISIBLE);
            mBinding.tvGoodNum.setText(recipe.getAdmireCount());
            // Only the row at adapter position 1 gets a 240dp image; every other right-hand row
            // (3, 5, ...) is set to 190dp, which also resets a recycled holder that previously
            // held position 1.
            if (isSpecial) {
                if (position == 1) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivOpusPic.getLayoutParams();
                    layoutParams.height = Utils.dipToPx(itemView.getContext(), 240);
                    mBinding.ivOpusPic.setLayoutParams(layoutParams);
                } else {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.ivOpusPic.getLayoutParams();
                    layoutParams.height = Utils.dipToPx(itemView.getContext(), 190);
                    mBinding.ivOpusPic.setLayoutParams(layoutParams);
                }
            }
            // Unlike the left-hand holder, which tests for a non-empty video URL, this one shows
            // the play icon when mediaType is 0 and the opus type is "1".
            if (recipe.mediaType == 0 && "1".equals(recipe.getOpusType())) {
                mBinding.ivOpusPlayPic.setVisibility(View.VISIBLE);
            } else {
                mBinding.ivOpusPlayPic.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(recipe.getName())) {
                mBinding.tvOpusName.setVisibility(View.GONE);
            }else{
                mBinding.tvOpusName.setVisibility(View.VISIBLE);
            }
            mBinding.tvOpusName.setText(recipe.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMUtils.onEvent("Community_PopularWorks_Click", "ContentID", recipe.businessId);
                    Intent intent = new Intent(itemView.getContext(), OpusDetailNewActivity.class);
                    intent.putExtra("opus_id", recipe.businessId);
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }

}
