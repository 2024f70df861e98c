/*
 * Serves a ViewPager with one full-size ImageView per image address in the given list.
 * instantiateItem creates, loads and adds the view and returns the view itself as the page key,
 * which is why isViewFromObject compares by identity and destroyItem can cast the key back to a
 * View to remove it.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelbelia.common.image.ImageLoader;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * Kept as passed; getCount reads its size on each call, so changes to the list need
     * notifyDataSetChanged before the pager sees them.
     */
    private List<String> items;

    public ImagePagerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
        layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;

        ImageView bg = new ImageView(context);
        bg.setScaleType(ImageView.ScaleType.FIT_XY);
        bg.setLayoutParams(layoutParams);
        ImageLoader.displayImage(context, items.get(position), bg);
        container.addView(bg);
        return bg;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
