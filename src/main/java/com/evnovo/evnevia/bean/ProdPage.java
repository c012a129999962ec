/*
 * One type serves both as a shared dish and as the wrapper of a page of dishes. An entry can
 * therefore carry the dish fields, or only the nested list. Only the praise count, the praised
 * flag and showing can be changed after loading.
 */
package com.evnovo.evnevia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 作品（晒作品）。作品列表接口把一页作品放在第一项的 list 里。
 */
public class ProdPage {
    private long id;
    private long fromUserId;
    private String fromName;
    private String fromPic;
    private String publicDate;
    private String photo;
    private String recipeName;
    private String experienceSharing;
    /**
     * Update praiseCount and praised together through their setters so the shown count matches the
     * flag.
     */
    private int praiseCount;
    private boolean praised;
    /**
     * commentSize is a separate number from the comments list, so it can differ from the number of
     * comments actually carried.
     */
    private int commentSize;
    /**
     * showing is an int, not a flag; nothing here limits the values setShowing accepts.
     */
    private int showing;
    private List<Comment> comments;
    /**
     * list holds nested dish entries and stays null for an entry whose list was never filled.
     */
    private ArrayList<ProdPage> list;

    public long getId() {
        return id;
    }

    public long getFromUserId() {
        return fromUserId;
    }

    public String getFromName() {
        return fromName;
    }

    public String getFromPic() {
        return fromPic;
    }

    public String getPublicDate() {
        return publicDate;
    }

    public String getPhoto() {
        return photo;
    }

    public String getRecipeName() {
        return recipeName;
    }

    public String getExperienceSharing() {
        return experienceSharing;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getCommentSize() {
        return commentSize;
    }

    public int getShowing() {
        return showing;
    }

    public void setShowing(int showing) {
        this.showing = showing;
    }

    public List<Comment> getComments() {
        return comments;
    }

    /**
     * Returns the field itself, not a copy, so changes made by the caller change this page.
     */
    public ArrayList<ProdPage> getList() {
        return list;
    }
}
