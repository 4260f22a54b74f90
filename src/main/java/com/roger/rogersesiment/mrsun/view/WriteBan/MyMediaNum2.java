/*
 * Same shape as MyMediaNum, with its own method name getRedMum2.
 */
package com.roger.rogersesiment.mrsun.view.WriteBan;

/**
 * 巡查记录列表（level 2）把本次取到的条数交给宿主显示红点
 */
public interface MyMediaNum2 {

    void getRedMum2(int size);
}
