package com.pelbelia.main.bean;

/**
 * A share poster: its picture, the link its QR code carries, and where the QR code goes on it (px).
 */
public class SharePrenticeBean {
    private String url;
    private String shareUrl;
    /**
     * width and height size the QR code, and left and top place its top-left corner, all in px of
     * the poster picture. Absent values stay 0.
     */
    private int width;
    private int height;
    private int left;
    private int top;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
