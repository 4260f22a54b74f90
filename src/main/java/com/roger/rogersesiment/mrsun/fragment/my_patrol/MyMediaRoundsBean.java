/*
 * Carries a patroller id; the fragment posts one after every successful list response.
 */
package com.roger.rogersesiment.mrsun.fragment.my_patrol;

public class MyMediaRoundsBean {
    private long patrollerId;

    public long getPatrollerId() {
        return patrollerId;
    }

    public void setPatrollerId(long patrollerId) {
        this.patrollerId = patrollerId;
    }
}
