/*
 * Holds ten String fields of a comment message, each bound by fastjson to a lower-case or
 * snake_case key such as user_nicename, videouid or video_thumb instead of its property name.
 * Values pass through unchanged, with no parsing, trimming or validation, and any key absent from
 * the input leaves its field null.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A comment message entry. Every getter and setter pair shares one JSONField name, so renaming a
 * key means changing both annotations.
 */
public class ImMsgCommentBean {

    private String mUid;
    private String mVideoId;
    private String mAddTime;
    private String mId;
    private String mUserNiceName;
    private String mAvatar;
    private String mVideoUid;
    private String mToUid;
    private String mContent;
    private String mVideoThumb;

    /**
     * The annotation on the getter sets the key fastjson writes, and the one on the setter sets
     * the key it reads, so the pair controls both directions.
     */
    @JSONField(name = "uid")
    public String getUid() {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @JSONField(name = "videoid")
    public String getVideoId() {
        return mVideoId;
    }

    @JSONField(name = "videoid")
    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    @JSONField(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return mUserNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        mUserNiceName = userNiceName;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @JSONField(name = "videouid")
    public String getVideoUid() {
        return mVideoUid;
    }

    @JSONField(name = "videouid")
    public void setVideoUid(String videoUid) {
        mVideoUid = videoUid;
    }

    /**
     * Both methods use touid, so an instance serialized by fastjson writes the same key it later
     * reads back.
     */
    @JSONField(name = "touid")
    public String getToUid() {
        return mToUid;
    }

    @JSONField(name = "touid")
    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    /**
     * content is kept exactly as received, so empty strings and nulls both reach callers as they
     * are.
     */
    @JSONField(name = "content")
    public String getContent() {
        return mContent;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        mContent = content;
    }

    /**
     * video_thumb is stored as a plain String, and nothing here checks whether it is empty.
     */
    @JSONField(name = "video_thumb")
    public String getVideoThumb() {
        return mVideoThumb;
    }

    @JSONField(name = "video_thumb")
    public void setVideoThumb(String videoThumb) {
        mVideoThumb = videoThumb;
    }
}
