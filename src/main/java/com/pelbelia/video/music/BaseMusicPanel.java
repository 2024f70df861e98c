/*
 * Abstract base for the music list panels. It takes the MusicActionListener from setArgs and gives
 * the refresh view a vertical list layout in initView. MusicPanel drives every list through the
 * same calls: show, hide, refresh, resetAdapter and forwardMusicState. Each call checks for null
 * first, so it does nothing before initView has run or before a subclass has built its adapter.
 */
package com.pelbelia.video.music;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.video.R;
import com.pelbelia.video.adapter.MusicListAdapter;
import com.pelbelia.video.interfaces.MusicActionListener;

public abstract class BaseMusicPanel extends BaseView {

    protected CommonRefreshView refreshView;
    protected MusicActionListener actionListener;
    protected MusicListAdapter adapter;

    public BaseMusicPanel(Context context, ViewGroup parentView, MusicActionListener actionListener) {
        super(context, parentView, actionListener);
    }

    @Override
    protected void setArgs(Object... args) {
        // args[0] is cast without a check, so the first argument must be a MusicActionListener or
        // this throws ClassCastException.
        actionListener = (MusicActionListener) args[0];
    }

    public void forwardMusicState(MusicListAdapter exceptAdapter, int musicId, int state) {
        if (adapter != null) {
            adapter.updateMusicState(exceptAdapter, musicId, state);
        }
    }

    public void hide() {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    public void show() {
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void resetAdapter() {
        if (adapter != null) {
            adapter.resetPlayState();
        }
    }

    public void refresh() {
        if (refreshView != null) {
            refreshView.initData();
        }
    }
}
