package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelbelia.common.R;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.DensityUtils;

import java.util.List;

/**
 * Draws a letter title above the first row of each letter group of the list.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Held, not copied. It must be the adapter's list in the same order, with every baseIndexTag
     * set.
     */
    private final List<UserBean> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight = DensityUtils.dp2px(28);
    private final int mTitleBg;
    private final int mTitleColor;

    public TitleItemDecoration(Context context, List<UserBean> datas) {
        mDatas = datas;
        mTitleBg = ContextCompat.getColor(context, R.color.index_title_bg);
        mTitleColor = ContextCompat.getColor(context, R.color.gray1);
        mPaint.setTextSize(DensityUtils.dp2px(14));
    }

    private boolean isGroupStart(int position) {
        // A row starts a group when it is the first row or its letter differs from the row above.
        return position == 0 || !mDatas.get(position).getBaseIndexTag().equals(mDatas.get(position - 1).getBaseIndexTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position -1 (an item being removed) gets no title.
        if (position >= 0 && isGroupStart(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position >= 0 && isGroupStart(position)) {
                // The title fills the gap getItemOffsets left above the child.
                int top = child.getTop() - mTitleHeight;
                mPaint.setColor(mTitleBg);
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), mPaint);
                mPaint.setColor(mTitleColor);
                // Baseline is centred using the text size, then raised 2dp. With a 28dp title and
                // 14dp text: (28+14)/2 = 21dp, less 2 gives 19dp below the top.
                c.drawText(mDatas.get(position).getBaseIndexTag(), parent.getPaddingLeft() + DensityUtils.dp2px(16),
                        top + (mTitleHeight + mPaint.getTextSize()) / 2 - DensityUtils.dp2px(2), mPaint);
            }
        }
    }
}
