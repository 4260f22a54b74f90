/*
 * Carries one record's default settings and a set of config strings as a flat mutable bean, with
 * one getter and setter per field and no logic of its own. Most numeric fields are primitives, so
 * a fresh instance reads 0 or false for them and null for the String fields; a 0 therefore cannot
 * be told apart from a value that was never set. Serializable holds because every field is a
 * primitive or a String.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;

public class ResPublicTopicEntity implements Serializable {

    /**
     * defaultDegree is an int here while configDegree below is a String, so moving a value between
     * them needs an explicit parse or format.
     */
    private int defaultDegree;

    private String defaultDepart;

    private String taskName;

    private int position;

    /**
     * The field is named isCheck, but its accessors are isCheck() and setCheck(). JavaBeans
     * introspection therefore reports a property called check, while anything that reads fields
     * directly sees isCheck. A mapper must use the same convention on both sides for the flag to
     * round-trip.
     */
    private boolean isCheck;

    private int type;

    private long parentId;

    /**
     * id, parentId and defaultAreaId are long while tid below is an int; any code that assigns a
     * long to tid needs a cast, and the cast wraps values above 2147483647 instead of failing.
     */
    private long id;

    private long defaultAreaId;

    private String configLink;

    private String configTitle;

    private String configDegree;

    private String configType;

    private String configSummary;

    private String configDepart;

    private String configProcess;

    private String configArea;

    private String configCutpic;

    /**
     * ifSms is an int, not a boolean, so whatever values the rest of the program writes here are
     * kept as they stand, with no range check.
     */
    private int ifSms;

    private int tid;

    public int getDefaultDegree() {
        return defaultDegree;
    }

    public void setDefaultDegree(int defaultDegree) {
        this.defaultDegree = defaultDegree;
    }

    public String getDefaultDepart() {
        return defaultDepart;
    }

    public void setDefaultDepart(String defaultDepart) {
        this.defaultDepart = defaultDepart;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getDefaultAreaId() {
        return defaultAreaId;
    }

    public void setDefaultAreaId(long defaultAreaId) {
        this.defaultAreaId = defaultAreaId;
    }

    public String getConfigLink() {
        return configLink;
    }

    public void setConfigLink(String configLink) {
        this.configLink = configLink;
    }

    public String getConfigTitle() {
        return configTitle;
    }

    public void setConfigTitle(String configTitle) {
        this.configTitle = configTitle;
    }

    public String getConfigDegree() {
        return configDegree;
    }

    public void setConfigDegree(String configDegree) {
        this.configDegree = configDegree;
    }

    public String getConfigType() {
        return configType;
    }

    public void setConfigType(String configType) {
        this.configType = configType;
    }

    public String getConfigSummary() {
        return configSummary;
    }

    public void setConfigSummary(String configSummary) {
        this.configSummary = configSummary;
    }

    public String getConfigDepart() {
        return configDepart;
    }

    public void setConfigDepart(String configDepart) {
        this.configDepart = configDepart;
    }

    public String getConfigProcess() {
        return configProcess;
    }

    public void setConfigProcess(String configProcess) {
        this.configProcess = configProcess;
    }

    public String getConfigArea() {
        return configArea;
    }

    public void setConfigArea(String configArea) {
        this.configArea = configArea;
    }

    public String getConfigCutpic() {
        return configCutpic;
    }

    public void setConfigCutpic(String configCutpic) {
        this.configCutpic = configCutpic;
    }

    public int getIfSms() {
        return ifSms;
    }

    public void setIfSms(int ifSms) {
        this.ifSms = ifSms;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }
}
