/*
 * Carries a system message's add time, content, ID and title for fastjson. Each value is stored
 * exactly as received; addtime is not parsed into a date, and any key missing from the input
 * leaves its field null.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A system message entry. All fields are Strings mapped one to one by JSONField name.
 */
public class ImMsgSystemBean {
    /**
     * Keeping addtime as a String means callers must convert it themselves before sorting or
     * comparing messages by time.
     */
    private String mAddTime;
    private String mContent;
    private String mId;
    private String mTitle;

    @JSONField(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @JSONField(name = "content")
    public String getContent() {
        return mContent;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        mContent = content;
    }

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return mTitle;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        mTitle = title;
    }
}
