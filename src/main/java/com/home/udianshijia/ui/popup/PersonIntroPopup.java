/*
 * Centered consent dialog whose text holds two tappable custom tags and whose buttons report agree
 * or exit through IPersonIntroListener. Each of these actions dismisses the dialog, whether or not
 * a listener is set.
 */
package com.home.udianshijia.ui.popup;

import android.content.Context;
import android.widget.TextView;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.view.HtmlParser;
import com.home.udianshijia.ui.view.WuTagHandler;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class PersonIntroPopup extends CenterPopupView {

    private Context mContext;

    public PersonIntroPopup(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .45f);
    }

    @Override
    protected int getMaxWidth() {
        // Together with getMaxHeight this bounds the dialog to 85% width by 45% height, e.g. 918 x
        // 900 px on a 1080 x 2000 px screen.
        return (int) (XPopupUtils.getScreenWidth(getContext()) * .85f);
    }

    private IPersonIntroListener mPersonIntroListener;

    public void setPersonIntroListener(IPersonIntroListener personIntroListener) {
        mPersonIntroListener = personIntroListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        TextView tv_policy = findViewById(R.id.tv_policy);
        WuTagHandler tagHandler = new WuTagHandler();
        // Context.getColor(int) requires API level 23 or later.
        tagHandler.setTagColor(mContext.getColor(R.color.main_color));
        // The pc and uc tags in the markup below map to onGo(0) and onGo(1); any other tag matches
        // no case and leaves the dialog open.
        tagHandler.setOnTagClickListener((tag, attrs, span) -> {
            switch (tag) {
                case "pc":
                    if (mPersonIntroListener != null) {
                        mPersonIntroListener.onGo(0);
                    }
                    dismiss();
                    break;
                case "uc":
                    if (mPersonIntroListener != null) {
                        mPersonIntroListener.onGo(1);
                    }
                    dismiss();
                    break;
            }
        });
        // The pc and uc tag names must stay in this markup for the switch above to fire.
        HtmlParser.setHtml(tv_policy, "<pc>隐私协议</pc> <font color=\"#C0111111\">和</font> <uc>用户政策</uc> <font color=\"#C0111111\">，点击“同意”按钮代表你已同意前述协议及以下约定</font>", tagHandler);


        TextView tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(view -> {
            if (mPersonIntroListener != null) {
                mPersonIntroListener.onAgree();
            }
            dismiss();
        });

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(view -> {
            if (mPersonIntroListener != null) {
                mPersonIntroListener.onExit();
            }
            dismiss();
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_person_intro;
    }

    /**
     * onGo gets 0 for the pc link and 1 for the uc link; onAgree and onExit come from the sure and
     * cancel buttons.
     */
    public interface IPersonIntroListener {

        void onAgree();

        void onExit();

        void onGo(int index);
    }

}
