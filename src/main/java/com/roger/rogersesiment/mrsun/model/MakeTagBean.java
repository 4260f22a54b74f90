/*
 * Auto-tagging response: each ReturnData row has an id, a review flag and lists of Tags and
 * Places. Tags and Places each keep a parentId, so entries can point at their parents to form a
 * tree. ReportSave reuses Tags for its label lists and Places for placesList.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 自动打标(tag/makeTag) */
public class MakeTagBean {
    private List<ReturnData> returnData;

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public static class ReturnData {
        private String id;
        private boolean review;
        /**
         * Both lists stay null when absent from the response.
         */
        private List<Tags> tags;
        private List<Places> places;

        public String getId() {
            return id;
        }

        public boolean isReview() {
            return review;
        }

        public List<Tags> getTags() {
            return tags;
        }

        public List<Places> getPlaces() {
            return places;
        }
    }

    public static class Tags {
        /**
         * Tags names its id tagId, while Places calls it id, so code that handles both must read
         * different getters.
         */
        private String tagId;
        private String name;
        private String parentId;

        public String getTagId() {
            return tagId;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }
    }

    public static class Places {
        private String id;
        private String name;
        private String parentId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parentId;
        }
    }
}
