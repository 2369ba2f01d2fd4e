/*
 * Bottom sheet that fills its text views from one ChannelBean when it opens and shows a banner ad
 * below them. onCreate reads the title, period, types, director, main-character and description
 * fields. The three list fields arrive as JSON string arrays, which are parsed with Gson and
 * joined with commas. An empty field, or a null or empty parse result, falls back to
 * R.string.known. The banner starts from the OSETBanner singleton in onCreate and is destroyed
 * through the same singleton in onDismiss.
 */
package com.home.udianshijia.ui.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.kc.openset.OSETBanner;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class ChannelInfoPopup extends BottomPopupView {

    private ChannelBean mChannelBean;
    /**
     * Kept as the Activity so it can be passed to OSETBanner.show in onCreate.
     */
    private Activity mContext;

    public ChannelInfoPopup(Activity context, ChannelBean channel) {
        super(context);
        mChannelBean = channel;
        mContext = context;
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 55% of screen height; on a 2000 px screen that is 1100 px, and the int
        // cast drops any fraction.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.55);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(view -> dismiss());

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(mChannelBean.getTitle());

        TextView tv_period = findViewById(R.id.tv_period);
        // TextUtils.isEmpty treats null and "" alike, and both show the placeholder; otherwise
        // every hyphen is removed, so "2020-05" becomes "202005".
        if (!TextUtils.isEmpty(mChannelBean.getPeriod())) {
            tv_period.setText(mChannelBean.getPeriod().replace("-", ""));
        } else {
            tv_period.setText(R.string.known);
        }

        TextView tv_type = findViewById(R.id.tv_type);
        if (!TextUtils.isEmpty(mChannelBean.getTypes())) {
            // The field holds a JSON array of strings such as ["a","b"]. The anonymous TypeToken
            // subclass keeps the List<String> element type at runtime so Gson can build the list.
            List<String> stringList = GsonUtils.fromJson(mChannelBean.getTypes(), new TypeToken<List<String>>() {
            }.getType());

            if (stringList != null && stringList.size() != 0) {
                if (stringList.size() == 1) {
                    tv_type.setText(stringList.get(0));
                } else {
                    // Joins with commas and no trailing separator. For ["a","b","c"], "a," is
                    // appended first, then "b," at i=1, then "c" at the last index, giving
                    // "a,b,c".
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(stringList.get(0) + ",");
                    for (int i = 1; i < stringList.size(); i++) {
                        if (i == stringList.size() - 1) {
                            stringBuilder.append(stringList.get(i));
                        } else {
                            stringBuilder.append(stringList.get(i));
                            stringBuilder.append(",");
                        }
                    }
                    tv_type.setText(stringBuilder.toString());
                }
            } else {
                tv_type.setText(R.string.known);
            }

        } else {
            tv_type.setText(R.string.known);
        }

        TextView tv_director = findViewById(R.id.tv_director);
        if (!TextUtils.isEmpty(mChannelBean.getDirector())) {
            // Same parse-and-join as the types field, applied to the director array.
            List<String> stringList = GsonUtils.fromJson(mChannelBean.getDirector(), new TypeToken<List<String>>() {
            }.getType());

            if (stringList != null && stringList.size() != 0) {
                if (stringList.size() == 1) {
                    tv_director.setText(stringList.get(0));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(stringList.get(0) + ",");
                    for (int i = 1; i < stringList.size(); i++) {
                        if (i == stringList.size() - 1) {
                            stringBuilder.append(stringList.get(i));
                        } else {
                            stringBuilder.append(stringList.get(i));
                            stringBuilder.append(",");
                        }
                    }
                    tv_director.setText(stringBuilder.toString());
                }
            } else {
                tv_director.setText(R.string.known);
            }


        } else {
            tv_director.setText(R.string.known);
        }

        TextView tv_main_charactor = findViewById(R.id.tv_main_charactor);
        if (!TextUtils.isEmpty(mChannelBean.getMainCharactor())) {
            // Same parse-and-join a third time, for the main characters; a change to the join
            // format has to be repeated in all three blocks.
            List<String> stringList = GsonUtils.fromJson(mChannelBean.getMainCharactor(), new TypeToken<List<String>>() {
            }.getType());

            if (stringList != null && stringList.size() != 0) {
                if (stringList.size() == 1) {
                    tv_main_charactor.setText(stringList.get(0));
                } else {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(stringList.get(0) + ",");
                    for (int i = 1; i < stringList.size(); i++) {
                        if (i == stringList.size() - 1) {
                            stringBuilder.append(stringList.get(i));
                        } else {
                            stringBuilder.append(stringList.get(i));
                            stringBuilder.append(",");
                        }
                    }
                    tv_main_charactor.setText(stringBuilder.toString());
                }
            } else {
                tv_main_charactor.setText(R.string.known);
            }


        } else {
            tv_main_charactor.setText(R.string.known);
        }

        TextView tv_description = findViewById(R.id.tv_description);
        // Two leading spaces indent the first line of the description.
        tv_description.setText("  " + mChannelBean.getDescription());

        FrameLayout frameLayout = findViewById(R.id.container_ad);
        // The listener argument is null, so load results and errors are not observed here.
        OSETBanner.getInstance().show(mContext, "YOUR_BANNER_AD_ID", frameLayout, null);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The only teardown of the banner shown in onCreate.
        OSETBanner.getInstance().destroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_channel_info;
    }
}
