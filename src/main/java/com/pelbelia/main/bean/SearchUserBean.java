/*
 * Adds an integer attention value, bound to the fastjson key isattention, to the inherited user
 * data, and extends the parent's Parcelable support so the value survives being passed through a
 * Parcel.
 */
package com.pelbelia.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelbelia.common.bean.UserBean;

import com.alibaba.fastjson.annotation.JSONField;

public class SearchUserBean extends UserBean {

    private int attention;

    @JSONField(name = "isattention")
    public int getAttention() {
        return attention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        this.attention = attention;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields are written first and attention last; the Parcel constructor reads
        // in that same order, so any new field must sit at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.attention);
    }

    public SearchUserBean() {
    }

    public SearchUserBean(Parcel in) {
        super(in);
        this.attention = in.readInt();
    }

    /**
     * CREATOR lets Android rebuild the object as a SearchUserBean, not as the parent type, with
     * attention restored from the Parcel.
     */
    public static final Parcelable.Creator<SearchUserBean> CREATOR = new Parcelable.Creator<SearchUserBean>() {
        @Override
        public SearchUserBean createFromParcel(Parcel source) {
            return new SearchUserBean(source);
        }
        @Override
        public SearchUserBean[] newArray(int size) {
            return new SearchUserBean[size];
        }
    };
}
