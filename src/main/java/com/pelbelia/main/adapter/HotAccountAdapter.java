/*
 * Lists VideoBean entries below a single header view, each entry showing a thumbnail, title,
 * author nickname, pay time and formatted amount. The header is inflated once in the constructor,
 * handed out through getHeadView, and sits at adapter position 0, so getItemCount adds one and
 * every entry position is shifted down by one when reading mList. getItemViewType marks position 0
 * with type -1, onCreateViewHolder wraps the shared header in a HeaderHolder for that type, and
 * binding and recycling act only on HotAccountHolder rows. Row clicks report the bean at the
 * unshifted list index stored in the row's tag.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoBean;

public class HotAccountAdapter extends BaseRecyclerAdapter<VideoBean> {

    private View headView;
    private View.OnClickListener clickListener;
    private String titleFormat;
    private String payFormat;
    private String moneySymbol;

    public HotAccountAdapter(Context context) {
        super(context);
        // Inflating with a null root keeps no layout parameters from the XML, so they are set on
        // the next line: full width, height fitted to content.
        headView = mInflater.inflate(R.layout.item_video_hot_account_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                int position = (int) tag;
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mList.get(position), position);
                }
            }
        };
        titleFormat = ResourceUtil.getString(R.string.video_hot_9);
        payFormat = ResourceUtil.getString(R.string.video_hot_10);
        moneySymbol = ResourceUtil.getString(R.string.money_symbol);
    }

    // one extra row for the header
    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For example, with three beans getItemCount is 4; position 2 binds mList.get(1) and tags
        // the row with 1, which a click later reads back as mList.get(1). The header at position 0
        // fails this check and is left as it is.
        if (holder instanceof HotAccountHolder) {
            ((HotAccountHolder) holder).bind(mList.get(position - 1), position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            // The same header view is reused for every header holder, and a view can have only one
            // parent, so it is detached from any earlier parent before being wrapped again.
            ViewParent headParent = headView.getParent();
            if (headParent != null) {
                ((ViewGroup) headParent).removeView(headView);
            }
            RecyclerView.ViewHolder headHolder = new HeaderHolder(headView);
            // Marking the header holder as not recyclable keeps it out of the recycled pool, so
            // the shared view stays with this holder while it is in use.
            headHolder.setIsRecyclable(false);
            return headHolder;
        }
        return new HotAccountHolder(mInflater.inflate(R.layout.item_video_hot_account, parent, false));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof HotAccountHolder) {
            ((HotAccountHolder) holder).unbind();
        }
    }


    /**
     * Callers reach the header through this to fill or change its content; it is the same instance
     * shown at position 0.
     */
    public View getHeadView() {
        return headView;
    }

    // position 0 is the header (view type -1)
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return -1;
        }
        return 0;
    }

    class HotAccountHolder extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView name;
        TextView time;
        TextView coin;

        public HotAccountHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.thumb);
            title = itemView.findViewById(R.id.title);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            coin = itemView.findViewById(R.id.coin);
            itemView.setOnClickListener(clickListener);
        }

        void bind(VideoBean bean, int position) {
            itemView.setTag(position);
            ImageLoader.displayImage(mContext, bean.getThumbs(), thumb);
            title.setText(bean.getTitle());
            UserBean u = bean.getUserBean();
            if (u != null) {
                name.setText(u.getUserNicename());
            }
            time.setText(String.format(titleFormat, bean.getPayTime()));
            coin.setText(String.format(payFormat, MoneyUtils.format(moneySymbol, bean.getMoney())));
        }

        void unbind() {
            ImageLoader.clear(mContext, thumb);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }
}
