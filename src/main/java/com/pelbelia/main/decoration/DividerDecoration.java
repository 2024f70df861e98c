/*
 * Reserves a gap under every child equal to the drawable's intrinsic height, then paints the
 * drawable into that gap on each draw pass. getItemOffsets and onDraw have to use the same height,
 * or the drawing and the gap drift apart.
 */
package com.pelbelia.main.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable below each row of a vertical list.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerDecoration(Context context, int orientation, int drawableRes) {
        mDivider = ContextCompat.getDrawable(context, drawableRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so the last row gets a gap too. For example, a drawable 2
        // px tall gives every child a 2 px space below it.
        outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached children are walked, so only rows now laid out get a divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Spans the list's padded width and runs from the child's bottom down by the intrinsic
            // height. For example, width 1080, padding 16 on each side, child bottom 200 and
            // height 2 give the rect (16, 200, 1064, 202).
            mDivider.setBounds(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
        }
    }
}
