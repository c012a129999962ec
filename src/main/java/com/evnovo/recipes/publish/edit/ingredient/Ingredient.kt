/*
 * Holds one ingredient: a fixed id plus editable name and number.
 */
package com.evnovo.recipes.publish.edit.ingredient

/**
 * Equality and hash codes include the mutable fields, so edits change them.
 */
data class Ingredient(val id: Int, var name: String, var number: String)
