/*
 * Shows search results for a keyword set by MusicPanel, paging through
 * VideoHttpUtil.videoSearchMusic in the shared refresh view. setKeyword has to be called before
 * refresh, because loadData reads the keyword on each page. clearSearch drops both the keyword and
 * the listed items. Like the other lists, it builds one MusicListAdapter on first use and keeps it
 * in the base field.
 */
package com.pelbelia.video.music;

import android.content.Context;
import android.text.TextUtils;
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

public class SearchMusicPanel extends BaseMusicPanel {

    /**
     * Null or empty means no search; it stays the same for every page of one query until
     * setKeyword or clearSearch changes it.
     */
    private String keyword;

    public SearchMusicPanel(Context context, ViewGroup parentView, MusicActionListener actionListener) {
        super(context, parentView, actionListener);
    }

    public void clearSearch() {
        keyword = null;
        if (adapter != null) {
            // Clearing the adapter empties the visible list at once, so old results are gone
            // before the panel is hidden.
            adapter.clearData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_music_search;
    }

    @Override
    public void initView() {
        super.initView();
        refreshView.setEmptyLayoutId(R.layout.view_no_data_search);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<MusicBean>() {

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With no keyword no request is sent, so a page load after clearSearch fetches
                // nothing.
                if (!TextUtils.isEmpty(keyword)) {
                    VideoHttpUtil.videoSearchMusic(keyword, p, callback);
                }
            }

            @Override
            public BaseRecyclerAdapter<MusicBean> getAdapter() {
                if (adapter == null) {
                    adapter = new MusicListAdapter(context);
                    adapter.setActionListener(actionListener);
                }
                return adapter;
            }

            @Override
            public List<MusicBean> processData(String[] info) {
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

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
