/*
 * Callbacks fired by the five action rows of the yjbs check-report popups.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

public interface CkReportyjbsListener {
	void report();
	void copy();
	void qualified();
	void turndown();
	void yjbs();
}
