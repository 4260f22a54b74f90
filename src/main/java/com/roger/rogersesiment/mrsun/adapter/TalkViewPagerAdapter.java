package com.roger.rogersesiment.mrsun.adapter;

import android.support.v4.app.FragmentManager;

import com.roger.rogersesiment.mrsun.fragment.AsTalkFragment;

import java.util.List;

/**
 * 交办详情（旧版）里各接收单位的回复页，标题为单位名
 */
public class TalkViewPagerAdapter extends ViewPagerAdapter {

    /**
     * Same behaviour as ViewPagerAdapter; it only limits the page list to AsTalkFragment pages.
     */
    public TalkViewPagerAdapter(FragmentManager fm, List<AsTalkFragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
