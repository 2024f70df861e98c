package com.pelbelia.common.bean;

/**
 * EventBus event: the main screen is to show the page of this index.
 */
public class MainPageSle {
    /**
     * Index of the page as the main screen counts its pages.
     */
    public final int page;

    public MainPageSle(int page) {
        this.page = page;
    }
}
