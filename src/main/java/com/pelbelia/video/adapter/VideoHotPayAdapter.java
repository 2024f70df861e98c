/*
 * Lists VideoHotPayBean payment ways with one checked at a time. The row whose id is "balance"
 * also shows the user's coins, formatted with the money symbol. A tap checks that bean alone,
 * refreshes all rows and passes the bean to the base adapter's item listener. setCoin updates the
 * shown balance later.
 */
package com.pelbelia.video.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.VideoHotPayBean;

import java.util.List;

/**
 * The ways to pay for a promotion, one checked; the coins row shows the user's coins.
 */
public class VideoHotPayAdapter extends BaseRecyclerAdapter<VideoHotPayBean> {
    private final String mMoneySymbol;
    /**
     * Not final, so setCoin can replace it after the adapter is built.
     */
    private long mCoin;

    public VideoHotPayAdapter(Context context, List<VideoHotPayBean> list, String moneySymbol, long coin) {
        super(context, list);
        mMoneySymbol = moneySymbol;
        mCoin = coin;
    }

    public void setCoin(long coin) {
        mCoin = coin;
        // A full refresh, since the adapter doesn't keep track of which row is the balance row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.item_video_hot_pay, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final VideoHotPayBean bean = mList.get(position);
        holder.itemView.setSelected(bean.isChecked());
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(bean.getName());
        ((TextView) holder.itemView.findViewById(R.id.coin)).setText("balance".equals(bean.getId())
                ? MoneyUtils.format(mMoneySymbol, String.valueOf(mCoin)) : "");
        // The literal's equals is called, so a null id just gives false and an empty coin text.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (VideoHotPayBean b : mList) {
                    // Compares by reference, so only the tapped instance stays checked even if
                    // another bean holds equal values.
                    b.setChecked(b == bean);
                }
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it reflects the row's current index.
                    mOnItemClickListener.onItemClick(bean, holder.getAdapterPosition());
                }
            }
        });
    }
}
