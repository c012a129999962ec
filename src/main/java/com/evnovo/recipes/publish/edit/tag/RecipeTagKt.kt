/*
 * List helpers that treat two tags as equal when their ids match, whatever their names. The view
 * model uses them to check membership, find a tag's index and merge lists without duplicates.
 */
@file:JvmName("RecipeTagKt")

package com.evnovo.recipes.publish.edit.tag

fun List<RecipeTag>.containsTag(recipeTag: RecipeTag): Boolean {
    this.forEach {
        if (recipeTag.isItTheSame(it)) {
            return true
        }
    }
    return false
}

fun List<RecipeTag>.getTagIndex(recipeTag: RecipeTag): Int {
    return this.indexOfFirst { recipeTag.isItTheSame(it) }
}

/**
 * Each added tag is checked against the tags added after it, so duplicates inside the source list
 * are skipped as well.
 */
fun ArrayList<RecipeTag>.addAllTag(list: List<RecipeTag>) {
    list.forEach { srcTag ->
        var isContain = false
        this.forEach { desTag ->
            if (desTag.isItTheSame(srcTag)) {
                isContain = true
            }
        }
        if (!isContain) {
            this.add(srcTag)
        }
    }
}

fun RecipeTag.isItTheSame(recipeTag: RecipeTag): Boolean = this.tagId == recipeTag.tagId
