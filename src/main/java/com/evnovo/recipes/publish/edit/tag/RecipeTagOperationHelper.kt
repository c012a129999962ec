/*
 * Connects the tag section of EditRecipesActivity to its EditRecipeTagViewModel. initData
 * registers observers first and then calls loadData. On each list change the observer rebuilds the
 * FlowLayout of tag chips, and each error message is shown as a toast. Tapping a chip asks the
 * view model to add or remove that tag. The select button opens SelectRecipeTagActivity with the
 * current selection, and the list it returns replaces that selection in onActivityResult.
 */
package com.evnovo.recipes.publish.edit.tag

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.evnovo.evnevia.R
import com.evnovo.recipes.RecipeNameViewModelFactory
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.edit.EditRecipesActivity
import com.evnovo.recipes.publish.edit.OperationHelper
import com.evnovo.recipes.publish.edit.tag.select.SelectRecipeTagActivity
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.tools.setViewGone
import com.evnovo.tools.setViewVisibility

class RecipeTagOperationHelper(
    private val editRecipesActivity: EditRecipesActivity,
    private val recipeInfo: RecipeInfo
) : OperationHelper<EditRecipeTagViewModel> {
    companion object {
        /**
         * Checked in onActivityResult so that only results from the SelectRecipeTagActivity
         * launched here are handled.
         */
        private const val REQUEST_CODE_TAG = 10002
    }

    /**
     * Scoped to the activity through ViewModelProvider, so every access gets the same instance
     * built by the factory from the activity and recipeInfo.
     */
    private val mEditRecipeTagViewModel: EditRecipeTagViewModel by lazy {
        ViewModelProvider(
            editRecipesActivity,
            RecipeNameViewModelFactory(editRecipesActivity, recipeInfo)
        )[EditRecipeTagViewModel::class.java]
    }
    private val mSelectRecipeTag: TextView by lazy {
        editRecipesActivity.findViewById(R.id.select_tag)
    }
    private val mFlowLayout: FlowLayout by lazy {
        editRecipesActivity.findViewById(R.id.recommended_to_classification_recycler_view)
    }

    /**
     * Gets the chip's state before the tap and returns its new state. An unselected tag becomes
     * selected only if addSelectedTag returns true. A selected tag returns false only when
     * removeSelectedTag succeeds; if removal fails it stays true.
     */
    private val mOnRecipeTagSelectListener: SelectRecipeTagItemHelper.OnRecipeTagSelectListener =
        object : SelectRecipeTagItemHelper.OnRecipeTagSelectListener {
            override fun onRecipeTagSelect(recipeTag: RecipeTag, selected: Boolean): Boolean {
                if (!selected) {
                    return mEditRecipeTagViewModel.addSelectedTag(recipeTag)
                } else {
                    return !mEditRecipeTagViewModel.removeSelectedTag(recipeTag)
                }
            }
        }

    override fun initView() {
        mSelectRecipeTag.setOnClickListener {
            SelectRecipeTagActivity.startActivityForResult(
                editRecipesActivity,
                REQUEST_CODE_TAG,
                mEditRecipeTagViewModel.getSelectTag()
            )
        }
    }


    override fun initData() {
        mEditRecipeTagViewModel.showRecipeTagListLiveData.observe(editRecipesActivity) {
            // Clearing first makes each emission replace all chips instead of appending to the old
            // ones.
            mFlowLayout.removeAllViews()
            if (it.isEmpty()) {
                mFlowLayout.setViewGone()
            } else {
                mFlowLayout.setViewVisibility()
                for (selectedTag in it) {
                    mFlowLayout.addView(
                        SelectRecipeTagItemHelper.getRecipeTagChildView(
                            mFlowLayout,
                            selectedTag,
                            mOnRecipeTagSelectListener
                        )
                    )
                }
            }
        }
        mEditRecipeTagViewModel.showErrorLiveData.observe(editRecipesActivity) {
            RecipesRouterImpl.showToast(editRecipesActivity, it)
        }
        // Called after both observers are registered, so the first list and any first error reach
        // the UI.
        mEditRecipeTagViewModel.loadData()
    }

    override fun getViewModel(): EditRecipeTagViewModel {
        return mEditRecipeTagViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores other request codes, cancelled picks and missing data.
        if (requestCode == REQUEST_CODE_TAG && resultCode == Activity.RESULT_OK && data != null) {
            // A missing or null "RESULT_DATA" list leaves the current selection unchanged.
            data.getParcelableArrayListExtra<RecipeTag>("RESULT_DATA")
                ?.let {
                    mEditRecipeTagViewModel.setSelectedTag(it)
                }
        }
    }

}
