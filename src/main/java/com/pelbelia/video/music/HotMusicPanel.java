/*
 * Lists popular music by paging through VideoHttpUtil.getHotMusicList in the shared refresh view,
 * with its own empty layout. Its DataHelper creates one MusicListAdapter on first request,
 * attaches the panel's action listener and then reuses it. The refresh and load-more callbacks add
 * nothing, so unlike the collect list a refresh here leaves the player running.
 */
package com.pelbelia.video.music;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.video.R;
import com.pelbelia.video.adapter.MusicListAdapter;
import com.pelbelia.video.bean.MusicBean;
import com.pelbelia.video.interfaces.MusicActionListener;
import com.pelbelia.video.http.VideoHttpUtil;

import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;

public class HotMusicPanel extends BaseMusicPanel {

    public HotMusicPanel(Context context, ViewGroup parentView, MusicActionListener actionListener) {
        super(context, parentView, actionListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_music_hot;
    }

    @Override
    public void initView() {
        super.initView();
        refreshView.setEmptyLayoutId(R.layout.view_no_data_music);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<MusicBean>() {

            @Override
            public void loadData(int p, HttpCallback callback) {
                VideoHttpUtil.getHotMusicList(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<MusicBean> getAdapter() {
                // The same adapter stays in the base field across refreshes, so play-state resets
                // and state broadcasts from MusicPanel reach it.
                if (adapter == null) {
                    adapter = new MusicListAdapter(context);
                    adapter.setActionListener(actionListener);
                }
                return adapter;
            }

            @Override
            public List<MusicBean> processData(String[] info) {
                // Each element of info is one JSON object string; bracketing them with
                // Arrays.toString makes a JSON array that fastjson parses into MusicBean items.
                return JSON.parseArray(Arrays.toString(info), MusicBean.class);
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<MusicBean> list, int count) {

            }

            @Override
            public void onRefreshSuccess(List<MusicBean> list, int count) {

            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
    }
}
