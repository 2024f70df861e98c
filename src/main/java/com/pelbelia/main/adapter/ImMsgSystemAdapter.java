/*
 * Shows system messages as read-only rows with a title, content and time. No click listeners are
 * attached, so the rows respond to no taps. Binding only copies text from the bean and toggles the
 * divider.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ImMsgSystemBean;

/**
 * 消息列表的系统消息 Adapter
 */

public class ImMsgSystemAdapter extends BaseRecyclerAdapter<ImMsgSystemBean> {

    public ImMsgSystemAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((SystemViewHolder) holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SystemViewHolder(inflater.inflate(R.layout.item_im_msg_system, parent, false));
    }

    class SystemViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        TextView contentText;
        TextView timeText;
        View divider;

        public SystemViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.title);
            contentText = itemView.findViewById(R.id.content);
            timeText = itemView.findViewById(R.id.time);
            divider = itemView.findViewById(R.id.line);
        }

        void bind(ImMsgSystemBean bean, int position) {
            titleText.setText(bean.getTitle());
            contentText.setText(bean.getContent());
            timeText.setText(bean.getAddTime());
            // The divider is hidden under the last row only and shown on all others. Both branches
            // are needed because a recycled holder may carry either state. For example, with 3
            // items, position 2 hides it.
            if (position == getItemCount() - 1) {
                if (divider.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.INVISIBLE);
                }
            } else {
                if (divider.getVisibility() != View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
