/*
 * Describes one recipe or user post for display: type, score, video and cover, author, name,
 * counts, ids, products and ingredients, and media type. It is Serializable, so the whole object
 * graph it holds must be serializable too: Author is, and the List assigned to ingredientNames
 * must be a serializable list. Some fields are public and also have getters, so they can be read
 * or written either way. getAdmireCount builds a display string from showCount and does not read
 * the admireCount field.
 */
package evnevia.core.bean;

import java.io.Serializable;
import java.util.List;

import evnevia.core.utils.Utils;

public class Recipe implements Serializable {

    /**
     * Private fields reached through the getters and setters below; author is an Author, which is
     * itself Serializable.
     */
    private String deviceType;
    private float score;
    private String videoUrl;
    private String coverImg
            ;
    private Author author;
    private String name;
    private long collectionCount;
    /**
     * Public counters and preformatted display strings (countCovert, scoreCovert) that callers may
     * set directly; this class never derives the strings from the numbers.
     */
    public long admireCount;
    public String countCovert;
    public String scoreCovert;
    /**
     * Stored as int and set through an int setter, but getRecipeId returns it widened to long.
     */
    private int recipeId;
    public int businessId;
    public int showCount;

    public String getDeviceType() {
        return deviceType;
    }

    public float getScore() {
        return score;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public Author getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public long getCollectionCount() {
        return collectionCount;
    }

    /**
     * Returns the int id widened to long, so the value is unchanged; for example, 42 comes back as
     * 42L.
     */
    public long getRecipeId() {
        return recipeId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCollectionCount(long collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setRecipeId(int recipeId) {
        this.recipeId = recipeId;
    }

    /**
     * Product name and ingredient list; the list is stored and returned as the same reference that
     * was passed in, so later changes to it show up here.
     */
    private String productName;
    private List<String> ingredientNames;

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setIngredientNames(List<String> ingredientNames) {
        this.ingredientNames = ingredientNames;
    }

    public String getProductName() {
        return productName;
    }

    public List<String> getIngredientNames() {
        return ingredientNames;
    }

    /**
     * Debug string of most fields; null objects print as the text null, and the list prints
     * through its own toString.
     */
    @Override
    public String toString() {
        return "Recipe{" +
                "deviceType='" + deviceType + '\'' +
                ", score=" + score +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverImg='" + coverImg + '\'' +
                ", author=" + author +
                ", name='" + name + '\'' +
                ", collectionCount=" + collectionCount +
                ", countCovert='" + countCovert + '\'' +
                ", scoreCovert='" + scoreCovert + '\'' +
                ", recipeId=" + recipeId +
                ", businessId=" + businessId +
                ", showCount=" + showCount +
                ", productName='" + productName + '\'' +
                ", ingredientNames=" + ingredientNames +
                ", opusType='" + opusType + '\'' +
                ", mediaType=" + mediaType +
                '}';
    }

    private String opusType;

    public String getOpusType() {
        return opusType;
    }

    public void setOpusType(String opusType) {
        this.opusType = opusType;
    }

    /**
     * Ignores the admireCount field: it formats showCount with Utils.lookNumber and appends the
     * Chinese text meaning "people collected", so the label follows whatever showCount holds.
     */
    public String getAdmireCount() {
        return Utils.lookNumber(showCount).concat("人收藏");
    }

    public String getCountCovert() {
        return countCovert;
    }

    public void setCountCovert(String countCovert) {
        this.countCovert = countCovert;
    }

    public String getScoreCovert() {
        return scoreCovert;
    }

    public void setScoreCovert(String scoreCovert) {
        this.scoreCovert = scoreCovert;
    }

    public int getBusinessId() {
        return businessId;
    }

    public void setBusinessId(int businessId) {
        this.businessId = businessId;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    /**
     * mediaType is public and also has accessors; type is private and reached only through getType
     * and setType.
     */
    public int mediaType;
    private int type;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
