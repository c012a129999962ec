/*
 * Keeps the editable list of cooking steps for a recipe being published and reports each change to
 * observers through LiveData. Steps are seeded from the recipe in init. Add, remove, swap, bulk
 * replace, cover-image and parameter calls then change them. Each of these mutates
 * mCookingStepList first and then posts either a single-position event or the whole list. Step ids
 * come from one counter, and most lookups match by id, so a step still matches after it has been
 * replaced by a copy. The selected utensil decides whether new steps carry step parameters.
 */
package com.evnovo.recipes.publish.edit.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.getElementIndex
import com.evnovo.recipes.publish.edit.utensil.CookingUtensil
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.recipes.webservice.RecipeStepByName
import com.evnovo.recipes.webservice.RecipeStepVitamix
import com.evnovo.recipes.webservice.RecipeWebservice
import com.evnovo.websercice.RequestCallback

class EditRecipeStepViewModel(recipeInfo: RecipeInfo) : ViewModel() {

    /**
     * Backing list that every method mutates; this same instance is what gets posted and what
     * getStepList returns, so holders of it see later changes through it.
     */
    private val mCookingStepList: MutableList<CookingStep> = mutableListOf()

    private val mCookingStepListLiveData = MutableLiveData<List<CookingStep>>()
    val cookingStepListLiveData: LiveData<List<CookingStep>>
        get() = mCookingStepListLiveData

    /**
     * Carries the 1-based number of a just-appended step, which equals the new list size.
     */
    private val mStepAddLiveData = MutableLiveData<Int>()
    val stepAddLiveData: LiveData<Int>
        get() = mStepAddLiveData

    /**
     * Carries the list index of one step changed in place.
     */
    private val mStepUpdateLiveData = MutableLiveData<Int>()
    val stepUpdateLiveData: LiveData<Int>
        get() = mStepUpdateLiveData

    /**
     * Carries the index that the removed step occupied before removal.
     */
    private val mStepRemoveLiveData = MutableLiveData<Int>()
    val stepRemoveLiveData: LiveData<Int>
        get() = mStepRemoveLiveData

    private val mStepSwapLiveData = MutableLiveData<SwapCookingStep>()
    val stepSwapLiveData: LiveData<SwapCookingStep>
        get() = mStepSwapLiveData

    private val mIntelligentFillingLiveData = MutableLiveData<List<RecipeStepByName>>()
    val intelligentFillingLiveData: LiveData<List<RecipeStepByName>>
        get() = mIntelligentFillingLiveData

    private val mShowErrorLiveData = MutableLiveData<String>()
    val showErrorLiveData: LiveData<String>
        get() = mShowErrorLiveData

    /**
     * Id counter; getStepId increments before returning, so the first step created gets id 101.
     */
    private var mStepId = STEP_ID_START
    private var mCookingUtensil: CookingUtensil? = null

    init {
        // An empty recipe still starts with one blank step labelled as step 1, with the parameter
        // flag off.
        if (recipeInfo.steps.isEmpty()) {
            mCookingStepList.add(CookingStep(getStepId(), "", "步骤 1", "", false, stepParameterList = null))
            mCookingStepListLiveData.postValue(mCookingStepList)
        } else {
            // Each saved step keeps its cover and content, and it is flagged as having parameters
            // exactly when it has vitamix data, from which its parameter list is also built.
            mCookingStepList.addAll(
                recipeInfo.steps.mapIndexed { index, recipeStep ->
                    CookingStep(
                        getStepId(),
                        recipeStep.coverImg,
                        "步骤 ${index + 1}",
                        recipeStep.content,
                        recipeStep.recipeStepVitamix != null,
                        recipeStep.recipeStepVitamix,
                        recipeStep.recipeStepVitamix?.let { RecipesRouterImpl.createRecipeStepParams(it) }
                    )
                })
            mCookingStepListLiveData.postValue(mCookingStepList)
        }
    }

