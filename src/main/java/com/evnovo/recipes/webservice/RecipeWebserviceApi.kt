/*
 * Declares the Retrofit endpoints of the recipe service. Each method returns an unexecuted Call
 * whose body is a BaseResult wrapping the payload, and RecipeWebservice enqueues these calls.
 */
package com.evnovo.recipes.webservice

import com.evnovo.websercice.BaseResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Only getSupportedRecipeProducts fixes a query value in its path, isSupportedRecipe=true, so
 * callers cannot change that filter. The two name lookups send their argument as the query
 * parameter name.
 */
interface RecipeWebserviceApi {

    /**
     * 按名搜索相关食材和食谱分类
     * @param name 食谱名称
     */
    @GET("/zwz-app/api/recipe/getRecommendIngredientAndTag")
    fun getRecommendIngredientAndTag(@Query("name") name: String): Call<BaseResult<RecommendIngredientAndTag>>

    /**
     * 获取食谱标签
     */
    @GET(value = "/zwz-app/api/recipe/tag/list")
    fun tagList(): Call<BaseResult<List<TagList>>>


    /**
     * 获取支持食谱的设备
     */
    @GET(value = "zwz-app/api/product/products?isSupportedRecipe=true")
    fun getSupportedRecipeProducts(): Call<BaseResult<List<SupportedRecipeProducts>>>

    /**
     * 获取网络食谱步骤详情
     */
    @GET(value = "/zwz-app/api/recipe/getRecipeStepByName")
    fun getRecipeStepByName(@Query("name") name: String): Call<BaseResult<List<RecipeStepByName>>>

    /**
     * 保存或更新食谱
     */
    @POST(value = "/zwz-app/api/recipe/saveOrUpdateRecipe")
    fun saveOrUpdateRecipe(
        @Body recipeInfo: RecipeInfo
    ): Call<BaseResult<Int>>
}
