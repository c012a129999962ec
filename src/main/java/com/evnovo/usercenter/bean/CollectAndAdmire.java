/*
 * Mutable pair of counts, one for admires and one for collects, each a plain int that stays zero
 * until set.
 */
package com.evnovo.usercenter.bean;

public class CollectAndAdmire {

    private int admireCount;
    private int collectCount;

    public int getAdmireCount() {
        return admireCount;
    }

    public void setAdmireCount(int admireCount) {
        this.admireCount = admireCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }
}
