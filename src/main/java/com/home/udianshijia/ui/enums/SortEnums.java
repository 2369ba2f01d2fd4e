/*
 * Names the three ranking orders by numeric type and label.
 */
package com.home.udianshijia.ui.enums;

public enum SortEnums {

    POPULARITY(1, "人气榜"),
    HOT(2, "热播榜"),
    NEW_ONLINE(3, "新上线"),


    ;

    private int type;
    private String des;

    SortEnums(int type, String des) {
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
        for (SortEnums e : values()) {
            if (e.type == type) {
                return e.des;
            }
        }
        // An unknown type returns the literal "MODULE", which is not the label of any entry.
        return "MODULE";
    }
}
