/*
 * Wraps the Retrofit recipe API and a few plain NetWork requests behind one shared instance for
 * the app's screens. Each Retrofit-backed method starts the request on the RxJava io scheduler and
 * delivers the result on Android's main thread. It relays HttpConsumer's onSuccess and onFailure
 * to the caller's Callback as onSucceed and onFailed, with the same code and message. The
 * remaining methods build a string map of query parameters and pass it, with an HttpCallback,
 * straight to NetWork.get. The search calls choose between service overloads depending on whether
 * a child tag or a model was given.
 */
package com.evnovo.evnevia.manager;

import com.evnovo.evnevia.bean.HomeData;
import com.evnovo.evnevia.bean.RecipeSearch;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.bean.ThreeMealsBody;
import com.evnovo.evnevia.http.ZWZApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evnevia.core.bean.Recipe;
import evnevia.core.callback.Callback;
import evnevia.core.http.HttpCallback;
import evnevia.core.http.HttpConsumer;
import evnevia.core.http.RetrofitClient;
import evnevia.iot.util.NetWork;

public class NetWorkManager {

    /**
     * Built once in the private constructor from RetrofitClient's shared instance, and reused by
     * every Retrofit-backed call.
     */
    private ZWZApiService zwzApiService;

    /**
     * Private, so the only instance is the one held by Handle.
     */
    private NetWorkManager() {
        zwzApiService = RetrofitClient.getInstance().create(ZWZApiService.class);
    }

    /**
     * Holder idiom: the JVM runs Handle's static initializer, and so the constructor, only on
     * first access from getInstance, and class initialization makes that creation thread-safe.
     */
    public static class Handle {
        public static NetWorkManager SINGTONINSTANCE = new NetWorkManager();
    }

    public static NetWorkManager getInstance() {
        return Handle.SINGTONINSTANCE;
    }

    public void getHomeData(Callback<HomeData> callback){
        // subscribeOn moves the network call onto an io thread and observeOn makes both callbacks
        // run on the main thread, so a Callback may touch views directly.
        zwzApiService.getHomeData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<HomeData>() {
            @Override
            public void onSuccess(HomeData homeData) {
                callback.onSucceed(homeData);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code,message);
            }
        });
    }

    public void getRecipeMore(int pageNo, int pageSize, Callback<List<Recipe>> callback){
        zwzApiService.getRecipeMore(pageNo,pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<List<Recipe>>() {
            @Override
            public void onSuccess(List<Recipe> recipes) {
                callback.onSucceed(recipes);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code,message);
            }
        });
    }

    /**
     * appType is always "0" and version is the caller's string; the response goes to httpCallback
     * through NetWork rather than through Retrofit.
     */
    public void getVersionAgreementAd(String version, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("appType", "0");
        params.put("version", String.valueOf(version));
        NetWork.get("zwz-system/api/popWindow/information", params, httpCallback);
    }

    public void getTags(Callback<List<Tag>> callback){
        zwzApiService.getTags().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<List<Tag>>() {
            @Override
            public void onSuccess(List<Tag> tags) {
                callback.onSucceed(tags);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code,message);
            }
        });
    }

    public void searchRecipe(int tagId, int childTagId, int pageNo, int pageSize, Callback<RecipeSearch> callback){
        // A childTagId of 0 means there is no child tag, so the four-int overload is used and no
        // childTagId parameter is sent. For example, tagId 5, childTagId 0, page 1 and size 10
        // send type=0&tagId=5&pageNo=1&pageSize=10, while childTagId 7 adds childTagId=7. Both
        // branches pass type 0.
        if(childTagId==0) {
            zwzApiService.searchRecipe(0, tagId, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<RecipeSearch>() {
                @Override
                public void onSuccess(RecipeSearch recipeSearch) {
                    callback.onSucceed(recipeSearch);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }else{
            zwzApiService.searchRecipe(0, tagId,childTagId, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<RecipeSearch>() {
                @Override
                public void onSuccess(RecipeSearch recipeSearch) {
                    callback.onSucceed(recipeSearch);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }
    }

    public void searchRecipe(String deviceType, String model, int pageNo, int pageSize, Callback<RecipeSearch> callback){
        // A null model is sent as an empty string so the model parameter still appears in the
        // query, since Retrofit would drop a null one; a non-null model is sent as given.
        // deviceType is passed through unchecked either way, with type fixed at 0.
        if(model==null) {
            zwzApiService.searchRecipe(0, deviceType,"", pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<RecipeSearch>() {
                @Override
                public void onSuccess(RecipeSearch recipeSearch) {
                    callback.onSucceed(recipeSearch);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }else{
            zwzApiService.searchRecipe(0, deviceType,model, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<RecipeSearch>() {
                @Override
                public void onSuccess(RecipeSearch recipeSearch) {
                    callback.onSucceed(recipeSearch);
                }

                @Override
                public void onFailure(int code, String message) {
                    callback.onFailed(code, message);
                }
            });
        }
    }

    //首页搜索
    public void searchRecipe(String keyword, int pageNo, int pageSize, Callback<RecipeSearch> callback){
        // Uses the overload without a type argument, so unlike the other searches no type query
        // parameter is sent.
        zwzApiService.searchRecipe(keyword, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<RecipeSearch>() {
            @Override
            public void onSuccess(RecipeSearch recipeSearch) {
                callback.onSucceed(recipeSearch);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    /**
     * Here the caller supplies the type value, instead of the fixed 0 used by the tag and device
     * searches.
     */
    public void searchRecipe(int type, String keyword, int pageNo, int pageSize, Callback<RecipeSearch> callback){
        zwzApiService.searchRecipe(type,keyword, pageNo, pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<RecipeSearch>() {
            @Override
            public void onSuccess(RecipeSearch recipeSearch) {
                callback.onSucceed(recipeSearch);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code, message);
            }
        });
    }

    public void getThreeMealsMore(int pageNo, int pageSize, Callback<List<ThreeMealsBody>> callback){
        zwzApiService.getThreeMealsMore(pageNo,pageSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<List<ThreeMealsBody>>() {
            @Override
            public void onSuccess(List<ThreeMealsBody> threeMeals) {
                callback.onSucceed(threeMeals);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code,message);
            }
        });
    }

    public void getHotWords(Callback<List<String>> callback){
        zwzApiService.getHotWords().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpConsumer<List<String>>() {
            @Override
            public void onSuccess(List<String> strings) {
                callback.onSucceed(strings);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailed(code,message);
            }
        });
    }

    /**
     * 获取上传token
     */
    public void getToken(HttpCallback callback) {
        NetWork.get("zwz-app/api/upload/getUploadToken", null, callback);
    }

    /**
     * 下载uni-app
     */
    public void downLoadUniApp(int versionCode, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // A versionCode of 0 or less is left out, so only type is sent. For example, 3 gives
        // {versionCode=3, type=14} and 0 gives {type=14}.
        if (versionCode > 0) {
            params.put("versionCode", String.valueOf(versionCode));
        }
        params.put("type", "14");
        NetWork.get("zwz-system1/api/version/software", params, callback);
    }

}
