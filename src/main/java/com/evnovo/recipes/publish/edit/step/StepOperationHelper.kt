/*
 * Wires the steps list of the edit screen to the activity-scoped EditRecipeStepViewModel. Taps and
 * drags set up in initView only call the view model. Its LiveData, observed in initData, hands the
 * adapter the whole list or tells it which row was added, changed, removed or moved. Picture and
 * parameter screens return through onActivityResult, which the host activity has to forward, and
 * the request code picks the branch. The single-picture pick needs state across that round trip,
 * so the chosen step is held in mSelectImageStep until its result arrives.
 */
package com.evnovo.recipes.publish.edit.step

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.evnovo.base.OnItemViewClickListener
import com.evnovo.evnevia.R
import com.evnovo.recipes.FixBugLinearLayoutManager
import com.evnovo.recipes.RecipeNameViewModelFactory
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.edit.EditRecipeItemTouchHelper
import com.evnovo.recipes.publish.edit.EditRecipesActivity
import com.evnovo.recipes.publish.edit.OperationHelper
import com.evnovo.recipes.publish.edit.step.params.CookingParameterConfigurationActivity
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.recipes.webservice.RecipeStepVitamix
import com.evnovo.tools.KeyboardTools

/**
 * The steps section of the edit screen: one row per step (picture, text, cooking parameters),
 * added one by one or from several pictures at once, filled from the recipe name, reordered by
 * dragging and deleted in edit mode.
 */
