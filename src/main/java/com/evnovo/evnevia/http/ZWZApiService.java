/*
 * Declares the Retrofit HTTP GET endpoints for the home page, recipe paging, tags, hot words,
 * three-meal lists and recipe search; NetWorkManager builds the implementation through
 * RetrofitClient and subscribes to each call. Every method returns an RxJava Observable of an
 * HttpResult wrapper around the payload, so no request is sent until something subscribes. The
 * paths begin with a slash, which Retrofit resolves from the root of the base URL's host rather
 * than appending to the base URL's path.
 */
package com.evnovo.evnevia.http;

import com.evnovo.evnevia.bean.HomeData;
import com.evnovo.evnevia.bean.RecipeSearch;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.bean.TagItem;
import com.evnovo.evnevia.bean.ThreeMealsBody;

import io.reactivex.Observable;

import java.util.List;

import evnevia.core.bean.Recipe;
import evnevia.core.http.HttpResult;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ZWZApiService {

    /**
     * 首页
     */
    @GET("/zwz-app/api/homepage")
    Observable<HttpResult<HomeData>> getHomeData();

    /**
     * The page is chosen by the caller's pageNo and pageSize, sent as query parameters, and the
     * body is a bare recipe list rather than a RecipeSearch.
     */
    @GET("/zwz-app/api/recipe/more")
    Observable<HttpResult<List<Recipe>>> getRecipeMore(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 菜谱标签列表
     */
    @GET("/zwz-app/api/recipe/tag/list")
    Observable<HttpResult<List<Tag>>> getTags();

    /**
     * 根据标签搜索菜谱
     */
    @GET("/zwz-app/api/common/search")
    Observable<HttpResult<RecipeSearch>> searchRecipe(@Query("type") int type,@Query("tagId") int tagId,
                                                      @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 根据标签子标签搜索菜谱
     */
    @GET("/zwz-app/api/common/search")
    Observable<HttpResult<RecipeSearch>> searchRecipe(@Query("type") int type,
                                                      @Query("tagId") int tagId,
                                                      @Query("childTagId") int childTagId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /**
     * 根据设备或者设备类型搜索菜谱
     */
    @GET("/zwz-app/api/common/search")
    Observable<HttpResult<RecipeSearch>> searchRecipe(@Query("type") int type,
                                                      @Query("deviceType") String deviceType,
                                                      @Query("model") String model,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /**
     * 根据关键字搜索菜谱
     */
    @GET("/zwz-app/api/common/search")
    Observable<HttpResult<RecipeSearch>> searchRecipe(@Query("type") int type,
                                                      @Query("keyword") String keyword,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    /**
     * 首页搜索
     */
    @GET("/zwz-app/api/common/search")
    Observable<HttpResult<RecipeSearch>> searchRecipe(
                                                      @Query("keyword") String keyword,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);



    /**
     * 热门搜索关键字
     */
    @GET("/zwz-app/api/recipe/hot/words")
    Observable<HttpResult<List<String>>> getHotWords();

    /**
     * 换一换
     */
    @GET("/zwz-app/api/recipe/refresh/threeMealsADay")
    Observable<HttpResult<List<TagItem>>> getThreeMeals();
    
    /**
     * 每餐一味加载更多
     */
    @GET("/zwz-app/api/recipe/more/threeMealsADay")
    Observable<HttpResult<List<ThreeMealsBody>>> getThreeMealsMore(@Query("pageNo") int pageNo,
                                                                         @Query("pageSize") int pageSize);
}
