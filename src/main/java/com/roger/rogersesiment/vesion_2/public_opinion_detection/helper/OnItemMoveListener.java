package com.roger.rogersesiment.vesion_2.public_opinion_detection.helper;

/**
 * 控制Item拖动的中介类
 */
public interface OnItemMoveListener {
    //Item拖动的数据交换
    void onItemMove(int fromPosition, int toPosition);

}
