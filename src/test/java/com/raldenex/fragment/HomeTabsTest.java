package com.raldenex.fragment;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.idleFor;
import static com.raldenex.TestSupport.list;
import static com.raldenex.TestSupport.loginSeedUser;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.value;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.raldenex.TestServer;
import com.raldenex.category.jicaiCityclass_Search;
import com.raldenex.information.info_ListFragment;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.UpdateManager;
import com.raldenex.login.Login_LoginActivity;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.util.data.SysPassNewValue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        waitFor(50, () -> "通知：春节安排".equals(room.getText().toString()));
        RecyclerView jicai = (RecyclerView) f.getView().findViewById(R.id.id_shouye_broadcast5).findViewById(R.id.hx_recyclerView);
        assertEquals(1, jicai.getAdapter().getItemCount());
        // the carousel: category 1's three banners, padded for cycling (last, 4 slots, first)
        CycleViewPager cycle = (CycleViewPager) a.getSupportFragmentManager().findFragmentById(R.id.fragment_zhuye_cycle_viewpager_content1);
        final ViewPager vp = first(cycle.getView(), ViewPager.class);
        waitFor(50, () -> vp.getAdapter() != null);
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
        loginSeedUser();
        for (SysPassNewValue shop : list(cartMap("getCartList")).getData())
            for (com.util.data.SysPassList l : shop.getList1()) deleteLine(String.valueOf(l.getConId()));
        addToCart("401", "1", "2");
        addToCart("402", "0", "1");
        SPCHome_FragmentShopCart f = new SPCHome_FragmentShopCart();
        host(f);
        final ExpandableListView lv = (ExpandableListView) f.getView().findViewById(R.id.expandablelistview);
        waitFor(50, () -> lv.getCount() == 3 && withId(lv, R.id.cbgoods).size() == 2);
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
        waitFor(50, () -> withId(lv, R.id.tvgoodsname).size() == 1);
        assertEquals("LED灯光", ((TextView) withId(lv, R.id.tvgoodsname).get(0)).getText().toString());
        assertEquals("合计:80.00", total.getText().toString());
        waitFor(50, () -> list(cartMap("getCartList")).getData().get(0).getList1().size() == 1);
    }

    @Test
    public void newsListsEachTabsNoticesAndMarksOneRead() {
        loginSeedUser();
        SPCHome_FragmentNews f = new SPCHome_FragmentNews();
        host(f);
        waitFor(50, () -> page(f, "全部") != null && page(f, "充值") != null
                && withId(page(f, "全部").getView(), R.id.bt_info_list_readnewe).size() == 2
                && withId(page(f, "充值").getView(), R.id.bt_info_list_readnewe).size() == 1);
        assertTrue(texts(page(f, "充值").getView()).contains("充值100元已到账"));
        assertEquals(0, withId(page(f, "提现").getView(), R.id.bt_info_list_readnewe).size());
        final Button read = (Button) withId(page(f, "充值").getView(), R.id.bt_info_list_readnewe).get(0);
        assertEquals("阅读", read.getText().toString());
        clickable();
        read.performClick();
        waitFor(50, () -> "已读".equals(read.getText().toString()));
        assertFalse(read.isEnabled());
        Map<String, String> m = cartMap("getLogListPage");
        m.put("channelid", "2");
        m.put("classid", "20");
        assertEquals(1, list(m).getData().get(0).getIntValue4());
    }

    @Test
    public void footprintsListTheBrowseLog() {
        loginSeedUser();
        Map<String, String> m = cartMap("getMaterialDetail");
        m.put("URL", "interface/data/");
        m.put("id", "403");
        m.put("typeid", "4");
        value(m);
        SPCHome_FragmentMyBrowse f = new SPCHome_FragmentMyBrowse();
        host(f);
        waitFor(50, () -> texts(f.getView()).contains("专业音响"));
        assertEquals(1, withId(f.getView(), R.id.bt_wode_click_browsehistory).size());
    }

    @Test
    public void meShowsTheUsersNameAndBalance() {
        loginSeedUser();
        SPCHome_FragmentWode f = new SPCHome_FragmentWode();
        host(f);
        View v = f.getView();
        assertEquals("小张", text(v, R.id.wode_tv_mynick_name));
        assertEquals("50", text(v, R.id.wode_tv_my_yudou_qty));
        assertEquals("128.50", text(v, R.id.wode_tv_my_yudou_yue));
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() {
        // MainActivity's update callbacks, behind the check: a newer version is downloaded, then installed
        List<String> seen = new ArrayList<String>();
        UpdateManager[] man = new UpdateManager[1];
        man[0] = new UpdateManager(RuntimeEnvironment.getApplication(), new UpdateManager.UpdateCallback() {
            public void checkUpdateCompleted(Boolean hasUpdate, CharSequence newVerName, CharSequence updateInfo) {
                seen.add(hasUpdate + " " + newVerName);
                if (hasUpdate) man[0].downloadPackage();
            }

            public void downloadProgressChanged(int progress) {
            }

            public void downloadCanceled() {
            }

            public void downloadCompleted(Boolean sucess, CharSequence errorMsg) {
                seen.add("downloaded " + sucess);
                if (sucess) man[0].update();
            }
        });
        man[0].checkUpdate();
        waitFor(() -> seen.size() == 2);
        assertEquals("[true 1.1, downloaded true]", seen.toString());
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content://com.raldenex.fileprovider/external_files/update.apk", String.valueOf(install.getData()));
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

    private static void settle() {
        for (int i = 0; i < 10; i++) idleFor(50);
    }
}
