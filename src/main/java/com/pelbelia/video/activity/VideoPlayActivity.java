package com.pelbelia.video.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.VideoFullView;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays videos full screen: the list it is given, from a position.
 */
public class VideoPlayActivity extends AbsActivity {
    private VideoFullView mVideoView;
    private List<VideoBean> mVideos = new ArrayList<>();
    private int mPosition;

    /**
     * Plays that one video; the callers' flag is not read here.
     */
    public static void forwardSingle(Context context, VideoBean videoBean, boolean flag) {
        context.startActivity(new Intent(context, VideoPlayActivity.class).putExtra("videoBean", videoBean));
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
        mVideos.add((VideoBean) getIntent().getParcelableExtra("videoBean"));
        play(0);
    }

    private void play(int position) {
        mPosition = position;
        mVideoView.setVideoPath(mVideos.get(position).getHref());
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
