/*
 * Wraps one shared AsyncHttpClient and Gson for two kinds of request. get, post and postJson go to
 * a full URL and parse the whole body into the ApiResponse type of a JsonCallback. Most other
 * calls build their parameters with params and send through call, which puts host() in front of
 * the path and lets resultHandler unwrap the state, message and result envelope. checkAppVersion,
 * queryFavourites, downloadCookProfile and uploadCookingFinish bring their own handlers, because
 * their answers go to callbacks of other shapes.
 */
package com.evnovo.evnevia.abc.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evnovo.evnevia.abc.http.HttpCallback;
import com.evnovo.evnevia.abc.model.CookingSetup;
import com.evnovo.evnevia.abc.model.Recipe;
import com.evnovo.evnevia.bean.ApiResponse;
import com.evnovo.evnevia.bean.RecipeItem;
import com.evnovo.evnevia.bean.Recipe2;
import com.evnovo.evnevia.bean.Tag;
import com.evnovo.evnevia.bean.UploadedImage;
import com.evnovo.evnevia.common.JsonCallback;
import com.evnovo.evnevia.common.ResultCallback;
import com.evnovo.evnevia.common.UserManager;
import com.evnovo.evnevia.recipe.BarcodeScannerActivity;
import com.evnovo.evnevia.recipe.DeviceModel;
import com.evnovo.evnevia.recipe.Rice;
import com.evnovo.evnevia.abc.callback.CookingStepCallback;
import com.evnovo.evnevia.abc.callback.CookingStepInfoCallback;
import com.evnovo.evnevia.abc.callback.MesgCallback;
import com.evnovo.evnevia.abc.model.ModelConfig;
import com.evnovo.evnevia.abc.model.RiceItem;
import com.evnovo.evnevia.abc.stat.StatCallback;
import com.evnovo.evnevia.bean.CookingStep;
import com.evnovo.evnevia.bean.CookingStepInfo;
import com.evnovo.evnevia.module.cuisine.activity.ChooseRiceActivity;
import com.evnovo.evnevia.module.cuisine.activity.CookFinishActivity;
import com.evnovo.evnevia.module.cuisine.activity.CookingActivity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.List;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import evnevia.core.http.RetrofitClient;

/**
 * The HTTP client of the cooker and community screens.
 * <p>
 * get/post send a request to the URL given and hand the JSON body, read as an ApiResponse of the
 * callback's type, to a JsonCallback. The other methods are the app server's calls under
 * RetrofitClient.baseUrl; their body is {state, message, result}, state 1 meaning success, and
 * the result (converted to the callback's type, the first element when one item is wanted from
 * a list) goes to a ResultCallback. A session token, when there is one, goes as the parameter
 * "token". Answers arrive on the thread that made the request.
 */
public class ApiClient {

    /**
     * Static, so all instances share one client and one Gson; only the Context differs between
     * instances.
     */
    private static final AsyncHttpClient client = new AsyncHttpClient();
    private static final Gson gson = new Gson();

    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    private static String host() {
        // A system property of this name, when set, replaces RetrofitClient.baseUrl as the server
        // root; it is read on every call.
        return System.getProperty("evnevia.baseUrl", RetrofitClient.baseUrl);
    }

    // ---- requests to a full URL, answered as ApiResponse ----

    public void get(String url, JsonCallback callback) {
        get(url, null, new RequestParams(), callback);
    }

    public void get(String url, RequestParams params, JsonCallback callback) {
        get(url, null, params, callback);
    }

    public void get(String url, String token, RequestParams params, JsonCallback callback) {
        // A null or empty token adds nothing, and a null params object is replaced by an empty
        // one.
        client.get(context, url, withToken(params, token), jsonHandler(callback));
    }

    public void post(String url, String token, RequestParams params, JsonCallback callback) {
        client.post(context, url, withToken(params, token), jsonHandler(callback));
    }

    /** Posts a JSON body; the token goes in the query. */
    public void postJson(String url, String token, String json, JsonCallback callback) {
        // Adds the token with ? or &, depending on whether the URL already has a query: /a?x=1
        // with token t becomes /a?x=1&token=t.
        String target = TextUtils.isEmpty(token) ? url : url + (url.contains("?") ? "&" : "?") + "token=" + token;
        // The JSON goes as the raw UTF-8 request body with content type application/json, not as
        // form fields.
        client.post(context, target, new StringEntity(json, "UTF-8"), "application/json", jsonHandler(callback));
    }

