/*
 * Shows each tag group as a title above a flow layout of tag chips. Each row is rebuilt on every
 * bind, and selection taps go to the adapter's listener.
 */
package com.evnovo.recipes.publish.edit.tag.select

import android.view.ViewGroup
import android.widget.TextView
import com.evnovo.base.BaseAdapter
import com.evnovo.base.BaseViewHolder
import com.evnovo.evnevia.R
import com.evnovo.recipes.publish.edit.tag.FlowLayout
import com.evnovo.recipes.publish.edit.tag.RecipeTag
import com.evnovo.recipes.publish.edit.tag.SelectRecipeTagItemHelper

class SelectRecipeTagAdapter : BaseAdapter<SelectRecipeTagAdapter.SelectRecipeTagViewHolder, RecipeTagGroup>() {

    /**
     * This is read when a row binds, so it should be set before data arrives. When it is null,
     * rows get the holder's fallback.
     */
    var onRecipeTagSelectListener: SelectRecipeTagItemHelper.OnRecipeTagSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectRecipeTagViewHolder {
        return SelectRecipeTagViewHolder(this, parent)
    }

    override fun bindViewHolder(holder: SelectRecipeTagViewHolder, position: Int, data: RecipeTagGroup) {
        holder.bind(data)
    }

    /**
     * The holder keeps its adapter so bind picks up whatever listener the adapter has at that
     * moment.
     */
    class SelectRecipeTagViewHolder(private val selectRecipeTagAdapter: SelectRecipeTagAdapter, parent: ViewGroup) : BaseViewHolder(parent, R.layout.view_holder_select_classification) {

        private val mRecipeGroupTitle = itemView.findViewById<TextView>(R.id.classification_group_title)
        private val mRecipeTagGroup = itemView.findViewById<FlowLayout>(R.id.classification_group)

        fun bind(recipeTagGroup: RecipeTagGroup) {
            mRecipeGroupTitle.text = recipeTagGroup.title
            // Clears the chips from a recycled row before adding one chip per tag, so chips from
            // another group never remain.
            mRecipeTagGroup.removeAllViews()
            recipeTagGroup.recipeTagSelectedList.forEach {
                mRecipeTagGroup.addView(SelectRecipeTagItemHelper.getRecipeTagChildView(mRecipeTagGroup, it, selectRecipeTagAdapter.onRecipeTagSelectListener ?: mEmptyOnRecipeTagSelectListener))
            }
        }

        // Fallback used when the adapter has no listener: simply toggles the state
        private val mEmptyOnRecipeTagSelectListener = object : SelectRecipeTagItemHelper.OnRecipeTagSelectListener {
            override fun onRecipeTagSelect(
                recipeTag: RecipeTag,
                selected: Boolean
            ): Boolean {
                return !selected
            }
        }

    }

}
