/*
 * Shows the user's order notices as a refreshable list and opens a tapped notice in a web view.
 * Its overrides give the base refresh activity the adapter, the request address, the form fields
 * and the Gson type for the paged reply, and they receive taps through onItemClickData. A
 * shared-preferences flag named isRfe links the calls: a tap sets it, each onResume reloads
 * through getData while it is set, and onDestroy clears it.
 */
package com.roger.rogersesiment.activity.mine.ordernotify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.base.BaseRefresh1Activity;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.common.AppManager;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.common.SpHelper;
import com.roger.rogersesiment.entity.PageNew;
import com.roger.rogersesiment.entity.ShareEntity;
import com.roger.rogersesiment.mrsun.util.MD5Utils;
import com.zhy.http.okhttp.utils.AESOperator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderNotifyActivity extends BaseRefresh1Activity<ResOrderNotifyEntity> {

    private static final String TAG = "指令通知";
    private AdapterOrderNotify adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is added to the app-wide AppManager list before the base class runs its own
        // onCreate.
        AppManager.getAppManager().addActivity(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced, so later getIntent calls see the newest intent rather
        // than the one that first started the activity.
        setIntent(intent);
    }

    @Override
    protected BaseRecyclerAdapter<ResOrderNotifyEntity> getRecyclerAdapter() {
        // The adapter is kept in a field because onItemClickData reads the tapped entity back from
        // this same adapter.
        adapter = new AdapterOrderNotify(mContext);
        return adapter;
    }



    @Override
    protected void onItemClickData(int pos) {
        // Records that a notice was opened from this screen, so that onResume reloads the list
        // when the activity comes back to the front.
        SpHelper.getInstance(this).putBoolean("isRfe", true);
        LogUtil.ee(TAG, "onItemClickData");
        ResOrderNotifyEntity tmp = adapter.getItem(pos);

        // When the position gives a null item, nothing is opened.
        if (tmp != null) {

            long id = tmp.getId();
            long userId = getBaseUser().getUserId();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String currentDate = formatter.format(curDate);

            StringBuilder sb = new StringBuilder();
            sb.append("id=").append(id);
            sb.append("&receiverId=").append(userId);
            sb.append(new StringBuilder().append("&ckRd=").append(currentDate).toString());
            LogUtil.i(TAG, "加密前的数据===" + sb.toString());
            String mckToken = AESOperator.getInstance().encrypt(sb.toString());
            String xmlUTF8 = "";
            try {
                String xmString = new String(mckToken.getBytes("UTF-8"));
                xmlUTF8 = URLEncoder.encode(xmString, "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i(TAG, "转码后的数据===" + xmlUTF8);
            // openId is the MD5 of the user id joined as text with the login name. For user id 42
            // and login name abc, the hashed input is 42abc.
            String url = AppConfig.TEST_URL + "client/notice/view?id=" + id + "&openId=" + MD5Utils.encode(getBaseUser().getUserId() + getBaseUser().getUserLoginName());
            Log.i("test", "url===" + url);
            ShareEntity shareEntity = new ShareEntity();
            shareEntity.setUrl(url);
            shareEntity.setTitle(tmp.getTitle());
            shareEntity.setContent("");
            gotoWebViewActivity(shareEntity);
        }
    }

    /**
     * Encodes the UTF-8 form of the string for a URL query. If the charset is reported as
     * unsupported, it returns an empty string.
     */
    public String encodeStr(String str) {
        String reStr = "";
        try {
            reStr = URLEncoder.encode(new String(str.getBytes("UTF-8")), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return reStr;
    }

    @Override
    protected Type getType() {
        Type type;
        if (getBaseUser().getCustomerId() != 180) {
            type = new TypeToken<PageNew<List<ResOrderNotifyEntity>>>() {
            }.getType();
        } else {
            type = new TypeToken<PageNew<List<ResOrderNotifyEntity>>>() {
            }.getType();
        }
        return type;
    }

    @Override
    protected String getUrl() {
        return AppConfig.URL_GET_ORDER_MSG();
    }

    @Override
    protected String getMtag() {
        return TAG;
    }

    @Override
    protected String getMtitle() {
        return TAG;
    }

    @Override
    protected Map<String, String> getMap() {
        Map<String, String> map = new HashMap<>();
        // The list is requested with the user's id and type 1.
        map.put("id", String.valueOf(getBaseUser().getUserId()));
        map.put("type", "1");
        map.put("status", "");
        return map;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads only after a notice has been opened here. The flag stays set, so every
        // later resume also reloads until onDestroy clears it.
        if (SpHelper.getInstance(this).getBoolean("isRfe", false)) {
            LogUtil.e(TAG, "wowowowowowowo");
            getData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here means the next instance of this screen does not start with it
        // already set.
        SpHelper.getInstance(this).putBoolean("isRfe", false);
    }
}
