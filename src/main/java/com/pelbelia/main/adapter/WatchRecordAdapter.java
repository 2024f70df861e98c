/*
 * Lists VideoBean entries as rows showing a thumbnail, the video title and the author's nickname,
 * with row clicks forwarded to the listener held by BaseRecyclerAdapter. A single click listener
 * is made in the constructor and attached to every row; bind tags each row with its position, and
 * a click unboxes that tag to fetch the bean at that index of mList. When a row is recycled,
 * unbind clears its thumbnail through ImageLoader.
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
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoBean;

public class WatchRecordAdapter extends BaseRecyclerAdapter<VideoBean> {

    private View.OnClickListener clickListener;

    public WatchRecordAdapter(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The lookup happens at click time, so it reads mList as it is then, at the index
                // stored during the row's last bind.
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((WatchRecordHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WatchRecordHolder(mInflater.inflate(R.layout.item_video_watch_record, parent, false));
    }

    /**
     * onCreateViewHolder creates only WatchRecordHolder instances, so this cast holds for every
     * recycled holder.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((WatchRecordHolder) holder).unbind();
    }

    class WatchRecordHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView name;

        public WatchRecordHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(clickListener);
        }

        void bind(VideoBean bean, int position) {
            // The tag is read back by clickListener; a holder that was never bound has no tag and
            // its clicks are ignored.
            itemView.setTag(position);
            ImageLoader.displayImage(mContext, bean.getThumbs(), thumb);
            title.setText(bean.getTitle());
            UserBean u = bean.getUserBean();
            // With a null user the name is cleared, so it keeps no text of an earlier row.
            name.setText(u != null ? u.getUserNiceName() : "");
        }

        void unbind() {
            ImageLoader.clear(mContext, thumb);
        }
    }

}
