/*
 * Feeds a Banner with one-line text slides. Each page inflates item_banner_hint and shows the
 * title of the BannerHintBean at that position in the color the bean carries. The banner library
 * calls onCreateHolder to build a page and onBindView to fill it with the item at its position.
 */
package com.home.udianshijia.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.home.udianshijia.R;
import com.home.udianshijia.ui.bean.BannerHintBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerHintAdapter extends BannerAdapter<BannerHintBean, BannerHintAdapter.LifeBannerHintViewHolder> {

    public BannerHintAdapter(List<BannerHintBean> mDatas) {
        super(mDatas);
    }

    @Override
    public LifeBannerHintViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_hint, parent, false);
        return new LifeBannerHintViewHolder(view);
    }

    @Override
    public void onBindView(LifeBannerHintViewHolder holder, BannerHintBean data, int position, int size) {
        holder.tv_title.setText(mDatas.get(position).getTitle());
        // getColor is passed straight to setTextColor, so it must be a resolved ARGB color int,
        // not a color resource id.
        holder.tv_title.setTextColor(mDatas.get(position).getColor());
    }

    public static class LifeBannerHintViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title;

        public LifeBannerHintViewHolder(View itemView) {
            super(itemView);
            // The TextView is found once per holder, so rebinding a recycled page skips the
            // lookup.
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
