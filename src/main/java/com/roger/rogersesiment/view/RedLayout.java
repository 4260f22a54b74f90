/*
 * Badge that adds nothing to RedDotLayout; it can only be built from XML, since the attribute
 * constructor is its only constructor.
 */
package com.roger.rogersesiment.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 红点角标。继承 RedDotLayout：activity_assigh 中的同一个控件
 * 在 AsSignActivity 里按 RedLayout、在 AsSignHandleActivity 里按 RedDotLayout 使用
 */
public class RedLayout extends RedDotLayout {

    public RedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
