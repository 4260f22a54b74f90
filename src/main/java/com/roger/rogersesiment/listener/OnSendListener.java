/*
 * Callback that receives the comment text to send.
 */
package com.roger.rogersesiment.listener;

/**
 * 发送回调
 */
public interface OnSendListener {

    void sendComment(String content);
}
