/*
 * Collects a recipe being authored and turns it into one of three shapes: a preview model, a
 * publishable RecipeInfo, or an unchecked RecipeInfo for local caching. Cover, name and
 * description are stored here by setters from the settings page. Ingredients, utensil, steps and
 * tags are read on demand from the four sibling view models passed into each call. preview and
 * release run the same checks in the same order (name, ingredients, steps, step images, tags). The
 * first failure posts one message to showErrorLiveData and stops. setRecipeCoverImg must be called
 * before any builder runs, because the cover field is lateinit.
 */
package com.evnovo.recipes.publish.edit

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evnovo.recipes.PublishRecipeManager
import com.evnovo.recipes.RecipesRouterImpl
import com.evnovo.recipes.publish.edit.ingredient.IngredientViewModel
import com.evnovo.recipes.publish.edit.step.CookingStep
import com.evnovo.recipes.publish.edit.step.EditRecipeStepViewModel
import com.evnovo.recipes.publish.edit.tag.EditRecipeTagViewModel
import com.evnovo.recipes.publish.edit.utensil.CookingUtensilViewModel
import com.evnovo.recipes.webservice.CookTool
import com.evnovo.recipes.webservice.Food
import com.evnovo.recipes.webservice.Ingredient
import com.evnovo.recipes.webservice.PreviewIngredient
import com.evnovo.recipes.webservice.PreviewRecipeInfo
import com.evnovo.recipes.webservice.PreviewStep
import com.evnovo.recipes.webservice.RecipeInfo
import com.evnovo.recipes.webservice.Step

/**
 * 创作食谱 预览 页viewModel
 */
