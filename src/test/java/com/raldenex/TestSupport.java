package com.raldenex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerListYTask;
import com.raldenex.task.impl.getServerValueYTask;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Helpers the test classes share: running the app's tasks and waiting for them, logging in, reading views. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the map API's value task (sendOrderToServerForValueYTask) with the map and waits for its answer. */
    public static Result<SysPassNewValue> value(Map<String, String> map) {
        final List<Result<SysPassNewValue>> out = new ArrayList<Result<SysPassNewValue>>();
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String name, YGetTask<Result<SysPassNewValue>> task) {
                out.add(task.getValue());
            }
        }, map).execute();
        return await(out);
    }

    /** Runs the map API's list task (sendOrderToServerForListYTask) with the map and waits for its answer. */
    public static Result<List<SysPassNewValue>> list(Map<String, String> map) {
        final List<Result<List<SysPassNewValue>>> out = new ArrayList<Result<List<SysPassNewValue>>>();
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String name, YGetTask<Result<List<SysPassNewValue>>> task) {
                out.add(task.getValue());
            }
        }, map).execute();
        return await(out);
    }

    /** Runs the positional API's value task (getServerValueYTask) for function fn and waits for its answer. */
    public static com.raldenex.model.SysPassNewValue posValue(String fn, String... args) {
        final List<com.raldenex.model.SysPassNewValue> out = new ArrayList<com.raldenex.model.SysPassNewValue>();
        new getServerValueYTask(new GetTaskCallback<com.raldenex.model.SysPassNewValue>() {
            @Override
            public void onPostExecute(String name, com.raldenex.task.YGetTask<com.raldenex.model.SysPassNewValue> task) {
                out.add(task.getValue());
            }
        }, fn, args).execute();
        return await(out);
    }

    /** Runs the positional API's list task (getServerListYTask) for function fn and waits for its answer. */
    public static List<com.raldenex.model.SysPassNewValue> posList(String fn, String... args) {
        final List<List<com.raldenex.model.SysPassNewValue>> out = new ArrayList<List<com.raldenex.model.SysPassNewValue>>();
        new getServerListYTask(new GetTaskCallback<List<com.raldenex.model.SysPassNewValue>>() {
            @Override
            public void onPostExecute(String name, com.raldenex.task.YGetTask<List<com.raldenex.model.SysPassNewValue>> task) {
                out.add(task.getValue());
            }
        }, fn, args).execute();
        return await(out);
    }

    /** Idles until a callback has put an answer in out (10 s at most); fails when none or a null one came. */
    public static <T> T await(List<T> out) {
        long end = System.currentTimeMillis() + 10000;
        while (out.isEmpty() && System.currentTimeMillis() < end) idle();
        assertFalse("no answer", out.isEmpty());
        assertNotNull("no answer", out.get(0));
        return out.get(0);
    }

    /** Runs what is due on the main looper, then gives background threads 20 ms. */
    public static void idle() {
        idleFor(0);
    }

    /** Moves the main looper's clock on by millis and runs what is due, then gives background threads 20 ms. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles until done holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier done) {
        waitFor(0, done);
    }

    /** Idles, moving the clock stepMillis a step, until done holds; fails after 10 s. */
    public static void waitFor(long stepMillis, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idleFor(stepMillis);
        }
    }

    /** The app ignores a second tap within 500 ms of the last (uptime clock, static): moves the clock on until one counts. */
    public static void clickable() {
        for (int i = 0; i < 1000 && !AndroidUtils.isNotFastClick(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Login_LoginActivity.userLogin, getUserData and getUserInfo: appUserLogin, the login prefs and the token kept,
     * getUserInfoById, the cart holder's user filled. Answers the failed appUserLogin result (code 0) or the
     * getUserInfoById result (code 0 also when that fails: the screen's "登入失败！").
     */
    public static Result<SysPassNewValue> login(String telephone, String passwordmd5) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/login/");
        params.put("method", "appUserLogin");
        params.put("varvalue1", telephone);
        params.put("varvalue2", passwordmd5);
        Result<SysPassNewValue> result = value(params);
        if (String.valueOf(result.getCode()).equals("0")) return result;
        String zsyseruserlogin = String.valueOf(result.getData().getConId());
        PreferenceUtils.setLong(SPCApplication.getContext(), "zsyseruserlogin", Long.valueOf(zsyseruserlogin));
        PreferenceUtils.setString(SPCApplication.getContext(), "zsysertelephone", result.getData().getVarValue1());
        PreferenceUtils.setString(SPCApplication.getContext(), "zsyserlogintelephone", telephone);
        PreferenceUtils.setString(SPCApplication.getContext(), "zsyserpwd", passwordmd5);
        PreferenceUtils.setString(SPCApplication.getContext(), "token", result.getData().getVarValue40());
        result = userInfo(zsyseruserlogin);
        if (String.valueOf(result.getCode()).equals("0")) {
            PreferenceUtils.setLong(SPCApplication.getContext(), "zsyseruserlogin", 0);
            return result;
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
        return result;
    }

    /** {@link #login} of the seed user (13800000000 / 123456); answers the user id. */
    public static String loginSeedUser() {
        return String.valueOf(login("13800000000", MD5.toMD5("123456")).getData().getConId());
    }

    /** getUserInfoById for the user id, as the login and profile screens ask for it. */
    public static Result<SysPassNewValue> userInfo(String id) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/udata/");
        params.put("method", "getUserInfoById");
        params.put("id", id);
        params.put("userid", id);
        return value(params);
    }

    /** Login_RegisterActivity2.AppUser: registers the phone with the password (plain; sent as MD5), nickname and sex. */
    public static Result<SysPassNewValue> register(String phone, String password, String nickname, String sex) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("URL", "interface/data/");
        params.put("method", "addAppUser");
        params.put("channelid", "1");
        params.put("varvalue1", phone);
        params.put("varvalue2", MD5.toMD5(password));
        params.put("varvalue6", nickname);
        params.put("varvalue7", sex);
        params.put("varvalue40", "");
        return value(params);
    }

    /** The texts of the visible text views under v, in order, each as [text]; empty ones and hidden branches left out. */
    public static String texts(View v) {
        if (v == null || v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return t.length() > 0 ? "[" + t + "]" : "";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The text of the TextView with the id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the activity's TextView with the id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
