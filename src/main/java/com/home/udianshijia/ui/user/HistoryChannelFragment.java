/*
 * Shows the saved watch-history channels from CommonConfig as a vertical list, where tapping an
 * entry opens PlayV2Fragment, or, in edit mode, checks entries so they can be deleted after a
 * confirm dialog. The text shown in tv_edit doubles as the mode flag: while it equals the edit
 * string the screen is in browse mode, otherwise in edit mode. The back arrow, system back, item
 * clicks and the edit toggle all branch on that flag. Checked flags live on the ChannelBean
 * objects, so the fragment counts them on mHistoryChannels right after HistoryAdapter changes
 * them. The list is reloaded whenever a HistoryEvent of type UPDATED_CHANNELS arrives while the
 * fragment is started.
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
import com.home.udianshijia.ui.event.HistoryEvent;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.home.udianshijia.ui.user.adapter.HistoryAdapter;
import com.home.udianshijia.utils.CommonConfig;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 描述 观看历史
 */
public class HistoryChannelFragment extends ProxyFragment {

    /**
     * ButterKnife fields, assigned by HistoryChannelFragment_ViewBinding; they must stay
     * non-private and are usable only after binding has run.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.layout_empty)
    LinearLayoutCompat layout_empty;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_check_all)
    TextView tv_check_all;
    @BindView(R.id.iv_check_all)
    ImageView iv_check_all;
    @BindView(R.id.layout_check_all)
    LinearLayoutCompat layout_check_all;

    @BindView(R.id.layout_bottom)
    ConstraintLayout layout_bottom;
    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerView_history;

    /**
     * Adapter click positions index into this list, so it must be handed to the adapter whenever
     * it is replaced, as onBindView and onMessageEvent do.
     */
    private List<ChannelBean> mHistoryChannels = new ArrayList<>();
    private HistoryAdapter mHistoryAdapter;

