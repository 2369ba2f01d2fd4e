/*
 * Shows a centred prompt whose intro text has one phrase highlighted, and reports agree or exit to
 * an optional listener. A tap on the intro text or on the confirm button counts as agreeing and
 * closes the popup. The cancel button only reports exit.
 */
package com.home.udianshijia.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.home.udianshijia.R;
import com.home.udianshijia.utils.TextFontUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class WarmPromptPopup extends CenterPopupView {
    private Context mContext;
    private IWarmPromptListener mWarmPromptListener;

    public interface IWarmPromptListener {
        void onAgree();

        void onExit();
    }

    public void setWarmPromptListener(IWarmPromptListener warmPromptListener) {
        mWarmPromptListener = warmPromptListener;
    }

    public WarmPromptPopup(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getMaxHeight() {
        // Together with getMaxWidth, this bounds the popup to 45% of the screen height and 85% of
        // its width.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.45f);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (XPopupUtils.getScreenWidth(getContext()) * 0.85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_per_intro = findViewById(R.id.tv_per_intro);
        // Colours the warm_prompt_hint1 string where it appears inside the warm_prompt_per_intro
        // string, using the given ARGB colour.
        TextFontUtils.setHighlightFont(
                mContext.getString(R.string.warm_prompt_per_intro),
                mContext.getString(R.string.warm_prompt_hint1),
                tv_per_intro,
                "#1A0094ff");

        // A tap anywhere on the intro text is handled the same way as the confirm button.
        tv_per_intro.setOnClickListener(view -> {
            if (mWarmPromptListener != null) {
                mWarmPromptListener.onAgree();
            }
            dismiss();
        });

        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(view -> {
            if (mWarmPromptListener != null) {
                mWarmPromptListener.onAgree();
            }
            dismiss();
        });

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        // Unlike the two handlers above, this one does not call dismiss itself.
        tv_cancel.setOnClickListener(view -> {
            if (mWarmPromptListener != null) {
                mWarmPromptListener.onExit();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_warm_prompt;
    }
}
