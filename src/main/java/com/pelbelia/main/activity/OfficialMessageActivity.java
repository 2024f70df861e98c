/*
 * Drives a CommonRefreshView with a data helper that asks ImHttpUtil for page p of official
 * messages and parses each page into ImMsgOffcialBean items. The helper also supplies an
 * ImMsgOffcialAdapter; tapping an item opens that message's URL in MainWebViewActivity.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.jpush.http.ImHttpUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ImMsgOffcialAdapter;
import com.pelbelia.main.bean.ImMsgOffcialBean;

import java.util.Arrays;
import java.util.List;

/**
 * The official messages, a page at a time.
 */
public class OfficialMessageActivity extends AbsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OfficialMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_official_message;
    }

    @Override
    protected void main() {
        setTitle(ResourceUtil.getString(R.string.official_message));
        CommonRefreshView refreshView = findViewById(R.id.refreshView);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<ImMsgOffcialBean>() {
            // Created lazily on the first getAdapter call and then kept, so every later call
            // returns the same adapter with its click listener already set.
            private ImMsgOffcialAdapter adapter;

            @Override
            public void loadData(int p, HttpCallback callback) {
                ImHttpUtil.getOfficialMessages(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<ImMsgOffcialBean> getAdapter() {
                if (adapter == null) {
                    adapter = new ImMsgOffcialAdapter(mContext);
                    adapter.setOnItemClickListener(new OnItemClickListener<ImMsgOffcialBean>() {
                        @Override
                        public void onItemClick(ImMsgOffcialBean bean, int position) {
                            // The URL goes through the String forward, which puts it under the
                            // "data" extra that the web screen loads.
                            MainWebViewActivity.forward(mContext, bean.getUrl());
                        }
                    });
                }
                return adapter;
            }

            @Override
            public List<ImMsgOffcialBean> processData(String[] info) {
                // Here info holds one JSON object per message, not one wrapping object, so the
                // elements are rejoined into JSON array text. Arrays.toString of ["{..a..}",
                // "{..b..}"] gives "[{..a..}, {..b..}]", which fastjson parses as a list. An empty
                // info gives "[]" and an empty list.
                return JSON.parseArray(Arrays.toString(info), ImMsgOffcialBean.class);
            }

            @Override
            public void onRefreshSuccess(List<ImMsgOffcialBean> list, int count) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<ImMsgOffcialBean> list, int count) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        refreshView.initData();
    }
}
