package com.evnovo.evnevia.abc.model;

import com.evnovo.evnevia.abc.cook.CookProgram;

import java.io.Serializable;

/**
 * A recipe the cooker can run, as stored on the phone for one cooker: the cooker's own menus
 * and recipes downloaded from the recipe server.
 */
public class Recipe implements Serializable {

    /** The recipe categories of the cooker menu; the last one holds public (cloud) recipes. */
    public static final String[] CATEGORIES = {"米饭", "粥", "汤", "蒸", "煮", "炖", "煲仔饭", "蛋糕",
            "酸奶", "热饭", "自定义", "云食谱"};

    private int id;
    private String name;
    private String category;
    private String image;
    private String description;
    private int type;
    private int modeId;
    private int profileId;
    private int version;
    private String deviceModel;
    private int schedule = -1;
    private boolean precook;
    private boolean autoKeepWarm = true;
    private boolean favorite;
    private boolean collected;
    private boolean preset;
    private boolean custom;
    private boolean temporary;
    private boolean options;
    private boolean cookDetail;
    private DurationRange durationRange;
    private CookProgram program = new CookProgram();

    public Recipe() {
    }

    public Recipe(String name, int id, String category, String image, String description) {
        this.name = name;
        this.id = id;
        this.category = category;
        this.image = image;
        this.description = description;
    }

    /**
     * The durations (minutes) a recipe allows: the default, the maximum, and a point between them
     * that the preset durations are built around.
     */
    public static class DurationRange implements Serializable {
        private int defaultTime;
        private int maxTime;
        private int coefficient;

        public DurationRange(int defaultTime, int maxTime, int coefficient) {
            this.defaultTime = defaultTime;
            this.maxTime = maxTime;
            this.coefficient = coefficient;
        }

        public int getDefaultTime() {
            return defaultTime;
        }

        public int getMaxTime() {
            return maxTime;
        }

        public int getCoefficient() {
            return coefficient;
        }
    }

    /**
     * Stores a cooker's own menus when the phone does not have them yet: 1 and 2 cook rice, 3 is
     * porridge and 4 keeps warm.
     */
    public static void init(android.content.Context context, CookingSetup setup, String model, String deviceId) {
        String[] names = {"精煮饭", "快煮饭", "煮粥", "保温"};
        int[] durations = {60, 40, 90, 720};
        for (int i = 0; i < names.length; i++) {
            if (setup.getRecipe(i + 1) == null) {
                Recipe recipe = new Recipe(names[i], i + 1, CATEGORIES[i == 2 ? 1 : 0], null, names[i]);
                recipe.preset = true;
                recipe.deviceModel = model;
                recipe.program.setDuration(durations[i]);
                setup.save(recipe);
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getModeId() {
        return modeId;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public int getVersion() {
        return version;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    /** Minutes of the day the cooking is to finish, -1 for none. */
    public int getSchedule() {
        return schedule;
    }

    public void setSchedule(int schedule) {
        this.schedule = schedule;
    }

    public boolean isPrecook() {
        return precook;
    }

    public void setPrecook(boolean precook) {
        this.precook = precook;
    }

    public boolean isAutoKeepWarm() {
        return autoKeepWarm;
    }

    public void setAutoKeepWarm(boolean autoKeepWarm) {
        this.autoKeepWarm = autoKeepWarm;
        program.setKeepWarm(autoKeepWarm);
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isPreset() {
        return preset;
    }

    public void setPreset(boolean preset) {
        this.preset = preset;
    }

    public boolean isCustom() {
        return custom;
    }

    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    public boolean isTemporary() {
        return temporary;
    }

    public void setTemporary(boolean temporary) {
        this.temporary = temporary;
    }

    public boolean hasOptions() {
        return options;
    }

    public boolean canShowCookDetail() {
        return cookDetail;
    }

    public DurationRange getDurationRange() {
        return durationRange;
    }

    public void setDurationRange(DurationRange durationRange) {
        this.durationRange = durationRange;
    }

    public CookProgram getProgram() {
        return program;
    }

    public void setProgram(CookProgram program) {
        this.program = program;
    }

    @Override
    public String toString() {
        return "Recipe{id=" + id + ", name=" + name + ", type=" + type + ", schedule=" + schedule + "}";
    }
}
