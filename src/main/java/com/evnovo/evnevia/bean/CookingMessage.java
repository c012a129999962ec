package com.evnovo.evnevia.bean;

/**
 * A message a cooker sends while it works, as delivered to the screens: the message name, then
 * its values, comma separated. start, startp (scheduled start), resume, resumep, cooking, finish,
 * finisha (finished, keeping warm), cancel, offline and online carry the recipe id, the duration
 * and the schedule (minutes); notice and error carry a code, and a notice may carry more values
 * (for example hours and minutes) after it.
 */
public class CookingMessage {

    private String name = "";
    private int code;
    private int recipeId;
    private int duration;
    private int schedule = -1;
    private int[] data = new int[0];

    public static CookingMessage fromData(String message) {
        CookingMessage msg = new CookingMessage();
        if (message == null) {
            return msg;
        }
        String[] parts = message.trim().split("\\s*,\\s*");
        msg.name = parts[0];
        int[] values = new int[parts.length - 1];
        for (int i = 1; i < parts.length; i++) {
            try {
                values[i - 1] = Integer.parseInt(parts[i]);
            } catch (NumberFormatException e) {
                values[i - 1] = 0;
            }
        }
        if (msg.name.equalsIgnoreCase("notice") || msg.name.equalsIgnoreCase("error")) {
            msg.code = values.length > 0 ? values[0] : 0;
            msg.data = new int[Math.max(0, values.length - 1)];
            System.arraycopy(values, Math.min(1, values.length), msg.data, 0, msg.data.length);
        } else {
            msg.recipeId = values.length > 0 ? values[0] : 0;
            msg.duration = values.length > 1 ? values[1] : 0;
            msg.schedule = values.length > 2 ? values[2] : -1;
            msg.data = values;
        }
        return msg;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public int getRecipeId() {
        return recipeId;
    }

    public int getDuration() {
        return duration;
    }

    public int getSchedule() {
        return schedule;
    }

    public int[] getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CookingMessage{name=" + name + ", code=" + code + ", recipeId=" + recipeId
                + ", duration=" + duration + ", schedule=" + schedule + "}";
    }
}