class StepOperationHelper(
    private val editRecipesActivity: EditRecipesActivity,
    private val recipeInfo: RecipeInfo
) : OperationHelper<EditRecipeStepViewModel> {

    /**
     * Separate request codes let onActivityResult tell which of the three screens a result comes
     * from.
     */
    companion object {
        private const val REQUEST_CODE_STEP_IMAGE = 10003
        private const val REQUEST_CODE_STEP_IMAGES = 10004
        private const val REQUEST_CODE_STEP_PARAMETER = 10005

        /** Most pictures picked at once for new steps */
        private const val STEP_IMAGES_MAX = 9
    }

    /**
     * The views are looked up on first use, so initView has to run after the activity has set its
     * layout.
     */
    private val mListOfSteps by lazy {
        editRecipesActivity.findViewById<RecyclerView>(R.id.list_of_steps)
    }

    private val mAdjustStepsView: TextView by lazy {
        editRecipesActivity.findViewById(R.id.adjust_steps)
    }

    private val mAdjustmentCompletedView: TextView by lazy {
        editRecipesActivity.findViewById(R.id.steps_adjustment_completed)
    }

    private val mEmptyStepsView: TextView by lazy {
        editRecipesActivity.findViewById(R.id.empty_steps)
    }

    private val mCookingStepAdapter by lazy { CookingStepAdapter() }

    /** The step whose picture is being picked */
    private var mSelectImageStep: CookingStep? = null

    /**
     * Scoped to the activity, so every lookup with this activity returns the same view model,
     * built once by the factory from recipeInfo.
     */
    private val editRecipeStepViewModel by lazy {
        ViewModelProvider(
            editRecipesActivity,
            RecipeNameViewModelFactory(editRecipesActivity, recipeInfo)
        )[EditRecipeStepViewModel::class.java]
    }

    /**
     * Each swap during a drag goes straight to swapStep, and the adapter hears of the move through
     * stepSwapLiveData; swapStepEnd runs when the row is dropped.
     */
    private val mListOfStepsItemTouchHelper: ItemTouchHelper by lazy {
        EditRecipeItemTouchHelper.createItemTouchHelper(
            { fromPosition, toPosition -> editRecipeStepViewModel.swapStep(fromPosition, toPosition) },
            { editRecipeStepViewModel.swapStepEnd() }
        )
    }

    override fun initView() {
        mListOfSteps.layoutManager = FixBugLinearLayoutManager(editRecipesActivity)
        mListOfSteps.adapter = mCookingStepAdapter
        mListOfStepsItemTouchHelper.attachToRecyclerView(mListOfSteps)

        mCookingStepAdapter.onDeleteItemViewClickListener = object : OnItemViewClickListener<CookingStep> {
            override fun onItemViewClick(viewHolder: RecyclerView.ViewHolder, position: Int, data: CookingStep) {
                // Removal is only requested here; the adapter drops the row when
                // stepRemoveLiveData answers.
                editRecipeStepViewModel.removeStep(data)
            }
        }
        mCookingStepAdapter.onMoveItemViewClickListener = object : OnItemViewClickListener<CookingStep> {
            override fun onItemViewClick(viewHolder: RecyclerView.ViewHolder, position: Int, data: CookingStep) {
                // Long-press drag is off in EditRecipeItemTouchHelper, so the move handle is the
                // only way to start a drag.
                mListOfStepsItemTouchHelper.startDrag(viewHolder)
            }
        }
        mCookingStepAdapter.onAddCoverImageClickListener = object : OnItemViewClickListener<CookingStep> {
            override fun onItemViewClick(viewHolder: RecyclerView.ViewHolder, position: Int, data: CookingStep) {
                // Remembered for the REQUEST_CODE_STEP_IMAGE result, which carries only the picked
                // path.
                mSelectImageStep = data
                RecipesRouterImpl.toSelectSinglePhotoActivity(editRecipesActivity, REQUEST_CODE_STEP_IMAGE)
            }
        }
        mCookingStepAdapter.onAddParameterClickListener = object : OnItemViewClickListener<CookingStep> {
            override fun onItemViewClick(viewHolder: RecyclerView.ViewHolder, position: Int, data: CookingStep) {
                // The step id comes back as the TAG of the result; set parameters open as they are.
                val vitamix = data.recipeStepVitamix
                if (vitamix == null) {
                    CookingParameterConfigurationActivity.startActivity(
                        editRecipesActivity, REQUEST_CODE_STEP_PARAMETER, data.id.toString()
                    )
                } else {
                    CookingParameterConfigurationActivity.startActivity(
                        editRecipesActivity, REQUEST_CODE_STEP_PARAMETER,
                        vitamix.duration.toLong(), vitamix.temp, vitamix.rollSpeed, data.id.toString()
                    )
                }
            }
        }
        mCookingStepAdapter.onDeleteParameterClickListener = object : OnItemViewClickListener<CookingStep> {
            override fun onItemViewClick(viewHolder: RecyclerView.ViewHolder, position: Int, data: CookingStep) {
                editRecipeStepViewModel.deleteRecipeStepVitamix(data)
            }
        }

        editRecipesActivity.findViewById<View>(R.id.add_step).setOnClickListener {
            // The new row reaches the adapter through stepAddLiveData.
            editRecipeStepViewModel.addEmptyStep()
        }
        editRecipesActivity.findViewById<View>(R.id.add_step_images).setOnClickListener {
            // At most STEP_IMAGES_MAX (9) pictures can be picked; they come back under
            // REQUEST_CODE_STEP_IMAGES.
            RecipesRouterImpl.toSelectPhotoActivity(editRecipesActivity, STEP_IMAGES_MAX, REQUEST_CODE_STEP_IMAGES)
        }
        editRecipesActivity.findViewById<View>(R.id.intelligent_filling).setOnClickListener {
            val recipeName = editRecipesActivity.recipeName
            // With no recipe name there is nothing to fill from, so only a toast is shown and no
            // request is made.
            if (recipeName.isEmpty()) {
                RecipesRouterImpl.showToast(editRecipesActivity, "请添加食谱名称")
            } else {
                editRecipeStepViewModel.getIntelligentFilling(recipeName)
            }
        }
        // Edit mode shows the delete and move handles, as in the ingredients section.
        mAdjustStepsView.setOnClickListener {
            // INVISIBLE rather than GONE keeps the hidden button's space, so the header row
            // doesn't shift when edit mode starts or ends.
            KeyboardTools.hideSoftInputFromWindow(mAdjustStepsView)
            mCookingStepAdapter.setEditEnable(true)
            mAdjustStepsView.visibility = View.INVISIBLE
            mAdjustmentCompletedView.visibility = View.VISIBLE
            mEmptyStepsView.visibility = View.VISIBLE
        }
        mAdjustmentCompletedView.setOnClickListener {
            // Undoes each change of the adjust click, leaving edit mode.
            mCookingStepAdapter.setEditEnable(false)
            mAdjustStepsView.visibility = View.VISIBLE
            mAdjustmentCompletedView.visibility = View.INVISIBLE
            mEmptyStepsView.visibility = View.INVISIBLE
        }
        mEmptyStepsView.setOnClickListener {
            // Steps are cleared only after the user confirms in the dialog.
            RecipesRouterImpl.showAlertDialog(editRecipesActivity, "", "确认删除全部步骤吗？", "取消", "确认") {
                editRecipeStepViewModel.emptyStep()
                // Reuses the done button's handler to leave edit mode and hide the clear-all
                // button.
                mAdjustmentCompletedView.performClick()
            }
        }
    }

    override fun initData() {
        // The whole list is handed to the adapter here; the observers below only tell it which
        // rows to redraw.
        editRecipeStepViewModel.cookingStepListLiveData.observe(editRecipesActivity) {
            mCookingStepAdapter.setDataList(it)
        }
        // The add posts the new step's 1-based number.
        editRecipeStepViewModel.stepAddLiveData.observe(editRecipesActivity) {
            // For example, a 3 posted when the third step is added inserts at position 2.
            mCookingStepAdapter.itemInserted(it - 1)
        }
        editRecipeStepViewModel.stepUpdateLiveData.observe(editRecipesActivity) {
            mCookingStepAdapter.itemChanged(it)
        }
        editRecipeStepViewModel.stepRemoveLiveData.observe(editRecipesActivity) {
            mCookingStepAdapter.itemRemove(it)
        }
        editRecipeStepViewModel.stepSwapLiveData.observe(editRecipesActivity) {
            // Carries both ends of a drag swap so the adapter moves the row between them.
            mCookingStepAdapter.itemMoved(it.fromPosition, it.toPosition)
        }
        editRecipeStepViewModel.intelligentFillingLiveData.observe(editRecipesActivity) {
            // The result of getIntelligentFilling comes back here and is handed to the view
            // model's intelligentFilling.
            editRecipeStepViewModel.intelligentFilling(it)
        }
        editRecipeStepViewModel.showErrorLiveData.observe(editRecipesActivity) {
            RecipesRouterImpl.showToast(editRecipesActivity, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled screen or a result without an Intent is ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_STEP_IMAGE -> {
                // Without a remembered step there is nowhere to put the picture.
                val step = mSelectImageStep ?: return
                // The picker returns its paths as a string list under "data"; a single pick uses
                // only the first.
                val imagePath = data.getStringArrayListExtra("data")?.firstOrNull() ?: return
                editRecipeStepViewModel.updateCoverImage(step, imagePath)
                // Cleared only once the picture is set; a result without a path returns early and
                // keeps the step.
                mSelectImageStep = null
            }

            REQUEST_CODE_STEP_IMAGES -> {
                val imagePaths = data.getStringArrayListExtra("data")
                if (imagePaths.isNullOrEmpty()) return
                // Pictures fill the steps that have none yet, in order; the rest become new steps.
                val stepsWithoutImage = editRecipeStepViewModel.getStepList().filter { it.coverUrl.isNullOrEmpty() }
                editRecipeStepViewModel.updateCoverImage(stepsWithoutImage, imagePaths)
            }

            REQUEST_CODE_STEP_PARAMETER -> {
                // The step id was sent as a string and comes back under TAG; a missing or
                // non-numeric value drops the result.
                val stepId = data.getStringExtra("TAG")?.toIntOrNull() ?: return
                // Missing extras fall back to temperature 0, duration 60 and speed 0.5.
                val temperature = data.getIntExtra("temperature", 0)
                // controlTemp follows the temperature: 180 gives 1, the default 0 gives 0;
                // rollType is always sent as "0".
                editRecipeStepViewModel.updateRecipeStepVitamix(
                    stepId,
                    RecipeStepVitamix(
                        duration = data.getIntExtra("duration", 60),
                        temp = temperature,
                        rollSpeed = data.getFloatExtra("speed", 0.5f),
                        rollType = "0",
                        controlTemp = if (temperature > 0) 1 else 0
                    )
                )
            }
        }
    }

    fun setCookingUtensil(cookingUtensil: CookingUtensil) {
        // Creates the view model on this call if nothing has used it yet.
        editRecipeStepViewModel.setCookingUtensil(cookingUtensil)
    }

    override fun getViewModel(): EditRecipeStepViewModel {
        // The same lazily created instance the listeners and observers use.
        return editRecipeStepViewModel
    }
}
