/*
 * Binds watch-history entries to item_history rows. Each row shows a landscape poster, the title,
 * an episode line chosen by channel type and the resume position as a clock time. The adapter
 * holds one edit flag that decides whether every row's checkbox is shown, while the checked mark
 * is stored on each ChannelBean. updateEditState and the two setChecked methods change that state
 * and then rebind all rows through notifyDataSetChanged.
 */
package com.home.udianshijia.ui.user.adapter;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

public class HistoryAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    private boolean isEdit = false;
    /**
     * Reads a millisecond position as a time of day; with the zone forced to GMT in the
     * constructor, 3723000 ms prints as 01:02:03 instead of being shifted by the device's zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");


    public HistoryAdapter(List<ChannelBean> data) {
        super(R.layout.item_history, data);
        //设置格林尼治时间
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+0"));
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        // For IQIYI items the "255_340" segment of the image URL is replaced with "480_270",
        // matching the 480_270 placeholder of this landscape row; other origins load the URL
        // unchanged.
        if (item.getOrigin() == OriginEnums.IQIYI.type()) {
            String landscapeUrl = item.getImageUrl().replace("255_340", "480_270");
            Glide.with(getContext())
                    .load(landscapeUrl)
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_480_270)
                    .error(R.drawable.ic_pic_480_270)
                    .into((RoundedImageView) holder.getView(R.id.iv_poster));
        } else {
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_480_270)
                    .error(R.drawable.ic_pic_480_270)
                    .into((RoundedImageView) holder.getView(R.id.iv_poster));
        }
        holder.setText(R.id.tv_title, item.getTitle());

        // TV, cartoon and Korean items read 观看至第N集, variety reads 观看至第N期 and movies clear the
        // text; a type matching no branch keeps whatever text the recycled holder last had.
        if (item.getChannelType() == ChannelEnums.TV.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "集");
        } else if (item.getChannelType() == ChannelEnums.MOVIE.type()) {
            holder.setText(R.id.tv_episode, "");
        } else if (item.getChannelType() == ChannelEnums.VARIETY.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "期");
        } else if (item.getChannelType() == ChannelEnums.CARTOON.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "集");
        } else if (item.getChannelType() == ChannelEnums.KOREAN.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "集");
        }
        holder.setText(R.id.tv_time, "已观看至：" + TimeUtils.millis2String(item.getHistoryPosition(), timeFormat));

        // Both visibility and the check image are set on every bind, so a reused holder never
        // carries the previous row's edit or checked look.
        if (isEdit) {
            holder.setVisible(R.id.checkBox, true);
        } else {
            holder.setGone(R.id.checkBox, true);
        }
        if (item.isChecked()) {
            holder.setImageResource(R.id.checkBox, R.drawable.ic_check_pressed);
        } else {
            holder.setImageResource(R.id.checkBox, R.drawable.ic_check_normal);
        }
    }

    /**
     * Every row must be rebound because each one reads the shared isEdit flag in convert.
     */
    public void updateEditState(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * Flips the checked mark of the item at this index in getData(); an index outside the list
     * makes List.get throw.
     */
    public void setCheckedSingleData(int position) {
        getData().get(position).setChecked(!getData().get(position).isChecked());
        notifyDataSetChanged();
    }

    /**
     * Sets every item to the same checked value, then redraws all rows in one pass.
     */
    public void setCheckedAllData(boolean checked) {
        for (ChannelBean datum : getData()) {
            datum.setChecked(checked);
        }
        notifyDataSetChanged();
    }

}
