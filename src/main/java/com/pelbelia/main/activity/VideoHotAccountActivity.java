/*
 * Lists hot-account videos page by page under a header that shows a coin amount, and hands the
 * loaded list to the video player through VideoCache. Every successful refresh or load-more stores
 * the adapter's whole list under pageTag, and a tap stores a VideoLoader under the same tag before
 * opening the player at the tapped position with the current page count. EventBus events update
 * the coin text and, for this tag, the page count; onDestroy unregisters and removes the videos
 * cached for the tag.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.HotAccountAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.event.HotUpCoinEvent;
import com.pelbelia.video.event.VideoScrollPageEvent;
import com.pelbelia.video.interfaces.VideoLoader;
import com.pelbelia.video.helper.VideoCache;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoHotAccountActivity extends AbsActivity implements OnItemClickListener<VideoBean> {

    private CommonRefreshView refreshView;
    private HotAccountAdapter adapter;
    /**
     * Key shared with VideoCache and the player, distinct for this activity instance.
     */
    private String pageTag;
    /**
     * Built on the first tap and reused; it requests pages with the same call as the list.
     */
    private VideoLoader dataCallback;
    private TextView coinView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_hot_account;
    }

    @Override
    protected void main() {
        setTitle(ResourceUtil.getString(R.string.more_account));
        // hashCode keeps the tag apart when several instances of this screen exist.
        pageTag = "videoHotAccount_" + hashCode();
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        adapter = new HotAccountAdapter(mContext);
        adapter.setOnItemClickListener(this);
        // The adapter is set directly here, which is why getAdapter below returns null.
        refreshView.setRecyclerViewAdapter(adapter);
        // The coin text lives in the adapter's header view.
        coinView = adapter.getHeadView().findViewById(R.id.coin);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getHotAccount(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<VideoBean> getAdapter() {
                return null;
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (coinView != null) {
                        // Each processed page's "coin" value replaces the header text, formatted
                        // with the money symbol.
                        coinView.setText(MoneyUtils.format(ResourceUtil.getString(R.string.money_symbol), obj.getString("coin")));
                    }
                    return JSON.parseArray(obj.getString("list"), VideoBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int count) {
                // The whole adapter list is cached, not just the new page, so positions match
                // those the user taps.
                VideoCache.getInstance().putVideos(pageTag, adapter.getList());
            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> list, int count) {
                // The cache holds the adapter's whole list, in which the tapped position counts.
                VideoCache.getInstance().putVideos(pageTag, adapter.getList());
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        EventBus.getDefault().register(this);
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        dataCallback = null;
        MainHttpUtil.cancel("getHotAccount");
        EventBus.getDefault().unregister(this);
        // Drops the videos cached under this screen's tag when it is destroyed.
        VideoCache.getInstance().removeVideos(pageTag);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotUpCoinEvent(HotUpCoinEvent e) {
        if (coinView != null) {
            coinView.setText(MoneyUtils.format(ResourceUtil.getString(R.string.money_symbol), e.getCoin()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoScrollPageEvent(VideoScrollPageEvent e) {
        // Only events carrying this screen's tag change its page count.
        if (!TextUtils.isEmpty(pageTag) && pageTag.equals(e.getKey())) {
            if (refreshView != null) {
                refreshView.setPageCount(e.getPage());
            }
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, VideoHotAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(VideoBean bean, int position) {
        // Falls back to one page when the refresh view is missing.
        int pageCount = 1;
        if (refreshView != null) {
            pageCount = refreshView.getPageCount();
        }
        if (dataCallback == null) {
            dataCallback = new VideoLoader() {
                @Override
                public void loadData(int p, HttpCallback callback) {
                    MainHttpUtil.getHotAccount(p, callback);
                }
            };
        }
        // The loader is stored under pageTag, next to the videos cached for the same tag.
        VideoCache.getInstance().putLoader(pageTag, dataCallback);
        // position indexes the adapter list cached under pageTag.
        VideoPlayActivity.forward(mContext, position, pageTag, pageCount,false);
    }
}
