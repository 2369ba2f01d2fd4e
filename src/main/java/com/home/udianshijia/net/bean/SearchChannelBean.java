/*
 * Parcelable search-result group. writeToParcel writes title, count, then channels, and the Parcel
 * constructor reads them back in that order; CREATOR calls that constructor.
 */
package com.home.udianshijia.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A search result group: its title, the server's count and its channels. Passed to the search tabs
 * in a Bundle, so channels is an ArrayList.
 */
public class SearchChannelBean implements Parcelable {
    private String title;
    private int count;
    private ArrayList<ChannelBean> channels;

    /**
     * The reads must follow writeToParcel's order; changing one side alone misreads every later
     * field.
     */
    protected SearchChannelBean(Parcel in) {
        title = in.readString();
        count = in.readInt();
        // Each channel is rebuilt through ChannelBean.CREATOR, and a list written as null is read
        // back as null.
        channels = in.createTypedArrayList(ChannelBean.CREATOR);
    }

    public static final Creator<SearchChannelBean> CREATOR = new Creator<SearchChannelBean>() {
        @Override
        public SearchChannelBean createFromParcel(Parcel in) {
            return new SearchChannelBean(in);
        }

        @Override
        public SearchChannelBean[] newArray(int size) {
            return new SearchChannelBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public int getCount() {
        return count;
    }

    public List<ChannelBean> getChannels() {
        return channels;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeInt(count);
        parcel.writeTypedList(channels);
    }
}
