/*
 * Same shape as MyMediaNum, with its own method name getRedMum1.
 */
package com.roger.rogersesiment.mrsun.view.WriteBan;

/**
 * 巡查记录列表（level 1）把本次取到的条数交给宿主显示红点
 */
public interface MyMediaNum1 {

    void getRedMum1(int size);
}
