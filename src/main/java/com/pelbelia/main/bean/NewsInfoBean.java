/*
 * Plain holder for one page of news. The page is a list of ListBean items, each with an id, title,
 * picture link, page url and display time, all set and read through getters and setters.
 */
package com.pelbelia.main.bean;

import java.util.List;

/**
 * A page of news.
 */
public class NewsInfoBean {
    /**
     * Null until setList is called; an empty page and a missing list are different values here.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so items can be created and passed around apart from any NewsInfoBean.
     */
    public static class ListBean {
        private int id;
        private String title;
        /**
         * NewsAdapter loads this picture only in mode 1.
         */
        private String image1;
        private String url;
        /**
         * NewsAdapter shows this string unchanged, so it is display text and is not parsed as a
         * time.
         */
        private String newsTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage1() {
            return image1;
        }

        public void setImage1(String image1) {
            this.image1 = image1;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNewsTime() {
            return newsTime;
        }

        public void setNewsTime(String newsTime) {
            this.newsTime = newsTime;
        }
    }
}
