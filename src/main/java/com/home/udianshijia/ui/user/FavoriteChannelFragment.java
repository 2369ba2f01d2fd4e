/*
 * Shows the saved favorite channels in a list, opens a channel's player on tap, and in edit mode
 * lets the user check items and delete them after a confirm dialog. The list comes from
 * CommonConfig.getFaviorChannels() and is handed to HistoryAdapter, whose per-item checked flags
 * drive the check-all icon and the delete button label. Whether edit mode is on is read only from
 * tv_edit's text: it shows the edit string outside edit mode and the cancel string inside it. A
 * FaviorEvent of type UPDATED_CHANNELS that arrives while the fragment is started reloads the list
 * and the empty-state view.
 */
package com.home.udianshijia.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.event.FaviorEvent;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.home.udianshijia.ui.user.adapter.HistoryAdapter;
import com.home.udianshijia.utils.CommonConfig;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteChannelFragment extends ProxyFragment {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    // 全选
    @BindView(R.id.iv_check_all)
    ImageView iv_check_all;
    // 编辑
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerView_history;
    @BindView(R.id.layout_empty)
    LinearLayoutCompat layout_empty;
    @BindView(R.id.layout_check_all)
    LinearLayoutCompat layout_check_all;
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.layout_bottom)
    ConstraintLayout layout_bottom;

    /**
     * Created in onBindView; its edit state and checked flags are changed only through
     * updateEditState, setCheckedSingleData and setCheckedAllData.
     */
    private HistoryAdapter mHistoryAdapter;
    /**
     * Replaced in onBindView and on every UPDATED_CHANNELS event, so code that holds the old list
     * reference sees stale data.
     */
    private List<ChannelBean> mFavoriteChannels = new ArrayList<>();

    public static FavoriteChannelFragment newInstance(){
        return new FavoriteChannelFragment();
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_favorite_channel;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Set again in onSupportVisible so the light status bar comes back when this fragment
        // returns to the front.
        BarUtils.setStatusBarLightMode(mActivity,true);

        // The back arrow and onBackPressedSupport take the same two paths: they leave the page
        // outside edit mode and only leave edit mode inside it.
        iv_back.setOnClickListener(view -> {
            if(tv_edit.getText().toString().equals(getString(R.string.edit))){
                // 编辑按键时，页面返回
                pop();
            }else {
                // 退出编辑状态
                mHistoryAdapter.updateEditState(false);
                layout_bottom.setVisibility(View.GONE);
                tv_edit.setText(R.string.edit);
            }
        });

        // Switches between the two modes. The label text is the mode flag, so it must be set on
        // every switch or the click handlers will read the wrong mode.
        tv_edit.setOnClickListener(view -> {
            if(tv_edit.getText().toString().equals(getString(R.string.edit))){
                mHistoryAdapter.updateEditState(true);
                layout_bottom.setVisibility(View.VISIBLE);
                tv_edit.setText(R.string.cancel);
            }else {
                mHistoryAdapter.updateEditState(false);
                layout_bottom.setVisibility(View.GONE);
                tv_edit.setText(R.string.edit);
            }
        });

        // 收藏列表
        mFavoriteChannels = CommonConfig.getFaviorChannels();
        // Runs before the adapter exists because it changes only visibility: an empty or null list
        // shows layout_empty and hides the list and the edit button.
        showView();

        // getCheckedCount and the delete handler read isChecked from mFavoriteChannels, so they
        // rely on the adapter marking those same ChannelBean objects.
        mHistoryAdapter = new HistoryAdapter(mFavoriteChannels);
        recyclerView_history.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView_history.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(tv_edit.getText().toString().equals(getString(R.string.edit))){
                // position indexes mFavoriteChannels, so the adapter's data must match that list.
                start(PlayV2Fragment.newInstance(mFavoriteChannels.get(position)));
            }else {
                // In edit mode a tap toggles one item, and the count is then recomputed over the
                // whole list, not adjusted by one.
                mHistoryAdapter.setCheckedSingleData(position);

                int checkedCount = getCheckedCount();
                // The check-all icon is pressed only when every item is checked; for example, with
                // 3 favorites, 2 checked leaves it normal.
                iv_check_all.setImageResource(mFavoriteChannels.size() == checkedCount ? R.drawable.ic_check_pressed : R.drawable.ic_check_normal);
                // With 0 checked the delete button is gray and not clickable; with 2 checked it
                // reads the delete string followed by (2) in red and can be clicked.
                if(checkedCount == 0){
                    tv_delete.setText(R.string.delete);
                    tv_delete.setClickable(false);
                    tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_60));
                }else {
                    tv_delete.setText(getString(R.string.delete) + "(" + checkedCount + ")");
                    tv_delete.setClickable(true);
                    tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                }
            }
        });
        // 删除收藏
        tv_delete.setOnClickListener(view -> {
            // The checked items are collected when the button is tapped, before the dialog, so the
            // confirm action deletes exactly this snapshot.
            List<ChannelBean> removeLists = new ArrayList<>();
            for(int i=0; i<mFavoriteChannels.size(); i++){
                if(mFavoriteChannels.get(i).isChecked()) removeLists.add(mFavoriteChannels.get(i));
            }
            // 确认后删除收藏
            new XPopup.Builder(getContext())
                    .animationDuration(300)
                    .enableDrag(false)
                    .statusBarBgColor(ContextCompat.getColor(mActivity, R.color.gray_4))
                    .asConfirm("删除收藏", "确定要删除选择的收藏吗？", () -> {
                        // Removes the items from storage, then resets the page to non-edit mode
                        // with the delete button disabled. The shown list itself is replaced only
                        // when an UPDATED_CHANNELS event arrives.
                        CommonConfig.removeMoreFavoriteChannel(removeLists);
                        mHistoryAdapter.updateEditState(false);
                        layout_bottom.setVisibility(View.GONE);
                        tv_edit.setText(R.string.edit);
                        tv_delete.setText(R.string.delete);
                        tv_delete.setClickable(false);
                        tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_60));
                        iv_check_all.setImageResource(R.drawable.ic_check_normal);

                    })
                    .show();
        });

        // 全选
        layout_check_all.setOnClickListener(view -> {
            // If not all items are checked, every item is checked. If all are checked, the first
            // item's flag is true, so the negation unchecks every item. For example, with 3 items:
            // 1 checked becomes 3, and 3 checked becomes 0.
            int checkedCount = getCheckedCount();
            if(mFavoriteChannels.size() != checkedCount){
                mHistoryAdapter.setCheckedAllData(true);
            }else {
                mHistoryAdapter.setCheckedAllData(!mFavoriteChannels.get(0).isChecked());
            }

            // Counted again after the adapter changed the flags, so the icon and the delete button
            // reflect the new state.
            checkedCount = getCheckedCount();
            if(mFavoriteChannels.size() == checkedCount) {
                iv_check_all.setImageResource(R.drawable.ic_check_pressed);
            }else {
                iv_check_all.setImageResource(R.drawable.ic_check_normal);
            }


            if(checkedCount == 0){
                tv_delete.setText(R.string.delete);
                tv_delete.setClickable(false);
                tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_60));
            }else {
                tv_delete.setText(getString(R.string.delete) + "(" + checkedCount + ")");
                tv_delete.setClickable(true);
                tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FaviorEvent event) {
        String actionCode = event.getType();
        switch (actionCode) {
            case CommonConfig.UPDATED_CHANNELS:
                // 更新收藏列表
                mFavoriteChannels = CommonConfig.getFaviorChannels();
                showView();

                // Hands the reloaded list to the adapter, so click positions index the same list
                // as mFavoriteChannels.
                mHistoryAdapter.setNewInstance(mFavoriteChannels);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    private void showView(){
        // Treats null the same as an empty list, so an empty store shows the empty layout and
        // hides the edit button.
        if(mFavoriteChannels == null || mFavoriteChannels.size() == 0){
            layout_empty.setVisibility(View.VISIBLE);
            recyclerView_history.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
        }else {
            layout_empty.setVisibility(View.GONE);
            recyclerView_history.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Walks the whole list on each call, so the result is always the current number of checked
     * items, from 0 up to the list size.
     */
    private int getCheckedCount(){
        int checkedCount = 0;
        for(ChannelBean channelBean : mFavoriteChannels){
            if(channelBean.isChecked()) checkedCount ++;
        }
        return checkedCount;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so UPDATED_CHANNELS events sent while the
        // fragment is stopped are missed until the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        BarUtils.setStatusBarLightMode(mActivity,true);
    }

    @Override
    public boolean onBackPressedSupport() {

        // Returning false lets the back press go on and leave the page; returning true consumes it
        // after leaving edit mode.
        if(tv_edit.getText().toString().equals(getString(R.string.edit))){
            // 编辑按键时，页面返回
            return false;
        }else {
            // 退出编辑状态
            mHistoryAdapter.updateEditState(false);
            layout_bottom.setVisibility(View.GONE);
            tv_edit.setText(R.string.edit);
            return true;
        }
    }
}
