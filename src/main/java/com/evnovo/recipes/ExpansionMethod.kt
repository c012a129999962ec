/*
 * Returns the index of the first item for which compareTo(item, element) holds, else -1.
 */
package com.evnovo.recipes

/**
 * 带下标的索引函数
 */
inline fun <T> List<T>.getElementIndex(element: T, compareTo:(T, T) -> Boolean): Int {
    var i = 0
    forEach {
        if (compareTo.invoke(it, element)) {
            return i
        }
        i++
    }
    return -1
}
