/*
 * Maps video source platforms to numeric types and display labels. Both static lookups scan in
 * declaration order and fall back to IQIYI when nothing matches. For example, type 5 yields
 * IQIYI's label, and an unknown label yields 0.
 */
package com.home.udianshijia.ui.enums;

public enum OriginEnums {

    IQIYI(0, "爱奇艺"),
    TENCENT(1, "腾讯视频"),
    BILIBILI(2, "哔哩哔哩"),

    SHENSGO(10, "韩剧网SG"),
    ;

    private int type;
    private String des;

    OriginEnums(int type, String des) {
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
        for (OriginEnums e : values()) {
            if (e.type == type) {
                return e.des;
            }
        }
        return IQIYI.des;
    }

    public static int getTypeByDes(String des) {
        for (OriginEnums e : values()) {
            if (e.des.equals(des)) {
                return e.type;
            }
        }
        return IQIYI.type;
    }
}
