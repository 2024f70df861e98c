/*
 * Shows a circular avatar spinning in the bottom-right corner while two small note images float
 * along curved paths, growing, tilting and fading. The spin is an ObjectAnimator on the avatar's
 * rotation. The notes are moved by a Handler that calls step on both notes every 35 ms and then
 * re-posts itself. start launches both only once until stopAnimation clears isRunning. reset also
 * hides the notes and restores their start delays. release drops the handler, animator and notes,
 * so a later start neither spins nor ticks.
 */
package com.pelbelia.video.custom;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.video.R;

public class MusicAnimLayout extends RelativeLayout {

    private Handler handler;
    private Context context;
    private RoundedImageView avatarView;
    private float density;
    private ObjectAnimator rotateAnimator;
    private Drawable musicDrawable1;
    private Drawable musicDrawable2;
    private MusicNote[] notes;
    /**
     * Guards start: without it, a second call would queue a second message chain and double the
     * notes' speed.
     */
    private boolean isRunning;

    public MusicAnimLayout(Context context) {
        this(context, null);
    }

    public MusicAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        musicDrawable1 = ContextCompat.getDrawable(context,R.drawable.icon_video_music_1);
        musicDrawable2 = ContextCompat.getDrawable(context,R.drawable.icon_video_music_2);
        // Bound to the constructing thread's looper. Each message advances both notes one frame
        // and posts the next message 35 ms later. The loop ends only through
        // removeCallbacksAndMessages in stopAnimation, or through a null handler after release.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                for (int i = 0; i < 2; i++) {
                    notes[i].step();
                }
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(0, 35);
                }
            }
        };
        setupViews();
    }

    private void setupViews() {
        RoundedImageView avatarView = new RoundedImageView(context);
        int avatarSize = toPx(40);
        LayoutParams layoutParams = new LayoutParams(avatarSize, avatarSize);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(ALIGN_PARENT_RIGHT);
        int margin = toPx(15);
        layoutParams.setMargins(0, 0, margin, margin);
        avatarView.setLayoutParams(layoutParams);
        avatarView.setBackgroundResource(R.drawable.icon_video_music_anim_bg);
        avatarView.setOval(true);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int avatarPadding = toPx(8);
        avatarView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
        addView(avatarView);
        this.avatarView = avatarView;
        // One turn per 5000 ms with a linear interpolator, so the avatar spins at constant speed,
        // repeating until cancel.
        rotateAnimator = ObjectAnimator.ofFloat(avatarView, "rotation", 0f, 359f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);

        // Coordinates are in this layout's own pixels, measured from its top-left corner. path1
        // starts at (65dp, 64dp) and ends 58dp left and 58dp up, at (7dp, 6dp). path2 starts at
        // the same point and ends at (35dp, 6dp), giving the two notes different arcs.
        Path path1 = new Path();
        path1.lineTo(0, 0);
        path1.moveTo(toPx(65), toPx(64));
        path1.rCubicTo(-toPx(60), 0, -toPx(30), -toPx(50), -toPx(58), -toPx(58));
        Path path2 = new Path();
        path2.lineTo(0, 0);
        path2.moveTo(toPx(65), toPx(64));
        path2.rCubicTo(-toPx(60), 0, -toPx(40), -toPx(50), -toPx(30), -toPx(58));
        PathMeasure pathMeasure1 = new PathMeasure(path1, false);
        PathMeasure pathMeasure2 = new PathMeasure(path2, false);
        // Even indices use path1, tilt with direction 1 and use the first drawable. Odd indices
        // use path2, tilt the other way and use the second drawable.
        notes = new MusicNote[2];
        for (int i = 0; i < 2; i++) {
            if (i % 2 == 0) {
                notes[i] = new MusicNote(i, pathMeasure1, 1, musicDrawable1);
            } else {
                notes[i] = new MusicNote(i, pathMeasure2, -1, musicDrawable2);
            }
        }

    }

    public void setImageUrl(String url) {
        if (avatarView != null) {
            ImageLoader.display(context, url, avatarView);
        }
    }

    /**
     * Stops the spin and ticks, then hides every note and gives each its start delay back, so the
     * next start replays from the beginning.
     */
    public void reset() {
       stopAnimation();
        for (MusicNote note : notes) {
            note.reset();
        }
    }

    private void stopAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        isRunning = false;
    }

    public void release() {
        stopAnimation();
        rotateAnimator=null;
        handler=null;
        for (int i = 0; i <2; i++) {
            notes[i]=null;
        }
        notes=null;
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            if (rotateAnimator != null) {
                rotateAnimator.start();
            }
            if (handler != null) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Rounds dp to the nearest pixel: at density 1.5, 15dp gives 22.5 + 0.5 = 23.
     */
    private int toPx(int dp) {
        return (int) (density * dp + 0.5f);
    }

    /**
     * One note image moved frame by frame along a measured path. It is added as a child of the
     * layout and placed with setX and setY rather than layout rules.
     */
    class MusicNote {

        private ImageView imageView;
        private PathMeasure pathMeasure;
        private float[] position;
        /**
         * Ticks to wait before moving. Index 1 waits 30 ticks, so the two notes fly out of phase.
         */
        private int delayFrames;
        /**
         * Frame counter within a 60-frame flight, running 1 to 60; it is 0 only before the first
         * step.
         */
        private float progress;
        private int direction;
        private int index;
        private float pathLength;
        private int halfSize;

        public MusicNote(int index, PathMeasure pathMeasure, int direction, Drawable drawable) {
            this.index = index;
            this.pathMeasure = pathMeasure;
            pathLength = pathMeasure.getLength();
            this.direction = direction;
            position = new float[2];
            int size = toPx(12);
            halfSize = size / 2;
            ImageView imageView = new ImageView(context);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
            imageView.setLayoutParams(params);
            imageView.setImageDrawable(drawable);
            addView(imageView);
            this.imageView = imageView;
            reset();
        }

        /**
         * Each call either burns one delay tick or advances progress, wrapping 60 back to 1. It
         * then places the note at progress / 60 of the path length, shifted by halfSize so the
         * image is centered on the point.
         */
        public void step() {
            if (delayFrames > 0) {
                delayFrames--;
            } else {
                if (progress < 60) {
                    progress++;
                } else {
                    progress = 1;
                }
                float percent = progress / 60;
                pathMeasure.getPosTan(pathLength * percent, position, null);
                //position=P(progress)
                imageView.setX(position[0] - halfSize);
                imageView.setY(position[1] - halfSize);
                // Restores visibility at the start of each flight, because reset hides the note
                // and the previous flight faded it to 0.
                if (progress == 1) {
                    imageView.setAlpha(1f);
                }
                // Frames 1 to 10 grow the scale from 0.3 to 1.2 and tilt up to 30 degrees times
                // direction; frames 11 to 30 keep that pose.
                if (progress <= 10) {
                    percent = progress / 10;
                    imageView.setScaleX(percent + 0.2f);
                    imageView.setScaleY(percent + 0.2f);
                    imageView.setRotation(30 * percent * direction);
                } else if (progress > 30) {
                    // Frames 31 to 60 fade out, untilt and keep growing. At frame 45, percent 0.5
                    // gives alpha 0.5, rotation 15 times direction and scale 1.45.
                    percent = (progress - 30) / 30;
                    imageView.setAlpha(1 - percent);
                    imageView.setRotation(30 * (1 - percent) * direction);
                    imageView.setScaleX(1.2f + percent / 2);
                    imageView.setScaleY(1.2f + percent / 2);
                }
            }
        }

        /**
         * Called from the constructor and from the layout's reset; the note stays hidden until its
         * first flight starts.
         */
        public void reset() {
            imageView.setAlpha(0);
            delayFrames = index * 30;
            progress = 0;
        }
    }

}
