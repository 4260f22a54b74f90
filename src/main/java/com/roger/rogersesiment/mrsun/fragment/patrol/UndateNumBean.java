/*
 * Holds three int counts with plain getters and setters; the fragment posts a new instance, with
 * every count still 0, through EventBus.
 */
package com.roger.rogersesiment.mrsun.fragment.patrol;

public class UndateNumBean {

    /**
     * All three fields default to 0 until a setter is called.
     */
    private int all;
    private int my;
    private int unclaimed;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getMy() {
        return my;
    }

    public void setMy(int my) {
        this.my = my;
    }

    public int getUnclaimed() {
        return unclaimed;
    }

    public void setUnclaimed(int unclaimed) {
        this.unclaimed = unclaimed;
    }
}
