package com.pelbelia.main.bean;

import g.a.b.h.b_2;

/**
 * A system message entry. All fields are Strings mapped one to one by b_2 name.
 */
public class ImMsgSystemBean {
    private String mAddTime;
    private String mContent;
    private String mId;
    private String mTitle;

    @b_2(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @b_2(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @b_2(name = "content")
    public String getContent() {
        return mContent;
    }

    @b_2(name = "content")
    public void setContent(String content) {
        mContent = content;
    }

    @b_2(name = "id")
    public String getId() {
        return mId;
    }

    @b_2(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @b_2(name = "title")
    public String getTitle() {
        return mTitle;
    }

    @b_2(name = "title")
    public void setTitle(String title) {
        mTitle = title;
    }
}
