/*
 * Bottom sheet that lists the share targets from the app config in a grid. Clicking one dismisses
 * the sheet, reports the type to the callback and, when needShare is set, sends the share. Callers
 * set the content with setShareParams, or the refresh variant, before a click, and that call also
 * starts a Glide load of the image URL. The "wx" and "wchat" types go to WeChat chat or timeline:
 * shareMode 1 sends the thumbnail through a ShareRequest, otherwise WeChatShareHelper acts on
 * shareAction. Every other type shares an agent page link built from the user's uid.
 */
package com.pelbelia.common.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.ShareAdapter;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.share.ShareItem;
import com.pelbelia.common.share.ShareRequest;
import com.pelbelia.common.share.ShareRequestFactory;
import com.pelbelia.common.share.ShareSender;
import com.pelbelia.common.share.WebPageShare;
import com.pelbelia.common.utils.AppUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.UserInfoRefresher;
import com.pelbelia.common.utils.WeChatShareHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareDialog extends BaseDialogFragment implements OnItemClickListener<ShareItem> {

    /**
     * When false, a click only dismisses the sheet and notifies the callback.
     */
    private boolean needShare;
    private Bitmap thumbnail;
    private String imageUrl;
    private int itemId;
    /**
     * -1 means no index, and shareViaWeb passes it on only when it is above -1.
     */
    private int shareIndex = -1;
    /**
     * For WeChat targets, 0 shares the item by id and image, 2 shares a web page and 3 shares the
     * default content; any other value sends nothing.
     */
    private int shareAction;
    private ShareCallback shareCallback;
    /**
     * Column count for the grid, 4 unless onActivityCreated narrows it to the list size.
     */
    private int spanCount = 4;
    /**
     * 1 sends the thumbnail bitmap through a ShareRequest instead of WeChatShareHelper.
     */
    private int shareMode;
    private RecyclerView recyclerView;
    private FragmentActivity activity;
    /**
     * Set only by setShareParamsWithRefresh; it controls whether notifyShareRefresh refreshes user
     * info.
     */
    private boolean refreshOnShare;

    /**
     * Written by bitmapTarget and held weakly, so the loaded bitmap can still be
     * garbage-collected.
     */
    private WeakReference<Bitmap> cachedBitmap;
    /**
     * Receives the drawable that setShareParams asks Glide to load and keeps its bitmap in
     * cachedBitmap.
     */
    SimpleTarget bitmapTarget = new SimpleTarget<BitmapDrawable>() {
        @Override
        public void onResourceReady(@NonNull BitmapDrawable bitmap, @Nullable Transition<? super BitmapDrawable> transition) {
            cachedBitmap = new WeakReference<>(bitmap.getBitmap());
        }
    };

    /**
     * Called only on the shareMode 1 paths, after the request has been sent.
     */
    private void notifyShareRefresh() {
        if (refreshOnShare) {
            UserInfoRefresher.refresh();
        }
    }

    @Override
    protected int getStyleResId() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_share;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When no config is loaded, the adapter receives a null list and the grid keeps 4 columns.
        List<ShareItem> shareList = null;
        ConfigBean configBean = AppContext.getInstance().getConfig();
        if (configBean != null) {
            shareList = ShareItem.parseList(configBean.getShareType());
            // Uses one column per item when there are 1 to 4, so a short list fills the row;
            // otherwise, and for an empty list, it stays at 4.
            if (shareList.size() > 0 && shareList.size() <= 4) {
                spanCount = shareList.size();
            }
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false));
        ShareAdapter adapter = new ShareAdapter(shareList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the context, callback and thumbnail so the destroyed fragment no longer holds
        // them.
        context = null;
        shareCallback = null;
        thumbnail = null;
    }

    /**
     * Stores everything that onItemClick needs, so it has to run before the user can click an
     * item.
     */
    public void setShareParams(int shareMode, boolean needShare, int shareAction, int itemId, String url, Bitmap thumbnail, FragmentActivity activity) {
        this.activity = activity;
        this.shareMode = shareMode;
        this.needShare = needShare;
        this.thumbnail = thumbnail;
        this.imageUrl = url;
        this.itemId = itemId;
        this.shareAction = shareAction;
        if (!AppContext.getInstance().isLogin()) {
            ToastUtil.show("您未登录分享后，好友点击将没有收益。");
        }
        // The Glide load starts only when a URL is given, and its result goes to bitmapTarget.
        if (this.imageUrl != null) {
            RequestBuilder<Drawable> requestBuilder = Glide.with(AppUtil.getContext()).asDrawable();
            requestBuilder.load(url);
            requestBuilder.into(bitmapTarget);
        }
    }

    public void setShareParamsWithRefresh(int shareMode, boolean needShare, int shareAction, int itemId, String url, Bitmap thumbnail, FragmentActivity activity, boolean refreshOnShare) {
        setShareParams(shareMode, needShare, shareAction, itemId, url, thumbnail, activity);
        // setShareParams never touches refreshOnShare, so it does not matter that this is set
        // after that call.
        this.refreshOnShare = refreshOnShare;
    }

    @Override
    protected void setupWindow(Window window) {
        // Full width, wrapped height and bottom gravity make the dialog a bottom sheet.
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    @Override
    public void onItemClick(ShareItem bean, int position) {
        // ClickUtil throttles repeated clicks, and a rejected click leaves the sheet open.
        if (!isClickAllowed()) {
            return;
        }
        // The sheet is dismissed and the callback told before any checks, so onShared fires even
        // when WeChat is missing or needShare is false.
        dismiss();
        if (shareCallback != null) {
            shareCallback.onShared(bean.getType());
        }
        if (needShare) {
            if (bean.getType().equals("wx")) {
                if (!AppUtil.isWeChatInstalled()) {
                    ToastUtil.show("没有安装微信无法分享");
                    return;
                }
                // Sends the thumbnail image directly and returns before the helper path; only this
                // path triggers notifyShareRefresh.
                if (shareMode == 1){
                    ShareRequest shareRequest = ShareRequestFactory.create(1);
                    shareRequest.setBitmap(thumbnail);
                    shareRequest.setContext(context);
                    shareRequest.share();
                    notifyShareRefresh();
                    return;
                }
                WeChatShareHelper shareHelper = new WeChatShareHelper(activity);
                shareHelper.setShareType(WeChatShareHelper.ShareType.SHARE_WE_CHAT);
                if (shareAction == 0) {
                    shareHelper.shareItem(String.valueOf(itemId), imageUrl);
                } else if (shareAction == 2) {
                    shareViaWeb(shareHelper);
                } else if (shareAction == 3) {
                    shareHelper.shareDefault();
                }
            } else if (bean.getType().equals("wchat")) {
                if (!AppUtil.isWeChatInstalled()) {
                    ToastUtil.show("没有安装微信无法分享");
                    return;
                }
                // Same flow as the chat branch, but setTimeline and SHARE_PYQ aim the share at the
                // WeChat timeline.
                if (shareMode == 1){
                    ShareRequest shareRequest = ShareRequestFactory.create(1);
                    shareRequest.setBitmap(thumbnail);
                    shareRequest.setContext(context);
                    shareRequest.setTimeline();
                    shareRequest.share();
                    notifyShareRefresh();
                    return;
                }
                WeChatShareHelper shareHelper = new WeChatShareHelper(activity);
                shareHelper.setShareType(WeChatShareHelper.ShareType.SHARE_PYQ);
                if (shareAction == 0) {
                    shareHelper.shareItem(String.valueOf(itemId), imageUrl);
                } else if (shareAction == 2) {
                    shareViaWeb(shareHelper);
                } else if (shareAction == 3) {
                    shareHelper.shareDefault();
                }
            } else {
                shareAgentPage(bean);
            }
        }
    }

    /**
     * Uses the indexed shareWeb overload only when shareIndex has been set above -1.
     */
    private void shareViaWeb(WeChatShareHelper shareHelper) {
        if (shareIndex > -1) {
            shareHelper.shareWeb(itemId, imageUrl, shareIndex);
        } else {
            shareHelper.shareWeb(itemId, imageUrl);
        }
    }

    /**
     * Reads the config again at click time for the title and description, and builds the link as
     * AGENT_SHARE_URL followed by the current uid.
     */
    private void shareAgentPage(ShareItem bean) {
        ConfigBean configBean = AppContext.getInstance().getConfig();
        WebPageShare shareContent = new WebPageShare();
        shareContent.setTitle(configBean.getAgentShareTitle());
        shareContent.setDescription(configBean.getAgentShareDes());
        shareContent.setUrl(AppUrls.AGENT_SHARE_URL + AppContext.getInstance().getUid());
        ShareSender shareSender = new ShareSender();
        shareSender.share(bean.getType(), shareContent, null);
    }

    public void setShareCallback(ShareCallback shareCallback) {
        this.shareCallback = shareCallback;
    }

    @Override
    protected boolean isDismissibleByUser() {
        // The back key and outside touches both close this sheet.
        return true;
    }

    public interface ShareCallback {
        void onShared(String shareType);
    }
}
