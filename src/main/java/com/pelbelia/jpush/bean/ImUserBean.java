/*
 * A UserBean subtype that rebuilds itself from a Parcel through UserBean's parcel constructor. Its
 * own CREATOR makes unparcelling yield ImUserBean instances rather than the base type.
 */
package com.pelbelia.jpush.bean;

import android.os.Parcel;

import com.pelbelia.common.bean.UserBean;

/**
 * A user of the IM service (a conversation's peer).
 */
public class ImUserBean extends UserBean {

    public ImUserBean() {
    }

    protected ImUserBean(Parcel in) {
        super(in);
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
