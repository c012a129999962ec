/*
 * Supplies rationale and settings-redirect texts, both titles and messages, keyed by request tag.
 */
package com.evnovo.permissions

interface RequestPermissionsExplain {
    fun getExplainTitle(requestTag: String): String
    fun getExplainMessage(requestTag: String): String
    fun getForwardToSettingsTitle(requestTag: String): String
    fun getForwardToSettingsMessage(requestTag: String): String
}
