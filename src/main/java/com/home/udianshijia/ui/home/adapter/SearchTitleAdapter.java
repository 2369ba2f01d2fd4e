/*
 * Binds channel rows to the search-title layout and highlights the current query inside each
 * title. The query is set through updateText and read each time a row is bound.
 */
package com.home.udianshijia.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.utils.TextFontUtils;

import java.util.List;

public class SearchTitleAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    private String mText;


    public SearchTitleAdapter(List<ChannelBean> data) {
        super(R.layout.item_search_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        // With no query set (null or empty), nothing is written to the title view for this row.
        if (!TextUtils.isEmpty(mText)) {
            TextFontUtils.setHighlightFont(mText, item.getTitle(), helper.getView(R.id.tv_title));
        }
    }

    /**
     * Does not refresh any rows; rows already on screen pick up the new query only after the
     * caller notifies the adapter.
     */
    public void updateText(String text) {
        this.mText = text;
    }
}
