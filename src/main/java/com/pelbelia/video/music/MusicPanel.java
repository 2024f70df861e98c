/*
 * Music picker that slides up over its parent. It moves a group in and out with two translationY
 * animators and loads the music categories and hot list on the first show. It switches between
 * hot, collected and search-result panels, all of which report back here as their
 * MusicActionListener. Tapping a track downloads it into the music folder if needed and previews
 * it through one shared AudioPlayer; every switch of list first resets all list adapters and stops
 * playback. Search-box edits are debounced through a Handler that calls search 500 ms after the
 * last edit, and release cancels the tagged requests and that handler.
 */
package com.pelbelia.video.music;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DialogUtil2;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.common.utils.DownloadUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.video.R;
import com.pelbelia.video.adapter.MusicClassAdapter;
import com.pelbelia.video.adapter.MusicListAdapter;
import com.pelbelia.video.bean.MusicBean;
import com.pelbelia.video.bean.MusicClassBean;
import com.pelbelia.video.dialog.MusicListPopup;
import com.pelbelia.video.interfaces.MusicActionListener;
import com.pelbelia.video.helper.AudioPlayer;
import com.pelbelia.video.http.VideoHttpUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.alibaba.fastjson.JSON;

public class MusicPanel extends BaseView implements View.OnClickListener, OnItemClickListener<MusicClassBean>, MusicActionListener {

    private RecyclerView classRecyclerView;
    private ViewGroup container1;
    private HotMusicPanel hotPanel;
    private CollectMusicPanel collectPanel;
    private OnMusicSelectListener selectListener;
    /**
     * Hot tab first, then collect and search as each is first opened; resetPlayState and
     * onMusicStateChanged walk this list.
     */
    private List<BaseMusicPanel> panels;
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;
    /**
     * Set when the show animation starts and cleared only when the hide animation ends, so it
     * stays true while the panel is sliding out.
     */
    private boolean shown;
    /**
     * True while either animator runs; onClick ignores taps during that time.
     */
    private boolean animating;
    /**
     * Set before the request is sent, so categories and the hot list are requested once per panel,
     * even when that request fails.
     */
    private boolean classesLoaded;
    private View panelRoot;
    private AudioPlayer player;//音频播放器
    private DownloadUtil downloader;//下载文件
    private WeakMusicHandler handler;
    private SearchMusicPanel searchPanel;
    private EditText inputView;

    public MusicPanel(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    // 显示热门，隐藏收藏
    private void showHotPanel() {
        // Only the collect panel is hidden; the hot panel shares container_1 and is left as it is
        // here.
        resetPlayState();
        if (collectPanel != null) {
            collectPanel.hide();
        }
    }

    /**
     * 搜索
     */
    private void search() {
        if (inputView == null) {
            return;
        }
        String key = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            ToastUtil.show(R.string.content_empty);
            return;
        }
        // A pending search request and any debounced message are dropped first, so pressing search
        // does not race with an earlier query or fire a second one 500 ms later.
        VideoHttpUtil.cancel("videoSearchMusic");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (searchPanel == null) {
            // Built on the first search inside container_2 and added to panels, so later resets
            // and state broadcasts reach it.
            searchPanel = new SearchMusicPanel(context, (ViewGroup) findViewById(R.id.container_2), this);
            searchPanel.init();
            if (panels != null) {
                panels.add(searchPanel);
            }
        }
        resetPlayState();
        searchPanel.show();
        // The keyword must be set before refresh, because the search panel reads it in loadData.
        searchPanel.setKeyword(key);
        searchPanel.refresh();
    }

    /**
     * 显示搜藏框
     */
    private void showCollectPanel() {
        resetPlayState();
        if (collectPanel == null) {
            // Created on first open in the same container as the hot panel and added to panels;
            // each later open refreshes it again.
            collectPanel = new CollectMusicPanel(context, container1, this);
            collectPanel.init();
            if (panels != null) {
                panels.add(collectPanel);
            }
        }
        collectPanel.show();
        collectPanel.refresh();
    }

    /**
     * 重置各列表状态并停止播放
     */
    private void resetPlayState() {
        if (panels != null) {
            for (BaseMusicPanel panel : panels) {
                if (panel != null) {
                    panel.resetAdapter();
                }
            }
        }
        // Adapters of every panel created so far are reset before the player stops.
        stopPlayer();
    }

    /**
     * 停止播放
     */

    @Override
    public void stopPlayer() {
        if (player != null) {
            player.stop();
        }
    }

