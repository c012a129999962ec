package com.evnovo.evnevia.abc.util;

/**
 * Names shown for the taste levels of rice (a level 0-100 falls in the band level / 33) and the
 * extra that tells a finished cooking which recipe comes next.
 */
public class StageNames {

    public static final String NEXT_RECIPE_ID = "nextRecipeId";

    public static final String[] TASTE_NAMES = {"软糯", "适中", "弹牙", "弹牙"};

    public static final String[] levelNames = {"软糯口感", "适中口感", "弹牙口感", "弹牙口感"};

    public static final String[] tasteModes = {"软糯", "适中", "弹牙"};

    public static final String[] tasteDetails = {"米饭软糯，适合老人和小孩", "软硬适中，适合大多数人",
            "米粒分明，有嚼劲"};
}
