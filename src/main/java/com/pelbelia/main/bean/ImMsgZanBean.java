package com.pelbelia.main.bean;

import g.a.b.h.b_2;

/**
 * A like message entry. mType tells which kind of object was liked.
 */
public class ImMsgZanBean {

    /**
     * These constants match the values documented on mType. A mType of 0 is also the default when
     * "type" is never set, so an unset entry reads as TYPE_COMMENT.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_VIDEO = 1;

    private String mAddTime;
    private String mAvatar;
    private String mId;
    private String mObjId;
    private int mType;//0赞了评论 1赞了视频
    private String mUid;
    private String mUserNiceName;
    private String mVideoId;
    private String mVideoThumb;
    private String mVideoUid;

    @b_2(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @b_2(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @b_2(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @b_2(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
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
     * obj_id names the liked object. Which kind of object it is depends on mType.
     */
    @b_2(name = "obj_id")
    public String getObjId() {
        return mObjId;
    }

    @b_2(name = "obj_id")
    public void setObjId(String objId) {
        mObjId = objId;
    }

    @b_2(name = "type")
    public int getType() {
        return mType;
    }

    @b_2(name = "type")
    public void setType(int type) {
        mType = type;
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
}
