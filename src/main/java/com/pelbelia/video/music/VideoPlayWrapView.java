/*
 * Drives the overlay of one video page. After initView looks up the child views and wires their
 * clicks, bindVideo fills the cover, author, counts, follow and like state, music marquee, label
 * and goods button from a VideoBean kept in mVideo, which every later handler reads. Clicks go
 * through onClick to the follow, like, share, ad, label and goods actions, and their network
 * results update both mVideo and the views; like results are also posted on the EventBus. Page
 * changes arrive through onPositionChanged, hideCover, resetCover and resetState. releaseResources
 * cancels requests tagged with this view and stops the animators.
 */
package com.pelbelia.video.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.ResultCallback;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.DialogUtil;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.utils.UrlRouter;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.video.R;
import com.pelbelia.video.activity.AbsVideoPlayActivity;
import com.pelbelia.video.bean.MusicBean;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.custom.MusicAnimLayout;
import com.pelbelia.video.dialog.GoodsInfoDialog;
import com.pelbelia.video.event.VideoLikeEvent;
import com.pelbelia.video.helper.MuteState;
import com.pelbelia.video.http.VideoHttpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频播放的包裹容器
 */

public class VideoPlayWrapView extends BaseView implements View.OnClickListener {

    /**
     * Holds the video surface; other code moves views in and out of it through addToContainer and
     * removeFromContainer.
     */
    private ViewGroup mContainer;
    private ImageView mCoverView;
    private ImageView mAvatarView;
    private TextView mNameView;
    private View mMusicImageView;
    private TextView mTitleView;
    private View mAdButton;
    private View mAdTag;
    private TextView mLabelNameView;
    private View mLabelGroup;
    private View mGoodsButton;
    private ImageView mLikeButton;
    private TextView mLikeNumView;
    private TextView mCommentNumView;
    private TextView mShareNumView;
    private ImageView mFollowButton;
    private TextView mMusicTitleView;
    private VideoBean mVideo;
    /**
     * The three animators are built lazily on the first like, unlike or animated follow, then
     * reused for later toggles.
     */
    private ValueAnimator mLikeAnimator;
    private ValueAnimator mUnlikeAnimator;
    private ValueAnimator mFollowAnimator;
    /**
     * Frame sequences for the like button. The last element of each array is used as the resting
     * image, so the setters must run before bindVideo for the like icon to appear.
     */
    private Drawable[] mLikeDrawables;
    private Drawable[] mUnlikeDrawables;
    private boolean mProfileClickDisabled;
    /**
     * Index of the frame last drawn by each animator. It is reset to -1 before every start so that
     * frame 0 always differs from it and gets drawn.
     */
    private int mLikeFrame;
    private int mUnlikeFrame;
    /**
     * Shared by both like animators. While either one runs, toggleLike starts no new animation,
     * although mVideo and the count are still updated.
     */
    private boolean animating;
    private CoverSizeCallback mCoverCallback;
    /**
     * Tag for the follow and like requests, so that releaseResources can cancel exactly this
     * view's calls.
     */
    private String mRequestTag;
    /**
     * Built once by loadVideoInfo and reused for every later info request.
     */
    private HttpCallback mVideoCallback;
    private Drawable mFollowedIcon;
    private Drawable mUnfollowedIcon;
    /**
     * Chooses between the scale animation and a direct icon swap after a follow request;
     * resetState sets it back to false.
     */
    private boolean mFollowAnimEnabled;
    private View mShareView;
    private String mMusicSuffix;
    /**
     * Assigned only when the context is an Activity, so it stays null otherwise.
     */
    com.heyongrui.fireworkanim.b_2 fireworkAnim;
    ImageView coinView;
    private RelativeLayout propsLayout;
    private MusicAnimLayout musicAnimLayout;
    private TextView coinCountView;

    public VideoPlayWrapView(Context context, ViewGroup parentView, boolean profileClickDisabled) {
        super(context, parentView, profileClickDisabled);
    }

    @Override
    protected void setArgs(Object... args) {
        // The boolean passed to the constructor arrives here as args[0]; when true, openProfile
        // does nothing.
        mProfileClickDisabled = (boolean) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_play_wrap;
    }

