/*
 * Holds one fan message: an ID, a uid, an integer attention flag, an add time and the other user's
 * details as a nested UserBean. fastjson binds each pair of methods to one key, and the nested
 * userInfo object is built into a UserBean through its setter.
 */
package com.pelbelia.main.bean;

import com.pelbelia.common.bean.UserBean;

import com.alibaba.fastjson.annotation.JSONField;

public class ImMsgFansBean {


    private String mId;
    private String mUid;
    /**
     * Bound to isattention as an int; the code gives no meaning to particular values, and an
     * absent key leaves the default 0.
     */
    private int mAttention;
    private String mAddtime;
    private UserBean mUserBean;

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @JSONField(name = "isattention")
    public int getAttention() {
        return mAttention;
    }

    @JSONField(name = "isattention")
    public void setAttention(int attention) {
        mAttention = attention;
    }

    @JSONField(name = "addtime")
    public String getAddtime() {
        return mAddtime;
    }

    @JSONField(name = "addtime")
    public void setAddtime(String addtime) {
        mAddtime = addtime;
    }

    /**
     * If userInfo is missing, mUserBean stays null, so callers must check it before reading user
     * fields.
     */
    @JSONField(name = "userInfo")
    public UserBean getUserBean() {
        return mUserBean;
    }

    @JSONField(name = "userInfo")
    public void setUserBean(UserBean userBean) {
        mUserBean = userBean;
    }
}
