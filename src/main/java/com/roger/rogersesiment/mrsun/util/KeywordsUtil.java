/*
 * Replaces both markers everywhere in the text with plain string replacement.
 */
package com.roger.rogersesiment.mrsun.util;

/**
 * 关键词高亮：把服务器标记的关键词换成红色的 HTML 字体标签，交给 Html.fromHtml 显示
 */
public class KeywordsUtil {

    /**
     * @param text 含关键词标记的文本
     * @param tags 标记对，tags[0] 为开始标记，tags[1] 为结束标记
     */
    public static String highlightRed(String text, String[] tags) {
        // With tags {"[", "]"}, "a[b]c" becomes "a<font color='red'>b</font>c"; text and both tags
        // must be non-null.
        return text.replace(tags[0], "<font color='red'>").replace(tags[1], "</font>");
    }
}
