/*
 * Lists HotSearchBean.ListBean items as numbered rows with a title and an intro line, and sends
 * row clicks to the listener held by BaseRecyclerAdapter. A fresh click listener is set on the row
 * each time it is bound, capturing that item and position.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.HotSearchBean;

public class HotSearchAdapter extends BaseRecyclerAdapter<HotSearchBean.ListBean> {
    public HotSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HotSearchHolder) {
            final HotSearchBean.ListBean item = mList.get(position);
            ((HotSearchHolder) holder).bind(item, position);
            // Because the listener is replaced on every bind, a recycled row reports the item and
            // position it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(item, position);
                }
            });
        }
    }

    @NonNull
    @Override
    public HotSearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_hot_search, parent, false);
        return new HotSearchHolder(view);
    }

    public class HotSearchHolder extends RecyclerView.ViewHolder{
        private final TextView titleView;
        private final TextView tipView;

        public HotSearchHolder(View itemView) {
            super(itemView);
            titleView= itemView.findViewById(R.id.hot_search_title);
            tipView = itemView.findViewById(R.id.hot_search_tip);
        }

        public void bind(HotSearchBean.ListBean item, int position) {
            // The rank is 1-based: the item at position 0 shows as 1 followed by a tab and its
            // title, since position+1 is added before the string is joined.
            titleView.setText(position+1+"\t"+item.getTitle());
            tipView.setText("\t\t"+item.getIntro());
        }
    }
}
