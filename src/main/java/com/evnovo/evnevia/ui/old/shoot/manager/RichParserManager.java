/*
 * Keeps one shared instance, created on first call, that holds the registered parsers and the
 * inserted rich items. parseRichItems rewrites text by repeatedly taking the earliest match any
 * parser finds in the remaining text.
 */
package com.evnovo.evnevia.ui.old.shoot.manager;

import android.content.Context;

import com.evnovo.evnevia.bean.ActionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds the registered rich-text parsers and the rich items inserted so far (e.g. " #活动# "), and
 * turns a text into its display or upload form item by item.
 */
public class RichParserManager {

    private static RichParserManager mManager;
    private final List<IRichParser> mParserList = new ArrayList<>();
    // 已插入的富文本项
    private final List<String> mData = new ArrayList<>();

    private RichParserManager() {
    }

    public static RichParserManager getManager() {
        if (mManager == null) {
            mManager = new RichParserManager();
        }
        return mManager;
    }

    /**
     * One parser per class: registering the same kind again is ignored.
     */
    public void registerRichParser(IRichParser parser) {
        for (IRichParser p : mParserList) {
            // Compared by exact runtime class, so a subclass of a registered parser is still
            // added.
            if (p.getClass() == parser.getClass()) {
                return;
            }
        }
        mParserList.add(parser);
    }

    public List<String> getData() {
        return mData;
    }

    // 记录插入的富文本项
    public void addData(String richItem) {
        // Duplicates are dropped, so each item appears once, in insertion order.
        if (!mData.contains(richItem)) {
            mData.add(richItem);
        }
    }

    // 获取文本中最靠前的富文本项所属的解析器，没有则返回null
    private IRichParser getFirstParser(String targetStr) {
        IRichParser first = null;
        int index = Integer.MAX_VALUE;
        for (IRichParser parser : mParserList) {
            // Resetting changes the parser's own state, so the getFirstRichItem and
            // getFirstRichIndex calls in parseRichItems refer to the text last passed here.
            parser.resetTargetStr(targetStr);
            // The strict < means that, at equal positions, the parser registered first wins.
            if (parser.containsRichItem() && parser.getFirstRichIndex() < index) {
                index = parser.getFirstRichIndex();
                first = parser;
            }
        }
        return first;
    }

    /**
     * 将文本转换为上传的富文本：每个富文本项换成其解析器的 toRichString，其余文字不变
     */
    public String parseRichItems(Context context, String targetStr, HashMap<String, ActionInfo> actionInfos) {
        StringBuilder result = new StringBuilder();
        IRichParser parser;
        while ((parser = getFirstParser(targetStr)) != null) {
            String item = parser.getFirstRichItem();
            int index = parser.getFirstRichIndex();
            // Example: for "a #x# b" with #x# at index 2, "a " is copied, then the rich string,
            // and " b" is left for the next pass. Each item must be non-empty for the text to
            // shrink.
            result.append(targetStr, 0, index);
            result.append(parser.toRichString(context, item, actionInfos));
            targetStr = targetStr.substring(index + item.length());
        }
        return result.append(targetStr).toString();
    }
}
