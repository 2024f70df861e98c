/*
 * Plain holder of one goods entry's fields, all kept as strings, each with a getter and a setter.
 * Nothing is parsed, converted or checked here.
 */
package com.pelbelia.video.bean;

/**
 * A goods as the lists show it: its video, picture, name, prices and views.
 */
public class GoodsBean {
    /**
     * Only the id of the related video is kept here; the video itself isn't held.
     */
    private String videoId;
    private String thumb;
    private String name;
    private String des;
    /**
     * Prices are text, so arithmetic or comparison needs them parsed first. priceNow and
     * priceOrigin are independent, and nothing here relates them.
     */
    private String priceNow;
    private String priceOrigin;
    /**
     * The view count is a string too, so it is shown as sent and not counted here.
     */
    private String hits;
    private String link;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getPriceNow() {
        return priceNow;
    }

    public void setPriceNow(String priceNow) {
        this.priceNow = priceNow;
    }

    public String getPriceOrigin() {
        return priceOrigin;
    }

    public void setPriceOrigin(String priceOrigin) {
        this.priceOrigin = priceOrigin;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
