package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * An "@" message entry. Each getter and setter pair is tied to a JSONField name.
 */
public class ImMsgAtBean {

    private String mAddTime;
    private String mId;
    private String mToUid;
    private String mUid;
    private String mUserNiceName;
    private String mVideoId;
    private String mVideoThumb;
    private String mVideoUid;
    private String mAvatar;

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

    /**
     * The getter and the setter use different JSONField names here ("toUid" and "touid"), unlike
     * the other pairs, so keep them as they are when changing either one.
     */
    @JSONField(name = "toUid")
    public String getToUid() {
        return mToUid;
    }

    @JSONField(name = "touid")
    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    @JSONField(name = "uid")
    public String getUid() {
        return mUid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return mUserNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        mUserNiceName = userNiceName;
    }

    @JSONField(name = "videoid")
    public String getVideoId() {
        return mVideoId;
    }

    @JSONField(name = "videoid")
    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    @JSONField(name = "video_thumb")
    public String getVideoThumb() {
        return mVideoThumb;
    }

    @JSONField(name = "video_thumb")
    public void setVideoThumb(String videoThumb) {
        mVideoThumb = videoThumb;
    }

    @JSONField(name = "videouid")
    public String getVideoUid() {
        return mVideoUid;
    }

    @JSONField(name = "videouid")
    public void setVideoUid(String videoUid) {
        mVideoUid = videoUid;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * Declared apart from the other fields, but it follows the same JSONField name pattern.
     */
    private String mVideoTitle;

    @JSONField(name = "video_title")
    public String getVideoTitle() {
        return mVideoTitle;
    }

    @JSONField(name = "video_title")
    public void setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
    }
}
