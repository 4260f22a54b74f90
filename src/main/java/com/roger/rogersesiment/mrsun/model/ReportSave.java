/*
 * Form model for saving a report. It has getters and setters for title, url, media type, website,
 * area, summary, degree, publish time, author, score, one attached file, task id, the area it
 * belongs to, ztId, isReview, source and three label lists. Callers fill it through setters and
 * pass it on as one object. The area is held twice: as belongArea text and as province, city and
 * county ids. Nothing here keeps those two forms consistent, so whoever sets one form must set the
 * other.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 报送表单(report/save) */
public class ReportSave {
    private String title;
    private String url;
    /**
     * mediaType is an int here but a String in ALLXunChaResponse.ResultBean, so moving a value
     * across needs a conversion.
     */
    private int mediaType;
    private String website;
    private String area;
    private String summary;
    /**
     * degree and degreeName are set independently; nothing in the class derives the name from the
     * code.
     */
    private int degree;
    private String degreeName;
    /**
     * publishTime is free text, so no format is checked here.
     */
    private String publishTime;
    private String author;
    /**
     * score and taskId are primitives, so an unset value reads as 0, not null.
     */
    private int score;
    /**
     * fileName and filePath describe a single attachment, so only one file fits in this form.
     */
    private String fileName;
    private String filePath;
    private long taskId;
    /**
     * The three area ids read 0 when they are never set.
     */
    private int belongAreaProvinceId;
    private String belongArea;
    private int belongAreaCityId;
    private int belongAreaCountyId;
    private String ztId;
    /**
     * isReview is a String, while MakeTagBean.ReturnData.review is a boolean, so copying the flag
     * means converting it to text.
     */
    private String isReview;
    private String source;
    /**
     * manuaLabels and tagLabels both use MakeTagBean.Tags; tagLabels can be set but not read back
     * through this class.
     */
    private List<MakeTagBean.Tags> manuaLabels;
    private List<MakeTagBean.Tags> tagLabels;
    /**
     * Each Places entry carries an id, a name and a parentId.
     */
    private List<MakeTagBean.Places> placesList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getDegree() {
        return degree;
    }

    public void setDegree(int degree) {
        this.degree = degree;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getBelongAreaProvinceId() {
        return belongAreaProvinceId;
    }

    public void setBelongAreaProvinceId(int belongAreaProvinceId) {
        this.belongAreaProvinceId = belongAreaProvinceId;
    }

    public String getBelongArea() {
        return belongArea;
    }

    public void setBelongArea(String belongArea) {
        this.belongArea = belongArea;
    }

    public int getBelongAreaCityId() {
        return belongAreaCityId;
    }

    public void setBelongAreaCityId(int belongAreaCityId) {
        this.belongAreaCityId = belongAreaCityId;
    }

    public int getBelongAreaCountyId() {
        return belongAreaCountyId;
    }

    public void setBelongAreaCountyId(int belongAreaCountyId) {
        this.belongAreaCountyId = belongAreaCountyId;
    }

    public String getZtId() {
        return ztId;
    }

    public void setZtId(String ztId) {
        this.ztId = ztId;
    }

    public String getIsReview() {
        return isReview;
    }

    public void setIsReview(String isReview) {
        this.isReview = isReview;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<MakeTagBean.Tags> getManuaLabels() {
        return manuaLabels;
    }

    public void setManuaLabels(List<MakeTagBean.Tags> manuaLabels) {
        this.manuaLabels = manuaLabels;
    }

    public void setTagLabels(List<MakeTagBean.Tags> tagLabels) {
        this.tagLabels = tagLabels;
    }

    public List<MakeTagBean.Places> getPlacesList() {
        return placesList;
    }

    public void setPlacesList(List<MakeTagBean.Places> placesList) {
        this.placesList = placesList;
    }
}
