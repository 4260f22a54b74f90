/*
 * Declares one contract: implementers build and return an Intent from the given Context.
 */
package com.roger.rogersesiment.common;

import android.content.Context;
import android.content.Intent;

public interface AChartAbstract {

	public Intent getIntent(Context context);

}
