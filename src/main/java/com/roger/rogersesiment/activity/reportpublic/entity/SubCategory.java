/*
 * Holds only a private name string, with no constructor or accessors.
 */
package com.roger.rogersesiment.activity.reportpublic.entity;

public class SubCategory {

    private String name;

}
