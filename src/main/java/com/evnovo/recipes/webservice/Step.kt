/*
 * One recipe step, made Parcelable by @Parcelize; every field except coverImg may be null.
 */
package com.evnovo.recipes.webservice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Step(
    val coverImg: String,
    val content: String?,
    val recipeStepVitamix: RecipeStepVitamix?,
    val stepType: String?
) : Parcelable
