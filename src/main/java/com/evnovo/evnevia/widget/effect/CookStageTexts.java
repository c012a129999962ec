package com.evnovo.evnevia.widget.effect;

/**
 * The names and descriptions of the stages of a rice cooking, for the pressure cooker (k1) and
 * the other cookers.
 */
public class CookStageTexts {

    public static final String[] stageNames = {"预热", "吸水", "加热", "沸腾", "焖饭"};

    public static final String[] stageDescriptions = {"米粒温度慢慢升高", "米粒充分吸收水分",
            "大火加热，米粒开始糊化", "保持沸腾，米饭逐渐成熟", "焖饭中，米饭更加香甜"};

    public static final String[] k1StageNames = {"预热", "吸水", "加热", "升压", "焖饭"};

    public static final String[] k1StageDescriptions = {"米粒温度慢慢升高", "米粒充分吸收水分",
            "大火加热，米粒开始糊化", "压力升高，米芯熟透", "泄压焖饭，米饭更加香甜"};
}
