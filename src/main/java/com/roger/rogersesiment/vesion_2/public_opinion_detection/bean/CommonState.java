package com.roger.rogersesiment.vesion_2.public_opinion_detection.bean;

/** 分析页状态项 */
public class CommonState {
}
