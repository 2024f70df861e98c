/*
 * Holds a wallpaper item that is either a picture or a video, with thumb, image, profit figures
 * and a link. setVideoId and setPictureId each also write the shared id, so id holds whichever was
 * set last. setHref stores a decoded link: each character is shifted back one place in
 * UrlCipherUtil's table, using one reusable builder.
 */
package com.pelbelia.main.bean;

import android.text.TextUtils;

import com.pelbelia.common.utils.UrlCipherUtil;

public class WallpaperBean {

    private String thumb;
    private String image;
    private int videoId;
    private int pictureId;
    private int id;
    private String href;
    private int totalProfit;
    private int perProfit;

    public String getHref() {
        return href;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getPerProfit() {
        return perProfit;
    }

    public int getPictureId() {
        return pictureId;
    }

    public String getThumb() {
        return thumb;
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setHref(String href) {
        // href always holds the decoded result, so getHref never returns the raw input, and an
        // empty input becomes null.
        this.href = decryptUrl(href);
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPerProfit(int perProfit) {
        this.perProfit = perProfit;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
        // id follows the last of the two setters called: setVideoId(7) followed by setPictureId(3)
        // leaves id at 3, and the reverse order leaves it at 7.
        this.id = pictureId;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
        this.id = videoId;
    }

    /**
     * Created on the first decode and reused afterwards; each call clears it first, so no text
     * from an earlier href carries over.
     */
    private StringBuilder urlBuilder;

    // Replaces each character with the one before it in the cipher table (wrapping around)
    private String decryptUrl(String href) {
        // A null or empty href returns null rather than an empty string.
        if (TextUtils.isEmpty(href)) {
            return null;
        }
        if (urlBuilder == null) {
            urlBuilder = new StringBuilder();
        }
        urlBuilder.delete(0, urlBuilder.length());
        String table = UrlCipherUtil.getCipherTable();
        final int hrefLength = href.length();
        // For each input character, the inner loop scans the whole table. A character not in the
        // table adds nothing, so the output can be shorter than the input, and a character found
        // at several table positions appends once per match.
        for (int i = 0; i < hrefLength; i++) {
            final int tableLength = table.length();
            for (int j = 0; j < tableLength; j++) {
                if (href.charAt(i) == table.charAt(j)) {
                    // A match at index 3 appends the character at index 2; a match at index 0
                    // appends the table's last character.
                    int targetIndex = j - 1;
                    if (targetIndex < 0) {
                        urlBuilder.append(table.charAt(tableLength - 1));
                    } else {
                        urlBuilder.append(table.charAt(targetIndex));
                    }
                }
            }
        }
        return urlBuilder.toString();
    }
}
