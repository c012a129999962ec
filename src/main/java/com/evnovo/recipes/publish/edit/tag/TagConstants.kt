/*
 * Holds the single constant that limits how many tags can be chosen.
 */
package com.evnovo.recipes.publish.edit.tag

object TagConstants {
    //最大10个
    const val TAG_MAX_NUMBER = 10
}
