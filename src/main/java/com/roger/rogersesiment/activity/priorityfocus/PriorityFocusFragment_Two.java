/*
 * A fragment whose lazy-load hook does nothing, so it loads no data.
 */
package com.roger.rogersesiment.activity.priorityfocus;

import com.roger.rogersesiment.activity.BaseFragment;

public class PriorityFocusFragment_Two extends BaseFragment {

	@Override
	protected void lazyLoad() {
		
	}

}
