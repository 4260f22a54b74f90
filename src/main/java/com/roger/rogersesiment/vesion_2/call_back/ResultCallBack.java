/*
 * Callback for a request that either succeeds with a result and data or fails.
 */
package com.roger.rogersesiment.vesion_2.call_back;

public interface ResultCallBack {
	public void onSuccess(Object result, Object data);

	public void onFilure(Object error);

}
