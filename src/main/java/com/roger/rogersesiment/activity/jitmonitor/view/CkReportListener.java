/*
 * Callbacks fired by the four action rows of the check-report popups.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

public interface CkReportListener {
	void report();
	void copy();
	void qualified();
	void turndown();
}
