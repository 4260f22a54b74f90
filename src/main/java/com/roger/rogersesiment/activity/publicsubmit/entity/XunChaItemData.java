/*
 * Response for patrol records: returnData holds a list of entries, each with a media name and
 * type, the patroller and the patrol time. It only carries data; callers read the name, patroller
 * and time through getters.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;

/** 巡查记录 */
public class XunChaItemData implements Serializable {
    private ReturnData returnData;

    public ReturnData getReturnData() {
        return returnData;
    }

    public static class ReturnData implements Serializable {
        /**
         * Inside this file the nested class List hides java.util.List, which is why the collection
         * type is written out in full.
         */
        private java.util.List<List> list;

        public java.util.List<List> getList() {
            return list;
        }
    }

    /**
     * Code that imports this nested List next to java.util.List must qualify one of them.
     */
    public static class List implements Serializable {
        /**
         * An int id, unlike the long ids in the other entities.
         */
        private int id;
        private String mediaName;
        private String mediaType;
        private String patroller;
        private String patrolTime;

        public void setId(int id) {
            this.id = id;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        public String getPatroller() {
            return patroller;
        }

        public String getPatrolTime() {
            return patrolTime;
        }

        public void setPatrolTime(String patrolTime) {
            this.patrolTime = patrolTime;
        }
    }
}
