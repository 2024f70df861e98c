/*
 * Lists new followers, each row showing an avatar, a name with a "following you" suffix, the time
 * and a follow button whose state comes from the bean's attention flag. Every bind goes through
 * the payload overload. A full bind draws everything, while the payload bind triggered by
 * updateAttention's notifyItemChanged refreshes only the follow button. Rows are identified by
 * their position, stored as the view tag, and the click listeners use it to look up the bean in
 * items. A follow tap only sends the request through CommonHttpUtil, and the button is redrawn
 * only when updateAttention is called with the new value.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.MyRadioButton;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ImMsgFansBean;
import com.pelbelia.main.utils.TextFormatUtils;

import java.util.List;

/**
 * 消息列表的粉丝 Adapter
 */

public class ImMsgFansAdapter extends BaseRecyclerAdapter<ImMsgFansBean> {

    private String followText;
    private String followingText;
    private String followingYouText;

    public ImMsgFansAdapter(Context context) {
        super(context);
        followText = ResourceUtil.getString(R.string.follow);
        followingText = ResourceUtil.getString(R.string.following);
        followingYouText = ResourceUtil.getString(R.string.following_you);
    }


    /**
     * RecyclerView calls this overload for every bind. Only the first payload is used, and an
     * empty list means a full bind. Any non-null payload, not just the string "payload", takes the
     * partial path.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        ((FansViewHolder) holder).bind(items.get(position), position, payload);
    }

    /**
     * Intentionally empty: the payload overload above handles all binds, and because it is
     * overridden, RecyclerView never routes a bind here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FansViewHolder(inflater.inflate(R.layout.item_im_msg_fans, parent, false));
    }

    class FansViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView nameText;
        TextView timeText;
        MyRadioButton followButton;
        View divider;

        public FansViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            timeText = itemView.findViewById(R.id.time);
            followButton = itemView.findViewById(R.id.btn_follow);
            followButton.setOnClickListener(followClickListener);
            itemView.setOnClickListener(itemClickListener);
            divider = itemView.findViewById(R.id.line);
        }

        /**
         * The position, not the bean, is stored as the tag, so the click handlers index into items
         * with it. The tag is refreshed even on a partial bind.
         */
        void bind(ImMsgFansBean bean, int position, Object payload) {
            itemView.setTag(position);
            followButton.setTag(position);
            // Full bind only. The avatar, name and time are drawn only when the bean carries a
            // UserBean.
            if (payload == null) {
                UserBean userBean = bean.getUserBean();
                if (userBean != null) {
                    ImageLoader.loadCircleImage(context, userBean.getAvatarThumb(), avatar);
                    nameText.setText(TextFormatUtils.format(userBean.getUserNiceName(), followingYouText));
                    timeText.setText(bean.getAddtime());
                }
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
            // Runs on both full and partial binds. An attention value of 1 shows the followed
            // style with the following text; any other value, such as 0, shows the follow text.
            if (bean.getAttention() == 1) {
                followButton.setFollowed(true);
                followButton.setText(followingText);
            } else {
                followButton.setFollowed(false);
                followButton.setText(followText);
            }
        }
    }

    /**
     * Returns at once for a null or empty touid. Otherwise it updates the first item whose uid
     * equals touid and then stops. The "payload" argument makes RecyclerView rebind with a
     * non-null payload, so bind redraws only the follow button instead of reloading the avatar.
     * For example, if touid matches items[3] and attention is 1, that bean is set to 1 and
     * position 3 is notified.
     */
    public void updateAttention(String touid, int attention) {
        if (TextUtils.isEmpty(touid)) {
            return;
        }
        int count = items.size();
        for (int i = 0; i < count; i++) {
            ImMsgFansBean bean = items.get(i);
            if (bean != null) {
                if (touid.equals(bean.getUid())) {
                    bean.setAttention(attention);
                    notifyItemChanged(i, "payload");
                    break;
                }
            }
        }
    }

    /**
     * Sends the follow request with a null callback, so nothing here changes the button's look.
     * The position comes from the tag set in bind.
     */
    private View.OnClickListener followClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                CommonHttpUtil.setAttention(items.get(position).getUid(), null);
            }
        }
    };

    /**
     * Passes both the bean and its position. The position is the one recorded at this row's last
     * bind.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null) {
                int position = (int) tag;
                ImMsgFansBean bean = items.get(position);
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        }
    };
}
