package com.pelbelia.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView whose measured size is the full space its parent allows rather than the video's own
 * proportions.
 */
public class VideoFullView extends VideoView {
    // Fills the space offered by the parent instead of keeping the video's aspect ratio
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure still runs first; its measured size is then replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, but 0 under UNSPECIFIED,
        // so an unconstrained parent gets a zero size.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    public VideoFullView(Context context) {
        super(context);
    }

    public VideoFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoFullView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
