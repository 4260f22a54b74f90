/*
 * Tab holder for other topics. ResultBean has the same shape as TabListInfo.ResultBean but is a
 * separate type.
 */
package com.roger.rogersesiment.mrsun.model;

/** 其他专题页签 */
public class TabListOneInfo {
    public static class ResultBean {
        private String id;
        private String title;
        private int status;
        /**
         * check has no setter, so it stays false unless a reflective parser writes it.
         */
        private boolean check;

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
