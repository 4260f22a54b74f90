package com.roger.rogersesiment.listener;

/**
 * Both search overloads must be implemented, even if a caller only uses one.
 */
public interface OnSearchListener {

    /**点击筛选条件后的结果返回接口
     * @param isFirst
     * @param key
     */
    void onSearch(boolean isFirst, String key);

    /**点击筛选条件后的结果返回接口
     * @param isFirst
     * @param key
     */
    void onSearch(boolean isFirst, String key, String nameid, String soci);

}
