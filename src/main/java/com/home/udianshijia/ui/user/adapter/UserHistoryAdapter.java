/*
 * Binds history entries to item_user_history rows with a landscape poster, the title, a SeekBar
 * showing how much was watched, and an episode line chosen by channel type. It has no edit or
 * selection state; each row's content comes only from its ChannelBean.
 */
package com.home.udianshijia.ui.user.adapter;

import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UserHistoryAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public UserHistoryAdapter(List<ChannelBean> data) {
        super(R.layout.item_user_history, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        // IQIYI poster URLs have "255_340" swapped for "480_270" so they match the landscape
        // placeholder; other origins load as given.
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

        SeekBar seekBar = holder.getView(R.id.play_progress);
        // Progress is the watched share in percent: position 1800000 of duration 3600000 gives
        // 180000000 / 3600000 = 50. Multiplying by 100L first keeps the math in long and avoids
        // losing the fraction to integer division.
        int progress = (int) ((item.getHistoryPosition()*100L)/item.getHistoryDuration());
        // The second argument asks the SeekBar to animate to the new value.
        seekBar.setProgress(progress,true);

        if (item.getChannelType() == ChannelEnums.TV.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "集");
        } else if (item.getChannelType() == ChannelEnums.MOVIE.type()) {
            holder.setText(R.id.tv_episode, "");
        } else if (item.getChannelType() == ChannelEnums.VARIETY.type()) {
            // Variety items show the episode intro as is, with no 观看至第 wording around it.
            holder.setText(R.id.tv_episode, item.getHistoryEpisodeIntro());
        }
        // Cartoon and Korean items get the same 观看至第N集 text as TV.
        if (item.getChannelType() == ChannelEnums.CARTOON.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "集");
        } else if (item.getChannelType() == ChannelEnums.KOREAN.type()) {
            holder.setText(R.id.tv_episode, "观看至第" + item.getHistoryEpisodeIntro() + "集");
        }
    }


}
