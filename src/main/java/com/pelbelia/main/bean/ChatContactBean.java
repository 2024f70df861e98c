/*
 * Holds a contact entry made of an avatar thumbnail, a string ID, a nickname and an integer agent
 * level, and supplies the target text that the pinyin-index base type asks for.
 */
package com.pelbelia.main.bean;

import com.pelbelia.common.bean.BaseIndexPinyinBean;

public class ChatContactBean extends BaseIndexPinyinBean {
    private String avatarThumb; // 头像地址缩略图
    private String id; // 用户ID
    private String userNicename; // 用户昵称
    private int agentLevel;

    public int getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(int agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getAvatarThumb() {
        return avatarThumb;
    }

    public String getId() {
        return id;
    }

    /**
     * The target is the nickname itself, so a null or changed nickname is exactly what the base
     * type receives; there is no fallback to the ID.
     */
    @Override
    public String getTarget() {
        return userNicename;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setAvatarThumb(String avatarThumb) {
        this.avatarThumb = avatarThumb;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }
}
