/*
 * Callback with three outcomes: success, a re-login signal carrying a string, or failure.
 */
package com.roger.rogersesiment.vesion_2.call_back;

public interface ResultNomalCallBack {
	public void onSuccess(Object result);

	public void onRelogin(String result);

	public void onFilure(Object error);

}
