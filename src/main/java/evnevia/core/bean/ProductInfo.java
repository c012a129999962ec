/*
 * Plain data holder for a product group: id, name, type, icon and timestamps.
 */
package evnevia.core.bean;

public class ProductInfo {



    public long id;
    public String proGroupName;
    public String createTime;
    public String updateTime;
    public String proGroupType;
    public String icon;
}
