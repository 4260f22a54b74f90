/*
 * fastjson reads the warning-list reply into this type. The top level carries returnCode and
 * returnMsg, returnData wraps a list, and each DataBean in that list is one warning item. fastjson
 * fills the fields through the public setters by matching JSON keys to property names, so renaming
 * a setter changes which key is read. Any key that is absent leaves its field null.
 */
package com.roger.rogersesiment.vesion_2.search.response;

import java.util.List;

/** 预警搜索(warning/list), fastjson 解析 */
public class EarlySearchResponse {
    private String returnCode;
    private String returnMsg;
    /**
     * Null when the reply has no returnData key, so callers check it before calling getData.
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

    /**
     * The nested classes are static so that fastjson can create them without an outer instance.
     */
    public static class ReturnDataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String id;
            private String url;
            private String title;
            private String websiteName;
            private String pageTime;
            private String content;
            /**
             * Typed as Object, so any JSON shape is accepted here and a reader has to check the
             * runtime type before using it.
             */
            private Object contentTag;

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

            public Object getContentTag() {
                return contentTag;
            }

            public void setContentTag(Object contentTag) {
                this.contentTag = contentTag;
            }
        }
    }
}
