/*
 * Wraps a list of CompanyInfo2 entries; rootList has no access modifier, so code in the same
 * package can skip the accessors.
 */
package com.roger.rogersesiment.mrsun.model;

import java.util.List;

public class CustListBean2 {
    List<CompanyInfo2> rootList;

    public List<CompanyInfo2> getRootList() {
        return rootList;
    }

    public void setRootList(List<CompanyInfo2> rootList) {
        this.rootList = rootList;
    }
}
