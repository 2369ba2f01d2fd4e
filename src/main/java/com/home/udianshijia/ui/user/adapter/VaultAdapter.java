/*
 * Binds vault entries to item_vault rows and builds their text lines. The poster, title and focus
 * line come straight from the ChannelBean. A metadata line is put together from the period's first
 * part, the channel description and up to three genres, and the main cast is read from a JSON
 * array. The edit flag and per-item checked marks work the same way as in the history list, and
 * each change rebinds all rows.
 */
package com.home.udianshijia.ui.user.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.home.udianshijia.R;
import com.home.udianshijia.net.bean.ChannelBean;
import com.home.udianshijia.ui.enums.ChannelEnums;
import com.home.udianshijia.ui.enums.OriginEnums;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Vault list with portrait posters and a metadata line. In edit mode it shows checkboxes, and
 * the checked state is kept on each ChannelBean.
 */
public class VaultAdapter extends BaseQuickAdapter<ChannelBean, BaseViewHolder> {

    /**
     * Shared by every row; convert reads it to show or hide the checkbox.
     */
    private boolean isEdit=false;
    public VaultAdapter(List<ChannelBean> data) {
        super(R.layout.item_vault, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChannelBean item) {
        // Both origins load the URL unchanged with the portrait 255_340 placeholder.
        if (item.getOrigin()==OriginEnums.IQIYI.type()){
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_255_340)
                    .error(R.drawable.ic_pic_255_340)
                    .into((RoundedImageView) holder.getView(R.id.iv_poster));
        }else {
            Glide.with(getContext())
                    .load(item.getImageUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_pic_255_340)
                    .error(R.drawable.ic_pic_255_340)
                    .into((RoundedImageView) holder.getView(R.id.iv_poster));
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_focal, item.getFocus());
        // Metadata line, e.g. period "2020-05" with types ["剧情","爱情","悬疑","科幻"] gives "2020 ·
        // <channel description> · 剧情 · 爱情 · 悬疑"; an empty period makes the line start with " · ".
        String infoLine = "";
        if (!TextUtils.isEmpty(item.getPeriod())) {
            // Only the text before the first "-" is kept, so "2020-05" keeps "2020" and a period
            // without a dash is kept whole.
            String[] split = item.getPeriod().split("-");
            infoLine = split[0];
        }
        // The channel description is always added, whatever the period or genres.
        infoLine = infoLine + " · " + ChannelEnums.getDesByType(item.getChannelType());
        if (!TextUtils.isEmpty(item.getTypes())) {
            // Types is a JSON string array; only the first three genres are added, each after a "
            // · " separator.
            List<String> genres = GsonUtils.fromJson(item.getTypes(), new TypeToken<List<String>>() {
            }.getType());
            // A null result from parsing adds no genres, leaving the period and channel part
            // alone.
            if (genres != null) {
                if (genres.size() >= 3) {
                    infoLine = infoLine + " · " + genres.get(0) + " · " + genres.get(1) + " · " + genres.get(2);
                } else if (genres.size() == 2) {
                    infoLine = infoLine + " · " + genres.get(0) + " · " + genres.get(1);
                } else if (genres.size() == 1) {
                    infoLine = infoLine + " · " + genres.get(0);
                }
            }
            holder.setText(R.id.tv_time, infoLine);
        }
        holder.setText(R.id.tv_time, infoLine);

        // The main cast is a JSON string array joined with commas, so ["A","B","C"] becomes
        // "A,B,C". An empty or null list shows no cast.
        holder.setText(R.id.tv_main_charactor, "");
        // The cast text is cleared first, so a reused holder shows no stale cast when this item
        // has none or its JSON gives an empty list.
        if (!TextUtils.isEmpty(item.getMainCharactor())) {
            List<String> mainCharactorData = GsonUtils.fromJson(item.getMainCharactor(), new TypeToken<List<String>>() {
            }.getType());
            if (mainCharactorData != null && mainCharactorData.size() != 0) {
                if (mainCharactorData.size() == 1) {
                    // A single name gets the main_charactor_name string prefix directly, with no
                    // commas.
                    holder.setText(R.id.tv_main_charactor, getContext().getString(R.string.main_charactor_name) + mainCharactorData.get(0));
                } else {
                    // The first name is followed by a comma; the loop adds a comma after each
                    // later name except the last, so no trailing comma appears.
                    StringBuilder sb = new StringBuilder(mainCharactorData.get(0) + ",");
                    for (int i = 1; i < mainCharactorData.size(); i++) {
                        if (i == mainCharactorData.size() - 1) {
                            sb.append(mainCharactorData.get(i));
                        } else {
                            sb.append(mainCharactorData.get(i)).append(",");
                        }
                    }
                    holder.setText(R.id.tv_main_charactor, getContext().getString(R.string.main_charactor_name) + sb.toString());
                }
            }
        }
        // Visibility and the check image are reapplied on every bind so reused holders reflect
        // this item.
        if (isEdit){
            holder.setVisible(R.id.checkBox,true);
        }else {
            holder.setGone(R.id.checkBox,true);
        }
        if (item.isChecked()){
            holder.setImageResource(R.id.checkBox,R.drawable.ic_check_pressed);
        }else {
            holder.setImageResource(R.id.checkBox,R.drawable.ic_check_normal);
        }
    }

    public void updateEditState(boolean isEdit){
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }

    /**
     * Toggles the checked mark at this index of getData(); an index outside the list makes
     * List.get throw.
     */
    public void setCheckedSingleData(int position) {
        getData().get(position).setChecked(!getData().get(position).isChecked());
        notifyDataSetChanged();
    }

    /**
     * Marks every item checked or unchecked, then rebinds all rows.
     */
    public void setCheckedAllData(boolean checked) {
        for (ChannelBean datum : getData()) {
            datum.setChecked(checked);
        }
        notifyDataSetChanged();
    }
}
