// Stand-in for citypickerview's CityPicker (com.lljjcoder.citypickerview.widget): a bottom dialog with
// province, city and district pickers over the small list in res/raw/citypicker_cities.json.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.citypickerview.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Scanner;

public class CityPicker {
    private final Builder builder;
    private final Dialog dialog;
    private final JSONArray provinces;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final NumberPicker districtPicker;
    private OnCityItemClickListener listener;

    private CityPicker(Builder b) {
        builder = b;
        Context context = b.context;
        provinces = loadProvinces(context);
        dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.BOTTOM);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 标题栏: 取消 标题 确定
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundResource(R.color.colorPrimary);
        TextView cancel = barText(context, "取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        TextView title = barText(context, b.title);
        TextView confirm = barText(context, "确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        panel.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        districtPicker = new NumberPicker(context);
        for (NumberPicker picker : new NumberPicker[]{provincePicker, cityPicker, districtPicker}) {
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        panel.addView(wheels);

        fill(provincePicker, provinces, b.province, b.provinceCyclic);
        fill(cityPicker, cities(), b.city, b.cityCyclic);
        fill(districtPicker, districts(), b.district, b.districtCyclic);
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(cityPicker, cities(), null, builder.cityCyclic);
                fill(districtPicker, districts(), null, builder.districtCyclic);
            }
        });
        cityPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(districtPicker, districts(), null, builder.districtCyclic);
            }
        });

        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(b.backgroundPop));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    private void confirm() {
        String province = provinces.optJSONObject(provincePicker.getValue()).optString("name");
        String city = cities().optJSONObject(cityPicker.getValue()).optString("name");
        JSONObject district = districts().optJSONObject(districtPicker.getValue());
        dialog.dismiss();
        if (listener != null) {
            listener.onSelected(province, city, district.optString("name"), district.optString("code"));
        }
    }

    private JSONArray cities() {
        return provinces.optJSONObject(provincePicker.getValue()).optJSONArray("cities");
    }

    private JSONArray districts() {
        return cities().optJSONObject(cityPicker.getValue()).optJSONArray("districts");
    }

    /** 换上新的一列名称, 选中与 selected 同名的一项(没有则第一项) */
    private static void fill(NumberPicker picker, JSONArray items, String selected, boolean cyclic) {
        String[] names = new String[items.length()];
        int index = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = items.optJSONObject(i).optString("name");
            if (selected != null && names[i].equals(selected.trim())) {
                index = i;
            }
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(index);
        picker.setWrapSelectorWheel(cyclic);
    }

    private TextView barText(Context context, String text) {
        TextView view = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(Color.parseColor(builder.titleTextColor));
        return view;
    }

    private static JSONArray loadProvinces(Context context) {
        Scanner scanner = new Scanner(context.getResources().openRawResource(R.raw.citypicker_cities), "UTF-8");
        try {
            return new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (JSONException e) {
            throw new IllegalStateException("citypicker_cities.json 格式错误", e);
        } finally {
            scanner.close();
        }
    }

    public interface OnCityItemClickListener {
        /** 省, 市, 区, 区的行政区划代码 */
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title = "选择地区";
        private String titleTextColor = "#FFFFFF";
        private int backgroundPop = 0xa0000000;
        private String province;
        private String city;
        private String district;
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;

        public Builder(Context context) {
            this.context = context;
        }

        // 以下四项由系统 NumberPicker 自己决定, 此处不改
        public Builder textSize(int textSize) {
            return this;
        }

        public Builder textColor(int textColor) {
            return this;
        }

        public Builder visibleItemsCount(int visibleItemsCount) {
            return this;
        }

        public Builder itemPadding(int itemPadding) {
            return this;
        }

        public Builder titleTextColor(String titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder backgroundPop(int backgroundPop) {
            this.backgroundPop = backgroundPop;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean provinceCyclic) {
            this.provinceCyclic = provinceCyclic;
            return this;
        }

        public Builder cityCyclic(boolean cityCyclic) {
            this.cityCyclic = cityCyclic;
            return this;
        }

        public Builder districtCyclic(boolean districtCyclic) {
            this.districtCyclic = districtCyclic;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
