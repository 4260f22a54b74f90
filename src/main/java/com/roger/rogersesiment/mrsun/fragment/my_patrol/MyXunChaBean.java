/*
 * Patrol record list reply with setters on every level. The top level holds a return code string
 * and a data block. That block holds the total item count and one page of results. Each result is
 * a patrol record with an id, media name, media type and patrol time.
 */
package com.roger.rogersesiment.mrsun.fragment.my_patrol;

import java.util.List;

/** 我的巡查记录(xc/record/patrolList), fastjson 解析 */
public class MyXunChaBean {
    /**
     * Kept as a String, so compare it as text, not as a number.
     */
    private String returnCode;
    private ReturnDataBean returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    public static class ReturnDataBean {
        /**
         * The count for the whole query; it can be larger than result.size(), which only covers
         * one page.
         */
        private int totalItems;
        /**
         * May be null when the reply has no list, so check it before iterating.
         */
        private List<ResultBean> result;

        public int getTotalItems() {
            return totalItems;
        }

        public void setTotalItems(int totalItems) {
            this.totalItems = totalItems;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            private int id;
            private String mediaName;
            private String mediaType;
            /**
             * Kept as the raw text from the reply; any date parsing is up to the caller.
             */
            private String patrolTime;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMediaName() {
                return mediaName;
            }

            public void setMediaName(String mediaName) {
                this.mediaName = mediaName;
            }

            public String getMediaType() {
                return mediaType;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }

            public String getPatrolTime() {
                return patrolTime;
            }

            public void setPatrolTime(String patrolTime) {
                this.patrolTime = patrolTime;
            }
        }
    }
}
