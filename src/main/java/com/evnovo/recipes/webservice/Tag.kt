/*
 * A recipe tag with its cover image, model and classification name.
 */
package com.evnovo.recipes.webservice

data class Tag(
    val coverImg: String,
    val model: String,
    val tagClassifyName: String,
    val tagId: Int
)
