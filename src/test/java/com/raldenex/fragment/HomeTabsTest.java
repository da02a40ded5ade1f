/*
 * Hosts each home tab fragment in a bare FragmentActivity against a local server started once for
 * the class, then checks what the tab shows after its background loads and which screen each click
 * starts. Background loads are awaited by polling with waitFor, and settle idles the main looper
 * in short steps so queued work gets to run. Views are found by recursive walks of the view tree
 * (withId, first). Each click check calls clickable() before performClick and then assertStarted,
 * which takes the next started intent and compares its component and one string extra. Tests that
 * need server data log in the seed user and use the list/value request helpers to set up or
 * confirm state; the @After tears down whichever host the test built.
 */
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.WebImageView;
import com.raldenex.R;
import com.raldenex.TestServer;
import com.raldenex.category.MingXing_Search;
import com.raldenex.category.jicaiCityclass_Search;
import com.raldenex.category.performingclass_Search;
import com.raldenex.findgoods.findgoods_List;
import com.raldenex.information.info_ListFragment;
import com.raldenex.libs.CycleViewPager;
import com.raldenex.libs.UpdateManager;
import com.raldenex.login.Login_LoginActivity;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.modeldetail.activityroom_detail;
import com.raldenex.modeldetail.mingxing_detail;
import com.raldenex.modeldetail.performing_detail;
import com.util.data.SysPassNewValue;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The five home tabs, each hosted in a plain FragmentActivity against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Set by host on each call; close only tears down the most recent one, so each test builds one
     * host.
     */
    private ActivityController<FragmentActivity> host;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @After
    public void close() {
        // The null check covers tests that never host a fragment, such as the update test.
        if (host != null) host.pause().stop().destroy();
    }

    @Test
    public void homeShowsTheServersBannersAndTilesAndTheyStartTheirScreens() {
        SPCHome_FragmentZhuye f = new SPCHome_FragmentZhuye();
        FragmentActivity a = host(f);
        final TextView room = (TextView) f.getView().findViewById(R.id.tv_zhuye_room8_tuijian6);
        // The room tile's text is the marker that the home's server data has been applied before
        // the other views are read.
        waitFor(50, () -> "江边草坪".equals(room.getText().toString()));
        RecyclerView jicai = (RecyclerView) f.getView().findViewById(R.id.id_shouye_broadcast5).findViewById(R.id.hx_recyclerView);
        assertEquals(2, jicai.getAdapter().getItemCount());
        // every slot that the home fills opens its screen with the slot's target
        Object[][] slots = {{R.id.webimg_zhuye_fanganku_left, activity_detail.class, "goodsId", "501"},
                {R.id.webimg_zhuye_fanganku_right, activity_detail.class, "goodsId", "502"},
                {R.id.webimg_zhuye_mingxingziyuan_img1, MingXing_Search.class, "keywords", "星光"},
                {R.id.webimg_zhuye_yanyiziyuan_img1, performingclass_Search.class, "keywords", "乐队"}};
        for (Object[] slot : slots) {
            clickable();
            f.getView().findViewById((Integer) slot[0]).performClick();
            assertStarted(a, (Class<?>) slot[1], (String) slot[2], (String) slot[3]);
        }
        int[] stars = {R.id.webimg_zhuye_mingxingziyuan_img2, R.id.webimg_zhuye_mingxingziyuan_img3, R.id.webimg_zhuye_mingxingziyuan_img4,
                R.id.webimg_zhuye_mingxingziyuan_img5, R.id.webimg_zhuye_mingxingziyuan_img6, R.id.webimg_zhuye_mingxingziyuan_img7};
        int[] shows = {R.id.webimg_zhuye_yanyiziyuan_right_img2, R.id.webimg_zhuye_yanyiziyuan_img2, R.id.webimg_zhuye_yanyiziyuan_img3,
                R.id.webimg_zhuye_yanyiziyuan_img4};
        int[] rooms = {R.id.bt_zhuye_room8_tuijian1, R.id.bt_zhuye_room8_tuijian2, R.id.bt_zhuye_room8_tuijian3,
                R.id.bt_zhuye_room8_tuijian4, R.id.bt_zhuye_room8_tuijian5, R.id.bt_zhuye_room8_tuijian6};
        // Worked targets: star i opens 301 + i % 3, so 301, 302, 303, 301, 302, 303; room i opens
        // 601 + i % 2. The four show slots stop the show clicks at i = 4 and alternate 351 and
        // 352.
        for (int i = 0; i < 6; i++) {
            clickable();
            f.getView().findViewById(stars[i]).performClick();
            assertStarted(a, mingxing_detail.class, "goodsId", String.valueOf(301 + i % 3));
            clickable();
            f.getView().findViewById(rooms[i]).performClick();
            assertStarted(a, activityroom_detail.class, "goodsId", String.valueOf(601 + i % 2));
            if (i >= 4) continue;
            clickable();
            f.getView().findViewById(shows[i]).performClick();
            assertStarted(a, performing_detail.class, "goodsId", String.valueOf(351 + i % 2));
        }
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void picturesFromTheImageHostShowAsColouredShapes() {
        SPCHome_FragmentZhuye f = new SPCHome_FragmentZhuye();
        FragmentActivity a = host(f);
        View root = f.getView();
        CycleViewPager cycle = (CycleViewPager) a.getSupportFragmentManager().findFragmentById(R.id.fragment_zhuye_cycle_viewpager_content1);
        final ViewPager vp = first(cycle.getView(), ViewPager.class);
        waitFor(50, () -> vp.getAdapter() != null);
        View goods = root.findViewById(R.id.id_shouye_broadcast5);
        // the host's pictures are 160x120, fitted into each view; until they arrive the views show the app's 24px loading picture
        waitFor(50, () -> shown(root) != null && !withId(goods, R.id.web_jicaishangcheng_list_image).isEmpty()
                && arrived(vp.getChildAt(0)) && arrived(root.findViewById(R.id.img_zhuye_mingxing_mingren))
                && arrived(root.findViewById(R.id.img_zhuye_huodong_fangan)) && arrived(withId(goods, R.id.web_jicaishangcheng_list_image).get(0)));
        List<Integer> colours = new ArrayList<Integer>();
        for (View v : new View[]{vp.getChildAt(0), root.findViewById(R.id.img_zhuye_mingxing_mingren), root.findViewById(R.id.img_zhuye_huodong_fangan),
                withId(goods, R.id.web_jicaishangcheng_list_image).get(0)}) {
            Bitmap b = picture(v);
            // The centre pixel must be opaque, bright (red, green and blue summing above 450 of
            // 765) and not white. No two of the four views may share a colour, so each one shows
            // its own picture.
            int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
            assertTrue(Integer.toHexString(c), Color.alpha(c) == 255 && Color.red(c) + Color.green(c) + Color.blue(c) > 450 && c != Color.WHITE);
            assertFalse(colours.contains(c));
            colours.add(c);
        }
    }

    @Test
    public void categoryTabShowsClassNamesAndPicturesAndOpensAClassesGoods() {
        SPCHome_FragmentFindGoods f = new SPCHome_FragmentFindGoods();
        FragmentActivity a = host(f);
        View root = f.getView();
        waitFor(50, () -> shown(root).contains("[舞台设备][选择][灯光音响][选择]") && shown(root).contains("[桁架][查看商品][地毯][查看商品]"));
        WebImageView picture = (WebImageView) withId(root, R.id.webiv_list_image).get(0);
        // The picture URL is the server base from the raldenex.server system property plus the
        // path the class list returned.
        assertEquals(System.getProperty("raldenex.server") + "img/c11.jpg", picture.getImageURL());
        clickable();
        // Choosing the second first-level class changes the heading and reloads the second-level
        // list, which the next wait checks by the old names going away.
        withId(root, R.id.btn_shop_detail_click_curclassname).get(1).performClick();
        assertEquals("灯光音响", text(root, R.id.tv_onelevel_classname));
        waitFor(50, () -> shown(root).contains("[LED][查看商品]") && !shown(root).contains("[桁架]"));
        clickable();
        withId(root, R.id.btn_findgoods_twolevelclass_item).get(0).performClick();
        assertStarted(a, findgoods_List.class, "classname", "LED");
    }

    @Test
    public void cartListsTheUsersLinesTicksTotalsAndDeletesOne() {
        loginSeedUser();
        // Every existing cart line of the user is deleted across all shops first, so the counts
        // and totals below depend only on the two lines added here.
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
        // With nothing ticked, pay only shows this toast; no screen is started.
        assertEquals("亲，请选择好宝贝再结算哦！", ShadowToast.getTextOfLatestToast());
        TextView total = (TextView) f.getView().findViewById(R.id.tvtotal_money);
        withId(lv, R.id.cbgoods).get(0).performClick();
        // Ticking 401 with quantity 2 gives 240.00; ticking 402 with quantity 1 adds 80.00 for
        // 320.00. Deleting the first line then leaves 80.00.
        assertEquals("合计:240.00", total.getText().toString());
        withId(lv, R.id.cbgoods).get(1).performClick();
        assertEquals("合计:320.00", total.getText().toString());
        // delete the first line: confirm, it leaves the list, the total and the server
        withId(lv, R.id.tv_laji).get(0).performClick();
        // The delete only runs after the confirm dialog's positive button is clicked.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(50, () -> withId(lv, R.id.tvgoodsname).size() == 1);
        assertEquals("LED灯光", ((TextView) withId(lv, R.id.tvgoodsname).get(0)).getText().toString());
        assertEquals("合计:80.00", total.getText().toString());
        // Polled because the server-side delete finishes after the list has already updated.
        waitFor(50, () -> list(cartMap("getCartList")).getData().get(0).getList1().size() == 1);
    }

    @Test
    public void newsListsEachTabsNoticesAndMarksOneRead() {
        loginSeedUser();
        SPCHome_FragmentNews f = new SPCHome_FragmentNews();
        host(f);
        // page finds each tab's child fragment by its "TITLES" argument. The wait needs both pages
        // to exist and to have loaded their rows: two on the first, one on the second.
        waitFor(50, () -> page(f, "全部") != null && page(f, "充值") != null
                && withId(page(f, "全部").getView(), R.id.bt_info_list_readnewe).size() == 2
                && withId(page(f, "充值").getView(), R.id.bt_info_list_readnewe).size() == 1);
        assertTrue(texts(page(f, "充值").getView()).contains("充值100元已到账"));
        assertEquals(0, withId(page(f, "提现").getView(), R.id.bt_info_list_readnewe).size());
        final Button read = (Button) withId(page(f, "充值").getView(), R.id.bt_info_list_readnewe).get(0);
        assertEquals("阅读", read.getText().toString());
        clickable();
        read.performClick();
        // After a read, the button's text changes and the button is disabled so the same notice
        // cannot be marked again.
        waitFor(50, () -> "已读".equals(read.getText().toString()));
        assertFalse(read.isEnabled());
        Map<String, String> m = cartMap("getLogListPage");
        m.put("channelid", "2");
        m.put("classid", "20");
        // The server's row for that notice now has intValue4 set to 1, confirming the click
        // reached the server and not just the button.
        assertEquals(1, list(m).getData().get(0).getIntValue4());
    }

    @Test
    public void infoTabBuildsItsPagerOfNoticePages() {
        loginSeedUser();
        SPCHome_FragmentInfo f = new SPCHome_FragmentInfo();
        host(f);
        // getInfoClass is called directly to load the notice classes; settle then lets the
        // response fill the pager.
        f.getInfoClass();
        settle();
        ViewPager pager = f.getView().findViewById(R.id.shouye_info_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("充值", pager.getAdapter().getPageTitle(1));
        waitFor(50, () -> texts(f.getView()).contains("充值100元已到账"));
    }

    @Test
    public void footprintsListTheBrowseLog() {
        loginSeedUser();
        Map<String, String> m = cartMap("getMaterialDetail");
        m.put("URL", "interface/data/");
        m.put("id", "403");
        m.put("typeid", "4");
        // Fetching detail 403 while logged in writes the browse-log entry that the footprints tab
        // lists.
        value(m);
        SPCHome_FragmentMyBrowse f = new SPCHome_FragmentMyBrowse();
        host(f);
        waitFor(50, () -> texts(f.getView()).contains("专业音响"));
        assertEquals(1, withId(f.getView(), R.id.bt_wode_click_browsehistory).size());
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void meShowsTheUsersNameAndBalance() {
        loginSeedUser();
        SPCHome_FragmentWode f = new SPCHome_FragmentWode();
        host(f);
        View v = f.getView();
        assertEquals("小张", text(v, R.id.wode_tv_mynick_name));
        assertEquals("50", text(v, R.id.wode_tv_my_yudou_qty));
        assertEquals("128.50", text(v, R.id.wode_tv_my_yudou_yue));
        // on a phone's screen the name shows at once; the balance, the menu and the last control scroll into it
        assertTrue(onScreen(v.findViewById(R.id.wode_tv_mynick_name)));
        for (int id : new int[]{R.id.wode_tv_my_yudou_yue, R.id.il_wode_function7, R.id.btn_wode_member_identify}) {
            View c = v.findViewById(id);
            // Each control is scrolled into view first and then given time to settle, because it
            // may start below the 740dp screen.
            c.requestRectangleOnScreen(new Rect(0, 0, c.getWidth(), c.getHeight()), true);
            settle();
            assertTrue(onScreen(c));
        }
    }

    @Test
    public void newVersionIsDownloadedAndInstalled() {
        // MainActivity's update callbacks, behind the check: a newer version is downloaded, then installed
        List<String> seen = new ArrayList<String>();
        // A one-element array lets the anonymous callback reach the manager that is being built in
        // the same statement.
        UpdateManager[] man = new UpdateManager[1];
        man[0] = new UpdateManager(RuntimeEnvironment.getApplication(), new UpdateManager.UpdateCallback() {
            public void checkUpdateCompleted(Boolean hasUpdate, CharSequence newVerName, CharSequence updateInfo) {
                seen.add(hasUpdate + " " + newVerName);
                // Chains the calls check, then download, then install, so one checkUpdate call
                // drives the whole flow.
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
        // The installer is given a content URI from the app's FileProvider, not a file path.
        assertEquals("content://com.raldenex.fileprovider/external_files/update.apk", String.valueOf(install.getData()));
    }

    @Test
    public void meLoggedOutAsksToLogIn() {
        SPCHome_FragmentWode f = new SPCHome_FragmentWode();
        FragmentActivity a = host(f);
        // With no login, the name and balance show their defaults rather than server data.
        assertEquals("未登入", text(f.getView(), R.id.wode_tv_mynick_name));
        assertEquals("0", text(f.getView(), R.id.wode_tv_my_yudou_yue));
        clickable();
        f.getView().findViewById(R.id.btn_wode_login).performClick();
        assertEquals(Login_LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers

    private FragmentActivity host(Fragment f) {
        // setup() takes the activity through create, start and resume; commitNow attaches the
        // fragment at once, so getView() works when host returns.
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
        // Fixed user id 1, the conId the seed phone's login returns in the data layer test.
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
        // Each add must succeed, or the totals checked later would not match.
        assertEquals(1, value(m).getCode());
    }

    private static void deleteLine(String id) {
        Map<String, String> m = cartMap("deleteCartByIds");
        m.put("id", id);
        // The result is not checked, so cleanup keeps going if a line is already gone.
        value(m);
    }

    private static void assertStarted(FragmentActivity a, Class<?> screen, String key, String value) {
        // getNextStartedActivity consumes intents in order, so each click must be checked before
        // the next; if nothing was started it returns null and the assert fails with an exception.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals(value, i.getStringExtra(key));
    }

    private static List<View> withId(View v, int id) {
        List<View> out = new ArrayList<View>();
        if (v == null) return out;
        // Only views that are shown are collected, so GONE views or views under hidden parents
        // don't count; the walk still descends into every child.
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(withId(((ViewGroup) v).getChildAt(i), id));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View v, Class<T> type) {
        // Depth-first search that returns the first match in pre-order, including v itself.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = first(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** The whole view lies within the window, which is as tall as the screen. */
    private static boolean onScreen(View v) {
        Rect r = new Rect();
        // True only when the view's full height is visible and its bottom lies within the root
        // view's height.
        return v.getHeight() > 0 && v.getGlobalVisibleRect(r) && r.height() == v.getHeight() && r.bottom <= v.getRootView().getHeight();
    }

    /** The decoded picture that an image view shows, or null. */
    private static Bitmap picture(View v) {
        Drawable d = ((ImageView) v).getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    private static boolean arrived(View v) {
        Bitmap b = picture(v);
        // A height of 60 or more rules out the 24px loading picture. Width × 3 must be within 4 of
        // height × 4, a 4:3 shape: 160x120 gives 480 - 480 = 0.
        return b != null && b.getHeight() >= 60 && Math.abs(b.getWidth() * 3 - b.getHeight() * 4) <= 4;
    }

    private static String shown(View root) {
        // An exact 1080 by 8000 pixel spec lays out even long scrolling content, so rows below the
        // fold are measured and shown before texts() reads them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return texts(root);
    }

    private static void settle() {
        // Ten steps of 50 ms give queued callbacks and posted work about half a second to run.
        for (int i = 0; i < 10; i++) idleFor(50);
    }
}
