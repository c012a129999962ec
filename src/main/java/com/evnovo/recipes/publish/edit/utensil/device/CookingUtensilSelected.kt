/*
 * Pairs a cooking utensil with whether its row shows as selected.
 */
package com.evnovo.recipes.publish.edit.utensil.device

import com.evnovo.recipes.publish.edit.utensil.CookingUtensil

data class CookingUtensilSelected(
    val selected: Boolean,
    val cookingUtensil: CookingUtensil
)
