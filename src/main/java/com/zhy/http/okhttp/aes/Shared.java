/*
 * Holds a 64-character alphabet and an '=' padding character, both set once at class load.
 */
package com.zhy.http.okhttp.aes;

class Shared {

	static String chars;
	static char pad;
	static {
		chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
		pad = '=';
	}
}
