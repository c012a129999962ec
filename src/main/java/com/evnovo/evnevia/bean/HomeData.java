/*
 * Carries the home screen payload: device types, recipes, a banner list, a middle banner, a
 * three-meals block and tags. Callers read every part through getters, but only deviceTypes and
 * middleBanner have setters. recipes, banners, threeMealsADay and tags have no setter or
 * constructor here, so they stay null until assigned by field access.
 */
package com.evnovo.evnevia.bean;

import java.util.List;

import evnevia.core.bean.Recipe;

public class HomeData {
    private List<HomeDeviceData> deviceTypes;
    private List<Recipe> recipes;
    private List<Banner> banners;
    private Banner middleBanner;


    public List<HomeDeviceData> getDeviceTypes() {
        return deviceTypes;
    }

    public void setDeviceTypes(List<HomeDeviceData> deviceTypes) {
        this.deviceTypes = deviceTypes;
    }

    private ThreeMeals threeMealsADay;

    private List<Tag> tags;

    public List<Recipe> getRecipes() {
        return recipes;
    }

    public List<Banner> getBanners() {
        return banners;
    }

    /**
     * The getter is named getThreeMeals, but the field it returns is threeMealsADay.
     */
    public ThreeMeals getThreeMeals() {
        return threeMealsADay;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public Banner getMiddleBanner() {
        return middleBanner;
    }

    public void setMiddleBanner(Banner middleBanner) {
        this.middleBanner = middleBanner;
    }

    /**
     * The output leaves out deviceTypes and middleBanner, and it labels threeMealsADay as
     * threeMeals.
     */
    @Override
    public String toString() {
        return "HomeData{" +
                "recipes=" + recipes +
                ", banners=" + banners +
                ", threeMeals=" + threeMealsADay +
                ", tags=" + tags +
                '}';
    }
}
