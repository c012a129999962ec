/*
 * Serializable bean for one rice entry: strings that identify and describe it, plus three boolean
 * flags. It has no logic. Each getter returns exactly what its setter stored, with no checks, so
 * every string may be null and every flag is false until it is set.
 */
package com.evnovo.evnevia.abc.model;

import java.io.Serializable;

/**
 * A kind of rice the user keeps for the cooker: chosen from the cooker's list, scanned from a
 * bag's bar code or added by hand. The properties string is what the cooker needs to cook it.
 */
public class RiceItem implements Serializable {

    /**
     * riceId and riceName are stored separately, and nothing here keeps them consistent with each
     * other.
     */
    private String riceId;
    private String riceName;
    /**
     * The type name and the type id are two independent fields. Setting one does not change the
     * other.
     */
    private String riceType;
    private String riceTypeId;
    /**
     * A remote icon address and a local picture are kept side by side. This class does not choose
     * between them.
     */
    private String iconUrl;
    private String localPic;
    private String properties;
    private String description;
    /**
     * barCode, typeCode and sourceFrom are free strings. This class does not check their format.
     */
    private String barCode;
    private String typeCode;
    private String sourceFrom;
    /**
     * These three flags start false and have no effect inside this class. Their meaning is set
     * only by the code that reads them.
     */
    private boolean selected;
    private boolean collected;
    private boolean deleted;

    public String getRiceId() {
        return riceId;
    }

    public void setRiceId(String riceId) {
        this.riceId = riceId;
    }

    public String getRiceName() {
        return riceName;
    }

    public void setRiceName(String riceName) {
        this.riceName = riceName;
    }

    public String getRiceType() {
        return riceType;
    }

    public void setRiceType(String riceType) {
        this.riceType = riceType;
    }

    public String getRiceTypeId() {
        return riceTypeId;
    }

    public void setRiceTypeId(String riceTypeId) {
        this.riceTypeId = riceTypeId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLocalPic() {
        return localPic;
    }

    public void setLocalPic(String localPic) {
        this.localPic = localPic;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
