/*
 * Declares a parser that finds rich-text items in a held target string by a regular expression.
 * resetTargetStr sets the string that the contains, first/last item and start-position queries
 * read, so it must come first. The other methods take the text directly and return display text or
 * a SpannableString.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import android.content.Context;
import android.text.SpannableString;

import com.evnovo.evnevia.bean.ActionInfo;

import java.util.HashMap;

public interface IRichParser {
    // 获取富文本标记的正则表达式
    public String getRichPattern();
    
    // 重置对象处理的目标文本
    public void resetTargetStr(String targetStr);
    
    // 判定目标文本中是否包含富文本项
    public boolean containsRichItem();
    
    // 获取目标文本中第一个富文本项
    public String getFirstRichItem();
    
    // 获取目标文本中最后一个富文本项
    public String getLastRichItem();
    
    // 获取目标文本中第一个富文本项的起始位置
    public int getFirstRichIndex();
    
    // 获取目标文本中最后一个富文本项的起始位置
    public int getLastRichIndex();
    
    // 将目标文本转换为控件显示文本字符串
    public String toRichString(Context context, String targetStr, HashMap<String, ActionInfo> actionInfoList);

    // 获取指定文本的富文本内容
    public String getRichText(String targetStr);

    // 获取目标文本的SpannableString对象
    public SpannableString getRichSpannable(Context context, String targetStr);
}
