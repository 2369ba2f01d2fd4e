/*
 * Bottom popup that shows every episode of a channel in a paged grid, with the current episode
 * checked and its page scrolled into view. onCreate sizes the grid from the popup height, picks
 * the column count by channel type and hands the episode list to PopupEpisodeAdapter. Tapping an
 * episode checks it. When a listener is set, the tap also reports the index and closes the popup.
 */
package com.home.udianshijia.ui.popup;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.net.bean.ChannelEpisode;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.home.adapter.PopupEpisodeAdapter;
import com.home.udianshijia.ui.view.PagerGridLayoutManager;
import com.home.udianshijia.utils.DensityUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelEpisodePopup extends BottomPopupView {

    private Activity mContext;
    /**
     * Index of the episode that is checked and scrolled to when the popup opens.
     */
    private int mPosition;
    private ChannelBean mChannelBean;
    private PopupEpisodeAdapter mPopupEpisodeAdapter;
    private List<ChannelEpisode> mChannelEpisode = new ArrayList<>();
    private ISelectedEpisodeListener mSelectedEpisodeListener;

    public ChannelEpisodePopup(Activity context, ChannelBean channelBean, int position) {
        super(context);
        this.mContext = context;
        this.mChannelBean = channelBean;
        this.mPosition = position;

    }

    public void setSelectedEpisodeListener(ISelectedEpisodeListener selectedEpisodeListener) {
        this.mSelectedEpisodeListener = selectedEpisodeListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_channel_episode;
    }

    @Override
    protected int getMaxHeight() {
        // At most 55% of the screen height; the grid's rows per page are derived from this value.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .55);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());

        RecyclerView recyclerView = findViewById(R.id.recyclerView_episode);

        mChannelEpisode = mChannelBean.getEpisode();


        PagerGridLayoutManager.setDebug(true);
        // Row height is the dp_55 dimension, turned from pixels to dp and back to pixels.
        int rowHeight = DensityUtil.dp2px(mContext, SizeUtils.px2dp(mContext.getResources().getDimensionPixelSize(R.dimen.dp_55)));
        // Rows per page are the max height less one row, divided by the row height. With 1100 px
        // and 165 px rows, (1100 - 165) / 165 = 5 rows after integer division.
        int maxRowCount = (getMaxHeight() - rowHeight) / rowHeight;
        // Finds the page that holds the checked episode. Variety grids have 2 columns and all
        // others 5, so with 5 rows a page holds 25 episodes and index 60 lands on page 2.
        int pageIndex = mPosition / (maxRowCount * (mChannelBean.getChannelType() == ChannelEnums.VARIETY.type() ? 2 : 5));

        PagerGridLayoutManager pagerGridLayoutManager;
        // TV, cartoon and every other type use 5 columns and only variety uses 2, matching the
        // divisor used for pageIndex.
        if (mChannelBean.getChannelType() == ChannelEnums.TV.type()) {
            pagerGridLayoutManager = new PagerGridLayoutManager(maxRowCount, 5, PagerGridLayoutManager.VERTICAL);
        }else if (mChannelBean.getChannelType() == ChannelEnums.VARIETY.type()) {
            pagerGridLayoutManager = new PagerGridLayoutManager(maxRowCount, 2, PagerGridLayoutManager.VERTICAL);
        }else if (mChannelBean.getChannelType() == ChannelEnums.CARTOON.type()) {
            pagerGridLayoutManager = new PagerGridLayoutManager(maxRowCount, 5, PagerGridLayoutManager.VERTICAL);
        }else {
            pagerGridLayoutManager = new PagerGridLayoutManager(maxRowCount, 5, PagerGridLayoutManager.VERTICAL);
        }

        pagerGridLayoutManager.setHandlingSlidingConflictsEnabled(true);
        recyclerView.setLayoutManager(pagerGridLayoutManager);

        mPopupEpisodeAdapter = new PopupEpisodeAdapter(mChannelEpisode);
        mPopupEpisodeAdapter.updateLeastCount(mChannelBean.getLatestOrder());
        // Checks the starting episode before the adapter is attached, so the first layout already
        // shows it.
        mPopupEpisodeAdapter.setItemChecked(mPosition);
        recyclerView.setAdapter(mPopupEpisodeAdapter);
        // Runs after both the layout manager and the adapter are set, so the page index refers to
        // the laid-out episode list.
        pagerGridLayoutManager.scrollToPagerIndex(pageIndex);

        // 监听事件
        mPopupEpisodeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item is checked even without a listener, but the popup only closes when a
            // listener receives the index.
            mPopupEpisodeAdapter.setItemChecked(position);
            if (mSelectedEpisodeListener != null) {
                mSelectedEpisodeListener.onEpisode(position);
                dismiss();
            }
        });

    }

    public interface ISelectedEpisodeListener {
        void onEpisode(int selectedPosition);
    }

}
