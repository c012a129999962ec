/*
 * Holds one task as public fields: the same task fields as IntegralInfo, plus create and update
 * times, a finish count and flag, an image URL, and offset and limit values.
 */
package evnevia.core.bean;

public class NewTaskInfo {



    public int id;
    public String taskName;
    public String taskExplain;
    public String taskType;
    public int addIntegralValue;
    public int subIntegralValue;
    public int sevenDayIntegralValue;
    public int rewordCount;
    public String state;
    public String delFlag;
    public String createTime;
    public String updateTime;
    public int finishCount;
    public boolean finishFlag;
    public String imgUrl;
    public int offset;
    public int limit;
}
