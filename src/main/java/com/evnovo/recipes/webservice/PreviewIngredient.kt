/*
 * Immutable name and quality string pair, with data class equality and copy.
 */
package com.evnovo.recipes.webservice

data class PreviewIngredient(
    val name:String,
    val quality:String
)
