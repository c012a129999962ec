/*
 * Hosts a React Native application inside an activity. Subclasses add packages, then call
 * startReactApplication, which builds a ReactInstanceManager from the collected packages, mounts
 * the module into a lazily created ReactRootView and makes that view the content view. The
 * activity's resume, pause and destroy callbacks are forwarded to the manager once it exists. Back
 * and menu keys are also routed through the manager, and invokeDefaultOnBackPressed closes the
 * activity when JavaScript does not handle back.
 */
package com.evnovo.react

import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactPackage
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.facebook.react.shell.MainReactPackage
import evnevia.core.utils.StatusBarUtil

/**
 * ReactNative启动基类
 */
open class BaseReactNativeActivity : AppCompatActivity(), DefaultHardwareBackBtnHandler {

    /** 管理RN生命周期 */
    private var mReactInstanceManager: ReactInstanceManager? = null

    /** RN填充的内容视图 */
    private val mReactRootView: ReactRootView by lazy { createReactRootView() }

    /** RN包列表 */
    private val mPackageList = mutableListOf<ReactPackage>()

    /**
     * MainReactPackage is added here first, so packages added by a subclass after super.onCreate
     * follow it in the list later handed to the builder.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 根RN页面是透明状态栏
        StatusBarUtil.setStatusBarTranslucent(this, true)
        // 添加默认的包
        mPackageList.add(MainReactPackage())
    }

    override fun onResume() {
        super.onResume()
        // Until startReactApplication has run the manager is null, so the resume, pause and
        // destroy forwards do nothing.
        mReactInstanceManager?.onHostResume(this, this)
    }

    override fun onPause() {
        super.onPause()
        mReactInstanceManager?.onHostPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        mReactInstanceManager?.onHostDestroy(this)
        mReactRootView.unmountReactApplication()
    }

    override fun onBackPressed() {
        // Back is handed to React Native; when JavaScript does not consume it, the manager calls
        // invokeDefaultOnBackPressed, which performs the normal activity back handling.
        mReactInstanceManager?.onBackPressed()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The menu key is consumed by returning true only when a manager exists; otherwise it
        // falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU && mReactInstanceManager != null) {
            // 按菜单键打开调试选项的dialog
            mReactInstanceManager?.showDevOptionsDialog()
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun invokeDefaultOnBackPressed() {
        // 默认关闭的时候关闭activity即可
        super.onBackPressed()
    }

    /**
     * 开启应用
     *
     * @param bundleAssetName String
     *      打包好的bundle文件名
     * @param jsMainModulePath String
     *      JS文件和模块路径名
     * @param moduleName String
     *      模块名称
     * @param initialProperties Bundle?
     *      启动属性
     */
    @JvmOverloads
    fun startReactApplication(
        bundleAssetName: String,
        jsMainModulePath: String,
        moduleName: String,
        initialProperties: Bundle? = null
    ) {
        // The package list is read here, so addPackage or addPackages must be called before this
        // method; each call builds a new manager and replaces the previous reference, and the
        // manager starts in the RESUMED state.
        mReactInstanceManager = ReactInstanceManager.builder()
            .setApplication(application)
            .setCurrentActivity(this)
            .setBundleAssetName(bundleAssetName)
            .addPackages(mPackageList)
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.RESUMED)
            .build()

        // 加载RN应用
        mReactRootView.startReactApplication(
            mReactInstanceManager,
            moduleName,
            initialProperties
        )

        // 设置容器
        setContentView(mReactRootView)
    }

    /**
     * 添加RN包
     *
     * @param reactPackage ReactPackage
     *  RN包
     * @return BaseReactNativeActivity
     */
    fun addPackage(reactPackage: ReactPackage) = apply {
        mPackageList.add(reactPackage)
    }

    /**
     * 添加RN包
     *
     * @param reactPackages List<ReactPackage>
     *  RN包列表
     * @return BaseReactNativeActivity
     */
    fun addPackages(reactPackages: List<ReactPackage>) = apply {
        mPackageList.addAll(reactPackages)
    }

    /**
     * 创建视图
     *
     * @return ReactRootView
     */
    private fun createReactRootView() = ReactRootView(this)

}
