/*
 * Shared string constants: intent extra keys, recipe-type and roll-direction codes that are
 * compared as strings, and a cooker model identifier.
 */
package com.evnovo.evnevia

object Constants {
    const val INTENT_KEYS_RESULT_DATA = "RESULT_DATA"

    const val INTENT_KEYS_DATA = "data"

    /**
     * 无档位预约菜谱
     */
    const val RECIPE_TYPE_NO_PARAMETER = "0"

    /**
     * 有档位预约菜谱
     */
    const val RECIPE_TYPE_HAVE_PARAMETER = "1"

    /**
     * 正转
     */
    const val ROLL_SPEED_FORWARD_ROTATION = "0"

    /**
     * 反转
     */
    const val ROLL_SPEED_REVERSAL = "1"

    /***
     * 智能锅型号
     */
    const val MULTI_COOKER_MODEL = "a19azGapha3"
}
