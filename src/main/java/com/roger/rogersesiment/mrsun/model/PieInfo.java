/*
 * Holds two lists of name and value pairs plus a boolean flag. degreeResult and mediaResult share
 * the DegreeResultBean type, so the same reading code can handle either list.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

public class PieInfo {

    private boolean flag;

    private List<DegreeResultBean> degreeResult;

    private List<DegreeResultBean> mediaResult;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<DegreeResultBean> getDegreeResult() {
        return degreeResult;
    }

    public void setDegreeResult(List<DegreeResultBean> degreeResult) {
        this.degreeResult = degreeResult;
    }

    public List<DegreeResultBean> getMediaResult() {
        return mediaResult;
    }

    public void setMediaResult(List<DegreeResultBean> mediaResult) {
        this.mediaResult = mediaResult;
    }

    /**
     * Static nested, so instances need no enclosing PieInfo; value is an int that is stored
     * without any range check.
     */
    public static class DegreeResultBean {
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
