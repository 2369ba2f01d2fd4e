/*
 * Full-height panel, sliding in from the right, that shows a channel's episodes as a paged grid
 * and reports the tapped episode index. onCreate builds an episode-count label from the video
 * count and latest order. It then works out how many rows fit on a page, uses 3 columns for
 * variety channels and 5 for any other type, and opens on the page that holds the current episode.
 * updateChannel can swap in another ChannelBean before or after the views exist. A tap on
 * layout_parent or on an episode dismisses the panel.
 */
package com.home.udianshijia.ui.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.home.adapter.LandEpisodeAdapter;
import com.home.udianshijia.ui.view.PagerGridLayoutManager;
import com.home.udianshijia.utils.DensityUtil;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.TranslateAlphaAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;

import java.util.ArrayList;
import java.util.List;

public class LandEpisodePopup extends BasePopupView {

    private RecyclerView recyclerView_episode;

    private Context mContext;
    private LandEpisodeAdapter mLandEpisodeAdapter;
    private ChannelBean mChannel;
    /**
     * Replaced by the channel's episode list in onCreate and updateChannel; this initial empty
     * list never reaches the adapter.
     */
    private List<ChannelEpisode> mChannelEpisode = new ArrayList<>();
    /**
     * Episode index that is highlighted and paged to when the panel opens.
     */
    private int mCurrentPosition;

    public LandEpisodePopup(Context context, ChannelBean channel, int currentPosition) {
        super(context);
        mContext = context;
        mChannel = channel;
        mCurrentPosition = currentPosition;
    }

    @Override
    protected int getMaxHeight() {
        // Full screen height from ScreenUtils; onCreate also uses it as the grid height when
        // counting rows.
        return ScreenUtils.getScreenHeight();
    }

    private ILandEpisodeListener mLandEpisodeListener;

    public void setLandEpisodeListener(ILandEpisodeListener landEpisodeListener) {
        mLandEpisodeListener = landEpisodeListener;
    }

    public interface ILandEpisodeListener {
        void onEpisode(int index);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        LinearLayoutCompat layout_parent = findViewById(R.id.layout_parent);
        layout_parent.setOnClickListener(view -> dismiss());

        TextView tv_episode_count = findViewById(R.id.tv_episode_count);
        // Three label cases, checked in order. A video count equal to the latest order (40 and 40)
        // shows a complete total. A video count of 0 (latest 12) shows only the latest episode.
        // Otherwise (40 and 12) both numbers are shown. Both values at 0 land in the first case.
        if (mChannel.getVideoCount() == mChannel.getLatestOrder()) {
            tv_episode_count.setText(mChannel.getVideoCount() + "集全");
        } else if (mChannel.getVideoCount() == 0) {
            tv_episode_count.setText("更新至" + mChannel.getLatestOrder() + "集");
        } else {
            tv_episode_count.setText("更新至第" + mChannel.getLatestOrder() + "集" + "/共" + mChannel.getVideoCount() + "集");
        }


        mChannelEpisode = mChannel.getEpisode();
        recyclerView_episode = findViewById(R.id.recyclerView_episode);

        // Number of rows per page: available height (minus the title area) divided by the item height
        int itemHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_50);
        // The dimension is converted px to dp and back to px through DensityUtil, so itemHeight
        // stays in pixels like the height it divides.
        itemHeight = DensityUtil.dp2px(mContext, SizeUtils.px2dp(itemHeight));
        int recyclerViewHeight = getMaxHeight();

        int titleHeight = mContext.getResources().getDimensionPixelSize(R.dimen.dp_75);
        titleHeight = DensityUtil.dp2px(mContext, SizeUtils.px2dp(titleHeight));
        // Integer division drops a partial row: with a 1080 px height, a 225 px title and 150 px
        // items, (1080 - 225) / 150 = 5 rows. The result must be at least 1, or the page-index
        // division below divides by zero.
        int rowCount = (recyclerViewHeight - titleHeight) / itemHeight;
        // A page holds rows x columns episodes (3 columns for variety, else 5). For example,
        // position 45 with 21 rows of 5 gives page 0.
        int toPageIndex = mCurrentPosition / (rowCount * (mChannel.getChannelType() == ChannelEnums.VARIETY.type() ? 3 : 5));
        PagerGridLayoutManager pagerGridLayoutManager;
        // The column count chosen here must match the 3-or-5 divisor used for toPageIndex, or the
        // panel opens on the wrong page. TV, cartoon and every other type get 5 columns; only
        // variety hides the count label.
        if (mChannel.getChannelType() == ChannelEnums.TV.type()) {
            pagerGridLayoutManager = new PagerGridLayoutManager(rowCount, 5, PagerGridLayoutManager.VERTICAL);
        } else if (mChannel.getChannelType() == ChannelEnums.VARIETY.type()) {
            tv_episode_count.setVisibility(View.GONE);
            pagerGridLayoutManager = new PagerGridLayoutManager(rowCount, 3, PagerGridLayoutManager.VERTICAL);
        } else if (mChannel.getChannelType() == ChannelEnums.CARTOON.type()) {
            pagerGridLayoutManager = new PagerGridLayoutManager(rowCount, 5, PagerGridLayoutManager.VERTICAL);
        } else {
            pagerGridLayoutManager = new PagerGridLayoutManager(rowCount, 5, PagerGridLayoutManager.VERTICAL);
        }
        pagerGridLayoutManager.setHandlingSlidingConflictsEnabled(true);
        recyclerView_episode.setLayoutManager(pagerGridLayoutManager);
        mLandEpisodeAdapter = new LandEpisodeAdapter(mChannelEpisode);
        mLandEpisodeAdapter.setItemChecked(mCurrentPosition);
        mLandEpisodeAdapter.updateLeastCount(mChannel.getLatestOrder());
        recyclerView_episode.setAdapter(mLandEpisodeAdapter);
        // Runs after the layout manager and adapter are attached. With 5 rows of 5 columns,
        // position 45 gives 45 / 25 = page 1.
        pagerGridLayoutManager.scrollToPagerIndex(toPageIndex);
        // The panel closes on every episode tap, whether or not a listener is set.
        mLandEpisodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            mLandEpisodeAdapter.setItemChecked(position);
            if (mLandEpisodeListener != null) {
                mLandEpisodeListener.onEpisode(position);
            }
            dismiss();
        });
    }


    /**
     * Can be called before onCreate, since only the fields change and onCreate reads them later.
     * After onCreate only the adapter's list is replaced; the count label, column count and page
     * keep their values from onCreate.
     */
    public void updateChannel(ChannelBean channel) {
        mChannel = channel;
        mChannelEpisode = mChannel.getEpisode();
        if (mLandEpisodeAdapter != null) {
            mLandEpisodeAdapter.setNewInstance(mChannel.getEpisode());
            mLandEpisodeAdapter.notifyDataSetChanged();
        }

    }


    @Override
    protected int getInnerLayoutId() {
        return R.layout.popup_land_episode;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Slides and fades the content in from the right over getAnimationDuration.
        return new TranslateAlphaAnimator(getPopupContentView(), getAnimationDuration(), PopupAnimation.TranslateAlphaFromRight);
    }
}
