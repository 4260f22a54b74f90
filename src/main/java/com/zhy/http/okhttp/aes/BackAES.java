/*
 * Encrypts a UTF-8 string with AES in CBC mode using a fixed key and IV. The resulting bytes go
 * through its own Base64 routine, which takes its alphabet and pad character from Shared.
 */
package com.zhy.http.okhttp.aes;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding 加密，密文用 Shared 中的 Base64 字母表编码
 */
public class BackAES {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final byte[] KEY = "rgsesiment#key16".getBytes(UTF8);
    private static final byte[] IV = "rgsesiment#iv016".getBytes(UTF8);

    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return base64(cipher.doFinal(content.getBytes(UTF8)));
        } catch (Exception e) {
            // Any failure, including a missing algorithm or a null content, is rethrown as an
            // unchecked exception.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    /** 每 3 字节编成 4 个字符，不足时用 pad 补齐 */
    private static String base64(byte[] data) {
        // The capacity rounds up to whole groups of four: 4 input bytes give (4+2)/3*4 = 8
        // characters.
        StringBuilder sb = new StringBuilder((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int b0 = data[i] & 0xff;
            int b1 = i + 1 < data.length ? data[i + 1] & 0xff : 0;
            int b2 = i + 2 < data.length ? data[i + 2] & 0xff : 0;
            sb.append(Shared.chars.charAt(b0 >> 2));
            sb.append(Shared.chars.charAt(((b0 & 0x03) << 4) | (b1 >> 4)));
            // When the final group holds one byte, both of its last two characters are pad; when
            // it holds two bytes, only the last is.
            sb.append(i + 1 < data.length ? Shared.chars.charAt(((b1 & 0x0f) << 2) | (b2 >> 6)) : Shared.pad);
            sb.append(i + 2 < data.length ? Shared.chars.charAt(b2 & 0x3f) : Shared.pad);
        }
        return sb.toString();
    }
}
