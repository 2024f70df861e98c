/*
 * Shows login options as icons, one per ShareItem, and reports which one was tapped. The adapter
 * keeps a reference to the caller's list rather than a copy. One click listener built in the
 * constructor serves every row. bind stores the position as the view's tag, and the listener maps
 * it back to the ShareItem before calling the registered OnItemClickListener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.share.ShareItem;
import com.pelbelia.main.R;

import java.util.List;

/**
 * 登录类型列表
 */

public class LoginTypeAdapter extends RecyclerView.Adapter<LoginTypeAdapter.LoginTypeViewHolder> {


    private List<ShareItem> types;
    private LayoutInflater inflater;
    private OnItemClickListener<ShareItem> selectListener;
    private View.OnClickListener itemClickListener;

    public LoginTypeAdapter(Context context, List<ShareItem> types) {
        this.types = types;
        inflater = LayoutInflater.from(context);
        // Built once per adapter. Untagged views are ignored, and taps made before
        // setOnItemClickListener is called are dropped.
        itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Object tag = view.getTag();
                if (tag == null) return;
                int position = (int) tag;
                if (selectListener != null) {
                    selectListener.onItemClick(LoginTypeAdapter.this.types.get(position), position);
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LoginTypeViewHolder holder, int position) {
        holder.bind(types.get(position), position);
    }

    @NonNull
    @Override
    public LoginTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LoginTypeViewHolder(inflater.inflate(R.layout.item_login_type, parent, false));
    }

    /**
     * Passing null removes the listener, after which taps are ignored.
     */
    public void setOnItemClickListener(OnItemClickListener<ShareItem> listener) {
        selectListener = listener;
    }

 class LoginTypeViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public LoginTypeViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            itemView.setOnClickListener(itemClickListener);
        }

        void bind(ShareItem item, int position) {
            // The tag must be rewritten on every bind because recycled holders move between
            // positions.
            itemView.setTag(position);
            imageView.setImageResource(item.getIconRes());
        }
    }
}
