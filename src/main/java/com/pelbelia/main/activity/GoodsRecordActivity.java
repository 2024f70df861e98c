/*
 * Lists a paged goods record through CommonRefreshView, with each page requested from
 * MainHttpUtil.getGoodsRecord and shown by GoodsRecordAdapter. Tapping a row asks
 * VideoHttpUtil.getVideo for that goods' video and, on success, opens it in VideoPlayActivity;
 * otherwise the server message is shown. onDestroy cancels the record request by its
 * "getGoodsRecord" tag.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.GoodsRecordAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.GoodsBean;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.http.VideoHttpUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 商品浏览记录
 */
public class GoodsRecordActivity extends AbsActivity implements OnItemClickListener<GoodsBean> {
    private CommonRefreshView refreshView;
    private GoodsRecordAdapter recordAdapter;
    /**
     * Created on the first tap and reused for later taps, so every video lookup shares one
     * callback.
     */
    private HttpCallback videoCallback;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_record;
    }

    @Override
    protected void main() {
        setTitle(ResourceUtil.getString(R.string.shop_record));
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GoodsBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getGoodsRecord(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<GoodsBean> getAdapter() {
                // Created once and reused for every page; the activity itself receives its row
                // clicks.
                if (recordAdapter == null) {
                    recordAdapter = new GoodsRecordAdapter(mContext);
                    recordAdapter.setOnItemClickListener(GoodsRecordActivity.this);
                }
                return recordAdapter;
            }

            @Override
            public List<GoodsBean> processData(String[] info) {
                // Arrays.toString joins the info strings into JSON array text, e.g. {..} and {..}
                // become "[{..}, {..}]", parsed as a list of GoodsBean.
                return JSON.parseArray(Arrays.toString(info), GoodsBean.class);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<GoodsBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreSuccess(List<GoodsBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // The first load starts only after the layout manager and DataHelper are in place.
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels a running page request before the activity goes away; video lookups are not
        // cancelled here.
        MainHttpUtil.cancel("getGoodsRecord");
        super.onDestroy();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GoodsRecordActivity.class));
    }

    @Override
    public void onItemClick(GoodsBean bean, int position) {
        if (videoCallback == null) {
            videoCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Success needs code 0 and at least one info entry, and info[0] is parsed as
                    // the video.
                    if (code == 0 && info.length > 0) {
                        VideoBean videoBean = JSON.parseObject(info[0], VideoBean.class);
                        VideoPlayActivity.forwardSingle(mContext,videoBean,false);
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            };
        }
        // Looks up the video by the tapped goods' video id; the shared callback handles the
        // answer.
        VideoHttpUtil.getVideo(bean.getVideoId(), videoCallback);
    }
}
