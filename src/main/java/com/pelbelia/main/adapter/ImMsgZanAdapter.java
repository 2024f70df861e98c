/*
 * Binds each ImMsgZanBean to a row with an avatar, a video cover, a name line, the add time and a
 * divider, and routes clicks on the avatar button, the video button and the row to a ZanListener.
 * The three click listeners are instance field initializers, which Java runs during construction
 * before the constructor body, so they already exist when holders attach them. bind tags all three
 * clickable views with the same bean, and each listener passes canClick, reads that tag and calls
 * the matching ZanListener method if one has been set.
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
import com.pelbelia.main.bean.ImMsgZanBean;
import com.pelbelia.main.utils.TextFormatUtils;

/**
 * 消息列表的点赞
 */

public class ImMsgZanAdapter extends BaseRecyclerAdapter<ImMsgZanBean> {

    /**
     * Both texts are read from resources once here and chosen per row in bind by the bean's type.
     */
    private String videoText;
    private String commentText;
    private ZanListener listener;

    public ImMsgZanAdapter(Context context) {
        super(context);
        videoText = ResourceUtil.getString(R.string.im_msg_zan_video);
        commentText = ResourceUtil.getString(R.string.im_msg_zan_comment);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ZanViewHolder) holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ZanViewHolder(inflater.inflate(R.layout.item_im_msg_zan, parent, false));
    }

    class ZanViewHolder extends RecyclerView.ViewHolder {

        View avatarButton;
        ImageView avatar;
        ImageView videoCover;
        TextView nameText;
        TextView timeText;
        View videoButton;
        View divider;

        public ZanViewHolder(View itemView) {
            super(itemView);
            avatarButton = itemView.findViewById(R.id.btn_avatar);
            avatar = itemView.findViewById(R.id.avatar);
            videoCover = itemView.findViewById(R.id.video_cover);
            nameText = itemView.findViewById(R.id.name);
            timeText = itemView.findViewById(R.id.time);
            videoButton = itemView.findViewById(R.id.btn_video);
            divider = itemView.findViewById(R.id.line);
            avatarButton.setOnClickListener(avatarClickListener);
            videoButton.setOnClickListener(videoClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ImMsgZanBean bean, int position) {
            avatarButton.setTag(bean);
            videoButton.setTag(bean);
            itemView.setTag(bean);
            ImageLoader.loadCircleImage(context, bean.getAvatar(), avatar);
            ImageLoader.loadImage(context, bean.getVideoThumb(), videoCover);
            // A bean whose getType equals ImMsgZanBean.TYPE_VIDEO pairs the nickname with
            // videoText; any other type value falls back to commentText.
            nameText.setText(TextFormatUtils.format(bean.getUserNiceName(),
                    bean.getType() == ImMsgZanBean.TYPE_VIDEO ? videoText : commentText));
            timeText.setText(bean.getAddTime());
            // The last position hides the divider with INVISIBLE, keeping its layout space; other
            // rows set it visible again, since a recycled holder may have been bound as the last
            // row before.
            if (position == getItemCount() - 1) {
                if (divider.getVisibility() == View.VISIBLE) {
                    divider.setVisibility(View.INVISIBLE);
                }
            } else {
                if (divider.getVisibility() != View.VISIBLE) {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Same guard order in all three listeners: canClick first, then a null check on both the tag
     * and the listener before the cast.
     */
    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onAvatarClick((ImMsgZanBean) tag);
            }
        }
    };

    private View.OnClickListener videoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onVideoClick((ImMsgZanBean) tag);
            }
        }
    };

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onItemClick((ImMsgZanBean) tag);
            }
        }
    };

    /**
     * Replaces any earlier listener; null stops all three callbacks.
     */
    public void setListener(ZanListener listener) {
        this.listener = listener;
    }

    public interface ZanListener {
        void onVideoClick(ImMsgZanBean bean);

        void onItemClick(ImMsgZanBean bean);

        void onAvatarClick(ImMsgZanBean bean);
    }
}
