/*
 * One questionnaire with its title, its options and the id of the chosen option. It contains no
 * logic.
 */
package com.evnovo.evnevia.bean;

import java.util.ArrayList;

/**
 * 问卷相关信息
 */

public class QuestionInfo {

    public int id;

    public String questionTitle;

    public int questionOptionId; // 选中的选项id，0 没有选中是主题

    public ArrayList<QuestionOptionInfo> questionOptionVoList;
}
