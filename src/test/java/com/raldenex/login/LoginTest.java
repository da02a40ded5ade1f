package com.raldenex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.model.User;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

/**
 * The agreement screens are started for real. The login, register and reset screens and WelcomeActivity's auto-login
 * close on the signature check, so their jobs run behind it: the same parameter maps and result handling they use.
 * Their empty-field checks sit inside the guarded onClick handlers and are not reachable.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void loggedOut() {
        PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
        SPCApplication.getInstance().getHhCart().setUser(null);
    }

    @Test
    public void agreementScreensShowTheirText() throws Exception {
        Activity a = Robolectric.buildActivity(read_usexieyi.class).setup().get();
        assertEquals("[同意协议][OK][用户协议]", texts(a.getWindow().getDecorView()));
        a.findViewById(R.id.bt_spc_head_return).performClick();
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(read_useprivacyPolicy.class).setup().get();
        assertEquals("[用户隐私][OK][隐私政策]", texts(a.getWindow().getDecorView()));
        a = Robolectric.buildActivity(read_chongzhiXieyi.class).setup().get();
        assertEquals("充值协议", ((TextView) a.findViewById(R.id.tv_spc_head_onlyshare_title)).getText().toString());
        String url = shadowOf((WebView) a.findViewById(R.id.webView_dynamic_detail)).getLastLoadedUrl();
        assertEquals(System.getProperty("raldenex.server") + "update/rechargeInfo.html", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("充值协议"));
        }
    }

    @Test
    public void loginPutsTheUserInHhCartAndStoresTheToken() {
        assertNull(login("13800000000", MD5.toMD5("123456")));
        User u = SPCApplication.getInstance().getHhCart().getUser();
        assertEquals(Long.valueOf(1), u.getId());
        assertEquals("13800000000", u.getCode());
        assertEquals("张三", u.getName());
        assertEquals("小张", u.getnickname());
        assertEquals("50", u.getYufen());
        assertEquals("128.50", u.getYuou());
        assertEquals(SPCApplication.getInstance().getWebImagePath() + "img/user1.jpg", u.getnetpic());
        assertEquals(32, pref("token").length());
        assertEquals(1, PreferenceUtils.getLong(SPCApplication.getContext(), "zsyseruserlogin", 0));
    }

    @Test
    public void welcomeAutoLoginUsesTheStoredPhoneAndPassword() {
        assertNull(login("13800000000", MD5.toMD5("123456")));
        String first = pref("token");
        SPCApplication.getInstance().getHhCart().setUser(null);
        // WelcomeActivity.gotoNext: a stored token -> appUserLogin with the stored phone and (already MD5) password
        assertNull(login(pref("zsyserlogintelephone"), pref("zsyserpwd")));
        assertEquals(Long.valueOf(1), SPCApplication.getInstance().getHhCart().getUser().getId());
        assertNotEquals(first, pref("token"));
    }

    @Test
    public void wrongPasswordOrUnknownPhoneGivesTheLoginFailure() {
        assertEquals("登入失败！", login("13800000000", MD5.toMD5("654321")));
        assertEquals("登入失败！", login("13700000009", MD5.toMD5("123456")));
        assertFalse(SPCApplication.getInstance().getHhCart().isLogined());
        assertEquals("", pref("token"));
    }

    @Test
    public void registerANewPhoneThenLogInWithIt() {
        String phone = "13711110001";
        // Login_RegisterActivity1: checkMobile total != 1 -> the SMS code is sent
        assertNotEquals(1, checkMobile(phone).getTotal());
        assertEquals(1, sendSmsCode(phone).getTotal());
        // Login_RegisterActivity2.AppUser
        assertEquals(1, register(phone, "654321", "新人", "女").getCode());
        assertNull(login(phone, MD5.toMD5("654321")));
        User u = SPCApplication.getInstance().getHhCart().getUser();
        assertEquals(phone, u.getCode());
        assertEquals("新人", u.getnickname());
        assertEquals("女", u.getUserSex());
        // a second registration of the phone stops at checkMobile ("该电话号码已经存在")
        assertEquals(1, checkMobile(phone).getTotal());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() {
        String phone = "13711110002";
        assertEquals(1, register(phone, "111111", "改密", "男").getCode());
        // Login_ForgetPwdActivity1: checkMobile total == 1 -> userId = conId, then the SMS code
        Result<SysPassNewValue> c = checkMobile(phone);
        assertEquals(1, c.getTotal());
        String userId = String.valueOf(c.getData().getConId());
        assertEquals(1, sendSmsCode(phone).getTotal());
        // Login_ForgetPwdActivity2: updatePassword, not logged in
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "updatePassword");
        params.put("id", userId);
        params.put("password", MD5.toMD5("222222"));
        params.put("userid", userId);
        assertEquals(1, value(params).getCode());
        assertEquals("登入失败！", login(phone, MD5.toMD5("111111")));
        assertNull(login(phone, MD5.toMD5("222222")));
        assertEquals(userId, String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId()));
    }

    /** Login_LoginActivity.userLogin/getUserData/getUserInfo: null when logged in, else the screen's toast. */
    private static String login(String telephone, String passwordmd5) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/login/");
        params.put("method", "appUserLogin");
        params.put("varvalue1", telephone);
        params.put("varvalue2", passwordmd5);
        Result<SysPassNewValue> result = value(params);
        if (String.valueOf(result.getCode()).equals("0")) return "登入失败！";
        String zsyseruserlogin = String.valueOf(result.getData().getConId());
        PreferenceUtils.setLong(SPCApplication.getContext(), "zsyseruserlogin", Long.valueOf(zsyseruserlogin));
        PreferenceUtils.setString(SPCApplication.getContext(), "zsysertelephone", result.getData().getVarValue1());
        PreferenceUtils.setString(SPCApplication.getContext(), "zsyserlogintelephone", telephone);
        PreferenceUtils.setString(SPCApplication.getContext(), "zsyserpwd", passwordmd5);
        PreferenceUtils.setString(SPCApplication.getContext(), "token", result.getData().getVarValue40());
        params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "getUserInfoById");
        params.put("id", zsyseruserlogin);
        params.put("userid", zsyseruserlogin);
        result = value(params);
        if (String.valueOf(result.getCode()).equals("0")) {
            PreferenceUtils.setLong(SPCApplication.getContext(), "zsyseruserlogin", 0);
            return "登入失败！";
        }
        SysPassNewValue d = result.getData();
        User user = new User();
        user.setId(Long.valueOf(d.getConId()));
        user.setCode(d.getVarValue1());
        user.setName(d.getVarValue4());
        user.setnickname(d.getVarValue6());
        user.setUserSex(d.getVarValue7());
        user.setuserbirthday(d.getVarValue8());
        user.setYufen(String.valueOf(d.getIntValue1()));
        user.setYuou(String.valueOf(d.getDecValue1()));
        user.setIdentify(d.getVarValue13());
        user.setnetpic(SPCApplication.getInstance().getWebImagePath() + d.getVarValue38());
        user.settuijianrentelephone(d.getVarValue40());
        SPCApplication.getInstance().getHhCart().setUser(user);
        return null;
    }

    private static Result<SysPassNewValue> checkMobile(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data/");
        params.put("method", "checkMobile");
        params.put("channelid", "1");
        params.put("mobile", phone);
        return value(params);
    }

    private static Result<SysPassNewValue> sendSmsCode(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data/");
        params.put("method", "sendSmsCode");
        params.put("mobile_code", "123456");
        params.put("mobile", phone);
        return value(params);
    }

    /** Login_RegisterActivity2.AppUser. */
    private static Result<SysPassNewValue> register(String phone, String pwd, String nick, String sex) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data/");
        params.put("method", "addAppUser");
        params.put("channelid", "1");
        params.put("varvalue1", phone);
        params.put("varvalue2", MD5.toMD5(pwd));
        params.put("varvalue6", nick);
        params.put("varvalue7", sex);
        params.put("varvalue40", "");
        return value(params);
    }

    private static String pref(String key) {
        return PreferenceUtils.getString(SPCApplication.getContext(), key, "");
    }

    private static Result<SysPassNewValue> value(Map<String, String> params) {
        final List<Result<SysPassNewValue>> out = new ArrayList<Result<SysPassNewValue>>();
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String name, YGetTask<Result<SysPassNewValue>> task) {
                out.add(task.getValue());
            }
        }, params).execute();
        long end = System.currentTimeMillis() + 10000;
        while (out.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertFalse("no answer", out.isEmpty());
        assertNotEquals("link failed", null, out.get(0));
        return out.get(0);
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() > 0 ? "[" + t + "]" : "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }
}
