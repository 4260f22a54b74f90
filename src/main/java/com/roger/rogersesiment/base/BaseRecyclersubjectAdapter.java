/*
 * Base adapter for the topic grid; it adds no behaviour, so list storage, change notification and
 * click routing all come from BaseRecyclerAdapter.
 */
package com.roger.rogersesiment.base;

import android.content.Context;

/**
 * 专题宫格（舆情监测专题选择）用的适配器基类，数据和点击处理同 BaseRecyclerAdapter
 */
public abstract class BaseRecyclersubjectAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseRecyclersubjectAdapter(Context context) {
        super(context);
    }
}
