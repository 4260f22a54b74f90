/*
 * Serializable response wrapper; callers reach the count through getReturnData().getTotal(), which
 * comes as text rather than a number.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;

/** report/detail 返回 */
public class ResLeaderPishiBean implements Serializable {
    private ReturnData returnData;

    public ReturnData getReturnData() {
        return returnData;
    }

    public static class ReturnData implements Serializable {
        private String total;//相似文章数

        public String getTotal() {
            return total;
        }
    }
}
