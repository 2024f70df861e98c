/*
 * Shows comment notifications in a list, where each row holds the commenter's avatar, a name with
 * a tip suffix, the formatted comment text, the time and a video cover. During bind the view
 * holder stores the row's bean as the tag of the avatar button, the video button and the whole
 * row. Three shared click listeners read that tag back and call the matching CommentListener
 * method. A click does nothing when canClick() is false or no listener has been set, so
 * setListener must be called before taps can reach anyone.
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
import com.pelbelia.jpush.utils.ContentFormatter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ImMsgCommentBean;
import com.pelbelia.main.utils.TextFormatUtils;

/**
 * 消息列表的评论适配器
 */

public class ImMsgCommentAdapter extends BaseRecyclerAdapter<ImMsgCommentBean> {

    /**
     * Loaded once in the constructor from resources and appended to every user name through
     * TextFormatUtils.format, so the resource lookup is not repeated on each bind.
     */
    private String commentTip;
    private CommentListener listener;

    public ImMsgCommentAdapter(Context context) {
        super(context);
        commentTip = ResourceUtil.getString(R.string.im_msg_comment_tip);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CommentViewHolder) holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.item_im_msg_comment, parent, false));
    }

    class CommentViewHolder extends RecyclerView.ViewHolder {

        View avatarButton;
        ImageView avatar;
        ImageView videoCover;
        TextView nameText;
        TextView commentText;
        TextView timeText;
        View videoButton;
        View divider;

        /**
         * Listeners are attached once here rather than in bind. They are adapter-level objects
         * shared by all holders, and they learn which row was tapped only through the tag that
         * bind sets.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            avatarButton = itemView.findViewById(R.id.btn_avatar);
            avatar = itemView.findViewById(R.id.avatar);
            videoCover = itemView.findViewById(R.id.video_cover);
            nameText = itemView.findViewById(R.id.name);
            commentText = itemView.findViewById(R.id.comment);
            timeText = itemView.findViewById(R.id.time);
            videoButton = itemView.findViewById(R.id.btn_video);
            divider = itemView.findViewById(R.id.line);
            avatarButton.setOnClickListener(avatarClickListener);
            videoButton.setOnClickListener(videoClickListener);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ImMsgCommentBean bean, int position) {
            // Tags are reset on every bind because holders are recycled. A stale tag would make a
            // tap report the bean of the row this holder showed before.
            avatarButton.setTag(bean);
            videoButton.setTag(bean);
            itemView.setTag(bean);
            ImageLoader.loadCircleImage(context, bean.getAvatar(), avatar);
            ImageLoader.loadImage(context, bean.getVideoThumb(), videoCover);
            nameText.setText(TextFormatUtils.format(bean.getUserNiceName(), commentTip));
            commentText.setText(ContentFormatter.format(bean.getContent()));
            timeText.setText(bean.getAddTime());
            // Hides the divider under the last row only, using INVISIBLE so the row keeps its
            // height. Both branches are needed because a recycled holder may arrive in either
            // state. For example, with 5 items, position 4 hides the divider and positions 0 to 3
            // show it.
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

    private View.OnClickListener avatarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            // The cast to ImMsgCommentBean holds because bind stores only that type as the tag on
            // these views.
            Object tag = v.getTag();
            if (tag != null && listener != null) {
                listener.onAvatarClick((ImMsgCommentBean) tag);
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
                listener.onVideoClick((ImMsgCommentBean) tag);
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
                listener.onItemClick((ImMsgCommentBean) tag);
            }
        }
    };

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    /**
     * Each of the three methods receives the bean of the tapped row: avatar taps go to the first,
     * video taps to the second and taps elsewhere on the row to the third.
     */
    public interface CommentListener {
        void onAvatarClick(ImMsgCommentBean bean);

        void onVideoClick(ImMsgCommentBean bean);

        void onItemClick(ImMsgCommentBean bean);
    }
}
