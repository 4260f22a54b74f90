/*
 * Carries the criteria a filter screen collects: string ids for time, media, media area and sort
 * order, a keyword string, a start and end time, and several numeric ids. Each field is reached
 * only through its getter and setter, so the class holds values and does no checking or
 * conversion. It implements Serializable, so an instance can be written and read with Java
 * serialization as long as its field types stay serializable.
 */
package com.roger.rogersesiment.activity.home.entitiy;

import java.io.Serializable;

public class PriorityFocusFilterEntity implements Serializable {
    /**
     * timeId and mediaId start as empty strings, while mediaAreaId, keyWords, startTime, endTime
     * and infoSort start as null. Code that reads them must treat both "" and null as not chosen.
     */
    private String timeId = "";
    private String mediaId = "";
    private String mediaAreaId;
    private String keyWords;
    private String startTime;
    private String endTime;

    private String infoSort;
    /**
     * Every long field starts at -1 rather than Java's default 0. A caller that never sets one
     * reads -1, so 0 can still be passed as an ordinary value.
     */
    private long firstPublicState = -1;
    private long topicId = -1;
    private long degreeId = -1;
    private long levelId = -1;
    private long trashId = -1;
    private long mmediaId = -1;//媒体类型  稿件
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

    public long getTrashId() {
        return trashId;
    }

    /**
     * timeId has no check on its input, so null can replace the "" default.
     */
    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaAreaId() {
        return mediaAreaId;
    }

    public void setMediaAreaId(String mediaAreaId) {
        this.mediaAreaId = mediaAreaId;
    }

    public String getInfoSort() {
        return infoSort;
    }

    public void setInfoSort(String infoSort) {
        this.infoSort = infoSort;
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

    public String getTimeId() {
        return timeId;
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
        // Delegates to Object.toString, so the result is the class name and hash code, not the
        // field values. Logging an instance therefore does not show the criteria.
        return super.toString();
    }
}
