package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbelia.common.utils.DensityUtils;

/**
 * Spaces between a list's items: horizontal and vertical space in dp, painted in a colour
 * (a colour resource, 0 for none) unless only the offsets are wanted; with an edge the outer
 * sides get the space too.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint;
    private final int mSpaceX;
    private final int mSpaceY;
    private boolean mHasEdge;
    private boolean mOnlyOffsets;

    public SpaceItemDecoration(Context context, int colorRes, int spaceX, int spaceY) {
        // colorRes 0 means no paint, so onDraw draws nothing.
        mPaint = colorRes == 0 ? null : new Paint();
        if (mPaint != null) {
            mPaint.setColor(ContextCompat.getColor(context, colorRes));
        }
        // Converted to pixels once here; every offset below is in pixels.
        mSpaceX = DensityUtils.dp2px(spaceX);
        mSpaceY = DensityUtils.dp2px(spaceY);
    }

    public void setHasEdge(boolean hasEdge) {
        mHasEdge = hasEdge;
    }

    public void setOnlyOffsets(boolean onlyOffsets) {
        mOnlyOffsets = onlyOffsets;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Without a GridLayoutManager, span is 1 and every item is column 0.
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % span;
        if (mHasEdge) {
            // Each column gets the same total, space*(span+1)/span. With span 3 and space 30, left
            // is 30,20,10 and right is 10,20,30, so every gap and both edges are 30.
            outRect.left = mSpaceX - column * mSpaceX / span;
            outRect.right = (column + 1) * mSpaceX / span;
            // With an edge, only the first row gets top space; later rows are spaced by their
            // bottom.
            outRect.top = position < span ? mSpaceY : 0;
        } else {
            // With span 3 and space 30, left is 0,10,20 and right is 20,10,0. That gives gaps of
            // 30 between columns and none outside.
            outRect.left = column * mSpaceX / span;
            outRect.right = mSpaceX - (column + 1) * mSpaceX / span;
            // Without an edge, every row but the first gets top space, and nothing goes below the
            // last row.
            outRect.top = position < span ? 0 : mSpaceY;
        }
        outRect.bottom = mHasEdge ? mSpaceY : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOnlyOffsets || mPaint == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            parent.getDecoratedBoundsWithMargins(parent.getChildAt(i), bounds);
            // Fills each item's bounds including its offsets. The item itself draws over the
            // middle, leaving only the spaces coloured.
            c.drawRect(bounds, mPaint);
        }
    }
}
