/*
 * Wires the ingredient section of the recipe editor to an IngredientViewModel: two RecyclerViews
 * (recommended ingredients and the recipe's ingredients), a drag-to-reorder helper, and buttons
 * that toggle an edit mode. User actions in initView are forwarded to the view model, and initData
 * observes its LiveData streams to push changes back into the adapters. Views, adapters and the
 * view model are all lazy, so nothing is looked up or created until initView or initData first
 * touches them. These lookups need the activity's layout already set.
 */
package com.evnovo.recipes.publish.edit.ingredient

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
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.tools.KeyboardTools
import com.evnovo.tools.setViewGone
import com.evnovo.tools.setViewVisibility

class IngredientOperationHelper(
    private val editRecipesActivity: EditRecipesActivity,
    private val recipeInfo: RecipeInfo
) : OperationHelper<IngredientViewModel> {

    /**
     * Lazy so findViewById runs on first use, after the activity has inflated its layout, not at
     * construction time.
     */
    private val mListOfRecommendedIngredients by lazy {
        editRecipesActivity.findViewById<RecyclerView>(R.id.list_of_recommended_ingredients)
    }

    private val mListOfIngredients by lazy {
        editRecipesActivity.findViewById<RecyclerView>(R.id.list_of_ingredients)
    }

    private val mAdjustIngredientsView: TextView by lazy {
        editRecipesActivity.findViewById<TextView>(R.id.adjust_ingredients)
    }

    internal val mAdjustmentCompletedView: TextView by lazy {
        editRecipesActivity.findViewById<TextView>(R.id.adjustment_completed)
    }

    private val mEmptyIngredientsView: TextView by lazy {
        editRecipesActivity.findViewById<TextView>(R.id.empty_ingredients)
    }

    private val mEmptyIngredientsLineView by lazy {
        editRecipesActivity.findViewById<View>(R.id.empty_ingredients_line)
    }

    private val mRecommendedIngredientsAdapter by lazy {
        RecommendedIngredientsAdapter()
    }

    private val mIngredientsAdapter by lazy {
        IngredientsAdapter()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    /**
     * The first callback gets a from and to position and forwards them to swapIngredient; the
     * second callback, which takes no arguments, calls swapIngredientEnd.
     */
    private val mListOfIngredientsItemTouchHelper: ItemTouchHelper by lazy {
        EditRecipeItemTouchHelper.createItemTouchHelper(
            { fromPosition, toPosition ->
                ingredientViewModel.swapIngredient(fromPosition, toPosition)
            },
            {
                ingredientViewModel.swapIngredientEnd()
            }
        )
    }

    /**
     * Scoped to the activity through ViewModelProvider, so repeated access and recreation of this
     * helper for the same activity return the same IngredientViewModel built by
     * RecipeNameViewModelFactory.
     */
    internal val ingredientViewModel by lazy {
        ViewModelProvider(
            editRecipesActivity,
            RecipeNameViewModelFactory(editRecipesActivity, recipeInfo)
        )[IngredientViewModel::class.java]
    }

    override fun initView() {
        mListOfRecommendedIngredients.layoutManager =
            FixBugLinearLayoutManager(editRecipesActivity, RecyclerView.HORIZONTAL, false)
        // Tapping a recommended ingredient only asks the view model to add it; the adapters change
        // later, through the observers registered in initData.
        mRecommendedIngredientsAdapter.onItemViewClickListener = object :
            OnItemViewClickListener<RecommendedIngredients> {
            override fun onItemViewClick(
                viewHolder: RecyclerView.ViewHolder,
                position: Int,
                data: RecommendedIngredients
            ) {
                ingredientViewModel.addRecommendedIngredients(data)
            }

        }
        mListOfRecommendedIngredients.adapter = mRecommendedIngredientsAdapter

        mListOfIngredients.layoutManager = FixBugLinearLayoutManager(editRecipesActivity)
        mListOfIngredients.adapter = mIngredientsAdapter

        // Attaching the touch helper lets the move button's listener below start a drag manually
        // on a given view holder.
        mListOfIngredientsItemTouchHelper.attachToRecyclerView(mListOfIngredients)
        mIngredientsAdapter.onDeleteItemViewClickListener = object :
            OnItemViewClickListener<Ingredient> {
            override fun onItemViewClick(
                viewHolder: RecyclerView.ViewHolder,
                position: Int,
                data: Ingredient
            ) {
                ingredientViewModel.removeIngredient(data)
            }

        }
        mIngredientsAdapter.onMoveItemViewClickListener = object :
            OnItemViewClickListener<Ingredient> {
            override fun onItemViewClick(
                viewHolder: RecyclerView.ViewHolder,
                position: Int,
                data: Ingredient
            ) {
                mListOfIngredientsItemTouchHelper.startDrag(viewHolder)
            }
        }
        // Adds a blank row; the insert reaches the list adapter through ingredientsAddLiveData.
        editRecipesActivity.findViewById<View>(R.id.add_ingredients).setOnClickListener {
            ingredientViewModel.addEmptyIngredient()
        }
        // Enter edit mode: show the "done" and "clear all" controls
        mAdjustIngredientsView.setOnClickListener {
            // The keyboard is hidden before edit mode starts.
            KeyboardTools.hideSoftInputFromWindow(mAdjustIngredientsView)
            mIngredientsAdapter.setEditEnable(true)
            // INVISIBLE rather than GONE keeps each control's layout space, so the edit and done
            // views can swap without shifting the surrounding layout.
            mAdjustIngredientsView.visibility = View.INVISIBLE
            mAdjustmentCompletedView.visibility = View.VISIBLE
            mEmptyIngredientsView.visibility = View.VISIBLE
            mEmptyIngredientsLineView.visibility = View.VISIBLE
        }

        // Reverses every visibility change made by the edit-mode handler above, so the two
        // handlers must stay in step.
        mAdjustmentCompletedView.setOnClickListener {
            mIngredientsAdapter.setEditEnable(false)
            mAdjustIngredientsView.visibility = View.VISIBLE
            mAdjustmentCompletedView.visibility = View.INVISIBLE
            mEmptyIngredientsView.visibility = View.INVISIBLE
            mEmptyIngredientsLineView.visibility = View.INVISIBLE
        }

        mEmptyIngredientsView.setOnClickListener {
            // The trailing lambda is what empties the list.
            RecipesRouterImpl.showAlertDialog(
                editRecipesActivity,
                "",
                "确认删除全部食材吗？",
                "取消",
                "确认"
            ) {
                ingredientViewModel.emptyIngredients()
                // Reuses the done button's handler to leave edit mode, so the exit steps are kept
                // in one place.
                mAdjustmentCompletedView.performClick()
            }
        }
    }

    override fun initData() {
        // An empty recommendation list hides the RecyclerView entirely instead of showing it
        // blank.
        ingredientViewModel.recommendedIngredientsLiveData.observe(editRecipesActivity) {
            if (it.isEmpty()) {
                setViewGone(mListOfRecommendedIngredients)
            } else {
                setViewVisibility(mListOfRecommendedIngredients)
                mRecommendedIngredientsAdapter.setDataList(it)
            }
        }
        // Removal events change the adapter one item at a time; when the last item goes, the list
        // is hidden, matching the empty-list case above.
        ingredientViewModel.recommendedIngredientsRemoveLiveData.observe(editRecipesActivity) {
            mRecommendedIngredientsAdapter.itemRemove(it)
            if (mRecommendedIngredientsAdapter.isEmpty()) {
                setViewGone(mListOfRecommendedIngredients)
            }
        }

        // The full list replaces the adapter's data, while the observers below apply single
        // inserts, updates, removals and moves by position.
        ingredientViewModel.ingredientsLiveData.observe(editRecipesActivity) {
            mIngredientsAdapter.setDataList(it)
        }
        ingredientViewModel.ingredientsAddLiveData.observe(editRecipesActivity) {
            mIngredientsAdapter.itemInserted(it)
        }
        ingredientViewModel.ingredientsUpdateLiveData.observe(editRecipesActivity) {
            mIngredientsAdapter.itemChanged(it)
        }
        ingredientViewModel.ingredientsRemoveLiveData.observe(editRecipesActivity) {
            mIngredientsAdapter.itemRemove(it)
        }
        ingredientViewModel.ingredientsSwapLiveData.observe(editRecipesActivity) {
            // Each swap event carries both positions, so the adapter can animate the move rather
            // than rebind the whole list.
            mIngredientsAdapter.itemMoved(it.fromPosition, it.toPosition)
        }
        ingredientViewModel.showErrorLiveData.observe(editRecipesActivity) {
            RecipesRouterImpl.showToast(editRecipesActivity, it)
        }
    }

    /**
     * Returns the lazy view model, so calling this before initView or initData creates it.
     */
    override fun getViewModel(): IngredientViewModel {
        return ingredientViewModel
    }
}
