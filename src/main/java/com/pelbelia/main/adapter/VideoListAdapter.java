/*
 * Lists videos as thumbnail-and-title cards, and tapping one opens LitchiVideoActivity for that
 * video's id. The source value given to the constructor is passed unchanged with every launch.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.main.R;
import com.pelbelia.main.views.LitchiVideoActivity;
import com.pelbelia.video.bean.VideoBean;

/**
 * 视频列表
 */

public class VideoListAdapter extends BaseRecyclerAdapter<VideoBean> {

    /**
     * Forwarded unchanged to LitchiVideoActivity on each tap.
     */
    private int source;

    public VideoListAdapter(Context context,int source) {
        super(context);
        this.source = source;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((VideoViewHolder) holder).bind(mList.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video,parent,false);
        return  new VideoViewHolder(view);
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
       private RoundedImageView imageView;
       private TextView titleView;

        public VideoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(final VideoBean bean) {
            titleView.setText(bean.getTitle());
            ImageLoader.display(mContext,bean.getThumb(),imageView);
            // Replaced on each bind with a listener that captures the bound bean, so no position
            // lookup or tag is needed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LitchiVideoActivity.forward(mContext,bean.getId(),source);
                }
            });
        }
    }
}
