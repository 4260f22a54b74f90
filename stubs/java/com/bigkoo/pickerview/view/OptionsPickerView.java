// Stand-in for Android-PickerView 4.x: OptionsPickerView, up to three linked NumberPicker columns
// (items shown by toString()); "确定" hands the chosen indexes to the listener.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refresh(pickers[0].getValue(), picker == pickers[0] ? 0 : pickers[1].getValue(), 0);
            }
        };
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(options.context);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        pickers[0].setOnValueChangedListener(change);
        pickers[1].setOnValueChangedListener(change);
        initDialog(row);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items2 = options2Items;
        items3 = options3Items;
        fill(pickers[0], options1Items, options.option1);
        refresh(pickers[0].getValue(), options.option2, options.option3);
    }

    // 第一列变化时刷新第二、三列，第二列变化时刷新第三列
    private void refresh(int i1, int i2, int i3) {
        List<T> list2 = items2 != null && i1 < items2.size() ? items2.get(i1) : null;
        fill(pickers[1], list2, i2);
        List<List<T>> sub3 = items3 != null && i1 < items3.size() ? items3.get(i1) : null;
        int j2 = pickers[1].getValue();
        fill(pickers[2], sub3 != null && j2 < sub3.size() ? sub3.get(j2) : null, i3);
    }

    private static void fill(NumberPicker p, List<?> items, int selected) {
        int n = items == null ? 0 : items.size();
        String[] names = new String[Math.max(n, 1)];
        names[0] = "";
        for (int i = 0; i < n; i++) {
            // Each item shows its toString() text, whereas the library uses getPickerViewText()
            // for items that implement IPickerViewData.
            names[i] = String.valueOf(items.get(i));
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(Math.max(0, Math.min(selected, names.length - 1)));
        p.setVisibility(n > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(),
                    pickers[2].getValue(), v);
        }
    }
}
