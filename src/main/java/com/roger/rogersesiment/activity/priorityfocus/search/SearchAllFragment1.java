/*
 * Reuses the parent fragment's whole search request, only overwriting sourceType with an empty
 * value.
 */
package com.roger.rogersesiment.activity.priorityfocus.search;

import java.util.Map;

/**
 * 全网搜索"全部"页：与网页页相同，只是不按来源类型过滤
 */
public class SearchAllFragment1 extends SearchAllNewsFragment1 {

    @Override
    protected Map<String, String> getMap() {
        Map<String, String> map = super.getMap();
        map.put("sourceType", "");
        return map;
    }
}
