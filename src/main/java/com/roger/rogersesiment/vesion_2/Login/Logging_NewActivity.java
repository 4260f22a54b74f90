/*
 * Signs the user in automatically on launch. After a network check and a server choice, it either
 * reuses a cookie passed in by the caller or posts RSA-encrypted credentials to the sign-in
 * endpoint, and then loads the user profile. The profile's custConfig flags decide which of three
 * extra systems (report, JB and Jitmonitor) need their own session cookies. These cookies are
 * fetched one after another through handler messages, and each is stored on RGApplication, or set
 * to the sentinel "nll" when it cannot be obtained. Fields such as session, jbs, jitmonitors and
 * the check flags carry state between the asynchronous callbacks, so the order is fixed: sign-in,
 * user info, message 0, the token chain, message 1000, menu and grade data, message 100, and last
 * a weak-password gate before the home screen.
 */
package com.roger.rogersesiment.vesion_2.Login;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.roger.rogersesiment.activity.BaseActivity;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.RGApplication;
import com.roger.rogersesiment.activity.home.HomePageAPPActivity;
import com.roger.rogersesiment.activity.login.entity.UserImpl;
import com.roger.rogersesiment.activity.login.entity.UserInfo;
import com.roger.rogersesiment.activity.login.entity.VersionInfo;
import com.roger.rogersesiment.activity.mine.UpdateFirstPwdActivity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.NetUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.common.StringUtil;
import com.roger.rogersesiment.common.UiTipUtil;
import com.roger.rogersesiment.mrsun.model.DictionaryList;
import com.roger.rogersesiment.mrsun.model.MenuItem;
import com.roger.rogersesiment.vesion_2.Login.bean.ModeBean;
import com.roger.rogersesiment.vesion_2.Login.response.ReportUserInfoResponse;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResponse;
import com.roger.rogersesiment.vesion_2.Login.response.UserInfoResultResponse;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * 描述：自动登录
 */
public class Logging_NewActivity extends BaseActivity
{
  /**
   * Which extra sessions to fetch. All three start false and are set together with loginMode in
   * getUserInfo from the custConfig flags, then read by gotoHome, the handler and setUserImpl.
   */
  boolean checkReport = false;
  boolean checkJBao = false;
  boolean checkJitmonitor = false;
  private Context mContext;
  /**
   * Credentials from the intent bundle of an interactive login. When present they win over the
   * file credentials in loginFromToken, setUserImpl and the password gate.
   */
  private String uname;
  private String upwd;
  private String userNames;
  private String userPwds;
  private String tokens;

  /**
   * Credentials from the filename and filepwd extras. fileUserPwd is overwritten with
   * noDecryptUserPwd for the single retry in loginFromToken.
   */
  private String fileUserName;
  private String fileUserPwd;
  private String noDecryptUserPwd;

  private int selectServer;
  /**
   * Request code checked in onActivityResult, which then posts CHECK_NOUPDATA to continue the
   * token chain.
   */
  private static final int CHECKUPDATERESULT = 304;
  private static final int CHECK_NOUPDATA = 301;
  private static final String TAG = "自动登录";
  private VersionInfo serviceInfo;
  private boolean isUpdate = false;
  /**
   * Cookie name=value pairs cut from Set-Cookie headers. session holds the sign-in cookie and
   * later the report cookie, jbs the JB cookie and jitmonitors the Jitmonitor cookie. Each is
   * written in parseNetworkResponse before the matching onResponse reads it.
   */
  private String session, userSign, jbs, jitmonitors;
  public static final String ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";

  /**
   * Decoded from Base64 in loginFromToken and parsed as X.509 key bytes in encryptByPublicKey.
   */
  private static final String publicKey = System.getProperty("rg.server.key", "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKoR8mX0rGKLqzcWmOzbfj64K8ZIgOdHnzkXSOVOZbFu/TJhZ7rFAN+eaGkl3C4buccQd/EjEsj9ir7ijT7h96MCAwEAAQ=="); // rg.server.key: the key of the server that rg.server names

  private SpHelper helper = SpHelper.getInstance(this);
  private UserImpl userImpl = null;

  /**
   * Opens clazz and finishes this screen, so back navigation does not return to the auto-login
   * page.
   */
  protected void gotoActivity(Class<?> clazz)
  {
    Intent intent = new Intent();
    intent.setClass(this, clazz);
    startActivity(intent);
    finish();
  }

