/*
 * Acts as a singleton entry point for the recipes module. It keeps the Application passed to
 * setApplication, opens the publishing, photo-picking, photo-clipping and web view screens, and
 * wraps toast, alert and loading dialogs and the current user id. Both photo pickers ask for
 * external storage permission first and open only from allGranted. createRecipeStepParams turns
 * one RecipeStepVitamix into label/value rows for duration, temperature and rotation, and uses
 * formatTime to render the duration.
 */
package com.evnovo.recipes

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.evnovo.permissions.PermissionCallback
import com.evnovo.permissions.PermissionHelper
import com.evnovo.recipes.publish.RecipeCoverAndNameActivity
import com.evnovo.recipes.webservice.CookingStepParameter
import com.evnovo.recipes.webservice.RecipeStepVitamix
import com.evnovo.usercenter.adapter.SelectPhotoAdapter
import com.evnovo.usercenter.ui.activity.photo.ClipPhotoActivity
import com.evnovo.usercenter.ui.activity.photo.SelectPhotoActivity
import com.evnovo.usercenter.ui.dialog.ButtonDialog
import evnevia.core.WebViewActivity
import evnevia.core.utils.ToastUtils
import evnevia.core.widget.LoadingDialog
import evnevia.iot.common.manager.UserManager

object RecipesRouterImpl {
    /**
     * Stays null until setApplication runs; the application getter returns whatever was last
     * stored.
     */
    private var mApplication: Application? = null

    fun setApplication(application: Application) {
        mApplication = application
    }

    val application: Application? get() = mApplication

    fun toPublishRecipes(activity: Activity){
        val intent = Intent(activity,RecipeCoverAndNameActivity::class.java)
        activity.startActivity(intent)
    }

    fun toSelectSinglePhotoActivity(activity: Activity,requestCode: Int){
        PermissionHelper.requestExternalStoragePermission(activity,object : PermissionCallback {
            override fun allGranted() {
                // The count is fixed at 1 and paired with the single-photo recipe type, unlike
                // toSelectPhotoActivity, which passes the caller's number.
                SelectPhotoActivity.startActivity(activity,1,requestCode,SelectPhotoAdapter.TYPE_RECIPE_SINGLE)
            }

            override fun denied() {
            }
        })
    }

    /**
     * number: 最多选几张照片
     */
    fun toSelectPhotoActivity(activity: Activity,number: Int,requestCode: Int){
        PermissionHelper.requestExternalStoragePermission(activity,object : PermissionCallback {
            override fun allGranted() {
                SelectPhotoActivity.startActivity(activity,number,requestCode,SelectPhotoAdapter.TYPE_RECIPE)
            }

            override fun denied() {
            }
        })
    }


    fun toClipPhotoActivity(activity: Activity,imagePath:String,requestCode: Int){
        ClipPhotoActivity.startRecipeCover(activity,imagePath,requestCode)
    }

    fun toWebViewActivity(context: Context,title:String,url:String){
        WebViewActivity.startActivity(context,url,title)
    }

    fun showToast(context: Context,message:String){
        ToastUtils.showToast(context,message)
    }

    /**
     * leftClickListener 左按钮点击事件
     */
    fun showAlertDialog(fragmentActivity: FragmentActivity, title: CharSequence, message: CharSequence, leftButton: CharSequence, rightButton: CharSequence, leftClickListener :()->Unit = {} , rightButtonClick :()->Unit){
        val dialog = ButtonDialog()
        dialog.setContent(message.toString())
        dialog.setLeftText(leftButton.toString())
        dialog.setLeftClickListener { leftClickListener.invoke() }
        dialog.setRightText(rightButton.toString())
        dialog.setRightClickListener { rightButtonClick.invoke() }
        // The message text also serves as the fragment tag, so dialogs with the same message share
        // a tag.
        dialog.show(fragmentActivity.supportFragmentManager,message.toString())
    }

    /**
     * context : 不能传 getApplicationContext()
     */
    fun createLoadingDialog(context: Context):Dialog{
        val loadingDialog = LoadingDialog(context)
        loadingDialog.setBackDismiss(false)
        return loadingDialog
    }

    /**
     * Read from UserManager on every access, so it reflects the current user rather than a cached
     * value.
     */
    val userId: String get() = UserManager.getInstance().userId

    internal fun createRecipeStepParams(recipeStepVitamix: RecipeStepVitamix): MutableList<CookingStepParameter> {
        val stepParams = mutableListOf<CookingStepParameter>()
        // Rows are added in a fixed order: duration, then temperature, then rotation speed.
        stepParams.add(CookingStepParameter("时长",formatTime(recipeStepVitamix.duration.toLong())))
        // A temperature of 0 is shown as a placeholder "--℃" instead of "0℃".
        if(recipeStepVitamix.temp == 0)
            stepParams.add(CookingStepParameter("温度","--℃"))
        else
            stepParams.add(CookingStepParameter("温度",recipeStepVitamix.temp.toString() + "℃"))

        val rollSpeed = recipeStepVitamix.rollSpeed
        // The sign picks the direction label. A negative speed is negated, so -3.0 becomes
        // "反转3.0", while 2.5 gives "正转2.5".
        if(rollSpeed > 0f)
            stepParams.add(CookingStepParameter("转速","正转${rollSpeed}"))
        else if(rollSpeed < 0f)
            stepParams.add(CookingStepParameter("转速","反转${-rollSpeed}"))
        else
            stepParams.add(CookingStepParameter("转速","0"))

        return stepParams
    }



    /**
     * Treats time as seconds and splits it into hours, minutes and seconds. For example, 3725
     * gives second 5 and min 62, so hour is 1 and min1 is 2, giving "01:02:05".
     */
    private fun formatTime(time:Long):String {
        val second = time % 60
        val min = time / 60
        val hour = min / 60
        val min1 = min % 60
        return formatUnitTime(hour)+":"+formatUnitTime(min1)+":"+formatUnitTime(second)
    }

    private fun formatUnitTime(longTime:Long):String{
        // Pads only one-digit values with a leading zero. Hours of 100 or more keep all their
        // digits.
        return longTime.toString().let { if(it.length < 2) "0$it" else it }
    }

}
