package com.pelbelia.main.bean;

import com.pelbelia.common.bean.UserBean;

import g.a.b.h.b_2;

/**
 * A UserBean with the time it was added to the black list.
 */
public class BlackListBean extends UserBean {

    private String mAddTime;

    /**
     * The getter and the setter carry the same b_2 name, so both stay in step with "addtime".
     */
    @b_2(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @b_2(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }
}