    @Override
    public Object setLayout() {
        return R.layout.fragment_history_channel;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {

        BarUtils.setStatusBarLightMode(mActivity,true);

        // In edit mode the back arrow only leaves edit mode and hides the bottom bar; it pops the
        // fragment only from browse mode.
        iv_back.setOnClickListener(view -> {
            String editLabel = tv_edit.getText().toString();
            if (editLabel.equals(getString(R.string.edit))){
                pop();
            }else {
                mHistoryAdapter.updateEditState(false);
                layout_bottom.setVisibility(View.GONE);
                tv_edit.setText(R.string.edit);
            }
        });


        tv_edit.setOnClickListener(view -> {
            String editLabel = tv_edit.getText().toString();
            if (editLabel.equals(getString(R.string.edit))){
                mHistoryAdapter.updateEditState(true);
                layout_bottom.setVisibility(View.VISIBLE);
                tv_edit.setText(R.string.cancel);
            }else {
                mHistoryAdapter.updateEditState(false);
                layout_bottom.setVisibility(View.GONE);
                tv_edit.setText(R.string.edit);
            }
        });


        // showView runs after the list is loaded so the empty layout and the edit button match it,
        // and the adapter receives the same list.
        mHistoryChannels = CommonConfig.getHistoryChannels();
        showView();
        mHistoryAdapter = new HistoryAdapter(mHistoryChannels);
        recyclerView_history.setLayoutManager(new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false));
        recyclerView_history.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setOnItemClickListener((adapter,itemView,position)->{
            String editLabel = tv_edit.getText().toString();
            if (editLabel.equals(getString(R.string.edit))){
                // In browse mode the tapped position is looked up in mHistoryChannels and passed
                // to the player screen.
                start(PlayV2Fragment.newInstance(mHistoryChannels.get(position)));
            }else {
                mHistoryAdapter.setCheckedSingleData(position);
                int count = getCheckedCount();
                // The check-all icon is shown pressed only when every item is checked, e.g. 3 of 3
                // checked, but not 2 of 3.
                iv_check_all.setImageResource(mHistoryChannels.size()==count ? R.drawable.ic_check_pressed : R.drawable.ic_check_normal);
                if (count==0){
                    tv_delete.setText(R.string.delete);
                    tv_delete.setClickable(false);
                    tv_delete.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_60));
                }else {
                    // With, say, 2 checked items the label becomes the delete string followed by
                    // "(2)", the button is clickable and red; with 0 it reverts to the plain grey,
                    // unclickable label.
                    tv_delete.setText(getString(R.string.delete)+"("+count+")");
                    tv_delete.setClickable(true);
                    tv_delete.setTextColor(ContextCompat.getColor(mActivity,R.color.red));
                }
            }
        });



        tv_delete.setOnClickListener(view -> {
//            删除
            List<ChannelBean> checkedChannels = new ArrayList<>();
            for (int i=0;i<mHistoryChannels.size();i++){
                if (mHistoryChannels.get(i).isChecked()){
                    checkedChannels.add(mHistoryChannels.get(i));
                }
            }
            new XPopup.Builder(getContext()).animationDuration(300).enableDrag(false).statusBarBgColor(ContextCompat.getColor(mActivity, R.color.gray_4))
                    .asConfirm("删除观看历史", "确定要删除选择的观看记录吗？", ()->{
//                        确定
                        CommonConfig.removeMoreHistoryChannel(checkedChannels);
                        // After confirming, the screen returns to browse mode and the delete
                        // controls reset. This handler does not reload mHistoryChannels itself;
                        // the visible list changes only when an UPDATED_CHANNELS event reloads it.
                        mHistoryAdapter.updateEditState(false);
                        layout_bottom.setVisibility(View.GONE);
                        tv_edit.setText(R.string.edit);
                        tv_delete.setText(R.string.delete);
                        tv_delete.setClickable(false);
                        tv_delete.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_60));
                        iv_check_all.setImageResource(R.drawable.ic_check_normal);
                    }).show();
        });


        layout_check_all.setOnClickListener(view -> {
            int checkCount = getCheckedCount();
            // If any item is unchecked, everything is checked. If all are checked, the first
            // item's flag is negated, which unchecks all. E.g. 4 items with 2 checked become 4
            // checked, and 4 of 4 become 0.
            if (mHistoryChannels.size()!=checkCount){
                mHistoryAdapter.setCheckedAllData(true);
            }else {
                mHistoryAdapter.setCheckedAllData(!mHistoryChannels.get(0).isChecked());
            }
            // The count is taken again because setCheckedAllData has just changed the flags.
            checkCount = getCheckedCount();
            if (mHistoryChannels.size()==checkCount){
                iv_check_all.setImageResource(R.drawable.ic_check_pressed);
            }else {
                iv_check_all.setImageResource(R.drawable.ic_check_normal);
            }
            if (checkCount==0){
                tv_delete.setText(R.string.delete);
                tv_delete.setClickable(false);
                tv_delete.setTextColor(ContextCompat.getColor(mActivity,R.color.gray_60));
            }else {
                tv_delete.setText(getString(R.string.delete)+"("+checkCount+")");
                tv_delete.setClickable(true);
                tv_delete.setTextColor(ContextCompat.getColor(mActivity,R.color.red));
            }
        });
        
    }


    /**
     * Runs on the main thread because it touches views. It replaces the list reference, refreshes
     * the empty state and resets the adapter's data; any other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HistoryEvent messageEvent){
        String type = messageEvent.getType();
        switch (type){
            case CommonConfig.UPDATED_CHANNELS:
                mHistoryChannels = CommonConfig.getHistoryChannels();
                showView();
                mHistoryAdapter.setNewInstance(mHistoryChannels);
                mHistoryAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }


    private void showView(){
        // A null or empty list shows the empty layout and hides both the list and the edit button,
        // so edit mode cannot be entered with nothing to edit.
        if (mHistoryChannels!=null && mHistoryChannels.size()!=0){
            layout_empty.setVisibility(View.GONE);
            recyclerView_history.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.VISIBLE);
        }else {
            layout_empty.setVisibility(View.VISIBLE);
            recyclerView_history.setVisibility(View.GONE);
            tv_edit.setVisibility(View.GONE);
        }
    }

    /**
     * Counts checked entries with a linear scan over mHistoryChannels; it returns 0 for an empty
     * list.
     */
    private int getCheckedCount(){
        int checkCount = 0;
        for (ChannelBean channel:mHistoryChannels){
            if (channel.isChecked()){
                checkCount+=1;
            }
        }
        return checkCount;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so events arrive only
        // while the fragment is started, and it is never registered twice.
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
        // Reapplies the light status bar each time this fragment becomes visible again, since
        // another screen may have changed it.
        BarUtils.setStatusBarLightMode(mActivity,true);
    }

    @Override
    public boolean onBackPressedSupport() {
        String editLabel = tv_edit.getText().toString();
        // Returning false leaves the back press to the default handling; in edit mode the press is
        // consumed by leaving edit mode instead.
        if (editLabel.equals(getString(R.string.edit))){
            return false;
        }else {
            mHistoryAdapter.updateEditState(false);
            layout_bottom.setVisibility(View.GONE);
            tv_edit.setText(R.string.edit);
            return true;
        }
    }

    public static HistoryChannelFragment newInstance(){
        return new HistoryChannelFragment();
    }
}
