package com.pelbelia.main.bean;

import g.a.b.h.b_2;

/**
 * An "@" message entry. Each getter and setter pair is tied to a b_2 name.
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

    @b_2(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @b_2(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @b_2(name = "id")
    public String getId() {
        return mId;
    }

    @b_2(name = "id")
    public void setId(String id) {
        mId = id;
    }

    /**
     * The getter and the setter use different b_2 names here ("toUid" and "touid"), unlike the
     * other pairs, so keep them as they are when changing either one.
     */
    @b_2(name = "toUid")
    public String getToUid() {
        return mToUid;
    }

    @b_2(name = "touid")
    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    @b_2(name = "uid")
    public String getUid() {
        return mUid;
    }

    @b_2(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @b_2(name = "user_nicename")
    public String getUserNiceName() {
        return mUserNiceName;
    }

    @b_2(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        mUserNiceName = userNiceName;
    }

    @b_2(name = "videoid")
    public String getVideoId() {
        return mVideoId;
    }

    @b_2(name = "videoid")
    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

    @b_2(name = "video_thumb")
    public String getVideoThumb() {
        return mVideoThumb;
    }

    @b_2(name = "video_thumb")
    public void setVideoThumb(String videoThumb) {
        mVideoThumb = videoThumb;
    }

    @b_2(name = "videouid")
    public String getVideoUid() {
        return mVideoUid;
    }

    @b_2(name = "videouid")
    public void setVideoUid(String videoUid) {
        mVideoUid = videoUid;
    }

    @b_2(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @b_2(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    /**
     * Declared apart from the other fields, but it follows the same b_2 name pattern.
     */
    private String mVideoTitle;

    @b_2(name = "video_title")
    public String getVideoTitle() {
        return mVideoTitle;
    }

    @b_2(name = "video_title")
    public void setVideoTitle(String videoTitle) {
        mVideoTitle = videoTitle;
    }
}
