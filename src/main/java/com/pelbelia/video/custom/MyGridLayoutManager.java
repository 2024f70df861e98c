package com.pelbelia.video.custom;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll by itself: it lies in a scrolling page.
 */
public class MyGridLayoutManager extends GridLayoutManager {

    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    /**
     * With false, the grid never scrolls vertically, so vertical drags go to the page around it.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
