package com.evnovo.evnevia.abc.util;

import com.evnovo.evnevia.abc.model.Recipe;

import java.util.List;

/** The user's collected recipes for a cooker, read and as the JSON they came in. */
public interface FavouriteCallback {
    void onSuccess(List<Recipe> recipes, String json);

    void onFailure(int state);
}
