/*
 * Holds the app's endpoint configuration as mutable static state: four base URLs that stay empty
 * until setServer1, setServer2 or setServer3 fills them, plus page sizes, key strings and built-in
 * menu JSON. Every endpoint getter joins a base URL to a fixed relative path each time it is
 * called. A getter called after a server switch therefore returns the new base. One called before
 * any setServer call returns only the relative path. The bases end in "/" and the paths have no
 * leading slash, so the join gives exactly one separator. Nothing here synchronizes access, so the
 * setServer call must run before any code reads a getter.
 */
package com.roger.rogersesiment.common;

/**
 * Has only static members, so it serves as a namespace and is never instantiated; abstract also
 * blocks direct construction.
 */
public abstract class AppConfig {
	/**
	 * Defaults to null; nothing in this class assigns it.
	 */
	public static String DEVICE_ID;
	/**
	 * AssUrl and ReportUrl start empty and no setServer method writes them, so getters built on
	 * ReportUrl return a bare path until something assigns it.
	 */
	public static String AssUrl = "";
	public static String ReportUrl = "";
	public static String MAIN_URL_Test = "";

	/**
	 * Unlike the other server fields, this holds the complete address of an XML file rather than a
	 * base to append paths to.
	 */
	public static String checkUpdateUrl = "";
	public static String TEST_URL = "";
	// 舆情监测地址
	public static String JITMONITOR = "";
	// 线上线下监测监测地址
	public static String JB_URL = "";

	/**
	 * A relative path that no getter here prefixes with a base URL; callers must join it
	 * themselves.
	 */
	public static String URL_GET_JIT_WEIBO = "blog/search.jhtml";
	/**
	 * Defaults to 0; nothing in this class assigns it.
	 */
	public static int CustType;
	public static String SHARE_WECHAT = "YOUR_WECHAT_APP_ID";

