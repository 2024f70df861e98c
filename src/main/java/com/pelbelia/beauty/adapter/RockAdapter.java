/*
 * Lists one entry per TiRockEnum value, in enum order, with the first entry checked, and shows
 * each as a text label colored by selection. A shared click listener takes the row index from the
 * view tag, moves the checked flag from the old row to the new one and requests payload rebinds of
 * both. It then stores the new index and passes the chosen enum to OnRockSelectedListener. Text is
 * set only on a full bind. The color is recomputed on every bind from selectedPosition rather than
 * from the bean's checked flag.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tillusory.sdk.bean.TiRockEnum;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.bean.RockBean;

import java.util.ArrayList;
import java.util.List;

public class RockAdapter extends RecyclerView.Adapter<RockAdapter.RockViewHolder> {

    private List<RockBean> rocks;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at the int default of 0, the entry checked in the constructor.
     */
    private int selectedPosition;
    private OnRockSelectedListener listener;
    private int selectedColor;
    private int normalColor;
    private View.OnClickListener clickListener;

    public RockAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        rocks = new ArrayList<>();
        TiRockEnum[] rockEnums = TiRockEnum.values();
        for (int i = 0, length = rockEnums.length; i < length; i++) {
            RockBean bean = new RockBean(rockEnums[i]);
            if (i == 0) {
                bean.setChecked(true);
            }
            rocks.add(bean);
        }
        // Selected labels use the app's global color resource.
        selectedColor = ContextCompat.getColor(context, R.color.global);
        // Unselected items use opaque white.
        normalColor = Color.WHITE;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    // A click on the current row is ignored; otherwise both the old and new rows
                    // are rebound with a payload, so only their colors change.
                    if (selectedPosition != position) {
                        rocks.get(selectedPosition).setChecked(false);
                        rocks.get(position).setChecked(true);
                        notifyItemChanged(selectedPosition, "payload");
                        notifyItemChanged(position, "payload");
                        selectedPosition = position;
                        if (listener != null) {
                            // The listener receives the enum value, not the bean or its index.
                            listener.onRockSelected(rocks.get(position).getTiRockEnum());
                        }
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return rocks.size();
    }

    @Override
    public RockViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RockViewHolder(inflater.inflate(R.layout.view_item_list_beauty_filter, parent, false));
    }

    /**
     * Empty because all binding happens in the payload overload, which RecyclerView calls instead.
     */
    @Override
    public void onBindViewHolder(RockViewHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(RockViewHolder holder, int position, List<Object> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(rocks.get(position), position, payload);
    }

    class RockViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public RockViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be a TextView, or this cast throws
            // ClassCastException.
            textView = (TextView) itemView;
            itemView.setOnClickListener(clickListener);
        }

        void bind(RockBean bean, int position, Object payload) {
            itemView.setTag(position);
            if (payload == null) {
                // The label comes from the enum's getString with the adapter's context and is
                // skipped on payload rebinds, since it doesn't change.
                textView.setText(bean.getTiRockEnum().getString(context));
            }
            // Example: after tapping row 2, selectedPosition is 2, so the rebound row 2 gets
            // selectedColor and the rebound old row 0 turns white.
            if (selectedPosition == position) {
                textView.setTextColor(selectedColor);
            } else {
                textView.setTextColor(normalColor);
            }
        }
    }

    public void setOnRockSelectedListener(OnRockSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnRockSelectedListener {
        void onRockSelected(TiRockEnum rock);
    }
}
