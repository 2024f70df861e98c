/*
 * Shows VideoHotBean choices as selectable TextViews. The checked flag lives on the beans, so the
 * selection survives rebinding. A tap on a normal item goes through setCheckedPosition, which
 * unchecks all the others, refreshes the list and reports onItemClick. A tap on the diy item only
 * reports onDiyClick and leaves the checks as they are; setCheckedPosition is public for choosing
 * it later.
 */
package com.pelbelia.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.VideoHotBean;

import java.util.List;

/**
 * The amounts (or hours) of a promotion, one checked; a tap on the custom item asks for its value.
 */
public class VideoHotMoneyAdapter extends BaseRecyclerAdapter<VideoHotBean> {
    /**
     * May be null; every use checks it first.
     */
    private OnMoneyItemListener mListener;

    public VideoHotMoneyAdapter(Context context, List<VideoHotBean> list) {
        super(context, list);
    }

    public void setOnMoneyItemListener(OnMoneyItemListener listener) {
        mListener = listener;
    }

    /**
     * Checks that item alone and reports it chosen.
     */
    public void setCheckedPosition(int position) {
        // Leaves exactly one bean checked. Position 2 of 4 gives false, false, true, false.
        // Position must be a valid index, since mList.get below throws otherwise.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setChecked(i == position);
        }
        // The whole list is refreshed because the row that was checked before must redraw as well.
        notifyDataSetChanged();
        if (mListener != null) {
            mListener.onItemClick(mList.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_video_hot_money, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        VideoHotBean bean = mList.get(position);
        // The inflated root is cast straight to TextView, so item_video_hot_money's root has to be
        // one.
        TextView text = (TextView) holder.itemView;
        text.setText(bean.getText());
        text.setSelected(bean.isChecked());
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read at tap time rather than captured at bind, so the tap acts on
                // the row's current place in the list.
                int p = holder.getAdapterPosition();
                if (!mList.get(p).isDiy()) {
                    setCheckedPosition(p);
                } else if (mListener != null) {
                    mListener.onDiyClick(mList.get(p), p);
                }
            }
        });
    }

    public interface OnMoneyItemListener {
        void onItemClick(VideoHotBean bean, int position);

        void onDiyClick(VideoHotBean bean, int position);
    }
}
