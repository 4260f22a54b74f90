package com.roger.rogersesiment.mrsun.adapter;

import android.support.v4.app.FragmentManager;

import com.roger.rogersesiment.mrsun.fragment.AsTalkNewFragment;

import java.util.List;

/**
 * 交办详情里各接收单位的回复页，标题为单位名
 */
public class TalkViewNewPagerAdapter extends ViewPagerAdapter {

    /**
     * Same behaviour as ViewPagerAdapter; it only limits the page list to AsTalkNewFragment pages.
     */
    public TalkViewNewPagerAdapter(FragmentManager fm, List<AsTalkNewFragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }
}
