/*
 * Supplies two fixed frame sequences of drawable IDs, one for the like animation and one for the
 * cancel-like animation.
 */
package com.pelbelia.video.helper;

import com.pelbelia.video.R;

import java.util.Arrays;
import java.util.List;

public class LikeAnimIcons {
    /**
     * Eleven frames from 02 to 12; the Arrays.asList list is fixed-size and shared with every
     * caller, so add or remove throws.
     */
    private static List<Integer> likeIcons = Arrays.asList(R.drawable.icon_video_zan_02, R.drawable.icon_video_zan_03, R.drawable.icon_video_zan_04,
            R.drawable.icon_video_zan_05, R.drawable.icon_video_zan_06, R.drawable.icon_video_zan_07, R.drawable.icon_video_zan_08,
            R.drawable.icon_video_zan_09,R.drawable.icon_video_zan_10,R.drawable.icon_video_zan_11,R.drawable.icon_video_zan_12);
    /**
     * Seven cancel frames that end on zan_01, which the like sequence does not contain.
     */
    private static List<Integer> cancelLikeIcons = Arrays.asList(R.drawable.icon_video_zan_cancel_01, R.drawable.icon_video_zan_cancel_02, R.drawable.icon_video_zan_cancel_03,
            R.drawable.icon_video_zan_cancel_04, R.drawable.icon_video_zan_cancel_05, R.drawable.icon_video_zan_cancel_06, R.drawable.icon_video_zan_01);

    public static List<Integer> getCancelLikeIcons() {
        return cancelLikeIcons;
    }

    public static List<Integer> getLikeIcons() {
        return likeIcons;
    }
}
