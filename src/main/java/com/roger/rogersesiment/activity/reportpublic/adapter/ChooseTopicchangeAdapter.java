package com.roger.rogersesiment.activity.reportpublic.adapter;

/**
 * 专题选择（ChooseTopichangeActivity）的适配器。该页面只声明了这个类型的字段，
 * 从未创建实例，因此这里没有成员。
 */
public class ChooseTopicchangeAdapter {
}
