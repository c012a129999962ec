/*
 * Receives allGranted when every requested permission is already held or granted.
 */
package com.evnovo.permissions

interface GrantedPermissionCallback : IPermissionCallback {

    fun allGranted()
}
