/*
 * Read-only reply holder whose list entries each carry just the name of a unit already assigned;
 * there are no setters, so values only arrive by parsing.
 */
package com.roger.rogersesiment.entity;

import java.io.Serializable;
import java.util.List;

/** 交办查重(302)返回 */
public class JiaobanData1 implements Serializable {
    private List<ReturnData> returnData;

    public List<ReturnData> getReturnData() {
        return returnData;
    }

    public static class ReturnData implements Serializable {
        private String rCustName;//已交办单位

        public String getrCustName() {
            return rCustName;
        }
    }
}
