/*
 * fastjson reads the whole-web search reply into this type: returnCode at the top, and
 * returnData.result as a list of results whose fields all come from SeachBean.
 */
package com.roger.rogersesiment.vesion_2.search.response;

import com.roger.rogersesiment.vesion_2.search.bean.SeachBean;

import java.util.List;

/** 全网搜索(monitor/search), fastjson 解析 */
public class SearchResponse {
    private String returnCode;
    private ReturnDataBean returnData;

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public ReturnDataBean getReturnData() {
        return returnData;
    }

    public void setReturnData(ReturnDataBean returnData) {
        this.returnData = returnData;
    }

    public static class ReturnDataBean {
        /**
         * The element type is ResultBean, which adds nothing to SeachBean, so each item carries
         * exactly SeachBean's fields; the list is null if the key is absent.
         */
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /** 一条结果，字段同 {@link SeachBean} */
        public static class ResultBean extends SeachBean {
        }
    }
}
