package com.evnovo.permissions

/**
 * permission 回调接口。
 */
interface PermissionCallback : DeniedPermissionCallback, GrantedPermissionCallback
