/*
 * Immutable value pairing a tool's image string with its tool name.
 */
package com.evnovo.recipes.webservice

data class CookTool(
    val toolImg:String,
    val toolName:String
)