	/**
	 * Mutable statics, so a change affects every later reader; ALL_SEARCH_PAGE_SIZE is half of
	 * PAGE_SIZE by default.
	 */
	public static int PAGE_SIZE = 20;
	public static int ALL_SEARCH_PAGE_SIZE = 10;
	/**
	 * JSON with a boolean "flag" and a "data" array of entries holding id, value and menuName;
	 * every entry has value "1". This variant has eight entries.
	 */
	public static String menuJson = "{\"flag\":true,\"data\":[{\"id\":20101,\"value\":\"1\",\"menuName\":\"舆情审核\"},{\"id\":101,\"value\":\"1\",\"menuName\":\"属地舆情\"},{\"id\":301,\"value\":\"1\",\"menuName\":\"通报交办\"},{\"id\":201,\"value\":\"1\",\"menuName\":\"各级报送\"},{\"id\":20102,\"value\":\"1\",\"menuName\":\"报省权限\"},{\"id\":401,\"value\":\"1\",\"menuName\":\"指令通知\"},{\"id\":501,\"value\":\"1\",\"menuName\":\"上报舆情\"},{\"id\":601,\"value\":\"1\",\"menuName\":\"我的报送\"}]}";
	/**
	 * Same eight entries as menuJson, plus a ninth with id 701.
	 */
	public static String menuJson1 = "{\"flag\":true,\"data\":[{\"id\":20101,\"value\":\"1\",\"menuName\":\"舆情审核\"},{\"id\":101,\"value\":\"1\",\"menuName\":\"属地舆情\"},{\"id\":301,\"value\":\"1\",\"menuName\":\"通报交办\"},{\"id\":201,\"value\":\"1\",\"menuName\":\"各级报送\"},{\"id\":20102,\"value\":\"1\",\"menuName\":\"报省权限\"},{\"id\":401,\"value\":\"1\",\"menuName\":\"指令通知\"},{\"id\":501,\"value\":\"1\",\"menuName\":\"上报舆情\"},{\"id\":601,\"value\":\"1\",\"menuName\":\"我的报送\"},{\"id\":701,\"value\":\"1\",\"menuName\":\"领导批示\"}]}";
	/**
	 * Replaces id 101 from menuJson with id 801 and changes the entry order; still eight entries.
	 */
	public static String menuJson2 = "{\"flag\":true,\"data\":[{\"id\":20101,\"value\":\"1\",\"menuName\":\"舆情审核\"},{\"id\":201,\"value\":\"1\",\"menuName\":\"各级报送\"},{\"id\":301,\"value\":\"1\",\"menuName\":\"通报交办\"},{\"id\":801,\"value\":\"1\",\"menuName\":\"违法举报\"},{\"id\":20102,\"value\":\"1\",\"menuName\":\"报省权限\"},{\"id\":401,\"value\":\"1\",\"menuName\":\"指令通知\"},{\"id\":501,\"value\":\"1\",\"menuName\":\"上报舆情\"},{\"id\":601,\"value\":\"1\",\"menuName\":\"我的报送\"}]}";
	/**
	 * Reuses id 801 but gives it a different menuName than menuJson2, so an id alone does not fix
	 * the label. It also adds ids 901 and 1001, for ten entries.
	 */
	public static String menuJson3 = "{\"flag\":true,\"data\":[{\"id\":20101,\"value\":\"1\",\"menuName\":\"舆情审核\"},{\"id\":201,\"value\":\"1\",\"menuName\":\"各级报送\"},{\"id\":301,\"value\":\"1\",\"menuName\":\"通报交办\"},{\"id\":801,\"value\":\"1\",\"menuName\":\"办内处理\"},{\"id\":20102,\"value\":\"1\",\"menuName\":\"报省权限\"},{\"id\":401,\"value\":\"1\",\"menuName\":\"指令通知\"},{\"id\":501,\"value\":\"1\",\"menuName\":\"上报舆情\"},{\"id\":601,\"value\":\"1\",\"menuName\":\"我的报送\"},{\"id\":901,\"value\":\"1\",\"menuName\":\"媒体巡查\"},{\"id\":1001,\"value\":\"1\",\"menuName\":\"巡查记录\"}]}";
	/**
	 * Holds its array under "returnData" instead of "data", so code that reads the "data" key
	 * finds nothing here.
	 */
	public static String gradeJson = "{\"flag\":true,\"returnData\":[{\"id\":20101,\"value\":\"1\",\"menuName\":\"舆情审核\"},{\"id\":201,\"value\":\"1\",\"menuName\":\"各级报送\"},{\"id\":301,\"value\":\"1\",\"menuName\":\"通报交办\"},{\"id\":101,\"value\":\"1\",\"menuName\":\"属地舆情\"},{\"id\":20102,\"value\":\"1\",\"menuName\":\"报省权限\"},{\"id\":401,\"value\":\"1\",\"menuName\":\"指令通知\"},{\"id\":501,\"value\":\"1\",\"menuName\":\"上报舆情\"},{\"id\":601,\"value\":\"1\",\"menuName\":\"我的报送\"}]}";

	/**
	 * Each value equals its field's name, so matching by value or by name gives the same result.
	 */
	public static String TOPICFRAGMENT = "TOPICFRAGMENT";
	public static String YUQINGSAIXUAN = "YUQINGSAIXUAN";
	public static String SEARCNFILTER = "SEARCNFILTER";
	public static String UPDATAINFO = "UPDATAINFO";

	/**
	 * Overwrites exactly five fields and leaves AssUrl and ReportUrl untouched. A later call to
	 * another setServer method replaces all five, and getters called afterwards follow the new
	 * values.
	 */
	public static void setServer1() {
		MAIN_URL_Test = "http://host-test.sentiment.example:81/";
		checkUpdateUrl = "http://203.0.113.21:2923/AppUpdate.xml";
		TEST_URL = "http://report-test.sentiment.example:81/baosong/";
		JITMONITOR = "http://jiance-test.sentiment.example:81/jiance/";
		JB_URL = "http://jianbao-test.sentiment.example:81/jianbao/";
	}

