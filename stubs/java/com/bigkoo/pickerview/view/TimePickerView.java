// Stand-in for Android-PickerView 4.x: TimePickerView, one NumberPicker per shown field (年月日时分秒),
// limited to the range; "确定" hands the chosen Date to the listener.
package com.bigkoo.pickerview.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (start != null && date.before(start)) {
            date = (Calendar) start.clone();
        } else if (end != null && date.after(end)) {
            date = (Calendar) end.clone();
        }
        LinearLayout row = new LinearLayout(options.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            final String label = options.labels[i];
            NumberPicker p = new NumberPicker(options.context);
            p.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            p.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            pickers[i] = p;
            row.addView(p);
        }
        setRange(0, start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        for (int i = 0; i < 6; i++) {
            pickers[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
        updateDays(date.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays(pickers[2].getValue());
            }
        };
        pickers[0].setOnValueChangedListener(monthChange);
        pickers[1].setOnValueChangedListener(monthChange);
        initDialog(row);
    }

    private void setRange(int i, int min, int max) {
        pickers[i].setMinValue(min);
        pickers[i].setMaxValue(max);
        pickers[i].setWrapSelectorWheel(options.cyclic);
    }

    // 天数随年、月变化
    private void updateDays(int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(pickers[0].getValue(), pickers[1].getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(2, 1, max);
        pickers[2].setValue(Math.min(day, max));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        for (int i = 0; i < 6; i++) {
            c.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
        }
        // Month, day and time columns are not narrowed in the first and last year of the range, so
        // a date past a bound is only pulled back here on 确定. The library narrows those wheels as
        // the year changes.
        if (options.startDate != null && c.before(options.startDate)) {
            c = options.startDate;
        } else if (options.endDate != null && c.after(options.endDate)) {
            c = options.endDate;
        }
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(c.getTime(), v);
        }
    }
}
