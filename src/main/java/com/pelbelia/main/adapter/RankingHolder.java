/*
 * Holds the title, per-profit text, total-profit text and thumbnail views of one ranking row,
 * found once by id when the holder is built. It does no binding itself: the code that owns it
 * writes to the public fields, attaches a click listener through setClickListener and calls
 * clearThumb to drop the thumbnail image.
 */
package com.pelbelia.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.main.R;

class RankingHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView perProfit, totalProfit;
    public final ImageView thumb;

    public RankingHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.ranking_tv_title);
        perProfit = itemView.findViewById(R.id.ranking_tv_perProfit);
        totalProfit = itemView.findViewById(R.id.ranking_tv_totalProfit);
        thumb = itemView.findViewById(R.id.ranking_iv_thumb);
    }

    public void setClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
    }

    /**
     * Clears any image on thumb through the application context.
     */
    public void clearThumb() {
        ImageLoader.clear(AppUtil.getAppContext(), thumb);
    }
}
