/*
 * Pairs a keyword id with its position in the user's order; TopicFragment builds one per grid
 * slot, with orderValue counting up from 0.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean;

public class TopicChangeBean {


    private int keywordId;
    private int orderValue;

    public int getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(int keywordId) {
        this.keywordId = keywordId;
    }

    public int getOrderValue() {
        return orderValue;
    }

    public void setOrderValue(int orderValue) {
        this.orderValue = orderValue;
    }
}
