/*
 * Holds filter criteria in numeric form: long ids for time, media, media area and sort order, plus
 * string keywords and a start and end time. It mirrors the string-based priority-focus filter
 * entity field for field, but keeps timeId, mediaId, mediaAreaId and infoSort as longs. It
 * implements Serializable, so an instance can be written with Java serialization.
 */
package com.roger.rogersesiment.activity.home.entitiy;

import java.io.Serializable;

public class ReqFilterEntity implements Serializable{
    /**
     * timeId and mediaId start at -1, but mediaAreaId and infoSort have no initializer and so
     * start at 0. A check for "not chosen" must compare against -1 for the first two and 0 for the
     * second two.
     */
    private long timeId=-1;
    private long mediaId=-1;
    private long mediaAreaId;
    private long infoSort;
    /**
     * The three string fields start as null until a setter runs.
     */
    private String keyWords;
    private String startTime;
    private String endTime;
    /**
     * The remaining numeric ids start at -1 as well. A caller that never sets one reads -1.
     */
    private long firstPublicState = -1;
    private long topicId = -1;
    private long degreeId = -1;
    private long levelId = -1;
    private long trashId = -1;
    private long mmediaId = -1;//媒体类型 稿件
    private long assgins = -1;//指派状态

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public long getMediaAreaId() {
        return mediaAreaId;
    }

    public void setMediaAreaId(long mediaAreaId) {
        this.mediaAreaId = mediaAreaId;
    }

    public long getInfoSort() {
        return infoSort;
    }

    public void setInfoSort(long infoSort) {
        this.infoSort = infoSort;
    }

    public long getTrashId() {
        return trashId;
    }

    public void setTrashId(long trashId) {
        this.trashId = trashId;
    }

    public long getLevelId() {
        return levelId;
    }

    public void setLevelId(long levelId) {
        this.levelId = levelId;
    }

    public long getDegreeId() {
        return degreeId;
    }

    public void setDegreeId(long degreeId) {
        this.degreeId = degreeId;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public long getTimeId() {
        return timeId;
    }

    public void setTimeId(long timeId) {
        this.timeId = timeId;
    }

    public long getMediaId() {
        return mediaId;
    }

    public void setMediaId(long mediaId) {
        this.mediaId = mediaId;
    }

    public long getFirstPublicState() {
        return firstPublicState;
    }

    public void setFirstPublicState(long firstPublicState) {
        this.firstPublicState = firstPublicState;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public long getMmediaId() {
        return mmediaId;
    }

    public void setMmediaId(long mmediaId) {
        this.mmediaId = mmediaId;
    }

    public long getAssgins() {
        return assgins;
    }

    public void setAssgins(long assgins) {
        this.assgins = assgins;
    }

    @Override
    public String toString() {
        // Returns Object's default text, the class name and hash code, so no criteria appear in
        // logs.
        return super.toString();
    }
}
