package com.pelbelia.common.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.R;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpResultUtil;
import com.lzy.okgo.model.Response;
import com.pelbelia.common.http.JsonBean;

import java.util.List;

/**
 * A list with pull to refresh and load-more: pages are counted from 1 and loaded through the
 * {@link DataHelper}; an empty page ends the list.
 */
public class CommonRefreshView extends FrameLayout {
    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final FrameLayout mEmptyContainer;
    private DataHelper mDataHelper;
    private BaseRecyclerAdapter mAdapter;
    /**
     * The last page shown. Load-more asks for mPage + 1, and only a page with rows advances it.
     */
    private int mPage = 1;
    /**
     * Set while a request is out; loadMore does nothing until onFinish clears it.
     */
    private boolean mLoading;
    /**
     * Set by an empty page, and cleared only by a refresh that returns rows.
     */
    private boolean mNoMore;

    public CommonRefreshView(Context context) {
        this(context, null);
    }

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_refresh, this, true);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.refreshRecyclerView);
        mEmptyContainer = findViewById(R.id.emptyContainer);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only when scrolling down with no room left below.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setRecyclerViewAdapter(BaseRecyclerAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setEmptyLayoutId(int layoutId) {
        mEmptyContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, mEmptyContainer, true);
    }

    public void setDataHelper(DataHelper dataHelper) {
        mDataHelper = dataHelper;
    }

    /**
     * setPageCount moves where the next load-more starts: it asks for this value plus 1.
     */
    public int getPageCount() {
        return mPage;
    }

    public void setPageCount(int page) {
        mPage = page;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    private BaseRecyclerAdapter adapter() {
        // The helper's adapter takes precedence over one set directly; null falls back to
        // mAdapter.
        BaseRecyclerAdapter adapter = mDataHelper.getAdapter();
        if (adapter == null) {
            return mAdapter;
        }
        // Attaches it on first use, or when the helper hands out a different one.
        if (mRecyclerView.getAdapter() != adapter) {
            setRecyclerViewAdapter(adapter);
        }
        return adapter;
    }

    /**
     * Loads page 1 and shows it in place of what the list held.
     */
    public void initData() {
        if (mDataHelper == null) {
            return;
        }
        if (mRecyclerView.getLayoutManager() == null) {
            // Defaults to a vertical list if the caller set no layout manager.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Called only to attach the helper's adapter before the data arrives.
        adapter();
        mLoading = true;
        // Unlike loadMore, this does not wait for a request already in flight.
        mDataHelper.loadData(1, new PageCallback(true));
    }

    private void loadMore() {
        if (mDataHelper == null || mLoading || mNoMore) {
            return;
        }
        mLoading = true;
        mDataHelper.loadData(mPage + 1, new PageCallback(false));
    }

    private class PageCallback extends HttpCallback {
        private final boolean mRefresh;

        PageCallback(boolean refresh) {
            mRefresh = refresh;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int code, String msg, String[] info) {
            // A non-success code is handled like a network error.
            if (!HttpResultUtil.isSuccess(code)) {
                failed();
                return;
            }
            List list = mDataHelper.processData(info);
            int size = list == null ? 0 : list.size();
            BaseRecyclerAdapter adapter = adapter();
            if (mRefresh) {
                // A refresh resets paging: back to page 1, and an empty page 1 means there is
                // nothing more to load.
                mPage = 1;
                mNoMore = size == 0;
                adapter.refreshData(list);
                // The empty view shows only when page 1 had no rows.
                mEmptyContainer.setVisibility(size == 0 ? VISIBLE : GONE);
                mDataHelper.onRefreshSuccess(list, size);
            } else if (size > 0) {
                mPage++;
                adapter.insertList(list);
                mDataHelper.onLoadMoreSuccess(list, size);
            } else {
                // An empty later page ends the list, and mPage stays at the last page with rows.
                mNoMore = true;
            }
        }

        @Override
        public void onError(Response<JsonBean> response) {
            // super only logs the error.
            super.onError(response);
            failed();
        }

        private void failed() {
            if (mRefresh) {
                // A failed refresh shows the empty view even if the list still holds earlier rows.
                mEmptyContainer.setVisibility(VISIBLE);
                mDataHelper.onRefreshFailure();
            } else {
                mDataHelper.onLoadMoreFailure();
            }
        }

        @Override
        public void onFinish() {
            // Runs after onSuccess or onError, so both the loading flag and the spinner reset.
            mLoading = false;
            mRefreshLayout.setRefreshing(false);
        }
    }

    public interface DataHelper<T> {
        /**
         * p counts from 1. The given callback must be the one the request runs with, or paging
         * never updates.
         */
        void loadData(int p, HttpCallback callback);

        BaseRecyclerAdapter<T> getAdapter();

        /**
         * Turns the envelope's info into rows; returning null counts as an empty page.
         */
        List<T> processData(String[] info);

        void onRefreshSuccess(List<T> list, int count);

        void onRefreshFailure();

        void onLoadMoreSuccess(List<T> list, int count);

        void onLoadMoreFailure();
    }
}
