/*
 * Contract for helpers that each own one ViewModel type and handle its screen section's data
 * setup, view setup and activity results.
 */
package com.evnovo.recipes.publish.edit

import android.content.Intent

import androidx.lifecycle.ViewModel

/**
 * 创作食谱帮助类
 */
interface OperationHelper<VM : ViewModel> {

    fun getViewModel(): VM

    /**
     * 数据列表初始化
     */
    fun initData()

    /**
     * View初始化
     */
    fun initView()

    /**
     * ActivityResult
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
}
