/*
 * Binds one search-result channel row with its poster, title, score, period, genres, directors and
 * main cast. Genre, director and cast fields arrive as JSON string arrays that GsonUtils parses
 * into lists. Any field that is empty, parses to null, or yields an empty list shows the known
 * string resource instead.
 */
package com.home.udianshijia.ui.home.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SearchChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public SearchChannelAdapter(List<ChannelBean> data) {
        super(R.layout.item_search_channel, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelBean item) {
        // For IQIYI items every "255_340" in the URL becomes "195_260"; other origins, or URLs
        // without that text, load unchanged.
        if (item.getOrigin() == OriginEnums.IQIYI.type()) {
            Glide.with(getContext())
                    .load(item.getImageUrl().replace("255_340", "195_260"))
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_255_340)
                    .error(R.drawable.ic_pic_255_340)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        } else {
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_255_340)
                    .error(R.drawable.ic_pic_255_340)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        // The score is followed by the 分 suffix, e.g. 8.5 becomes "8.5分".
        helper.setText(R.id.tv_score, item.getScore() + "分");

        // TextUtils.isEmpty is true for null as well as "", and both show the known string;
        // otherwise every hyphen is removed, e.g. "a-b-c" becomes "abc".
        if (TextUtils.isEmpty(item.getPeriod())) {
            helper.setText(R.id.tv_period, R.string.known);
        } else {
            helper.setText(R.id.tv_period, item.getPeriod().replaceAll("-", ""));
        }

        if (!TextUtils.isEmpty(item.getTypes())) {
            List<String> types = GsonUtils.fromJson(item.getTypes(), new TypeToken<List<String>>() {
            }.getType());

            if (types != null) {
                // At most three genres are shown, joined by " / ": ["A","B","C","D"] gives "A / B
                // / C", ["A","B"] gives "A / B", and an empty list falls back to known.
                if (types.size() >= 3) {
                    helper.setText(R.id.tv_types, types.get(0) + " / " + types.get(1) + " / " + types.get(2));
                } else if (types.size() == 2) {
                    helper.setText(R.id.tv_types, types.get(0) + " / " + types.get(1));
                } else if (types.size() == 1) {
                    helper.setText(R.id.tv_types, types.get(0));
                } else {
                    helper.setText(R.id.tv_types, R.string.known);
                }
            } else {
                helper.setText(R.id.tv_types, R.string.known);
            }
        } else {
            helper.setText(R.id.tv_types, R.string.known);
        }


        // Unlike genres, every director is shown, joined by commas with no trailing comma.
        if (!TextUtils.isEmpty(item.getDirector())) {
            List<String> directors = GsonUtils.fromJson(item.getDirector(), new TypeToken<List<String>>() {
            }.getType());
            if (directors != null && directors.size() != 0) {
                if (directors.size() == 1) {
                    helper.setText(R.id.tv_director, directors.get(0));
                } else {
                    // Trace for ["A","B","C"]: the builder starts as "A,", i=1 appends "B,", and
                    // i=2, the last index, appends "C", giving "A,B,C".
                    StringBuilder result = new StringBuilder(directors.get(0) + ",");
                    for (int i = 1; i < directors.size(); i++) {
                        if (i == directors.size() - 1) {
                            result.append(directors.get(i));
                        } else {
                            result.append(directors.get(i)).append(",");
                        }
                    }
                    helper.setText(R.id.tv_director, result.toString());
                }
            } else {
                helper.setText(R.id.tv_director, R.string.known);
            }
        } else {
            helper.setText(R.id.tv_director, R.string.known);
        }

        // Main cast follows the same rules as directors: all names comma-joined, or known when the
        // field is empty or the list is null or empty.
        if (!TextUtils.isEmpty(item.getMainCharactor())) {
            List<String> mainCharactors = GsonUtils.fromJson(item.getMainCharactor(), new TypeToken<List<String>>() {
            }.getType());
            if (mainCharactors != null && mainCharactors.size() != 0) {
                if (mainCharactors.size() == 1) {
                    helper.setText(R.id.tv_main_charactor, mainCharactors.get(0));
                } else {
                    StringBuilder result = new StringBuilder(mainCharactors.get(0) + ",");
                    for (int i = 1; i < mainCharactors.size(); i++) {
                        if (i == mainCharactors.size() - 1) {
                            result.append(mainCharactors.get(i));
                        } else {
                            result.append(mainCharactors.get(i)).append(",");
                        }
                    }
                    helper.setText(R.id.tv_main_charactor, result.toString());
                }
            } else {
                helper.setText(R.id.tv_main_charactor, R.string.known);
            }
        } else {
            helper.setText(R.id.tv_main_charactor, R.string.known);
        }
    }
}
