package com.evnovo.evnevia.abc.adapter;

/**
 * One photo filter: its index in the filter library (0 is the original) and its name.
 */
public class FilterItem {

    private final int filterType;
    private final String name;

    public FilterItem(int filterType, String name) {
        this.filterType = filterType;
        this.name = name;
    }

    public int getFilterType() {
        return filterType;
    }

    public String getName() {
        return name;
    }
}
