/*
 * Recipe preview holding cover, name, ingredients, steps and tags; description and tool list may
 * be null.
 */
package com.evnovo.recipes.webservice

data class PreviewRecipeInfo(
    val coverImg:String,
    val name:String,
    val description:String?,
    val ingredients:List<PreviewIngredient>,
    val cookToolList:List<CookTool>?,
    val steps: List<PreviewStep>,
    val tags: List<RecipeTag>
)
