package com.evnovo.evnevia.abc.util;

import android.content.Context;

import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.RecipeBean;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.UserManager;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * Calls of the cooking square's topic pages: posting a comment on a topic and finding the recipes
 * a topic can be linked to. State 1 of the answer is success; other states go to onFailure with
 * the server's message.
 */
public class ApiHelper {

    private final ApiClient client;

    public ApiHelper(Context context) {
        client = new ApiClient(context);
    }

    /**
     * Posts a comment on a topic (parentId 0) or a reply to the comment parentId.
     */
    public void addComment(long parentId, long topicId, String comment, final ResultCallback<Integer> callback) {
        RequestParams params = new RequestParams();
        params.put("parentId", parentId);
        params.put("topicId", topicId);
        params.put("content", comment);
        client.post("https://api.app.example/topic/comment/post", UserManager.getInstance().getToken(), params,
                new JsonCallback<Integer>(new TypeToken<ApiResponse<Integer>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ApiResponse<Integer> response) {
                        if (response.getState() == 1) {
                            callback.onSuccess(response.getResult() == null || response.getResult().isEmpty()
                                    ? 1 : response.getResult().get(0));
                        } else {
                            callback.onFailure(response.getState(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(-1, message);
                    }
                });
    }

    /**
     * One page of the recipes matching the keywords; with no keywords, the user's own recipes.
     */
    public void searchRecipes(String keywords, int pageNum, int pageSize, String token,
                              final ResultCallback<List<RecipeBean>> callback) {
        RequestParams params = new RequestParams();
        params.put("keywords", keywords);
        params.put("pageNo", pageNum);
        params.put("pageSize", pageSize);
        client.get("https://api.app.example/topic/recipe/search", token, params,
                new JsonCallback<RecipeBean>(new TypeToken<ApiResponse<RecipeBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ApiResponse<RecipeBean> response) {
                        if (response.getState() == 1 && response.getResult() != null) {
                            callback.onSuccess(response.getResult());
                        } else {
                            callback.onFailure(response.getState(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFailure(-1, message);
                    }
                });
    }
}
