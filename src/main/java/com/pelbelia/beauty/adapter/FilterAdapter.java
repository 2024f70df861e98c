/*
 * Backs a RecyclerView with a fixed list of nine filter entries built in the constructor, each
 * pairing an icon resource, a second drawable and a TiFilterEnum value. One click listener is
 * shared by all item views. It reads the row index stored in the view's tag, moves the checked
 * flag from the previous entry to the clicked one, requests a payload rebind of both rows, then
 * reports the new entry to the registered listener. All binding goes through the payload overload
 * of onBindViewHolder: a payload-tagged change refreshes only the check mark, while a plain bind
 * also sets the icon.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tillusory.sdk.bean.TiFilterEnum;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.common.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    private List<FilterBean> filters;
    private LayoutInflater inflater;
    /**
     * Index of the checked entry; it starts at the int default of 0, the first list entry, so a
     * first click on row 0 is ignored.
     */
    private int selectedPosition;
    private OnItemClickListener<FilterBean> listener;
    private View.OnClickListener clickListener;

    public FilterAdapter(Context context) {
        filters = new ArrayList<>();
        // The first entry has no second drawable (0) and uses NO_FILTER, and unlike the others it
        // is built with an extra trailing true argument.
        filters.add(new FilterBean(R.drawable.icon_filter_orginal, 0, TiFilterEnum.NO_FILTER, 0, true));
        filters.add(new FilterBean(R.drawable.icon_filter_langman, R.drawable.filter_langman, TiFilterEnum.CHOCOLATE_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_qingxin, R.drawable.filter_qingxin, TiFilterEnum.COCO_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_weimei, R.drawable.filter_weimei, TiFilterEnum.COFFEE_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_fennen, R.drawable.filter_fennen, TiFilterEnum.DELICIOUS_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_huaijiu, R.drawable.filter_huaijiu, TiFilterEnum.FIRSTLOVE_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_qingliang, R.drawable.filter_qingliang, TiFilterEnum.FOREST_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_landiao, R.drawable.filter_landiao, TiFilterEnum.GLOSSY_FILTER));
        filters.add(new FilterBean(R.drawable.icon_filter_rixi, R.drawable.filter_rixi, TiFilterEnum.GRASS_FILTER));
        inflater = LayoutInflater.from(context);
        // A single instance serves every holder, so the row it acts on comes only from the tag
        // that bind stores on the item view.
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    int position = (int) tag;
                    // Tapping the row that is already selected changes nothing and fires no
                    // callback.
                    if (selectedPosition == position) {
                        return;
                    }
                    // The old row is unchecked only when its index lies inside the list, and it is
                    // rebound with a payload so only its check mark changes.
                    if (selectedPosition >= 0 && selectedPosition < filters.size()) {
                        FilterBean bean = filters.get(selectedPosition);
                        bean.setChecked(false);
                        notifyItemChanged(selectedPosition, "payload");
                    }
                    FilterBean bean = filters.get(position);
                    bean.setChecked(true);
                    notifyItemChanged(position, "payload");
                    selectedPosition = position;
                    // The listener is optional; the selection still moves when none is set.
                    if (listener != null) {
                        listener.onItemClick(filters.get(position), position);
                    }
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(inflater.inflate(R.layout.item_list_filter, parent, false));
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which this class overrides
     * to do all binding.
     */
    public void onBindViewHolder(FilterViewHolder holder, int position) {

    }

    public void setOnFilterSelectedListener(OnItemClickListener<FilterBean> listener) {
        this.listener = listener;
    }

    /**
     * An empty payload list means a full bind; otherwise only the first payload is passed on, and
     * any non-null one, such as the "payload" string sent on selection, skips the image reload.
     */
    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position, List<Object> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(filters.get(position), position, payload);
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        ImageView imgView;
        ImageView checkView;

        public FilterViewHolder(View itemView) {
            super(itemView);
            imgView = itemView.findViewById(R.id.img);
            checkView = itemView.findViewById(R.id.check_img);
            itemView.setOnClickListener(clickListener);
        }

        void bind(FilterBean filterBean, int position, Object payload) {
            // Stored on every bind because holders are reused for other rows, and the shared click
            // listener relies on this tag for the position.
            itemView.setTag(position);
            // payload为空时完整刷新，否则只刷新选中状态
            if (payload == null) {
                imgView.setImageResource(filterBean.getImgSrc());
            }
            if (filterBean.isChecked()) {
                // Visibility is set only when it differs; INVISIBLE keeps the check view's space
                // in the layout, so rows don't shift.
                if (checkView.getVisibility() != View.VISIBLE) {
                    checkView.setVisibility(View.VISIBLE);
                }
            } else {
                if (checkView.getVisibility() == View.VISIBLE) {
                    checkView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
