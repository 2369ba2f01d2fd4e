package com.home.udianshijia.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.home.udianshijia.R;

public class TextFontUtils {

    /**
     * Shows text with every occurrence of key drawn in main_color (a search result title with the
     * search text picked out).
     */
    public static void setHighlightFont(String key, String text, TextView tv) {
        highlight(text, key, tv, new ForegroundColorSpan(ContextCompat.getColor(tv.getContext(), R.color.main_color)));
    }

    /**
     * Shows text with every occurrence of key laid on a background of colorHex (e.g. "#1A0094ff").
     */
    public static void setHighlightFont(String key, String text, TextView tv, String colorHex) {
        highlight(text, key, tv, new BackgroundColorSpan(Color.parseColor(colorHex)));
    }

    private static void highlight(String text, String key, TextView tv, CharacterStyle style) {
        SpannableString span = new SpannableString(text);
        for (int i = text.indexOf(key); key.length() > 0 && i >= 0; i = text.indexOf(key, i + key.length())) {
            span.setSpan(CharacterStyle.wrap(style), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv.setText(span);
    }
}
