/*
 * Holds no data itself. Its nested Data type is the monitoring item, which carries an author and a
 * count of similar articles in addition to the usual title, link, body, page time and site fields.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

/** 监测条目 */
public class ResJitTopicNewsEntity1 {

    /**
     * Mutable and Serializable, so items can be built in code or parsed, and then passed between
     * screens.
     */
    public static class Data implements Serializable {
        private long id;
        /**
         * Stays 0 when the response sends no count.
         */
        private long total;//相似文章数
        private String title;
        private String url;
        private String content;
        private String author;
        private String pageTime;
        private String websiteName;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getPageTime() {
            return pageTime;
        }

        public void setPageTime(String pageTime) {
            this.pageTime = pageTime;
        }

        public String getWebsiteName() {
            return websiteName;
        }

        public void setWebsiteName(String websiteName) {
            this.websiteName = websiteName;
        }
    }
}
