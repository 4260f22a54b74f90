/*
 * Gathers shared string keys, int result codes, a charset name and a timeout value. It also has
 * two static helpers: a loose emptiness test that ReplaceUtil uses, and a comma joiner for lists.
 */
package com.roger.rogersesiment.common;

import java.util.List;

/**
 * 字符串处理工具类
 *
 */
public class StringUtil {
	public static final String KEY = "key";

    /** 用户数据有效&存在*/
    public static final int SUCCESS = 0x55;

    /** 用户数据无效&不存在*/
    public static final int NO_DATAS = 0x58;

    /**服务器错误*/
    public static final int SERVER_ERROR = 0x57;

    /** 失败*/
    public static final int FAILURE = 0x56;

    public static final String KEY_ID="key_id";
	
    public static final String KEY_LOGIN="login";
    
	public static final String KEY_BEAN="key_bean";
	
	public static final String KEY_ARRAY_BEAN="key_array_bean";

    public static final String KEY_PUSH_ORDER="push_order";

    public static final String KEY_PUSH_WARN="push_warn";

	public static final String CHARSET = "utf-8";

	public static final int TIME_OUT = 10*1000;
	
	public static final String WEB_LINKS = "weblinks";

    public static final String KEY_USER_ID = "userId";

    public static final String KEY_CUSTOMER_ID = "customerId";
	
	/**当前页*/
	public static final String curPage = "curPage";
    /**身份*/
    public static final String userStatus = "userStatus";
	/**
	 * 判断字符串是否为空
	 * @param str
	 * 			源字符串
	 * @return 结果
	 */
	public static boolean isNull(String str) {
		// Returns true for null, empty, or the literal text "null" in any case, such as "NULL". A
		// string of spaces counts as not empty.
		return str == null || str.length() == 0 || str.equals("") || str.equalsIgnoreCase("null");
	}


	/**
	 * list以逗号形式拼接成字符串
	 */
	public static String listToString(List<String> list) {
		if(list == null) {
			return null;
		}
		StringBuilder result = new StringBuilder();
		// Despite its name, this stays false until the first element is appended. ["a","b","c"]
		// gives "a,b,c", an empty list gives "", and a null element is appended as "null".
		boolean first = false;
		//第一个前面不拼接","
		for(String string : list) {
			if(first) {
				result.append(",");
			}else {
				first = true;
			}
			result.append(string);
		}
		return result.toString();
	}
	
}
