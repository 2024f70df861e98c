/*
 * Builds a paged list on CommonRefreshView. The data helper fetches page p of the user's uploads
 * from the server, parses info[0] as a NewsInfoBean and returns its list. It also supplies the
 * NewsAdapter that shows the rows. The four result callbacks add nothing here, so paging is driven
 * by CommonRefreshView.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.NewsAdapter;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * The signed-in user's uploaded article links, newest first; a row opens its page.
 */
public class MyUploadActivity extends AbsActivity {
    private NewsAdapter adapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MyUploadActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_search_more_acitivity;
    }

    @Override
    protected void main() {
        setTitle(getString(R.string.my_upload));
        // Created once and returned by getAdapter on every call, so refreshes and later pages all
        // reuse the same adapter.
        adapter = new NewsAdapter(mContext, 0);
        CommonRefreshView refreshView = findViewById(R.id.recyclerView);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<NewsInfoBean.ListBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getMyUploads(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<NewsInfoBean.ListBean> getAdapter() {
                return adapter;
            }

            @Override
            public List<NewsInfoBean.ListBean> processData(String[] info) {
                // Unlike the official message list, each page arrives wrapped in one object in
                // info[0], whose list field holds the rows.
                return JSON.parseObject(info[0], NewsInfoBean.class).getList();
            }

            @Override
            public void onRefreshSuccess(List<NewsInfoBean.ListBean> list, int count) {
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onLoadMoreSuccess(List<NewsInfoBean.ListBean> list, int count) {
            }

            @Override
            public void onLoadMoreFailure() {
            }
        });
        // initData runs only after setDataHelper, because loading needs the helper in place.
        refreshView.initData();
    }
}
