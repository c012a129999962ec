/*
 * Holds the editable ingredient rows of a recipe being published, together with suggested
 * ingredients fetched from RecipeWebservice by the recipe's name. The constructor seeds the rows
 * from the first food of the RecipeInfo, or with one blank row, and then starts the suggestion
 * request, whose reply may replace those rows. Each change mutates a private list first and then
 * posts either the whole list or an index or swap event, so observers can update single positions.
 * getIngredientsList turns the rows back into webservice ingredients.
 */
package com.evnovo.recipes.publish.edit.ingredient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.recipes.webservice.RecipeWebservice
import com.evnovo.recipes.webservice.RecommendIngredientAndTag
import com.evnovo.websercice.RequestCallback
import java.util.Collections

class IngredientViewModel(private val recipeInfo: RecipeInfo) : ViewModel() {

    /**
     * Suggestions not yet taken; an entry leaves this list when addRecommendedIngredients uses it.
     */
    private val mRecommendedIngredientsList = mutableListOf<RecommendedIngredients>()
    private val mRecommendedIngredientsLiveData = MutableLiveData<List<RecommendedIngredients>>()
    val recommendedIngredientsLiveData: LiveData<List<RecommendedIngredients>> = mRecommendedIngredientsLiveData

    /**
     * Position in the suggestion list of an item just removed from it.
     */
    private val mRecommendedIngredientsRemoveLiveData = MutableLiveData<Int>()
    val recommendedIngredientsRemoveLiveData: LiveData<Int> = mRecommendedIngredientsRemoveLiveData


    /**
     * Rows shown in the editor, never left empty. The first Ingredient argument is set when a row
     * is created and is not renumbered after removals or swaps.
     */
    private val mIngredientsList = mutableListOf<Ingredient>()
    private val mIngredientsLiveData = MutableLiveData<List<Ingredient>>()
    val ingredientsLiveData: LiveData<List<Ingredient>> = mIngredientsLiveData

    /**
     * Index of a row appended at the end of the list.
     */
    private val mIngredientsAddLiveData = MutableLiveData<Int>()
    val ingredientsAddLiveData: LiveData<Int> = mIngredientsAddLiveData

    /**
     * Index of a row replaced in place by a suggestion.
     */
    private val mIngredientsUpdateLiveData = MutableLiveData<Int>()
    val ingredientsUpdateLiveData: LiveData<Int> = mIngredientsUpdateLiveData

    private val mIngredientsRemoveLiveData = MutableLiveData<Int>()
    val ingredientsRemoveLiveData: LiveData<Int> = mIngredientsRemoveLiveData

    private val mIngredientsSwapLiveData = MutableLiveData<SwapIngredients>()
    val ingredientsSwapLiveData: LiveData<SwapIngredients> = mIngredientsSwapLiveData

    private val mShowErrorLiveData = MutableLiveData<String>()
    val showErrorLiveData: LiveData<String> = mShowErrorLiveData

    companion object {
        /**
         * checkIngredientsNumber refuses new rows once the list holds this many.
         */
        private const val INGREDIENT_MAX_NUMBER = 50
        /**
         * Number of suggestions turned into rows when the recipe has no foods.
         */
        private const val DEFAULT_FILLING_QUANTITY = 6
    }


    /**
     * Only the first food's ingredients are loaded. A blank row is added when there is nothing to
     * load, so the editor always shows one input row.
     */
    init {
        val foodsList = recipeInfo.foods
        if (foodsList.isEmpty()) {
            mIngredientsList.add(Ingredient(0, "", ""))
            mIngredientsLiveData.postValue(mIngredientsList)
        } else {
            val ingredientList = foodsList[0].ingredients
            if (ingredientList.isEmpty()) {
                mIngredientsList.add(Ingredient(0, "", ""))
                mIngredientsLiveData.postValue(mIngredientsList)
            } else {
                // Ids are positions in the loaded list, so three ingredients get ids 0, 1 and 2.
                mIngredientsList.addAll(
                    ingredientList.mapIndexed { index, ingredient ->
                        Ingredient(index, ingredient.name, ingredient.quantity)
                    }
                )
                mIngredientsLiveData.postValue(mIngredientsList)
            }
        }

        // Started after the rows are posted, so the reply can overwrite them.
        getRecommendIngredientAndTag()
    }


    fun addEmptyIngredient() {
        if (!checkIngredientsNumber()) return
        val emptyIngredient = Ingredient(mIngredientsList.size, "", "")
        mIngredientsList.add(emptyIngredient)
        // The new row is always last, so its index is size - 1.
        mIngredientsAddLiveData.postValue(mIngredientsList.size - 1)
    }


