/*
 * Holds the source and target list positions of one ingredient move.
 */
package com.evnovo.recipes.publish.edit.ingredient

data class SwapIngredients(val fromPosition: Int, val toPosition: Int)
