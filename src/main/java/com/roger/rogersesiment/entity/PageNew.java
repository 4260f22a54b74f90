/*
 * Generic reply wrapper with a success flag, a message, a more-pages flag and a typed result; it
 * has no setters, so all four are filled only by parsing.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;

/** 旧接口返回格式 */
public class PageNew<T> implements Serializable {
    private boolean flag;
    private String msg;
    private boolean hasNextPage;
    private T result;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public T getResult() {
        return result;
    }
}