	/**
	 * setServer2 and setServer3 use the same port and path layout and differ only in host, with
	 * checkUpdateUrl on the same host as the service bases.
	 */
	public static void setServer2() {
		MAIN_URL_Test = "http://203.0.113.20:20000/";
		checkUpdateUrl = "http://203.0.113.20:2923/AppUpdate.xml";
		TEST_URL = "http://203.0.113.20:20003/baosong/";
		JITMONITOR = "http://203.0.113.20:8077/jiance/";
		JB_URL = "http://203.0.113.20:20002/jianbao/";
	}

	public static void setServer3() {
		MAIN_URL_Test = "http://203.0.113.22:20000/";
		checkUpdateUrl = "http://203.0.113.22:2923/AppUpdate.xml";
		TEST_URL = "http://203.0.113.22:20003/baosong/";
		JITMONITOR = "http://203.0.113.22:8077/jiance/";
		JB_URL = "http://203.0.113.22:20002/jianbao/";
	}

	/**
	 * Builds on MAIN_URL_Test, while SUBMITIDENTITYVERIFY joins the same path to TEST_URL, so the
	 * two reach different services.
	 */
	public static String GETSMSCODE() {
		return MAIN_URL_Test + "user/submitIdentityVerify";
	}

	/**
	 * Same path as GETMESSAGECODE but joined to TEST_URL rather than MAIN_URL_Test.
	 */
	public static String GETREPORTSMSCODE() {
		return TEST_URL + "user/sendVerifyCode";
	}

	public static String SUBMITIDENTITYVERIFY() {
		return TEST_URL + "user/submitIdentityVerify";
	}

	public static String GETJBLIST() {
		return JB_URL + "report/reportList";
	}

	public static String GETJBLISTDETAIL() {
		return JB_URL + "report/reportDetailList";
	}

	public static String GETJBLISTDETAILREPALY() {
		return JB_URL + "report/reportReplyList";
	}

	public static String EDITREPORT() {
		return JB_URL + "report/addReportReply";
	}

	public static String GETSINGERDATE() {
		return TEST_URL + "assign/getAssignm";
	}

	// 舆情详情
	public static String GETINFOBYLINK() {
		return TEST_URL + "report/detail/url";
	}

	public static String GETASSIGNLISTDATE() {
		return TEST_URL + "assign/getAssignmList";
	}

	public static String GETTALKLIST() {
		return TEST_URL + "assign/getAssigndReplyList";
	}

	public static String ALLBANJIE() {
		return TEST_URL + "assign/updateAssignm";
	}

	public static String UPDATEASSIGN() {
		return TEST_URL + "assign/saveAssigndReply";
	}

	public static String JIESHOUBANJIE() {
		return TEST_URL + "assign/saveOrUpdateAssignd";
	}

	// 更新推送客户端id
	public static String GETGETUI() {
		return MAIN_URL_Test + "user/editUserClientId";
	}

	/**
	 * Returns the same path on the same base as SAVEORUPDATEASSIGNDLEADER, so both getters always
	 * give equal strings.
	 */
	public static String ASSIGNBANJIE() {
		return TEST_URL + "assign/saveOrUpdateAssigndLeader";
	}

	public static String GETID() {
		return TEST_URL + "assign/getAssigndByMid";
	}

	// 删除交办回复
	public static String DETELEASSIGN() {
		return TEST_URL + "assign/deleAssigndReply";
	}

	public static String GETDANWEILIST() {
		return TEST_URL + "assign/getAssigndList";
	}

	/**
	 * Identical result to SYSTEMGETCUSTTREE.
	 */
	public static String GETCUSTLIST() {
		return TEST_URL + "system/getCustTree";
	}

	public static String GETCUSTLISTpc() {
		// Joined to ReportUrl with a ".jhtml" suffix, so it resolves against whatever ReportUrl
		// holds at call time, an empty string by default.
		return ReportUrl + "txzh/handle/customer/list.jhtml";
	}

	public static String FILEUPLOAD() {
		return TEST_URL + "file/upload";
	}

