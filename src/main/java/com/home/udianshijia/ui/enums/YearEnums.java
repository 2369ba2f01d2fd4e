/*
 * Lists year filters with numeric types and labels. ALL, type 0, stands for no year chosen.
 * getYears turns a selected type into the list of year labels it covers.
 */
package com.home.udianshijia.ui.enums;

import java.util.ArrayList;
import java.util.List;

public enum YearEnums {

    ALL(0, "年份"),
    YEAR_1(1, "更早"),
    YEAR_2(2, "80年代"),
    YEAR_3(3, "90年代"),
    YEAR_4(4, "2010-2000"),
    YEAR_5(5, "2016-2011"),
    YEAR_6(6, "2017"),
    YEAR_7(7, "2018"),
    YEAR_8(8, "2019"),
    YEAR_9(9, "2020"),
    YEAR_10(10, "2021"),
    YEAR_11(11, "2022"),
    ;

    private int type;
    private String des;

    YearEnums(int type, String des) {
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
        for (YearEnums e : values()) {
            if (e.type == type) {
                return e.des;
            }
        }
        // Unknown types fall back to ALL's label.
        return ALL.des;
    }

    public static List<String> getYears(int type) {
        List<String> list = new ArrayList<>();
        // ALL expands to the eleven concrete labels, YEAR_1 through YEAR_11 in declaration order,
        // and leaves out its own label.
        if (type == ALL.type) {
            list.add(YEAR_1.des);
            list.add(YEAR_2.des);
            list.add(YEAR_3.des);
            list.add(YEAR_4.des);
            list.add(YEAR_5.des);
            list.add(YEAR_6.des);
            list.add(YEAR_7.des);
            list.add(YEAR_8.des);
            list.add(YEAR_9.des);
            list.add(YEAR_10.des);
            list.add(YEAR_11.des);
        } else {
            // Example: type 8 gives a list holding only YEAR_8's label. An unknown type such as 20
            // gives a list holding ALL's label, through getDesByType's fallback.
            list.add(getDesByType(type));
        }
        return list;
    }
}
