/*
 * Shows a grid of wallpaper thumbnails, each with a per-share price. The type passed to the
 * constructor decides the thumbnail height and which URL is opened. Each thumbnail's height is
 * fixed once per holder from the screen width. Tapping a row starts WallpaperActivity with the
 * type, a url and the wallpaper id as extras.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.WallpaperActivity;
import com.pelbelia.main.bean.WallpaperBean;

public class WallpaperAdapter extends BaseRecyclerAdapter<WallpaperBean> {

    /**
     * Also sent as the "type" extra. A value of 1 makes a tap open getHref and any other value
     * opens getImage; only 3 uses the shorter thumbnail height.
     */
    private int type;

    public WallpaperAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WallpaperViewHolder)((WallpaperViewHolder) holder).bind(items.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
        return new WallpaperViewHolder(itemView);
    }

    public class WallpaperViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbImage;
        public final TextView priceText;

        public WallpaperViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.wallpaper);
            priceText = itemView.findViewById(R.id.price);
            // The height is half the screen width minus 30dp, multiplied by 1.8 unless type is 3.
            // For example, on a 1080px screen where 30dp is 90px: (540 - 90) * 1.8 = 810px, or
            // 450px for type 3.
            ViewGroup.LayoutParams layoutParams = thumbImage.getLayoutParams();
            int width = DisplayUtil.getInstance().getScreenWidth();
            if(type != 3){
                layoutParams.height = (int)((width/2 - DensityUtils.dp2px(30))*1.8);
            }else{
                layoutParams.height = (int)(width/2 - DensityUtils.dp2px(30));
            }

        }

        public void bind(final WallpaperBean bean, final int position) {
            ImageLoader.loadImage(context, bean.getThumb(), thumbImage);
            // The price shown is getPerProfit divided by 10, followed by a fixed unit suffix.
            priceText.setText(bean.getPerProfit()/10 + "毛/转发");
            // A new listener is created on every bind so it captures this row's bean and position;
            // because holders are recycled, a listener set only once would keep pointing at an old
            // row.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WallpaperActivity.class);
                    intent.putExtra("type", type);
                    if(type == 1){
                        intent.putExtra("url",bean.getHref());
                    }else{
                        intent.putExtra("url",bean.getImage());
                    }
                    intent.putExtra("wallpaperId",bean.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

}
