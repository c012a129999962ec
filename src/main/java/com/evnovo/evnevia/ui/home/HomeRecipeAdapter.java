/*
 * Shows recipes in two columns in a RecyclerView. For each position, its column (taken from the
 * position's parity) and whether the recipe's type is 2 pick one of four view types, and
 * onCreateViewHolder inflates a matching layout and ViewHolder. Regular cards fill in a count, a
 * product tag and a score, and open the recipe screen through the router; type-2 cards open a
 * fixed activity by component name. isSpecial changes the image height of right-column regular
 * cards only. The adapter keeps the caller's list by reference, and addData and clearData change
 * that list.
 */
package com.evnovo.evnevia.ui.home;

import android.content.ComponentName;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.evnevia.BR;
import com.evnovo.evnevia.R;
import com.evnovo.evnevia.databinding.HomeHotListItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeHotListRightItemBindingImpl;
import com.evnovo.evnevia.databinding.HomeRecipeItemBinding;
import com.evnovo.evnevia.databinding.HomeRecipeItemRightBindingImpl;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.GlideUtils;
import evnevia.core.utils.LogUtil;
import evnevia.core.utils.TextUtils;
import evnevia.core.utils.Utils;

public class HomeRecipeAdapter extends RecyclerView.Adapter {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; they only need
     * to be distinct.
     */
    public static final int TYPE_LEFT = 1001;
    public static final int TYPE_RIGHT = 1002;
    public static final int TYPE_HOT_LEFT = 1003;
    public static final int TYPE_HOT_RIGHT = 1004;

    /**
     * The list is not copied: setData stores the given list, so addData and clearData also change
     * the caller's list. addData needs a non-null list to have been set first, while a null list
     * simply yields zero items.
     */
    private List<Recipe> recipes;

    /**
     * Only read by RecipeAdapterRightVH.bind.
     */
    private boolean isSpecial = false;

    public HomeRecipeAdapter() {
        super();
    }

    public HomeRecipeAdapter(boolean isSpecial) {
        super();
        this.isSpecial = isSpecial;
    }

    public void setData(List<Recipe> recipeList) {
        this.recipes = recipeList;
        // Full refresh; no per-item change notifications are sent.
        notifyDataSetChanged();
    }

    public List<Recipe> getData() {
        return recipes;
    }

