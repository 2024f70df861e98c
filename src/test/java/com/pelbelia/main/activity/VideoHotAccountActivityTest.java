/*
 * Tests the hot-videos list and how it hands off to the player. The list shows a header with a
 * coin amount plus one page of ten rows, and a row opens VideoPlayActivity on its file. Vertical
 * swipes on the video then move to the next or previous item, and a swipe past the last loaded row
 * makes the list fetch its second page.
 */
package com.pelbelia.main.activity;

import static com.bellara.litchi.TestHost.started;
import static com.bellara.litchi.TestHost.text;
import static com.bellara.litchi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.bellara.litchi.TestHost;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.HotAccountAdapter;
import com.pelbelia.video.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoHotAccountActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listsHotVideosWithTheCoinsAndPlaysThemOnPastThePage() throws Exception {
        String host = TestHost.server().url();
        TestHost.signIn();
        VideoHotAccountActivity.launch(app);
        VideoHotAccountActivity activity = started(VideoHotAccountActivity.class);
        CommonRefreshView refreshView = activity.findViewById(R.id.refreshView);
        RecyclerView list = refreshView.getRecyclerView();
        // The head view is one adapter item, so ten rows give eleven items.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 10);
        View head = ((HotAccountAdapter) list.getAdapter()).getHeadView();
        assertEquals("热门推荐 ￥500", text(activity.findViewById(R.id.head), R.id.headTitle) + " " + text(head, R.id.coin));

        list.scrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 10 is the last row of the first page; scrolling there and idling give it a view
        // holder.
        View row = list.findViewHolderForAdapterPosition(10).itemView;
        assertEquals("古树荔枝 荔枝小哥 推荐时间：12-10 10:00 花费：￥100", text(row, R.id.title) + " " + text(row, R.id.name)
                + " " + text(row, R.id.time) + " " + text(row, R.id.coin));
        row.performClick();
        VideoPlayActivity player = started(VideoPlayActivity.class);
        VideoView video = player.findViewById(com.pelbelia.video.R.id.video_view);
        assertEquals(host + "/files/hot610.mp4", shadowOf(video).getVideoPath());

        swipe(video, -600);
        // An upward swipe from the last row moves on to hot611, and the page count confirms that
        // page two was fetched for it.
        waitUntil(() -> (host + "/files/hot611.mp4").equals(shadowOf(video).getVideoPath()));
        assertEquals(2, refreshView.getPageCount());
        swipe(video, 600);
        // A downward swipe goes back to the previous video.
        assertEquals(host + "/files/hot610.mp4", shadowOf(video).getVideoPath());
    }

    private static void swipe(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        // Touches down at (300, 700), moves halfway at 20 ms and lifts at y 700 + dy at 40 ms; dy
        // -600 ends at y 100, an upward swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 700, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 300, 700 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 700 + dy, 0));
    }
}
