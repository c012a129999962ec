/*
 * Exposes the recipe HTTP endpoints as callback-style calls. Each method makes the matching call
 * on one shared Retrofit proxy of RecipeWebserviceApi and enqueues it, so the request runs
 * asynchronously. The result reaches the caller's RequestCallback through a CallbackWrapper built
 * around it.
 */
package com.evnovo.recipes.webservice

import com.evnovo.websercice.CallbackWrapper
import com.evnovo.websercice.RequestCallback
import evnevia.core.http.RetrofitClient

object RecipeWebservice {

    /**
     * Built once, when the object is first accessed, and reused by every method below.
     */
    private val retrofitClient = RetrofitClient.getInstance().create(RecipeWebserviceApi::class.java)

    fun getRecommendIngredientAndTag(
        name: String,
        requestCallback: RequestCallback<RecommendIngredientAndTag>
    ) {
        retrofitClient.getRecommendIngredientAndTag(name)
            .enqueue(CallbackWrapper(requestCallback))
    }

    fun tagList(
        requestCallback: RequestCallback<List<TagList>>
    ) {
        retrofitClient.tagList()
            .enqueue(CallbackWrapper(requestCallback))
    }

    fun getSupportedRecipeProducts(requestCallback: RequestCallback<List<SupportedRecipeProducts>>) {
        retrofitClient.getSupportedRecipeProducts()
            .enqueue(CallbackWrapper(requestCallback))
    }

    fun getRecipeStepByName(
        name: String,
        requestCallback: RequestCallback<List<RecipeStepByName>>
    ) {
        retrofitClient.getRecipeStepByName(name)
            .enqueue(CallbackWrapper(requestCallback))
    }

    /**
     * The callback is typed to the Int that this endpoint returns.
     */
    fun saveOrUpdateRecipe(
        recipeInfo: RecipeInfo,
        requestCallback: RequestCallback<Int>
    ) {
        retrofitClient.saveOrUpdateRecipe(recipeInfo)
            .enqueue(CallbackWrapper(requestCallback))
    }
}
