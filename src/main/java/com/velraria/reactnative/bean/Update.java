package com.velraria.reactnative.bean;

/**
 * EventBus event for an updated business item (likes, comments...). BaseRnActivity forwards its
 * fields to JS in updateBusinessEvent; the value JS sent goes out as businessType.
 */
public class Update {
    private String businessId;
    private String type;
    private String businessType;

    public Update(String businessId, String type, String businessType) {
        this.businessId = businessId;
        this.type = type;
        this.businessType = businessType;
    }

    public String getType() {
        return type;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getBusinessType() {
        return businessType;
    }
}