    fun getIntelligentFilling(recipeName: String) {
        // The callback may run off the main thread, which is why results go out through postValue;
        // an empty match and a failed request both show the same message.
        RecipeWebservice.getRecipeStepByName(
            recipeName, object : RequestCallback<List<RecipeStepByName>> {
                override fun onSuccessful(result: List<RecipeStepByName>) {
                    if (result.isEmpty()) {
                        mShowErrorLiveData.postValue("暂时未能匹配到相应的步骤描述哦，自己动手试试吧~")
                    } else {
                        mIntelligentFillingLiveData.postValue(result)
                    }
                }

                override fun onFailure(errorCode: Int, message: String) {
                    mShowErrorLiveData.postValue("暂时未能匹配到相应的步骤描述哦，自己动手试试吧~")
                }

            })
    }

    /**
     * Replaces every step with the fetched texts, relabelled 1..n with fresh ids and no cover
     * images; the parameter flag follows the current utensil.
     */
    fun intelligentFilling(stepList: List<RecipeStepByName>) {
        mCookingStepList.clear()
        mCookingStepList.addAll(stepList.mapIndexed { index, recipeContent ->
            CookingStep(
                getStepId(),
                null,
                "步骤 ${index + 1}",
                recipeContent.content,
                haveStepParameter(),
                stepParameterList = null
            )
        })
        mCookingStepListLiveData.postValue(mCookingStepList)
    }

    fun addEmptyStep() {
        // Refuses to add a step once STEP_MAX_NUMBER is reached and reports the limit instead.
        if (!checkStepNumber()) {
            return
        }
        // Computed before the add, so with 3 steps the new one is labelled step 4 and 4 is posted.
        val stepIndex = (mCookingStepList.size + 1)
        val cookingStep = CookingStep(
            getStepId(),
            "",
            "步骤 $stepIndex",
            "",
            haveStepParameter(),
            stepParameterList = null
        )
        mCookingStepList.add(cookingStep)
        mStepAddLiveData.postValue(stepIndex)
    }

    fun removeStep(step: CookingStep) {
        // Matches by equality, not by id, so the passed step must equal the stored one.
        val index = mCookingStepList.indexOf(step)
        if (index >= 0) {
            mCookingStepList.removeAt(index)
            // Later steps are relabelled so the numbering stays continuous.
            (index until mCookingStepList.size).forEach { i ->
                mCookingStepList[i] = mCookingStepList[i].copy(stepIndex = "步骤 ${i + 1}")
            }
            // The list is never left empty: removing the only step adds a blank step 1, which
            // posts an add instead of a remove.
            if (mCookingStepList.isEmpty()) {
                addEmptyStep()
            } else {
                mStepRemoveLiveData.postValue(index)
                // The full list is reposted only when later steps were relabelled; e.g. removing
                // index 1 of 3 posts index 1 and then the list, while removing index 2 of 3 posts
                // only the index.
                if (index < mCookingStepList.size) {
                    mCookingStepListLiveData.postValue(mCookingStepList)
                }
            }
        }
    }

    fun emptyStep() {
        mCookingStepList.clear()
        val step = CookingStep(getStepId(), "", "步骤 1", "", haveStepParameter(), stepParameterList = null)
        mCookingStepList.add(step)
        mCookingStepListLiveData.postValue(mCookingStepList)
    }

    /**
     * Exchanges the step contents but leaves each position's label in place, so swapping 0 and 2
     * puts the old third step at position 0, labelled step 1. Only the two positions are posted;
     * swapStepEnd must be called when the drag ends to push the whole list.
     */
    fun swapStep(fromPosition: Int, toPosition: Int) {
        val fromStep = mCookingStepList[fromPosition]
        val toStep = mCookingStepList[toPosition]
        mCookingStepList[fromPosition] = toStep.copy(stepIndex = mCookingStepList[fromPosition].stepIndex)
        mCookingStepList[toPosition] = fromStep.copy(stepIndex = mCookingStepList[toPosition].stepIndex)
        mStepSwapLiveData.postValue(SwapCookingStep(fromPosition, toPosition))
    }

    fun swapStepEnd() {
        mCookingStepListLiveData.postValue(mCookingStepList)
    }

    /**
     * Steps are rewritten only when the new utensil flips the parameter flag, and then every step
     * gets the new value.
     */
    fun setCookingUtensil(cookingUtensil: CookingUtensil) {
        val before = haveStepParameter()
        mCookingUtensil = cookingUtensil
        val after = haveStepParameter()
        if (before != after) {
            mCookingStepList.forEach {
                it.haveStepParameter = after
            }
            mCookingStepListLiveData.postValue(mCookingStepList)
        }
    }

