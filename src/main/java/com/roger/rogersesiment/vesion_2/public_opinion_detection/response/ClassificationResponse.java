/*
 * Two-level category tree. returnData lists the categories, and each category has an id, a
 * typeName and its own keywordList of topics. Every level has setters and public static nested
 * classes so the JSON parser can build the whole tree. There is no returnMsg field, so a message
 * in the reply is not kept.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.response;

import java.util.List;

/** 专题分类树(keyword/ztree), fastjson 解析 */
public class ClassificationResponse {
    private String returnCode;
    /**
     * This is null, not empty, when the reply has no returnData.
     */
    private List<ReturnDataBean> returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public List<ReturnDataBean> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<ReturnDataBean> returnData) {
        this.returnData = returnData;
    }

    public static class ReturnDataBean {
        private int id;
        private String typeName;
        /**
         * This may be null or empty for a category with no topics; nothing here fills in a
         * default.
         */
        private List<KeywordListBean> keywordList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<KeywordListBean> getKeywordList() {
            return keywordList;
        }

        public void setKeywordList(List<KeywordListBean> keywordList) {
            this.keywordList = keywordList;
        }

        /**
         * A topic under its category. id, parentId and status are ints and read 0 if the reply
         * leaves them out.
         */
        public static class KeywordListBean {
            private int id;
            private String keyword;
            private int parentId;
            private int status;
            /**
             * Kept as the raw string from the reply, not parsed into a date.
             */
            private String createDate;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
