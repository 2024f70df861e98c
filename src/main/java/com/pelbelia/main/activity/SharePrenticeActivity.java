/*
 * Shows share posters from the server as three thumbnails, lets the user pick one, and builds from
 * the pick a check-marked thumbnail and a large preview carrying a QR code of the share link,
 * which the commit button hands to the share dialog. The request is made only for a logged-in
 * user; its response fills prenticeList and shareUrl, then loadImagesIfReady calls loadImage for
 * every entry. loadIntoTarget either reuses a bitmap still held in cachedBitmaps or has Glide
 * deliver it to the slot's SimpleTarget, which caches a weak reference and updates the thumbnail
 * on the UI thread. Delivery to slot 0 selects it, and selectImage composes both bitmaps only once
 * the slot's bitmap is cached.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.custom.AppConfig;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.DialogUtil;
import com.pelbelia.common.utils.HttpResultUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.SharePrenticeBean;
import com.pelbelia.main.utils.LoginHelper;
import com.pelbelia.main.utils.QrCodeUtil;
import com.pelbelia.main.http.MainHttpUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 分享页面
 */
public class SharePrenticeActivity extends AbsActivity implements View.OnClickListener {

    // 无网络数据时使用的默认资源
    private int[] placeholderResIds = {R.drawable.share_placeholder1, R.drawable.share_placeholder2, R.drawable.share_placeholder3};


    /**
     * Null until a successful share-image response; after that an entry's index is the slot, 0 to
     * 2, whose thumbnail, target and cache cell it uses.
     */
    private List<SharePrenticeBean> prenticeList;
    /**
     * -1 means nothing is selected yet, so the first selectImage(0) is not skipped by the
     * same-position check.
     */
    private int selectedIndex = -1;//当前选中标志位
    // 缓存位置不同图片的WeakReference 当前不需要长期保存
    private WeakReference[] cachedBitmaps = new WeakReference[3];
    //合成得到的图片
    private Bitmap composedBitmap;
    /**
     * Large preview that shows composedBitmap, the chosen poster with the QR code drawn on it.
     */
    private ImageView mainImage;
    private ImageView firstShareView;
    private ImageView secondShareView;
    private ImageView thirdShareView;
    /**
     * Read from the launch extra in initViews and passed to the share dialog in saveComposedImage.
     */
    private boolean taskMode;

