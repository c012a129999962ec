/*
 * Holds one titled group of tags, each paired with its selection flag.
 */
package com.evnovo.recipes.publish.edit.tag.select

import com.evnovo.recipes.publish.edit.tag.RecipeTagSelected

data class RecipeTagGroup (
    val title: String,
    val recipeTagSelectedList: List<RecipeTagSelected>
)
