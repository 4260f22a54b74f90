/*
 * One dictionary entry: a display name paired with its String value; neither field has a setter.
 */
package com.roger.rogersesiment.mrsun.model;

/** 字典项(task/dictionaryList) */
public class DictionaryList {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