    fun addRecommendedIngredients(recommendedIngredients: RecommendedIngredients) {
        // The limit is checked even when a blank row could be filled, so a list of 50 rejects the
        // suggestion and keeps it listed.
        if (!checkIngredientsNumber()) return
        val index = mRecommendedIngredientsList.indexOf(recommendedIngredients)
        if (index >= 0) {
            mRecommendedIngredientsList.removeAt(index)
            mRecommendedIngredientsRemoveLiveData.postValue(index)
        }

        // A row is reused only when both name and number are empty.
        val indexFirstEmptyIngredient = mIngredientsList.indexOfFirst {
            it.name.isEmpty() && it.number.isEmpty()
        }
        if (indexFirstEmptyIngredient >= 0) {
            mIngredientsList[indexFirstEmptyIngredient] = mIngredientsList[indexFirstEmptyIngredient].copy(
                name = recommendedIngredients.name,
                number = recommendedIngredients.number
            )
            mIngredientsUpdateLiveData.postValue(indexFirstEmptyIngredient)
        } else {
            mIngredientsList.add(
                Ingredient(
                    mIngredientsList.size,
                    recommendedIngredients.name,
                    recommendedIngredients.number
                )
            )
            mIngredientsAddLiveData.postValue(mIngredientsList.size - 1)
        }
    }


    fun removeIngredient(ingredient: Ingredient) {
        val index = mIngredientsList.indexOf(ingredient)
        if (index >= 0) {
            mIngredientsList.removeAt(index)
            // Removing the last row posts an add event at index 0 for a fresh blank row instead of
            // a remove event.
            if (mIngredientsList.isEmpty()) {
                addEmptyIngredient()
            } else {
                mIngredientsRemoveLiveData.postValue(index)
            }
        }
    }

    fun emptyIngredients() {
        // Resets to a single blank row with id 0 and posts the whole list rather than per-row
        // events.
        mIngredientsList.clear()
        mIngredientsList.add(Ingredient(0, "", ""))
        mIngredientsLiveData.postValue(mIngredientsList)
    }

    fun swapIngredient(fromPosition: Int, toPosition: Int) {
        // Called for each drag step; positions must be valid indexes or Collections.swap throws
        // IndexOutOfBoundsException.
        Collections.swap(mIngredientsList, fromPosition, toPosition)
        mIngredientsSwapLiveData.postValue(SwapIngredients(fromPosition, toPosition))
    }

    fun swapIngredientEnd() {
        // Posts the full list once the drag ends so observers can rebind after the step-by-step
        // swap events.
        mIngredientsLiveData.postValue(mIngredientsList)
    }


    fun getIngredientsList(): List<com.evnovo.recipes.webservice.Ingredient> {
        // A row is kept when either field is filled, so a row with only a quantity is returned
        // with an empty name.
        return mIngredientsList.filter {
            it.name.isNotEmpty() || it.number.isNotEmpty()
        }.map { com.evnovo.recipes.webservice.Ingredient(it.name, it.number) }

    }

    private fun checkIngredientsNumber(): Boolean {
        if (mIngredientsList.size >= INGREDIENT_MAX_NUMBER) {
            // The message includes the limit value.
            mShowErrorLiveData.postValue("食材最多添加${INGREDIENT_MAX_NUMBER}种哦")
            return false
        }
        return true
    }


    private fun getRecommendIngredientAndTag() {
        RecipeWebservice.getRecommendIngredientAndTag(recipeInfo.name, object : RequestCallback<RecommendIngredientAndTag> {
            override fun onSuccessful(result: RecommendIngredientAndTag) {
                // A null list from the server counts as no suggestions; each suggestion starts
                // with an empty quantity.
                val ingredientList = result.ingredientList?.map { RecommendedIngredients(it, "") } ?: emptyList()

                // A recipe without foods gets the first recommendations filled in; the rest stay as suggestions
                if (recipeInfo.foods.isEmpty() && ingredientList.isNotEmpty()) {
                    val size = ingredientList.size
                    // With 8 suggestions the first 6 become rows 0 to 5 and the last 2 stay as
                    // suggestions; with 4, all become rows and the suggestion LiveData is not
                    // posted.
                    val ingredientsFilling = if (size >= DEFAULT_FILLING_QUANTITY) {
                        mRecommendedIngredientsList.addAll(ingredientList.subList(DEFAULT_FILLING_QUANTITY, ingredientList.size))
                        mRecommendedIngredientsLiveData.postValue(mRecommendedIngredientsList)
                        ingredientList.subList(0, DEFAULT_FILLING_QUANTITY)
                    } else {
                        ingredientList
                    }
                    // Clearing drops any rows present when the reply arrives, including ones the
                    // user added meanwhile.
                    mIngredientsList.clear()
                    mIngredientsList.addAll(ingredientsFilling.mapIndexed { index, ingredients ->
                        Ingredient(index, ingredients.name, "")
                    })
                    mIngredientsLiveData.postValue(mIngredientsList)
                } else {
                    // Rows are left unchanged here; all suggestions are appended to any already
                    // held.
                    mRecommendedIngredientsList.addAll(ingredientList)
                    mRecommendedIngredientsLiveData.postValue(mRecommendedIngredientsList)
                }
            }

            override fun onFailure(errorCode: Int, message: String) {
                // A failed request leaves no suggestions and posts the empty list so observers
                // clear their display.
                mRecommendedIngredientsList.clear()
                mRecommendedIngredientsLiveData.postValue(mRecommendedIngredientsList)
            }
        })
    }

}
