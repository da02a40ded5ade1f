/*
 * Exercises login, registration, password reset and the agreement screens against the server that
 * TestServer starts once for the class. Each test begins logged out, because the @Before step
 * empties the stored token and drops the user held by the application's HhCart. The login,
 * register and reset flows run through TestSupport helpers and local parameter maps sent with
 * value, and are checked through HhCart and the preference store. Where a screen's own reaction
 * matters, its private getVerifyData is invoked by reflection with a server answer, or its onClick
 * is called after clickable releases the tap guard.
 */
package com.raldenex.login;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.login;
import static com.raldenex.TestSupport.register;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.model.User;
import com.util.data.Result;
import com.util.data.SysPassNewValue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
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
        // Runs once before any test, since every request and agreement page URL below is built
        // from the raldenex.server system property.
        TestServer.start();
    }

    @Before
    public void loggedOut() {
        // Clearing both the token and the cart's user makes each test start logged out whatever
        // order JUnit picks; the failure test relies on this empty token to show that a refused
        // login writes none.
        PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
        SPCApplication.getInstance().getHhCart().setUser(null);
    }

    @Test
    public void agreementScreensShowTheirText() throws Exception {
        // setup() runs the lifecycle through resume, so the layout is inflated and its texts can
        // be read from the decor view.
        Activity a = Robolectric.buildActivity(read_usexieyi.class).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).startsWith("[同意协议][返回][用户协议]["));
        // The head's return button must finish the agreement screen.
        a.findViewById(R.id.bt_spc_head_return).performClick();
        assertTrue(a.isFinishing());
        a = Robolectric.buildActivity(read_useprivacyPolicy.class).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).startsWith("[用户隐私][返回][隐私政策]["));
        a = Robolectric.buildActivity(read_chongzhiXieyi.class).setup().get();
        assertEquals("充值协议", text(a, R.id.tv_spc_head_onlyshare_title));
        // The WebView shadow records the last URL loaded, and page fetches that URL again to prove
        // the server really serves the document.
        String url = shadowOf((WebView) a.findViewById(R.id.webView_dynamic_detail)).getLastLoadedUrl();
        assertEquals(System.getProperty("raldenex.server") + "update/rechargeInfo.html", url);
        assertTrue(page(url).contains("充值协议"));
        a = Robolectric.buildActivity(Login_readRegistInfo.class).setup().get();
        url = shadowOf((WebView) a.findViewById(R.id.webView_dynamic_detail)).getLastLoadedUrl();
        assertEquals(System.getProperty("raldenex.server") + "article/getById?id=163&pageNumber=1", url);
        assertTrue(page(url).contains("注册须知"));
    }

    @Test
    public void deniedPermissionReachesTheWelcomeScreensHandler() {
        // create() alone is enough because the permission callback is called directly, with
        // request code 1 and a denied camera grant, and the handler answers with an alert dialog
        // whose title is checked.
        WelcomeActivity a = Robolectric.buildActivity(WelcomeActivity.class).create().get();
        a.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("必需权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body would make next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void loginPutsTheUserInHhCartAndStoresTheToken() {
        // The password is passed through MD5.toMD5 first, as the screens send it; code 1 means the
        // login succeeded.
        assertEquals(1, login("13800000000", MD5.toMD5("123456")).getCode());
        User u = SPCApplication.getInstance().getHhCart().getUser();
        assertEquals(Long.valueOf(1), u.getId());
        assertEquals("13800000000", u.getCode());
        assertEquals("张三", u.getName());
        assertEquals("小张", u.getnickname());
        assertEquals("50", u.getYufen());
        assertEquals("128.50", u.getYuou());
        assertEquals(SPCApplication.getInstance().getWebImagePath() + "img/user1.jpg", u.getnetpic());
        // A successful login stores a 32-character token in preferences.
        assertEquals(32, pref("token").length());
        assertEquals(1, PreferenceUtils.getLong(SPCApplication.getContext(), "zsyseruserlogin", 0));
    }

    @Test
    public void welcomeAutoLoginUsesTheStoredPhoneAndPassword() {
        assertEquals(1, login("13800000000", MD5.toMD5("123456")).getCode());
        String first = pref("token");
        SPCApplication.getInstance().getHhCart().setUser(null);
        // WelcomeActivity.gotoNext: a stored token -> appUserLogin with the stored phone and (already MD5) password
        assertEquals(1, login(pref("zsyserlogintelephone"), pref("zsyserpwd")).getCode());
        assertEquals(Long.valueOf(1), SPCApplication.getInstance().getHhCart().getUser().getId());
        // Each login issues a new token, so the auto-login replaces the one the first login saved.
        assertNotEquals(first, pref("token"));
    }

    @Test
    public void wrongPasswordOrUnknownPhoneGivesTheLoginFailure() {
        // A wrong password and an unregistered phone both answer code 0.
        assertEquals(0, login("13800000000", MD5.toMD5("654321")).getCode());
        assertEquals(0, login("13700000009", MD5.toMD5("123456")).getCode());
        // Neither failure puts a user in the cart or writes a token, which stays the empty string
        // set by loggedOut.
        assertFalse(SPCApplication.getInstance().getHhCart().isLogined());
        assertEquals("", pref("token"));
    }

    @Test
    public void registerANewPhoneThenLogInWithIt() {
        // This phone must not yet be registered on the server when the test starts, because
        // checkMobile has to answer a total other than 1.
        String phone = "13711110001";
        // Login_RegisterActivity1: checkMobile total != 1 -> the SMS code is sent
        assertNotEquals(1, checkMobile(phone).getTotal());
        // The code travels in mobile_code beside the phone; a total of 1 means the server accepted
        // it.
        assertEquals(1, sendSmsCode(phone).getTotal());
        // Login_RegisterActivity2.AppUser
        assertEquals(1, register(phone, "654321", "新人", "女").getCode());
        assertEquals(1, login(phone, MD5.toMD5("654321")).getCode());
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
        // The conId in the checkMobile answer is the registered user's id, and it is sent as both
        // id and userid of updatePassword.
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
        // Once the password has changed, the old one gives code 0 and the new one code 1, and the
        // user logged in keeps the same id.
        assertEquals(0, login(phone, MD5.toMD5("111111")).getCode());
        assertEquals(1, login(phone, MD5.toMD5("222222")).getCode());
        assertEquals(userId, String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId()));
    }

    @Test
    public void registerAndResetSayWhenTheServerRefuses() throws Exception {
        // Login_RegisterActivity2 behind the check, on the answer to a phone that is registered already
        Login_RegisterActivity2 r = Robolectric.buildActivity(Login_RegisterActivity2.class).setup().get();
        // The server's answer to registering an existing phone goes straight to the screen's
        // handler, which reports the refusal as a toast.
        verify(r, register("13800000000", "654321", "重复", "男"));
        assertEquals("注册失败该电话号码已经存在", ShadowToast.getTextOfLatestToast());
        // Login_ForgetPwdActivity2 behind the check, on updatePassword refused without a login or an SMS
        PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "updatePassword");
        params.put("id", "1");
        params.put("password", MD5.toMD5("222222"));
        params.put("userid", "1");
        Login_ForgetPwdActivity2 f = Robolectric.buildActivity(Login_ForgetPwdActivity2.class).setup().get();
        // A refused update must only show a toast; no next screen may be started.
        verify(f, value(params));
        assertEquals("修改密码失败请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(f).getNextStartedActivity());
    }

    private static void verify(Activity a, Result<SysPassNewValue> answer) throws Exception {
        // getDeclaredMethod searches only the activity's own class, so getVerifyData must be
        // declared there with exactly one Result parameter; setAccessible allows calling it even
        // when it is private.
        java.lang.reflect.Method m = a.getClass().getDeclaredMethod("getVerifyData", Result.class);
        m.setAccessible(true);
        m.invoke(a, answer);
    }

    @Test
    public void codeScreensRefuseACodeThatNoSmsCarried() {
        // no code sent yet: the screens' starting code must not let the next step open
        Login_ForgetPwdActivity1 f = Robolectric.buildActivity(Login_ForgetPwdActivity1.class).setup().get();
        next(f, R.id.spc_login_forgetpassword_step1_input_verifydata, R.id.spc_login_btn_forgetpwd_step1_next);
        Login_RegisterActivity1 r = Robolectric.buildActivity(Login_RegisterActivity1.class).setup().get();
        next(r, R.id.spc_login_regisiter_step1_input_verifydata, R.id.spc_login_btn_register_step1_next);
    }

    private static void next(Activity a, int codeField, int nextButton) {
        ((EditText) a.findViewById(codeField)).setText("9999999");
        // clickable lets the next tap past the static fast-click guard, so the onClick below acts
        // and the toast checked afterwards is its own.
        clickable();
        ((View.OnClickListener) a).onClick(a.findViewById(nextButton));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(a.getString(R.string.validateCodeInvalid), ShadowToast.getTextOfLatestToast());
    }

    private static Result<SysPassNewValue> checkMobile(String phone) {
        Map<String, String> params = new HashMap<String, String>();
        // checkMobile goes to interface/data/, which these screens call before any login; a total
        // of 1 means the phone is already registered.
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
        // The map is built the way the screens send it, with the code in mobile_code.
        params.put("mobile_code", "123456");
        params.put("mobile", phone);
        return value(params);
    }

    private static String pref(String key) {
        // A missing key reads as the empty string, the same value loggedOut stores for the token.
        return PreferenceUtils.getString(SPCApplication.getContext(), key, "");
    }
}
