/*
 * Shows one wallpaper described by intent extras and lets the user save or share it. The wallpaper
 * is shown as a looping video, an image, or a full-screen-height centred image with the clock
 * overlay hidden. launch packs type, url and wallpaperId into the intent. main builds the
 * permission helper, then initViews reads those extras into fields shared by the display methods
 * and click handlers, and showTime fills the date and time overlay once. Saving asks for storage
 * write permission, downloads into the public DCIM folder under an MD5-based name, and registers
 * the file with the media store and scanner. onPause and onResume stop and restart the video.
 */
package com.pelbelia.main.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bellara.versionUpdate.utils.MD5Util;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.custom.AppConfig;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DisplayUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.bellara.versionUpdate.DownloadUtil;
import com.pelbelia.common.utils.PermissionUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;

public class WallpaperActivity extends AbsActivity {

    private String url;
    private int type;
    private int wallpaperId;
    private TextView dayText;
    private TextView timeText;
    private ImageView imageView;
    private VideoView videoView;
    private View wallpaperTimeView;
    private PermissionUtil permissionHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    public String getPackageName() {
        // A "packageName" entry in AppConfig replaces the reported package name; when it is absent
        // (null) the activity's real package name is returned.
        String packageName = AppConfig.getInstance().getString("packageName");
        if (packageName != null){
            return packageName;
        }
        return super.getPackageName();
    }

    @Override
    protected void main() {
        // The helper must exist before initViews wires the download button that uses it, and
        // initViews must run before showTime because showTime writes into the text views it looks
        // up.
        permissionHelper = new PermissionUtil(this);
        initViews();
        showTime();
    }

    private void downloadWallpaper(){
        String uid = AppContext.getInstance().getUid();
        // The name is the MD5 of the url joined with the user id, so the same wallpaper saved by
        // the same user always gets the same file name.
        final String fileName = MD5Util.getMD5(url + uid);
        // Only a lowercase "mp4" suffix, "jpg" or "JPG", or a lowercase "png" suffix is
        // recognised. For example, a url ending "a.JPG" gives ".jpg", while one ending "a.PNG"
        // gets no extension at all.
        String extension = "";
        if (url.endsWith("mp4")) {
            extension = ".mp4";
        } else if (url.endsWith("jpg") || url.endsWith("JPG")) {
            extension = ".jpg";
        } else if (url.endsWith("png")) {
            extension = ".png";
        }
        final String fileNameText = fileName + extension;
        DownloadUtil.getInstance().download("wallpaper", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                fileNameText, url, new DownloadUtil.Callback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(File file) {
                        ToastUtil.show("保存成功" + file.getAbsolutePath());
                        Uri uri = null;
                        try {
                            // The branch is chosen from the built name, so every file that is not
                            // ".mp4", including one with no extension, goes down the image path.
                            if (fileNameText.endsWith("mp4")) {
                                ContentResolver resolver = getContentResolver();
                                // The current time in milliseconds supplies all the date columns
                                // of the new video row.
                                ContentValues contentValues = buildVideoValues(mContext, file, System.currentTimeMillis());
                                uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                            } else {
                                // The image path adds the file to the image store by path, and the
                                // uri handed to the scanner is the plain file uri, not the
                                // inserted row.
                                MediaStore.Images.Media.insertImage(getApplication().getContentResolver(), file.getAbsolutePath(),
                                        fileNameText, null);
                                uri = Uri.fromFile(file);
                            }
                        } catch (FileNotFoundException | IllegalArgumentException e) {
                            // A media store that refuses a file path (_data) gives no uri; the scan
                            // then takes the saved file itself.
                            e.printStackTrace();
                        }
                        getApplication().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                uri == null ? Uri.fromFile(file) : uri));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void initViews() {
        Intent intent = getIntent();
        // A missing type or wallpaperId reads as 0. Type 0 matches no case in the switch below, so
        // neither the video nor the image is configured.
        type = intent.getIntExtra("type", 0);
        url = intent.getStringExtra("url");
        wallpaperId = intent.getIntExtra("wallpaperId", 0);
        dayText = findViewById(R.id.day);
        timeText = findViewById(R.id.time);
        imageView = findViewById(R.id.image);
        videoView = findViewById(R.id.video_view);
        wallpaperTimeView = findViewById(R.id.wallpaper_time);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // downloadWallpaper runs only from the callback, so nothing is written to shared
                // storage until the permission request resolves.
                permissionHelper.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new Runnable() {
                    @Override
                    public void run() {
                        downloadWallpaper();
                    }
                });
            }
        });
        // Type 1 plays a video and type 2 shows an image. Type 3 hides the time overlay and shows
        // the image at the full screen height.
        switch (type) {
            case 1:
                playVideo();
                break;
            case 2:
                showImage();
                break;
            case 3:
                wallpaperTimeView.setVisibility(View.GONE);
                int height = DisplayUtil.getInstance().getScreenHeight();
                RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                // The existing layout params object is edited in place, giving the image view the
                // full screen height and centring it in its parent.
                vp.height = height;
                vp.addRule(RelativeLayout.CENTER_IN_PARENT);
                ImageLoader.display(mContext, url, imageView);
                break;
        }
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int shareType;
                // Video wallpapers (type 1) share with kind 5; every other type, including 2 and
                // 3, shares with kind 4.
                if (type == 1) {
                    shareType = 5;
                } else {
                    shareType = 4;
                }
                MainHttpUtil.shareMini(WallpaperActivity.this, wallpaperId, shareType);
            }
        });
    }

    private void playVideo() {
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoPath(url);
        videoView.start();
        // Restarting when playback completes makes the video loop for as long as the screen is
        // shown.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                videoView.start();
                videoView.resume();
            }
        });
    }

    private void showImage() {
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        ImageLoader.display(this, url, imageView);
    }

    private void showTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so March reads as 2 and becomes 3, giving text such as
        // "3月14日".
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dayText.setText(month + "月" + day + "日");
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Hours and minutes are zero-padded to two digits on a 24-hour clock, so 9:05 shows as
        // "09:05".
        timeText.setText(String.format("%02d:%02d", hour, minute));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped only while a video is actually playing. For image types the video
        // view is never started, so this does nothing.
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen re-opens the video and plays it if it is not already playing.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.resume();
            videoView.start();
        }
    }

    /**
     * The extra keys must match the ones initViews reads, otherwise the screen falls back to type
     * 0 and a null url.
     */
    public static void launch(Context context, int type, String url, int wallpaperId){
        Intent intent = new Intent(context, WallpaperActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("url", url);
        intent.putExtra("wallpaperId", wallpaperId);
        context.startActivity(intent);
    }

    /**
     * Describes a downloaded mp4 for the MediaStore video table, using the same timestamp for the
     * taken date (milliseconds) and the modified and added dates (seconds).
     */
    public ContentValues buildVideoValues(Context context, File file, long timestamp){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, timestamp);
        // The modified and added columns take seconds, so the millisecond timestamp is divided by
        // 1000; for example, 123456789 ms becomes 123456.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, timestamp / 1000);
        values.put(MediaStore.Video.Media.DATE_ADDED, timestamp / 1000);
        // The absolute path goes into the DATA column so the store can locate the file; the catch
        // in onSuccess handles the case where the insert is refused.
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, file.length());
        return values;
    }
}
