/*
 * Holds one tag category: its name, id, type, all-categories flag and tags.
 */
package com.evnovo.recipes.webservice

data class TagList(
    val isAllCategories: Boolean,
    val tagClassifyName: String,
    val tagId: Int,
    val tags: List<Tag>,
    val type: String
)
