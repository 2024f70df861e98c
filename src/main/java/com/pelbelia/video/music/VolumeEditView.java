/*
 * Volume and trim editor for a video. Two TextSeekBars set the original-sound and background-music
 * levels, and a RangeSlider picks a cut range of the chosen music. Each change goes to a single
 * VolumeChangeListener, either as a fraction or as start and end times, while a tip shows the
 * length of the cut. setArgs takes the original-sound switch and an optional MusicBean. bindMusic
 * enables the music controls for a track, resetVolume puts both bars back to their defaults, and
 * show and hide toggle the root view together with the visible flag.
 */
package com.pelbelia.video.music;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.beauty.custom.TextSeekBar;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.video.R;
import com.pelbelia.video.bean.MusicBean;
import com.pelbelia.video.custom.RangeSlider;

/**
 * 视频编辑，调节声音
 */

public class VolumeEditView extends BaseView implements View.OnClickListener {

    private VolumeChangeListener volumeListener;
    private boolean visible;
    /**
     * When true, bindMusic disables the original-sound bar and sets it to 0.
     */
    private boolean originDisabled;//原生声音开关状态
    private MusicBean music;//选择的背景音乐
    private View cutGroupView;
    private TextView musicNameView;
    private RangeSlider rangeSlider;
    /**
     * Used as milliseconds, since the tip divides by 1000 and appends "s"; zero blocks range
     * updates.
     */
    private long duration;//音频总时长
    private TextView tipView;
    private String tipText;
    private TextSeekBar originSeekBar;
    private TextSeekBar bgmSeekBar;

    public VolumeEditView(Context context, ViewGroup parentView, boolean originDisabled, MusicBean musicBean) {
        super(context, parentView, originDisabled, musicBean);
    }

    /**
     * 重置音量
     */
    private void resetVolume() {
        // Defaults are original sound at 80 and enabled, music at 0 and disabled, and the cut
        // controls hidden; listeners get onReset and then onHide from the hide call below.
        if (cutGroupView != null && cutGroupView.getVisibility() == View.VISIBLE) {
            cutGroupView.setVisibility(View.GONE);
        }
        if (originSeekBar != null) {
            originSeekBar.setProgress(80);
            originSeekBar.setEnabled(true);
        }
        if (bgmSeekBar != null) {
            bgmSeekBar.setProgress(0);
            bgmSeekBar.setEnabled(false);
        }
        if (volumeListener != null) {
            volumeListener.onReset();
        }
        hide();
    }

    public boolean isVisible() {
        return visible;
    }

    public void hide() {
        visible = false;
        // onHide is sent on every call, even when the view was already hidden.
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.INVISIBLE);
        }
        if (volumeListener != null) {
            volumeListener.onHide();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A tap on the root closes the editor without changing volumes; cancel resets them first.
        if (id == R.id.root) {
            hide();
        } else if (id == R.id.btn_cancel) {
            resetVolume();
        }
    }

    @Override
    public void release() {
        volumeListener = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_video_edit_volume;
    }

    public void show() {
        visible = true;
        if (rootView != null && rootView.getVisibility() != View.VISIBLE) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        tipText = ResourceUtil.getString(R.string.video_cut_tip);
        tipView = findViewById(R.id.tip);
        cutGroupView = findViewById(R.id.cut_group);
        musicNameView = findViewById(R.id.music_name);
        rangeSlider = findViewById(R.id.range_slider);
        rangeSlider.setRangeChangeListener(new RangeSlider.OnRangeChangeListener() {
            @Override
            public void onRangeChange(int index, int startPercent, int endPercent) {
                // Percents scale the duration with long math, multiplying before dividing: a
                // duration of 30000 with 20 and 80 gives 6000 and 24000, and the tip shows 18.00s.
                if (duration > 0) {
                    long startTime = duration * startPercent / 100;
                    long endTime = duration * endPercent / 100;
                    updateCutTip(startTime, endTime);
                    if (volumeListener != null) {
                        volumeListener.onCutRangeChanged(startTime, endTime);
                    }
                }
            }

            @Override
            public void onRangeTouch(int index) {

            }
        });
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        originSeekBar = findViewById(R.id.btn_origin);
        bgmSeekBar = findViewById(R.id.seek_bgm);
        TextSeekBar.OnSeekChangeListener onSeekChangeListener = new TextSeekBar.OnSeekChangeListener() {
            @Override
            public void onProgressChanged(View v, int num) {
                if (volumeListener != null) {
                    int id = v.getId();
                    if (id == R.id.btn_origin) {
                        // The bar value is divided by 100, so 80 is sent as 0.8f; one listener
                        // serves both bars and picks the target by view id.
                        volumeListener.onOriginVolumeChanged(num / 100f);
                    } else if (id == R.id.seek_bgm) {
                        volumeListener.onBgmVolumeChanged(num / 100f);
                    }
                }
            }
        };
        originSeekBar.setOnSeekChangeListener(onSeekChangeListener);
        bgmSeekBar.setOnSeekChangeListener(onSeekChangeListener);

        // The music bar starts at 0 and disabled until a track is bound.
        if (bgmSeekBar != null) {
            bgmSeekBar.setProgress(0);
            bgmSeekBar.setEnabled(false);
        }
        // music is set only if setArgs ran before initView with a non-null second argument.
        if (music != null) {
            bindMusic(music);
        }
    }

    public void bindMusic(MusicBean musicBean) {
        if (musicBean == null) {
            return;
        }
        // Binding enables the music bar at 80, resets the slider to the full range and shows the
        // whole length as the cut, so the tip starts at duration / 1000.
        if (cutGroupView != null && cutGroupView.getVisibility() != View.VISIBLE) {
            cutGroupView.setVisibility(View.VISIBLE);
        }
        if (musicNameView != null) {
            musicNameView.setText(musicBean.getTitle());
        }
        if (originDisabled) {
            if (originSeekBar != null) {
                originSeekBar.setEnabled(false);
                originSeekBar.setProgress(0);
            }
        }
        if (bgmSeekBar != null) {
            bgmSeekBar.setProgress(80);
            bgmSeekBar.setEnabled(true);
        }
        if (rangeSlider != null) {
            rangeSlider.resetRange();
        }
        duration = musicBean.getDuration();
        updateCutTip(0, duration);
    }

    @Override
    protected void setArgs(Object... args) {
        // args[0] must be a Boolean and args[1] a MusicBean; null entries leave the defaults, and
        // both indexes are read, so fewer than two args throws.
        if (args[0] != null) {
            originDisabled = (Boolean) args[0];
        }
        if (args[1] != null) {
            music = (MusicBean) args[1];
        }
    }

    private void updateCutTip(long startTime, long endTime) {
        if (tipView != null) {
            // The difference is in milliseconds, so 4500 becomes "4.50" and then "4.50s" after
            // tipText.
            String str = String.format("%.2f", (float) (endTime - startTime) / 1000);
            str += "s";
            tipView.setText(tipText + str);
        }
    }


    public void setVolumeListener(VolumeChangeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    public interface VolumeChangeListener {
        void onOriginVolumeChanged(float progress);

        void onBgmVolumeChanged(float progress);

        void onReset();

        void onHide();

        void onCutRangeChanged(long startTime, long endTime);
    }
}
