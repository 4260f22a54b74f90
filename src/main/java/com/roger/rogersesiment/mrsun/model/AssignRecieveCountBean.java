/*
 * Received-assignment counts; the rows reuse AssignSendCountBean.ReturnData, so sent and received
 * counts share one row type.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 交办统计数(收到), 项与 AssignSendCountBean 相同 */
public class AssignRecieveCountBean {
    private List<AssignSendCountBean.ReturnData> returnData;

    public List<AssignSendCountBean.ReturnData> getReturnData() {
        return returnData;
    }
}
