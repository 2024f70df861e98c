/*
 * Carries one video's fields and can travel in Intent extras as a Parcelable.
 * VideoPlayActivity.forwardSingle puts one in, and its main() reads it back. The Parcel
 * constructor and writeToParcel must handle the fields in the same order. CREATOR is the static
 * field Android's Parcelable rules require to rebuild instances.
 */
package com.pelbelia.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelbelia.common.bean.UserBean;

/**
 * A video as the server sends it: href is the video file, thumb/thumbs its pictures, userBean its
 * author; payTime and money tell of its promotion.
 */
public class VideoBean implements Parcelable {
    private String id;
    private String uid;
    private String title;
    private String thumb;
    private String thumbs;
    /**
     * The path VideoPlayActivity hands to its video view.
     */
    private String href;
    private UserBean userBean;
    private String addtime;
    private String payTime;
    private String money;

    /**
     * Used when an empty bean is built and then filled through its setters.
     */
    public VideoBean() {
    }

    /**
     * Reads exactly in writeToParcel's order. A new field must go at the same place in both, or
     * every later field reads the wrong value.
     */
    protected VideoBean(Parcel in) {
        id = in.readString();
        uid = in.readString();
        title = in.readString();
        thumb = in.readString();
        thumbs = in.readString();
        href = in.readString();
        // A nested Parcelable needs a class loader that can find its class, hence UserBean's
        // loader. A null written by writeParcelable reads back as null.
        userBean = in.readParcelable(UserBean.class.getClassLoader());
        addtime = in.readString();
        payTime = in.readString();
        money = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(uid);
        dest.writeString(title);
        dest.writeString(thumb);
        dest.writeString(thumbs);
        dest.writeString(href);
        // The flags are passed on unchanged to the nested user write.
        dest.writeParcelable(userBean, flags);
        dest.writeString(addtime);
        dest.writeString(payTime);
        dest.writeString(money);
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Android looks up a static field with exactly this name when it unparcels the type.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            return new VideoBean(in);
        }

        @Override
        public VideoBean[] newArray(int size) {
            // Gives an array of nulls for the Parcel code to fill.
            return new VideoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumbs() {
        return thumbs;
    }

    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
