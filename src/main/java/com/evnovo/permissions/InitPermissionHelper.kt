/*
 * Registers explanation and settings texts with PermissionHelper, chosen by request tag. The tags
 * are plain string constants that callers pass as the requestTag in FragmentPermissionHelper. Each
 * of the four lookups maps a tag to its own text. Storage and camera-with-storage share the same
 * storage wording, and any other tag falls back to generic text. A new tag constant must be added
 * to all four when blocks, or it silently gets the generic wording.
 */
package com.evnovo.permissions

import android.app.Application

object InitPermissionHelper {

    /**
     * These values are the keys passed as requestTag and also the keys the explain helper records
     * decisions under, so changing a value separates it from earlier recorded choices.
     */
    const val REQUEST_CALL_PHONE = "PHONE"
    const val REQUEST_LOCATION = "LOCATION"
    const val REQUEST_CAMERA = "CAMERA"
    const val REQUEST_EXTERNAL_STORAGE = "EXTERNAL_STORAGE"
    const val REQUEST_CAMERA_AND_STORAGE = "CAMERA_AND_STORAGE"

    /**
     * Must run before any permission request, because the helpers read their texts through the
     * object registered here.
     */
    @JvmStatic
    fun init(application: Application) {
        PermissionHelper.init(application)
        PermissionHelper.setRequestPermissionsExplain(object : RequestPermissionsExplain {
            override fun getExplainTitle(requestTag: String): String {
                return when (requestTag) {
                    REQUEST_CALL_PHONE -> "拨打电话权限说明"
                    REQUEST_CAMERA -> "相机权限说明"
                    // REQUEST_CAMERA_AND_STORAGE shows storage wording, not camera wording.
                    REQUEST_EXTERNAL_STORAGE, REQUEST_CAMERA_AND_STORAGE -> "存储权限说明"
                    REQUEST_LOCATION -> "位置信息权限说明"
                    else -> "请求权限说明"
                }
            }

            override fun getExplainMessage(requestTag: String): String {
                return when (requestTag) {
                    REQUEST_CALL_PHONE -> "为了帮您联系业务、客服、售后等，悦厨坊向您申请拨打电话权限。拒绝或取消授权不影响使用其他服务。"
                    REQUEST_CAMERA -> "为了实现扫码绑定，拍摄、录视频用于发布等内容功能，悦厨坊向您申请相机权限。拒绝或取消授权不影响使用其他服务。"
                    REQUEST_EXTERNAL_STORAGE, REQUEST_CAMERA_AND_STORAGE -> "为了帮您实现社区发布、更新头像、保存图片/视频到相册或其他类型文件到本地等功能，悦厨坊向您申请存储权限。拒绝或取消授权不影响使用其他服务。"
                    REQUEST_LOCATION -> "为了向您推荐周边的内容、活动和服务等，悦厨坊向您申请定位权限，获取地理位置信息。拒绝或取消授权不影响使用其他服务。"
                    else -> "请求权限说明"
                }
            }

            // The settings texts are used when permissions were refused and must be enabled in
            // system settings.
            override fun getForwardToSettingsTitle(requestTag: String): String {
                return when (requestTag) {
                    REQUEST_CALL_PHONE -> "拨打电话服务未开启"
                    REQUEST_CAMERA -> "相机服务未开启"
                    REQUEST_EXTERNAL_STORAGE, REQUEST_CAMERA_AND_STORAGE -> "存储权限未开启"
                    REQUEST_LOCATION -> "定位服务未开启"
                    else -> "开启权限说明"
                }
            }

            override fun getForwardToSettingsMessage(requestTag: String): String {
                return when (requestTag) {
                    REQUEST_CALL_PHONE -> "开启后才能实现联系业务、客服、售后等功能，请在系统设置中开启拨打电话服务。"
                    REQUEST_CAMERA -> "开启后才能实现扫码、拍摄、录视频等功能，请在系统设置中开启相机服务。"
                    REQUEST_EXTERNAL_STORAGE, REQUEST_CAMERA_AND_STORAGE -> "开启后才能实现社区发布、更新头像、保存图片/视频到相册或其他类型文件到本地等功能，请在系统设置中开启存储服务。"
                    REQUEST_LOCATION -> "开启后才能看到周边的内容、活动和服务等，请在系统设置中开启定位服务。"
                    else -> "请求设置权限说明"
                }
            }
        })
    }
}
