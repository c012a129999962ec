/*
 * Immutable name-and-amount pair for one suggested ingredient entry.
 */
package com.evnovo.recipes.publish.edit.ingredient

data class RecommendedIngredients(val name: String, val number: String)
