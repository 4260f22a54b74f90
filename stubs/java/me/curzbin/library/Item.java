// Stand-in for BottomDialog's Item (me.curzbin.library): one menu entry of the dialog.
package me.curzbin.library;

public class Item {
    private int id;

    public Item(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
