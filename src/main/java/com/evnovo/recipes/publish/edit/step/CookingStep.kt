/*
 * Holds one recipe step's data; the description, parameter flag, appliance data and parameter list
 * are mutable, so edits can be written back in place.
 */
package com.evnovo.recipes.publish.edit.step

import com.evnovo.recipes.webservice.CookingStepParameter
import com.evnovo.recipes.webservice.RecipeStepVitamix

data class CookingStep(
        val id: Int,
        val coverUrl: String?,
        val stepIndex: String,
        var stepDescription: String?,
        var haveStepParameter: Boolean,
        var recipeStepVitamix: RecipeStepVitamix? = null,
        var stepParameterList: List<CookingStepParameter>?,
)
