/*
 * Wires the cooking-utensil section of the recipe editor. A click on the add-appliances view opens
 * the utensil picker. The picked utensil comes back through onActivityResult into the view model,
 * and the view model's LiveData then updates the icon and name views. The host activity must
 * forward its results here, and initData must run before updates or error toasts appear.
 */
package com.evnovo.recipes.publish.edit.utensil

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.evnovo.evnevia.R
import com.evnovo.recipes.RecipeNameViewModelFactory
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.edit.EditRecipesActivity
import com.evnovo.recipes.publish.edit.OperationHelper
import com.evnovo.recipes.publish.edit.utensil.device.SelectCookingUtensilActivity
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.tools.setViewVisibility

class CookingUtensilOperationHelper(
    private val editRecipesActivity: EditRecipesActivity,
    private val recipeInfo: RecipeInfo,
): OperationHelper<CookingUtensilViewModel> {

    companion object {
        /**
         * Marks results that belong to the utensil picker; onActivityResult ignores every other
         * request code.
         */
        private const val REQUEST_CODE_COOKING_UTENSIL = 10001
    }

    private val mCookingUtensilIcon by lazy {
        editRecipesActivity.findViewById<ImageView>(R.id.cooking_utensil_icon)
    }
    private val mCookingUtensilName by lazy {
        editRecipesActivity.findViewById<TextView>(R.id.cooking_utensil_name)
    }

    /**
     * The view model is scoped to the activity, so repeated lookups return the same instance and
     * its selection survives configuration changes.
     */
    private val cookingUtensilViewModel by lazy {
        ViewModelProvider(
            editRecipesActivity,
            RecipeNameViewModelFactory(
                editRecipesActivity,
                recipeInfo
            )
        ).get(CookingUtensilViewModel::class.java)
    }

    override fun initView() {
        editRecipesActivity.findViewById<View>(R.id.add_appliances).setOnClickListener {
            toSelectCookingUtensilActivity()
        }
    }

    override fun initData() {
        // The icon and name views keep their earlier visibility until the first utensil arrives;
        // each update then shows them and reloads the icon.
        cookingUtensilViewModel.cookingUtensilLiveData.observe(editRecipesActivity) {
            setViewVisibility(mCookingUtensilIcon, View.VISIBLE)
            setViewVisibility(mCookingUtensilName, View.VISIBLE)
            Glide.with(editRecipesActivity).load(it.proIcon).into(mCookingUtensilIcon)
            mCookingUtensilName.text = it.proName
        }
        cookingUtensilViewModel.showErrorLiveData.observe(editRecipesActivity) {
            RecipesRouterImpl.showToast(editRecipesActivity, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when(requestCode) {
            REQUEST_CODE_COOKING_UTENSIL -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picker must return the utensil as a Parcelable under the key
                    // RESULT_DATA; if that extra is missing, the result is silently ignored.
                    val cookingUtensil: CookingUtensil? = data.getParcelableExtra("RESULT_DATA")
                    cookingUtensil?.let {
                        cookingUtensilViewModel.setCookingUtensil(cookingUtensil)
                    }
                }
            }
        }
    }

    private fun toSelectCookingUtensilActivity() {
        // Passes the current selection, which may be null, so the picker can start from it.
        SelectCookingUtensilActivity.startActivityForResult(
            editRecipesActivity,
            REQUEST_CODE_COOKING_UTENSIL,
            cookingUtensilViewModel.getCookingUtensil()
        )
    }

    override fun getViewModel(): CookingUtensilViewModel {
        return cookingUtensilViewModel
    }
}
