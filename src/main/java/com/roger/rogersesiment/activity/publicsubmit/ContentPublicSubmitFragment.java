/*
 * Adds a factory to ContentPublicSubmitFragment2 that hands the level to the parent through the
 * arguments Bundle.
 */
package com.roger.rogersesiment.activity.publicsubmit;

import android.os.Bundle;

/**
 * 内容舆情报送（待审核页）：列表、筛选、操作与 ContentPublicSubmitFragment2 相同，按 level 状态过滤
 */
public class ContentPublicSubmitFragment extends ContentPublicSubmitFragment2 {

    /**
     * level 存在 "key" 参数中，由父类 onCreate 读出
     */
    public static ContentPublicSubmitFragment newInstance(long level) {
        ContentPublicSubmitFragment fragment = new ContentPublicSubmitFragment();
        Bundle bundle = new Bundle();
        // The parent reads this back, so the key name "key" and the long type must both match its
        // read, or the level will not reach it.
        bundle.putLong("key", level);
        fragment.setArguments(bundle);
        return fragment;
    }
}
