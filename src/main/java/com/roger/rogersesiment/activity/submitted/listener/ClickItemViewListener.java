/*
 * Callback receiving an item of type T, its list position and a view.
 */
package com.roger.rogersesiment.activity.submitted.listener;

import android.view.View;

public interface ClickItemViewListener<T> {
    void clickItem(T t, int Postion, View view);
}
