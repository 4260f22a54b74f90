/*
 * A Serializable holder that lets the title list travel in a Bundle; MonitorFragment puts it under
 * the key data for ConfigurationActivity. The setter stores the given list reference without
 * copying it.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.fragment.bean;

import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.KeyWordListResponse;

import java.io.Serializable;
import java.util.List;

public class TitleListBean implements Serializable {

    private List<KeyWordListResponse.ReturnDataBean> titleList;

    public List<KeyWordListResponse.ReturnDataBean> getTitleList() {
        return titleList;
    }

    public void setTitleList(List<KeyWordListResponse.ReturnDataBean> titleList) {
        this.titleList = titleList;
    }
}
