package com.pelbelia.main.bean;

import com.pelbelia.common.bean.UserBean;

import g.a.b.h.b_2;

/**
 * A fan message entry. The user details sit in a nested UserBean under "userInfo".
 */
public class ImMsgFansBean {


    private String mId;
    private String mUid;
    private int mAttention;
    private String mAddtime;
    private UserBean mUserBean;

    @b_2(name = "id")
    public String getId() {
        return mId;
    }

    @b_2(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @b_2(name = "uid")
    public String getUid() {
        return mUid;
    }

    @b_2(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    /**
     * Attention stays a raw int taken from "isattention", and it is 0 when never set.
     */
    @b_2(name = "isattention")
    public int getAttention() {
        return mAttention;
    }

    @b_2(name = "isattention")
    public void setAttention(int attention) {
        mAttention = attention;
    }

    @b_2(name = "addtime")
    public String getAddtime() {
        return mAddtime;
    }

    @b_2(name = "addtime")
    public void setAddtime(String addtime) {
        mAddtime = addtime;
    }

    @b_2(name = "userInfo")
    public UserBean getUserBean() {
        return mUserBean;
    }

    @b_2(name = "userInfo")
    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
