/*
 * Read-only reply for a link lookup, nested as the parser fills it. The top level holds one
 * ReturnData with the page title, time, content, the site and the recognised cities. The site name
 * sits two levels down, reached as getReturnData().getWebsite().getReturnData().getName(). Any
 * level may be null when a field is missing from the reply, so callers walking this chain must
 * check each step.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;
import java.util.List;

/** report/detail/url 返回 */
public class LinkInfo implements Serializable {
    private ReturnData returnData;

    public ReturnData getReturnData() {
        return returnData;
    }

    public static class ReturnData implements Serializable {
        private String title;
        private String pageTime;
        private String content;
        /**
         * Not the site itself but a wrapper whose own returnData field holds the Site.
         */
        private Website website;
        /**
         * Recognised cities, each with an int id and a parentId that links it to a higher region.
         */
        private List<City> citys;

        public String getTitle() {
            return title;
        }

        public String getPageTime() {
            return pageTime;
        }

        public String getContent() {
            return content;
        }

        public Website getWebsite() {
            return website;
        }

        public List<City> getCitys() {
            return citys;
        }
    }

    public static class Website implements Serializable {
        private Site returnData;

        public Site getReturnData() {
            return returnData;
        }
    }

    public static class Site implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class City implements Serializable {
        private int id;
        private String city;
        /**
         * Kept as a String while id is an int, so comparing parent to id needs a conversion on one
         * side.
         */
        private String parentId;

        public int getId() {
            return id;
        }

        public String getCity() {
            return city;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
