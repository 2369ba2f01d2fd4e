// Stand-in for XPopup's confirm popup (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * A centred white box with a title (android.R.id.title), a text (android.R.id.message) and two
 * buttons: cancel (android.R.id.button2) dismisses, confirm (android.R.id.button1) calls
 * onConfirm and dismisses.
 */
public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence mTitle;
    private final CharSequence mContent;
    private final OnConfirmListener mConfirmListener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
        super(context);
        mTitle = title;
        mContent = content;
        mConfirmListener = confirmListener;
    }

    @Override
    View createContent() {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(pad, pad, pad, 0);
        box.setLayoutParams(new LayoutParams((int) (XPopupUtils.getScreenWidth(getContext()) * .8f), LayoutParams.WRAP_CONTENT));
        TextView title = text(android.R.id.title, mTitle, 18, Color.BLACK);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        box.addView(title);
        TextView message = text(android.R.id.message, mContent, 15, Color.DKGRAY);
        message.setPadding(0, pad, 0, 0);
        box.addView(message);

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        TextView cancel = text(android.R.id.button2, "取消", 15, Color.GRAY);
        TextView confirm = text(android.R.id.button1, "确定", 15, 0xFF1E88E5);
        cancel.setOnClickListener(v -> dismiss());
        // In this stub a null confirm listener throws here when confirm is tapped, whereas XPopup
        // checks the listener for null before calling onConfirm.
        confirm.setOnClickListener(v -> {
            mConfirmListener.onConfirm();
            dismiss();
        });
        cancel.setPadding(pad, pad, pad, pad);
        confirm.setPadding(pad, pad, 0, pad);
        buttons.addView(cancel);
        buttons.addView(confirm);
        box.addView(buttons);
        return box;
    }

    private TextView text(int id, CharSequence text, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(color);
        return view;
    }
}
