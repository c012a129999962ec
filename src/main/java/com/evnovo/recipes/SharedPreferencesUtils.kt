/*
 * Reads and writes strings and booleans in one private preferences file named "recipes", which
 * each call opens through the Context it is given.
 */
package com.evnovo.recipes

import android.content.Context
import android.content.SharedPreferences

/**
 * The recipe module's own preferences file (publish draft, guide shown).
 */
object SharedPreferencesUtils {

    private const val SP_NAME = "recipes"

    /**
     * The framework caches the file per name, so opening it on every call returns the same
     * instance.
     */
    private fun sp(context: Context): SharedPreferences =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    fun putString(context: Context, key: String, value: String?) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sp(context).edit().putString(key, value).apply()
    }

    fun getString(context: Context, key: String, defValue: String?): String? {
        return sp(context).getString(key, defValue)
    }

    fun putBoolean(context: Context, key: String, value: Boolean) {
        sp(context).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context, key: String, defValue: Boolean): Boolean {
        return sp(context).getBoolean(key, defValue)
    }

    fun remove(context: Context, key: String) {
        sp(context).edit().remove(key).apply()
    }
}
