/*
 * Media patrol task list response. It has a returnCode and a returnData, which holds totalItems
 * and a list of ResultBean rows. Each row is a patrolled media entry with an id, a media name, a
 * patroller id, two patrol time strings, a patrol count, a link and a media type. Unlike the model
 * beans, every level has both getters and setters in JavaBean form. Parsers that fill objects
 * through setters and parsers that fill fields directly can therefore both populate it, and code
 * can also build or edit a response by hand.
 */
package com.roger.rogersesiment.mrsun.response;

import java.util.List;

/** 媒体巡查任务列表(xc/record/list), Gson 与 fastjson 共用 */
public class ALLXunChaResponse {
    /**
     * returnCode is a String, so any comparison against it is a string comparison.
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
         * totalItems is stored apart from result, so it need not equal result.size().
         */
        private int totalItems;
        /**
         * result is null when the response leaves it out.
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
            private int patrollerId;
            /**
             * patrolTimes and patrolTime are separate fields whose names differ by one letter,
             * each with its own accessor pair, so mixing them up reads the wrong value.
             */
            private String patrolTimes;
            private String patrolTime;
            /**
             * xcCount is an int, so a missing count reads as 0.
             */
            private int xcCount;
            private String mediaLink;
            /**
             * mediaType is a String here but an int in ReportSave, so moving it across needs
             * parsing.
             */
            private String mediaType;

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

            public int getPatrollerId() {
                return patrollerId;
            }

            public void setPatrollerId(int patrollerId) {
                this.patrollerId = patrollerId;
            }

            public String getPatrolTimes() {
                return patrolTimes;
            }

            public void setPatrolTimes(String patrolTimes) {
                this.patrolTimes = patrolTimes;
            }

            public String getPatrolTime() {
                return patrolTime;
            }

            public void setPatrolTime(String patrolTime) {
                this.patrolTime = patrolTime;
            }

            public int getXcCount() {
                return xcCount;
            }

            public void setXcCount(int xcCount) {
                this.xcCount = xcCount;
            }

            public String getMediaLink() {
                return mediaLink;
            }

            public void setMediaLink(String mediaLink) {
                this.mediaLink = mediaLink;
            }

            public String getMediaType() {
                return mediaType;
            }

            public void setMediaType(String mediaType) {
                this.mediaType = mediaType;
            }
        }
    }
}
