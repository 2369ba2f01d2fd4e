/*
 * Binds poster cells for a channel grid, giving each one a fixed poster height, a Glide-loaded
 * image, and title, focus and remarks text. For IQIYI-origin items the image URL is rewritten
 * before loading, while other origins load their URL as given. The stored type can be replaced
 * through updateChannelType, which rebinds every cell.
 */
package com.home.udianshijia.ui.home.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class KoreanChannelAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    private int mType;

    public KoreanChannelAdapter(List<ChannelBean> data, int type) {
        super(R.layout.item_korean_channel, data);
        mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelBean item) {
        // 设置图片高度
        int posterHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_160);

        RoundedImageView imageView = helper.getView(R.id.iv_poster);
        // The height is written on every bind because recycled views keep the layout params of the
        // item they last showed; here it is always dp_160 converted to pixels.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = posterHeight;
        imageView.setLayoutParams(params);
        // String.replace swaps each "255_340" in the URL for "579_772"; a URL without that text
        // loads unchanged. Both the placeholder and the error image use the same drawable.
        if (item.getOrigin() == OriginEnums.IQIYI.type()) {
            Glide.with(getContext())
                    .load(item.getImageUrl().replace("255_340", "579_772"))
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
        helper.setText(R.id.tv_subtitle, item.getFocus());
        helper.setText(R.id.tv_episode, item.getRemarks());
    }

    /**
     * Stores the new type, then calls notifyDataSetChanged so all visible cells are bound again.
     */
    public void updateChannelType(int type) {
        mType = type;
        notifyDataSetChanged();
    }
}
