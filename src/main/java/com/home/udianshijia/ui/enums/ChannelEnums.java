/*
 * Maps content channels to a numeric type, a display label and a separate typeId, with static
 * lookups between them. Each lookup scans values() in declaration order and returns the first
 * match. An unmatched type or label falls back to TV.
 */
package com.home.udianshijia.ui.enums;

public enum ChannelEnums {

    /**
     * ALL and RECOMMEND share type -1, so a lookup by -1 always hits ALL first.
     */
    ALL(-1, "全部", -1),
    RECOMMEND(-1, "推荐", -1),
    TV(0, "电视剧", 2),
    MOVIE(1, "电影", 1),
    VARIETY(2, "综艺", 3),
    CARTOON(3, "动漫", 4),
    DOCUMENTARY(4, "纪录片", 30),

    KOREAN(10, "韩剧", 15),
    AMERICAN(11, "美剧", 16),
    THAILAND(12, "泰剧", 17),
    ;

    private int type;
    private String des;
    private int typeId;

    ChannelEnums(int type, String des, int typeId) {
        this.type = type;
        this.des = des;
        this.typeId = typeId;
    }

    public int type() {
        return type;
    }

    public String des() {
        return des;
    }

    public int typeId() {
        return typeId;
    }

    public static String getDesByType(int type) {
        for (ChannelEnums e : values()) {
            if (e.type == type) {
                return e.des;
            }
        }
        return TV.des;
    }

    /**
     * Example: type 4 finds DOCUMENTARY and returns 30; an unlisted type such as 7 returns TV's
     * typeId, 2.
     */
    public static int getTypeIdByType(int type) {
        for (ChannelEnums e : values()) {
            if (e.type == type) {
                return e.typeId;
            }
        }
        return TV.typeId;
    }

    public static int getTypeByDes(String des) {
        for (ChannelEnums e : values()) {
            // A null argument never equals a label, so it falls through to TV's type, 0.
            if (e.des.equals(des)) {
                return e.type;
            }
        }
        return TV.type;
    }

    /**
     * True only for types 10, 11 and 12.
     */
    public static boolean isWebUrl(int type) {
        if (type == KOREAN.type()
                || type == AMERICAN.type()
                || type == THAILAND.type()) {
            return true;
        }
        return false;
    }
}
