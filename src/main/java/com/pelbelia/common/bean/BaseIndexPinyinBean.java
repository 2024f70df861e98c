package com.pelbelia.common.bean;

/**
 * A list entry with the index letter of its {@link #getTarget()} (given by the IndexBar).
 */
public abstract class BaseIndexPinyinBean {
    /**
     * null until set. TitleItemDecoration calls equals on it, so it must be set before the list is
     * shown.
     */
    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
