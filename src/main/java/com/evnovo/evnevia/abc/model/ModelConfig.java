package com.evnovo.evnevia.abc.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnovo.evnevia.abc.db.PublicRecipe;
import com.evnovo.evnevia.bean.CookingStep;
import com.evnovo.evnevia.bean.CookingStepInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the phone keeps for one cooker model: the public recipes every cooker of the model offers,
 * the step guides of cloud recipes, and the collected-recipe records of the cookers of that model. Stored as JSON in a preferences
 * file per model.
 */
public class ModelConfig {

    private static final Map<String, ModelConfig> instances = new HashMap<>();
    private static ModelConfig current;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private ModelConfig(Context context, String model) {
        prefs = context.getApplicationContext().getSharedPreferences("model_config_" + model, Context.MODE_PRIVATE);
    }

    public static synchronized ModelConfig getInstance(Context context, String model) {
        ModelConfig config = instances.get(model);
        if (config == null) {
            config = new ModelConfig(context, model);
            instances.put(model, config);
        }
        current = config;
        return config;
    }

    /** The store opened last. */
    public static synchronized ModelConfig getInstance() {
        return current;
    }

    public PublicRecipe getPublicRecipe(String recipeId) {
        String json = prefs.getString("public/" + recipeId, null);
        return json == null ? null : gson.fromJson(json, PublicRecipe.class);
    }

    public FavouriteRecord findFavouriteRecord(String deviceId) {
        String json = prefs.getString("favourite/" + deviceId, null);
        return json == null ? null : gson.fromJson(json, FavouriteRecord.class);
    }

    public void saveFavouriteRecord(FavouriteRecord record) {
        prefs.edit().putString("favourite/" + record.getDeviceId(), gson.toJson(record)).apply();
    }

    public CookingStep getCookingStep(String recipeId) {
        String json = prefs.getString("step/" + recipeId, null);
        return json == null ? null : gson.fromJson(json, CookingStep.class);
    }

    public void addCookingStep(CookingStep step) {
        prefs.edit().putString("step/" + step.getRecipeId(), gson.toJson(step)).apply();
    }

    /** The steps stored for all recipes, in no set order. */
    public List<CookingStepInfo> getStepInfos() {
        List<CookingStepInfo> list = new ArrayList<>();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            if (e.getKey().startsWith("stepinfo/")) {
                list.add(gson.fromJson((String) e.getValue(), CookingStepInfo.class));
            }
        }
        return list;
    }

    public CookingStepInfo getStepInfo(String recipeId, int step) {
        String json = prefs.getString("stepinfo/" + recipeId + "/" + step, null);
        return json == null ? null : gson.fromJson(json, CookingStepInfo.class);
    }

    public void addStepInfo(CookingStepInfo info) {
        prefs.edit().putString("stepinfo/" + info.getRecipeId() + "/" + info.getStep(), gson.toJson(info)).apply();
    }
}
