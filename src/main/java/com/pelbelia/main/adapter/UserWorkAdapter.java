/*
 * Shows VideoBean entries in rows made of a thumbnail and a text from getLikeNum, using layout
 * item_user_work, and passes row clicks on to the listener held by BaseRecyclerAdapter. The
 * constructor creates the one click listener that every holder attaches; bind tags the row with
 * its position, and the listener turns that tag back into the bean at that index of mList.
 * onViewRecycled clears each row's thumbnail through ImageLoader.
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

public class UserWorkAdapter extends BaseRecyclerAdapter<VideoBean> {

    private View.OnClickListener clickListener;

    public UserWorkAdapter(Context context) {
        super(context);
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // A view with no tag, one never bound, makes the click do nothing; otherwise the
                // tag is unboxed into the index used for both the lookup and the callback.
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((UserWorkHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserWorkHolder(mInflater.inflate(R.layout.item_user_work, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        ((UserWorkHolder) holder).unbind();
    }

    class UserWorkHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;

        public UserWorkHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            itemView.setOnClickListener(clickListener);
        }

        void bind(VideoBean bean, int position) {
            // The position is boxed as an Integer tag, which the click listener casts back with
            // (int).
            itemView.setTag(position);
            ImageLoader.displayImage(mContext, bean.getThumbs(), thumb);
            title.setText(bean.getLikeNum());
        }

        void unbind() {
            ImageLoader.clear(mContext, thumb);
        }
    }

}