    public void addData(List<Recipe> recipeList) {
        if (recipeList != null) {
            recipes.addAll(recipeList);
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
        return recipes == null ? 0 : recipes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Any id not matched below, including TYPE_RIGHT, gets the regular right-column card.
        if (TYPE_LEFT == i) {
            HomeRecipeItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.home_recipe_item, viewGroup, false);
            return new RecipeAdapterLeftVH(binding);
        } else if (TYPE_HOT_LEFT == i) {
            HomeHotListItemBindingImpl homeHotListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.home_hot_list_item, viewGroup, false);
            return new RecipeAdapterHotLeftVH(homeHotListItemBinding);
        } else if (TYPE_HOT_RIGHT == i) {
            HomeHotListRightItemBindingImpl homeHotListRightItemBinding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.home_hot_list_right_item, viewGroup, false);
            return new RecipeAdapterHotRightVH(homeHotListRightItemBinding);
        } else {
            HomeRecipeItemRightBindingImpl binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.home_recipe_item_right, viewGroup, false);
            return new RecipeAdapterRightVH(binding);
        }
    }

    public int getItemViewType(int position) {
        // The column comes from position parity alone, not from the layout manager. Examples:
        // position 4 with a type-1 recipe gives TYPE_LEFT, and position 5 with a type-2 recipe
        // gives TYPE_HOT_RIGHT.
        int spanCount = 2;
        if (position % spanCount == 0) {
            if (recipes.get(position).getType() == 2) {
                return TYPE_HOT_LEFT;
            }
            return TYPE_LEFT;
        } else {
            if (recipes.get(position).getType() == 2) {
                return TYPE_HOT_RIGHT;
            }
            return TYPE_RIGHT;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class, and each gets the recipe at its own position.
        if (holder instanceof RecipeAdapterLeftVH) {
            ((RecipeAdapterLeftVH) holder).bind(recipes.get(position), position);
        } else if (holder instanceof RecipeAdapterRightVH) {
            ((RecipeAdapterRightVH) holder).bind(recipes.get(position), position);
        } else if (holder instanceof RecipeAdapterHotLeftVH) {
            ((RecipeAdapterHotLeftVH) holder).bind(recipes.get(position), position);
        } else if (holder instanceof RecipeAdapterHotRightVH) {
            ((RecipeAdapterHotRightVH) holder).bind(recipes.get(position), position);
        }

    }

    public class RecipeAdapterLeftVH extends RecyclerView.ViewHolder {
        private HomeRecipeItemBinding mBinding;

        public RecipeAdapterLeftVH(ViewDataBinding binding) {
            super(binding.getRoot());
            // The cast holds because onCreateViewHolder only ever passes this holder a
            // HomeRecipeItemBinding.
            mBinding = (HomeRecipeItemBinding) binding;
        }

        public void bind(final Recipe recipe, final int position) {
            // Runs the layout's binding expressions now, before the explicit view updates below
            // set the count, tag and score.
            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();

            //展示数量
            int showCount = recipe.showCount;
            //点赞
            long admireCount = recipe.admireCount;
            // Left cards show admireCount, while right cards show getCollectionCount; both go
            // through formatBigNum into the recipe_collections_count format.
            mBinding.tvCollectionCount.setText(String.format(itemView.getContext().getResources().getString(R.string.recipe_collections_count), Utils.formatBigNum(admireCount)));
            // The product tag is visible only when the recipe names a product.
            if (TextUtils.isEmpty(recipe.getProductName())) {
                mBinding.tvProTag.setVisibility(View.GONE);
            } else {
                mBinding.tvProTag.setVisibility(View.VISIBLE);
            }

            //评分
            String score;
            // A non-zero score gets one decimal, formatted in the default locale, plus the 分
            // suffix; for example, 4.5 gives "4.5分". A zero score gives "0分" with no decimal.
            if (recipe.getScore() != 0) {
                score = String.format("%.1f", recipe.getScore()) + "分";
            } else {
                score = "0分";
            }
            mBinding.tvScore.setText(score);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("bind result recipe=[" + recipe + "], position=[" + position + "]");

                    // A recipe with no recipeId but a positive businessId takes that id, and its
                    // showCount as the collection count, before routing. Example: recipeId 0 and
                    // businessId 57 route with recipeId 57. This also changes the Recipe object
                    // held in the adapter's list.
                    if (recipe.getRecipeId() == 0 && recipe.businessId > 0) {
                        recipe.setRecipeId(recipe.businessId);
                        recipe.setCollectionCount(recipe.showCount);
                    }

                    // The recipe is passed under the extra key "recipeJson" to the
                    // "/Recipe/RecipeActivity" route.
                    RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
                }
            });
        }
    }


    public class RecipeAdapterRightVH extends RecyclerView.ViewHolder {
        private HomeRecipeItemRightBindingImpl mBinding;

        public RecipeAdapterRightVH(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = (HomeRecipeItemRightBindingImpl) binding;
        }

        public void bind(final Recipe recipe, final int position) {
            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();

            // Applies only when isSpecial is set. Position 1, the first right-column item, gets a
            // 240dp picture and container, and every other right item gets 167dp. Both branches
            // set the height because recycled holders would otherwise keep the 240dp from position
            // 1. The casts need ivActionPic inside a RelativeLayout and rlPic inside a
            // LinearLayout.
            if (isSpecial) {
                if (position == 1) {
                    RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) mBinding.ivActionPic.getLayoutParams();
                    ivLayoutParams.height = Utils.dipToPx(itemView.getContext(), 240);
                    mBinding.ivActionPic.setLayoutParams(ivLayoutParams);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rlPic.getLayoutParams();
                    layoutParams.height = Utils.dipToPx(itemView.getContext(), 240);
                    mBinding.rlPic.setLayoutParams(layoutParams);
                } else {
                    RelativeLayout.LayoutParams ivLayoutParams = (RelativeLayout.LayoutParams) mBinding.ivActionPic.getLayoutParams();
                    ivLayoutParams.height = Utils.dipToPx(itemView.getContext(), 167);
                    mBinding.ivActionPic.setLayoutParams(ivLayoutParams);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rlPic.getLayoutParams();
                    layoutParams.height = Utils.dipToPx(itemView.getContext(), 167);
                    mBinding.rlPic.setLayoutParams(layoutParams);
                }
            }

            //收藏
            long admireCount = recipe.getCollectionCount();
            // Uses the collection count, which the click handler may overwrite with showCount.
            mBinding.tvCollectionCount.setText(String.format(itemView.getContext().getResources().getString(R.string.recipe_collections_count), Utils.formatBigNum(admireCount)));
            if (TextUtils.isEmpty(recipe.getProductName())) {
                mBinding.tvProTag.setVisibility(View.GONE);
            } else {
                mBinding.tvProTag.setVisibility(View.VISIBLE);
            }

            //评分
            String score;
            if (recipe.getScore() != 0) {
                score = String.format("%.1f", recipe.getScore()) + "分";
            } else {
                score = "0分";
            }
            mBinding.tvScore.setText(score);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.d("bind result recipe=[" + recipe + "], position=[" + position + "]");

                    // Same id fallback as the left card: a zero recipeId with a positive
                    // businessId is replaced by businessId, and showCount becomes the collection
                    // count.
                    if (recipe.getRecipeId() == 0 && recipe.businessId > 0) {
                        recipe.setRecipeId(recipe.businessId);
                        recipe.setCollectionCount(recipe.showCount);
                    }

                    RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);

                }
            });
        }
    }


    public class RecipeAdapterHotLeftVH extends RecyclerView.ViewHolder {
        private HomeHotListItemBindingImpl mBinding;

        public RecipeAdapterHotLeftVH(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = (HomeHotListItemBindingImpl) binding;
        }

        /**
         * Hot items bind the recipe for display only; the click ignores it.
         */
        public void bind(final Recipe recipe, final int position) {
            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The activity is addressed by class name inside this app's own package and
                    // receives no extras. startActivity throws ActivityNotFoundException if no
                    // such component is declared.
                    intent.setComponent(new ComponentName(itemView.getContext().getPackageName(), "com.velraria.reactnative.activity.RnSpecialActivity"));
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }


    public class RecipeAdapterHotRightVH extends RecyclerView.ViewHolder {
        private HomeHotListRightItemBindingImpl mBinding;

        public RecipeAdapterHotRightVH(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = (HomeHotListRightItemBindingImpl) binding;
        }

        public void bind(final Recipe recipe, final int position) {
            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();

            // The title and cover image are also set directly, in addition to the layout binding.
            mBinding.tvTitle.setText(recipe.getName());
            GlideUtils.showUrl(recipe.getCoverImg(), mBinding.ivPic);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Same fixed target as the hot left card.
                    intent.setComponent(new ComponentName(itemView.getContext().getPackageName(), "com.velraria.reactnative.activity.RnSpecialActivity"));
                    itemView.getContext().startActivity(intent);
                }
            });
        }
    }
}
