/*
 * Lists news notices as an image and a title, and a tap opens the notice's URL in
 * MainWebViewActivity. getItemViewType returns 0 for every position, so onCreateViewHolder builds
 * a NewsViewHolder for each row. A view type of 1 would select the TimeViewHolder instead.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.web.WebForwardData;

public class NoticeAdapter extends BaseRecyclerAdapter<NewsInfoBean.ListBean> {


    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NewsInfoBean.ListBean bean = mList.get(position);
        if (holder instanceof  TimeViewHolder) {
            // At position 1 a time row shows the news time as text, and at any other position it
            // shows a fixed label.
            if(position == 1)
            ( (TimeViewHolder) holder).setTime(""+bean.getNewsTime());
            else
                ( (TimeViewHolder) holder).setTime("以下为历史消息");
        } else if (holder instanceof NewsViewHolder) {
            ((NewsViewHolder) holder).bind(bean);
        }

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates the time layout, and any other type inflates the news layout.
        return viewType == 1 ? new TimeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice_time, parent, false))
                : new NewsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false));
    }


    class NewsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;

        public NewsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.notice_img);
            titleView = itemView.findViewById(R.id.notice_title);
        }

        public void bind(final NewsInfoBean.ListBean bean) {
            ImageLoader.display(AppUtil.getContext(), bean.getImage1(), imageView);
            titleView.setText(bean.getTitle());
            // A new listener capturing this bean is attached on every bind, so a recycled row
            // opens the notice most recently bound to it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // WebForwardData packs the title, URL and id into a Bundle, which is handed to
                    // the web activity.
                    Bundle open = WebForwardData.newsOpen(bean.getTitle(),
                            bean.getUrl(),
                            bean.getId());
                    MainWebViewActivity.forward(mContext,open);

                }
            });
        }
    }

    class TimeViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeView;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.notice_time);

        }

        public void setTime(String time) {
            timeView.setText(time);
        }
    }

}
