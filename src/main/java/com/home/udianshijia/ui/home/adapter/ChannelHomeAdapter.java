/*
 * Shows ChannelBean items as large home cards of item_channel_home: poster, title, score, up to
 * three genre names, and a label whose text depends on the vault flag. updateVault flips that flag
 * for one position and redraws the list, so the card shows the other label on its next bind.
 */
package com.home.udianshijia.ui.home.adapter;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChannelHomeAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public ChannelHomeAdapter(List<ChannelBean> data) {
        super(R.layout.item_channel_home, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        if(item.getOrigin() == OriginEnums.IQIYI.type()){
            // IQIYI URLs get every "255_340" replaced with "1080_608"; other origins load as
            // given. Both show ic_pic_832_468 while loading and on error.
            Glide.with(getContext())
                    .load(item.getImageUrl().replace("255_340", "1080_608"))
                    .centerCrop()
                    .error(R.drawable.ic_pic_832_468)
                    .placeholder(R.drawable.ic_pic_832_468)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }else {
            Glide.with(getContext()).load(item.getImageUrl())
                    .centerCrop()
                    .error(R.drawable.ic_pic_832_468)
                    .placeholder(R.drawable.ic_pic_832_468)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        // types holds a JSON array string. At most the first three are shown, joined by " / ". For
        // example ["a","b","c","d"] gives "a / b / c"; none shows the known text.
        helper.setText(R.id.tv_types, R.string.known);
        // Gson returns null for null or empty input, which keeps the preset text; malformed JSON
        // is not caught and throws out of convert.
        List<String> types = GsonUtils.fromJson(item.getTypes(), new TypeToken<List<String>>(){}.getType());
        if(types != null){
            if(types.size() >= 3){
                helper.setText(R.id.tv_types, "" + types.get(0) +" / " + types.get(1) + " / " + types.get(2));
            }else if(types.size() == 2){
                helper.setText(R.id.tv_types, "" + types.get(0) +" / " + types.get(1));
            }else if(types.size() == 1){
                helper.setText(R.id.tv_types, types.get(0));
            }
        }
        // A true flag shows vault_zhui and hides iv_vault, a false flag shows kan and shows the
        // icon. Both branches set the icon state, which matters because rows are recycled.
        if(item.isVault()){
            helper.setText(R.id.tv_vault, R.string.vault_zhui);
            helper.setGone(R.id.iv_vault, true);
        }else {
            helper.setText(R.id.tv_vault, R.string.kan);
            helper.setVisible(R.id.iv_vault, true);
        }
    }

    /**
     * Toggles the flag in place on the adapter's data list and redraws every row; position must be
     * a valid index into getData().
     */
    public void updateVault(int position){
        getData().get(position).setVault(!getData().get(position).isVault());
        notifyDataSetChanged();
    }
}
