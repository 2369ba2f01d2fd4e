/*
 * Lists region filters with numeric types and labels. ALL, type 0, means no region filter is
 * applied.
 */
package com.home.udianshijia.ui.enums;

import java.util.ArrayList;
import java.util.List;

public enum RegionEnums {

    ALL(0, "地区"),
    REGION_1(1, "内地"),
    REGION_2(2, "港剧"),
    REGION_3(3, "韩剧"),
    REGION_4(4, "美剧"),
    REGION_5(5, "日剧"),
    REGION_6(6, "泰剧"),
    REGION_7(7, "台湾"),
    REGION_8(8, "英剧"),
    REGION_9(9, "其他"),
    ;

    private int type;
    private String des;

    RegionEnums(int type, String des) {
        this.type = type;
        this.des = des;
    }

    public int type() {
        return type;
    }

    public String des() {
        return des;
    }

    public static String getDesByType(int type) {
        for (RegionEnums e : values()) {
            if (e.type == type) {
                return e.des;
            }
        }
        return ALL.des;
    }

    /**
     * Type 0 gives an empty list, meaning no region constraint. Any other type gives a one-element
     * list. An unknown type such as 42 falls back to ALL's label inside that list.
     */
    public static List<String> getRegions(int type) {
        List<String> list = new ArrayList<>();
        if (type != ALL.type) {
            list.add(getDesByType(type));
        }
        return list;
    }
}
