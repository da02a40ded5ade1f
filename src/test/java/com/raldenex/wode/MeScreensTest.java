package com.raldenex.wode;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.idle;
import static com.raldenex.TestSupport.posList;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.userInfo;
import static com.raldenex.TestSupport.value;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.TestSupport;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.information.info_Detail;
import com.raldenex.libs.MD5;
import com.raldenex.login.read_useprivacyPolicy;
import com.raldenex.login.read_usexieyi;
import com.util.data.SysPassNewValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Profile, brand and address lists, record lists, article comments, goods share link and the agreement screens, behind the check. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void sexAndBirthdayChangesKeepTheNewNickname() throws Exception {
        String uid = newUser();
        WoDe_ModifyPersonInfo p = Robolectric.buildActivity(WoDe_ModifyPersonInfo.class, new Intent().putExtra("shenfentype", "1")).setup().get();
        // the rest of its onCreate: the nickname label and the birthday field
        ((TextView) p.findViewById(R.id.spc_modify_personinfo_nickname)).setText("新人");
        set(p, "txtbirthday", p.findViewById(R.id.spc_modify_personinfo_birthday));
        // 昵称 opens the nickname screen; its save comes back as the result
        clickable();
        p.onClick(p.findViewById(R.id.btn_modify_personinfo_nickname));
        Intent toNick = shadowOf(p).getNextStartedActivityForResult().intent;
        WoDe_ModifyPersonNickNameActivity n = Robolectric.buildActivity(WoDe_ModifyPersonNickNameActivity.class, toNick).setup().get();
        set(n, "et_nickname", n.findViewById(R.id.et_input_nickname));
        ((EditText) n.findViewById(R.id.et_input_nickname)).setText("阿明");
        call(n, "Commit");
        waitFor(() -> shadowOf(n).getResultIntent() != null);
        shadowOf(p).receiveResult(toNick, shadowOf(n).getResultCode(), shadowOf(n).getResultIntent());
        assertEquals("阿明", text(p, R.id.spc_modify_personinfo_nickname));
        // 男 in the sex popup, then 确定 in the birthday popup
        clickable();
        p.onClick(p.findViewById(R.id.btn_modify_personinfo_sex));
        popupButton(p, R.id.btn_sex_boys).performClick();
        waitFor(() -> text(p, R.id.spc_modify_personinfo_sex).equals("男"));
        assertEquals("阿明|男", userInfo(uid).getData().getVarValue6() + "|" + userInfo(uid).getData().getVarValue7());
        clickable();
        p.onClick(p.findViewById(R.id.btn_modify_personinfo_birthday));
        popupButton(p, R.id.btn_select_birthday_ok).performClick();
        waitFor(() -> !text(p, R.id.spc_modify_personinfo_birthday).isEmpty());
        SysPassNewValue back = userInfo(uid).getData();
        assertEquals("阿明|男|" + text(p, R.id.spc_modify_personinfo_birthday),
                back.getVarValue6() + "|" + back.getVarValue7() + "|" + back.getVarValue8());
        // 拍照 in the avatar popup: the camera gets a content URI of the app's file provider to write into
        shadowOf(p.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // each test has its own storage folder, but FileProvider keeps the folders of the first one it served
        field(android.support.v4.content.FileProvider.class, "sCache").set(null, new HashMap<Object, Object>());
        set(p, "faceImage", p.findViewById(R.id.spc_modify_personinfo_header));
        clickable();
        p.onClick(p.findViewById(R.id.btn_spc_modify_personinfo_header));
        popupButton(p, R.id.camera).performClick();
        Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getScheme());
    }

    @Test
    public void brandRowsActAndBrandAndAddressListsReload() throws Exception {
        String uid = newUser();
        WoDe_BrowseUserBrandActivity b = listScreen(WoDe_BrowseUserBrandActivity.class, R.id.xl_browse_mybrandlist_PulllistView,
                "item_wode_businessbrand", "NewsList", 2);
        // 添加: the edit screen saves in add mode, the list reloads on its result
        clickable();
        b.onClick(b.findViewById(R.id.spc_spc_wode_browsemybrandlist_add));
        saveBrand(b, "星光演艺");
        shows(b, "[星光演艺][删除][修改]", true);
        // 修改 on the row opens the edit screen with that brand
        click(b, "修改");
        saveBrand(b, "月光演艺");
        shows(b, "[月光演艺][删除][修改]", true);
        // 删除 on the row, confirmed
        click(b, "删除");
        dialogButton("确认").performClick();
        shows(b, "月光演艺", false);
        assertTrue(posList("getMyBrandList", "1", uid).isEmpty());
        // an address (WoDe_editUserAddressActivity.addAddress's request), deleted inside its edit screen
        Map<String, String> m = new HashMap<String, String>();
        String[] kv = {"URL", "interface/udata/", "method", "addShopAddress", "intvalue1", "1", "intvalue2", uid, "userid", uid,
                "varvalue1", "甲", "varvalue2", "13900000000", "varvalue3", "广东", "varvalue4", "深圳", "varvalue5", "南山区", "varvalue6", "科技园1号"};
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        assertTrue(value(m).getTotal() > 0);
        WoDe_BrowseUserAddressActivity a = listScreen(WoDe_BrowseUserAddressActivity.class, R.id.xl_browse_addreslist_PulllistView,
                "item_spc_wode_receive_goods_address", "NewsList", 3, "source", "personinfo");
        shows(a, "[甲][13900000000]", true);
        // scrolling to the bottom asks the address lists for their next page, which is empty
        Activity select = listScreen(com.raldenex.findgoods.findgoods_SelectUserAddressActivity.class, R.id.xl_browse_addreslist_PulllistView,
                "item_spc_findgoods_select_receive_goods_address", "NewsList", 3);
        for (Activity s : new Activity[]{a, select}) {
            shows(s, "[甲][13900000000]", true);
            call(s, "onLoadMore");
            waitFor(() -> ((LoadMoreFooterView) get(s, "loadMoreFooterView")).getStatus() == LoadMoreFooterView.Status.THE_END);
            assertEquals(1, ((List<?>) get(s, "NewsList")).size());
        }
        click(a, "编辑");
        Intent it = shadowOf(a).getNextStartedActivityForResult().intent;
        WoDe_editUserAddressActivity e = Robolectric.buildActivity(WoDe_editUserAddressActivity.class, it).setup().get();
        set(e, "shId", it.getStringExtra("id"));
        call(e, "deleteAddress");
        waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(a).receiveResult(it, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
        shows(a, "[甲]", false);
    }

    @Test
    public void recordListsShowWholeDatesAndArticleCommentsShow() throws Exception {
        String uid = login("13700000003");
        shows(listScreen(WoDe_MyTakeCashListActivity.class, R.id.xl_browse_takecash_list_PulllistView, "item_wode_takecashlist", "mNewsList", 0),
                "[已到账][2024-03-07][50.00]", true);
        shows(listScreen(WoDe_MyClientListActivity.class, R.id.xl_browse_myclient_list_PulllistView, "item_wode_myclient_list", "mNewsList", 1),
                "[赵六][2024-03-03]", true);
        // info_Detail (an AppCompatActivity): the seeded comment on 1201, then two of one's own on 1202
        shows(listScreen(info_Detail.class, R.id.xl_browsedynamicaccount_select_PulllistView, "item_dynamic_imagelist", "NewsList", 0,
                "infoid", "1201"), "[阿李][很实用][2024-03-06 10:00:00]", true);
        info_Detail d = listScreen(info_Detail.class, R.id.xl_browsedynamicaccount_select_PulllistView, "item_dynamic_imagelist", "NewsList", 0,
                "infoid", "1202", "mInfoTitle", "舞台灯光选购指南");
        int before = posList("getinfodetail", "1", uid, "1202").size();
        call(d, "remark", "讲得清楚");
        waitFor(() -> posList("getinfodetail", "1", uid, "1202").size() == before + 1);
        call(d, "remark", "收藏了");
        waitFor(() -> posList("getinfodetail", "1", uid, "1202").size() == before + 2);
        call(d, "onRefresh");
        shows(d, "[小王][讲得清楚][20", true);
        shows(d, "[小王][收藏了][20", true);
    }

    @Test
    public void goodsShareLinkIsWholeAndAgreementScreensShowTheirText() throws Exception {
        login("13800000000");
        // findgoods_detail.gethead, with the views the rest of its onCreate sets up
        findgoods_detail g = Robolectric.buildActivity(findgoods_detail.class, new Intent().putExtra("goodsId", "1101")).setup().get();
        IRecyclerView rv = g.findViewById(R.id.id_findgoods_detail_pullrefreshrecycleView).findViewById(R.id.system_irecycleview);
        View header = LayoutInflater.from(g).inflate(R.layout.activity_findgoods_detail_headdata, rv.getHeaderContainer(), false);
        rv.addHeaderView(header);
        String[] f = {"iRecyclerView", "includeTitle", "headerView", "firstopen"};
        Object[] v = {rv, g.findViewById(R.id.linelayout_goods_main_include), header, false};
        for (int i = 0; i < f.length; i++) set(g, f[i], v[i]);
        call(g, "gethead", "1101");
        waitFor(() -> !"".equals(get(g, "mShareUrl")));
        assertEquals(System.getProperty("raldenex.server") + "h5/goodsview.jsp?id=1101", get(g, "mShareUrl"));
        String xieyi = texts(Robolectric.buildActivity(read_usexieyi.class).setup().get().findViewById(android.R.id.content));
        assertTrue(xieyi, xieyi.contains("限制责任") && xieyi.contains("免责条款") && xieyi.contains("service@app.example"));
        String privacy = texts(Robolectric.buildActivity(read_useprivacyPolicy.class).setup().get().findViewById(android.R.id.content));
        assertTrue(privacy, privacy.contains("收集") && privacy.contains("对外提供") && privacy.contains("您的权利")
                && privacy.contains("service@app.example"));
    }

    // ---- helpers

    /** TestSupport.login with the password 123456; answers the user id. */
    private static String login(String phone) {
        assertEquals(1, TestSupport.login(phone, MD5.toMD5("123456")).getCode());
        return String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getId());
    }

    /** Login_RegisterActivity2.AppUser as 新人 with a fresh phone number, then login; answers the user id. */
    private static String newUser() {
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        assertEquals(1, TestSupport.register(phone, "123456", "新人", "女").getCode());
        return login(phone);
    }

    /**
     * A list screen behind the check, set up as the rest of its onCreate does: the fields given, its IRecyclerView,
     * its adapter class over its own list with the row layout, the screen as the row buttons' listener 1..listeners,
     * then onRefresh (first-open handling of the loading dialog left out).
     */
    private static <T extends Activity> T listScreen(Class<T> c, int include, String rows, String list, int listeners, Object... fields)
            throws Exception {
        T a = Robolectric.buildActivity(c).setup().get();
        for (int i = 0; i < fields.length; i += 2) set(a, (String) fields[i], fields[i + 1]);
        IRecyclerView rv = a.findViewById(include).findViewById(R.id.system_irecycleview);
        rv.setLayoutManager(new LinearLayoutManager(a));
        Object ad = c.getDeclaredField("mAdapter").getType().getConstructor(Context.class, List.class, String.class)
                .newInstance(a, get(a, list), rows);
        for (int i = 1; i <= listeners; i++) ad.getClass().getMethod("setOnClick" + i, View.OnClickListener.class).invoke(ad, a);
        rv.setIAdapter((RecyclerView.Adapter) ad);
        String[] f = {"iRecyclerView", "loadMoreFooterView", "mAdapter", "firstopen"};
        Object[] v = {rv, rv.getLoadMoreFooterView(), ad, false};
        for (int i = 0; i < f.length; i++) set(a, f[i], v[i]);
        call(a, "onRefresh");
        return a;
    }

    /** The brand edit screen the list opened, behind the check: mode and brand from the intent as its onCreate reads them, the name typed, 保存; its result handed back. */
    private static void saveBrand(Activity list, String name) throws Exception {
        Intent it = shadowOf(list).getNextStartedActivityForResult().intent;
        WoDe_editUserBrandActivity e = Robolectric.buildActivity(WoDe_editUserBrandActivity.class, it).setup().get();
        set(e, "recordstatus", it.getStringExtra("status"));
        set(e, "shId", it.getStringExtra("id"));
        ((EditText) e.findViewById(R.id.et_edit_wode_mybrand_name)).setText(name);
        clickable();
        e.onClick(e.findViewById(R.id.bt_wode_mybrand_update));
        waitFor(() -> shadowOf(e).getResultIntent() != null);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        shadowOf(list).receiveResult(it, shadowOf(e).getResultCode(), shadowOf(e).getResultIntent());
    }

    /** Waits until the screen shows (or no longer shows) the part; fails with what it shows. */
    private static void shows(Activity a, String part, boolean shown) {
        long end = System.currentTimeMillis() + 10000;
        while (shown(a).contains(part) != shown && System.currentTimeMillis() < end) idle();
        assertEquals(shown(a), shown, shown(a).contains(part));
    }

    private static String shown(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        return texts(root);
    }

    /** Taps the first button with the text on the screen, once the fast-click guard lets go. */
    private static void click(Activity a, String label) {
        shown(a);
        View b = button(a.getWindow().getDecorView(), label);
        clickable();
        assertTrue(label, b != null && b.performClick());
    }

    private static View button(View v, String label) {
        if (v instanceof Button && ((Button) v).getText().toString().equals(label)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = button(((ViewGroup) v).getChildAt(i), label);
            if (b != null) return b;
        }
        return null;
    }

    private static View dialogButton(String label) {
        return button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label);
    }

    private static View popupButton(Activity a, int id) throws Exception {
        return ((PopupWindow) get(a, "popupWindow")).getContentView().findViewById(id);
    }

    private static Field field(Class<?> c, String name) throws Exception {
        for (; ; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
    }

    private static void set(Object o, String name, Object v) throws Exception {
        field(o.getClass(), name).set(o, v);
    }

    private static Object get(Object o, String name) {
        try {
            return field(o.getClass(), name).get(o);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the screen's own method of that name taking as many arguments. */
    private static Object call(Object o, String name, Object... args) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass())
            for (Method m : c.getDeclaredMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(o, args);
                }
        throw new AssertionError("no method " + name);
    }
}