    fun updateCoverImage(cookingStep: CookingStep, imagePath: String) {
        updateCoverImage(cookingStep, imagePath, true)
    }

    /**
     * Pairs images with the given steps by position; images beyond the given steps become new
     * steps appended after the current list. E.g. with 2 steps, 5 images and a list of 3, two
     * covers change and steps 4, 5 and 6 are appended. Per-step posts are suppressed so that one
     * full-list post covers everything.
     */
    fun updateCoverImage(cookingStepList: List<CookingStep>, imagePathList: List<String>) {
        val cookingStepSize = cookingStepList.size
        val imagePathSize = imagePathList.size
        if (cookingStepSize >= imagePathSize) {
            (0 until imagePathSize).forEach { index ->
                updateCoverImage(cookingStepList[index], imagePathList[index], false)
            }
        } else {
            (0 until cookingStepSize).forEach { index ->
                updateCoverImage(cookingStepList[index], imagePathList[index], false)
            }
            var nowListSize = mCookingStepList.size
            ((cookingStepSize until imagePathSize)).forEach { index ->
                nowListSize++
                mCookingStepList.add(
                    CookingStep(
                        getStepId(),
                        imagePathList[index],
                        "步骤 $nowListSize",
                        "",
                        haveStepParameter(),
                        stepParameterList = null
                    )
                )
            }
        }
        mCookingStepListLiveData.postValue(mCookingStepList)
    }

    /**
     * Mutates the stored step in place, turning its parameter flag on and rebuilding its parameter
     * list; an unknown id does nothing.
     */
    fun updateRecipeStepVitamix(stepId: Int, recipeStepVitamix: RecipeStepVitamix) {
        val cookingStep = getCookingStepById(stepId) ?: return
        cookingStep.recipeStepVitamix = recipeStepVitamix
        cookingStep.haveStepParameter = true
        cookingStep.stepParameterList =
            RecipesRouterImpl.createRecipeStepParams(recipeStepVitamix)
        val index =
            mCookingStepList.getElementIndex(cookingStep) { otherElement, element -> otherElement.id == element.id }
        if (index >= 0) {
            mStepUpdateLiveData.postValue(index)
        }
    }

    /**
     * Clears the vitamix data and parameter list on the passed object only when a step with the
     * same id is stored; the parameter flag is left as it was.
     */
    fun deleteRecipeStepVitamix(cookingStep: CookingStep) {
        val index = mCookingStepList.getElementIndex(cookingStep) { otherElement, element -> otherElement.id == element.id }
        if (index >= 0) {
            cookingStep.recipeStepVitamix = null
            cookingStep.stepParameterList = null
            mStepUpdateLiveData.postValue(index)
        }
    }

    fun getStepList(): List<CookingStep> {
        return mCookingStepList
    }

    private fun checkStepNumber(): Boolean {
        if (mCookingStepList.size >= STEP_MAX_NUMBER) {
            mShowErrorLiveData.postValue("步骤图片最多添加50张哦")
            return false
        }
        return true
    }

    /**
     * The replacement is copied from the passed step, not the stored one, with only the cover
     * changed; if no step matches, nothing changes.
     */
    private fun updateCoverImage(cookingStep: CookingStep, coverImg: String, isUpdatePost: Boolean) {
        val index =
            mCookingStepList.getElementIndex(cookingStep) { otherElement, element -> otherElement.id == element.id }
        if (index >= 0) {
            mCookingStepList[index] = cookingStep.copy(coverUrl = coverImg)
            if (isUpdatePost) {
                mStepUpdateLiveData.postValue(index)
            }
        }
    }

    private fun getCookingStepById(cookingStepId: Int): CookingStep? {
        return mCookingStepList.find {
            it.id == cookingStepId
        }
    }

    private fun getStepId(): Int {
        mStepId++
        return mStepId
    }

    // Step parameters are only available for the utensil model "a19azGapha3".
    private fun haveStepParameter() = mCookingUtensil?.proModel == "a19azGapha3"


    companion object {

        /**
         * Upper bound that checkStepNumber enforces before a single step is added.
         */
        private const val STEP_MAX_NUMBER = 50

        private const val STEP_ID_START = 100
    }
}
