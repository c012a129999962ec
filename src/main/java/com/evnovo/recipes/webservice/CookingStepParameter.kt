/*
 * Immutable title and value string pair, with data class equality and copy.
 */
package com.evnovo.recipes.webservice

data class CookingStepParameter(
    val title:String,
    val value:String
)