    @Override
    public void initView() {
        if (context instanceof Activity) {
            // Built before the views are looked up; the coin click handler checks it for null
            // before using it.
            fireworkAnim =  new com.heyongrui.fireworkanim.b_2((Activity) context);
        }
        // This instance's toString() value becomes the request tag, which keeps tags distinct
        // between wrap views that exist at the same time.
        mRequestTag = toString();
        mContainer = findViewById(R.id.video_container);
        mCoverView = findViewById(R.id.cover);
        mAvatarView = findViewById(R.id.avatar);
        mNameView = findViewById(R.id.name);
        mMusicImageView = findViewById(R.id.music_img);
        mTitleView = findViewById(R.id.title);
        mAdButton = findViewById(R.id.btn_ad);
        mAdTag = findViewById(R.id.ad_tag);
        mLabelGroup = findViewById(R.id.label_group);
        mLabelNameView = findViewById(R.id.label_name);
        mGoodsButton = findViewById(R.id.btn_goods);
        mLikeButton = findViewById(R.id.btn_like);
        mLikeNumView = findViewById(R.id.like_num);
        mCommentNumView = findViewById(R.id.comment_num);
        mShareNumView = findViewById(R.id.share_num);
        mFollowButton = findViewById(R.id.btn_follow);
        mMusicTitleView = findViewById(R.id.music_title);
        propsLayout = findViewById(R.id.video_props);
        musicAnimLayout = findViewById(R.id.music_anim_view);

        // Both follow icons are loaded once here and shared by bindVideo, toggleFollow,
        // onPositionChanged and loadVideoInfo.
        mFollowedIcon = ContextCompat.getDrawable(context, R.drawable.icon_video_follow_1);
        mUnfollowedIcon = ContextCompat.getDrawable(context, R.drawable.icon_video_follow_0);
        mTitleView.setOnClickListener(this);
        mAvatarView.setOnClickListener(this);
        mFollowButton.setOnClickListener(this);
        mLikeButton.setOnClickListener(this);
        mAdButton.setOnClickListener(this);
        mGoodsButton.setOnClickListener(this);
        mLabelGroup.setOnClickListener(this);
        mShareView = findViewById(R.id.btn_share);
        mShareView.setOnClickListener(this);
        mMusicSuffix = ResourceUtil.getString(R.string.music_suffix);

        // The floating coin is added only for users who are logged out when the view is created;
        // resetState removes it again.
        if(!AppContext.getInstance().isLogin()){
            addCoinViews();
        }
    }

