/*
 * Holds a step's optional cover image and text content.
 */
package com.evnovo.recipes.webservice

data class RecipeStepByName(
    val coverImg: String?,
    val content: String?
)
