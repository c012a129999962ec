/*
 * Pairs a report type id with its display name. getDef supplies a built-in list for use when the
 * server gives none.
 */
package com.evnovo.evnevia.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报类型。id 15030 是“其他”，选它时要用户填写举报内容。
 */
public class ReportType {
    private int id;
    private String name;

    public ReportType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * 取不到服务器的举报类型时用的默认列表
     */
    public static List<ReportType> getDef() {
        // Builds a new list on each call, so callers may change it without affecting later calls;
        // the ids run 15026 to 15030, and the free-text type comes last.
        List<ReportType> types = new ArrayList<>();
        types.add(new ReportType(15026, "垃圾广告"));
        types.add(new ReportType(15027, "色情低俗"));
        types.add(new ReportType(15028, "人身攻击"));
        types.add(new ReportType(15029, "抄袭内容"));
        types.add(new ReportType(15030, "其他"));
        return types;
    }
}
