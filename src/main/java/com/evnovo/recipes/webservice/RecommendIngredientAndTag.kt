/*
 * Suggested ingredients and tags for a recipe name; both lists may be null.
 */
package com.evnovo.recipes.webservice

data class RecommendIngredientAndTag(
    val ingredientList: List<String>?,
    val tagList: List<RecommendTag>?
)