	// 拟交办
	public static String SAVEORUPDATEASSIGNM() {
		return TEST_URL + "assign/saveOrUpdateAssignm";
	}

	public static String CHECKASSIGNM() {
		return TEST_URL + "assign/checkAssignm";
	}

	/**
	 * Identical result to ASSIGN_CHECKASSIGNMSIMILARITY.
	 */
	public static String CHECKASSIGNMSIMILARITY() {
		return TEST_URL + "assign/checkAssignmSimilarity";
	}

	public static String INSERTINSIDEM() {
		return TEST_URL + "inside/insertInsidem";
	}

	public static String GETLABELLIST() {
		return TEST_URL + "task/taskList";
	}

	public static String GETLABELDICTIONARYLIST() {
		// URL_GETDICTIONARY and TASKDICTIONARYLIST return this same string.
		return TEST_URL + "task/dictionaryList";
	}

	public static String SAVEORUPDATEASSIGNDLEADER() {
		return TEST_URL + "assign/saveOrUpdateAssigndLeader";
	}

	public static String GETREMARKZTREE() {
		return TEST_URL + "report/remarkZtree";
	}

	public static String GETMESSAGECODE() {
		return MAIN_URL_Test + "user/sendVerifyCode";
	}

	public static String GETMESSAGECODE3() {
		return MAIN_URL_Test + "user/sendVerifyCode4";
	}

	public static String UPDATEPASSWORD() {
		return MAIN_URL_Test + "user/restPasswordForBack";
	}

	public static String UPDATEPASSWORD2() {
		return MAIN_URL_Test + "user/restPasswordForBack2";
	}

	// 拟交办列表
	public static String GETASSIGNMLISTFORMOBILE() {
		return TEST_URL + "assign/getAssignmListStatistics";
	}

	// 内部通报相关
	public static String GETINSIDELISTSTATISTICS() {
		return TEST_URL + "inside/getInsideListStatistics";
	}

	public static String GETSENDINSIDEMLIST() {
		return TEST_URL + "inside/getSendInsidemList";
	}

	public static String GETRECEIVERINSIDELIST() {
		return TEST_URL + "inside/getReceiverInsideList";
	}

	public static String GETINSIDED() {
		return TEST_URL + "inside/getInsided";
	}

	public static String GETINSIDEM() {
		return TEST_URL + "inside/getInsidem";
	}

	public static String GETINSIDEDLIST() {
		return TEST_URL + "inside/getInsidedList";
	}

	public static String GETPROCESS() {
		return TEST_URL + "report/getProcess";
	}

	public static String UPDATEINSIDED() {
		return TEST_URL + "inside/updateInsided";
	}

	public static String MAKETAG() {
		return TEST_URL + "tag/makeTag";
	}

	// 通用登录接口
	public static String LOGIN_URL() {
		// Example: after setServer2, this returns MAIN_URL_Test followed by "user/clientAuth";
		// before any setServer call it returns just "user/clientAuth".
		return MAIN_URL_Test + "user/clientAuth";
	}

	// 获取用户登录的验证码
	public static String LOGIN_SEND() {
		return MAIN_URL_Test + "user/send";
	}

	// 验证登录
	public static String LOGIN_SIGNIN() {
		return MAIN_URL_Test + "user/signin";
	}

	public static String LOGIN_SIGNINTO() {
		return MAIN_URL_Test + "user/signto";
	}

	// 公共统一用户接口
	public static String USER_INFO_URL() {
		// Same "user/info" path as BAO_SONG_USER_INFO but on MAIN_URL_Test; only the base tells
		// them apart.
		return MAIN_URL_Test + "user/info";
	}

	// 获取舆情分析 token
	public static String LOGIN_GETOKEN_REPORTURL() {
		// The "system/openAuth" and "system/info" pair repeats on TEST_URL, JITMONITOR and JB_URL,
		// with the base selecting which service answers.
		return TEST_URL + "system/openAuth";
	}

