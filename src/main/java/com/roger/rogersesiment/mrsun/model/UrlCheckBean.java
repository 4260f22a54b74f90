/*
 * Holds only the source site name returned for a link.
 */
package com.roger.rogersesiment.mrsun.model;

/** 链接来源网站(report/url/detail) */
public class UrlCheckBean {
    private String name;

    public String getName() {
        return name;
    }
}