    public void hide() {
        resetPlayState();
        // hide always stops playback but animates only while shown; the hidden state and
        // onPanelHidden come from the animator's end listener.
        if (shown) {
            if (hideAnimator != null) {
                hideAnimator.start();
            }
        }
    }

    /**
     * 点击事件分发
     */
    @Override
    public void onClick(View v) {
        // Taps are ignored while the panel is sliding, so a switch or close cannot start
        // mid-animation.
        if (animating) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_close) {
            hide();
        } else if (id == R.id.btn_hot) {
            showHotPanel();
        } else if (id == R.id.btn_favorite) {
            showCollectPanel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void release() {
        selectListener = null;
        if (player != null) {
            player.release();
        }
        player = null;
        // Pending requests are cancelled by tag, and releasing the handler drops any queued search
        // so it cannot run after release.
        VideoHttpUtil.cancel("getMusicClassList");
        VideoHttpUtil.cancel("getHotMusicList");
        VideoHttpUtil.cancel("getMusicCollectList");
        VideoHttpUtil.cancel("setMusicCollect");
        VideoHttpUtil.cancel("videoSearchMusic");
        if (handler != null) {
            handler.release();
        }
        handler = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_music;
    }

    public void show() {
        if (!shown) {
            if (showAnimator != null) {
                showAnimator.start();
            }
        }
    }

    @Override
    public void initView() {
        panelRoot = findViewById(R.id.root);
        View group = findViewById(R.id.group);
        // The group starts one screen height below its place, off screen; show animates
        // translationY to 0 and hide back to that height, each over 300 ms.
        float distance = DisplayUtil.getInstance().getScreenHeight();
        group.setTranslationY(distance);
        AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
        showAnimator = ObjectAnimator.ofFloat(group, "translationY", 0);
        showAnimator.setInterpolator(interpolator);
        showAnimator.setDuration(300);
        hideAnimator = ObjectAnimator.ofFloat(group, "translationY", distance);
        hideAnimator.setInterpolator(interpolator);
        hideAnimator.setDuration(300);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
                // The root is made visible when the show animation starts, so the group is seen
                // sliding in.
                if (panelRoot != null && panelRoot.getVisibility() != View.VISIBLE) {
                    panelRoot.setVisibility(View.VISIBLE);
                }
                shown = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                // Categories load only after the slide-in ends, and loadMusicClasses does nothing
                // on later shows.
                loadMusicClasses();

            }
        });
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animating = false;
                shown = false;
                // The root goes invisible only after the slide-out, and then the listener hears
                // onPanelHidden.
                if (panelRoot != null && panelRoot.getVisibility() == View.VISIBLE) {
                    panelRoot.setVisibility(View.INVISIBLE);
                }
                if (selectListener != null) {
                    selectListener.onPanelHidden();
                }
            }
        });

        classRecyclerView = findViewById(R.id.music_class_recyclerView);
        classRecyclerView.setHasFixedSize(true);
        classRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        container1 = findViewById(R.id.container_1);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_hot).setOnClickListener(this);
        findViewById(R.id.btn_favorite).setOnClickListener(this);

        // The hot panel is the only list built up front and is always first in panels.
        hotPanel = new HotMusicPanel(context, container1, this);
        hotPanel.init();
        panels = new ArrayList<>();
        panels.add(hotPanel);
        handler = new WeakMusicHandler(this);
        inputView = findViewById(R.id.input);
        inputView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search at once; other actions fall
                // through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit cancels the last request and queued message and queues a new one, so
                // typing "abc" quickly runs one search 500 ms after the c.
                VideoHttpUtil.cancel("videoSearchMusic");
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                if (!TextUtils.isEmpty(s)) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(0, 500);
                    }
                } else {
                    // Emptying the box clears and hides the search results and stops playback.
                    if (searchPanel != null) {
                        searchPanel.clearSearch();
                        searchPanel.hide();
                        stopPlayer();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void loadMusicClasses() {
        if (classesLoaded) {
            return;
        }
        classesLoaded = true;
        VideoHttpUtil.getMusicClassList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one item builds the category list; any other reply
                // leaves it empty.
                if (code == 0) {
                    if (info.length > 0) {
                        if (classRecyclerView != null) {
                            List<MusicClassBean> list = JSON.parseArray(Arrays.toString(info), MusicClassBean.class);
                            MusicClassAdapter adapter = new MusicClassAdapter(context, list);
                            adapter.setOnItemClickListener(MusicPanel.this);
                            classRecyclerView.setAdapter(adapter);
                        }
                    }
                }
            }
        });
        // The hot list is refreshed only with the first category load, since later calls return
        // above.
        if (hotPanel != null) {
            hotPanel.refresh();
        }
    }

    public boolean isVisible() {
        return shown;
    }

    /**
     * RecyclerView 点击音乐分类选项
     */

    @Override
    public void onItemClick(MusicClassBean bean, int position) {
        // Nothing happens unless isAttached reports true.
        if (!isAttached()) {
            return;
        }
        resetPlayState();
        // Playback stops before the popup opens, and this panel is passed as the popup's listener.
        MusicListPopup musicListPopup = new MusicListPopup(context, parent, bean.getTitle(), bean.getId(), this);
        musicListPopup.show();
    }

    @Override
    public void onMusicClick(MusicListAdapter adapter, MusicBean bean, int position) {
        // Cached files are named by music id, so id 12 is stored as videoMusicName_12; the path is
        // joined without a separator, so MUSIC_PATH needs to end with one.
        String fileName = "videoMusicName_" + bean.getId();
        String savePath = AppContext.MUSIC_PATH;
        String filePath = savePath + fileName;
        File file = new File(filePath);
        // A cached file plays at once; otherwise a loading dialog stays up while one shared
        // DownloadUtil fetches it, and then the same steps run with the downloaded path.
        if (file.exists()) {//如果音乐文件已经存在,直接播放
            bean.setLocalPath(filePath);
            adapter.setPlayingPosition(position);
            playMusic(filePath);
        } else {//如果不存在,先下载音乐文件
            final Dialog dialog = DialogUtil2.loadingDialog(context);
            dialog.show();
            if (downloader == null) {
                downloader = new DownloadUtil();
            }
            downloader.download(fileName, savePath, fileName, bean.getFileUrl(), new DownloadUtil.DownloadCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(File file) {
                    dialog.dismiss();
                    String filePath = file.getAbsolutePath();
                    // The local path is stored on the bean, and the adapter marks this row as
                    // playing before playback starts.
                    bean.setLocalPath(filePath);
                    adapter.setPlayingPosition(position);
                    playMusic(filePath);
                }

                @Override
                public void onError(Throwable e) {
                    dialog.dismiss();
                    // On failure only a toast is shown and no row is marked as playing.
                    ToastUtil.show("下载失败");
                }
            });
        }
    }

    /**
     * 播放音乐
     */

    private void playMusic(String path) {
        // One AudioPlayer is created on first play and reused; release sets it to null, so a later
        // play builds a new one.
        if (player == null) {
            player = new AudioPlayer();
        }
        player.play(path);
    }


    /**
     * 选中音乐后隐藏音频选择界面，并通知监听
     */

    @Override
    public void onMusicPicked(MusicBean bean) {
        // Picking a track slides the panel out but, unlike hide, does not reset lists or stop the
        // player here; a null bean still closes the panel.
        if (shown) {
            if (hideAnimator != null) {
                hideAnimator.start();
            }
        }
        if (selectListener != null && bean != null) {
            selectListener.onMusicSelected(bean);
        }
    }

    @Override
    public void onMusicStateChanged(MusicListAdapter exceptAdapter, int musicId, int state) {
        // The state change goes to every panel's adapter, with exceptAdapter passed through
        // unchanged.
        if (panels != null) {
            for (BaseMusicPanel panel : panels) {
                if (panel != null) {
                    panel.forwardMusicState(exceptAdapter, musicId, state);
                }
            }
        }
    }

    public void setSelectListener(OnMusicSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Only onMusicSelected is required; onPanelHidden does nothing unless overridden and runs when
     * the hide animation ends.
     */
    public static abstract class OnMusicSelectListener {
        public abstract void onMusicSelected(MusicBean bean);

        public void onPanelHidden() {
        }
    }

    private static class WeakMusicHandler extends Handler {

        private MusicPanel panel;

        public WeakMusicHandler(MusicPanel musicPanel) {
            WeakReference<MusicPanel> weakPanel = new WeakReference<>(musicPanel);
            // The WeakReference is read at once and the panel kept in a plain field, so the
            // handler holds it until release clears it.
            panel = weakPanel.get();
        }

        public void release() {
            // Queued search messages are removed so none is delivered after release.
            removeCallbacksAndMessages(null);
            panel = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // After release the field is null, so a message that still arrives does nothing.
            if (panel != null) {
                panel.search();
            }
        }
    }
}
