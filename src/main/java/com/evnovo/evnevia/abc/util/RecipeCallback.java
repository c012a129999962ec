package com.evnovo.evnevia.abc.util;

import com.evnovo.evnevia.abc.model.Recipe;

/**
 * The answer of a recipe download: the recipe, stored for the cooker, or an error code.
 */
public interface RecipeCallback {

    void onSuccess(Recipe recipe);

    void onFailure(int errorCode);
}
