/*
 * Contains only an empty nested GradeBean class, with no fields or methods.
 */
package com.roger.rogersesiment.mrsun.model;

/** 报送状态 */
public class Grade {
    public static class GradeBean {
    }
}
