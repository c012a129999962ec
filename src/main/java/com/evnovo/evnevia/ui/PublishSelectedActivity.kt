/*
 * Shows a chooser between publishing a recipe and publishing works, then hands off to the matching
 * screen and closes itself. A tap on the recipe icon goes through RecipesRouterImpl and finishes
 * at once. A tap on the works icon first asks for external storage permission and finishes only
 * after it is granted. mNeedAnim is shared between onClick and finish: both choices clear it
 * before finishing, so the fade-out exit plays only when the activity closes some other way.
 */
package com.evnovo.evnevia.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.evnovo.evnevia.R
import com.evnovo.permissions.PermissionCallback
import com.evnovo.permissions.PermissionHelper
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.usercenter.adapter.SelectPhotoAdapter
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity

import evnevia.core.utils.PiwikManager

class PublishSelectedActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Once cleared it stays false, so if storage permission is denied, a later finish also skips
     * the fade.
     */
    private var mNeedAnim = true

    companion object {
        const val NUMBER_KEY = "Number_KEY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_selected)
        findViewById<View>(R.id.root).setOnClickListener(this)
        findViewById<View>(R.id.upload_recipes_icon).setOnClickListener(this)
        findViewById<View>(R.id.publish_works_icon).setOnClickListener(this)


    }

    override fun finish() {
        super.finish()
        if (mNeedAnim)
            // Must follow super.finish() to replace the default exit transition; 0 means the
            // screen revealed underneath gets no enter animation.
            overridePendingTransition(0, android.R.anim.fade_out)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.upload_recipes_icon -> {
                mNeedAnim = false
                toUploadRecipes()
                finish()
            }
            R.id.publish_works_icon -> {
                mNeedAnim = false
                toPublishWorks()
            }
            else -> {

            }
        }
    }

    private fun toUploadRecipes() {
        RecipesRouterImpl.toPublishRecipes(this)
    }


    private fun toPublishWorks() {
        PermissionHelper.requestExternalStoragePermission(this, object : PermissionCallback {
            override fun allGranted() {
                PiwikManager.getInstance().event(
                    "摄区", "跳转", "发布.图文", "")
                val intent = Intent(this@PublishSelectedActivity, SelectPhotoActivity::class.java)
                intent.putExtra(NUMBER_KEY, 9)
                intent.putExtra(SelectPhotoActivity.TYPE, SelectPhotoAdapter.TYPE_OPUS_UPLOAD)
                startActivity(intent)
                finish()
            }

            override fun denied() {}
        })
    }
}
