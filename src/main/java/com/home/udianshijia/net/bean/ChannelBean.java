/*
 * Carries one channel record between screens as a mutable bean: getters and setters expose its
 * fields, and writeToParcel paired with the Parcel constructor flattens and rebuilds it for
 * Android's Parcel transport. Those two methods must stay in step field for field, since a Parcel
 * is read back purely by position. The three list fields are outside that pair, so a copy rebuilt
 * from a Parcel has episode, streams and sources set to null.
 */
package com.home.udianshijia.net.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChannelBean implements Parcelable{
    private long id;
    private long channelId;
    private String title;
    private String imageUrl;
    private String bannerImage;
    private String description;
    private String focus;
    private String remarks;
    private long albumId;
    private float score;
    private int videoCount;
    private int latestOrder;
    private int origin;

    private String period;
    // 是否是web页
    private int isWebUrl;
    //是否是轮播列表
    private int isBanner;
    private String types;
    private String director;
    private String mainCharactor;
    private String playUrl;
    private String duration;
    //频道类型
    private int channelType;
    private int sort;

    // 历史播放
    private int historyEpisode;
    private String historyEpisodeIntro;
    private long historyPosition;
    private long historyDuration;

    /**
     * Not written to the Parcel, so it stays null on a rebuilt copy until setEpisode is called.
     */
    private List<ChannelEpisode> episode;

    // 多线路视频
    private List<EpisodeStream> streams;

    // 是否收藏
    private boolean isFavior;

    /**
     * isChecked and isVault, like isFavior, travel through the Parcel as one byte each.
     */
    private boolean isChecked;
    private boolean isVault;

    /**
     * Not parceled, same as episode and streams, so getSources on a rebuilt copy returns null.
     */
    private List<ChannelStreamTitleBean> sources;

    /**
     * This is the last value written and read in the Parcel. A new field must be appended at the
     * same position at the end of both writeToParcel and the constructor.
     */
    private boolean isParamUrl;


    /**
     * Reads values in exactly the order and type that writeToParcel writes them. Reading a long
     * where an int was written would shift every later field. For example, isWebUrl is read before
     * period here because that is where it is written.
     */
    protected ChannelBean(Parcel in) {
        id = in.readLong();
        channelId = in.readLong();
        title = in.readString();
        imageUrl = in.readString();
        bannerImage = in.readString();
        description = in.readString();
        focus = in.readString();
        remarks = in.readString();
        albumId = in.readLong();
        score = in.readFloat();
        videoCount = in.readInt();
        latestOrder = in.readInt();
        origin = in.readInt();
        isWebUrl = in.readInt();
        period = in.readString();
        isBanner = in.readInt();
        types = in.readString();
        director = in.readString();
        mainCharactor = in.readString();
        playUrl = in.readString();
        duration = in.readString();
        channelType = in.readInt();
        sort = in.readInt();
        historyEpisode = in.readInt();
        historyEpisodeIntro = in.readString();
        historyPosition = in.readLong();
        historyDuration = in.readLong();
        // Booleans come back from one byte each: any nonzero byte is true, so the 1/0 written by
        // writeToParcel round-trips exactly.
        isFavior = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        isVault = in.readByte() != 0;
        isParamUrl = in.readByte() != 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances. createFromParcel delegates to the
     * protected constructor, and newArray returns an array of the given size whose slots are all
     * null.
     */
    public static final Creator<ChannelBean> CREATOR = new Creator<ChannelBean>() {
        @Override
        public ChannelBean createFromParcel(Parcel in) {
            return new ChannelBean(in);
        }

        @Override
        public ChannelBean[] newArray(int size) {
            return new ChannelBean[size];
        }
    };

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFocus() {
        return focus;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public int getLatestOrder() {
        return latestOrder;
    }

    public void setLatestOrder(int latestOrder) {
        this.latestOrder = latestOrder;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    /**
     * Exposes the int flag as a boolean: only exactly 1 yields true, so 0, 2 or -1 all yield
     * false. The setter stores whatever int it gets, and the Parcel carries that raw int.
     */
    public boolean getIsWebUrl() {
        return isWebUrl == 1;
    }

    public void setIsWebUrl(int isWebUrl) {
        this.isWebUrl = isWebUrl;
    }

    /**
     * Unlike getIsWebUrl, returns the raw int, so callers compare the value themselves.
     */
    public int getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(int isBanner) {
        this.isBanner = isBanner;
    }

    public String getTypes() {
        return types;
    }

    public void setTypes(String types) {
        this.types = types;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getMainCharactor() {
        return mainCharactor;
    }

    public void setMainCharactor(String mainCharactor) {
        this.mainCharactor = mainCharactor;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getHistoryEpisode() {
        return historyEpisode;
    }

    public void setHistoryEpisode(int historyEpisode) {
        this.historyEpisode = historyEpisode;
    }

    public String getHistoryEpisodeIntro() {
        return historyEpisodeIntro;
    }

    public void setHistoryEpisodeIntro(String historyEpisodeIntro) {
        this.historyEpisodeIntro = historyEpisodeIntro;
    }

    public long getHistoryPosition() {
        return historyPosition;
    }

    public void setHistoryPosition(long historyPosition) {
        this.historyPosition = historyPosition;
    }

    public long getHistoryDuration() {
        return historyDuration;
    }

    public void setHistoryDuration(long historyDuration) {
        this.historyDuration = historyDuration;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * bean.
     */
    public List<ChannelEpisode> getEpisode() {
        return episode;
    }

    public void setEpisode(List<ChannelEpisode> episode) {
        this.episode = episode;
    }

    public List<EpisodeStream> getStreams() {
        return streams;
    }

    public void setStreams(List<EpisodeStream> streams) {
        this.streams = streams;
    }

    public boolean isFavior() {
        return isFavior;
    }

    public void setFavior(boolean favior) {
        isFavior = favior;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isVault() {
        return isVault;
    }

    public void setVault(boolean vault) {
        isVault = vault;
    }

    public List<ChannelStreamTitleBean> getSources() {
        return sources;
    }

    public void setSources(List<ChannelStreamTitleBean> sources) {
        this.sources = sources;
    }

    public boolean isParamUrl() {
        return isParamUrl;
    }

    public void setParamUrl(boolean paramUrl) {
        isParamUrl = paramUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Returns 0 because no field holds a file descriptor, the only special content this bitmask
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes scalar and string fields in the fixed order the constructor reads them. flags is
     * ignored and the list fields are skipped, so only the values written here survive a Parcel
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeLong(channelId);
        parcel.writeString(title);
        parcel.writeString(imageUrl);
        parcel.writeString(bannerImage);
        parcel.writeString(description);
        parcel.writeString(focus);
        // remarks is written right after focus, not where its accessors sit in the class, and the
        // constructor reads it at that same spot.
        parcel.writeString(remarks);
        parcel.writeLong(albumId);
        parcel.writeFloat(score);
        parcel.writeInt(videoCount);
        parcel.writeInt(latestOrder);
        parcel.writeInt(origin);
        // isWebUrl is written as the raw int, before period, so getIsWebUrl on the rebuilt copy
        // gives the same answer.
        parcel.writeInt(isWebUrl);
        parcel.writeString(period);
        parcel.writeInt(isBanner);
        parcel.writeString(types);
        parcel.writeString(director);
        parcel.writeString(mainCharactor);
        parcel.writeString(playUrl);
        parcel.writeString(duration);
        parcel.writeInt(channelType);
        parcel.writeInt(sort);
        parcel.writeInt(historyEpisode);
        parcel.writeString(historyEpisodeIntro);
        parcel.writeLong(historyPosition);
        parcel.writeLong(historyDuration);
        // Each boolean becomes byte 1 or 0, matching the nonzero test in the constructor.
        parcel.writeByte((byte) (isFavior ? 1 : 0));
        parcel.writeByte((byte) (isChecked ? 1 : 0));
        parcel.writeByte((byte) (isVault ? 1 : 0));
        parcel.writeByte((byte) (isParamUrl ? 1 : 0));
    }
}
