/*
 * Renders a ranked list of ChannelBean items with item_channel_sort. Each row shows a poster,
 * title, 1-based place number, focus text, a medal for sort values 1 to 3, score, genre names and
 * main cast. Genres and cast arrive as JSON array strings, parsed with GsonUtils on every bind. An
 * empty string, a null result or an empty array falls back to the known string.
 */
package com.home.udianshijia.ui.home.adapter;

import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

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

public class ChannelSortAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    public ChannelSortAdapter(List<ChannelBean> data) {
        super(R.layout.item_channel_sort, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChannelBean item) {
        if(item.getOrigin() == OriginEnums.IQIYI.type()){
            // Posters load center-cropped into iv_poster, with ic_pic_255_340 shown while loading
            // and on error.
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_255_340)
                    .error(R.drawable.ic_pic_255_340)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }else {
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_255_340)
                    .error(R.drawable.ic_pic_255_340)
                    .into((RoundedImageView) helper.getView(R.id.iv_poster));
        }
        helper.setText(R.id.tv_title, item.getTitle());
        // The number is the item's index in the data list plus one, independent of getSort(), so
        // the first row shows "1".
        helper.setText(R.id.tv_position, String.valueOf(getItemPosition(item)+1));
        helper.setText(R.id.tv_focus, item.getFocus());
        // Only sort values 1, 2 and 3 get a medal. Any other value clears the image with ID_NULL,
        // so a recycled row loses its old medal.
        if(item.getSort() == 1){
            helper.setImageResource(R.id.iv_rank, R.drawable.icon_rank_one);
        }else if(item.getSort() == 2){
            helper.setImageResource(R.id.iv_rank, R.drawable.icon_rank_two);
        }else if(item.getSort() == 3){
            helper.setImageResource(R.id.iv_rank, R.drawable.icon_rank_three);
        }else {
            helper.setImageResource(R.id.iv_rank, ResourcesCompat.ID_NULL);
        }
        helper.setText(R.id.tv_score, String.valueOf(item.getScore()));
        // An empty types string skips parsing. One entry shows alone, two are joined by " / ", and
        // three or more show only the first three; ["a","b"] gives "a / b".
        if(TextUtils.isEmpty(item.getTypes())){
            helper.setText(R.id.tv_types, getContext().getString(R.string.known));
        }else {
            List<String> types = GsonUtils.fromJson(item.getTypes(), new TypeToken<List<String>>(){}.getType());
            // A null parse result or an empty array both fall back to the known string, so the
            // field is never left with a recycled row's text.
            if(types == null){
                helper.setText(R.id.tv_types, getContext().getString(R.string.known));
            }else{
                if(types.size() >= 3){
                    helper.setText(R.id.tv_types, "" + types.get(0) +" / " + types.get(1) + " / " + types.get(2));
                }else if(types.size() == 2){
                    helper.setText(R.id.tv_types, "" + types.get(0) +" / " + types.get(1));
                }else if(types.size() == 1){
                    helper.setText(R.id.tv_types, types.get(0));
                }else {
                    helper.setText(R.id.tv_types, getContext().getString(R.string.known));
                }
            }
        }
        // All cast names are shown, joined by commas without spaces: ["x","y","z"] becomes
        // "x,y,z". A single name shows alone; an empty string, a null result or an empty array
        // shows known.
        if(TextUtils.isEmpty(item.getMainCharactor())){
            helper.setText(R.id.tv_main_charactor, getContext().getString(R.string.known));
        }else {
            List<String> mainCharactors = GsonUtils.fromJson(item.getMainCharactor(), new TypeToken<List<String>>(){}.getType());
            if(mainCharactors == null || mainCharactors.size() == 0){
                helper.setText(R.id.tv_main_charactor, getContext().getString(R.string.known));
            }else {
                if(mainCharactors.size() == 1){
                    helper.setText(R.id.tv_main_charactor, mainCharactors.get(0));
                }else {
                    // Starts with the first name and a comma, then appends each later name with a
                    // comma after all but the last; with two names the loop runs once, giving
                    // "x,y".
                    StringBuilder sb = new StringBuilder(mainCharactors.get(0) + ",");
                    for (int i = 1; i<mainCharactors.size(); i++){
                        if(i == mainCharactors.size() - 1){
                            sb.append(mainCharactors.get(i));
                        }else {
                            sb.append(mainCharactors.get(i)).append(",");
                        }
                    }
                    helper.setText(R.id.tv_main_charactor, sb.toString());
                }
            }
        }
    }
}
