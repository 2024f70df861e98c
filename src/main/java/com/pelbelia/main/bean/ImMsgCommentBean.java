package com.pelbelia.main.bean;

import g.a.b.h.b_2;

/**
 * A comment message entry. Every getter and setter pair shares one b_2 name, so renaming a key
 * means changing both annotations.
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

    @b_2(name = "uid")
    public String getUid() {
        return mUid;
    }

    @b_2(name = "uid")
    public void setUid(String uid) {
        mUid = uid;
    }

    @b_2(name = "videoid")
    public String getVideoId() {
        return mVideoId;
    }

    @b_2(name = "videoid")
    public void setVideoId(String videoId) {
        mVideoId = videoId;
    }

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

    @b_2(name = "user_nicename")
    public String getUserNiceName() {
        return mUserNiceName;
    }

    @b_2(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        mUserNiceName = userNiceName;
    }

    @b_2(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @b_2(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @b_2(name = "videouid")
    public String getVideoUid() {
        return mVideoUid;
    }

    @b_2(name = "videouid")
    public void setVideoUid(String videoUid) {
        mVideoUid = videoUid;
    }

    @b_2(name = "touid")
    public String getToUid() {
        return mToUid;
    }

    @b_2(name = "touid")
    public void setToUid(String toUid) {
        mToUid = toUid;
    }

    /**
     * The comment text is kept as received, with no trimming or null handling.
     */
    @b_2(name = "content")
    public String getContent() {
        return mContent;
    }

    @b_2(name = "content")
    public void setContent(String content) {
        mContent = content;
    }

    @b_2(name = "video_thumb")
    public String getVideoThumb() {
        return mVideoThumb;
    }

    @b_2(name = "video_thumb")
    public void setVideoThumb(String videoThumb) {
        mVideoThumb = videoThumb;
    }
}
