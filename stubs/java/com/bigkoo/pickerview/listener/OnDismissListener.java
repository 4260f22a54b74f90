// Stand-in for Android-PickerView 4.x: OnDismissListener, called when a picker closes.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
