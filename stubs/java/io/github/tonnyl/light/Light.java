// Stand-in for Light (io.github.tonnyl.light): coloured Snackbars for success, info, warning and
// error, and a plain one.
package io.github.tonnyl.light;

import android.support.design.widget.Snackbar;
import android.view.View;

public class Light {

    public static Snackbar success(View view, String text, int duration) {
        return make(view, text, duration, 0xFF4CAF50);
    }

    public static Snackbar info(View view, String text, int duration) {
        return make(view, text, duration, 0xFF2196F3);
    }

    public static Snackbar warning(View view, String text, int duration) {
        return make(view, text, duration, 0xFFFF9800);
    }

    public static Snackbar error(View view, String text, int duration) {
        return make(view, text, duration, 0xFFF44336);
    }

    public static Snackbar normal(View view, String text, int duration) {
        return Snackbar.make(view, text, duration);
    }

    private static Snackbar make(View view, String text, int duration, int color) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        snackbar.getView().setBackgroundColor(color);
        return snackbar;
    }
}
