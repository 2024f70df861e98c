/*
 * Lists money-making tasks mixed with ad slots, and takes each row's view type from the bean's
 * getTypeAd value. Types 1001, 1002 and 2001 get an empty vertical LinearLayout held by an
 * AdViewHolder, and an ad manager draws into it at bind time. Any other value inflates a task row
 * showing title, time or count, profit and thumbnail. Types 1001 and 1002 use the manager stored
 * in each bean, while 2001 uses one FeedAdManager that the adapter creates along with the first
 * 2001 holder. Taps on task rows go to the adapter's own OnItemClickListener with position and
 * bean.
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

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.ad.AdViewHolder;
import com.pelbelia.common.ad.BaseAdManager;
import com.pelbelia.common.ad.FeedAdManager;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;

/**
 * 赚钱任务列表
 */

public class IncomeVideoAdapter extends BaseRecyclerAdapter<IncomeTaskBean> {


    /**
     * pageType is handed to every IncomeViewHolder and decides whether a task row's second line
     * shows the creation time or the count.
     */
    public IncomeVideoAdapter(Context context,int pageType) {
        super(context);
        this.pageType = pageType;
    }
    /**
     * 广告管理器
     */
    private FeedAdManager adManage;
    private int pageType;

    @Override
    public int getItemViewType(int position) {
        // The raw ad type doubles as the view type, so onCreateViewHolder must recognize the same
        // three ad codes for ad rows to get an AdViewHolder.
        return mList.get(position).getTypeAd();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IncomeTaskBean bean = mList.get(position);
        if (holder instanceof IncomeViewHolder) {
            IncomeViewHolder incomeViewHolder = (IncomeViewHolder) holder;
            // The previous bitmap is cleared before binding, so a reused row does not keep its old
            // picture while ImageLoader fetches the new thumbnail.
            incomeViewHolder.photoView.setImageBitmap(null);
            incomeViewHolder.bind(bean);
            bindItemClick(holder, position);
        } else if (holder instanceof AdViewHolder) {
            int adType = ((AdViewHolder) holder).getAdType();
            //广告条目类型：1001、1002、2001
            switch (adType) {
                // Type 1002 re-enables the bean's own manager, which must be a BaseAdManager for
                // the cast to succeed, and then draws into the row's container.
                case 1002:
                    BaseAdManager baseAdManage1 = (BaseAdManager) bean.getBaseAdManage();
                    baseAdManage1.setEnabled(true);
                    baseAdManage1.showAd((ViewGroup) holder.itemView);
                    break;
                // Type 1001 configures the bean's own manager with true and null before drawing
                // into the row's container.
                case 1001:
                    BaseAdManager baseAdManage2 = (BaseAdManager) bean.getBaseAdManage();
                    baseAdManage2.configure(true, null);
                    baseAdManage2.showAd((ViewGroup) holder.itemView);
                    break;
                // Type 2001 draws with the adapter-wide manager, which onCreateViewHolder has
                // already created when it built the first 2001 holder.
                case 2001:
                    adManage.showAd((ViewGroup) holder.itemView);
                    break;
            }
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //广告类型的 view
        if (viewType == 2001||
                viewType==1002||
                viewType==1001) {
            // Created at most once, on the first 2001 holder. It needs mContext to be an Activity,
            // and loadAd is started without a container because each row's container is supplied
            // later through showAd.
            if (adManage == null && viewType == 2001) {
                adManage = new FeedAdManager((Activity) mContext);
                adManage.loadAd((ViewGroup) null);
            }


            LinearLayout container = new LinearLayout(AppUtil.getContext());
            container.setOrientation(LinearLayout.VERTICAL);
            container.setBackgroundColor(AppUtil.getColor(R.color.white));
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Leaves a one-pixel gap above each ad container.
            layoutParams.topMargin = 1;
            container.setLayoutParams(layoutParams);
            return new AdViewHolder(container, viewType);
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_income_video, parent, false);
        return new IncomeViewHolder(view, pageType);
    }

    /**
     * A listener is attached only if one is registered when the row is bound, so rows bound
     * earlier get no click handling until they are rebound. The reported position is the one
     * captured at bind time.
     */
    private void bindItemClick(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(position, mList.get(position));
                }
            });
        }
    }

    public static class IncomeViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView timeView;
        private TextView incomeView;
        RoundedImageView photoView;
        private int type;

        public IncomeViewHolder(View itemView,int pageType) {
            super(itemView);
            findViews();
            this.type = pageType;
        }

        public void findViews() {
            titleView = itemView.findViewById(R.id.item_income_video_title);
            timeView = itemView.findViewById(R.id.item_income_video_time);
            incomeView = itemView.findViewById(R.id.item_income_video_income);
            photoView = itemView.findViewById(R.id.item_income_video_photo);
        }


        public void bind(IncomeTaskBean bean) {
            titleView.setText(bean.getTitle());
            // A pageType of 1 shows the creation time, and any other value shows the count.
            if(type==1) {
                timeView.setText(bean.getCreateTime());
            }else{
                timeView.setText(bean.getCount());
            }
            incomeView.setText("+"+bean.getProfit());
            ImageLoader.display(AppUtil.getContext(),bean.getThumb(),photoView);
        }
    }

    private OnItemClickListener itemClickListener;

    /**
     * A null listener is ignored, so the previously registered one stays in place.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener != null) {
            itemClickListener = listener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, IncomeTaskBean bean);
    }
}
