/*
 * Holds video lists and their loaders per page ID in one process-wide instance, so callers using
 * the same page ID get back what was stored. The two maps are independent: removing a page's
 * videos leaves its loader, and only clearAll() empties both.
 */
package com.pelbelia.video.helper;

import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.interfaces.VideoLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频数据缓存
 */

public class VideoCache {

    private static VideoCache instance;
    private Map<String, List<VideoBean>> videoMap;
    private Map<String, VideoLoader> loaderMap;

    private VideoCache() {
        videoMap = new HashMap<>();
        loaderMap = new HashMap<>();
    }

    public static VideoCache getInstance() {
        // Double-checked creation: the lock is taken only while no instance exists, and the inner
        // check stops two racing threads from creating two caches.
        if (instance == null) {
            synchronized (VideoCache.class) {
                if (instance == null) {
                    instance = new VideoCache();
                }
            }
        }
        return instance;
    }


    /**
     * 缓存视频数据
     */
    public void putVideos(String pageId, List<VideoBean> list) {
        if (videoMap != null) {
            // A second put for the same page ID replaces the earlier list; the list reference is
            // stored as given.
            videoMap.put(pageId, list);
        }
    }

    /**
     * 移除某个缓存视频
     */
    public void removeVideos(String pageId) {
        if (videoMap != null) {
            videoMap.remove(pageId);
        }
    }

    /**
     * 移除某个缓存加载器
     */
    public void removeLoader(String pageId) {
        if (loaderMap != null) {
            loaderMap.remove(pageId);
        }
    }

    /**
     * 获取缓存的视频数据
     */
    public List<VideoBean> getVideos(String pageId) {
        if (videoMap != null) {
            // Returns null both for an unknown page ID and for one stored with a null list.
            return videoMap.get(pageId);
        }
        return null;
    }

    /**
     * 清除全部缓存
     */
    public void clearAll() {
        if (videoMap != null) {
            videoMap.clear();
        }
        if (loaderMap != null) {
            loaderMap.clear();
        }
    }

    /**
     * 获取缓存的加载器
     */
    public VideoLoader getLoader(String pageId) {
        if (loaderMap != null) {
            return loaderMap.get(pageId);
        }
        return null;
    }

    /**
     * 缓存创建的加载器实例
     */
    public void putLoader(String pageId, VideoLoader loader) {
        if (loaderMap != null) {
            loaderMap.put(pageId, loader);
        }
    }
}
