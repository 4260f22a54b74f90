package com.roger.rogersesiment.vesion_2.public_opinion_detection.helper;

/**
 * 自定义ViewHolder为了和Item进行交互
 */

public interface OnDragVHListener {

    //在Item拖动的时候开始
    void onItemSelected();

    //Item拖动完毕结束
    void onItemFinish();
}
