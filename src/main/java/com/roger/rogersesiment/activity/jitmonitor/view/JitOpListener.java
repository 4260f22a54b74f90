/*
 * Six void, no-argument callbacks an implementer supplies, one per action.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

public interface JitOpListener {
	void report();
	void copy();
	void share();
	void del();
	void follow();
	void snapshot();
	
}
