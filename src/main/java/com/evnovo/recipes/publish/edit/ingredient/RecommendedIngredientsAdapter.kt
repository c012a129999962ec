/*
 * Lists suggested ingredients as plain text rows that show only each item's name, leaving the
 * amount undisplayed. Row creation and binding go through the base adapter's hooks, and this
 * adapter adds no click handling of its own.
 */
package com.evnovo.recipes.publish.edit.ingredient

import android.view.ViewGroup
import android.widget.TextView

import com.evnovo.base.BaseAdapter
import com.evnovo.base.BaseViewHolder
import com.evnovo.evnevia.R

class RecommendedIngredientsAdapter :
    BaseAdapter<RecommendedIngredientsAdapter.RecommendedIngredientsViewHolder, RecommendedIngredients>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecommendedIngredientsViewHolder {
        return RecommendedIngredientsViewHolder(parent)
    }

    override fun bindViewHolder(
        holder: RecommendedIngredientsViewHolder,
        position: Int,
        data: RecommendedIngredients
    ) {
        holder.bind(data)
    }

    class RecommendedIngredientsViewHolder(parent: ViewGroup) :
        BaseViewHolder(parent, R.layout.view_holder_recommended_ingredients) {

        fun bind(ingredient: RecommendedIngredients) {
            // The layout's root view must be a TextView, or this cast throws ClassCastException.
            val textView = itemView as TextView
            textView.text = ingredient.name
        }

    }
}
