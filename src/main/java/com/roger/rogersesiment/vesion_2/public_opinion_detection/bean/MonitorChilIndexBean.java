/*
 * Carries one int in index, which reads 0 until set. The setter makes it mutable.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.bean;

/** 当前监测专题 id 的粘性事件 */
public class MonitorChilIndexBean {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
