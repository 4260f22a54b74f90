/*
 * Lazily created singleton with no state of its own; encrypt passes straight to BackAES.encrypt,
 * so both produce the same text.
 */
package com.zhy.http.okhttp.utils;

import com.zhy.http.okhttp.aes.BackAES;

/**
 * AES 加密的单例入口，加密方式与 BackAES 相同
 */
public class AESOperator {

    private static AESOperator instance;

    private AESOperator() {
    }

    public static synchronized AESOperator getInstance() {
        if (instance == null) {
            instance = new AESOperator();
        }
        return instance;
    }

    public String encrypt(String content) {
        return BackAES.encrypt(content);
    }
}
