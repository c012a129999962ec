/*
 * Callback role that is notified when permissions are not granted.
 */
package com.evnovo.permissions

interface DeniedPermissionCallback : IPermissionCallback {
    fun denied()
}
