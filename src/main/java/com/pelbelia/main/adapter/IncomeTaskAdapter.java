/*
 * Mixes income records and feed ads in one list, taking each row's view type from the bean's
 * getTypeAd value. Types 1001, 1002 and 2001 get an empty vertical LinearLayout that an ad manager
 * fills in onBindViewHolder; any other type inflates the income row layout. All 2001 rows share
 * one FeedAdManager, created lazily when the first such holder is made. Rows of types 1001 and
 * 1002 use the manager object carried by their own bean.
 */
package com.pelbelia.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.ad.AdViewHolder;
import com.pelbelia.common.ad.BaseAdManager;
import com.pelbelia.common.ad.FeedAdManager;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;

public class IncomeTaskAdapter extends BaseRecyclerAdapter<IncomeTaskBean> {
    /**
     * 广告适配器
     */
    private FeedAdManager adManager;


    public IncomeTaskAdapter(Context context) {
        super(context);
    }

    /**
     * This value decides both which holder onCreateViewHolder builds and which bind path runs.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getTypeAd();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IncomeTaskBean bean = items.get(position);
        if (holder instanceof IncomeViewHolder) {
            ((IncomeViewHolder) holder).bind(bean);
        } else if (holder instanceof AdViewHolder) {
            // AdViewHolder keeps the viewType it was created with. This matches getTypeAd for the
            // current position, because RecyclerView binds holders only to positions of the same
            // type.
            int adType = ((AdViewHolder) holder).getAdType();
            switch (adType) {
                case 2001:
                    adManager.bindView((ViewGroup) holder.itemView);
                    break;
                // Type 1002 marks the bean's manager for refresh before binding, while type 1001
                // calls load(true, null) first. The csjAdManager variable declared in this case is
                // reused by case 1001 because all switch cases share one scope.
                case 1002:
                    BaseAdManager csjAdManager = (BaseAdManager) bean.getBaseAdManage();
                    csjAdManager.setNeedRefresh(true);
                    csjAdManager.bindView((ViewGroup) holder.itemView);
                    break;
                case 1001:
                    csjAdManager = (BaseAdManager) bean.getBaseAdManage();
                    csjAdManager.load(true, null);
                    csjAdManager.bindView((ViewGroup) holder.itemView);
                    break;
                default:
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ad view types get an empty container that the ad manager fills
        if (viewType == 1002 || viewType == 1001 || viewType == 2001) {
            if (adManager == null && viewType == 2001) {
                adManager = new FeedAdManager((Activity) context);
                adManager.init((ViewGroup) null);
            }
            // The container is built in code with a white background, a 1 pixel top margin, full
            // list width and content height.
            LinearLayout adParent = new LinearLayout(AppUtil.getContext());
            adParent.setOrientation(LinearLayout.VERTICAL);
            adParent.setBackgroundColor(AppUtil.getColor(R.color.white));
            RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            p.topMargin = 1;
            adParent.setLayoutParams(p);
            return new AdViewHolder(adParent, viewType);
        }

        View view = LayoutInflater.from(AppUtil.getContext()).inflate(R.layout.item_income_detail, parent, false);
        return new IncomeViewHolder(view);
    }

    static class IncomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView profitText;
        private TextView descText;
        private TextView timeText;

        public IncomeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_income_detail_tv_title);
            profitText = itemView.findViewById(R.id.item_income_detail_tv_profit);
            descText = itemView.findViewById(R.id.item_income_detail_tv_title2);
            timeText = itemView.findViewById(R.id.item_income_detail_tv_time);
        }

        /**
         * The profit is shown with a leading plus sign; for example, a profit of 5 displays as +5.
         */
        public void bind(IncomeTaskBean bean) {
            titleText.setText(bean.getTitle());
            descText.setText(bean.getDesc());
            timeText.setText(bean.getCreateTime());
            profitText.setText("+"+bean.getProfit());
        }
    }

}
