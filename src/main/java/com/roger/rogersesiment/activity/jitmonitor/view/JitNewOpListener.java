/*
 * One callback per article action, each taking no arguments and returning nothing.
 */
package com.roger.rogersesiment.activity.jitmonitor.view;

public interface JitNewOpListener {
	void copyPublicOpinion();//复制全文
	void share();
	void delete();
	void copyLink();
	void JoinEarlyWarning();
	void publicOpinionSubmit();//舆情提交
}