	// 获取舆情分析 用户信息
	public static String LOGIN_GETOKEN_REPORTURLINFO() {
		return TEST_URL + "system/info";
	}

	// 报送app 详细用户信息
	public static String BAO_SONG_USER_INFO() {
		return TEST_URL + "user/info";
	}

	/**
	 * The four mobile-number getters that follow all sit under TEST_URL's "user/" prefix.
	 */
	public static String BAO_SONG_USER_OLDMOBILESENDVERIFYCODE() {
		return TEST_URL + "user/oldMobileSendVerifyCode";
	}

	public static String BAO_SONG_USER_CHECKOLDMOBILESENDVERIFYCODE() {
		return TEST_URL + "user/checkOldMobileSendVerifyCode";
	}

	public static String BAO_SONG_USER_NEWMOBILESENDVERIFYCODE() {
		return TEST_URL + "user/newMobileSendVerifyCode";
	}

	public static String BAO_SONG_USER_EDITNEWMOBILE() {
		return TEST_URL + "user/editNewMobile";
	}

	// 修改用户名
	public static String USER_EDIT_USER_NAME() {
		return TEST_URL + "user/editUserName";
	}

	// 报送相似度比对
	public static String ASSIGN_CHECKASSIGNMSIMILARITY() {
		return TEST_URL + "assign/checkAssignmSimilarity";
	}

	// 获取舆情监测 token
	public static String LOGIN_GETOKEN_JITMONITOR() {
		// Same path as LOGIN_GETOKEN_REPORTURL, joined to JITMONITOR instead of TEST_URL.
		return JITMONITOR + "system/openAuth";
	}

	// 获取舆情监测 用户信息
	public static String LOGIN_GETOKEN_JITMONITORINFO() {
		return JITMONITOR + "system/info";
	}

	// 获取线上线下舆情管控 token
	public static String LOGIN_GETOKEN_JIANBAOURL() {
		// Same path again, this time on JB_URL.
		return JB_URL + "system/openAuth";
	}

	// 获取线上线下舆情管控 用户信息
	public static String LOGIN_GETOKEN_JIANBAOINFO() {
		return JB_URL + "system/info";
	}

	// 用户修改密码
	public static String URL_UPDATE_PWD() {
		return MAIN_URL_Test + "user/editPassword";
	}

	public static String URL_GET_JIT_TAB_NEW() {
		return JITMONITOR + "keyword/list";
	}

	// 舆情分析 模板列表
	public static String URL_GET_FIGURE_LIST() {
		return JITMONITOR + "figure/list";
	}

	// 拿标签表达式
	public static String URL_GET_GETFIGUREKEYWORD() {
		return JITMONITOR + "keyword/getFigureKeyWord";
	}

	public static String URL_GET_ORIENTEERINGLIST() {
		return JITMONITOR + "keyword/orienteeringList";
	}

	/**
	 * 字典获取
	 */
	public static String URL_GETDICTIONARY() {
		// Identical result to GETLABELDICTIONARYLIST and TASKDICTIONARYLIST.
		return TEST_URL + "task/dictionaryList";
	}

	/**
	 * 获取交办详情
	 */
	public static String URL_GETDETAIL() {
		// Identical result to TASKDETAIL.
		return TEST_URL + "task/detail";
	}

	// 获取上报文章列表
	public static String URL_GET_PUBLIC_SUBMIT() {
		// Depends on ReportUrl, which no setServer method fills.
		return ReportUrl + "txzh/handle/article/reportList.jhtml";
	}

	// 舆情列表 -- 业务
	public static String URL_GET_REPORT_LIST() {
		return TEST_URL + "report/list";
	}

	public static String XCTASKRECORDLIST() {
		return TEST_URL + "xc/record/patrolList";
	}

	public static String XCTASKAPPLIST() {
		return TEST_URL + "xc/record/list";
	}

	public static String XCGETUSERBYCUST() {
		return TEST_URL + "user/getUserByCust";
	}

	public static String XCTASKREMOVE() {
		return TEST_URL + "xc/record/updateTask";
	}