internal class EditRecipesViewModel(
    application: Application,
    private val recipeInfo: RecipeInfo
) :
    AndroidViewModel(application) {

    //食谱封面
    private lateinit var mRecipeCoverImg: String

    //食谱名称
    private var mRecipeName: String? = null

    //食谱介绍
    private var mDescription: String? = null

    /**
     * Only the first failing check's message is posted per attempt. postValue lets the publish
     * failure callback report here from whatever thread it runs on.
     */
    private val mShowErrorLiveData = MutableLiveData<String>()

    val showErrorLiveData: LiveData<String> = mShowErrorLiveData

    //发布成功
    private val mPublishLiveData = MutableLiveData<Boolean>()

    /**
     * Receives true only from the publish success callback; failures go to showErrorLiveData
     * instead.
     */
    val publishLiveData: LiveData<Boolean> = mPublishLiveData

    //食谱设置 页设置食谱封面
    fun setRecipeCoverImg(recipeCoverImg: String) {
        // Until this runs, every builder below throws UninitializedPropertyAccessException when it
        // reads mRecipeCoverImg.
        this.mRecipeCoverImg = recipeCoverImg
    }

    //食谱设置 页设置食谱名称
    fun setRecipeName(recipeName: String) {
        this.mRecipeName = recipeName
    }

    //食谱设置 页设置食谱介绍
    fun setDescription(description: String) {
        this.mDescription = description
    }

    /**
     * Returns null when a check fails; the reason has already been posted to showErrorLiveData.
     */
    fun preview(
        ingredientViewModel: IngredientViewModel,
        cookingUtensilViewModel: CookingUtensilViewModel,
        editRecipeStepViewModel: EditRecipeStepViewModel,
        editRecipeTagViewModel: EditRecipeTagViewModel
    ): PreviewRecipeInfo? {
        return createPreviewRecipeInfo(
            ingredientViewModel,
            cookingUtensilViewModel,
            editRecipeStepViewModel,
            editRecipeTagViewModel
        )
    }

    fun release(
        ingredientViewModel: IngredientViewModel,
        cookingUtensilViewModel: CookingUtensilViewModel,
        editRecipeStepViewModel: EditRecipeStepViewModel,
        editRecipeTagViewModel: EditRecipeTagViewModel
    ) {
        // A null result means a check failed and its message is already posted, so nothing is
        // sent.
        val createRecipeInfo = createRecipeInfo(
            ingredientViewModel,
            cookingUtensilViewModel,
            editRecipeStepViewModel,
            editRecipeTagViewModel
        ) ?: return
        // postValue is used in both callbacks, so they may be invoked off the main thread.
        PublishRecipeManager.publishRecipe(createRecipeInfo, {
            mPublishLiveData.postValue(true)
        }, { message ->
            mShowErrorLiveData.postValue(message)
        })
    }

    //将 当前页面的数据 封装到一个临时食谱对象里 用于本地缓存食谱信息
    fun getCacheRecipeInfo(
        ingredientViewModel: IngredientViewModel,
        cookingUtensilViewModel: CookingUtensilViewModel,
        editRecipeStepViewModel: EditRecipeStepViewModel,
        editRecipeTagViewModel: EditRecipeTagViewModel
    ): RecipeInfo {

        // No checks run on the cache path: a null name or description becomes an empty string, so
        // a half-filled draft can still be saved.
        val recipeName = mRecipeName ?: ""
        val description = mDescription ?: ""

        val ingredientsList = ingredientViewModel.getIngredientsList()

        // With no ingredients, the cache gets an empty food list rather than a Food holding an
        // empty list. Otherwise it gets one Food named after the recipe.
        val food = if (ingredientsList.isEmpty()) {
            emptyList<Food>()
        } else {
            listOf(Food(recipeName, ingredientsList.map { Ingredient(it.name, it.quantity) }))
        }

        val cookingUtensil = cookingUtensilViewModel.getCookingUtensil()
        val stepList = editRecipeStepViewModel.getStepList()

        // A missing cover becomes "", and the fourth Step argument is "1" only when the step has
        // mixer settings. rollSpeed is kept as entered here, while the publish path multiplies it
        // by 10.
        val steps = stepList.map {
            val vitamix = it.recipeStepVitamix
            Step(
                it.coverUrl ?: "",
                it.stepDescription,
                vitamix,
                if (vitamix == null) null else "1"
            )
        }
        val tags = editRecipeTagViewModel.getSelectTag()
            .map { com.evnovo.recipes.webservice.RecipeTag(it.tagId, it.tagName) }

        val recipeId = recipeInfo.recipeId
        //食谱封面图
        val recipeCoverImg = mRecipeCoverImg
        // Computed over every step, including blank ones, because this path does not filter steps.
        val recipeType = getRecipeType(stepList)

        // uniqueIdentification is epoch milliseconds joined to the user id with "_".
        return RecipeInfo(
            recipeId,
            recipeCoverImg,
            recipeName,
            description,
            null,
            foods = food,
            productId = cookingUtensil?.productId,
            proModel = cookingUtensil?.proModel,
            proIcon = cookingUtensil?.proIcon,
            proName = cookingUtensil?.proName,
            tags,
            steps = steps,
            type = recipeType,

            uniqueIdentification = System.currentTimeMillis().toString() + "_" + RecipesRouterImpl.userId
        )
    }

    //封装发布食谱参数
    private fun createRecipeInfo(
        ingredientViewModel: IngredientViewModel,
        cookingUtensilViewModel: CookingUtensilViewModel,
        editRecipeStepViewModel: EditRecipeStepViewModel,
        editRecipeTagViewModel: EditRecipeTagViewModel
    ): RecipeInfo? {
        //check name
        val recipeName = mRecipeName
        // After this check, recipeName is smart-cast to a non-null, non-empty String.
        if (recipeName.isNullOrEmpty()) {
            mShowErrorLiveData.postValue("请添加食谱名称")
            return null
        }

        //check ingredientList
        val ingredientsList = ingredientViewModel.getIngredientsList()
        // checkIngredients posts its own message, so only the early return is needed here.
        if (!checkIngredients(ingredientsList)) {
            return null
        }

        val cookingUtensil = cookingUtensilViewModel.getCookingUtensil()

        //check
        val stepList =
            editRecipeStepViewModel.getStepList()
                .filter {
                    // A step is kept if it has any of cover, description or parameters, and fully
                    // blank steps are silently dropped. For example, steps [photo, blank,
                    // text-only] leave two steps.
                    it.coverUrl.isNullOrEmpty().not()
                            || it.stepDescription.isNullOrEmpty().not()
                            || it.stepParameterList.isNullOrEmpty().not()
                }
        // Runs after filtering, so a list made only of blank steps also ends here.
        if (stepList.isEmpty()) {
            mShowErrorLiveData.postValue("请至少添加1张步骤图片")
            return null
        }
        // Every kept step needs a cover, even one that has only a description. This loop is what
        // makes the coverUrl!! below unable to throw.
        for (k in stepList) {
            if (k.coverUrl.isNullOrEmpty()) {
                mShowErrorLiveData.postValue("缺少步骤图片")
                return null
            }
        }

        //check
        val selectTag =
            editRecipeTagViewModel.getSelectTag()
        // The publish path also requires at least one selected tag.
        if (selectTag.isEmpty()) {
            mShowErrorLiveData.postValue("请至少添加1个标签")
            return null
        }

        //ID
        val recipeId = recipeInfo.recipeId
        //食谱封面图
        val recipeCoverImg = mRecipeCoverImg
        //食谱介绍
        val description = mDescription
        //封装食材原料
        val food = Food(recipeName, ingredientsList)
        //封装tag
        val tag = selectTag.map { com.evnovo.recipes.webservice.RecipeTag(it.tagId, it.tagName) }
        //封装步骤
        val steps = stepList.map {
            // Scales rollSpeed by 10 for the published copy, e.g. 5 becomes 50. copy returns a new
            // object, so the step's own setting keeps the entered value.
            var vitamix = it.recipeStepVitamix
            vitamix = vitamix?.copy(
                rollSpeed = vitamix.rollSpeed * 10
            )
            Step(
                it.coverUrl!!,
                it.stepDescription,
                vitamix,
                if (vitamix == null) null else "1"
            )
        }
        // The publish path always sends exactly one Food, holding every ingredient under the
        // recipe name.
        val listIngredients = ArrayList<Food>()
        listIngredients.add(food)

        // Uses the filtered steps, unlike the cache path, so blank steps cannot affect the type.
        val recipeType = getRecipeType(stepList)

        // uniqueIdentification is rebuilt from the current millisecond on every call, so repeated
        // publishes send different values.
        return RecipeInfo(
            recipeId,
            recipeCoverImg,
            recipeName,
            description,
            null,
            foods = listIngredients,
            productId = cookingUtensil?.productId,
            proModel = cookingUtensil?.proModel,
            proIcon = cookingUtensil?.proIcon,
            proName = cookingUtensil?.proName,
            tag,
            steps = steps,
            type = recipeType,
            uniqueIdentification = System.currentTimeMillis().toString() + "_" + RecipesRouterImpl.userId
        )
    }

    /**
     * Runs the same checks, messages and order as createRecipeInfo, but builds the display model
     * instead.
     */
    private fun createPreviewRecipeInfo(
        ingredientViewModel: IngredientViewModel,
        cookingUtensilViewModel: CookingUtensilViewModel,
        editRecipeStepViewModel: EditRecipeStepViewModel,
        editRecipeTagViewModel: EditRecipeTagViewModel
    ): PreviewRecipeInfo? {
        //check name
        val recipeName = mRecipeName
        if (recipeName.isNullOrEmpty()) {
            mShowErrorLiveData.postValue("请添加食谱名称")
            return null
        }

        //check ingredientList
        val ingredientsList = ingredientViewModel.getIngredientsList()
        if (!checkIngredients(ingredientsList)) {
            return null
        }

        val cookingUtensil = cookingUtensilViewModel.getCookingUtensil()

        //check
        val stepList =
            editRecipeStepViewModel.getStepList()
                .filter {
                    it.coverUrl.isNullOrEmpty().not()
                            || it.stepDescription.isNullOrEmpty().not()
                            || it.stepParameterList.isNullOrEmpty().not()
                }
        if (stepList.isEmpty()) {
            mShowErrorLiveData.postValue("请至少添加1张步骤图片")
            return null
        }
        for (k in stepList) {
            if (k.coverUrl.isNullOrEmpty()) {
                mShowErrorLiveData.postValue("缺少步骤图片")
                return null
            }
        }

        //check
        val selectTag =
            editRecipeTagViewModel.getSelectTag()
        if (selectTag.isEmpty()) {
            mShowErrorLiveData.postValue("请至少添加1个标签")
            return null
        }

        //食谱封面图
        val recipeCoverImg = "file://${mRecipeCoverImg}"
        //食谱介绍
        val description = mDescription

        val previewIngredients = ingredientsList.map {
            PreviewIngredient(
                it.name, it.quantity
            )
        }

        // The tool list is null when no utensil is selected; otherwise it is a one-element list
        // built from its icon and name.
        val previewTools = cookingUtensil?.let {
            CookTool(
                toolImg = it.proIcon, toolName = it.proName
            )
        }?.let {
            mutableListOf<CookTool>(
                it
            )
        }

        val previewSteps = stepList.map {
            val vitamix = it.recipeStepVitamix
            // Parameters are built only for steps with mixer settings, and rollSpeed is passed
            // unscaled.
            val recipeStepParams = if (vitamix == null) null else {
                RecipesRouterImpl.createRecipeStepParams(vitamix)
            }

            PreviewStep(
                "file://${it.coverUrl!!}",
                it.stepDescription,
                recipeStepParams
            )
        }
        val previewTag = selectTag.map { com.evnovo.recipes.webservice.RecipeTag(it.tagId, it.tagName) }


        return PreviewRecipeInfo(
            recipeCoverImg,
            recipeName,
            description,
            ingredients = previewIngredients,
            cookToolList = previewTools,
            steps = previewSteps,
            tags = previewTag
        )
    }

    /**
     * Returns "1" only when one step has both haveStepParameter true and a non-empty
     * stepParameterList, because isExistCookId is set only inside the haveStepParameter branch.
     * For example, steps [flag true, list empty] and [flag false, list non-empty] give "0".
     */
    private fun getRecipeType(stepList: List<CookingStep>): String {
        var isExistParam = false
        var isExistCookId = false
        stepList.forEach {
            if (it.haveStepParameter) {
                isExistParam = true
                if (it.stepParameterList.isNullOrEmpty().not()) {
                    isExistCookId = true
                }
            }
        }

        val recipeType = if (isExistParam && isExistCookId) {
            "1"
        } else {
            "0"
        }
        return recipeType
    }

    /**
     * The empty-list check runs before the name check, and only one message is posted. isEmpty
     * lets a name made of spaces pass.
     */
    private fun checkIngredients(ingredientsList: List<Ingredient>): Boolean {

        if (ingredientsList.isEmpty()) {
            mShowErrorLiveData.postValue("请至少添加1种食材")
            return false
        }
        if (ingredientsList.any { it.name.isEmpty() }) {
            mShowErrorLiveData.postValue("食材名称必填")
            return false
        }

        return true
    }
}
