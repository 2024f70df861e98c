/*
 * Shows the sticker list from TieZhiBean.getTieZhiList, where a tap either downloads a sticker or
 * selects it. Tapping an item that isn't downloaded starts a DownloadUtil download, tracked in
 * downloadingTasks by row position, with at most three at once. On success the zip is unpacked
 * into the SDK sticker folder and the bean is marked downloaded; on failure a toast appears.
 * Tapping a downloaded item moves the checked flag and reports the sticker to the listener. Each
 * change triggers a payload rebind that updates only the spinner, download badge and background,
 * while a full bind also loads the thumbnail.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.tillusory.sdk.TiSDK;
import cn.tillusory.sdk.common.TiUtils;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.bean.TieZhiBean;
import com.pelbelia.common.AppContext;
import com.pelbelia.common.http.CommonHttpUtil;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.OnItemClickListener;
import com.pelbelia.common.utils.DownloadUtil;
import com.pelbelia.common.utils.ResourceUtil;
import com.pelbelia.common.utils.ToastUtil;

import java.io.File;
import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    private List<TieZhiBean> stickers;
    private OnItemClickListener<TieZhiBean> listener;
    /**
     * Index of the checked sticker, 0 by default; it is used directly as a list index when the old
     * selection is unchecked.
     */
    private int selectedPosition;
    private LayoutInflater inflater;
    /**
     * Maps row position to the file name being downloaded; its size enforces the three-download
     * limit and its keys stop a second download of the same row.
     */
    private SparseArray<String> downloadingTasks;
    private DownloadUtil downloader;
    private Drawable selectedBackground;
    private Context context;

    public StickerAdapter(Context context) {
        this.context = context;
        // In bind, the entry at index 0 shows the fixed "none" icon rather than a thumbnail.
        stickers = TieZhiBean.getTieZhiList(context);
        inflater = LayoutInflater.from(context);
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.bg_item_tiezhi);
        downloadingTasks = new SparseArray<>();
        downloader = new DownloadUtil();
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {

    }

    /**
     * An empty payload list means a full bind including the thumbnail; any payload limits the bind
     * to state views and background.
     */
    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position, List<Object> payloads) {
        Object payload = null;
        if (payloads.size() > 0) {
            payload = payloads.get(0);
        }
        holder.bind(stickers.get(position), position, payload);
    }

    /**
     * Cancels each pending request through CommonHttpUtil by the file name it was started with;
     * the map entries are left in place here.
     */
    public void cancelDownloads() {
        if (downloadingTasks != null) {
            for (int i = 0, size = downloadingTasks.size(); i < size; i++) {
                String fileName = downloadingTasks.valueAt(i);
                CommonHttpUtil.cancel(fileName);
            }
        }
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(inflater.inflate(R.layout.item_list_tiezhi, parent, false));
    }

    public void setOnStickerSelectedListener(OnItemClickListener<TieZhiBean> listener) {
        this.listener = listener;
    }

    class StickerViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        View loadingView;
        View downloadView;
        TieZhiBean sticker;
        /**
         * Refreshed in bind, so the click listener acts on whichever item the holder currently
         * shows.
         */
        int position;

        public StickerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img);
            loadingView = itemView.findViewById(R.id.loading);
            downloadView = itemView.findViewById(R.id.download);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item clicked, kept for the download callbacks even if this holder is
                    // rebound to another item before they run.
                    final TieZhiBean sticker = StickerViewHolder.this.sticker;
                    final int position = StickerViewHolder.this.position;
                    // Items that aren't downloaded are fetched on tap; downloaded ones are
                    // selected instead.
                    if (!sticker.isDownloaded()) {
                        // 最多同时下载3个，且同一位置不重复下载
                        if (downloader == null || downloadingTasks.size() >= 3 || downloadingTasks.indexOfKey(position) >= 0) {
                            return;
                        }
                        // The sticker name serves as the download key and as the saved file name
                        // under AppContext.STICKER_DIR.
                        String fileName = sticker.getName();
                        downloadingTasks.put(position, fileName);
                        // The flag is set before the rebind so bind shows the loading view at
                        // once.
                        sticker.setDownloading(true);
                        notifyItemChanged(position, "payload");
                        downloader.download(fileName, AppContext.STICKER_DIR, fileName, sticker.getUrl(), new DownloadUtil.DownloadCallback() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onError(Throwable error) {
                                // Clears the downloading flag and frees the slot, so the same row
                                // can be tapped again to retry.
                                ToastUtil.show(ResourceUtil.getString(R.string.tiezhi_download_failed));
                                sticker.setDownloading(false);
                                notifyItemChanged(position, "payload");
                                downloadingTasks.remove(position);
                            }

                            @Override
                            public void onSuccess(File file) {
                                if (file != null) {
                                    // Unpacks into the SDK's sticker path; setDownloadSuccess runs
                                    // only if unzip didn't throw, otherwise just the downloading
                                    // flag is cleared.
                                    File dir = new File(TiSDK.getStickerPath(context));
                                    try {
                                        TiUtils.unzip(file, dir);
                                        sticker.setDownloadSuccess(context);
                                    } catch (Exception e) {
                                        // 因抛出异常显示下载失败
                                        ToastUtil.show(ResourceUtil.getString(R.string.tiezhi_download_failed));
                                        sticker.setDownloading(false);
                                    } finally {
                                        // 无论是否有抛出异常,执行此代码块
                                        file.delete();
                                        // The rebind lets bind hide the loading view and, after a
                                        // successful unzip, the download badge; removing the key
                                        // frees one of the three slots.
                                        notifyItemChanged(position, "payload");
                                        downloadingTasks.remove(position);
                                    }
                                }
                            }
                        });
                    } else {
                        // Tapping the already selected sticker does nothing; otherwise the old row
                        // is unchecked, the new one checked, both are rebound with a payload, and
                        // the listener is told.
                        if (selectedPosition != position) {
                            stickers.get(selectedPosition).setChecked(false);
                            stickers.get(position).setChecked(true);
                            notifyItemChanged(selectedPosition, "payload");
                            notifyItemChanged(position, "payload");
                            selectedPosition = position;
                            if (listener != null) {
                                listener.onItemClick(sticker, position);
                            }
                        }
                    }
                }
            });
        }

        void bind(TieZhiBean sticker, int position, Object payload) {
            this.sticker = sticker;
            this.position = position;
            if (payload == null) {
                // Row 0 always shows the built-in "none" icon instead of a loaded thumbnail.
                if (position == 0) {
                    imageView.setImageResource(R.drawable.icon_tiezhi_none);
                } else {
                    // Thumbnails load through ImageLoader only on full binds, so selection and
                    // download rebinds don't reload images.
                    ImageLoader.display(context, sticker.getThumb(), imageView);
                }
            }
            if (sticker.isDownloading()) {
                if (loadingView.getVisibility() != View.VISIBLE) {
                    loadingView.setVisibility(View.VISIBLE);
                }
            } else {
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.setVisibility(View.INVISIBLE);
                }
            }
            // The download badge shows while the sticker isn't downloaded and hides once it is.
            if (sticker.isDownloaded()) {
                if (downloadView.getVisibility() == View.VISIBLE) {
                    downloadView.setVisibility(View.INVISIBLE);
                }
            } else {
                if (downloadView.getVisibility() != View.VISIBLE) {
                    downloadView.setVisibility(View.VISIBLE);
                }
            }

            // Checked rows get the bg_item_tiezhi drawable as background; unchecked rows have
            // none.
            if (sticker.isChecked()) {
                itemView.setBackground(selectedBackground);
            } else {
                itemView.setBackground(null);
            }
        }
    }
}
