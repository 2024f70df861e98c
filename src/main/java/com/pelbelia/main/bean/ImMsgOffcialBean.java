/*
 * Holds one official notice with an ID, add time, title, content and URL, all Strings bound to
 * fastjson keys through matching getter and setter annotations. Values are stored unchanged.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ImMsgOffcialBean {

    private String mId;
    private String mAddTime;
    private String mTitle;
    private String mContent;
    private String mUrl;

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return mTitle;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        mTitle = title;
    }

    /**
     * The content property reads and writes the key synopsis, not content, so input carrying only
     * a content key leaves this field null. Rename both annotations together to keep the key the
     * same for reading and writing.
     */
    @JSONField(name = "synopsis")
    public String getContent() {
        return mContent;
    }

    @JSONField(name = "synopsis")
    public void setContent(String content) {
        mContent = content;
    }

    @JSONField(name = "url")
    public String getUrl() {
        return mUrl;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        mUrl = url;
    }
}
