package com.pelbelia.jpush.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user of the IM service (a conversation's peer).
 */
public class ImUserBean implements Parcelable {
    private String id;
    private String userNiceName;
    private String avatarThumb;

    public ImUserBean() {
    }

    protected ImUserBean(Parcel in) {
        id = in.readString();
        userNiceName = in.readString();
        avatarThumb = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNiceName() {
        return userNiceName;
    }

    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userNiceName);
        dest.writeString(avatarThumb);
    }

    public static final Creator<ImUserBean> CREATOR = new Creator<ImUserBean>() {
        @Override
        public ImUserBean createFromParcel(Parcel source) {
            return new ImUserBean(source);
        }

        @Override
        public ImUserBean[] newArray(int size) {
            return new ImUserBean[size];
        }
    };
}
