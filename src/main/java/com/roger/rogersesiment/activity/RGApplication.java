/*
 * Holds process-wide state for the app and sets up shared libraries when the process starts.
 * onCreate runs once per process before any activity: it initialises Hawk and ARouter, publishes
 * the instance and application context through static fields, registers the ActivityHelper
 * lifecycle observer and installs the cookie-keeping OkHttp client that OkHttpUtils uses. Most of
 * the class is plain getter/setter pairs over in-memory fields. Screens reach them through
 * getInstance() to hand login sessions, filters, menus, tab lists and keywords to each other. None
 * of these fields is persisted, so each one is back to its default after the process restarts.
 */
package com.roger.rogersesiment.activity;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.R;
import com.roger.rogersesiment.activity.home.entitiy.ReqFilterEntity;
import com.roger.rogersesiment.activity.jitmonitor.entity.ResJitTopicEntity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.activity.publicsubmit.entity.ResPublicTopicEntity;
import com.roger.rogersesiment.mrsun.model.DictionaryList;
import com.roger.rogersesiment.mrsun.model.Grade;
import com.roger.rogersesiment.mrsun.model.MenuItem;
import com.roger.rogersesiment.mrsun.model.TabListInfo;
import com.roger.rogersesiment.mrsun.service.TraceServiceImpl;
import com.roger.rogersesiment.mrsun.view.scrollactivity.ActivityHelper;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.config_fragment.bean.FilterBean;
import com.roger.rogersesiment.vesion_2.search.bean.SearchFilterBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.xdandroid.hellodaemon.DaemonEnv;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RGApplication extends MultiDexApplication {
	static {
		SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
			@Override
			public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
				// Called once per layout: each header first sets that layout's primary colors to
				// transparent with the platform dark gray accent, then gets a ClassicsHeader bound
				// to the layout's context.
				layout.setPrimaryColorsId(R.color.transparent, android.R.color.darker_gray);//全局设置主题颜色
				return new ClassicsHeader(context);//指定为经典Header
			}
		});
		SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
			@Override
			public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
				//指定为经典Footer
				return new ClassicsFooter(context).setDrawableSize(20);
			}
		});
	}
	public int getCustId() {
		return custId;
	}
	public void setCustId(int custId) {
		this.custId = custId;
	}
	public String getYjzbUrl() {
		return yjzbUrl;
	}
	public void setYjzbUrl(String yjzbUrl) {
		this.yjzbUrl = yjzbUrl;
	}
	/**
	 * custId and yjzbUrl have no initialiser, so getCustId returns 0 and getYjzbUrl returns null
	 * until their setters run.
	 */
	private	 int custId;
    private    String yjzbUrl;
	public UserInfoResultResponse getUserInfoResultResponse() {
		return userInfoResultResponse;
	}

	public void setUserInfoResultResponse(UserInfoResultResponse userInfoResultResponse) {
		this.userInfoResultResponse = userInfoResultResponse;
	}
	private UserInfoResultResponse userInfoResultResponse;

	public FilterBean getFilterBean() {
		return filterBean;
	}

	public void setFilterBean(FilterBean filterBean) {
		this.filterBean = filterBean;
	}

	public SearchFilterBean getSearchFilterBean() {
		return searchFilterBean;
	}

	public void setSearchFilterBean(SearchFilterBean searchFilterBean) {
		this.searchFilterBean = searchFilterBean;
	}

	private FilterBean filterBean;

