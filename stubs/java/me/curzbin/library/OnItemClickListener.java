// Stand-in for BottomDialog's OnItemClickListener (me.curzbin.library).
package me.curzbin.library;

public interface OnItemClickListener {
    void click(Item item);
}
