/*
 * Holds one page of goods entries plus a total count, with the entries modelled by the nested
 * ListBean. The outer bean only stores what it is given, and the list is null until setList runs.
 */
package com.pelbelia.main.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsListBean {

    /**
     * total is stored separately and is never derived from or checked against list.size(), so the
     * two can differ, for example a total of 50 with 10 entries held.
     */
    private int total;
    private List<ListBean> list;

    /**
     * Returns the held list reference, not a copy, so edits through it change this bean's entries.
     */
    public List<ListBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Only the nested entry implements Serializable, so single entries can go through Java
     * serialization while GoodsListBean itself cannot. With no serialVersionUID declared, the
     * default one is computed from the class shape, so adding or changing fields changes it.
     */
    public static class ListBean implements Serializable {

        private int id;
        private int originPrice;
        private int perProfit;
        private int price;
        private String thumb;
        private String title;
        private int totalProfit;

        public int getId() {
            return id;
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

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public int getTotalProfit() {
            return totalProfit;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotalProfit(int totalProfit) {
            this.totalProfit = totalProfit;
        }
    }
}
