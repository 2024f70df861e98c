/*
 * Holds one goods item's details: integer ID, prices, profit figures and sale count, a title, and
 * two image lists (image and detailImage). Setters store values as given, with no range checks and
 * no link between the price fields or between per-item and total profit.
 */
package com.pelbelia.main.bean;

import java.util.List;

public class GoodsDetailsBean {

    private int id;
    private int originPrice;
    private int perProfit;
    private int price;
    private int saleCount;
    private String title;
    private int totalProfit;
    /**
     * Both list fields stay null until their setters run, so callers must handle null as well as
     * an empty list.
     */
    private List<String> image;
    private List<String> detailImage;

    /**
     * Returns the held list reference, not a copy, so changes a caller makes to it show up in this
     * bean.
     */
    public List<String> getDetailImage() {
        return detailImage;
    }

    public int getId() {
        return id;
    }

    public List<String> getImage() {
        return image;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getPerProfit() {
        return perProfit;
    }

    public int getPrice() {
        return price;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setDetailImage(List<String> detailImage) {
        this.detailImage = detailImage;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Stores the given list reference as is; a later change to the caller's list also changes what
     * getImage returns.
     */
    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setPerProfit(int perProfit) {
        this.perProfit = perProfit;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }
}
