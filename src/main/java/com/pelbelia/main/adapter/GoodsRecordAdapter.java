/*
 * Lists GoodsBean records as rows with a thumbnail, name, description, current price, hit count
 * and an optional struck-through original price. The constructor builds a single click listener
 * and reads the hit-count format and money symbol from resources once, so binding only formats
 * values. Each row stores its adapter position as its tag; a click turns that tag back into an
 * index into mList and reports the bean found there together with that index. When a row is
 * recycled its thumbnail is cleared through ImageLoader.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class GoodsRecordAdapter extends BaseRecyclerAdapter<GoodsBean> {

    private View.OnClickListener clickListener;
    private String hitsFormat;
    private String moneySymbol;

    public GoodsRecordAdapter(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is the Integer set in bind, so the unboxing cast matches; the bean is
                // looked up at click time, from mList as it is then.
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
        // Resource strings are read once here rather than on every bind; hitsFormat receives the
        // value of getHits as its format argument.
        hitsFormat = ResourceUtil.getString(R.string.goods_tip_8);
        moneySymbol = ResourceUtil.getString(R.string.money_symbol);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((GoodsRecordHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsRecordHolder(mInflater.inflate(R.layout.item_goods_record, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((GoodsRecordHolder) holder).unbind();
    }

    class GoodsRecordHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView des;
        TextView priceNow;
        TextView priceOrigin;
        TextView count;

        public GoodsRecordHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            des = itemView.findViewById(R.id.des);
            priceNow = itemView.findViewById(R.id.price_now);
            priceOrigin = itemView.findViewById(R.id.price_origin);
            count = itemView.findViewById(R.id.count);
            itemView.setOnClickListener(clickListener);
        }

        void bind(GoodsBean bean, int position) {
            itemView.setTag(position);
            ImageLoader.displayImage(mContext, bean.getThumb(), thumb);
            title.setText(bean.getName());
            des.setText(bean.getDes());
            priceNow.setText(MoneyUtils.format(moneySymbol, bean.getPriceNow()));
            count.setText(String.format(hitsFormat, bean.getHits()));
            String origin = bean.getPriceOrigin();
            // An empty or null original price hides the view with INVISIBLE, which keeps its space
            // in the layout; the current visibility is checked first so an unchanged state makes
            // no extra call.
            if (TextUtils.isEmpty(origin)) {
                if (priceOrigin.getVisibility() == View.VISIBLE) {
                    priceOrigin.setVisibility(View.INVISIBLE);
                }
            } else {
                if (priceOrigin.getVisibility() != View.VISIBLE) {
                    priceOrigin.setVisibility(View.VISIBLE);
                }
                priceOrigin.setText(MoneyUtils.format(moneySymbol, origin));
                // Adding STRIKE_THRU_TEXT_FLAG with a bitwise OR keeps every other paint flag
                // already set on the view.
                priceOrigin.setPaintFlags(priceOrigin.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        void unbind() {
            ImageLoader.clear(mContext, thumb);
        }
    }
}
