/*
 * Binds recommended-channel poster cells, each with a poster height fixed at dp_180, an image
 * loaded by Glide, and title, focus and remarks text. IQIYI-origin URLs are rewritten to a
 * different size segment before loading. updateChannelType swaps the stored type and refreshes
 * every cell.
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

public class RecommendAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    private int mType;

    public RecommendAdapter(List<ChannelBean> data, int type) {
        super(R.layout.item_channel_recommend, data);
        mType = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChannelBean item) {
        int posterHeight = getContext().getResources().getDimensionPixelSize(R.dimen.dp_180);

        RoundedImageView imageView = helper.getView(R.id.iv_poster);
        // The height is set on each bind since a recycled view would otherwise keep the size from
        // its previous item.
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = posterHeight;
        imageView.setLayoutParams(params);

        // For IQIYI items every "255_340" in the URL becomes "579_772", and a URL lacking it is
        // loaded as is; a failed load shows the same drawable as the placeholder.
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
     * Replaces the type, then notifyDataSetChanged rebinds all cells.
     */
    public void updateChannelType(int type) {
        mType = type;
        notifyDataSetChanged();
    }
}
