/*
 * Reply for a topic's monitored items: returnCode and returnMsg at the top, then returnData
 * wrapping a result list. Each entry has an id, url, title, site name, time, content and a count.
 * Every level uses setters and public static nested classes so the JSON parser builds the tree.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.response;

import java.util.List;

/** 专题监测信息列表(monitor/keyword/search), fastjson 解析 */
public class MonitorChilListResponse {
    private String returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no returnData.
     */
    private ReturnDataBean returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    public static class ReturnDataBean {
        /**
         * This list is named result, while the warning reply names the same shape data. The two
         * response classes therefore cannot stand in for each other in the parser.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            /**
             * id is a string and pageTime is the raw time text, both stored as received.
             */
            private String id;
            private String url;
            private String title;
            private String websiteName;
            private String pageTime;
            private String content;
            /**
             * total is kept on each entry rather than on the list, and it reads 0 when the reply
             * leaves it out.
             */
            private int total;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWebsiteName() {
                return websiteName;
            }

            public void setWebsiteName(String websiteName) {
                this.websiteName = websiteName;
            }

            public String getPageTime() {
                return pageTime;
            }

            public void setPageTime(String pageTime) {
                this.pageTime = pageTime;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
