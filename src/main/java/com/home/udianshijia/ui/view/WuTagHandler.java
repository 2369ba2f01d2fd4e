package com.home.udianshijia.ui.view;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import org.xml.sax.Attributes;

/**
 * Turns the custom tags of an HTML text (tags android.text.Html does not know, e.g. {@code <pc>})
 * into clickable spans drawn in the tag colour. A tap reports the tag name, the tag's attributes
 * and the span. Used through HtmlParser.setHtml.
 */
public class WuTagHandler {
    private int mTagColor = Color.BLUE;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        void onTagClick(String tag, Attributes attrs, ClickableSpan span);
    }

    public void setTagColor(int color) {
        mTagColor = color;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    /**
     * Called by HtmlParser for each custom tag: the opening tag marks where the text starts, the
     * closing tag spans the text since the matching opening tag.
     */
    void handleTag(boolean opening, String tag, Editable output, Attributes attrs) {
        int end = output.length();
        if (opening) {
            output.setSpan(new Mark(tag, attrs), end, end, Spanned.SPAN_MARK_MARK);
            return;
        }
        Mark[] marks = output.getSpans(0, end, Mark.class);
        for (int i = marks.length - 1; i >= 0; i--) {
            if (marks[i].tag.equalsIgnoreCase(tag)) {
                int start = output.getSpanStart(marks[i]);
                output.removeSpan(marks[i]);
                if (start < end) {
                    output.setSpan(new TagSpan(marks[i].tag, marks[i].attrs), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                return;
            }
        }
    }

    private static class Mark {
        final String tag;
        final Attributes attrs;

        Mark(String tag, Attributes attrs) {
            this.tag = tag;
            this.attrs = attrs;
        }
    }

    private class TagSpan extends ClickableSpan {
        private final String mTag;
        private final Attributes mAttrs;

        TagSpan(String tag, Attributes attrs) {
            mTag = tag;
            mAttrs = attrs;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick(mTag, mAttrs, this);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(mTagColor);
            ds.setUnderlineText(false);
        }
    }
}
