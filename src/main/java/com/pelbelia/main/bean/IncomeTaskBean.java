/*
 * Holds one income or task list item. Most fields are stored as given, but several setters turn a
 * raw input into display text: setCount and setStatus build Chinese labels, setProfit formats
 * through NumberFormatUtil, and setCreateTime converts seconds to a formatted date. For those
 * fields the getter returns the formatted String rather than the number passed in, so the raw
 * value cannot be read back. It also carries an ad-manager reference that is attached and read
 * directly, not parsed.
 */
package com.pelbelia.main.bean;

import com.pelbelia.common.ad.BaseAdManage;
import com.pelbelia.common.utils.FileNameUtil;
import com.pelbelia.common.utils.NumberFormatUtil;

public class IncomeTaskBean {

    private int newsId;
    private String thumb;
    private String title;
    private String hit;
    private String url;
    private int type;
    private int videoId;
    private String videoHref;

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public String getVideoHref() {
        return videoHref;
    }

    public void setVideoHref(String videoHref) {
        this.videoHref = videoHref;
    }

    private String desc;
    private int typeAd;
    /**
     * baseAdManage is an object reference attached by the caller; the getter returns that same
     * instance.
     */
    private BaseAdManage baseAdManage;

    private String createTime;
    private String profit;

    /**
     * totalProfit is kept as a raw int, unlike profit, which is stored only in formatted form.
     */
    private int totalProfit;

    private String count;
    private String status;

    private String newsDetailUrl;
    private String thumb_s;

    public String getNewsDetailUrl() {
        return newsDetailUrl;
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public String getThumb_s() {
        return thumb_s;
    }

    public void setThumb_s(String thumb_s) {
        this.thumb_s = thumb_s;
    }

    private int objectType;
    private int objectId;

    public String getCount() {
        return count;
    }

    /**
     * Stores the int unchanged, so getTotalProfit returns exactly what was set.
     */
    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    /**
     * Wraps the number between the two literal fragments, so setCount(5) stores 计费5次 and getCount
     * returns that text; a negative count is wrapped the same way.
     */
    public void setCount(int count) {
        this.count = "计费" + count + "次";
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only status 1 writes the text; any other value leaves status unchanged, so it stays null if
     * 1 never arrived, or keeps the earlier text if it did.
     */
    public void setStatus(int status) {
        if (status == 1)
            this.status = "提现成功";
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public BaseAdManage getBaseAdManage() {
        return baseAdManage;
    }

    public void setBaseAdManage(BaseAdManage baseAdManage) {
        this.baseAdManage = baseAdManage;
    }

    public String getProfit() {
        return profit;
    }

    /**
     * NumberFormatUtil's String form of the int replaces the raw value, so getProfit returns only
     * that formatted text.
     */
    public void setProfit(int profit) {
        this.profit = NumberFormatUtil.format(profit);
    }

    public int getTypeAd() {
        return typeAd;
    }

    public void setTypeAd(int typeAd) {
        this.typeAd = typeAd;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreateTime() {
        return createTime;
    }

    // createTime arrives in seconds and is formatted from milliseconds
    public void setCreateTime(double createTime) {
        // Multiplying the double keeps fractional seconds, so 1.5 becomes 1500.0 before formatDate
        // runs; only the formatted text is kept.
        this.createTime = FileNameUtil.formatDate(createTime * 1000);
    }
}
