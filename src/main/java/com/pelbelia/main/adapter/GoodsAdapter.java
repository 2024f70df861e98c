/*
 * Inflates one item_goods card per GoodsBean and binds it through GoodsHolder. The thumbnail is
 * loaded by ImageLoader, the name is set as text, and the price shows as the money_symbol string
 * followed directly by the priceNow value. Each bind replaces the card's click listener, so a
 * recycled card always reports the bean and position it was last bound to.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.GoodsBean;

/**
 * A shop's goods, one card each: picture, name and price; a tap hands the goods to the listener.
 */
public class GoodsAdapter extends BaseRecyclerAdapter<GoodsBean> {
    /**
     * Resolved once when the adapter is built, so AppUtil's context must already be set by then.
     */
    private final String mMoneySymbol = ResourceUtil.getString(R.string.money_symbol);

    public GoodsAdapter(Context context) {
        super(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsHolder(mInflater.inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsHolder) holder).bind(mList.get(position), position);
    }

    class GoodsHolder extends RecyclerView.ViewHolder {
        private final ImageView mThumb;
        private final TextView mName;
        private final TextView mPrice;

        GoodsHolder(View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.thumb);
            mName = itemView.findViewById(R.id.name);
            mPrice = itemView.findViewById(R.id.price_now);
        }

        void bind(final GoodsBean bean, final int position) {
            ImageLoader.display(mContext, bean.getThumb(), mThumb);
            mName.setText(bean.getName());
            // No spacing or formatting is added; for example, symbol "¥" and price "9.90" show as
            // "¥9.90".
            mPrice.setText(MoneyUtils.format(mMoneySymbol, bean.getPriceNow()));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap is dropped when canClick() refuses it or no listener is set.
                    if (canClick() && mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(bean, position);
                    }
                }
            });
        }
    }
}
