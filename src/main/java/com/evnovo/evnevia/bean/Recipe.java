/*
 * Holds a user's recipe draft: name, description, tips, duration, number of people, cover path,
 * tag ids, ingredients, steps and device model ids, each with a getter and setter. Ingredient and
 * CookStep are Serializable like this class, so the whole draft can go through Java serialization
 * if its list implementations are serializable too.
 */
package com.evnovo.evnevia.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户创建的食谱（草稿）：保存、预览、提交时以 JSON 发给服务器
 */
public class Recipe implements Serializable {
    /**
     * id is a boxed Long, so it can be null, which the primitive fields here cannot be.
     */
    private Long id;
    private String name;
    private String description;
    /**
     * 小贴士
     */
    private String content;
    /**
     * duration and peopleNum are primitives and read 0 until set.
     */
    private int duration;
    private int peopleNum;
    private String iconPath;
    /**
     * Tag ids are boxed Longs, so single entries may be null; device model ids are primitive longs
     * and cannot be.
     */
    private Long[] tagList;
    private List<Ingredient> ingredientList;
    private List<CookStep> steps;
    private long[] deviceModelList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(int peopleNum) {
        this.peopleNum = peopleNum;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * Getters return the stored arrays and lists themselves, not copies, so editing them edits the
     * draft.
     */
    public Long[] getTagList() {
        return tagList;
    }

    /**
     * Setters keep the caller's array or list reference, so later changes by the caller show up in
     * the draft.
     */
    public void setTagList(Long[] tagList) {
        this.tagList = tagList;
    }

    public List<Ingredient> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(List<Ingredient> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public List<CookStep> getSteps() {
        return steps;
    }

    public void setSteps(List<CookStep> steps) {
        this.steps = steps;
    }

    public long[] getDeviceModelList() {
        return deviceModelList;
    }

    public void setDeviceModelList(long[] deviceModelList) {
        this.deviceModelList = deviceModelList;
    }
}