    private static RequestParams withToken(RequestParams params, String token) {
        // When params is given, the token is put into the caller's own object, not into a copy.
        RequestParams p = params == null ? new RequestParams() : params;
        if (!TextUtils.isEmpty(token)) {
            p.put("token", token);
        }
        return p;
    }

    /**
     * Adapts loopj's text handler to a JsonCallback: parse errors and HTTP errors both end in
     * onFailure with a message string.
     */
    private static TextHttpResponseHandler jsonHandler(final JsonCallback callback) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                ApiResponse response;
                try {
                    // callback.getType() is the full ApiResponse type the callback was built with;
                    // Gson reports malformed JSON or a type mismatch as a RuntimeException, which
                    // is caught so it reaches onFailure instead of escaping the handler.
                    response = gson.fromJson(body, callback.getType());
                } catch (RuntimeException e) {
                    callback.onFailure("数据解析错误");
                    return;
                }
                // Gson returns null instead of throwing for an empty or null body, so that case is
                // also reported as a parse failure.
                if (response == null) {
                    callback.onFailure("数据解析错误");
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                // Without a Throwable the message is the status, for example HTTP 500.
                callback.onFailure(error == null ? "HTTP " + statusCode : error.getMessage());
            }
        };
    }

    // ---- the app server's calls ----

    private RequestParams params(Object... pairs) {
        RequestParams p = new RequestParams();
        // Reads the arguments as name and value pairs. A trailing name with no value is ignored,
        // and a pair whose value is null is left out, so optional arguments can be passed as null.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                // Names must be Strings or the cast throws; values go through String.valueOf, so
                // true becomes "true" and 42L becomes "42".
                p.put((String) pairs[i], String.valueOf(pairs[i + 1]));
            }
        }
        // The token is read on every call, so a login or logout affects the next request.
        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            p.put("token", token);
        }
        return p;
    }

    /**
     * With post true the params go as a form POST; otherwise they become the query string of a
     * GET.
     */
    private <T> void call(boolean post, String path, RequestParams params, Type type, ResultCallback<T> callback) {
        String url = host() + path;
        TextHttpResponseHandler handler = resultHandler(type, callback);
        if (post) {
            client.post(context, url, params, handler);
        } else {
            client.get(context, url, params, handler);
        }
    }

    /**
     * Handler used by every request sent through call: it parses the envelope, chooses the shape
     * of the result from type, and splits the outcome by state.
     */
    private static <T> TextHttpResponseHandler resultHandler(final Type type, final ResultCallback<T> callback) {
        return new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                T result;
                JsonObject json;
                int state;
                String message;
                try {
                    json = JsonParser.parseString(body).getAsJsonObject();
                    JsonElement value = json.get("result");
                    // True only for List types built with a TypeToken; a plain class such as
                    // Recipe.class asks for a single item.
                    boolean wantsList = type instanceof java.lang.reflect.ParameterizedType
                            && ((java.lang.reflect.ParameterizedType) type).getRawType() == List.class;
                    // When one item is wanted but result is an array, its first element is used,
                    // and an empty array gives null; result [{id:3},{id:4}] read as Recipe.class
                    // gives the recipe with id 3.
                    if (value != null && value.isJsonArray() && !wantsList) {
                        JsonArray array = value.getAsJsonArray();
                        value = array.size() > 0 ? array.get(0) : null;
                    }
                    // A missing or JSON null result reaches onSuccess as null instead of failing.
                    result = value == null || value.isJsonNull() ? null : gson.<T>fromJson(value, type);
                    // A body without a state counts as success.
                    state = json.has("state") ? json.get("state").getAsInt() : 1;
                    message = json.has("message") && !json.get("message").isJsonNull()
                            ? json.get("message").getAsString() : "";
                } catch (RuntimeException e) {
                    // Any parse failure, such as a body that is not an object or a state that is
                    // not a number, is reported with code -1.
                    callback.onFailure(-1, "数据解析错误");
                    return;
                }
                // Only state 1 succeeds; any other value becomes the failure code, together with
                // the server's message or an empty string.
                if (state == 1) {
                    callback.onSuccess(result);
                } else {
                    callback.onFailure(state, message);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                // Status 0, meaning no HTTP answer came back, becomes -1, the same code as a parse
                // failure; a null error message becomes the text "null" through String.valueOf.
                callback.onFailure(statusCode == 0 ? -1 : statusCode, error == null ? "" : String.valueOf(error.getMessage()));
            }
        };
    }

    /**
     * Asks the update server about a newer app than the one given (version code or app id); the
     * answer's JSON text goes to the callback as it is.
     */
    public void checkAppVersion(String app, final HttpCallback<String> callback) {
        client.get(context, host() + "/cmk/app/version", params("app", app), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                // The raw body is passed on without parsing it or checking its state.
                callback.onSuccess(body);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                // Status 0 becomes -1, as in the other handlers.
                callback.onFailure(statusCode == 0 ? -1 : statusCode);
            }
        });
    }

    // ---- calls of the cooker screens ----

    /** Puts a rice kind on a cooker's list. */
    public void addRice(String deviceId, String riceId) {
        // The caller gets no answer: success and failure both go to a callback that ignores them.
        call(true, "/cmk/device/rice/add", params("deviceId", deviceId, "riceId", riceId), Integer.class, ignored());
    }

    public void removeRice(String deviceId, String riceId) {
        call(true, "/cmk/device/rice/remove", params("deviceId", deviceId, "riceId", riceId), Integer.class, ignored());
    }

    /**
     * Shared no-op callback for calls whose outcome no caller receives.
     */
    private static ResultCallback<Integer> ignored() {
        return new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
            }

            @Override
            public void onFailure(int code, String message) {
            }
        };
    }

    /** Counts one more cooking of a recipe. */
    public void reportCookCount(String recipeId, final StatCallback callback) {
        // Adapts the result to StatCallback: the returned count is dropped on success, and only
        // the message is kept on failure.
        call(true, "/cmk/recipe/cooked", params("recipeId", recipeId), Integer.class, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(message);
            }
        });
    }

    /** Whether a cloud recipe has a step guide. */
    public void requestCookingExistingStep(String recipeId, ModelConfig store, final CookingStepCallback callback) {
        // A missing result reaches callback.onSuccess as null.
        call(false, "/cmk/recipe/steps", params("recipeId", recipeId), CookingStep.class, new ResultCallback<CookingStep>() {
            @Override
            public void onSuccess(CookingStep step) {
                callback.onSuccess(step);
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /** One step of a cloud recipe's step guide. */
    public void requestCookingStepInfo(String recipeId, int step, ModelConfig store, final CookingStepInfoCallback callback) {
        // step goes as its decimal text, for example 3 becomes "3".
        call(false, "/cmk/recipe/step", params("recipeId", recipeId, "step", step), CookingStepInfo.class,
                new ResultCallback<CookingStepInfo>() {
                    @Override
                    public void onSuccess(CookingStepInfo info) {
                        callback.onSuccess(info);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /** The highest temperature water reaches at the cooker's elevation, for a cooking started then. */
    public void requestHighestTemperature(String deviceId, long startTime, String elevation, final RequestCallback callback) {
        // startTime goes as its long value in text; a null elevation leaves that parameter out.
        call(false, "/cmk/device/boiling", params("deviceId", deviceId, "startTime", startTime, "elevation", elevation),
                String.class, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(message);
                    }
                });
    }

    /** Marks the community messages as read. */
    public void readCommunityMessage(final MesgCallback callback) {
        // params() with no pairs carries only the token, when there is one.
        call(true, "/cmk/message/read", params(), Integer.class, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                callback.onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /** The user's collected recipes for a cooker. */
    public void queryFavourites(String deviceId, String category, String userId, String model, final FavouriteCallback callback) {
        // Uses its own handler because the callback needs both the parsed list and the raw JSON
        // text of result.
        client.get(context, host() + "/cmk/recipe/favourites", params("deviceId", deviceId, "category", category,
                "userId", userId, "model", model), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    JsonElement result = json.get("result");
                    // A missing result gives an empty list and the text [] below; a JSON null
                    // result also gives an empty list, but its text is null.
                    List<Recipe> recipes = result == null || result.isJsonNull() ? new java.util.ArrayList<Recipe>()
                            : gson.<List<Recipe>>fromJson(result, new TypeToken<List<Recipe>>() {
                    }.getType());
                    // The list is parsed before state is checked, so a malformed result fails with
                    // -1 even when state holds an error code.
                    if (json.has("state") && json.get("state").getAsInt() != 1) {
                        callback.onFailure(json.get("state").getAsInt());
                    } else {
                        // The raw text of result is passed next to the parsed list, for callers
                        // that keep the JSON as it came.
                        callback.onSuccess(recipes, result == null ? "[]" : result.toString());
                    }
                } catch (RuntimeException e) {
                    // Any parse or conversion error is reported as -1.
                    callback.onFailure(-1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                callback.onFailure(statusCode == 0 ? -1 : statusCode);
            }
        });
    }

    // ---- the app server's calls for the other screens ----

    /** The app's settings from the server, as JSON text. */
    public void fetchConfig(ResultCallback<String> callback) {
        call(false, "/cmk/app/config", params(), String.class, callback);
    }

    /** Tells the server which user uses which cooker, and where. */
    public void registerDevice(String deviceId, String mac, String cloudUid, boolean online, String province,
                               String ownerCloudUid, String ownerName, String deviceModel, String deviceName,
                               ResultCallback<Integer> callback) {
        // online goes as "true" or "false"; null strings, such as a missing province, are left out
        // of the request.
        call(true, "/cmk/device/register", params("deviceId", deviceId, "mac", mac, "cloudUid", cloudUid,
                "online", online, "province", province, "ownerCloudUid", ownerCloudUid, "ownerName", ownerName,
                "model", deviceModel, "name", deviceName), Integer.class, callback);
    }

    /**
     * Downloads a cooker recipe and stores it for the cooker before answering.
     */
    public void downloadRecipe(final CookingSetup setup, String deviceId, int recipeId, final RecipeCallback callback) {
        call(false, "/cmk/recipe/get", params("deviceId", deviceId, "recipeId", recipeId), Recipe.class,
                new ResultCallback<Recipe>() {
                    @Override
                    public void onSuccess(Recipe recipe) {
                        // A missing result fails with -1, so setup is never asked to save null.
                        if (recipe == null) {
                            callback.onFailure(-1);
                            return;
                        }
                        // Saved before the callback runs, so by the time onSuccess is called the
                        // recipe is already stored.
                        setup.save(recipe);
                        callback.onSuccess(recipe);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code);
                    }
                });
    }

    public void addCollect(String recipeId, ResultCallback<Integer> callback) {
        call(true, "/cmk/recipe/collect/add", params("recipeId", recipeId), Integer.class, callback);
    }

    public void removeCollect(String recipeId, ResultCallback<Integer> callback) {
        call(true, "/cmk/recipe/collect/remove", params("recipeId", recipeId), Integer.class, callback);
    }

    public void getDeviceModels(ResultCallback<List<DeviceModel>> callback) {
        // A TypeToken list type keeps the whole result array instead of taking its first element.
        call(false, "/cmk/device/models", params(), new TypeToken<List<DeviceModel>>() {
        }.getType(), callback);
    }

    public void getAllTags(ResultCallback<List<Tag>> callback) {
        call(false, "/cmk/recipe/tags", params(), new TypeToken<List<Tag>>() {
        }.getType(), callback);
    }

    /** A user recipe (draft or published) by id. */
    public void getRecipe(String recipeId, ResultCallback<com.evnovo.evnevia.bean.Recipe> callback) {
        call(false, "/cmk/user/recipe/get", params("recipeId", recipeId), com.evnovo.evnevia.bean.Recipe.class, callback);
    }

    public void getRecipeDrafts(ResultCallback<List<RecipeItem>> callback) {
        call(false, "/cmk/user/recipe/drafts", params(), new TypeToken<List<RecipeItem>>() {
        }.getType(), callback);
    }

    /** Saves a user recipe (JSON) as a draft; answers its id. */
    public void saveRecipe(String recipeJson, ResultCallback<String> callback) {
        // The whole draft is sent as the text of one form field.
        call(true, "/cmk/user/recipe/save", params("recipe", recipeJson), String.class, callback);
    }

    public void submitRecipe(String recipeId, ResultCallback<Integer> callback) {
        call(true, "/cmk/user/recipe/submit", params("recipeId", recipeId), Integer.class, callback);
    }

    public void deleteRecipe(String recipeId, ResultCallback<Integer> callback) {
        call(true, "/cmk/user/recipe/delete", params("recipeId", recipeId), Integer.class, callback);
    }

    // ---- calls of the rice scanner ----

    /**
     * Looks a scanned bar code up in the rice library (with the camera frame when there is one).
     * A failure hands the bar code on as its text: the scanner passes it to manual entry.
     */
    public void queryRiceInfo(final String barCode, Bitmap bitmap, final BarcodeScannerActivity.QueryRiceInfo callback) {
        // Built with params first, so the token is included next to the bar code.
        RequestParams params = params("barCode", barCode);
        if (bitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Compressed in memory as JPEG at quality 80; adding the bytes as a stream part named
            // scan.jpg turns the request into a multipart form.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            params.put("image", new ByteArrayInputStream(out.toByteArray()), "scan.jpg");
        }
        call(true, "/cmk/rice/query", params, Rice.class, new ResultCallback<Rice>() {
            @Override
            public void onSuccess(Rice rice) {
                callback.onSuccess(rice);
            }

            @Override
            public void onFailure(int code, String message) {
                // The scanned bar code is passed back with the failure code, and the server's
                // message is wrapped in an Exception.
                callback.onFailure(code, barCode, new Exception(message));
            }
        });
    }

    /** Records that a cooker's user scanned a rice of the library; answers the rice's id. */
    public void addRiceScanning(String deviceId, final Rice rice, final BarcodeScannerActivity.AddRiceScanning callback) {
        // rice must not be null; its id and bar code come from the rice that was scanned.
        call(true, "/cmk/rice/scan", params("deviceId", deviceId, "riceId", rice.getId(), "barCode", rice.getBarCode()),
                Integer.class, new ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer riceId) {
                        // A missing id in the answer is passed on as 0.
                        callback.onSuccess(rice, riceId == null ? 0 : riceId, rice.getBarCode());
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        callback.onFailure(code, message);
                    }
                });
    }

    /** Adds a rice kind the user has described (bar code, name, brand, picture) for a cooker. */
    public void submitRice(String barCode, String name, String brand, String deviceId, String imageUrl,
                           ResultCallback<RiceItem> callback) {
        // Any null argument, such as a missing image URL, is left out of the form.
        call(true, "/cmk/rice/submit", params("barCode", barCode, "name", name, "brand", brand,
                "deviceId", deviceId, "image", imageUrl), RiceItem.class, callback);
    }

    public void loadChannelRecipes(String channelId, int page, int pageSize, ResultCallback<List<Recipe2>> callback) {
        // page and pageSize go as decimal text.
        call(false, "/cmk/channel/recipes", params("channelId", channelId, "page", page, "pageSize", pageSize),
                new TypeToken<List<Recipe2>>() {
                }.getType(), callback);
    }

    /** Publishes a topic (JSON). */
    public void publishTopic(String topicJson, ResultCallback<Integer> callback) {
        call(true, "/cmk/topic/publish", params("topic", topicJson), Integer.class, callback);
    }

    /** Praises a topic or takes the praise back; answers the praise count. */
    public void praise(String topicId, long userId, String action, ResultCallback<Integer> callback) {
        // userId goes as its long value in text, and action is sent unchanged.
        call(true, "/cmk/topic/praise", params("topicId", topicId, "userId", userId, "action", action), Integer.class, callback);
    }

    /** Uploads a picture; answers its path on the server. */
    public void uploadImage(File file, ResultCallback<String> callback) {
        // upload adds the file part and reports a missing file through the callback before
        // anything is sent.
        upload("/cmk/file/upload", file, params(), String.class, callback);
    }

    /** Uploads the picture at this position of a topic. */
    public void uploadImage(int position, File file, ResultCallback<UploadedImage> callback) {
        upload("/cmk/topic/image/upload", file, params("index", position), UploadedImage.class, callback);
    }

    /** Uploads a photo of a finished dish with its text, for a recipe. */
    public void uploadWork(File file, String content, String recipeId, ResultCallback<String> callback)
            throws FileNotFoundException {
        RequestParams params = params("recipeId", recipeId, "content", content);
        // Here a missing file throws FileNotFoundException to the caller, while upload reports the
        // same case through the callback with -1.
        params.put("file", file);
        call(true, "/cmk/work/upload", params, String.class, callback);
    }

    /** The rice kinds on a cooker's list. */
    public void requestRiceList(String deviceId, final ChooseRiceActivity.RiceListCallback callback) {
        // Failures reach an empty onFailure, so the caller hears nothing and its list stays as it
        // was.
        call(false, "/cmk/device/rice/list", params("deviceId", deviceId), new TypeToken<List<RiceItem>>() {
        }.getType(), new ResultCallback<List<RiceItem>>() {
            @Override
            public void onSuccess(List<RiceItem> result) {
                // A null result becomes an empty list, so the caller never receives null.
                callback.onRiceListLoaded(result == null ? new java.util.ArrayList<RiceItem>() : result);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * Downloads the cooking profile for a rice and a cooking style on a cooker; the parameters
     * (deviceid, riceid, cookstyleid, tasteid) come as a query string. Nothing answers a failure.
     */
    public void downloadCookProfile(String riceId, String cookStyleId, String deviceId, String model, String query,
                                    final CookingActivity.ProfileListener listener) {
        // The caller's query string goes straight into the URL; the client adds model and the
        // token to that same query.
        client.get(context, host() + "/cmk/cook/profile?" + query, params("model", model), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JsonElement result = JsonParser.parseString(body).getAsJsonObject().get("result");
                    // Only a primitive result, a string or a number, reaches the listener; any
                    // other shape, and any parse error, drops the answer without calling anything.
                    if (result != null && result.isJsonPrimitive()) {
                        listener.onProfileDownloaded(result.getAsString());
                    }
                } catch (RuntimeException ignored) {
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
            }
        });
    }

    /** Shares a finished cooking (its data as JSON); answers the page address to share. */
    public void uploadCookingFinish(String deviceId, String recipeId, String shareJson,
                                    final CookFinishActivity.ShareResultListener listener) {
        client.post(context, host() + "/cmk/cook/share", params("deviceId", deviceId, "recipeId", recipeId,
                "data", shareJson), new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String body) {
                try {
                    JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                    // A missing state counts as success; result must then be a primitive, or the
                    // exception that follows sends the answer on to the failure call below.
                    if (!json.has("state") || json.get("state").getAsInt() == 1) {
                        listener.onSuccess(json.get("result").getAsString());
                        return;
                    }
                } catch (RuntimeException ignored) {
                }
                // An answer that was refused or could not be read is sent to the listener's
                // failure method with the HTTP status and the body bytes, but no Throwable.
                listener.onFailure(statusCode, headers, body == null ? null : body.getBytes(), null);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String body, Throwable error) {
                listener.onFailure(statusCode, headers, body == null ? null : body.getBytes(), error);
            }
        });
    }

    /** Rates and comments a recipe the user cooked. */
    public void commentRecipe(long userId, String recipeId, int rating, String comment, long replyTo,
                              final CookFinishActivity.CommentResultListener listener) {
        // userId, rating and replyTo go as decimal text; a null comment is left out.
        call(true, "/cmk/recipe/comment", params("userId", userId, "recipeId", recipeId, "rating", rating,
                "comment", comment, "replyTo", replyTo), Integer.class, new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                listener.onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                // The failure code and message are dropped; the listener only learns that the call
                // failed.
                listener.onFailure();
            }
        });
    }

    private <T> void upload(String path, File file, RequestParams params, Type type, ResultCallback<T> callback) {
        try {
            // RequestParams.put throws FileNotFoundException for a file that is missing; that case
            // is reported as -1 and no request is sent.
            params.put("file", file);
        } catch (FileNotFoundException e) {
            callback.onFailure(-1, "文件不存在");
            return;
        }
        call(true, path, params, type, callback);
    }
}
