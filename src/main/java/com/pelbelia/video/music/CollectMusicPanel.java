/*
 * Lists the user's collected music by paging through VideoHttpUtil.getMusicCollectList inside the
 * shared refresh view, with its own empty layout. The DataHelper builds one MusicListAdapter on
 * first request, wires it to the panel's action listener and hands the same instance back on every
 * later call. A successful refresh also stops any playing preview through that listener.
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

public class CollectMusicPanel extends BaseMusicPanel {

    public CollectMusicPanel(Context context, ViewGroup parentView, MusicActionListener actionListener) {
        super(context, parentView, actionListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_music_collect;
    }

    @Override
    public void initView() {
        super.initView();
        refreshView.setEmptyLayoutId(R.layout.view_no_data_music_collect);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<MusicBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                VideoHttpUtil.getMusicCollectList(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<MusicBean> getAdapter() {
                // Created lazily and kept in the base field, so resetAdapter and forwardMusicState
                // reach this same instance across refreshes.
                if (adapter == null) {
                    adapter = new MusicListAdapter(context);
                    adapter.setActionListener(actionListener);
                }
                return adapter;
            }

            @Override
            public List<MusicBean> processData(String[] info) {
                // Arrays.toString wraps the strings in brackets joined by ", ", turning
                // {"{\"id\":1}", "{\"id\":2}"} into the JSON array text [{"id":1}, {"id":2}]; an
                // empty array gives "[]" and an empty list.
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
                if (actionListener != null) {
                    actionListener.stopPlayer();
                }
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
    }
}
