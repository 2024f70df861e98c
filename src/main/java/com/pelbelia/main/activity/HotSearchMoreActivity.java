/*
 * Shows a paged news list for one category, whose id and title start() puts in the intent. main()
 * reads those arguments, gives the list a linear layout manager and then installs the DataHelper,
 * whose loadData asks MainHttpUtil.getHotSearchMore for the requested page of categoryId. Each
 * page's response is one object whose list becomes the rows of a NewsAdapter.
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
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.NewsAdapter;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * 热搜更多
 */

public class HotSearchMoreActivity extends AbsActivity {
    private NewsAdapter newsAdapter;
    private int categoryId;
    private CommonRefreshView refreshView;

    /**
     * Also binds refreshView, so it must run before main() uses refreshView; the title comes
     * straight from the "title" extra.
     */
    private void readIntentArgs() {
        refreshView = findViewById(R.id.recyclerView);
        Intent intent = getIntent();
        // -1 is the fallback when no "categoryId" extra was passed.
        int id = intent.getIntExtra("categoryId", -1);
        setTitle(intent.getStringExtra("title"));
        if (id == -1)
            finish();
        categoryId = id;
    }

    private void setupDataHelper() {
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<NewsInfoBean.ListBean>() {
            @Override
            public void loadData(int page, HttpCallback callback) {
                loadHotSearch(page, callback);
            }

            @Override
            public BaseRecyclerAdapter<NewsInfoBean.ListBean> getAdapter() {
                if (newsAdapter == null)
                    newsAdapter = new NewsAdapter(mContext, 1);
                return newsAdapter;
            }

            @Override
            public List<NewsInfoBean.ListBean> processData(String[] info) {
                // Only info[0] is read: it is parsed as one NewsInfoBean, and its list is the
                // page's rows.
                return JSON.parseObject(info[0], NewsInfoBean.class).getList();
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<NewsInfoBean.ListBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreSuccess(List<NewsInfoBean.ListBean> list, int listCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Starts the first load after the helper is set, so that request already uses categoryId.
        refreshView.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_search_more_acitivity;
    }

    @Override
    protected void main() {
        readIntentArgs();
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        if (categoryId != 0)
            setupDataHelper();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void start(Context context, int categoryId, String title) {
        Intent intent = new Intent(context, HotSearchMoreActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void loadHotSearch(int page, HttpCallback callback) {
        // Combines the stored categoryId with the page number the refresh view asks for.
        MainHttpUtil.getHotSearchMore(categoryId, page, callback);
    }
}
