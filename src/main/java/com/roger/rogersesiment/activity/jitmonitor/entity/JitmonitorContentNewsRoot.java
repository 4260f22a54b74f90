/*
 * Page of monitoring results: totalRows is the server's full match count, and result holds only
 * the rows of this page. Comparing the two tells whether more pages exist.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;
import java.util.List;

/** monitor/list 的 returnData */
public class JitmonitorContentNewsRoot implements Serializable {
    private long totalRows;
    private List<JitmonitorContentNews> result;

    public long getTotalRows() {
        return totalRows;
    }

    public List<JitmonitorContentNews> getResult() {
        return result;
    }
}
