package com.pelbelia.video.event;

/**
 * The player loaded page {@code page} of the videos cached under {@code key}.
 */
public class VideoScrollPageEvent {
    /**
     * key names the cached video list; page is the page number the player loaded.
     */
    private final String key;
    private final int page;

    public VideoScrollPageEvent(String key, int page) {
        this.key = key;
        this.page = page;
    }

    public String getKey() {
        return key;
    }

    public int getPage() {
        return page;
    }
}
