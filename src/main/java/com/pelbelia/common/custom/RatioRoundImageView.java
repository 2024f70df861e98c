package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A rounded picture as tall as it is wide.
 */
public class RatioRoundImageView extends RoundedImageView {

    public RatioRoundImageView(Context context) {
        super(context);
    }

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passes the width spec for the height too, so the height follows the width and the
        // picture stays square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
