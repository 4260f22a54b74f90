// Stand-in for Android-PickerView 4.x: OnOptionsSelectListener, gets the chosen indexes of the three columns.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
