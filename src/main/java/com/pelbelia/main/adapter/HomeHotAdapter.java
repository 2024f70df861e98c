/*
 * Lists videos as cards showing a thumbnail, title, uploader avatar and two earnings figures, and
 * reports taps through the base adapter's item listener. One click listener serves every row. bind
 * stores the row's position as the view tag, and the listener reads it back to look up the video
 * in mList. When RecyclerView recycles a holder, both image views are passed to ImageLoader.clear.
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

public class HomeHotAdapter extends BaseRecyclerAdapter<VideoBean> {

    /**
     * Shared by all rows. A view without a tag is ignored, and nothing is reported until
     * mOnItemClickListener has been set.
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

    public HomeHotAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((HotViewHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HotViewHolder(mInflater.inflate(R.layout.item_home_hot, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((HotViewHolder) holder).unbind();
    }

    class HotViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbView;
        ImageView avatarView;
        TextView nameView;
        TextView titleView;
        TextView priceView;

        public HotViewHolder(View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.thumb);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            titleView = itemView.findViewById(R.id.title);
            priceView = itemView.findViewById(R.id.price);
            // Attached once per holder. The position it reports comes from the tag that bind
            // rewrites on every rebind, so recycled holders report their current row.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(VideoBean videoBean, int position) {
            itemView.setTag(position);
            ImageLoader.display(mContext, videoBean.getThumb(), thumbView);
            titleView.setText(videoBean.getTitle());
            UserBean u = videoBean.getUserBean();
            // When the video has no user, the avatar view is not loaded here and keeps whatever it
            // last showed.
            if (u != null) {
                ImageLoader.display(mContext, u.getAvatarThumb(), avatarView);
            }
            // The name view shows the per-play profit divided by 10 followed by a per-play unit.
            // The price view shows the total profit divided by 100 followed by a currency unit.
            nameView.setText(videoBean.getPerProfit()/10+"毛/播放");
            priceView.setText("已发"+videoBean.getTotalProfit()/100+"元");
        }

        void unbind() {
            ImageLoader.clear(mContext, avatarView);
            ImageLoader.clear(mContext, thumbView);
        }
    }

}
