/*
 * Upload result holding one AssignmFile with the stored id, file name and file url.
 */
package com.roger.rogersesiment.mrsun.model;

import java.io.Serializable;

/** 文件上传结果(file/upload) */
public class UpLoadFileBean {
    private AssignmFile assignmFile;

    public AssignmFile getAssignmFile() {
        return assignmFile;
    }

    /**
     * AssignmFile is Serializable, so a whole entry can be passed in an Intent or Bundle.
     */
    public static class AssignmFile implements Serializable {
        private long id;
        private String fileName;
        private String fileUrl;

        public AssignmFile() {
        }

        public AssignmFile(long id, String fileName, String fileUrl) {
            this.id = id;
            this.fileName = fileName;
            this.fileUrl = fileUrl;
        }

        public long getId() {
            return id;
        }

        /**
         * id is the only original field with its own setter, so a file's id can be assigned after
         * construction.
         */
        public void setId(long id) {
            this.id = id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        // 附件页用的名字, 同 fileName / fileUrl
        public String getFilename() {
            return fileName;
        }

        /**
         * setFilename writes the same field that getFileName reads, so setFilename("a.doc") makes
         * getFileName() return "a.doc".
         */
        public void setFilename(String filename) {
            this.fileName = filename;
        }

        public String getFilepath() {
            return fileUrl;
        }

        /**
         * setFilepath writes fileUrl, so getFileUrl() and getFilepath() always return the same
         * value.
         */
        public void setFilepath(String filepath) {
            this.fileUrl = filepath;
        }
    }
}
