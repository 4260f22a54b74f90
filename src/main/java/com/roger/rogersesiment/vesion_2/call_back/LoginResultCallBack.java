/*
 * Callback for a login request: success with a result and data, failure, or a permission request.
 */
package com.roger.rogersesiment.vesion_2.call_back;

public interface LoginResultCallBack {
	public void onSuccess(Object result, Object data);

	public void onFilure(Object error);

	public void requestPermission();

}
