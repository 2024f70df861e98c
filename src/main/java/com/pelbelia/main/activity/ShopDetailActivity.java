/*
 * Shows one shop's header and a two-column grid of its goods, paged through CommonRefreshView, for
 * the user id given at launch. The DataHelper requests each page with that uid, and processData
 * fills the header from the first response it handles and returns that page's goods from the same
 * JSON object. Tapping a goods item fetches its video by id and opens the single-video player on
 * success.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.SpaceItemDecoration;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.GoodsAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.GoodsBean;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.http.VideoHttpUtil;

import java.util.List;

/**
 * 商店详情
 *
 */

public class ShopDetailActivity extends AbsActivity implements OnItemClickListener<GoodsBean> {

    private CommonRefreshView refreshView;
    private ImageView coverView;
    private TextView titleView;
    private TextView descView;
    private TextView phoneView;
    private GoodsAdapter adapter;
    private String targetUid;//商店所属用户的uid
    private HttpCallback videoCallback;
    /**
     * Set on the first processed response, so the header is read once whether or not that read
     * succeeds.
     */
    private boolean infoLoaded;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void main() {
        // Null or empty when launched without "toUid", in which case loadData never sends a
        // request.
        targetUid = getIntent().getStringExtra("toUid");
        coverView = findViewById(R.id.cover);
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.des);
        phoneView = findViewById(R.id.phone_num);
        refreshView = findViewById(R.id.refreshView);
        // Two columns, scrolling vertically.
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(mContext,0, 6, 0);
        itemDecoration.setHasEdge(true);
        refreshView.setItemDecoration(itemDecoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GoodsBean>() {

            @Override
            public BaseRecyclerAdapter<GoodsBean> getAdapter() {
                // Created on the refresh view's first request and reused afterwards.
                if(adapter == null){
                    adapter = new GoodsAdapter(mContext);
                    adapter.setOnItemClickListener(ShopDetailActivity.this);
                }
                return adapter;
            }

            @Override
            public void loadData(final int p, HttpCallback callback) {
                // With an empty uid no request is made and the callback is not called.
                if (!TextUtils.isEmpty(targetUid)) {
                    MainHttpUtil.getShopDetail(targetUid, p, callback);
                }
            }

            @Override
            public List<GoodsBean> processData(String[] info) {
                // An empty info array yields null rather than a list.
                if(info.length > 0){

                    JSONObject obj = JSON.parseObject(info[0]);
                    // The header comes from the "shopinfo" field, a JSON string parsed separately;
                    // later pages skip this block.
                    if(!infoLoaded){
                        infoLoaded = true;
                        // If "shopinfo" is missing or malformed the exception is swallowed, the
                        // header keeps whatever was set before the failure, and because infoLoaded
                        // is already true it is not retried; the goods list is still returned.
                        try{
                            JSONObject shopInfo = JSON.parseObject(obj.getString("shopinfo"));
                            if(coverView != null){
                                ImageLoader.display(mContext, shopInfo.getString("thumb"), coverView);
                            }
                            if(titleView != null){
                                titleView.setText(shopInfo.getString("name"));
                            }
                            if(descView != null){
                                descView.setText(shopInfo.getString("des"));
                            }
                            if(phoneView != null){
                                phoneView.setText(shopInfo.getString("tel"));
                            }

                        }catch (Exception e){

                        }

                    }
                    // The goods come from the "list" field of the same object.
                    return JSON.parseArray(obj.getString("list"), GoodsBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(final List<GoodsBean> list, int count) {
            }

            @Override
            public void onLoadMoreSuccess(List<GoodsBean> list, int count) {
            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Cancels the request tagged "getShopDetail" before the base class tears down.
        MainHttpUtil.cancel("getShopDetail");
        super.onDestroy();
    }

    /**
     * The uid travels as "toUid" and is read back in main.
     */
    public static void launch(final Context context, String toUid) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("toUid", toUid);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(GoodsBean bean, int position) {
        // One callback is built on the first tap and shared by later taps.
        if (videoCallback == null) {
            videoCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Only code 0 with data opens the player; any other result shows the server
                    // message.
                    if (code == 0 && info.length > 0) {
                        VideoBean videoBean = JSON.parseObject(info[0], VideoBean.class);
                        VideoPlayActivity.forwardSingle(mContext,videoBean,false);
                    }else{
                        ToastUtil.show(msg);
                    }
                }
            };
        }
        // The lookup uses the goods item's video id.
        VideoHttpUtil.getVideo(bean.getVideoId(), videoCallback);
    }
}
