/*
 * Holds shared values for asynchronous results: eight distinct int codes for delete, follow,
 * network failure and no-next-page outcomes, plus a load delay value of 500.
 */
package com.roger.rogersesiment.common;

public class RgConstants {
	
	public static final long loadDelayTime = 500;
	/**异步---删除成功*/
	public static final int del_suc = 273;
	/**异步---删除文章成功*/
	public static final int del_news_suc = 785;
	/**异步---删除微博成功*/
	public static final int del_weibo_suc = 529;
	/**异步---删除失败*/
	public static final int del_fai = 274;
	/**异步---关注失败*/
	public static final int follow_fai = 275;
	/**异步---关注成功*/
	public static final int follow_suc = 276;
	/**异步---网络异常*/
	public static final int load_error_net = 277;
	/**异步---无下一页数据*/
	public static final int load_no_next = 278;
	
}
