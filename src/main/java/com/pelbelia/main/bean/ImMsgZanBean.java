/*
 * Holds one like message: who liked (uid, nickname, avatar), when (addtime), the object ID and the
 * video's ID, thumbnail and owner. An int type tells which kind of like it is, with the class
 * constants giving the two known values. Every pair of methods shares one fastjson key.
 */
package com.pelbelia.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class ImMsgZanBean {

    /**
     * These constants match the values held in mType. An int field defaults to 0, so a payload
     * without a type key reads as TYPE_COMMENT, not as an unknown type.
     */
    public static final int TYPE_COMMENT = 0;
    public static final int TYPE_VIDEO = 1;

    private String mAddTime;
    private String mAvatar;
    private String mId;
    /**
     * obj_id is kept as a String next to videoid; nothing in this class links it to mType.
     */
    private String mObjId;
    private int mType;//0赞了评论 1赞了视频
    private String mUid;
    private String mUserNiceName;
    private String mVideoId;
    private String mVideoThumb;
    private String mVideoUid;

    @JSONField(name = "addtime")
    public String getAddTime() {
        return mAddTime;
    }

    @JSONField(name = "addtime")
    public void setAddTime(String addTime) {
        mAddTime = addTime;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return mAvatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        mAvatar = avatar;
    }

    @JSONField(name = "id")
    public String getId() {
        return mId;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        mId = id;
    }

    @JSONField(name = "obj_id")
    public String getObjId() {
        return mObjId;
    }

    @JSONField(name = "obj_id")
    public void setObjId(String objId) {
        mObjId = objId;
    }

    /**
     * setType accepts any int, so values other than 0 and 1 are stored unchanged and match neither
     * constant; callers that branch on the constants need a default case.
     */
    @JSONField(name = "type")
    public int getType() {
        return mType;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        mType = type;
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

    /**
     * The video fields are stored whatever the type, so they may be filled for a comment like as
     * well.
     */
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
}
