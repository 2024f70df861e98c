package com.pelbelia.common.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image with rounded corners (the corner radius and oval from RoundedImageView's attributes).
 */
public class RatioRoundImageView extends RoundedImageView {

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
