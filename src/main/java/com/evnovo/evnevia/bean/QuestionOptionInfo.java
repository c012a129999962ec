/*
 * One questionnaire option, with its vote count and percentage share.
 */
package com.evnovo.evnevia.bean;

/**
 * 问卷选项信息
 */

public class QuestionOptionInfo {

    public int id;

    public int questionnaireId;

    public String optionName;

    public int votes;

    public int checkedQuestionOptionId; // 当前选中的问题id

    public int proportion;//0-100之间的整数

    public boolean isSelect() {
        // Compares this option's own id with the chosen id. While both are still at the default 0,
        // it also returns true.
        return id == checkedQuestionOptionId;
    }
}
