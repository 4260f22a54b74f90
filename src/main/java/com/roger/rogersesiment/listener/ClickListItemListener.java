/*
 * Callback that reports a clicked list item by its index and a type code.
 */
package com.roger.rogersesiment.listener;

public interface ClickListItemListener {

    public void clickItem(int index, int type);
}
