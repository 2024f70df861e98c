package com.pelbelia.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images into views with Glide.
 */
public class ImageLoader {

    public static void display(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void display(Context context, int drawableRes, ImageView imageView) {
        Glide.with(context).load(drawableRes).into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        // Both of these only call display(context, url, imageView).
        display(context, url, imageView);
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        display(context, url, imageView);
    }

    public static void clear(Context context, ImageView imageView) {
        // Stops any load for the view and releases what it showed.
        Glide.with(context).clear(imageView);
    }
}
