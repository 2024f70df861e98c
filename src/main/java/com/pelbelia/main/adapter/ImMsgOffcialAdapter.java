/*
 * Lists official announcements, each row showing a title, content and time beside a fixed default
 * avatar. The avatar drawable is resolved once in the constructor from the app's default avatar
 * resource and reused for every row. Each bind stores the bean as the row tag, and one shared
 * listener forwards that bean to mOnItemClickListener when canClick() allows.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.ImMsgOffcialBean;

public class ImMsgOffcialAdapter extends BaseRecyclerAdapter<ImMsgOffcialBean> {

    /**
     * A single Drawable instance, set on the avatar ImageView of every row.
     */
    private Drawable defaultAvatar;


    public ImMsgOffcialAdapter(Context context) {
        super(context);
        defaultAvatar = ContextCompat.getDrawable(context, AppContext.getInstance().getDefaultAvatarRes());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((OffcialViewHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OffcialViewHolder(mInflater.inflate(R.layout.item_im_msg_offcial, parent, false));
    }

    class OffcialViewHolder extends RecyclerView.ViewHolder {

        ImageView avatar;
        TextView titleText;
        TextView contentText;
        TextView timeText;
        View divider;

        public OffcialViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            titleText = itemView.findViewById(R.id.title);
            contentText = itemView.findViewById(R.id.content);
            timeText = itemView.findViewById(R.id.time);
            divider = itemView.findViewById(R.id.line);
            // One listener serves all rows; it learns which row was tapped only from the tag that
            // bind sets.
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ImMsgOffcialBean bean, int position) {
            itemView.setTag(bean);
            avatar.setImageDrawable(defaultAvatar);
            titleText.setText(bean.getTitle());
            contentText.setText(bean.getContent());
            timeText.setText(bean.getAddTime());
            // The last row hides its divider and all others show it. This is reapplied on every
            // bind because holders are recycled.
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

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!canClick()) {
                return;
            }
            Object tag = v.getTag();
            if (tag != null && mOnItemClickListener != null) {
                // The position argument passed here is always 0, so receivers must rely on the
                // bean rather than the index.
                mOnItemClickListener.onItemClick((ImMsgOffcialBean) tag, 0);
            }
        }
    };
}
