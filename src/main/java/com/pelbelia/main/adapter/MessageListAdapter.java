/*
 * Drives the message screen list, which holds system or organization entries, a menu bar with four
 * entries, and conversation rows that slide sideways to reveal a delete button. Each ImUserBean's
 * flags pick its view type. The adapter implements ItemSlideHelper.Callback, so the touch helper
 * it registers on attach can find rows, ask whether sliding is on and learn how far each row may
 * slide. Clicks come back through tag-based listeners that look up items by position, clear unread
 * counts or remove rows, and then report to the MessageListener. Callers keep rows current with
 * setData, addItem, indexOfId and updateConversation, each of which notifies RecyclerView of its
 * change.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.custom.ItemSlideHelper;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.main.R;
import com.pelbelia.main.views.MainMessageView;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter implements ItemSlideHelper.Callback {

    private Context context;
    private List<ImUserBean> items;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener deleteClickListener;
    private View.OnClickListener menuClickListener;
    private MessageListener listener;
    /**
     * Set in onAttachedToRecyclerView, and until then getChildViewHolder returns null.
     */
    private RecyclerView recyclerView;
    private ItemSlideHelper slideHelper;

    public MessageListAdapter(Context context, MainMessageView messageView) {
        this.context = context;
        items = new ArrayList<>();
        inflater = LayoutInflater.from(context);

        // Opening a conversation first zeroes its unread count and rebinds the row so the badge
        // hides, and only then tells the listener.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) return;
                int position = (int) tag;
                ImUserBean bean = items.get(position);
                if (bean.getUnReadCount() != 0) {
                    bean.setUnReadCount(0);
                    notifyItemChanged(position, "payload");
                }
                if (listener != null) {
                    listener.onConversationClick(bean);
                }
            }
        };
        deleteClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag == null) return;
                int position = (int) tag;
                // The bean is read before removal, so the listener gets the removed bean and the
                // count that remains. For example, deleting one of 5 rows reports 4.
                ImUserBean bean = items.get(position);
                removeItem(position);
                if (listener != null) {
                    listener.onDeleteClick(bean, items.size());
                }

            }
        };

        menuClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int viewId = v.getId();
                    // Maps the tapped view's id to 1 through 4 for menu1 through menu4, and any
                    // other id reports 0.
                    int position = 0;
                    if (viewId == R.id.menu1) {
                        position = 1;
                    } else if (viewId == R.id.menu2) {
                        position = 2;
                    } else if (viewId == R.id.menu3) {
                        position = 3;
                    } else if (viewId == R.id.menu4) {
                        position = 4;
                    }
                    listener.onMenuClick(position);
                }
            }
        };
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        if (recyclerView != null && childView != null) {
            return recyclerView.getChildViewHolder(childView);
        }
        return null;
    }

    @Override
    public View findTargetView(float x, float y) {
        // Uses the RecyclerView stored on attach, so it relies on the adapter being attached.
        return recyclerView.findChildViewUnder(x, y);
    }

    @Override
    public void onItemSlide(RecyclerView.ViewHolder holder) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The org check comes first, so a bean that is both org and head bar gets -1. Type -1 builds a
     * SystemViewHolder, 1 a MenuViewHolder and 0 a ConversationViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        ImUserBean bean = items.get(position);
        if (bean.isOrg()) {
            return -1;
        } else if (bean.isHeadBar()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The slide helper added here is removed again on detach, so a re-attach adds no second one.
        slideHelper = new ItemSlideHelper(context, this);
        this.recyclerView.addOnItemTouchListener(slideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removes the helper that onAttachedToRecyclerView registered.
        recyclerView.removeOnItemTouchListener(slideHelper);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImUserBean bean = items.get(position);
        ImUserBean header = null;
        if (items.size() > 0) {
            header = items.get(0);
        }
        if (holder instanceof ConversationViewHolder) {
            ((ConversationViewHolder) holder).bind(bean, position, header);
        } else if (holder instanceof SystemViewHolder) {
            ((SystemViewHolder) holder).bind(bean, position, header);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return new SystemViewHolder(inflater.inflate(R.layout.item_mainmsg_sys_listitem, parent, false));
        } else if (viewType == 1) {
            return new MenuViewHolder(inflater.inflate(R.layout.item_message_tab, parent, false));
        } else {
            return new ConversationViewHolder(inflater.inflate(R.layout.item_main_msg_list, parent, false));
        }
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // Only conversation rows slide, by 60 dp converted to pixels. A range of 0 keeps every
        // other row fixed.
        if (holder instanceof ConversationViewHolder) {
            return DensityUtils.dpToPx(60);
        } else {
            return 0;
        }
    }

    /**
     * A null or empty list is ignored and the current items stay shown. Otherwise the whole list
     * is replaced and fully redrawn.
     */
    public void setData(List<ImUserBean> list) {
        if (list != null && list.size() > 0) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isSlideEnabled() {
        return true;
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from the delete listener.
     */
    private void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // The rows from the removed position on are rebound so their position tags shift down by
        // one; otherwise clicks would hit the wrong item.
        notifyItemRangeChanged(position, getItemCount() - position, "payload");
    }

    /**
     * Positions outside the list and null entries are ignored. The "payload" argument goes through
     * RecyclerView's default three-argument bind, which calls the two-argument onBindViewHolder
     * overridden here, so the whole row is rebound.
     */
    public void updateConversation(String msg, String time, int unReadCount, int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }
        ImUserBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        bean.setHasConversation(true);
        bean.setLastMessage(msg);
        bean.setLastTime(time);
        bean.setUnReadCount(unReadCount);
        notifyItemChanged(position, "payload");
    }

    /**
     * Scans in order and returns the first index whose id equals userId, or -1 when none matches.
     * Every item's id must be non-null for the equals call.
     */
    public int indexOfId(String userId) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (items.get(i).getId().equals(userId)) {
                return i;
            }
        }
        return -1;
    }

    public void addItem(ImUserBean userBean) {
        int position = items.size();
        items.add(userBean);
        // Appends at the end, so the inserted position equals the size before the add.
        notifyItemInserted(position);
    }

    class MenuViewHolder extends RecyclerView.ViewHolder {

        /**
         * All four menu entries share menuClickListener, which tells them apart by view id.
         */
        public MenuViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.menu1).setOnClickListener(menuClickListener);
            itemView.findViewById(R.id.menu2).setOnClickListener(menuClickListener);
            itemView.findViewById(R.id.menu3).setOnClickListener(menuClickListener);
            itemView.findViewById(R.id.menu4).setOnClickListener(menuClickListener);
        }
    }


    class ConversationViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView msgView;
        TextView timeView;
        TextView redPointView;
        View deleteView;

        public ConversationViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            msgView = itemView.findViewById(R.id.msg);
            timeView = itemView.findViewById(R.id.time);
            redPointView = itemView.findViewById(R.id.red_point);
            deleteView = itemView.findViewById(R.id.btn_delete);
            itemView.setOnClickListener(itemClickListener);
            deleteView.setOnClickListener(deleteClickListener);
        }

        void bind(ImUserBean userBean, int position, Object header) {
            // Both the row and its delete button carry the position, one for the open listener and
            // one for the delete listener.
            itemView.setTag(position);
            deleteView.setTag(position);
            ImageLoader.display(context, userBean.getAvatarThumb(), avatarView);
            nameView.setText(userBean.getUserNiceName());
            msgView.setText(userBean.getLastMessage());
            timeView.setText(userBean.getLastTime());
            int unReadCount = userBean.getUnReadCount();
            // Counts above 99 show an ellipsis instead of the number. A count of zero or less
            // hides the badge with INVISIBLE, so the layout keeps its space.
            if (unReadCount > 0) {
                redPointView.setVisibility(View.VISIBLE);
                if (unReadCount > 99) {
                    redPointView.setText("...");
                } else {
                    redPointView.setText(String.valueOf(unReadCount));
                }
            } else {
                redPointView.setVisibility(View.INVISIBLE);
            }
        }
    }

    class SystemViewHolder extends RecyclerView.ViewHolder {

        ImageView avatarView;
        TextView nameView;
        TextView msgView;
        TextView timeView;
        TextView redPointView;
        ImageView orgView;

        public SystemViewHolder(View itemView) {
            super(itemView);
            findViews(itemView);
            
        }

        private void findViews(View itemView) {
            avatarView = itemView.findViewById(R.id.avatar);
            nameView = itemView.findViewById(R.id.name);
            msgView = itemView.findViewById(R.id.msg);
            timeView = itemView.findViewById(R.id.time);
            redPointView = itemView.findViewById(R.id.red_point);
            // System rows use the same open listener as conversation rows but have no delete
            // button.
            itemView.setOnClickListener(itemClickListener);
            orgView = itemView.findViewById(R.id.mainmsg_sys_listitem_org);
        }

        public void bind(ImUserBean userBean, int position, Object header) {
            itemView.setTag(position);
            ImageLoader.display(context, userBean.getAvatarThumb(), avatarView);
            nameView.setText(userBean.getUserNiceName());
            if (userBean.isOrg()) {
                orgView.setVisibility(View.VISIBLE);
            } else {
                orgView.setVisibility(View.INVISIBLE);
            }
            msgView.setText(userBean.getLastMessage());
            timeView.setText(userBean.getLastTime());
            int unReadCount = userBean.getUnReadCount();
            if (unReadCount > 0) {
                redPointView.setVisibility(View.VISIBLE);
                if (unReadCount > 99) {
                    redPointView.setText("...");
                } else {
                    redPointView.setText(String.valueOf(unReadCount));
                }
            } else {
                redPointView.setVisibility(View.INVISIBLE);
            }
        }

    }

    public interface MessageListener {
        void onConversationClick(ImUserBean bean);

        void onDeleteClick(ImUserBean bean, int remainingCount);

        void onMenuClick(int position);
    }

}
