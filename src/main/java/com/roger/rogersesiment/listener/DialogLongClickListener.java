/*
 * Callback set for a long-press dialog, with one method for each action the dialog offers.
 */
package com.roger.rogersesiment.listener;

public interface DialogLongClickListener {

        void copy();
        void del();
        void snapshot();
        void collect();
        void share();
        void follow();
        void report();
}
