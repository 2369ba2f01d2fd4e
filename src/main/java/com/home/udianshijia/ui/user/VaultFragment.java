/*
 * Shows the saved vault channels of one type, or of every type, in a collapsing list screen with
 * an edit mode for selecting and deleting entries. onBindView reads the type set by newInstance,
 * filters the stored vault channels into mVaultList, and draws the header or the empty page
 * through show_vault_background. It then wires the click listeners. Edit mode has no flag of its
 * own: the tv_edit label is the state, showing the edit string outside edit mode and the cancel
 * string inside it, and the back icon, item clicks, the edit toggle and the back press all branch
 * on that text. Selection lives in each ChannelBean's checked flag, which getCheckedCount totals
 * to drive the delete label and the select-all icon.
 */
package com.home.udianshijia.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.home.udianshijia.R;
import com.home.udianshijia.base.ProxyFragment;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.event.BottomEvent;
import com.home.udianshijia.ui.home.PlayV2Fragment;
import com.home.udianshijia.ui.user.adapter.VaultAdapter;
import com.home.udianshijia.utils.CommonConfig;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

public class VaultFragment extends ProxyFragment {
    @BindView(R.id.recyclerView_vault) RecyclerView recyclerView_vault;
    @BindView(R.id.layout_coordinator) CoordinatorLayout layout_coordinator;
    @BindView(R.id.layout_empty) ConstraintLayout layout_empty;
    @BindView(R.id.layout_bottom) ConstraintLayout layout_bottom;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_title_back) ImageView iv_title_back;
    @BindView(R.id.iv_bg_icon) ImageView iv_bg_icon;
    @BindView(R.id.iv_mohu_bg) ImageView iv_mohu_bg;
    @BindView(R.id.iv_channel_pic) RoundedImageView iv_channel_pic;
    @BindView(R.id.iv_channel_bg) RoundedImageView iv_channel_bg;
    @BindView(R.id.iv_check_all) ImageView iv_check_all;
    @BindView(R.id.app_bar) AppBarLayout app_bar;
    @BindView(R.id.tv_vault_count) TextView tv_vault_count;
    @BindView(R.id.tv_vault_home) TextView tv_vault_home;
    @BindView(R.id.tv_edit_all) TextView tv_edit;
    @BindView(R.id.tv_delete) TextView tv_delete;
    @BindView(R.id.layout_check_all) LinearLayoutCompat layout_check_all;

    /**
     * Channel type taken from the arguments; it is compared against ChannelEnums.ALL and against
     * each channel's getChannelType().
     */
    private int mChannelType = 0;
    private VaultAdapter mVaultAdapter;
    /**
     * Channels shown on this screen; the adapter is built from this list, and item clicks look
     * channels up in it by adapter position.
     */
    private List<ChannelBean> mVaultList = new ArrayList<>();

    @Override
    public Object setLayout() {
        return R.layout.fragment_user_vault;
    }

    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        // Needs the bundle that newInstance stores; a fragment created without arguments gets null
        // from getArguments() here.
        mChannelType = getArguments().getInt("type");
        //获取保险库频道列表
        List<ChannelBean> channels = CommonConfig.getVaultChannels();

        //根据不同的频道种类匹配保险库里的内容
        if (mChannelType == ChannelEnums.ALL.type()) {
            mVaultList = channels;
            // Reversed so that the channel stored last appears first in the list.
            Collections.reverse(mVaultList);
        } else {
            //判断保险库里的频道种类和该保险库种类一致
            for (int i = 0; i < channels.size(); i++) {
                // Index size-i-1 walks the stored list from its end, giving the same
                // last-stored-first order as the ALL branch; for example, stored [A, B, C] with A
                // and C matching yields [C, A].
                if (mChannelType == channels.get(channels.size() - i - 1).getChannelType()) {
                    mVaultList.add(channels.get(channels.size() - i - 1));
                }
            }
        }

        //显示保险库背景，动态切换效果
        show_vault_background();

        // Because the label is the edit-mode state, leaving edit mode here means restoring the
        // edit text as well as hiding the bottom bar.
        iv_back.setOnClickListener(view -> {
            //非编辑模式下返回，编辑模式下退出编辑模式
            if (tv_edit.getText().toString().equals(getString(R.string.edit))) {
                pop();
            } else {
                mVaultAdapter.updateEditState(false);
                layout_bottom.setVisibility(View.GONE);
                tv_edit.setText(R.string.edit);
            }
        });

        iv_title_back.setOnClickListener(view -> pop());

        // verticalOffset runs from 0 when expanded to minus the total scroll range when collapsed,
        // so the header pictures fade linearly; with a range of 300 and an offset of -150, alpha
        // is 1 - 150/300 = 0.5.
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (layout, verticalOffset) -> {
            float alpha = 1 - Math.abs(verticalOffset) / (float) layout.getTotalScrollRange();
            iv_channel_pic.setAlpha(alpha);
            iv_channel_bg.setAlpha(alpha);
        });

        // Posts the bottom-tab event before popping, so a listener can switch to the home tab
        // while this screen closes.
        tv_vault_home.setOnClickListener(view -> {
            //切换底部tab
            EventBus.getDefault().post(new BottomEvent("go_home"));
            pop();
        });

        // Created only after mVaultList has been filled for this bind, since the adapter is given
        // this list instance.
        mVaultAdapter = new VaultAdapter(mVaultList);
        recyclerView_vault.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView_vault.setAdapter(mVaultAdapter);

        // Outside edit mode a tap opens the player. Inside edit mode it toggles one item and
        // recomputes the select-all icon and the delete label from the new count; for example, 2
        // of 5 checked shows the delete text followed by (2) in red, with the normal check icon.
        mVaultAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            //如果是编辑模式下，切换选中事件，非编辑模式下，跳转播放器界面
            if (tv_edit.getText().toString().equals(getString(R.string.edit))) {
                ChannelBean channel = mVaultList.get(position);
                start(PlayV2Fragment.newInstance(channel));
            } else {
                mVaultAdapter.setCheckedSingleData(position);

                int checkedCount = getCheckedCount();
                iv_check_all.setImageResource(mVaultList.size() == checkedCount ? R.drawable.ic_check_pressed : R.drawable.ic_check_normal);
                //更新删除文本
                if (checkedCount == 0) {
                    tv_delete.setText(R.string.delete);
                    tv_delete.setClickable(false);
                    tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_60));
                } else {
                    tv_delete.setText(getString(R.string.delete) + "(" + checkedCount + ")");
                    tv_delete.setClickable(true);
                    tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
                }
            }
        });

        //编辑状态切换
        tv_edit.setOnClickListener(view -> {
            // Entering edit mode shows the bottom bar and turns the label into cancel; the other
            // branch undoes both.
            if (tv_edit.getText().toString().equals(getString(R.string.edit))) {
                mVaultAdapter.updateEditState(true);
                layout_bottom.setVisibility(View.VISIBLE);
                tv_edit.setText(R.string.cancel);
            } else {
                mVaultAdapter.updateEditState(false);
                layout_bottom.setVisibility(View.GONE);
                tv_edit.setText(R.string.edit);
            }
        });

        // Collects the checked channels before the dialog opens, so confirming deletes exactly the
        // selection made when delete was tapped.
        tv_delete.setOnClickListener(view -> {
            //获取选中的频道列表
            List<ChannelBean> channelList = new ArrayList<>();
            for (int i = 0; i < mVaultList.size(); i++) {
                if (mVaultList.get(i).isChecked()) {
                    channelList.add(mVaultList.get(i));
                }
            }

            //弹出提示框确定是否删除选中项目
            new XPopup.Builder(getContext())
                    .animationDuration(300)
                    .enableDrag(false)
                    .statusBarBgColor(ContextCompat.getColor(mActivity, R.color.gray_4))
                    .asConfirm("删除库单", "确定要删除选择的追片单吗？", () -> {
                        //处理确定事件，删除选中列表
                        CommonConfig.removeMoreVaultChannel(channelList);
                        // Removes the same instances just handed to storage, keeping the on-screen
                        // list in step with the stored one.
                        mVaultList.removeAll(channelList);

                        //退出编辑模式
                        mVaultAdapter.updateEditState(false);
                        layout_bottom.setVisibility(View.GONE);
                        tv_edit.setText(R.string.edit);
                        tv_delete.setText(R.string.delete);
                        tv_delete.setClickable(false);
                        tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_60));
                        // Nothing is checked after a delete, so the select-all icon goes back to
                        // its normal state.
                        iv_check_all.setImageResource(R.drawable.ic_check_normal);

                        //如果都删完，改变背景页面
                        show_vault_background();
                    })
                    .show();
        });

        // If some items are unchecked, every item gets checked. If all are checked, the first
        // item's flag is true, so its negation unchecks every item. The icon and the delete label
        // are then recomputed from the new count.
        layout_check_all.setOnClickListener(view -> {
            //获取选中数量
            int checkNumber = getCheckedCount();
            //如果已经全部选中，点击则全部取消选中，否则全部选中
            if (mVaultList.size() != checkNumber) {
                mVaultAdapter.setCheckedAllData(true);
            } else {
                mVaultAdapter.setCheckedAllData(!mVaultList.get(0).isChecked());
            }

            int checkedCount = getCheckedCount();
            if (mVaultList.size() == checkedCount) {
                iv_check_all.setImageResource(R.drawable.ic_check_pressed);
            } else {
                iv_check_all.setImageResource(R.drawable.ic_check_normal);
            }

            //更新删除文本
            if (checkedCount == 0) {
                tv_delete.setText(R.string.delete);
                tv_delete.setClickable(false);
                tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_60));
            } else {
                tv_delete.setText(getString(R.string.delete) + "(" + checkedCount + ")");
                tv_delete.setClickable(true);
                tv_delete.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            }
        });
    }

    /**
     * Counts the channels whose checked flag is set; returns 0 when the list is empty.
     */
    private int getCheckedCount() {
        int checkCount = 0;
        for (ChannelBean channel : mVaultList) {
            if (channel.isChecked()) {
                checkCount++;
            }
        }
        return checkCount;
    }

    /**
     * Runs at bind time and after each delete. With no channels it shows the empty page. Otherwise
     * it uses the first, last-stored channel for the backdrop, blurred with radius 25 and
     * downsampled by 12, and for the cover picture, and writes the total as 共N个内容.
     */
    private void show_vault_background() {
        if (mVaultList.size() == 0) {
            layout_coordinator.setVisibility(View.GONE);
            layout_empty.setVisibility(View.VISIBLE);
            Glide.with(this).load(R.drawable.shape_vault_default).into(iv_mohu_bg);
        } else {
            layout_coordinator.setVisibility(View.VISIBLE);
            layout_empty.setVisibility(View.GONE);

            Glide.with(this).load(mVaultList.get(0).getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 12))).into(iv_bg_icon);
            Glide.with(this).load(mVaultList.get(0).getImageUrl()).into(iv_channel_pic);
            tv_vault_count.setText("共" + mVaultList.size() + "个内容");
        }
    }

    /**
     * Returning false outside edit mode leaves the press to the default back handling; in edit
     * mode the press only exits edit mode and returns true to mark it handled.
     */
    @Override
    public boolean onBackPressedSupport() {
        //退出编辑模式
        if (tv_edit.getText().toString().equals(getString(R.string.edit))) {
            return false;
        } else {
            mVaultAdapter.updateEditState(false);
            layout_bottom.setVisibility(View.GONE);
            tv_edit.setText(R.string.edit);
            return true;
        }
    }

    /**
     * Stores the channel type under the key that onBindView reads back.
     */
    public static VaultFragment newInstance(int type) {
        VaultFragment fragment = new VaultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
