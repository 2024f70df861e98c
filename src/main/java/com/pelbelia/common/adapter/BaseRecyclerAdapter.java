package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.ClickUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's list adapters over a list of T.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> mList;
    protected LayoutInflater mInflater;
    protected OnItemClickListener<T> mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> list) {
        mContext = context;
        // The list is held, not copied, so changes made through the adapter also change the
        // caller's list.
        mList = list;
        mInflater = LayoutInflater.from(context);
    }

    protected boolean canClick() {
        return ClickUtil.canClick();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public List<T> getList() {
        return mList;
    }

    public void refreshData(List<T> list) {
        // Passing the adapter's own list skips clear(), which would otherwise empty it before
        // addAll could copy it.
        if (list != mList) {
            mList.clear();
            // A null list leaves the adapter empty.
            if (list != null) {
                mList.addAll(list);
            }
        }
        notifyDataSetChanged();
    }

    public void insertList(List<T> list) {
        // The list must not be null. Every row is redrawn, not just the added range.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
