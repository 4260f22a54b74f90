package com.roger.rogersesiment.mrsun.view;

/**
 * Only declares count accessors; this file keeps no counts or rules itself.
 */
public interface MediaNum {

    public void getRedMum(int size, int mum, int oldMum);//未读em


    public int getuMum();///上次总数

    public int getAll();///总数 消息 和未读

    public int getMyNum();///真实消息

}