    /**
     * 接收第一张图片bitmap回调，加载完成后默认选中
     */
    SimpleTarget firstTarget = new SimpleTarget<BitmapDrawable>() {
        @Override
        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
            // Only a weak reference is kept, so the bitmap may be collected later; readers
            // therefore check both for an empty cell and for get() returning null.
            cachedBitmaps[0] = new WeakReference(resource.getBitmap());
            // The thumbnail update and the selection are posted to the main thread, where the view
            // calls must run.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    firstShareView.setImageBitmap((Bitmap) cachedBitmaps[0].get());
                    // Every delivery to this target, including a reload after the cached bitmap
                    // was collected, selects slot 0; this makes the first poster the default
                    // choice.
                    selectImage(0);
                }
            });
        }
    };

    /**
     * Same caching and thumbnail update as firstTarget, for slot 1, but without selecting it.
     */
    SimpleTarget secondTarget = new SimpleTarget<BitmapDrawable>() {
        @Override
        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
            cachedBitmaps[1] = new WeakReference(resource.getBitmap());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    secondShareView.setImageBitmap((Bitmap) cachedBitmaps[1].get());
                }
            });
        }
    };
    /**
     * Slot 2 counterpart of secondTarget.
     */
    SimpleTarget thirdTarget = new SimpleTarget<BitmapDrawable>() {
        @Override
        public void onResourceReady(@NonNull BitmapDrawable resource, @Nullable Transition<? super BitmapDrawable> transition) {
            cachedBitmaps[2] = new WeakReference(resource.getBitmap());
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    thirdShareView.setImageBitmap((Bitmap) cachedBitmaps[2].get());
                }
            });
        }
    };

    /**
     * 在图片中间合成选中标志
     *
     * @param position
     * @return
     */
    private Bitmap composeCheckedBitmap(int position) {
        Bitmap background;
        // With entries present the slot's cached bitmap is the background, so the cell must hold a
        // live bitmap when this is called.
        if (prenticeList.size() > 0) {
            background = (Bitmap) cachedBitmaps[position].get();
        } else {
            background = BitmapFactory.decodeResource(AppUtil.getResources(), placeholderResIds[position]);
        }
        // The copy takes the poster's size; RGB_565 stores no alpha channel, so the result is
        // opaque.
        int width = background.getWidth();
        int height = background.getHeight();
        //创建一个bitmap
        Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newbmp);
        canvas.drawBitmap(background, 0, 0, null);

        Bitmap checkedImage = BitmapFactory.decodeResource(AppUtil.getResources(), R.drawable.icon_checked_2);
        // The icon's top-left corner sits 50 px up and left of the poster's centre; for a 600 x
        // 900 poster it is drawn at (250, 400).
        canvas.drawBitmap(checkedImage, width / 2 - 50, height / 2 - 50, null);
        canvas.save();
        canvas.restore();
        // The icon is already painted into newbmp, so its decoded bitmap is released at once.
        checkedImage.recycle();
        return newbmp;
    }

    /////////////////////////////////////////逻辑代码部分///////////////////////////////////////////////


    private void loadAllImages() {
        // One loadImage call per entry, in order; loadImage accepts only indexes 0 to 2.
        int i = 0;
        for (; i < prenticeList.size(); i++
                ) {
            loadImage(i);
        }
    }


    private void initViews() {
        // taskMode stays false when the intent carries no "task" extra.
        Intent data = getIntent();
        if (data != null) {
            taskMode = data.getBooleanExtra("task", false);
        }
        mainImage = findViewById(R.id.sle_image);
        firstShareView = findViewById(R.id.image_share1);
        secondShareView = findViewById(R.id.image_share2);
        thirdShareView = findViewById(R.id.image_share3);
        HeadView headView = findViewById(R.id.head);
        headView.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                SharePrenticeActivity.this.finish();
            }

            @Override
            public void onRightClick(View rightView, CharSequence text) {

            }
        });
        firstShareView.setOnClickListener(this);
        secondShareView.setOnClickListener(this);
        thirdShareView.setOnClickListener(this);
        findViewById(R.id.share_prentice_commit).setOnClickListener(this);
        // Without a login nothing is fetched and the login screen opens instead, so the list stays
        // null, thumbnail taps return early and the commit button finds no composition.
        if (AppContext.getInstance().isLogin()) {
            MainHttpUtil.getShareImage(this, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // On a non-success code the list stays null and no posters are loaded.
                    if (HttpResultUtil.isSuccess(code)) {
                        prenticeList = new ArrayList<SharePrenticeBean>();
                        // info[0] holds a JSON array of entries, copied into a fresh list so a
                        // repeated response replaces the earlier one.
                        List<SharePrenticeBean> preList = JSON.parseArray(info[0], SharePrenticeBean.class);
                        prenticeList.addAll(preList);
                        if (prenticeList.size() > 0) {
                            // Only the first entry's share link is kept, and composeQrBitmap
                            // encodes it whichever poster is chosen; with an empty array shareUrl
                            // stays empty.
                            shareUrl = prenticeList.get(0).getShareUrl();
                        }
                        loadImagesIfReady();
                    }
                }
            });
        } else {
            LoginHelper.forwardLogin();
        }
    }

    private void loadImagesIfReady() {
        // Returns when the response has not arrived yet, since there is nothing to load.
        if (prenticeList == null)
            return;
        loadAllImages();
    }

    /**
     * 获取布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_prentice;
    }

    @Override
    public String getPackageName() {
        // A "packageName" value in AppConfig replaces the package name this activity reports;
        // without one the platform value is returned.
        String packageName = AppConfig.getInstance().getString("packageName");
        if (packageName != null) {
            return packageName;
        }
        return super.getPackageName();
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void main() {
        // All setup, including the network request, happens in initViews.
        initViews();
    }

    /**
     * 点击事件响应
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Thumbnails map to slots 0, 1 and 2; the commit button shares the current composition.
        if (id == R.id.image_share1) {
            selectImage(0);
        } else if (id == R.id.image_share2) {
            selectImage(1);
        } else if (id == R.id.image_share3) {
            selectImage(2);
        } else if (id == R.id.share_prentice_commit) {
            saveComposedImage();
        }
    }

    /**
     * 选中某张图片：在缩略图上显示选中标志，
     * 并将二维码合成到该图片上作为大图显示
     *
     * @param position
     */
    private void selectImage(int position) {
        if (position == selectedIndex) {//之前已选中
            return;
        }
        // A slot without a poster cannot be chosen; one whose poster has not loaded yet, or was
        // collected, is loaded (again) and chosen by a later tap.
        if (prenticeList == null || position >= prenticeList.size()) {
            return;
        }
        if (cachedBitmaps[position] == null || cachedBitmaps[position].get() == null) {
            loadImage(position);
            return;
        }
        // From here the slot's bitmap is known to be cached, so the selection is recorded before
        // anything is redrawn.
        selectedIndex = position;
        // These calls reset thumbnails to their plain cached bitmaps, which removes the check mark
        // from the previously chosen slot; slots whose bitmaps were collected are requested again.
        loadImage(selectedIndex);//加载位置选中图片
        loadImagesIfReady();
        // The check-marked copy needs the slot's bitmap to already be cached, as checked above.
        Bitmap checkedBitmap = composeCheckedBitmap(position);//合成勾勾图片
        Bitmap mergeBitmap;
        // Each case puts the check-marked copy on its own thumbnail and builds the QR version for
        // the large preview.
        switch (position) {
            case 0:
                firstShareView.setImageBitmap(checkedBitmap);
                mergeBitmap = composeQrBitmap(position, 0);
                break;
            case 1:
                secondShareView.setImageBitmap(checkedBitmap);
                mergeBitmap = composeQrBitmap(position, 1);
                break;

            case 2:
                thirdShareView.setImageBitmap(checkedBitmap);
                mergeBitmap = composeQrBitmap(position, 2);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + position);
        }
        // composedBitmap is what saveComposedImage shares and onDestroy recycles; the earlier
        // composition is just replaced.
        this.composedBitmap = mergeBitmap;
        mainImage.setImageBitmap(composedBitmap);
    }


    /**
     * 加载位置position图片
     * 已缓存的从WeakRef<bitmap>中对应位置提取，否则从网络加载
     */
    private void loadImage(int position) {
        // Picks the SimpleTarget for the slot; there are three, so any other index throws.
        switch (position) {
            case 0:
                loadIntoTarget(position, firstTarget);
                break;
            case 1:
                loadIntoTarget(position, secondTarget);
                break;
            case 2:
                loadIntoTarget(position, thirdTarget);
                break;
            default:
                throw new RuntimeException("cross the border");
        }
    }


    /**
     * Set from the first entry of the response; empty until then.
     */
    private String shareUrl = "";


    /**
     * fromTask travels as the "task" extra and ends up in taskMode.
     */
    public static void launch(Context context, boolean fromTask) {
        Intent intent = AppUtil.createIntent(SharePrenticeActivity.class);
        intent.putExtra("task", fromTask);
        context.startActivity(intent);
    }

    private void loadIntoTarget(int position, SimpleTarget target) {
        // A live cached bitmap is shown directly without a request, and the target is not called,
        // so no selection happens on this path.
        if (cachedBitmaps[position] != null && cachedBitmaps[position].get() != null) {//已缓存，直接展示
            switch (position) {
                case 0:
                    firstShareView.setImageBitmap((Bitmap) cachedBitmaps[position].get());
                    break;
                case 1:
                    secondShareView.setImageBitmap((Bitmap) cachedBitmaps[position].get());
                    break;
                case 2:
                    thirdShareView.setImageBitmap((Bitmap) cachedBitmaps[position].get());
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + position);
            }
        } else {
            //未缓存，请求网络bitmap资源
            RequestBuilder<Drawable> request = Glide.with(this).asDrawable();
            // Needs prenticeList to be loaded; the slot entry's poster URL is fetched
            // asynchronously and handed to the given target.
            request.load(prenticeList.get(position).getUrl());
            request.into(target);
        }
    }


    /**
     * 将分享二维码合成到position位置的图片上
     *
     * @param position
     * @param i
     */
    private Bitmap composeQrBitmap(int position, int i) {
        Bitmap background;
        // With no entries the bundled placeholder for the slot is the background; otherwise the
        // slot's cached bitmap must still be alive.
        if (prenticeList == null || prenticeList.isEmpty()) {
            background = BitmapFactory.decodeResource(AppUtil.getResources(), placeholderResIds[position]);
        } else {
            background = (Bitmap) cachedBitmaps[position].get();
        }
        int width = background.getWidth();
        int height = background.getHeight();
        //创建一个bitmap
        Bitmap newbmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newbmp);
        canvas.drawBitmap(background, 0, 0, null);
        // The slot's entry gives the QR code's size and its place on the poster, in the poster's
        // pixels.
        SharePrenticeBean sharePrenticeBean = prenticeList.get(position);
        // For an entry with left 40, top 700, width 200 and height 200, the code encoding shareUrl
        // covers x 40 to 240 and y 700 to 900 of the copy.
        Bitmap qrCodeBitmap = QrCodeUtil.createQrCode(shareUrl,
                sharePrenticeBean.getWidth(),
                sharePrenticeBean.getHeight(), null);

        canvas.drawBitmap(qrCodeBitmap, sharePrenticeBean.getLeft(), sharePrenticeBean.getTop(), null);
        canvas.save();
        canvas.restore();
        // Once drawn into newbmp the QR bitmap is no longer needed and is released.
        qrCodeBitmap.recycle();
        return newbmp;
    }

    /**
     * 分享成品合成图
     */
    public void saveComposedImage() {
        // Nothing is shared until a poster has been selected and composed.
        if (composedBitmap == null) {
            return;
        }
        DialogUtil.shareImage(composedBitmap, taskMode,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the request tagged "getShareImage" after the base class's teardown.
        MainHttpUtil.cancel("getShareImage");
        thirdTarget = null;
        secondTarget = null;
        firstTarget = null;
        // composedBitmap is null when nothing was ever selected.
        if(composedBitmap != null){
            composedBitmap.recycle();
        }
    }
}
