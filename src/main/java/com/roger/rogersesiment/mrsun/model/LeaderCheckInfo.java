/*
 * Holds only a flag; the nested ResultBean, with its id and name, is not referenced by any field
 * of the outer class.
 */
package com.roger.rogersesiment.mrsun.model;

/** 研判分类 */
public class LeaderCheckInfo {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public static class ResultBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
