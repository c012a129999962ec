/*
 * Holds the two list positions exchanged by one swapStep call.
 */
package com.evnovo.recipes.publish.edit.step

data class SwapCookingStep(
    val fromPosition: Int,
    val toPosition: Int
)
