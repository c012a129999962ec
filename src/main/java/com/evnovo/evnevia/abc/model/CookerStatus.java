/*
 * Holds one cooker status as public fields that callers fill and read directly. Most getters
 * return a field unchanged. Two getters parse text fields, turning leadingSet into an int and
 * leadingPolicy into a boolean, so callers don't repeat that parsing. toString prints a short
 * subset of the fields for logs.
 */
package com.evnovo.evnevia.abc.model;

import java.io.Serializable;

/**
 * The state of a cooker as its properties report it. Every field holds the property of the same
 * name, as the cooker sends it (text; numbers in decimal unless the name says hex). A property
 * the cooker does not report stays null.
 */
public class CookerStatus implements Serializable {

    public String code;
    public String cookDuration;
    /**
     * Only the String fields can stay null. The int fields default to 0 and the boolean fields to
     * false, so for those a missing property reads the same as a reported zero or false.
     */
    public int currentStep;
    public int deviceStep;
    public String duration;
    public String elapsed;
    public String elapsedTime;
    /**
     * The hex ids are kept as text. Nothing in this class converts them to numbers.
     */
    public String favoriteModeIdHex;
    public int finishCookTime;
    public String finishState;
    public String finishTime;
    public boolean jingzhuAutoKeepWarm;
    public String keepWarm;
    public String leftTime;
    public int mode;
    public String progress;
    public String recipeCode;
    public String recipeId;
    public String remainingTime;
    public String riceId;
    public String riceSetting;
    public int riceTaste;
    public String runStatus;
    public String schedule;
    public String stage;
    public String startCookDateTime;
    public int startCookTime;
    public String state;
    public String stateKey;
    public String status;
    public String statusDetail;
    public String statusText;
    public String subStatus;
    public boolean syncAutoKeepWarm;
    public String tasteSetting;
    public String tempRecipeIdHex;
    public String totalTime;
    public String warmSetting;
    public boolean xiaochaoAutoKeepWarm;
    public int xiaochaoDurationHour;
    public int xiaochaoDurationMinute;
    public boolean xiaofanAutoKeepWarm;
    public int xiaofanDurationHour;
    public int xiaofanDurationMinute;
    public int youyaCountdownHour;
    public int youyaCountdownMinute;
    public int youyaDurationHour;
    public int youyaDurationMinute;
    public boolean zhengfanAutoKeepWarm;
    public int zhengfanCountdownHour;
    public int zhengfanCountdownMinute;
    public int zhengfanDurationHour;
    public int zhengfanDurationMinute;
    public int cookTime;
    public String cookingTime;
    public String defaultRecipeCode;
    public String keepWarmTime;
    public String leadingTimes;
    public String optionalRecipeCode;
    public String precookSchedule;
    public String recipeInfo;
    public String leadingPolicy;
    public String leadingSet;

    /**
     * These getters add no parsing or defaults. A field that was never set comes back as null or
     * 0.
     */
    public int getCookTime() {
        return cookTime;
    }

    public String getCookingTime() {
        return cookingTime;
    }

    public String getDefaultRecipeCode() {
        return defaultRecipeCode;
    }

    public int getFinishCookTime() {
        return finishCookTime;
    }

    public String getKeepWarmTime() {
        return keepWarmTime;
    }

    public String getLeadingTimes() {
        return leadingTimes;
    }

    public String getOptionalRecipeCode() {
        return optionalRecipeCode;
    }

    public String getPrecookSchedule() {
        return precookSchedule;
    }

    public String getRecipeCode() {
        return recipeCode;
    }

    public String getRecipeId() {
        return recipeId;
    }

    /**
     * Returns recipeId unchanged, the same text as getRecipeId. No hex conversion happens here.
     */
    public String getRecipeIdHex() {
        return recipeId;
    }

    public String getRecipeInfo() {
        return recipeInfo;
    }

    public String getSchedule() {
        return schedule;
    }

    public String getStage() {
        return stage;
    }

    public String getStartCookDateTime() {
        return startCookDateTime;
    }

    public int getStartCookTime() {
        return startCookTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSubStatus() {
        return subStatus;
    }

    /**
     * The leading (pre-heat) set-up code; 0 when not reported.
     */
    public int getLeadingSet() {
        // The text must be one or more ASCII digits. For example "12" gives 12, while null, "",
        // "-3" and "0x1A" all give 0. A digit string beyond int range, such as "99999999999",
        // passes the pattern and makes parseInt throw NumberFormatException.
        return leadingSet == null || !leadingSet.matches("[0-9]+") ? 0 : Integer.parseInt(leadingSet);
    }

    public boolean getLeadingPolicy() {
        // True only for "1" or "on" in any letter case. Null, "0", "off" and "true" give false.
        // The constant is on the left of equals, so a null field is safe here.
        return "1".equals(leadingPolicy) || "on".equalsIgnoreCase(leadingPolicy);
    }

    @Override
    public String toString() {
        // Only six fields are printed. The rest of the status does not appear in logs built from
        // this.
        return "CookerStatus{status=" + status + ", subStatus=" + subStatus + ", recipeId=" + recipeId
                + ", elapsed=" + elapsed + ", duration=" + duration + ", schedule=" + schedule + "}";
    }
}
