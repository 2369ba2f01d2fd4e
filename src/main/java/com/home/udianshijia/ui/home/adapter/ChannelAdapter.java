/*
 * Shows ChannelBean items as item_channel rows with a poster of fixed height, a title, the focus
 * text as subtitle and the remarks as episode line. Each bind resizes the poster, loads its image
 * with Glide and sets the three texts.
 */
package com.home.udianshijia.ui.home.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    private int mType;

    public ChannelAdapter(List<ChannelBean> data, int type) {
        super(R.layout.item_channel, data);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        // Every bind resets the poster height to the dp_100 dimension in pixels, so the row height
        // does not depend on the loaded image or on what a recycled row held.
        int posterHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_100);
        RoundedImageView imageView = helper.getView(R.id.iv_poster);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = posterHeight;
        imageView.setLayoutParams(params);
        if(item.getOrigin() == OriginEnums.IQIYI.type()){
            // For IQIYI items every "255_340" in the image URL is replaced with "480_270"; other
            // origins load the URL as given. Both show ic_pic_480_270 while loading and on error.
            Glide.with(getContext())
                    .load(item.getImageUrl().replace("255_340", "480_270"))
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_480_270)
                    .error(R.drawable.ic_pic_480_270)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }else {
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_480_270)
                    .error(R.drawable.ic_pic_480_270)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_subtitle, item.getFocus());
        helper.setText(R.id.tv_episode, item.getRemarks());
    }
}
