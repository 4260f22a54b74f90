package com.roger.rogersesiment.vesion_2.search.response;

import java.util.List;

/** 全网搜索(monitor/search), fastjson 解析 */
public class SearchResponse {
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
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {
            private String id;
            private String url;
            private String title;
            private Object titleTag;
            private String websiteName;
            private Object contentTag;
            private String pageTime;
            private Object isRead;
            private Object isWarn;
            private int total;
            private String content;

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

            public Object getTitleTag() {
                return titleTag;
            }

            public void setTitleTag(Object titleTag) {
                this.titleTag = titleTag;
            }

            public String getWebsiteName() {
                return websiteName;
            }

            public void setWebsiteName(String websiteName) {
                this.websiteName = websiteName;
            }

            public Object getContentTag() {
                return contentTag;
            }

            public void setContentTag(Object contentTag) {
                this.contentTag = contentTag;
            }

            public String getPageTime() {
                return pageTime;
            }

            public void setPageTime(String pageTime) {
                this.pageTime = pageTime;
            }

            public Object getIsRead() {
                return isRead;
            }

            public void setIsRead(Object isRead) {
                this.isRead = isRead;
            }

            public Object getIsWarn() {
                return isWarn;
            }

            public void setIsWarn(Object isWarn) {
                this.isWarn = isWarn;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
