/*
 * Adds to PermissionCallback an isShow hook that receives a Boolean.
 */
package com.evnovo.permissions

interface PermissionOnceOnlyCallback : PermissionCallback {
    fun isShow(isShow: Boolean)
}