    private void addCoinViews(){
        // Places a 100dp coin at a random offset, with a left margin of 20 to 39 dp and a top
        // margin of 40 to 539 dp. For example, random values of 0.5 and 0.1 give margins of 30 dp
        // and 90 dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(100),DensityUtils.dp2px(100));
        final int left = (int)(Math.random()*20)+20;
        final int top = (int)(Math.random()*500)+40;
        layoutParams.setMargins(DensityUtils.dp2px(left),DensityUtils.dp2px(top),0,0);
        coinView = new ImageView(context);
        Drawable imageDrawable = context.getResources().getDrawable(R.drawable.icon_coin);
        coinView.setImageDrawable(imageDrawable);
        coinView.setLayoutParams(layoutParams);
        coinView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked again at click time. A user who is still logged out
                // is sent to login, and the coin stays on screen.
                if(!AppContext.getInstance().isLogin()){
                    UrlRouter.openLogin();
                    return;
                }
                // The coin and its count text are both removed from the root view only when
                // fireworkAnim exists.
                if (fireworkAnim != null) {
                    fireworkAnim.a(coinView, "解锁金币提现");
                    ((ViewGroup)getRootView()).removeView(coinView);
                    ((ViewGroup)getRootView()).removeView(coinCountView);
                }
            }
        });

        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(DensityUtils.dp2px(100),DensityUtils.dp2px(100));
        // The count label sits 20 dp right of and 70 dp below the coin, with the same random base
        // offsets, so the two views move together.
        layoutParams2.setMargins(DensityUtils.dp2px(left+20),DensityUtils.dp2px(top+70),0,0);
        coinCountView = new TextView(context);
        coinCountView.setLayoutParams(layoutParams2);
        // The dp value is converted to pixels before being passed as the text size.
        coinCountView.setTextSize(DensityUtils.dp2px(5));
        coinCountView.setTextColor(Color.parseColor("#FFDF00"));

        ((ViewGroup)getRootView()).addView(coinView);
        ((ViewGroup)getRootView()).addView(coinCountView);

    }

    /**
     * Clears only the avatar and cover images; the next bindVideo with a null payload, or
     * resetCover, loads them again.
     */
    public void reloadImages() {
        ImageLoader.clear(context, mAvatarView);
        ImageLoader.clear(context, mCoverView);
    }

    public void setUnlikeDrawables(Drawable[] unlikeDrawables) {
        mUnlikeDrawables = unlikeDrawables;
    }

    public void setLikeDrawables(Drawable[] likeDrawables) {
        mLikeDrawables = likeDrawables;
    }

    private void playShareAnim(){
        // The animation is reloaded from resources on each call and restarted on the share button;
        // releaseResources clears it.
        Animation shareAnim = AnimationUtils.loadAnimation(context, R.anim.share_anim_zoom);
        mShareView.startAnimation(shareAnim);
    }

    /**
     * 重新设置界面数据
     */
    public void bindVideo(VideoBean videoBean, Object payload) {
        // A null bean leaves the previous binding and mVideo in place.
        if (videoBean == null) {
            return;
        }
        mVideo = videoBean;
        // Ad videos hide the title, music, name and label views. INVISIBLE is used rather than
        // GONE so the layout keeps its space.
        if(mVideo.getAd() != null){
            if (mTitleView != null) {
                mTitleView.setVisibility(View.INVISIBLE);
            }
            if(propsLayout != null){
                propsLayout.setVisibility(View.INVISIBLE);
            }
            if(mMusicTitleView != null){
                mMusicTitleView.setVisibility(View.INVISIBLE);
            }
            if(musicAnimLayout != null){
                musicAnimLayout.setVisibility(View.INVISIBLE);
            }
            if(mNameView != null){
                mNameView.setVisibility(View.INVISIBLE);
            }
            if(mLabelNameView != null){
                mLabelNameView.setVisibility(View.INVISIBLE);
            }
            if(mMusicImageView != null){
                mMusicImageView.setVisibility(View.INVISIBLE);
            }
        }else{
            if(propsLayout != null){
                propsLayout.setVisibility(View.VISIBLE);
            }
            if (mTitleView != null) {
                mTitleView.setVisibility(View.VISIBLE);
            }
            if(mMusicTitleView != null){
                mMusicTitleView.setVisibility(View.VISIBLE);
            }
            if(musicAnimLayout != null){
                musicAnimLayout.setVisibility(View.VISIBLE);
            }
            if(mNameView != null){
                mNameView.setVisibility(View.VISIBLE);
            }
            if(mLabelNameView != null){
                mLabelNameView.setVisibility(View.VISIBLE);
            }
            if(mMusicImageView != null){
                mMusicImageView.setVisibility(View.VISIBLE);
            }
        }
        UserBean u = videoBean.getUserBean();
        // A null payload means a full bind that also loads the cover, title, ad tag, avatar and
        // name. A non-null payload refreshes only the counts, like, follow, music, label and goods
        // state.
        if (payload == null) {
            if (mCoverView != null) {
                loadCover();
            }
            if (mTitleView != null) {
                mTitleView.setText(videoBean.getTitle());
            }
            if (mAdTag != null) {
                // The ad tag is shown only when getIsAd() is 1. Visibility is changed only when it
                // differs, which avoids redundant layout passes.
                if (videoBean.getIsAd() == 1) {
                    if (mAdTag.getVisibility() != View.VISIBLE) {
                        mAdTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mAdTag.getVisibility() == View.VISIBLE) {
                        mAdTag.setVisibility(View.INVISIBLE);
                    }
                }
            }
            if (u != null) {
                if (mAvatarView != null) {
                    ImageLoader.display(context, u.getAvatarThumb(), mAvatarView);
                }
                if (mNameView != null && !TextUtils.isEmpty(u.getUserNicename())) {
                    mNameView.setText("@" + u.getUserNicename());
                }
            }
        }
        if (mLikeButton != null) {
            // The like button shows the last frame of the liked or unliked sequence, so it matches
            // the state in which each animation ends.
            if (videoBean.getLike() == 1) {
                if (mLikeDrawables != null && mLikeDrawables.length > 0) {
                    mLikeButton.setImageDrawable(mLikeDrawables[mLikeDrawables.length - 1]);
                }
            } else {
                if (mUnlikeDrawables != null && mUnlikeDrawables.length > 0) {
                    mLikeButton.setImageDrawable(mUnlikeDrawables[mUnlikeDrawables.length - 1]);
                }
            }
        }
        if (mLikeNumView != null) {
            mLikeNumView.setText(videoBean.getLikeNum());
        }
        if (mCommentNumView != null) {
            // The total profit is divided by 100 before display; for example, a value of 2500 is
            // shown as 已发25元.
            mCommentNumView.setText("已发" + videoBean.getTotalProfit() / 100 + "元");
        }
        if (mShareNumView != null) {
            // The per-play profit is divided by 10 before the 毛/播放 suffix is added; for example,
            // 30 becomes 3毛/播放.
            String strShareNum = videoBean.getPerProfit() / 10 + "毛/播放";
            mShareNumView.setText(strShareNum);
        }
        // The follow button is hidden for an empty uid, for the current user's own video, or when
        // the author is already followed. Otherwise it is shown with the unfollowed icon.
        if (u != null && mFollowButton != null) {
            String uid = u.getId();
            if (!TextUtils.isEmpty(uid) && !uid.equals(AppContext.getInstance().getUid())) {
                if (videoBean.getAttent() == 1) {
                    if (mFollowButton.getVisibility() == View.VISIBLE) {
                        mFollowButton.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mFollowButton.getVisibility() != View.VISIBLE) {
                        mFollowButton.setVisibility(View.VISIBLE);
                    }
                    mFollowButton.setImageDrawable(mUnfollowedIcon);
                }
            } else {
                if (mFollowButton.getVisibility() == View.VISIBLE) {
                    mFollowButton.setVisibility(View.INVISIBLE);
                }
            }
        }

        // With a music id set, the disc shows the music's image and title. Without one, it shows
        // the author's avatar and nickname followed by the music suffix.
        if (mVideo.getMusicId() != 0) {
            MusicBean m = mVideo.getMusicInfo();
            if (m != null) {
                if (musicAnimLayout != null) {
                    musicAnimLayout.setImageUrl(m.getImgUrl());
                }
                if (mMusicTitleView != null) {
                    String strTitle = m.getTitle();
                    String s = strTitle + strTitle + strTitle + strTitle + strTitle;
                    mMusicTitleView.setText(s);
                }
            }
        } else {
            if (u != null) {
                if (musicAnimLayout != null) {
                    musicAnimLayout.setImageUrl(u.getAvatarThumb());
                }
                if (mMusicTitleView != null) {
                    String s = "@" + u.getUserNicename() + mMusicSuffix;
                    // Five copies, the same as the music-title case.
                    s = s + s + s + s + s;
                    mMusicTitleView.setText(s);
                }
            }
        }

        // The label group and goods button are toggled only when their state differs. The label
        // uses INVISIBLE, while the goods button uses GONE and so frees its space.
        if (mVideo.getLabelId() != 0) {
            if (mLabelGroup.getVisibility() != View.VISIBLE) {
                mLabelGroup.setVisibility(View.VISIBLE);
            }
            mLabelNameView.setText(videoBean.getLabelName());
        } else {
            if (mLabelGroup.getVisibility() == View.VISIBLE) {
                mLabelGroup.setVisibility(View.INVISIBLE);
            }
        }

        if (videoBean.getIsgoods() == 1) {
            if (mGoodsButton.getVisibility() != View.VISIBLE) {
                mGoodsButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (mGoodsButton.getVisibility() == View.VISIBLE) {
                mGoodsButton.setVisibility(View.GONE);
            }
        }
    }

    public ViewGroup getContainer() {
        return mContainer;
    }

    /**
     * A single CoverSizeCallback is reused across loads; releaseResources detaches and drops it,
     * and the next load creates a new one.
     */
    private void loadCover() {
        if (mCoverView == null) {
            return;
        }
        if (mCoverCallback == null) {
            mCoverCallback = new CoverSizeCallback(mCoverView);
        }
        ImageLoader.loadWithCallback(context, mVideo.getThumb(), mCoverCallback);
    }


    private void openAd() {
        // Only ad videos with a non-empty URL open. The URL goes to an ACTION_VIEW intent, and a
        // failure such as no matching activity shows a toast instead.
        if (mVideo != null && mVideo.getIsAd() == 1) {
            String url = mVideo.getAdUrl();
            if (!TextUtils.isEmpty(url)) {
                try {
                    Intent intent = new Intent();        //创建Intent对象
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);   //创建Uri对象
                    intent.setData(content_url);         //设置Uri
                    context.startActivity(intent);       //启动Activity
                    // The click is reported only after startActivity returns without throwing. A
                    // code of 0 with data plays the reward effect using the response's "reward"
                    // field; any other code shows the server message.
                    VideoHttpUtil.clickAd(mVideo.getId(), "woqubo_ad", new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (code == 0 && info.length > 0) {
                                JSONObject data = JSON.parseObject(info[0]);
                                fireworkAnim.a(mAdButton, "+"+data.getString("reward")+"金币");
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                } catch (Exception e) {
                    ToastUtil.show(R.string.goods_tip_16);
                }
            }
        }
    }

    /**
     * 打开评论列表
     */
    private void openComment() {
        if (!AppContext.getInstance().isLogin()) {
            UrlRouter.openLogin();
            return;
        }
        // The context must be an AbsVideoPlayActivity, because the cast throws for any other host.
        AbsVideoPlayActivity parentActivity = (AbsVideoPlayActivity) context;
        parentActivity.openComment(mVideo.getId(), mVideo.getUid());
    }

    public void openProfile() {
        if (!mProfileClickDisabled && mVideo != null) {
            UrlRouter.openUserProfile(mVideo.getUid());
        }
    }

    private void toggleFollow() {
        if (!AppContext.getInstance().isLogin()) {
            UrlRouter.openLogin();
            return;
        }
        if (mVideo == null) {
            return;
        }
        // The request takes the author's id from the bound UserBean, and the callback writes the
        // returned attent value back into mVideo.
        final UserBean u = mVideo.getUserBean();
        if (u == null) {
            return;
        }
        CommonHttpUtil.setAttention(mRequestTag, u.getId(), new ResultCallback<Integer>() {
            @Override
            public void onResult(Integer attent) {
                mVideo.setAttent(attent);
                if (mFollowAnimEnabled) {
                    if (mFollowAnimator == null) {
                        createFollowAnimator();
                    }
                    mFollowButton.setImageDrawable(mFollowedIcon);
                    mFollowAnimator.start();
                } else {
                    // Without the animation, a followed author leaves the button with no image,
                    // and an unfollow restores the unfollowed icon.
                    if (attent == 1) {
                        mFollowButton.setImageDrawable(null);
                    } else {
                        mFollowButton.setImageDrawable(mUnfollowedIcon);
                    }
                }
            }
        });
    }

    /**
     * A like is sent only when the bound video is currently not liked, so repeated calls never
     * unlike it.
     */
    public void likeIfNotLiked(View view) {
        if(mVideo != null && mVideo.getLike() == 0){
            toggleLike(view);
        }
    }

    private void toggleLike(View view) {
        if (!AppContext.getInstance().isLogin()) {
            UrlRouter.openLogin();
            return;
        }
        if (mVideo == null) {
            return;
        }
        VideoHttpUtil.setVideoLike(mRequestTag, mVideo.getId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The server returns the new like count and the islike flag. Both are written into
                // mVideo and broadcast as a VideoLikeEvent before the views change.
                if (code == 0 && info.length > 0) {
                    JSONObject data = JSON.parseObject(info[0]);
                    String likes = data.getString("likes");
                    int like = data.getIntValue("islike");
                    if (mVideo != null) {
                        mVideo.setLikeNum(likes);
                        mVideo.setLike(like);
                        EventBus.getDefault().post(new VideoLikeEvent(mVideo.getId(), like, likes));
                    }
                    if (mLikeNumView != null) {
                        mLikeNumView.setText(likes);
                    }
                    if (mLikeButton != null) {
                        // The result picks the like or unlike animation. The reward effect plays
                        // together with the like animation, and only when no like animation is
                        // already running.
                        if (like == 1) {
                            if (mLikeAnimator == null) {
                                createLikeAnimator();
                            }
                            mLikeFrame = -1;
                            if (!animating && mLikeAnimator != null) {
                                mLikeAnimator.start();
                                fireworkAnim.a(view, "+"+data.getString("reward")+"金币");
                            }
                        } else {
                            if (mUnlikeAnimator == null) {
                                createUnlikeAnimator();
                            }
                            mUnlikeFrame = -1;
                            if (!animating && mUnlikeAnimator != null) {
                                mUnlikeAnimator.start();
                            }
                        }
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 查看购物信息
     */
    private void showGoodsDialog() {
        if (mVideo != null && mVideo.getIsgoods() == 1) {
            String videoGoods = mVideo.getGoodsInfo();
            // Goods data that is empty, "{}" or "[]" opens no dialog. Otherwise the raw string and
            // the video id are passed as arguments, and the context must be an AbsActivity.
            if (!TextUtils.isEmpty(videoGoods) && !"{}".equals(videoGoods) && !"[]".equals(videoGoods)) {
                GoodsInfoDialog dialog = new GoodsInfoDialog();
                Bundle bundle = new Bundle();
                bundle.putString("videoGoods", videoGoods);
                bundle.putString("videoId", mVideo.getId());
                dialog.setArguments(bundle);
                dialog.show(((AbsActivity) context).getSupportFragmentManager(), "GoodsInfoDialogFragment");
            }
        }
    }

    /**
     * 开始音乐动画
     */
    private void startMusicAnim() {
        if (musicAnimLayout != null) {
            musicAnimLayout.start();
        }
    }

    /**
     * 关注按钮动画
     */
    private void createFollowAnimator() {
        // Scales the follow button from 1 up to 1.4 and down to 0.2 over one second. When it ends,
        // the button is hidden and its scale is reset to 1 for the next show.
        mFollowAnimator = ValueAnimator.ofFloat(1, 1.4f, 0.2f);
        mFollowAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float scale = (float) valueAnimator.getAnimatedValue();
                mFollowButton.setScaleX(scale);
                mFollowButton.setScaleY(scale);
            }
        });
        mFollowAnimator.setDuration(1000);
        mFollowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mFollowAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mFollowButton != null) {
                    if (mFollowButton.getVisibility() == View.VISIBLE) {
                        mFollowButton.setVisibility(View.INVISIBLE);
                    }
                    mFollowButton.setScaleX(1);
                    mFollowButton.setScaleY(1);
                }
            }
        });
    }

    /**
     * 喜欢变成没喜欢的状态动画
     */
    private void createUnlikeAnimator() {
        if (mUnlikeDrawables != null && mUnlikeDrawables.length > 0) {
            // The animated value runs from 0 to the frame count and is cut to an int. With 8
            // frames, indices 0 to 7 are drawn, and the final value of 8 fails the bounds check
            // and is skipped.
            mUnlikeAnimator = ValueAnimator.ofFloat(0, mUnlikeDrawables.length);
            mUnlikeAnimator.setDuration(400);
            mUnlikeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int frame = (int) ((float) valueAnimator.getAnimatedValue());
                    // A drawable is set only when the integer frame changes, because many update
                    // ticks fall within the same frame.
                    if (mUnlikeFrame != frame) {
                        mUnlikeFrame = frame;
                        if (mLikeButton != null && mUnlikeDrawables != null && mUnlikeFrame < mUnlikeDrawables.length) {
                            mLikeButton.setImageDrawable(mUnlikeDrawables[mUnlikeFrame]);
                        }
                    }
                }
            });
            mUnlikeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }
            });
        }
    }

    /**
     * 喜欢动画
     */
    private void createLikeAnimator() {
        if (mLikeDrawables != null && mLikeDrawables.length > 0) {
            // Same frame scheme as the unlike animator, but over 600 ms. With 12 frames, each
            // index is held for about 50 ms.
            mLikeAnimator = ValueAnimator.ofFloat(0, mLikeDrawables.length);
            mLikeAnimator.setDuration(600);
            mLikeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int frame = (int) ((float) valueAnimator.getAnimatedValue());
                    if (mLikeFrame != frame) {
                        mLikeFrame = frame;
                        if (mLikeButton != null && mLikeDrawables != null && mLikeFrame < mLikeDrawables.length) {
                            mLikeButton.setImageDrawable(mLikeDrawables[mLikeFrame]);
                        }
                    }
                }
            });
            mLikeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    animating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    animating = true;
                }
            });
        }
    }


    /**
     * 恢复默认状态：显示封面，移除金币视图
     */
    public void resetState() {
        // Disables the animated follow and shows the cover again; the coin views are removed from
        // the root view if they were created.
        mFollowAnimEnabled = false;
        if (mCoverView != null) {
            if (mCoverView.getVisibility() != View.VISIBLE) {
                mCoverView.setVisibility(View.VISIBLE);
            }
        }
        if (coinView != null){
            ((ViewGroup)getRootView()).removeView(coinView);
        }
        if (coinCountView != null){
            ((ViewGroup)getRootView()).removeView(coinCountView);
        }
    }

    private void share() {
        if (mVideo == null) {
            return;
        }
        int vid;
        try {
            // A video id that does not parse as an integer, or is null, makes the method return
            // without opening the share dialog.
            vid = Integer.valueOf(mVideo.getId());
        } catch (Exception e) {
            return;
        }
        // The context must be a FragmentActivity for the share dialog to be shown.
        DialogUtil.showShareDialog(vid, mVideo.getThumb(), (FragmentActivity) context);
    }

    /**
     * A view inside mContainer is removed from it; one attached to some other parent is left
     * there. A view with no parent is passed to mContainer.removeView, which has no effect for a
     * view that is not its child.
     */
    public void removeFromContainer(View view) {
        if (mContainer != null && view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ViewGroup old = (ViewGroup) parent;
                if (old == mContainer) {
                    old.removeView(view);
                }
            } else {
                mContainer.removeView(view);
            }
        }
    }

    /**
     * A view already in mContainer is left alone. A view held by another parent is detached first,
     * because adding a view that already has a parent fails.
     */
    public void addToContainer(View view) {
        if (mContainer != null && view != null) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                ViewGroup old = (ViewGroup) parent;
                if (old != mContainer) {
                    old.removeView(view);
                    mContainer.addView(view);
                }
            } else {
                mContainer.addView(view);
            }
        }
    }

    /**
     * 为 1 时重新加载视频信息，为 0 时恢复成未关注、未点赞的状态
     */
    public void onPositionChanged(int state) {
        // Values other than 0 and 1 do nothing. Case 0 also writes unfollowed and unliked into
        // mVideo, so a later bindVideo with a payload shows that reset state.
        if (state == 1) {
            loadVideoInfo();
        } else if (state == 0) {
            if (mFollowButton != null) {
                if (mFollowButton.getVisibility() != View.VISIBLE) {
                    mFollowButton.setVisibility(View.VISIBLE);
                }
                mFollowButton.setImageDrawable(mUnfollowedIcon);
            }
            if (mLikeButton != null) {
                if (mUnlikeDrawables != null && mUnlikeDrawables.length > 0) {
                    mLikeButton.setImageDrawable(mUnlikeDrawables[mUnlikeDrawables.length - 1]);
                }
            }
            if (mVideo != null) {
                mVideo.setAttent(0);
                mVideo.setLike(0);
            }
        }
    }

    /**
     * Changes only the shared MuteState flag; nothing in this view reads it.
     */
    public void unmute() {
        if (MuteState.isMuted()) {
            MuteState.setMuted(false);
        }
    }

    public void hideCover() {
        if (mCoverView != null) {
            if (mCoverView.getVisibility() == View.VISIBLE) {
                mCoverView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 显示并重新加载封面，开始音乐动画和分享动画
     */
    public void resetCover() {
        // The image is cleared before the reload so the previous video's cover is not shown while
        // the new one loads.
        if (mCoverView != null) {
            if (mCoverView.getVisibility() != View.VISIBLE) {
                mCoverView.setVisibility(View.VISIBLE);
            }
            mCoverView.setImageDrawable(null);
            loadCover();
        }
        startMusicAnim();
        playShareAnim();
    }


    /**
     * 加载该视频的信息
     */
    public void loadVideoInfo() {
        // The request uses the id of the video bound at call time. The response is applied to
        // whatever mVideo holds when it arrives.
        if (mVideo == null) {
            return;
        }
        if (mVideoCallback == null) {
            mVideoCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (code == 0 && info.length > 0) {
                        // Only the follow and like state are taken from the fresh bean, using the
                        // same rules as bindVideo; the counts and other fields are not touched.
                        VideoBean bean = JSON.parseObject(info[0], VideoBean.class);
                        UserBean u = bean.getUserBean();
                        if (u != null && mFollowButton != null) {
                            String uid = u.getId();
                            if (!TextUtils.isEmpty(uid) && !uid.equals(AppContext.getInstance().getUid())) {
                                if (bean.getAttent() == 1) {
                                    if (mFollowButton.getVisibility() == View.VISIBLE) {
                                        mFollowButton.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    if (mFollowButton.getVisibility() != View.VISIBLE) {
                                        mFollowButton.setVisibility(View.VISIBLE);
                                    }
                                    mFollowButton.setImageDrawable(mUnfollowedIcon);
                                }
                            } else {
                                if (mFollowButton.getVisibility() == View.VISIBLE) {
                                    mFollowButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                        if (mLikeButton != null) {
                            if (bean.getLike() == 1) {
                                if (mLikeDrawables != null && mLikeDrawables.length > 0) {
                                    mLikeButton.setImageDrawable(mLikeDrawables[mLikeDrawables.length - 1]);
                                }
                            } else {
                                if (mUnlikeDrawables != null && mUnlikeDrawables.length > 0) {
                                    mLikeButton.setImageDrawable(mUnlikeDrawables[mUnlikeDrawables.length - 1]);
                                }
                            }
                        }
                        if (mVideo != null) {
                            mVideo.setAttent(bean.getAttent());
                            mVideo.setLike(bean.getLike());
                        }
                    }
                }
            };
        }
        VideoHttpUtil.getVideo(mVideo.getId(), mVideoCallback);
    }

    /**
     * Receives the loaded cover and sizes the ImageView from the drawable's aspect ratio.
     * clearImageView detaches it, so a late load is ignored.
     */
    public static class CoverSizeCallback implements ImageLoader.DrawableCallback {
        private ImageView mImageView;

        public CoverSizeCallback(ImageView imageView) {
            this.mImageView = imageView;
        }

        public void clearImageView() {
            mImageView = null;
        }


        @Override
        public void callback(Drawable drawable) {
            if (mImageView != null && drawable != null) {
                final float w = drawable.getIntrinsicWidth();
                final float h = drawable.getIntrinsicHeight();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImageView.getLayoutParams();
                int height;
                // Landscape or square images get a height scaled to the view width; for example, a
                // 1280x720 image in a 1080 px view gives 607 px. Portrait images fill the parent.
                if (w >= h) {
                    height = (int) (mImageView.getWidth() / w * h);
                } else {
                    height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                // requestLayout runs only when the height actually changes, so repeated loads of
                // similar covers avoid extra layout passes.
                if (height != params.height) {
                    params.height = height;
                    mImageView.requestLayout();
                }
                mImageView.setImageDrawable(drawable);
            }
        }
    }

    public void releaseResources(boolean toChangeLayout) {
        // Cancels both the "getVideo" tag and this view's own tag, then stops the like and follow
        // animators and detaches the cover callback.
        VideoHttpUtil.cancel("getVideo");
        VideoHttpUtil.cancel(mRequestTag);
        if (mLikeAnimator != null) {
            mLikeAnimator.cancel();
        }
        if (mFollowAnimator != null) {
            mFollowAnimator.cancel();
        }
        if (mCoverCallback != null) {
            mCoverCallback.clearImageView();
        }
        mCoverCallback = null;
        if (musicAnimLayout != null) {
            // When true, the music animation is only reset for reuse. Otherwise it is released and
            // the field is nulled, which makes later startMusicAnim calls do nothing.
            if (toChangeLayout) {
                musicAnimLayout.reset();
            } else {
                musicAnimLayout.release();
                musicAnimLayout = null;
            }
        }
        mShareView.clearAnimation();
    }

    @Override
    public void onClick(View view) {
        if (!isClickAllowed()) {
            return;
        }
        // Routes by view id to the matching action. Ids with no branch are ignored, and
        // isClickAllowed can block all of them.
        int id = view.getId();
        if (id == R.id.btn_follow) {
            toggleFollow();
        } else if (id == R.id.btn_comment) {
            openComment();
        } else if (id == R.id.btn_share) {
            share();
        } else if (id == R.id.btn_like) {
            toggleLike(view);
        } else if (id == R.id.avatar) {
            openProfile();
        } else if (id == R.id.btn_ad) {
            openAd();
        } else if (id == R.id.label_group) {
            openLabel();
        } else if (id == R.id.btn_goods) {
            showGoodsDialog();
        }
    }

    private void openLabel() {
        // A label id of 0 means no label, and nothing opens.
        if (mVideo != null && mVideo.getLabelId() != 0) {
            UrlRouter.openLabel(mVideo.getLabelId());
        }
    }

    @Override
    public void release() {
        // A full release, unlike releaseResources(true): the music animation layout is discarded
        // rather than reset.
        releaseResources(false);
    }

    public void setAdButtonVisible(boolean show) {
        if (mAdButton != null) {
            if (show) {
                if (mAdButton.getVisibility() != View.VISIBLE) {
                    mAdButton.setVisibility(View.VISIBLE);
                }
            } else {
                // The hidden state uses GONE, so the ad button frees its layout space.
                if (mAdButton.getVisibility() != View.GONE) {
                    mAdButton.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setAdButtonEnabled(boolean enabled) {
        if (mAdButton != null) {
            mAdButton.setEnabled(enabled);
        }
    }

    /**
     * Returns the last bean passed to bindVideo; other calls here modify its like, count and
     * follow fields in place.
     */
    public VideoBean getVideo() {
        return mVideo;
    }
}