private	SearchFilterBean searchFilterBean;

	/**
	 * Returns the application context captured in onCreate; it is null if read before onCreate has
	 * run.
	 */
	public static Context getContextObject(){
		return appContext;
	}

	public boolean isLoginSuccess() {
		return loginSuccess;
	}

	public void setLoginSuccess(boolean loginSuccess) {
		this.loginSuccess = loginSuccess;
	}

	/**
	 * Package-private, as are isShow, checkReport, checkJBao, checkJitmonitor, topicmap and
	 * filterMineMap, so classes in this package can also read and write these fields directly
	 * without the accessors.
	 */
	boolean loginSuccess=false;

	public boolean isShow() {
		return isShow;
	}

	public void setShow(boolean show) {
		isShow = show;
	}

	boolean  isShow =false;
	public String getJitmonitorSession() {
		return jitmonitorSession;
	}

	/**
	 * Logs every call at error level under the literal tag "TAG" before storing, so each session
	 * update shows up in logcat.
	 */
	public void setJitmonitorSession(String jitmonitorSession) {
		Log.e("TAG", "==setJitmonitorSessionsetJitmonitorSession====");

		this.jitmonitorSession = jitmonitorSession;
	}

	private String jitmonitorSession="";
	public String getSession() {
		return session;

	}

	public void setSession(String session) {
		this.session = session;
	}

	private String session;
	public boolean isJbCheck() {
		return jbCheck;
	}

	public void setJbCheck(boolean jbCheck) {
		this.jbCheck = jbCheck;
	}

	private boolean jbCheck;

	public String getCenterSession() {
		return centerSession;
	}

	public void setCenterSession(String centerSession) {
		this.centerSession = centerSession;
	}

	private String centerSession;

	public String getJbsession() {
		return jbsession;
	}

	public void setJbsession(String jbsession) {
		this.jbsession = jbsession;
	}

	/**
	 * Starts as the literal "nll" rather than null, unlike session and centerSession, which start
	 * as null.
	 */
	private String jbsession = "nll";

	public List<Grade.GradeBean> getReportStatusList() {
		return reportStatusList;
	}

	/**
	 * Setters in this class store the reference they are given, so lists and maps are shared with
	 * the caller rather than copied, and later changes the caller makes are visible here.
	 */
	public void setReportStatusList(List<Grade.GradeBean> reportStatusList) {
		this.reportStatusList = reportStatusList;
	}

	private List<Grade.GradeBean> reportStatusList;

	public boolean isYjbscheck() {
		return yjbscheck;
	}

	public void setYjbscheck(boolean yjbscheck) {
		this.yjbscheck = yjbscheck;
	}

	private  boolean yjbscheck = false;

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	private boolean check = false;

	/**
	 * Returns null until onCreate has stored the instance; after that it is the Application object
	 * Android created for this process.
	 */
	public static RGApplication getInstance() {
		return instance;
	}

	public List<DictionaryList> getGradeBeanList() {
		return gradeBeanList;
	}

	public void setGradeBeanList(List<DictionaryList> gradeBeanList) {
		this.gradeBeanList = gradeBeanList;
	}

	private static RGApplication instance;



	private static Context appContext;
	private List<DictionaryList> gradeBeanList;
	/**
	 * Four independent menu lists (menuItemList, 1, 2 and 3), each with its own accessor pair;
	 * setting one never changes the others.
	 */
	private List<MenuItem.MenuItemBean> menuItemList;
	private List<MenuItem.MenuItemBean> menuItemList2;
	private List<MenuItem.MenuItemBean> menuItemList1;
	private List<MenuItem.MenuItemBean> menuItemList3;

	public List<MenuItem.MenuItemBean> getMenuItemList() {
		return menuItemList;
	}

	public void setMenuItemList(List<MenuItem.MenuItemBean> menuItemList) {
		this.menuItemList = menuItemList;
	}
	public List<MenuItem.MenuItemBean> getMenuItemList1() {
		return menuItemList1;
	}

	public void setMenuItemList1(List<MenuItem.MenuItemBean> menuItemList1) {
		this.menuItemList1 = menuItemList1;
	}
	public List<MenuItem.MenuItemBean> getMenuItemList2() {
		return menuItemList2;
	}

	public void setMenuItemList2(List<MenuItem.MenuItemBean> menuItemList2) {
		this.menuItemList2 = menuItemList2;
	}

	public int getIsCan() {
		return isCan;
	}

	public void setIsCan(int isCan) {
		this.isCan = isCan;
	}

	private int isCan=0;
	public String getMineKeyWord() {
		return mineKeyWord;
	}

	public void setMineKeyWord(String mineKeyWord) {
		this.mineKeyWord = mineKeyWord;
	}

	private String mineKeyWord;

	private static final String TAG = "RGApplication";

	private ActivityHelper mActivityHelper;

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}

	private VersionInfo versionInfo;

	private  boolean isNews=true;

	/**
	 * Android calls onTerminate only in emulated process environments, never on production
	 * devices, so ARouter is not destroyed here when a real process is killed.
	 */
	@Override
	public void onTerminate() {
		super.onTerminate();
		ARouter.getInstance().destroy();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Hawk is built first in onCreate, so the rest of this method and every activity started
		// afterwards can use Hawk storage.
		Hawk.init(this).build();
		// Logging and debug mode are switched on before ARouter.init, so the router starts with
		// both enabled.
		ARouter.openLog();
		ARouter.openDebug();
		ARouter.init(RGApplication.this);
		// Both statics are set here, so getContextObject, getInstance and getActivityHelper return
		// usable values only once these lines have run.
		appContext =getApplicationContext();
		instance=this;
		// Registered as activity lifecycle callbacks, so the helper is notified for every activity
		// created after this point; getActivityHelper exposes it statically.
		mActivityHelper = new ActivityHelper();
		registerActivityLifecycleCallbacks(mActivityHelper);

		// PersistentCookieStore keeps cookies in app storage, so cookies set by the server are
		// sent again after a restart. Connect and read timeouts are both 20000 ms, i.e. 20
		// seconds.
		CookieJarImpl cookieJar1 = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.cookieJar(cookieJar1)
                .connectTimeout(20000L, TimeUnit.MILLISECONDS)
                .readTimeout(20000L, TimeUnit.MILLISECONDS)
                .build();
		// rg.server (e.g. http://127.0.0.1:18080) sends every request to that scheme, host and port; the path stays.
		final HttpUrl server = HttpUrl.parse(System.getProperty("rg.server", ""));
		// HttpUrl.parse returns null for the empty default, so without the rg.server system
		// property no interceptor is added and each request goes to its own host.
		if (server != null) {
			// newBuilder keeps the cookie jar and timeouts already configured and only adds the
			// rewriting interceptor. The query is copied along with the path, so a request on port
			// 443 for /api/list?p=1 leaves on the configured scheme, host and port with
			// /api/list?p=1 unchanged.
			okHttpClient = okHttpClient.newBuilder().addInterceptor(new Interceptor() {
				@Override
				public Response intercept(Chain chain) throws IOException {
					Request request = chain.request();
					return chain.proceed(request.newBuilder().url(request.url().newBuilder()
							.scheme(server.scheme()).host(server.host()).port(server.port()).build()).build());
				}
			}).build();
		}
		// Must come after the optional interceptor step, because OkHttpUtils uses whichever client
		// is passed here for its requests.
		OkHttpUtils.initClient(okHttpClient);
		DaemonEnv.initialize(this, TraceServiceImpl.class, 360000);
	}

	/**
	 * Reads instance without a null check, so this may only be called after onCreate has run.
	 */
	public static ActivityHelper getActivityHelper() {
		return instance.mActivityHelper;
	}

	/**
	 * jitTabs (ResJitTopicEntity) and jitTab (TabListInfo.ResultBean) are separate lists:
	 * getJitTabs/setJitTabs use the first, getJitTabs1/setJitTabs1 the second.
	 */
	private List<ResJitTopicEntity> jitTabs;

	private String reportName;
	private String daysKey;

	public List<ResJitTopicEntity> getJitTabs() {
		return jitTabs;
	}

	public void setJitTabs(List<ResJitTopicEntity> jitTab) {
		this.jitTabs = jitTab;
	}

	public List<TabListInfo.ResultBean> getJitTabs1() {
		return jitTab;
	}

	public void setJitTabs1(List<TabListInfo.ResultBean> jitTab) {
		this.jitTab = jitTab;
	}

	private List<TabListInfo.ResultBean> jitTab;

	public List<ResPublicTopicEntity> getPublicSubmitTopic() {
		return publicSubmitTopicEntities;
	}

	public void setPublicSubmitTopic(List<ResPublicTopicEntity> publicSubmitTopicEntities) {
		this.publicSubmitTopicEntities = publicSubmitTopicEntities;
	}

	public List<ResPublicTopicEntity> getSixPublicSubmitTopic() {
		return sixPublicSubmitTopicEntities;
	}

	public void setSixPublicSubmitTopic(List<ResPublicTopicEntity> sixPublicSubmitTopicEntities) {
		this.sixPublicSubmitTopicEntities = sixPublicSubmitTopicEntities;
	}

	private List<ResPublicTopicEntity> publicSubmitTopicEntities;
	private List<ResPublicTopicEntity> sixPublicSubmitTopicEntities;

	private long jitTabId;

	public void setJitTabId(long jitTabId) {
		this.jitTabId = jitTabId;
	}

	public long getJitTabId() {
		return jitTabId;
	}

	public ReqFilterEntity getPubSubmitFiterEntity() {
		return pubSubmitFiterEntity;
	}

	public void setPubSubmitFiterEntity(ReqFilterEntity pubSubmitFiterEntity) {
		this.pubSubmitFiterEntity = pubSubmitFiterEntity;
	}

	private ReqFilterEntity pubSubmitFiterEntity;

	/**
	 * The getter is named getUser_2 while its setter is setUser; both read and write the same user
	 * field.
	 */
	public UserImpl getUser_2() {
		return user;
	}

	public void setUser(UserImpl user) {
		this.user = user;
	}

	private UserImpl user;

	public String getSearchJitKeyWords() {
		return searchJitKeyWords;
	}

	/**
	 * Spelled with a lowercase j, yet it pairs with getSearchJitKeyWords over the same
	 * searchJitKeyWords field.
	 */
	public void setSearchjitKeyWords(String searchJitKeyWords) {
		this.searchJitKeyWords = searchJitKeyWords;
	}

	public String getSearchAllKeyWords() {
		return searchAllKeyWords;
	}

	public void setSearchAllKeyWords(String searchAllKeyWords) {
		this.searchAllKeyWords = searchAllKeyWords;
	}

	public String getPropertyKey() {
		return propertyKey;
	}

	public void setPropertyKey(String propertyKey) {
		this.propertyKey = propertyKey;
	}

	private String propertyKey;

	private String searchJitKeyWords;
	private String searchAllKeyWords;

	public String getDaysKey() {
		return daysKey;
	}

	public void setDaysKey(String daysKey) {
		this.daysKey = daysKey;
	}

	public Map<String, String> getmCityCodeMap() {
		return mCityCodeMap;
	}

	public void setmCityCodeMap(Map<String, String> mCityCodeMap) {
		this.mCityCodeMap = mCityCodeMap;
	}

	private Map<String, String> mCityCodeMap ;

	public boolean isCheckReport() {
		return checkReport;
	}

	public void setCheckReport(boolean checkReport) {
		this.checkReport = checkReport;
	}

	boolean checkReport=false;

	public boolean isCheckJBao() {
		return checkJBao;
	}

	public void setCheckJBao(boolean checkJBao) {
		this.checkJBao = checkJBao;
	}

	boolean checkJBao = false;
	public boolean isCheckJitmonitor() {
		return checkJitmonitor;
	}

	public void setCheckJitmonitor(boolean checkJitmonitor) {
		this.checkJitmonitor = checkJitmonitor;
	}

	boolean checkJitmonitor = false;

	public HashMap<String, String> getTopicmap() {
		return topicmap;
	}

	public void setTopicmap(HashMap<String, String> topicmap) {
		this.topicmap = topicmap;
	}

	HashMap<String,String> topicmap;
	HashMap<String,Integer> filterMineMap;
	public HashMap<String, Integer> getFilterMineMap() {
		return filterMineMap;
	}

	public void setFilterMineMap(HashMap<String, Integer> filterMineMap) {
		this.filterMineMap = filterMineMap;
	}


	public List<MenuItem.MenuItemBean> getMenuItemList3() {
		return menuItemList3;
	}

	public void setMenuItemList3(List<MenuItem.MenuItemBean> menuItemList3) {
		this.menuItemList3 = menuItemList3;
	}

}
