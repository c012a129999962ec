/*
 * Three calls under one comment endpoint base, made through ApiClient: a page of comments, a post
 * and a delete. getComments and deleteComment send the signed-in user's token from UserManager.
 * addComment takes its token from the caller and reports to a listener that gets neither code nor
 * message. A server state other than 1 becomes a failure, and the callers that take a code get -1
 * when the request itself fails.
 */
package com.evnovo.evnevia.abc.util;

import android.content.Context;

import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.CommentBean;
import com.evnovo.evnevia.bean.CommentListBean;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.module.cuisine.activity.CookFinishActivity;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;

/**
 * Calls of a recipe's comment list: one page of comments (with the total count in the message),
 * posting a comment or a reply, deleting a comment. State 1 of the answer is success.
 */
public class RecipeCommentApi {

    /**
     * Each call appends its action (list, post or delete) to this base.
     */
    private static final String HOST = "https://api.recipes.example/recipe/comment/";

    private final ApiClient client;

    public RecipeCommentApi(Context context) {
        client = new ApiClient(context);
    }

    /**
     * Page and size go out as curPage and limit. On state 1, the server message and the result
     * list are wrapped together in one CommentListBean.
     */
    public void getComments(long recipeId, int page, int pageSize, final ResultCallback<CommentListBean> callback) {
        RequestParams params = new RequestParams();
        params.put("recipeId", recipeId);
        params.put("curPage", page);
        params.put("limit", pageSize);
        client.get(HOST + "list", UserManager.getInstance().getToken(), params,
                new JsonCallback<CommentBean>(new TypeToken<ApiResponse<CommentBean>>() {
                }.getType()) {
                    @Override
                    public void onSuccess(ApiResponse<CommentBean> response) {
                        if (response.getState() == 1) {
                            callback.onSuccess(new CommentListBean(response.getMessage(), response.getResult()));
                        } else {
                            callback.onFailure(response.getState(), response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // -1 is used because no answer with a server state arrived.
                        callback.onFailure(-1, message);
                    }
                });
    }

    /**
     * Posts a comment on the recipe, or a reply when replyToId is not 0, with a score (0: none).
     */
    public void addComment(String token, String recipeId, int score, String comment, long replyToId,
                           final CookFinishActivity.CommentResultListener listener) {
        RequestParams params = new RequestParams();
        params.put("recipeId", recipeId);
        params.put("score", score);
        params.put("content", comment);
        // Only a positive id adds parentId. Zero or a negative id sends no parentId field, so the
        // comment is posted at top level.
        if (replyToId > 0) {
            params.put("parentId", replyToId);
        }
        // The untyped JsonCallback reads only the state, and whatever the result holds is dropped.
        client.post(HOST + "post", token, params, new JsonCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getState() == 1) {
                    listener.onSuccess();
                } else {
                    // A server refusal and a failed request both end in the same no-argument
                    // onFailure.
                    listener.onFailure();
                }
            }

            @Override
            public void onFailure(String message) {
                listener.onFailure();
            }
        });
    }

    public void deleteComment(long commentId, final ResultCallback<Integer> callback) {
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);
        client.post(HOST + "delete", UserManager.getInstance().getToken(), params, new JsonCallback() {
            @Override
            public void onSuccess(ApiResponse response) {
                if (response.getState() == 1) {
                    // The answer's result is not read; success is always reported as 1.
                    callback.onSuccess(1);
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