  /**
   * Scans from the last character backwards and returns false at the first non-digit. An empty
   * string returns true because the loop never runs. A null string also returns true, since the
   * length call throws and the catch swallows it. Example: "12345678" gives true and "1234a678"
   * gives false.
   */
  public static boolean isNumeric(String str)
  {
    try
    {
      for (int i = str.length(); --i >= 0; )
      {
        if (!Character.isDigit(str.charAt(i)))
        {
          return false;
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Returns false only when the last character falls outside a-z and A-Z; an empty string returns
   * true. Example: "abc1" gives false and "1abc" gives true.
   */
  public static boolean isChar(String str)
  {
    boolean value = true;
    // only the last character is checked
    int i = str.length();
    if (--i >= 0)
    {
      char ch = str.charAt(i);
      if ((ch < 'a' || ch > 'z') && (ch < 'A' || ch > 'Z'))
      {
        value = false;
      }
    }
    return value;
  }

  private MessageReceiver mMessageReceiver;

  /**
   * Runs on handler message 0 once the profile is stored. With Jitmonitor enabled the token
   * request is asynchronous, so JitMonitorTokenSuccess is normally still false when checked below.
   * In that case the rest of the chain is skipped here and resumed by message 99. With Jitmonitor
   * off the flag is set at once and the report or JB session is requested directly.
   */
  private void gotoHome()
  {
    LogUtil.i(TAG, "用户状态==" + userImpl.getStatus());
    // Status 1 turns on warning pushes; order pushes are turned on for every user.
    if (userImpl.getStatus() == 1)
    {
      helper.putBoolean("push_warn", true);
    }
    helper.putBoolean("push_order", true);


    if (checkJitmonitor)
    {
      getJitMonitorToken(AppConfig.LOGIN_GETOKEN_JITMONITOR());
    }
    else
    {
      JitMonitorTokenSuccess = true;
    }

    if (JitMonitorTokenSuccess)
    {
      if (checkReport)
      {
        getToken(AppConfig.LOGIN_GETOKEN_REPORTURL());
      }
      else
      {
        // The sentinel "nll" marks a session that was not obtained. The JB step still runs if it
        // is enabled.
        RGApplication.getInstance().setSession("nll");


        if (checkJBao)
        {
          getToken1();
        }
        else
        {
          RGApplication.getInstance().setJbsession("nll");
          // With neither report nor JB enabled, the flow goes straight to the post-session step.
          handler.sendEmptyMessage(1000);
        }
      }
    }
  }

  /**
   * Requests the report-system session using the openId, the current device time and client type
   * 3. On a network error the JB step still runs. A rejected result or an unparsable body posts
   * message 1000 directly, without the JB request.
   */
  private void getToken(String url)
  {
    Map<String, String> map = new HashMap<>();
    map.put("openId", userImpl.getOpenId());
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = new Date();
    map.put("authDate", sdf.format(date));
    map.put("clientType", "3");
    String jsonString = new Gson().toJson(map);
    try
    {
      Log.i("test", url + jsonString);
      OkHttpUtils.postString()//
        .url(url)//
        .content(jsonString)
        .addHeader("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US; rv:0.9.4)")
        .mediaType(MediaType.parse("application/json; charset=utf-8"))//
        .build()//
        .execute(new StringCallback()
        {
          @Override
          public void onError(Call call, Exception e, int id)
          {
            Log.i("test", "response===err>>>:" + e);


            RGApplication.getInstance().setSession("nll");

            if (checkJBao)
            {
              getToken1();
            }
            else
            {
              handler.sendEmptyMessage(1000);
            }

          }

          @Override
          public void onResponse(String response, int id)
          {
            Log.i("test", "response===>>>:" + response);
            try
            {
              JSONObject jsonResponse = new JSONObject(response);
              // Expects {"returnData":{"result":"success"}}. A missing key throws and lands in the
              // catch, which treats the response as a failure.
              JSONObject json = jsonResponse.getJSONObject("returnData");
              String result = json.getString("result");
              if (result.equals("success"))
              {
                // session was set from this same response by parseNetworkResponse, which runs
                // before onResponse.
                RGApplication.getInstance().setSession(session);
                if (checkJBao)
                {
                  getToken1();
                }
                else
                {
                  handler.sendEmptyMessage(1000);
                }

              }
              else
              {
                RGApplication.getInstance().setSession("nll");
                handler.sendEmptyMessage(1000);
              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
              RGApplication.getInstance().setSession("nll");
              handler.sendEmptyMessage(1000);
            }
          }

          @Override
          public String parseNetworkResponse(okhttp3.Response response, int id) throws IOException
          {
            Headers headers = response.headers();
            Log.e(TAG, "header " + headers);
            List<String> headerskey = headers.values("Set-Cookie");
            // Each cookie is cut to its name=value part before the first ';'. The loop stops at
            // the first cookie containing REPORT_TOKEN; if none does, session ends as the last
            // cookie, and with no Set-Cookie header it keeps its earlier value. Example:
            // "REPORT_TOKEN=abc; Path=/" gives "REPORT_TOKEN=abc".
            for (int i = 0; i < headerskey.size(); i++)
            {
              String strRow = headerskey.get(i);
              session = strRow.substring(0, strRow.indexOf(";"));
              if (session.indexOf("REPORT_TOKEN") != -1)
              {
                session = strRow.substring(0, strRow.indexOf(";"));
                break;
              }
            }
            Log.e(TAG, "onResponse-size: " + headerskey);
            Log.e(TAG, "session is :" + session);
            return super.parseNetworkResponse(response, id);
          }
        });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * 拉取报送用户信息
   */
  private void getReportUserInfo()
  {
    // Posts an empty JSON object, "{}"; the report session cookie from getToken identifies the
    // user.
    HashMap map = new HashMap<String, String>();
    String jsonString = new Gson().toJson(map);

    try
    {
      OkHttpUtils.postString()//
        .url(AppConfig.LOGIN_GETOKEN_REPORTURLINFO())//
        .content(jsonString)//
        .addHeader("cookie", RGApplication.getInstance().getSession())
        .mediaType(MediaType.parse("application/json; charset=utf-8"))//
        .build()//
        .execute(new StringCallback()
        {
          @Override
          public void onError(Call call, Exception e, int id)
          {
            Log.i("test", "error报送个人信息:" + e);
            // A failure does not stop login, because the menu and grade step always follows.
            getMenuCode();
          }

          @Override
          public void onResponse(String response, int id)
          {
            Log.w("ct--", "first login  报送个人信息 ==" + response);
            try
            {
              JSONObject jsonObject = new JSONObject(response);
              String returnData = jsonObject.getString("returnData");
              String returnCode = jsonObject.getString("returnCode");


              JSONObject jsoncustconfig = jsonObject.getJSONObject("returnData");
              Gson gson = new Gson();
              UserInfo userInfo = gson.fromJson(returnData, UserInfo.class);
              //报送返回的用户信息
              ReportUserInfoResponse reportUserInfoResponse = JSON.parseObject(response, ReportUserInfoResponse.class);
              // Only the report role is copied. It goes onto the UserImpl built by setUserImpl,
              // which is the same object stored as the application user.
              user.setReportRole(userInfo.getReportRole());

            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
            // Runs after both a success and a parse failure.
            getMenuCode();
          }
        });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // A RESULT_OK for CHECKUPDATERESULT resumes the session chain through CHECK_NOUPDATA; other
    // results post nothing.
    switch (requestCode)
    {
      case CHECKUPDATERESULT:
        if (resultCode == RESULT_OK)
        {
          handler.sendEmptyMessage(CHECK_NOUPDATA);
        }
        break;
      default:
        break;
    }
  }

  /**
   * Requests the JB session with only the openId. The first Set-Cookie, or "nll;" when the header
   * is absent, is cut at ';' into jbs. The body counts as a success if it contains the text
   * "success" anywhere, and every outcome ends in message 1000.
   */
  private void getToken1()
  {
    // 简报 session: JB system/openAuth 的 Set-Cookie，同 getJitMonitorToken
    OkHttpUtils.postString().url(AppConfig.LOGIN_GETOKEN_JIANBAOURL()).content("{\"openId\":\"" + userImpl.getOpenId() + "\"}")
      .mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback()
    {
      @Override
      public void onError(Call call, Exception e, int id)
      {
        RGApplication.getInstance().setJbsession("nll");
        handler.sendEmptyMessage(1000);
      }

      @Override
      public void onResponse(String response, int id)
      {
        RGApplication.getInstance().setJbsession(response.contains("success") ? jbs : "nll");
        handler.sendEmptyMessage(1000);
      }

      @Override
      public String parseNetworkResponse(okhttp3.Response response, int id) throws IOException
      {
        String strRow = response.headers().values("Set-Cookie").isEmpty() ? "nll;" : response.headers().values("Set-Cookie").get(0);
        jbs = strRow.substring(0, strRow.indexOf(";"));
        return super.parseNetworkResponse(response, id);
      }
    });
  }

  /**
   * Requests the Jitmonitor session with the same body shape as getToken. Every outcome sets
   * JitMonitorTokenSuccess and posts message 99, which moves on to the report and JB steps. Only a
   * "success" result stores the jitmonitors cookie; every other outcome stores "nll".
   */
  private void getJitMonitorToken(String url)
  {
    Map<String, String> map = new HashMap<>();
    map.put("openId", userImpl.getOpenId());
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Date date = new Date();
    map.put("authDate", sdf.format(date));
    map.put("clientType", "3");
    String jsonString = new Gson().toJson(map);
    try
    {
      OkHttpUtils.postString()//
        .url(url)//
        .content(jsonString)
        .mediaType(MediaType.parse("application/json; charset=utf-8"))//
        .build()//
        .execute(new StringCallback()
        {
          @Override
          public void onError(Call call, Exception e, int id)
          {
            RGApplication.getInstance().setJitmonitorSession("nll");
            JitMonitorTokenSuccess = true;
            handler.sendEmptyMessage(99);
          }

          @Override
          public void onResponse(String response, int id)
          {
            Log.i("test", "response:setJitmonitorSession==" + response);
            try
            {
              JSONObject jsonResponse = new JSONObject(response);
              JSONObject json = jsonResponse.getJSONObject("returnData");
              String result = json.getString("result");
              if (result.equals("success"))
              {
                Log.e("TAG", "====as=====>>==>=>=>=>=>=>=.=========" + jitmonitors);
                RGApplication.getInstance().setJitmonitorSession(jitmonitors);
              }
              else
              {
                RGApplication.getInstance().setJitmonitorSession("nll");
              }
            }
            catch (Exception e)
            {
              // A malformed body still sets the gate and lets the chain continue.
              e.printStackTrace();
              RGApplication.getInstance().setJitmonitorSession("nll");
              JitMonitorTokenSuccess = true;
              handler.sendEmptyMessage(99);
              return;
            }
            JitMonitorTokenSuccess = true;
            handler.sendEmptyMessage(99);
          }

          @Override
          public String parseNetworkResponse(okhttp3.Response response, int id) throws IOException
          {
            Headers headers = response.headers();
            Log.e(TAG, "header " + headers);
            List<String> headerskey = headers.values("Set-Cookie");
            // Only the first Set-Cookie value is used, cut to its name=value part.
            String strRow = headerskey.get(0);
            Log.e(TAG, "onResponse-size: " + headerskey);
            jitmonitors = strRow.substring(0, strRow.indexOf(";"));
            Log.e(TAG, "session is :" + session);
            return super.parseNetworkResponse(response, id);
          }
        });
    }
    catch (Exception e)
    {
      e.printStackTrace();
      JitMonitorTokenSuccess = true;
      handler.sendEmptyMessage(99);
    }
  }

  /**
   * Parses the menu JSON strings held in AppConfig into the four menu lists on the application,
   * then loads the grade dictionary.
   */
  private void getMenuCode()
  {
    MenuItem menuItem = new Gson().fromJson(AppConfig.menuJson2, MenuItem.class);
    RGApplication.getInstance().setMenuItemList(menuItem.getData());

    MenuItem menuItem1 = new Gson().fromJson(AppConfig.menuJson1, MenuItem.class);
    RGApplication.getInstance().setMenuItemList1(menuItem1.getData());

    MenuItem menuItem2 = new Gson().fromJson(AppConfig.menuJson2, MenuItem.class);
    RGApplication.getInstance().setMenuItemList2(menuItem2.getData());

    MenuItem menuItem3 = new Gson().fromJson(AppConfig.menuJson3, MenuItem.class);
    RGApplication.getInstance().setMenuItemList3(menuItem3.getData());

    getGrade();
  }

  /**
   * Reads returnData from AppConfig.gradeJson as a JSON array of DictionaryList and stores it on
   * the application. Message 100 is posted only after the list is stored, so a parse exception
   * posts nothing.
   */
  public void getGrade()
  {
    try
    {
      JSONObject Result = new JSONObject(AppConfig.gradeJson);
      String returnData = Result.getString("returnData");
      Gson gson = new Gson();
      List<DictionaryList> gradeBeanList = gson.fromJson(returnData, new TypeToken<List<DictionaryList>>()
      {
      }.getType());

      RGApplication.getInstance().setGradeBeanList(gradeBeanList);
      handler.sendEmptyMessage(100);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * State machine for the login chain, bound to the looper of the thread that creates the
   * activity. Message 0 starts the home flow, 99 follows the Jitmonitor request, CHECK_NOUPDATA
   * (301) requests the report and then the JB session, 1000 follows the session requests, 100
   * follows the grade data, and 1 shows the update-failure dialog.
   */
  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler()
  {
    @Override
    public void handleMessage(Message msg)
    {
      switch (msg.what)
      {
        case 0:
          // userImpl stays null when setUserImpl rejected loginMode 5, so no further step runs.
          if (userImpl != null)
          {

            gotoHome();
          }
          break;
        case 1:
          showDownFileDialog();
          break;
        case 99:
          // Every getJitMonitorToken outcome sets this flag before posting 99, so the chain
          // continues.
          if (JitMonitorTokenSuccess)
          {
            handler.sendEmptyMessage(CHECK_NOUPDATA);
            Log.e("TGA",getClass().getSimpleName()+"=>=>=>=>=>=>=.========="+jitmonitors);
          }
          break;
        case 100:
          try
          {
            if (!StringUtil.isNull(upwd))
            {
              // Weak-password gate. An all-digit password, or one of at most five characters,
              // sends the user to change it before the home screen. Example: "12345678" and "ab12"
              // both redirect, while "abc123" passes. The interactive password is checked first,
              // and the file password only when that one is empty.
              if (isNumeric(upwd) || upwd.length() <= 5)
              {
                Log.i("test", "response:xiugaimiam ");
                gotoActivity(UpdateFirstPwdActivity.class);
                // Leaves the switch so the home screen is not opened as well.
                break;
              }

            }
            else if (!StringUtil.isNull(fileUserPwd))
            {
              if (isNumeric(fileUserPwd) || fileUserPwd.length() <= 5)
              {
                Log.i("test", "response:xiugaimiam ");
                gotoActivity(UpdateFirstPwdActivity.class);
                break;
              }

            }
            Log.w("ct--", "isUpdate 111 == " + isUpdate);
              Intent intent = new Intent(mContext, HomePageAPPActivity.class);
              startActivity(intent);
              // Closes every activity tracked by AppManager, so back does not return to the login
              // screens.
              AppManager.getAppManager().finishAllActivity();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
          break;
        // Reached from message 99 or from a successful update result; it repeats the tail of
        // gotoHome.
        case CHECK_NOUPDATA:
          if (checkReport)
          {
            getToken(AppConfig.LOGIN_GETOKEN_REPORTURL());
          }
          else
          {
            RGApplication.getInstance().setSession("nll");


            if (checkJBao)
            {
              getToken1();
            }
            else
            {
              RGApplication.getInstance().setJbsession("nll");
              handler.sendEmptyMessage(1000);
            }
          }
          break;
        case 1000:
          // loginMode 0, where only flag 10007 is set, opens home at once and skips report user
          // info, menus and grades. Every other mode loads report user info when reporting is on,
          // and otherwise goes straight to the menus.
          if (userImpl.getLoginMode() == 0)
          {

            Log.w("ct--", "isUpdate 112 == " + isUpdate);
            Intent intent = new Intent(mContext, HomePageAPPActivity.class);
            startActivity(intent);
            AppManager.getAppManager().finishAllActivity();
          }
          else
          {
            if (checkReport)
            {
              getReportUserInfo();
            }
            else
            {
              getMenuCode();
            }
          }

          break;
        case 1001:
          // Same as 1000, except that report user info is never loaded.
          if (userImpl.getLoginMode() == 0)
          {

            Log.w("ct--", "isUpdate 113 == " + isUpdate);
            Intent intent = new Intent(mContext, HomePageAPPActivity.class);
            startActivity(intent);
            AppManager.getAppManager().finishAllActivity();
          }
          else
          {
            getMenuCode();
          }
          break;
        default:
          break;
      }
    }
  };
  /**
   * Gate between the Jitmonitor request and the rest of the chain. It stays false until that
   * request finishes in any way, or is set directly by gotoHome when Jitmonitor is off.
   */
  private boolean JitMonitorTokenSuccess = false;

  /**
   * Sign-in attempt counter. loginFromToken allows one retry with the alternative password while
   * this is below 2.
   */
  private int reLogin = 1;


  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_logging);

    // Kept for the callbacks and dialogs that need this activity as a Context.
    mContext = this;
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Without a connection only a toast and gotoSetting run. The check repeats on every onResume,
    // so the whole flow starts again when the activity resumes.
    if (!NetUtil.hasNetConnect(mContext))
    {
      UiTipUtil.showToast(mContext, R.string.check_phone_net);
      gotoSetting();
    }
    else
    {
      allocationServer();
    }
  }

  /**
   * Applies the saved server index; 0, 1 and 2 pick a server, and any other value leaves AppConfig
   * unchanged. It falls back to the login page only when all five base URLs are empty.
   */
  private void allocationServer()
  {
    SpHelper spHelper = SpHelper.getInstance(this);
    selectServer = spHelper.getInt("selectserver", 0);
    if (selectServer == 0)
    {
      AppConfig.setServer1();
    }
    else if (selectServer == 1)
    {
      AppConfig.setServer2();
    }
    else if (selectServer == 2)
    {
      AppConfig.setServer3();
    }

    if (StringUtil.isNull(AppConfig.MAIN_URL_Test) && StringUtil.isNull(AppConfig.checkUpdateUrl)
      && StringUtil.isNull(AppConfig.TEST_URL) && StringUtil.isNull(AppConfig.JITMONITOR) && StringUtil.isNull(AppConfig.JB_URL))
    {
      UiTipUtil.showLongToast(mContext, R.string.server_error);
      gotoLoginActivity();
    }
    else
    {
      login();
    }

  }

  /**
   * Reads the credential extras, sets AppConfig.DEVICE_ID, then picks a path. A bundle with a
   * status means the caller has already signed in, so its cookie becomes session and the profile
   * is fetched directly; otherwise the credentials go through loginFromToken.
   */
  @SuppressLint("MissingPermission")
  private void login()
  {
    fileUserName = getIntent().getStringExtra("filename");
    fileUserPwd = getIntent().getStringExtra("filepwd");

    // Used only as the retry password in loginFromToken.
    noDecryptUserPwd = getIntent().getStringExtra("noDecryptUserPwd");

    TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    Random random = new Random();
    try
    {
      // A device id containing nine zeros, or any exception from the telephony call, falls back to
      // the stored "uuname" value. If none is stored, it falls back to "no_deviceId" plus a random
      // number from 0 to 9999, for example "no_deviceId4821".
      if (manager.getDeviceId().contains("000000000"))
      {
        AppConfig.DEVICE_ID = SpHelper.getInstance(this).getString("uuname", "no_deviceId" + random.nextInt(10000));
      }
      else
      {
        AppConfig.DEVICE_ID = manager.getDeviceId();
      }
    }
    catch (Exception e)
    {
      LogUtil.e("order", "我走了异常" + e.getMessage());
      AppConfig.DEVICE_ID = SpHelper.getInstance(this).getString("uuname", "no_deviceId" + random.nextInt(10000));
    }

    // getExtras is null when the intent carries no extras, as when showNormalDialog restarts this
    // activity.
    Bundle bundle = this.getIntent().getExtras();
    if (bundle != null)
    {
      uname = bundle.getString("uname");
      upwd = bundle.getString("upwd");
      String status = bundle.getString("status");
      String cookie = bundle.getString("cookie");
      //用户登录成功的状态
      if (status != null)
      {
        session = cookie;
        getUserInfo();
      }
      else
      {
        logoutTask();
      }
    }
    else
    {
      loginFromToken();
    }
  }

  /**
   * Builds the sign-in body with every secret RSA-encrypted under publicKey. userSign encrypts the
   * auth type "1" and token encrypts the device id. The username and password come from the bundle
   * credentials or, failing those, from the file credentials; with neither, it returns to the
   * login page without a request.
   */
  private void loginFromToken()
  {
    Map<String, String> map = new HashMap<String, String>();

    String authType = "1";
    try
    {
      byte[] key = Base64.decode(publicKey, Base64.DEFAULT);
      userSign = encryptByPublicKey(authType.getBytes(), key);
      tokens = encryptByPublicKey(AppConfig.DEVICE_ID.getBytes(), key);

      if (!StringUtil.isNull(uname) && !StringUtil.isNull(upwd))
      {
        userNames = encryptByPublicKey(uname.getBytes(), key);
        userPwds = encryptByPublicKey(upwd.getBytes(), key);
        // checkString strips the line breaks that Base64.DEFAULT inserts, so each value is one
        // unbroken Base64 string.
        map.put("username", checkString(userNames));
        map.put("password", checkString(userPwds));
      }
      else if (!StringUtil.isNull(fileUserName))
      {
        userNames = encryptByPublicKey(fileUserName.getBytes(), key);
        userPwds = encryptByPublicKey(fileUserPwd.getBytes(), key);
        map.put("username", checkString(userNames));
        map.put("password", checkString(userPwds));
      }
      else
      {
        gotoLoginActivity();
        return;
      }
    }
    catch (Exception e)
    {
      // An encryption failure is only logged and the request is still sent; checkString turns any
      // unset value into an empty string.
      e.printStackTrace();
    }
    LogUtil.e("TokenId", AppConfig.DEVICE_ID);
    map.put("userSign", checkString(userSign));
    map.put("token", checkString(tokens));
    Date date = new Date();
    Date systemDate = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    // authDate is the device time in yyyy-MM-dd HH:mm:ss.
    map.put("authDate", sdf.format(systemDate));
    Log.i("test", "request:" + uname + "====" + fileUserName + "====" +
      AppConfig.DEVICE_ID + "===" + sdf.format(date) + "===");

    Log.e("TAG", "url---->>>---" + AppConfig.LOGIN_SIGNINTO() + "==" + new Gson().toJson(map));
    OkHttpUtils.postString()//
      .url(AppConfig.LOGIN_SIGNINTO())//
      .content(new Gson().toJson(map))//把对象转成json
      .mediaType(MediaType.parse("application/json; charset=utf-8"))//
      .build()//将构建请求
      .execute(new StringCallback()
      {
        @Override
        public void onError(Call call, Exception e, int id)
        {
          LogUtil.i(TAG, "Logging loginFromToken onError=" + e);
          gotoLoginActivity();
        }

        @Override
        public void onResponse(String response, int id)
        {
          LogUtil.i(TAG, "Logging loginFromToken 请求对象==" + AppConfig.LOGIN_URL() + map.toString());
          LogUtil.e(TAG, "Logging loginFromToken 登录response==" + response);
          try
          {
            JSONObject json = new JSONObject(response);
            String Code = json.getString("returnCode");
            String Msg = json.getString("returnMsg");

            // returnCode 201 shows the server's returnMsg and returns to the login page. Any other
            // code is judged by returnData.result.
            if ("201".equals(Code))
            {
              Toast.makeText(mContext, Msg, Toast.LENGTH_SHORT).show();
              RGApplication.getInstance().setCenterSession("nll");
              gotoLoginActivity();
            }
            else
            {

              JSONObject json_data = json.getJSONObject("returnData");
              String result = json_data.getString("result");
              if (result.equals("success"))
              {
                // session was filled by parseNetworkResponse from this same response before
                // onResponse ran.
                RGApplication.getInstance().setCenterSession(session);

                getUserInfo();

              }
              else
              {
                RGApplication.getInstance().setCenterSession("nll");

                // Retry rule: with file credentials and reLogin at 1, the password is swapped for
                // noDecryptUserPwd and the request is sent once more. reLogin becomes 2, so a
                // second failure shows the result and gives up. Interactive credentials get no
                // retry.
                if (!StringUtil.isNull(fileUserName))
                {
                  if (reLogin < 2)
                  {
                    reLogin++;
                    fileUserPwd = noDecryptUserPwd;
                    loginFromToken();
                  }
                  else
                  {
                    UiTipUtil.showLongToast(mContext, result);
                    gotoLoginActivity();
                  }
                }
                else
                {
                  UiTipUtil.showLongToast(mContext, result);
                  gotoLoginActivity();
                }
              }
            }
          }
          catch (Exception e)
          {

            e.printStackTrace();
            gotoLoginActivity();

          }
        }

        @Override
        public String parseNetworkResponse(okhttp3.Response response, int id) throws IOException
        {
          Headers headers = response.headers();
          Log.e(TAG, "header " + headers);
          List<String> headerskey = headers.values("Set-Cookie");
          // Takes the first Set-Cookie header and keeps only its name=value part; for example,
          // "SESSION=xyz; Path=/" becomes "SESSION=xyz".
          final String str = headerskey.get(0);
          Log.e(TAG, "onResponse-size: " + headerskey);
          session = str.substring(0, str.indexOf(";"));
          Log.e(TAG, "session is :" + session);
          return super.parseNetworkResponse(response, id);
        }
      });
  }

  /**
   * Removes spaces, tabs and newlines by compacting the array in place: index counts the kept
   * characters, and each kept one moves down to cs[index]. Arrays.copyOf then cuts the array to
   * index, so the '\0' written after the kept run never appears. Carriage returns are kept.
   * Example: "ab c\n" gives "abc", and null or empty gives "".
   */
  public String checkString(String content)
  {
    if (TextUtils.isEmpty(content))
    {
      return "";
    }
    int length = content.length();
    int index = 0;
    char[] cs = content.toCharArray();

    for (int i = 0; i < length; i++)
    {
      if (' ' != cs[i] && '\t' != cs[i] && '\n' != cs[i])
      {
        if (i != index)
        {
          cs[index] = cs[i];
        }
        index++;
      }
    }
    if (index < length)
    {
      cs[index] = '\0';
    }
    return new String(Arrays.copyOf(cs, index));
  }

  /**
   * 使用公钥加密
   * @param data      明文内容
   * @param publicKey 公钥
   * @return 密文
   * @throws Exception
   */
  public static String encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception
  {
    // publicKey must be DER-encoded X.509 key bytes. With PKCS#1 v1.5 padding the plaintext may be
    // at most the key length in bytes minus 11. Each call gives a different ciphertext because the
    // padding is random, and the result is Base64 with Android's default line breaks.
    X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
    KeyFactory kf = KeyFactory.getInstance("RSA");
    PublicKey keyPublic = kf.generatePublic(keySpec);
    Cipher cp = Cipher.getInstance(ECB_PKCS1_PADDING);
    cp.init(Cipher.ENCRYPT_MODE, keyPublic);
    return Base64.encodeToString(cp.doFinal(data), Base64.DEFAULT);

  }

  /**
   * Loads the profile using the center session cookie. Only returnCode 100 goes further; any other
   * code, or an exception, posts nothing, while a network error returns to the login page.
   */
  private void getUserInfo()
  {
    Map<String, String> map = new HashMap<String, String>();
    Date d = new Date();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    map.put("authDate", sdf.format(d));
    String jsonString = new Gson().toJson(map);
    try
    {
      Log.i("test", "request:" + AppConfig.USER_INFO_URL() + jsonString);
      OkHttpUtils.postString()//
        .url(AppConfig.USER_INFO_URL())//
        .content(jsonString)
        .addHeader("cookie", RGApplication.getInstance().getCenterSession())
        .mediaType(MediaType.parse("application/json; charset=utf-8"))//
        .build()//
        .execute(new StringCallback()
        {
          @Override
          public void onError(Call call, Exception e, int id)
          {
            gotoLoginActivity();
          }

          @Override
          public void onResponse(String response, int id)
          {
            try
            {
              Log.w("ct--", "USER_INFO_URL response == " + response);
              JSONObject jsonObject = new JSONObject(response);
              String returnData = jsonObject.getString("returnData");
              String returnCode = jsonObject.getString("returnCode");


              JSONObject jsoncustconfig = jsonObject.getJSONObject("returnData");

              if ("100".equals(returnCode))
              {
                helper.putBoolean("login", true);
                int loginMode;
                String state1 = "";
                String state2 = "";
                String state3 = "";

                JSONObject custconfig = jsoncustconfig.getJSONObject("custConfig");
                // custConfig keys 10007, 10008 and 10009 hold "0" or "1". getString throws if a
                // key is missing, which skips the rest of this response.
                state1 = custconfig.getString("10007");//JDMonitor
                state2 = custconfig.getString("10008");//报送
                state3 = custconfig.getString("10009");//简易报送
                //各种配置就是这样判断的
                if (state1.equals("1") && state2.equals("0") && state3.equals("0"))
                {
                  loginMode = 0;
                  checkReport = false;
                  checkJBao = true;
                  checkJitmonitor = true;
                }
                else if (state1.equals("0") && state2.equals("1") && state3.equals("0"))
                {
                  loginMode = 1;
                  checkReport = true;
                  checkJBao = true;
                  checkJitmonitor = false;
                }
                else if (state1.equals("1") && state2.equals("1") && state3.equals("0"))
                {
                  loginMode = 2;
                  checkReport = true;
                  checkJBao = true;
                  checkJitmonitor = true;
                }
                else if (state1.equals("1") && state2.equals("0") && state3.equals("1"))
                {
                  loginMode = 3;
                  checkReport = false;
                  checkJBao = true;
                  checkJitmonitor = true;
                }
                else if (state1.equals("1") && state2.equals("1") && state3.equals("1"))
                {
                  loginMode = 4;
                  checkReport = true;
                  checkJBao = true;
                  checkJitmonitor = true;
                }
                else if (state1.equals("0") && state2.equals("1") && state3.equals("1"))
                {
                  loginMode = 6;
                  checkReport = true;
                  checkJBao = true;
                  checkJitmonitor = false;
                }
                else if (state1.equals("0") && state2.equals("0") && state3.equals("1"))
                {
                  loginMode = 7;
                  checkReport = false;
                  checkJBao = true;
                  checkJitmonitor = false;
                }
                else
                {
                  loginMode = 5;
                }

                Log.w("ct--", "resetJbsessionsponse checkJBao == " + checkJBao);
                Log.w("ct--", "resetJbsessionsponse loginMode == " + loginMode);

                ModeBean.setMode(loginMode);

                // Key 1003110 is optional; its value is stored as yjzbUrl only when present.
                if (custconfig.has("1003110"))
                {
                  String yjzbUrl = custconfig.getString("1003110");
                  RGApplication.getInstance().setYjzbUrl(yjzbUrl);
                }
                String custId = jsoncustconfig.getString("custId");
                // custId must parse as an int, or the rest of this block is skipped.
                RGApplication.getInstance().setCustId(Integer.parseInt(custId));
                RGApplication.getInstance().setJbCheck(checkJBao);
                RGApplication.getInstance().setCheckReport(checkReport);
                RGApplication.getInstance().setCheckJBao(checkJBao);
                RGApplication.getInstance().setCheckJitmonitor(checkJitmonitor);

                Gson gson = new Gson();
                UserInfo userInfo = gson.fromJson(returnData, UserInfo.class);
                try
                {
                  //-------------------用户时间------------------

                  //获取服务器时间
                  String sysDate = userInfo.getSysDate();
                  LogUtil.dd(TAG, "服务器时间==" + sysDate);
                  //获取现在手机时间
                  SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                  Date curDate = new Date(System.currentTimeMillis());//获取当前时间
                  String currentDate = formatter.format(curDate);
                  LogUtil.ii(TAG, "手机时间==" + currentDate);

                  Date now = formatter.parse(currentDate);//现在自己手机时间
                  Date sys = formatter.parse(sysDate);//从服务器拿到的时间

                  long l = 0;
                  // Takes the absolute difference l in milliseconds and splits it into whole days
                  // and the remaining whole hours. Any skew of one hour or more rejects the login:
                  // 59 minutes gives day 0, hour 0 and passes, while 25 hours gives day 1, hour 1
                  // and fails. The device time is formatted and parsed back so both sides have
                  // whole-second precision.
                  if (now.before(sys))//如果当前时间小于服务器时间
                  {
                    l = sys.getTime() - now.getTime();
                  }
                  else if (sys.before(now))//当前时间大于服务器时间
                  {
                    l = now.getTime() - sys.getTime();
                  }
                  long day = l / (24 * 60 * 60 * 1000);
                  long hour = (l / (60 * 60 * 1000) - day * 24);
                  LogUtil.dd(TAG, "手机时间与服务器时间差==" + day + "天" + hour + "小时");
                  if (day > 0 || hour > 0)
                  {
                    UiTipUtil.showLongToast(mContext, " 您的系统时间不正确，请校正再登录！");
                    gotoLoginActivity();
                    return;
                  }


                  // setUserImpl returns null for mode 5. Message 0 is still posted, but the
                  // handler ignores it while userImpl is null.
                  UserImpl newImpl = setUserImpl(userInfo, loginMode);

                  if (newImpl != null)
                  {
                    userImpl = newImpl;
                    RGApplication.getInstance().setUser(newImpl);
                    AppConfig.CustType = userImpl.getCustType();

                  }

                  handler.sendEmptyMessage(0);

                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }
                // Runs apart from the block above and saves custId and usid under
                // AppConfig.UPDATAINFO with Hawk. A failure here does not affect navigation.
                try
                {
                  UserInfoResponse userInfoResponse = JSON.parseObject(response, UserInfoResponse.class);
                  UserInfoResultResponse result = new UserInfoResultResponse();
                  result.setCustId(userInfoResponse.getReturnData().getCustId());
                  result.setUserid(userInfoResponse.getReturnData().getUsid());
                  Hawk.put(AppConfig.UPDATAINFO, result);

                  Log.w("ct--", "first login  getIsFirstLogin ==" + userInfo.getIsFirstLogin());

                }
                catch (Exception e)
                {
                  e.printStackTrace();
                }

              }
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        });
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Built by setUserImpl and later given the report role by getReportUserInfo; the same object
   * becomes userImpl and the application user.
   */
  UserImpl user = null;

  /**
   * Maps the profile to a UserImpl, or shows the configuration dialog for mode 5 and returns null.
   * The login name prefers the interactive name over the file name. Several fields are fixed
   * (company 0, sign 0, fast report 0, depart empty), and ifReport mirrors checkReport.
   */
  private UserImpl setUserImpl(UserInfo userInfo, int loginMode)
  {
    Log.w("ct--", "setUserImpl loginMode == " + loginMode);

    UserImpl userImpl = null;
    if (loginMode == 5)
    {
      showNormalDialog("配置错误，请与管理员联系（13000000000）");
    }
    else
    {
      user = new UserImpl();
      if (!StringUtil.isNull(uname))
      {
        user.setUserLoginName(uname);
      }
      else if (!StringUtil.isNull(fileUserName))
      {
        user.setUserLoginName(fileUserName);
      }
      user.setUserId(userInfo.getUsid());
      Log.w("ct--", "setUserImpl openid == " + userInfo.getOpenId());
      user.setOpenId(userInfo.getOpenId());
      user.setUserName(userInfo.getUserName());
      user.setCompanyId(0l);
      user.setCustomerId(userInfo.getCustInfo().getId());
      user.setCustomerName(userInfo.getCustInfo().getCurname());
      user.setCustType((int) userInfo.getCustInfo().getCustType());
      user.setTxCategory(userInfo.getCustInfo().getTxCategory());
      user.setCustStatus((int) userInfo.getCustInfo().getStatus());
      user.setScore((int) userInfo.getJdScore());
      user.setAlreadySign(0);
      user.setStatus((int) userInfo.getStatus());
      user.setFastReport(0);
      user.setTopCustId(userInfo.getCustId());
      user.setUserAuth(userInfo.getUserAuth());

      if (checkReport)
      {
        user.setIfReport(1);
      }
      else
      {
        user.setIfReport(0);
      }


      user.setSwxTypeId(0l);
      user.setSwxCtypeId((int) userInfo.getCustInfo().getCityId());
      user.setDepart("");
      user.setSwxId((int) userInfo.getCustInfo().getSwxId());


      user.setTxType((int) userInfo.getCustInfo().getTxType());

      user.setSysDate(userInfo.getSysDate());
      //用户权限
      user.setLoginMode(loginMode);

      user.setFlagChirldren(userInfo.getFlagChirldren());
      userImpl = user;
    }


    return userImpl;
  }

  /**
   * Reached when a bundle carries no status; it signs in again with whatever credentials are
   * available.
   */
  private void logoutTask()
  {
    loginFromToken();
  }

  /**
   * Starts the manual login page only when no interactive user name was passed in; this screen
   * finishes either way.
   */
  private void gotoLoginActivity()
  {
    if (StringUtil.isNull(uname))
    {
      Intent intent = new Intent();
      intent.setClass(mContext, Login_NewActivity.class);
      startActivity(intent);
    }
    finish();
  }

  /**
   * Non-cancellable dialog shown for handler message 1. Confirming closes every activity tracked
   * by AppManager.
   */
  private void showDownFileDialog()
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setCancelable(false);
    builder.setTitle("提示").setMessage("更新失败，请联系客服或者重试").setPositiveButton("确定", new DialogInterface.OnClickListener()
    {

      @Override
      public void onClick(DialogInterface dialog, int which)
      {
        AppManager.getAppManager().finishAllActivity();
      }
    }).show();

  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Keeps AppManager's activity list in step with the lifecycle.
    AppManager.getAppManager().finishActivity(this);
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  /**
   * Registers a receiver for MESSAGE_RECEIVED_ACTION with the filter at SYSTEM_HIGH_PRIORITY.
   */
  public void registerMessageReceiver()
  {
    mMessageReceiver = new MessageReceiver();
    IntentFilter filter = new IntentFilter();
    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    filter.addAction(MESSAGE_RECEIVED_ACTION);
    registerReceiver(mMessageReceiver, filter);
  }

  /**
   * Action the receiver filters on. KEY_MESSAGE and KEY_EXTRAS name the extras it reads.
   */
  public static final String MESSAGE_RECEIVED_ACTION = "com.roger.rogersesiment.activity.login.MESSAGE_RECEIVED_ACTION";

  public static final String KEY_TITLE = "title";

  public static final String KEY_MESSAGE = "message";

  public static final String KEY_EXTRAS = "extras";

  /**
   * Accepts only MESSAGE_RECEIVED_ACTION and builds the message text, plus the extras text when
   * present, in a local builder.
   */
  public class MessageReceiver extends BroadcastReceiver
  {

    public MessageReceiver()
    {
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction()))
      {
        String messge = intent.getStringExtra(KEY_MESSAGE);
        String extras = intent.getStringExtra(KEY_EXTRAS);
        StringBuilder showMsg = new StringBuilder();
        showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
        if (!StringUtil.isNull(extras))
        {
          showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
        }

      }
    }
  }

  /**
   * Blocking dialog. When file credentials were used, closing restarts this activity with no
   * extras; after the network and server checks it has no credentials and so moves to the login
   * page. Otherwise closing just finishes this screen.
   */
  private void showNormalDialog(String textString)
  {
    final AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);
    normalDialog.setTitle("提示");
    normalDialog.setMessage(textString);
    normalDialog.setCancelable(false);
    normalDialog.setPositiveButton("关闭",
      new DialogInterface.OnClickListener()
      {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
          if (!StringUtil.isNull(fileUserName))
          {
            Intent intent = new Intent();
            intent.setClass(mContext, Logging_NewActivity.class);
            startActivity(intent);
            finish();
          }
          else
          {
            finish();
          }
        }
      });
    // 显示
    normalDialog.show();
  }
}
