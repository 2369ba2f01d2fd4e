/*
 * Feeds a Banner with image slides built from ChannelBean items. onCreateHolder inflates
 * item_home_banner, and the holder finds a rounded image and a caption view. onBindView loads the
 * bean's banner image with Glide, center-cropped, showing ic_pic_1500_410 while loading and on
 * failure. It then writes a caption from the bean's title and focus text.
 */
package com.home.udianshijia.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<ChannelBean, BannerImageAdapter.LifeBannerImageViewHolder> {
    public BannerImageAdapter(List<ChannelBean> mData){
        super(mData);
    }

    @Override
    public LifeBannerImageViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner,parent,false);
        return new LifeBannerImageViewHolder(view);
    }

    @Override
    public void onBindView(LifeBannerImageViewHolder holder, ChannelBean data, int position, int size){
        if(data.getOrigin() == OriginEnums.IQIYI.type()){
            // Glide is tied to the item view's context, so the request follows that context's
            // lifecycle, and into() replaces any earlier request still running on the recycled
            // image view.
            Glide.with(holder.itemView.getContext())
                    .load(mDatas.get(position).getBannerImage())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_1500_410)
                    .error(R.drawable.ic_pic_1500_410)
                    .into(holder.iv_banner);
        }else {
            Glide.with(holder.itemView.getContext())
                    .load(mDatas.get(position).getBannerImage())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_1500_410)
                    .error(R.drawable.ic_pic_1500_410)
                    .into(holder.iv_banner);
        }
        // The caption is the title alone when focus is null or empty, otherwise "title: focus";
        // title "A" with focus "B" reads "A: B".
        if(TextUtils.isEmpty(mDatas.get(position).getFocus())){
            holder.tv_focus.setText(mDatas.get(position).getTitle());
        }else {
            holder.tv_focus.setText(mDatas.get(position).getTitle() + ": " + mDatas.get(position).getFocus());
        }
    }

    /**
     * Keeps the views found once at creation, so binding a recycled page does not repeat
     * findViewById.
     */
    public static class LifeBannerImageViewHolder extends RecyclerView.ViewHolder {
        private RoundedImageView iv_banner;
        private TextView tv_focus;

        public LifeBannerImageViewHolder(View itemView) {
            super(itemView);
            iv_banner = itemView.findViewById(R.id.iv_banner);
            tv_focus = itemView.findViewById(R.id.tv_focus);
        }
    }
}
