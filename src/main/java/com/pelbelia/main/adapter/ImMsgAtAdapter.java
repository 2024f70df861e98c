/*
 * Binds each ImMsgAtBean to a row with an avatar, a video cover, a rendered name line, the add
 * time and a divider. The three click listeners are built once in the constructor and shared by
 * every holder; bind puts the same bean on the avatar button, the video button and the row, so
 * each listener takes its bean straight from the clicked view's tag. Clicks must pass canClick and
 * are dropped while no AtActionListener has been set through setListener. The row layout is
 * item_im_msg_zan, so it must provide the btn_avatar, btn_video, avatar, video_cover, name, time
 * and line ids read in the holder.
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
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ImMsgAtBean;
import com.pelbelia.main.utils.TextFormatUtils;

/**
 * List of "@" messages with three click targets: avatar, video and the whole row. Each click
 * reports its bean to AtActionListener.
 */
public class ImMsgAtAdapter extends BaseRecyclerAdapter<ImMsgAtBean> {

    private String atTip;
    private AtActionListener listener;
    private View.OnClickListener avatarClickListener;
    private View.OnClickListener videoClickListener;
    private View.OnClickListener itemClickListener;

    public ImMsgAtAdapter(Context context) {
        super(context);
        // Read once from resources; atTip is a format string that receives the video title in
        // bind, and the result goes with the nickname to TextFormatUtils.render.
        atTip = ResourceUtil.getString(R.string.im_msg_at_tip);
        avatarClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three listeners checks canClick before reading the tag, so a
                // rejected click reports nothing to any callback.
                if (!canClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                if (listener != null) {
                    listener.onAvatarClick((ImMsgAtBean) tag);
                }
            }
        };
        videoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                if (listener != null) {
                    listener.onVideoClick((ImMsgAtBean) tag);
                }
            }
        };
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canClick()) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick((ImMsgAtBean) tag);
                }
            }
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AtHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AtHolder(mInflater.inflate(R.layout.item_im_msg_zan, parent, false));
    }

    class AtHolder extends RecyclerView.ViewHolder {

        View btnAvatar;
        View btnVideo;
        ImageView avatar;
        ImageView videoCover;
        TextView name;
        TextView time;
        View line;

        public AtHolder(View itemView) {
            super(itemView);
            btnAvatar = itemView.findViewById(R.id.btn_avatar);
            avatar = itemView.findViewById(R.id.avatar);
            videoCover = itemView.findViewById(R.id.video_cover);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            btnVideo = itemView.findViewById(R.id.btn_video);
            line = itemView.findViewById(R.id.line);
            // Listeners are attached once per holder; only the tags change on each bind.
            btnAvatar.setOnClickListener(avatarClickListener);
            btnVideo.setOnClickListener(videoClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ImMsgAtBean bean, int position) {
            btnAvatar.setTag(bean);
            btnVideo.setTag(bean);
            itemView.setTag(bean);
            ImageLoader.displayAvatar(mContext, bean.getAvatar(), avatar);
            ImageLoader.displayImage(mContext, bean.getVideoThumb(), videoCover);
            name.setText(TextFormatUtils.render(bean.getUserNiceName(), String.format(atTip, bean.getVideoTitle())));
            time.setText(bean.getAddTime());
            // hide the divider on the last row
            if (position == getItemCount() - 1) {
                // INVISIBLE keeps the divider's layout space, so the last row keeps the same
                // height as the others; each branch checks the current visibility first to skip an
                // unchanged set.
                if (line.getVisibility() == View.VISIBLE) {
                    line.setVisibility(View.INVISIBLE);
                }
            } else {
                if (line.getVisibility() != View.VISIBLE) {
                    line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A null listener is accepted; every click is then ignored after the tag check.
     */
    public void setListener(AtActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the bean of the clicked row, taken from the clicked view's tag.
     */
    public interface AtActionListener {
        void onAvatarClick(ImMsgAtBean bean);

        void onVideoClick(ImMsgAtBean bean);

        void onItemClick(ImMsgAtBean bean);
    }
}
