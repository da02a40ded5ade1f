package com.raldenex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.category.jicaiCityclass_Search;
import com.raldenex.information.info_ListFragment;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.login.Login_LoginActivity;
import com.raldenex.model.User;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForListYTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/** The five home tabs, each hosted in a plain FragmentActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    private ActivityController<FragmentActivity> host;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void close() {
        if (host != null) host.pause().stop().destroy();
    }

    @Test
    public void homeShowsTheServersBannersAndTilesAndTheyStartTheirScreens() {
        SPCHome_FragmentZhuye f = new SPCHome_FragmentZhuye();
        FragmentActivity a = host(f);
        final TextView room = (TextView) f.getView().findViewById(R.id.tv_zhuye_room8_tuijian1);
        waitFor(() -> "通知：春节安排".equals(room.getText().toString()));
        RecyclerView jicai = (RecyclerView) f.getView().findViewById(R.id.id_shouye_broadcast5).findViewById(R.id.hx_recyclerView);
        assertEquals(1, jicai.getAdapter().getItemCount());
        // the carousel: category 1's three banners, padded for cycling (last, 4 slots, first)
        CycleViewPager cycle = (CycleViewPager) a.getSupportFragmentManager().findFragmentById(R.id.fragment_zhuye_cycle_viewpager_content1);
        final ViewPager vp = first(cycle.getView(), ViewPager.class);
        waitFor(() -> vp.getAdapter() != null);
        assertEquals(6, vp.getAdapter().getCount());
        clickable();
        ((View) vp.getAdapter().instantiateItem(vp, 1)).performClick();
        assertStarted(a, mingxing_detail.class, "goodsId", "301");
        clickable();
        f.getView().findViewById(R.id.bt_zhuye_room8_tuijian1).performClick();
        assertStarted(a, activityroom_detail.class, "goodsId", "601");
        clickable();
        f.getView().findViewById(R.id.btn_zhuye_jicaishangcheng).performClick();
        assertStarted(a, jicaiCityclass_Search.class, "shopType", "jicai");
    }

    @Test
    public void cartListsTheUsersLinesTicksTotalsAndDeletesOne() {
        login();
        for (SysPassNewValue shop : list(cartMap("getCartList")).getData())
            for (com.util.data.SysPassList l : shop.getList1()) deleteLine(String.valueOf(l.getConId()));
        addToCart("401", "1", "2");
        addToCart("402", "0", "1");
        SPCHome_FragmentShopCart f = new SPCHome_FragmentShopCart();
        host(f);
        final ExpandableListView lv = (ExpandableListView) f.getView().findViewById(R.id.expandablelistview);
        waitFor(() -> lv.getCount() == 3 && withId(lv, R.id.cbgoods).size() == 2);
        settle();
        List<View> names = withId(lv, R.id.tvgoodsname);
        assertEquals("舞台桁架", ((TextView) names.get(0)).getText().toString());
        assertEquals("LED灯光", ((TextView) names.get(1)).getText().toString());
        f.getView().findViewById(R.id.btn_pay).performClick();
        assertEquals("亲，请选择好宝贝再结算哦！", ShadowToast.getTextOfLatestToast());
        TextView total = (TextView) f.getView().findViewById(R.id.tvtotal_money);
        withId(lv, R.id.cbgoods).get(0).performClick();
        assertEquals("合计:240.00", total.getText().toString());
        withId(lv, R.id.cbgoods).get(1).performClick();
        assertEquals("合计:320.00", total.getText().toString());
        // delete the first line: confirm, it leaves the list, the total and the server
        withId(lv, R.id.tv_laji).get(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> withId(lv, R.id.tvgoodsname).size() == 1);
        assertEquals("LED灯光", ((TextView) withId(lv, R.id.tvgoodsname).get(0)).getText().toString());
        assertEquals("合计:80.00", total.getText().toString());
        waitFor(() -> list(cartMap("getCartList")).getData().get(0).getList1().size() == 1);
    }

    @Test
    public void newsListsEachTabsNoticesAndMarksOneRead() {
        login();
        SPCHome_FragmentNews f = new SPCHome_FragmentNews();
        host(f);
        waitFor(() -> page(f, "全部") != null && page(f, "充值") != null
                && withId(page(f, "全部").getView(), R.id.bt_info_list_readnewe).size() == 2
                && withId(page(f, "充值").getView(), R.id.bt_info_list_readnewe).size() == 1);
        assertTrue(texts(page(f, "充值").getView()).contains("充值100元已到账"));
        assertEquals(0, withId(page(f, "提现").getView(), R.id.bt_info_list_readnewe).size());
        final Button read = (Button) withId(page(f, "充值").getView(), R.id.bt_info_list_readnewe).get(0);
        assertEquals("阅读", read.getText().toString());
        clickable();
        read.performClick();
        waitFor(() -> "已读".equals(read.getText().toString()));
        assertFalse(read.isEnabled());
        Map<String, String> m = cartMap("getLogListPage");
        m.put("channelid", "2");
        m.put("classid", "20");
        assertEquals(1, list(m).getData().get(0).getIntValue4());
    }

    @Test
    public void footprintsListTheBrowseLog() {
        login();
        Map<String, String> m = cartMap("getMaterialDetail");
        m.put("URL", "interface/data/");
        m.put("id", "403");
        m.put("typeid", "4");
        value(m);
        SPCHome_FragmentMyBrowse f = new SPCHome_FragmentMyBrowse();
        host(f);
        waitFor(() -> texts(f.getView()).contains("专业音响"));
        assertEquals(1, withId(f.getView(), R.id.bt_wode_click_browsehistory).size());
    }

    @Test
    public void meShowsTheUsersNameAndBalance() {
        login();
        SPCHome_FragmentWode f = new SPCHome_FragmentWode();
        host(f);
        View v = f.getView();
        assertEquals("小张", text(v, R.id.wode_tv_mynick_name));
        assertEquals("50", text(v, R.id.wode_tv_my_yudou_qty));
        assertEquals("128.50", text(v, R.id.wode_tv_my_yudou_yue));
    }

    @Test
    public void meLoggedOutAsksToLogIn() {
        SPCHome_FragmentWode f = new SPCHome_FragmentWode();
        FragmentActivity a = host(f);
        assertEquals("未登入", text(f.getView(), R.id.wode_tv_mynick_name));
        assertEquals("0", text(f.getView(), R.id.wode_tv_my_yudou_yue));
        clickable();
        f.getView().findViewById(R.id.btn_wode_login).performClick();
        assertEquals(Login_LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    private FragmentActivity host(Fragment f) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        settle();
        return host.get();
    }

    private static info_ListFragment page(SPCHome_FragmentNews f, String title) {
        for (Fragment p : f.getChildFragmentManager().getFragments())
            if (p instanceof info_ListFragment && title.equals(p.getArguments().getString("TITLES"))) return (info_ListFragment) p;
        return null;
    }

    /** Logs the seed user in as Login_LoginActivity does: token saved, the cart's user filled. */
    private static void login() {
        Map<String, String> p = new HashMap<String, String>();
        p.put("URL", "interface/login/");
        p.put("method", "appUserLogin");
        p.put("varvalue1", "13800000000");
        p.put("varvalue2", MD5.toMD5("123456"));
        SysPassNewValue r = value(p).getData();
        PreferenceUtils.setString(SPCApplication.getContext(), "token", r.getVarValue40());
        p = new HashMap<String, String>();
        p.put("URL", "interface/udata/");
        p.put("method", "getUserInfoById");
        p.put("id", String.valueOf(r.getConId()));
        p.put("userid", String.valueOf(r.getConId()));
        SysPassNewValue d = value(p).getData();
        User user = new User();
        user.setId(Long.valueOf(d.getConId()));
        user.setCode(d.getVarValue1());
        user.setName(d.getVarValue4());
        user.setnickname(d.getVarValue6());
        user.setUserSex(d.getVarValue7());
        user.setYufen(String.valueOf(d.getIntValue1()));
        user.setYuou(String.valueOf(d.getDecValue1()));
        user.setIdentify(d.getVarValue13());
        user.setnetpic(SPCApplication.getInstance().getWebImagePath() + d.getVarValue38());
        SPCApplication.getInstance().getHhCart().setUser(user);
    }

    private static Map<String, String> cartMap(String method) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", "interface/udata/");
        m.put("method", method);
        m.put("userid", "1");
        return m;
    }

    /** activitymaterial_detail's addToCart parameters. */
    private static void addToCart(String goodsId, String spec, String qty) {
        Map<String, String> m = cartMap("addToCart");
        m.put("typeid", "4");
        m.put("detailId", goodsId);
        m.put("parameterId", spec);
        m.put("quantity", qty);
        assertEquals(1, value(m).getCode());
    }

    private static void deleteLine(String id) {
        Map<String, String> m = cartMap("deleteCartByIds");
        m.put("id", id);
        value(m);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertStarted(FragmentActivity a, Class<?> screen, String key, String value) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    private static List<View> withId(View v, int id) {
        List<View> out = new ArrayList<View>();
        if (v == null) return out;
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(withId(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    private static String texts(View v) {
        if (v == null) return "";
        if (v instanceof TextView) return v.isShown() ? ((TextView) v).getText() + "|" : "";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    /** The app ignores a second tap within 500 ms of the last (uptime clock): let time pass first. */
    private static void clickable() {
        for (int i = 0; i < 1000 && !AndroidUtils.isNotFastClick(); i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static void settle() {
        for (int i = 0; i < 10; i++) step();
    }

    private static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void waitFor(Callable<Boolean> c) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!c.call()) {
                assertTrue("timed out", System.currentTimeMillis() < end);
                step();
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }

    private static Result<SysPassNewValue> value(Map<String, String> map) {
        final List<Result<SysPassNewValue>> out = new ArrayList<Result<SysPassNewValue>>();
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String name, YGetTask<Result<SysPassNewValue>> task) {
                out.add(task.getValue());
            }
        }, map).execute();
        waitFor(() -> !out.isEmpty());
        return out.get(0);
    }

    private static Result<List<SysPassNewValue>> list(Map<String, String> map) {
        final List<Result<List<SysPassNewValue>>> out = new ArrayList<Result<List<SysPassNewValue>>>();
        new sendOrderToServerForListYTask(new GetTaskListener<Result<List<SysPassNewValue>>>() {
            @Override
            public void onGetTaskPostExecute(String name, YGetTask<Result<List<SysPassNewValue>>> task) {
                out.add(task.getValue());
            }
        }, map).execute();
        waitFor(() -> !out.isEmpty());
        return out.get(0);
    }
}
