/*
 * A full-screen player driven by vertical flings on the video view: an upward fling plays the next
 * entry of mVideos and a downward one plays the previous. The list is either one parcelled
 * VideoBean (forwardSingle) or, by key, the list VideoCache holds (forward). In the keyed case,
 * reaching the end asks the cached VideoLoader for the next page, appends it, posts the new page
 * number on EventBus and plays on. mPosition, mPage and mLoading are shared between the gesture
 * callbacks and the load callback.
 */
package com.pelbelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSON;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.VideoFullView;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.event.VideoScrollPageEvent;
import com.pelbelia.video.helper.VideoCache;
import com.pelbelia.video.interfaces.VideoLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays videos full screen: the list it is given, from a position; a swipe up plays the next, a
 * swipe down the previous one.
 */
public class VideoPlayActivity extends AbsActivity {
    private VideoFullView mVideoView;
    /**
     * In the keyed case this is replaced by the object VideoCache returns, and next() appends to
     * that object.
     */
    private List<VideoBean> mVideos = new ArrayList<>();
    private int mPosition;
    private String mKey;
    /**
     * The last page loaded. It starts at the caller's pageCount (default 1) and rises only when a
     * load brings items.
     */
    private int mPage;
    /**
     * True while a page request is out, so repeated flings at the end don't ask for the same page
     * twice.
     */
    private boolean mLoading;

    /**
     * Plays that one video; the callers' flag is not read here.
     */
    public static void forwardSingle(Context context, VideoBean videoBean, boolean flag) {
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("videoBean", videoBean));
    }

    /**
     * Plays the videos cached under key from position; past the last one it loads page pageCount + 1
     * through the loader cached under key. The callers' flag is not read here.
     */
    public static void forward(Context context, int position, String key, int pageCount, boolean flag) {
        // These extra keys must match the ones main() reads.
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("position", position)
                .putExtra("key", key).putExtra("pageCount", pageCount));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void main() {
        mVideoView = findViewById(R.id.video_view);
        mKey = getIntent().getStringExtra("key");
        // No key means the single-video path. The list holds just the parcelled bean, and paging
        // never starts because next() finds no loader.
        if (mKey == null) {
            mVideos.add(getIntent().getParcelableExtra("videoBean"));
        } else {
            mVideos = VideoCache.getInstance().getVideos(mKey);
            mPage = getIntent().getIntExtra("pageCount", 1);
        }
        final GestureDetector detector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector keep following the gesture, so it
                // can report the fling.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A negative velocityY is an upward fling. A downward fling at position 0 does
                // nothing.
                if (velocityY < 0) {
                    next();
                } else if (mPosition > 0) {
                    play(mPosition - 1);
                }
                return true;
            }
        });
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // Defaults to 0, which is always the case on the single-video path.
        play(getIntent().getIntExtra("position", 0));
    }

    private void next() {
        // For example, with 10 videos at position 8 this plays 9. At position 9 it falls through
        // to loading the next page.
        if (mPosition + 1 < mVideos.size()) {
            play(mPosition + 1);
            return;
        }
        VideoLoader loader = mKey == null ? null : VideoCache.getInstance().getLoader(mKey);
        if (loader == null || mLoading) {
            return;
        }
        mLoading = true;
        loader.loadData(mPage + 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array gives null. Otherwise info[0] is read as
                // an object whose list field holds the videos.
                List<VideoBean> list = code == 0 && info.length > 0
                        ? JSON.parseArray(JSON.parseObject(info[0]).getString("list"), VideoBean.class) : null;
                if (list != null && !list.isEmpty()) {
                    mVideos.addAll(list);
                    // mPage is raised before the post, so the event carries the new number. With
                    // pageCount 2, page 3 is loaded and 3 is posted.
                    EventBus.getDefault().post(new VideoScrollPageEvent(mKey, ++mPage));
                    // Plays the entry after the current one, which now exists because the page was
                    // appended.
                    play(mPosition + 1);
                }
            }

            @Override
            public void onFinish() {
                // Cleared here rather than in onSuccess, so the flag is also reset when a page
                // held no items and the next fling can try again.
                mLoading = false;
            }
        });
    }

    private void play(int position) {
        // Set before the path changes so the fling handlers step from the video now playing.
        mPosition = position;
        mVideoView.setVideoPath(mVideos.get(position).getHref());
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before the base class tears down the activity.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
