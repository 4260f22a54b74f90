/*
 * Result of a status change: a success flag and a message string.
 */
package com.roger.rogersesiment.mrsun.model;

/** 状态修改结果(*.jhtml) */
public class OperateInfo {
    private boolean flag;
    private String msg;

    public boolean isFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }
}
