/*
 * Callback receiving an item of type T, its position and a view.
 */
package com.roger.rogersesiment.activity.submitted.listener;

import android.view.View;

public interface ClickOverItemViewListener<T> {
    void clickItem(T t, int Postion, View view);
}
