/*
 * Sender-side detail for in-office handling. returnData holds the item's title, creation time,
 * url, content, demand and attachments. These are the same fields as InsideDetail.Insidem, but
 * there is no receiver part.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 办内处理详情, 发送方(inside/getInsidem) */
public class SendSideDetail {
    private ReturnData returnData;

    public ReturnData getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        private String yqTitle;
        private String createTime;
        private String yqUrl;
        private String yqContent;
        private String demand;
        /**
         * The list stays null when the response has no attachments.
         */
        private List<FileDatas> fileDatas;

        public String getYqTitle() {
            return yqTitle;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getYqUrl() {
            return yqUrl;
        }

        public String getYqContent() {
            return yqContent;
        }

        public String getDemand() {
            return demand;
        }

        public List<FileDatas> getFileDatas() {
            return fileDatas;
        }
    }

    /**
     * FileDatas is its own type, field for field like InsideDetail.FileDatas and
     * SinggerASData.FileDatas, so values must be copied to move between them.
     */
    public static class FileDatas {
        private long id;
        private String fileName;
        private String fileUrl;

        public long getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }
    }
}
