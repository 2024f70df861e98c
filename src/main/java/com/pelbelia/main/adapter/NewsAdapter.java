/*
 * Binds each news item to a row inflated from item_news. Each row shows the title and the time
 * text, plus a picture loaded through ImageLoader only when the adapter was built in mode 1. A tap
 * on the row opens the item's url in MainWebViewActivity when canClick() allows it. The list,
 * inflater and context all come from BaseRecyclerAdapter (mList, mInflater, mContext).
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
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.bean.NewsInfoBean;

/**
 * News rows; a tap opens the news page. Mode 1 rows show the news picture.
 */
public class NewsAdapter extends BaseRecyclerAdapter<NewsInfoBean.ListBean> {
    /**
     * Fixed at construction. Only the value 1 turns pictures on; any other value hides them in
     * every row.
     */
    private final int mMode;

    public NewsAdapter(Context context, int mode) {
        super(context);
        mMode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new NewsHolder(mInflater.inflate(R.layout.item_news, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((NewsHolder) holder).bind(mList.get(position));
    }

    class NewsHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mTime;
        private final ImageView mImage;

        NewsHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
            mTime = itemView.findViewById(R.id.time);
            mImage = itemView.findViewById(R.id.image);
        }

        void bind(final NewsInfoBean.ListBean bean) {
            mTitle.setText(bean.getTitle());
            mTime.setText(bean.getNewsTime());
            // The picture is GONE for any mode other than 1, so it takes no space in the row, and
            // the load below is skipped.
            mImage.setVisibility(mMode == 1 ? View.VISIBLE : View.GONE);
            if (mMode == 1) {
                ImageLoader.display(mContext, bean.getImage1(), mImage);
            }
            // A new listener is set on each bind so the tap uses the bean bound now, not the one
            // from an earlier position that this recycled holder showed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the base adapter's canClick() returns false, the tap is dropped and
                    // nothing opens.
                    if (canClick()) {
                        MainWebViewActivity.forward(mContext, bean.getUrl());
                    }
                }
            });
        }
    }
}
