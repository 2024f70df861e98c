/*
 * Finds local mp4 videos in MediaStore on a background thread and hands the list to a callback on
 * the thread that created the loader; it can also register a newly written video with MediaStore.
 * loadVideos stores the callback, starts a worker that runs queryLocalVideos, and posts the result
 * through a Handler. cancel() clears the callback and handler and sets a flag the query loop
 * checks per row, so a cancelled load ends early and delivers nothing. Once cancelled, a loader
 * stays unusable because the handler is never recreated.
 */
package com.pelbelia.video.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.pelbelia.common.ActivityStack;
import com.pelbelia.common.interfaces.ResultCallback;
import com.pelbelia.common.utils.MoneyUtils;
import com.pelbelia.video.bean.VideoChooseBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LocalVideoLoader {

    private boolean cancelled;
    private ContentResolver contentResolver;
    private ResultCallback<List<VideoChooseBean>> callback;
    private Handler handler;

    public LocalVideoLoader() {
        contentResolver = ActivityStack.appContext.getContentResolver();
        // This Handler binds to the constructing thread's Looper, so the loader must be created on
        // a thread that has one, and results are delivered there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // If cancel() cleared the callback after the message was posted, the result is
                // dropped.
                if (callback != null) {
                    if (msg != null) {
                        callback.onResult((List<VideoChooseBean>) msg.obj);
                    }
                }
            }
        };
    }

    private List<VideoChooseBean> queryLocalVideos() {
        List<VideoChooseBean> list = new ArrayList<>();
        Cursor cursor = null;
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION};
        try {
            cursor = contentResolver.query(uri,
                    projection,
                    null,
                    null,
                    null);
            if (cursor != null) {
                // The cancelled flag is checked before each row, so cancel() stops the scan and
                // returns the rows kept so far.
                while (!cancelled && cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    if (path == null) {
                        continue;
                    }
                    File file = new File(path);
                    boolean canRead = file.canRead();
                    long len = file.length();
                    // Rows whose stored path points to an unreadable or empty file are skipped.
                    if (!canRead || len == 0) {
                        continue;
                    }
                    long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    if (duration <= 0) {
                        continue;
                    }
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
                    // The suffix test is case-sensitive, so a name ending in .MP4 is skipped.
                    if (TextUtils.isEmpty(name) || !name.endsWith(".mp4")) {
                        continue;
                    }
                    VideoChooseBean bean = new VideoChooseBean();
                    bean.setVideoPath(path);
                    bean.setDuration(duration);
                    bean.setVideoName(name);
                    bean.setDurationString(MoneyUtils.getDurationString(duration));
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            // A query failure yields the rows collected before it, possibly an empty list, rather
            // than an error to the callback.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    public void loadVideos(ResultCallback<List<VideoChooseBean>> callback) {
        // A null callback starts no work and keeps any earlier callback.
        if (callback == null) {
            return;
        }
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // handler is read once at start; cancel() nulls the field and the callback, and
                // the result is then dropped.
                Handler handler = LocalVideoLoader.this.handler;
                if (handler != null) {
                    List<VideoChooseBean> list = queryLocalVideos();
                    Message msg = Message.obtain();
                    msg.obj = list;
                    handler.sendMessage(msg);
                }
            }
        }).start();
    }

    public void cancel() {
        // Pending result messages are removed as well, so a query that already posted its list is
        // not delivered.
        cancelled = true;
        callback = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    /**
     * Registers a finished mp4 with MediaStore so gallery and queries can see it. The same time is
     * used for the added and modified dates (in seconds) and the taken date (in milliseconds).
     */
    public static void insertVideoToMediaStore(Context context, String path, long duration) {
        try {
            File file = new File(path);
            String name = file.getName();
            long dateTime = System.currentTimeMillis();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.TITLE, name);
            values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Video.Media.DATE_MODIFIED, dateTime / 1000);
            values.put(MediaStore.Video.Media.DATE_ADDED, dateTime / 1000);
            values.put(MediaStore.Video.Media.DATA, path);
            values.put(MediaStore.Video.Media.SIZE, file.length());
            values.put(MediaStore.Video.Media.DATE_TAKEN, dateTime);
            values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Video.Media.DURATION, duration);
            // Insert failures are only printed; the caller gets no signal that the video was not
            // registered.
            context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
