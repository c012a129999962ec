/*
 * Shows a list of Recipe items in a RecyclerView without the base adapter used elsewhere. The list
 * is held by reference and replaced, extended or cleared through setData, addData and clearData,
 * each of which refreshes the whole list. Each row is a RecipeAdapterVH that binds a recipe,
 * formats its collection count, toggles a product tag, and opens the recipe screen on tap.
 */
package com.evnovo.usercenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnovo.usercenter.BR;
import com.evnovo.usercenter.R;
import com.evnovo.usercenter.databinding.ItemMyStoreBinding;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.router.RouterActivityPath;
import evnevia.core.utils.TextUtils;

public class MyStoreAdapter extends RecyclerView.Adapter{

    /**
     * Stored as the caller's own list, not a copy, so clearData and addData change that list too.
     */
    private List<Recipe> recipes;

    public void setData(List<Recipe> list) {
        this.recipes = list;
        notifyDataSetChanged();
    }

    public List<Recipe> getData() {
        return recipes;
    }

    /**
     * Requires setData to have been called with a modifiable list first; a null argument is
     * ignored.
     */
    public void addData(List<Recipe> list) {
        if (list != null) {
            recipes.addAll(list);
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
        // A list that was never set counts as empty, so the RecyclerView shows no rows instead of
        // failing.
        return recipes == null ? 0 : recipes.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_my_store, parent, false);
        // The generic ViewDataBinding is cast to ItemMyStoreBinding inside the holder, which works
        // only while item_my_store produces that binding class.
        return new RecipeAdapterVH(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only RecipeAdapterVH holders are bound; onCreateViewHolder creates no other kind.
        if (holder instanceof RecipeAdapterVH) {
            ((RecipeAdapterVH) holder).bind(recipes.get(position), position);
        }
    }

    public class RecipeAdapterVH extends RecyclerView.ViewHolder {

        private ItemMyStoreBinding mBinding;

        public RecipeAdapterVH(ViewDataBinding binding) {
            super(binding.getRoot());
            mBinding = (ItemMyStoreBinding) binding;
        }

        public void bind(Recipe recipe, int position) {
            // Sets the Recipe variable by its BR id and applies it at once, so the direct view
            // changes below are not overwritten by a later binding pass.
            mBinding.setVariable(BR.Recipe, recipe);
            mBinding.executePendingBindings();

            long collectionCount = recipe.getCollectionCount();
            String collectionsCount = itemView.getContext().getResources().getString(R.string.store_collections_count);
            // store_collections_count is a format string; for example a count of 12 is put into
            // its placeholder by String.format.
            mBinding.tvCollectionCount.setText(String.format(collectionsCount,collectionCount));

            // The product tag is set both ways on every bind, because a recycled row may still
            // have it visible from a recipe that had a product name.
            if (TextUtils.isEmpty(recipe.getProductName())) {
                mBinding.tvProTag.setVisibility(View.GONE);
            }else{
                mBinding.tvProTag.setVisibility(View.VISIBLE);
            }
            // A new listener is set on each bind so the tap captures this row's current recipe,
            // not the one it held before recycling.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the recipe screen by route path, passing the recipe under the extra
                    // key recipeJson.
                    RouterActivityPath.startActivity("/Recipe/RecipeActivity", "recipeJson", recipe);
                }
            });
        }
    };
}
