package com.evnovo.evnevia.abc.callback;

import com.evnovo.evnevia.bean.CookingStep;

/** The answer about a recipe's step guide. */
public interface CookingStepCallback {
    void onSuccess(CookingStep cookingStep);

    void onFailure(int code, String message);
}
