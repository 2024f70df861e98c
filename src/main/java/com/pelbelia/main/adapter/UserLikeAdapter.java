/*
 * Lists VideoBean entries as rows with a thumbnail and a text taken from getLikeNum, and reports
 * row clicks to the listener held by BaseRecyclerAdapter. A single click listener is built in the
 * constructor; each bind stores the row's position as its tag, and a click converts that tag back
 * into an index into mList. Recycling a row clears its thumbnail through ImageLoader.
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
import com.pelbelia.video.bean.VideoBean;

public class UserLikeAdapter extends BaseRecyclerAdapter<VideoBean> {

    private View.OnClickListener clickListener;

    public UserLikeAdapter(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // For example, a row bound at position 4 carries tag 4, and a click reports
                // mList.get(4) with index 4.
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserLikeHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserLikeHolder(mInflater.inflate(R.layout.item_user_like, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((UserLikeHolder) holder).unbind();
    }

    class UserLikeHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;

        public UserLikeHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            // Attached once per holder; only the tag changes when the holder is bound to another
            // position.
            itemView.setOnClickListener(clickListener);
        }

        void bind(VideoBean bean, int position) {
            itemView.setTag(position);
            ImageLoader.displayImage(mContext, bean.getThumbs(), thumb);
            title.setText(bean.getLikeNum());
        }

        /**
         * Called from onViewRecycled, so the image loaded for the previous entry is cleared before
         * the row is reused.
         */
        void unbind() {
            ImageLoader.clear(mContext, thumb);
        }
    }
}
