package com.pelbelia.main.bean;

import com.pelbelia.common.bean.UserBean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A UserBean with the time it was added to the black list.
 */
public class BlackListBean extends UserBean {

    private String mAddTime;

    /**
     * The getter and the setter carry the same JSONField name, so both stay in step with "addtime".
     */
    @JSONField(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }
}
