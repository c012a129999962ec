package com.evnovo.evnevia.abc.callback;

import com.evnovo.evnevia.bean.CookingStepInfo;

/** The answer with one step of a recipe's step guide. */
public interface CookingStepInfoCallback {
    void onSuccess(CookingStepInfo cookingStepInfo);

    void onFailure(int code, String message);
}
