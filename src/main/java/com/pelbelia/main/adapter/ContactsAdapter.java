/*
 * Shows UserBean rows, each with an avatar thumbnail and a nickname, and forwards row clicks to
 * the item click listener held by BaseRecyclerAdapter. Every constructor builds one shared click
 * listener, and each holder attaches it to its row view. Binding stores the bean itself as the
 * row's tag, so a click reads the user straight from the view instead of looking up a list index.
 * The mode passed to the third constructor decides whether the view with id
 * mainmsg_sys_listitem_org is made visible in bound rows.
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

import java.util.List;

public class ContactsAdapter extends BaseRecyclerAdapter<UserBean> {

    private View.OnClickListener clickListener;
    /**
     * Stays 0 unless the third constructor sets it; only the value 1 changes how rows are bound.
     */
    private int mode = 0;

    public ContactsAdapter(Context context, List<UserBean> list) {
        super(context,list);
        initClickListener();
    }

    public ContactsAdapter(Context context){
        super(context);
        initClickListener();
    }

    public ContactsAdapter(Context context,int mode){
        super(context);
        initClickListener();
        this.mode = mode;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ContactHolder) holder).bind(mList.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactHolder(mInflater.inflate(R.layout.item_contacts, parent, false));
    }

    class ContactHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name;
        View orgView;

        public ContactHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            itemView.findViewById(R.id.line);
            orgView = itemView.findViewById(R.id.mainmsg_sys_listitem_org);
            // One listener instance serves every row and tells rows apart only by the tag set in
            // bind.
            itemView.setOnClickListener(clickListener);
        }

        void bind(UserBean bean, int position) {
            itemView.setTag(bean);
            ImageLoader.displayAvatar(mContext, bean.getAvatarThumb(), avatar);
            name.setText(bean.getUserNicename());
            if (mode == 1){
                orgView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initClickListener() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when canClick rejects the click or no listener is registered, so
                // nothing is read, cast or reported.
                if (!canClick() || mOnItemClickListener == null) {
                    return;
                }
                Object tag = v.getTag();
                if (tag == null) {
                    return;
                }
                // The tag is the UserBean stored in bind, so the cast matches what every bound row
                // carries.
                mOnItemClickListener.onItemClick((UserBean) tag, 0);
            }
        };
    }

}