	public static String XCTASKASSIGN() {
		return TEST_URL + "xcTask/assign";
	}

	public static String XCTASKEXECUTE() {
		return TEST_URL + "xc/record/execute";
	}

	// 舆情列表 -- 业务 详情
	public static String URL_GET_REPORT_LIST_DETAIL() {
		// Same string as UPDATE_DETAIL_DATE; the two getters cannot be told apart by URL.
		return TEST_URL + "report/detail";
	}

	// 保存批示
	public static String URL_GET_REPORT_SAVEPISI() {
		return TEST_URL + "report/instruct/save";
	}

	// 删除批示
	public static String URL_GET_REPORT_DELETEPISI() {
		return TEST_URL + "report/instruct/del";
	}

	// 获取批示列表
	public static String URL_GET_REPORT_LISTPISHI() {
		return TEST_URL + "report/instruct/list";
	}

	// 舆情列表 -- 交换
	public static String URL_GET_REPORT_LIST_JH() {
		// Returns the same string as URL_GET_REPORT_LIST.
		return TEST_URL + "report/list";
	}

	// 判断舆情是否存在
	public static String CHECKURL() {
		return TEST_URL + "report/url/detail";
	}

	// 舆情处理状态
	public static String UPDATE_REPORT_LIST() {
		return TEST_URL + "report/update/status";
	}

	// 修改舆情详情
	public static String UPDATE_DETAIL_DATE() {
		// Same path as URL_GET_REPORT_LIST_DETAIL on the same base.
		return TEST_URL + "report/detail";
	}

	// 获取文件
	public static String FILE_GET_FILE_BY_URL_AND_NAME() {
		return TEST_URL + "file/getFileByUrlAndName";
	}

	// 删除预设舆情监测采集的数据
	public static String YQJC_DEL() {
		return JITMONITOR + "record/bulkDel";
	}

	// 舆论监测获取文章列表 --- 业务
	public static String JITMONITOR_LIST() {
		return JITMONITOR + "monitor/list";
	}

	// 保存舆情
	public static String URL_REPORT_SAVE() {
		return TEST_URL + "report/save";
	}

	// 判读url是否存在
	public static String GET_URLMESSAGE() {
		return TEST_URL + "report/existUrl";
	}

	// 业务角色 -- 获取交办任务分类
	public static String URL_GET_REPORTYPE() {
		return TEST_URL + "task/listTree";
	}

	// 属地获取
	public static String AREATREE() {
		// Identical result to TASKAREATREE.
		return TEST_URL + "task/areaTree";
	}

	// 交换网获取消息列表
	public static String URL_GET_ORDER_MSG() {
		return TEST_URL + "message/receiverList";
	}

	// 获取交办列表接口
	public static String GET_ORDERLIST() {
		// GET_ORDERLIST, GET_ORDERITEM, GET_LATEST_ORDER, GET_ORDERREPLY and CHANGE_DATESTATUS all
		// build on ReportUrl and end in ".jhtml".
		return ReportUrl + "order/getOrderList.jhtml";
	}

	// 获取交办列表详情接口
	public static String GET_ORDERITEM() {
		return ReportUrl + "order/getSingleOrder.jhtml";
	}

	// 获取最新交办
	public static String GET_LATEST_ORDER() {
		return ReportUrl + "order/getLatestOrder.jhtml";
	}

	// 新增和修改文章
	public static String REPORTADD() {
		return TEST_URL + "reportinfo/saveOrUpdateReportInfo";
	}

	// 获取文章列表
	public static String GETREPORTLIST() {
		return TEST_URL + "reportinfo/getReportInfoList";
	}

	// 文章详情
	public static String GETREPORTDETAILS() {
		return TEST_URL + "reportinfo/getReportInfo";
	}

	// 获取业务界面交办列表
	public static String TASKPAGELIST() {
		return TEST_URL + "task/taskPageList";
	}

