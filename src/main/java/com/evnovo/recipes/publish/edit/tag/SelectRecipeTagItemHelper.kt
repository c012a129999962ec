/*
 * Builds one tag chip per RecipeTagSelected by inflating item_recipe_tag_group as a TextView and
 * styling it from the selection flag. On a click, the listener decides the resulting state. The
 * helper writes that state back into the RecipeTagSelected and restyles the view only when the
 * state changed, which keeps the wrapper and the view in step.
 */
package com.evnovo.recipes.publish.edit.tag

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evnovo.evnevia.R

object SelectRecipeTagItemHelper {
    fun getRecipeTagChildView(
        parent: ViewGroup,
        recipeTagSelected: RecipeTagSelected,
        onRecipeTagSelectListener: OnRecipeTagSelectListener
    ): View {
        // attachToRoot is false, so the caller must add the returned view to the parent itself.
        val recipeTagChildView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_recipe_tag_group, parent, false
        ) as TextView
        setTextViewSelected(recipeTagChildView, recipeTagSelected.selected)
        recipeTagChildView.text = recipeTagSelected.recipeTag.tagName
        recipeTagChildView.setOnClickListener {
            // Passes the state from before the click; the listener returns the state actually
            // reached.
            val currentSelected = onRecipeTagSelectListener.onRecipeTagSelect(
                recipeTagSelected.recipeTag,
                recipeTagSelected.selected
            )
            // If the listener refuses the change, for example because adding fails, both the flag
            // and the style stay as they were.
            if (currentSelected != recipeTagSelected.selected) {
                recipeTagSelected.selected = currentSelected
                setTextViewSelected(it as TextView, recipeTagSelected.selected)
            }
        }
        return recipeTagChildView
    }

    private fun setTextViewSelected(recipeTagChildView: TextView, selected: Boolean) {
        // Selected chips set the activated state and bold text; unselected chips reverse both.
        if (selected) {
            recipeTagChildView.isActivated = true
            recipeTagChildView.typeface = Typeface.DEFAULT_BOLD
        } else {
            recipeTagChildView.typeface = Typeface.DEFAULT
            recipeTagChildView.isActivated = false
        }
    }

    interface OnRecipeTagSelectListener {
        /**
         * @return 是否实际选中
         */
        fun onRecipeTagSelect(recipeTag: RecipeTag, selected: Boolean): Boolean
    }
}
