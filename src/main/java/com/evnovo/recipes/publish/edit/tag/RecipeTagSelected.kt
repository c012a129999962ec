package com.evnovo.recipes.publish.edit.tag

/**
 * RecipeTag 包装了选中状态后的数据
 */
data class RecipeTagSelected(var selected: Boolean, val recipeTag: RecipeTag)
