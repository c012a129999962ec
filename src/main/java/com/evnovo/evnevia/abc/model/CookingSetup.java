package com.evnovo.evnevia.abc.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evnovo.evnevia.abc.cook.CookBook;
import com.evnovo.evnevia.abc.db.CookDuration;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * What the phone keeps for one cooker (by device id): its recipes, the user's records and choices
 * per recipe, the cooker's settings and the user's rice list. Each entry is stored as JSON in a
 * preferences file of its own per cooker.
 */
public class CookingSetup {

    private static final Map<String, CookingSetup> instances = new HashMap<>();
    private static final Type RICE_LIST = new TypeToken<List<RiceItem>>() {
    }.getType();
    private static final Type RECIPE_LIST = new TypeToken<List<Recipe>>() {
    }.getType();

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private CookingSetup(Context context, String deviceId) {
        prefs = context.getApplicationContext().getSharedPreferences("cooking_setup_" + deviceId, Context.MODE_PRIVATE);
    }

    public static synchronized CookingSetup getInstance(Context context, String deviceId) {
        CookingSetup setup = instances.get(deviceId);
        if (setup == null) {
            setup = new CookingSetup(context, deviceId);
            instances.put(deviceId, setup);
        }
        return setup;
    }

    private <T> T read(String key, Type type) {
        String json = prefs.getString(key, null);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    private void write(String key, Object value) {
        prefs.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }

    /**
     * Stores a recipe, a recipe record, the cooker's settings, a recipe's durations or a
     * recipe's rice and taste, replacing the one stored before.
     */
    public void save(Object entity) {
        if (entity instanceof Recipe) {
            Recipe recipe = (Recipe) entity;
            write("recipe/" + recipe.getId(), recipe);
            prefs.edit().putInt("last", recipe.getId()).apply();
        } else if (entity instanceof RecipeRecord) {
            write("record/" + ((RecipeRecord) entity).getRecipeId(), entity);
        } else if (entity instanceof DeviceInfo) {
            write("device", entity);
        } else if (entity instanceof CookDuration) {
            write("duration/" + ((CookDuration) entity).getRecipeId(), entity);
        } else if (entity instanceof CookingRecipe) {
            write("cooking/" + ((CookingRecipe) entity).getRecipeId(), entity);
        } else if (entity instanceof RiceItem) {
            saveRice((RiceItem) entity);
        } else {
            throw new IllegalArgumentException("not stored here: " + entity);
        }
    }

    public Recipe getRecipe(int recipeId) {
        return read("recipe/" + recipeId, Recipe.class);
    }

    /** The recipe stored last, or null. */
    public Recipe getLastRecipe() {
        int id = prefs.getInt("last", -1);
        return id < 0 ? null : getRecipe(id);
    }

    public RecipeRecord getRecipeRecord(String recipeId) {
        return read("record/" + recipeId, RecipeRecord.class);
    }

    public DeviceInfo getDeviceInfo(String deviceId) {
        return read("device", DeviceInfo.class);
    }

    public CookDuration getCookDuration(String recipeId) {
        return read("duration/" + recipeId, CookDuration.class);
    }

    public CookingRecipe getCookingRecipe(int recipeId) {
        return read("cooking/" + recipeId, CookingRecipe.class);
    }

    public Recipe getFavoriteRecipe() {
        int id = prefs.getInt("favorite", -1);
        return id < 0 ? null : getRecipe(id);
    }

    /** The recipe the cooker's favourite key starts; it is stored as well. */
    public void setFavoriteRecipe(Recipe recipe) {
        save(recipe);
        prefs.edit().putInt("favorite", recipe.getId()).apply();
    }

    /** The recipes the user has collected on the recipe server for this cooker. */
    public List<Recipe> getFavourites() {
        List<Recipe> list = read("favourites", RECIPE_LIST);
        return list == null ? new ArrayList<Recipe>() : list;
    }

    public void saveFavourites(List<Recipe> recipes) {
        write("favourites", recipes);
    }

    /** The collected recipe a program belongs to, or null when it is not among them. */
    public CookBook getCookBook(int recipeId) {
        for (Recipe recipe : getFavourites()) {
            if (recipe.getId() == recipeId) {
                return new CookBook(recipe.getName());
            }
        }
        return null;
    }

    public void clearFavourites() {
        prefs.edit().remove("favourites").apply();
    }

    public List<RiceItem> getRiceList() {
        List<RiceItem> list = read("rices", RICE_LIST);
        return list == null ? new ArrayList<RiceItem>() : list;
    }

    public void saveRiceList(List<RiceItem> rices) {
        write("rices", rices);
    }

    public void clearRiceList() {
        prefs.edit().remove("rices").apply();
    }

    /** Adds a rice, or replaces the one with the same rice id. */
    public void saveRice(RiceItem rice) {
        List<RiceItem> list = getRiceList();
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getRiceId(), rice.getRiceId())) {
                list.set(i, rice);
                saveRiceList(list);
                return;
            }
        }
        list.add(rice);
        saveRiceList(list);
    }

    public RiceItem getRice(String riceId) {
        for (RiceItem rice : getRiceList()) {
            if (TextUtils.equals(rice.getRiceId(), riceId)) {
                return rice;
            }
        }
        return null;
    }

    public void deleteRice(String riceId) {
        List<RiceItem> list = getRiceList();
        for (Iterator<RiceItem> it = list.iterator(); it.hasNext(); ) {
            if (TextUtils.equals(it.next().getRiceId(), riceId)) {
                it.remove();
            }
        }
        saveRiceList(list);
    }

    /** The rice marked selected, or null. */
    public RiceItem getSelectedRice() {
        for (RiceItem rice : getRiceList()) {
            if (rice.isSelected()) {
                return rice;
            }
        }
        return null;
    }

    /** The rice of this name, or null. */
    public RiceItem findRiceByName(String name) {
        for (RiceItem rice : getRiceList()) {
            if (TextUtils.equals(rice.getRiceName(), name)) {
                return rice;
            }
        }
        return null;
    }

    public RiceItem queryRiceByBarCode(String barCode) {
        for (RiceItem rice : getRiceList()) {
            if (TextUtils.equals(rice.getBarCode(), barCode)) {
                return rice;
            }
        }
        return null;
    }
}
