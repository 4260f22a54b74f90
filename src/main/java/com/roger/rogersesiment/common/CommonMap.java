/*
 * Gives fixed status filters for list tabs. Each method builds a new map with a single key 0,
 * whose value is a comma-separated status string sent with the query.
 */
package com.roger.rogersesiment.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 组合状态：列表页签（报领导 66/100、已落实 88、不良全部 59）查询时发送的状态值集合
 */
public class CommonMap {

    /** 报领导：已上报、待落实、已落实、不处理 */
    public static Map<Integer, String> getBaoLingDaoMap() {
        // A new map on every call, so callers can change it without touching others.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "6,2,3,7");
        return map;
    }

    /** 不良信息处置全部：待落实、已落实 */
    public static Map<Integer, String> getbadMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "2017,3");
        return map;
    }

    /** 各级报送已落实：已落实、不处理 */
    public static Map<Integer, String> getlevelMap() {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "3,7");
        return map;
    }
}
