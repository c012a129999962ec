/*
 * Preview step with a cover URL; its content text and parameter list may be null.
 */
package com.evnovo.recipes.webservice

data class PreviewStep(
    val coverUrl: String,
    val content: String?,
    val params:List<CookingStepParameter>?
)
