/*
 * Fills the home leader tab with one leader report list, added as a child fragment into the tab's
 * content container.
 */
package com.roger.rogersesiment.mrsun.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.publicsubmit.LeaderReportFragment;

/**
 * 首页"单位领导"页：放一页领导看报列表（全部级别）
 */
public class LeaderFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leader, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only adds the list when the container is empty, since a restored child fragment would
        // otherwise get a duplicate each time the view is rebuilt.
        if (getChildFragmentManager().findFragmentById(R.id.leader_content) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.leader_content, LeaderReportFragment.newInstance(-1))
                    .commit();
        }
    }
}
