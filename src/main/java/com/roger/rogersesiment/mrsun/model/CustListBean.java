/*
 * Unit tree response: rootList holds CompanyInfo nodes, and each node names its parent through
 * pId.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

/** 单位树(system/getCustTree, sendType) */
public class CustListBean {
    private List<CompanyInfo> rootList;

    public List<CompanyInfo> getRootList() {
        return rootList;
    }
}
