/*
 * Shows video thumbnails loaded from each video's getThumbs value, and reports taps through the
 * base adapter's item listener. A single click listener serves every row. bind stores the position
 * as the view's tag, and the listener uses it to fetch the video from mList. Recycled holders have
 * their image passed to ImageLoader.clear.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoBean;

public class VideoThumbAdapter extends BaseRecyclerAdapter<VideoBean> {

    /**
     * Untagged views are ignored, and nothing is reported until mOnItemClickListener is set.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Object tag = view.getTag();
            if (tag == null) {
                return;
            }
            int position = (int) tag;
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(mList.get(position), position);
            }
        }
    };

    public VideoThumbAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ThumbViewHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbViewHolder(mInflater.inflate(R.layout.item_label_detail, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((ThumbViewHolder) holder).unbind();
    }

    class ThumbViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(VideoBean videoBean, int position) {
            // The tag is rewritten on each bind because recycled holders change position.
            itemView.setTag(position);
            ImageLoader.display(mContext, videoBean.getThumbs(), thumbView);
        }

        void unbind() {
            ImageLoader.clear(mContext, thumbView);
        }
    }

}
