/*
 * Answers queries about pattern matches in one stored string. Every query compiles the subclass's
 * pattern afresh and scans from the start, so the first-match methods stop at one hit while the
 * last-match methods walk all hits.
 */
package com.evnovo.evnevia.ui.old.shoot.widget;

import com.evnovo.evnevia.ui.old.shoot.manager.IRichParser;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the rich items of the target text with the subclass's getRichPattern(). Indexes are -1 and
 * items null when the text holds none.
 */
public abstract class AbstractRichParser implements IRichParser {

    private String targetStr;

    @Override
    public void resetTargetStr(String targetStr) {
        this.targetStr = targetStr == null ? "" : targetStr;
    }

    private Matcher matcher() {
        // A null target, possible before resetTargetStr runs, is scanned as empty, so queries
        // return false, null or -1.
        return Pattern.compile(getRichPattern()).matcher(targetStr == null ? "" : targetStr);
    }

    @Override
    public boolean containsRichItem() {
        return matcher().find();
    }

    @Override
    public String getFirstRichItem() {
        Matcher matcher = matcher();
        return matcher.find() ? matcher.group() : null;
    }

    @Override
    public int getFirstRichIndex() {
        Matcher matcher = matcher();
        return matcher.find() ? matcher.start() : -1;
    }

    @Override
    public String getLastRichItem() {
        Matcher matcher = matcher();
        String item = null;
        // Each find resumes after the previous match, so matches never overlap; the loop keeps
        // only the last one.
        while (matcher.find()) {
            item = matcher.group();
        }
        return item;
    }

    @Override
    public int getLastRichIndex() {
        Matcher matcher = matcher();
        int index = -1;
        while (matcher.find()) {
            index = matcher.start();
        }
        return index;
    }
}
