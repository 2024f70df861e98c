package com.pelbelia.main.bean;

import g.a.b.h.b_2;

/**
 * An official message entry.
 */
public class ImMsgOffcialBean {

    private String mId;
    private String mAddTime;
    private String mTitle;
    private String mContent;
    private String mUrl;

    @b_2(name = "id")
    public String getId() {
        return mId;
    }

    @b_2(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @b_2(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @b_2(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @b_2(name = "title")
    public String getTitle() {
        return mTitle;
    }

    @b_2(name = "title")
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * The content field maps to "synopsis", not "content".
     */
    @b_2(name = "synopsis")
    public String getContent() {
        return mContent;
    }

    @b_2(name = "synopsis")
    public void setContent(String content) {
        mContent = content;
    }

    @b_2(name = "url")
    public String getUrl() {
        return mUrl;
    }

    @b_2(name = "url")
    public void setUrl(String url) {
        mUrl = url;
    }
}
