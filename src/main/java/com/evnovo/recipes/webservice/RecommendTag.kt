/*
 * One suggested recipe tag; its nested tags list is untyped (List<Any>).
 */
package com.evnovo.recipes.webservice

data class RecommendTag(
    val isAllCategories: Boolean,
    val tagId: Int,
    val tagName: String,
    val tags: List<Any>
)
