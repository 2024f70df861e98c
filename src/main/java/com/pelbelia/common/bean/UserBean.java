package com.pelbelia.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the server sends it.
 */
public class UserBean extends BaseIndexPinyinBean implements Parcelable {
    private String id;
    private String userNicename;
    private String avatarThumb;

    public UserBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, so the two must change together.
     */
    public UserBean(Parcel in) {
        id = in.readString();
        userNicename = in.readString();
        avatarThumb = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    @Override
    public String getTarget() {
        // The nickname is what the index letter is taken from.
        return userNicename;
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
        // baseIndexTag is not written, so a copy read back from a Parcel has it null.
        dest.writeString(id);
        dest.writeString(userNicename);
        dest.writeString(avatarThumb);
    }

    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
