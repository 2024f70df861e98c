package com.pelbelia.video.custom;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A list that does not scroll by itself: it lies in a scrolling page.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * With false, the list never scrolls vertically, so vertical drags go to the page around it.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