	// 获取交办事件(舆情)分类
	public static String TASKTYPELIST() {
		return TEST_URL + "task/typeList";
	}

	// 获取字典接口
	public static String TASKDICTIONARYLIST() {
		return TEST_URL + "task/dictionaryList";
	}

	// 获取属地列表
	public static String TASKAREATREE() {
		return TEST_URL + "task/areaTree";
	}

	// 生成交办
	public static String TASKSAVE() {
		return TEST_URL + "task/save";
	}

	// 跟新交办
	public static String TASKEDIT() {
		return TEST_URL + "task/edit";
	}

	// 获取交办详情
	public static String TASKDETAIL() {
		return TEST_URL + "task/detail";
	}

	// 修改交办任务状态
	public static String TASKUPDATESTATUS() {
		return TEST_URL + "task/update/status";
	}

	// 通过部门ID，获取这个部门下子部门的列表
	public static String SYSTEMGETCUSTTREE() {
		// Identical result to GETCUSTLIST.
		return TEST_URL + "system/getCustTree";
	}

	// 交换网交办回复接口
	public static String GET_ORDERREPLY() {
		return ReportUrl + "order/replyOrder.jhtml";
	}

	public static String CHANGE_DATESTATUS() {
		return ReportUrl + "txzh/handle/report/status/update.jhtml";
	}

	// 获取分类
	public static String GET_CLASSIFICATION() {
		// The getters from here on join paths to JITMONITOR, so they follow whichever monitoring
		// base the last setServer call set.
		return JITMONITOR + "keyword/ztree";
	}

	// 搜索舆情
	public static String SEARCH() {
		return JITMONITOR + "monitor/search";
	}

	// 智能预警
	public static String WARNINGLIST() {
		return JITMONITOR + "warning/list";
	}

	// 单条预警
	public static String WARNINGDETAIL() {
		return JITMONITOR + "warning/detail";
	}

	// 首页舆情列表
	public static String INDEXINSPECTLIST() {
		return JITMONITOR + "indexInspect/list";
	}

	// 删除首页舆情
	public static String INDEXINSPECTDEL() {
		return JITMONITOR + "indexInspect/del";
	}

	// 保存分类表达式和子分类
	public static String SAVEKEYWORD() {
		return JITMONITOR + "keyword/saveKeyword";
	}

	// 获取分类表达式和聚类
	public static String KEYWORDLIST() {
		return JITMONITOR + "keyword/userList";
	}

	// 经过分类表达式的舆情列表
	public static String MONITORKEYWORD() {
		return JITMONITOR + "monitor/keyword/search";
	}

	// 设置预警
	public static String AAWARNING() {
		return JITMONITOR + "monitor/addWarning";
	}

	// 修改列表显示
	public static String EDITDATA() {
		return JITMONITOR + "monitor/keyword/bulk";
	}

	// 添加文章
	public static String ADDARTICLE() {
		return JITMONITOR + "report/addArticle";
	}

	// 指令通知添加关注
	public static String SAVEKEYWORDUSER() {
		return JITMONITOR + "keyword/saveKeywordUser";
	}

	// 获取系统公告
	public static String NofityNewUrl() {
		// Mixed-case name, but it builds on JITMONITOR like the uppercase getters around it.
		return JITMONITOR + "system/getSysMsg";
	}

	// 重置密码获取手机号码
	public static String getMobileByLoginName() {
		// Returns to MAIN_URL_Test for the reset-password lookup, unlike the JITMONITOR getters
		// just above.
		return MAIN_URL_Test + "user/getMobileByLoginName2";
	}

	public static String checkResetPassVerify() {
		return MAIN_URL_Test + "user/checkResetPassVerify";
	}

	// 忘记密码获取短信验证码
	public static String SUBMITIDENTITYVERIFY2() {
		// Joined to MAIN_URL_Test with a "2" suffix on the path, whereas SUBMITIDENTITYVERIFY uses
		// TEST_URL and the unsuffixed path.
		return MAIN_URL_Test + "user/submitIdentityVerify2";
	}
}
