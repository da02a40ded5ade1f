/*
 * Robolectric tests drive the one-click composition flow, from the template screen
 * yijianHeCheng_LeftNav to the cart screen yijianHeCheng_LeftNav_Cart, with one TestServer started
 * for the whole class. Each activity is only built with create(), and the test finishes its setup
 * by reflection. lists wires a class list and a template list into the activity's private fields,
 * and call runs private init methods by name. shown forces a measure and layout so rows exist
 * before texts reads them, row and find pick a row's view by id and button_tag1 position, and
 * waitFor polls until a later result appears.
 */
package com.raldenex.category;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.login;
import static com.raldenex.TestSupport.loginSeedUser;
import static com.raldenex.TestSupport.register;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.raldenex.R;
import com.raldenex.TestServer;
import com.raldenex.adapter.classSuCaiProduct_Adapter;
import com.raldenex.adapter.classYiJIanHeChengCartProduct_Adapter;
import com.raldenex.adapter.pptHechengClass_Adapter;
import com.raldenex.libs.MD5;
import com.raldenex.modeldetail.activity_detail;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/** One-click composition: the template screen and the composition list, behind the check, on the stand-in's answers. */
@RunWith(RobolectricTestRunner.class)
public class CompositionTest {
    /**
     * Runs once before both tests, so they share the same started server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void templatesArePickedByClassAndColourThenGenerated() throws Exception {
        // Login comes before buildActivity, so the screen is created for the seed user.
        loginSeedUser();
        yijianHeCheng_LeftNav nav = Robolectric.buildActivity(yijianHeCheng_LeftNav.class).create().get();
        // Both adapters wrap the activity's own NewsListLeft and NewsListRight lists, so whatever
        // initData loads into those fields is what the lists show.
        View navLeft = lists(nav, R.id.browse_leftdir_rightlist_tabpage, R.id.il_browse_dir_data,
                new classSuCaiProduct_Adapter(nav, field(nav, "NewsListRight"), "item_category_materialclass_cart_list"));
        set(nav, "includeTitle", nav.findViewById(R.id.linelayout_spc_leftdir_rightlist_include));
        // The popup is set up before initData. The colour ListView used further down is read from
        // the activity's mainColorlistView field.
        call(nav, "intPopWindow_paixun");
        call(nav, "initData");
        View navRight = nav.findViewById(R.id.il_browse_dir_data);
        // texts joins the visible strings, so the left list must show exactly three class rows,
        // each followed by its button, before the test goes on.
        waitFor(() -> shown(navLeft).equals("[封面][选择][背景][选择][内容][选择]") && shown(navRight).contains("中国风模板"));
        // both templates into the composition list from their rows
        for (int i = 0; i < 2; i++) {
            // Taps the add button in right-hand rows 0 and 1 in turn.
            tap(row(navRight, R.id.btn_category_item_goods, i));
            waitFor(() -> "加入创作清单成功！".equals(ShadowToast.getTextOfLatestToast()));
            // Clears the toast so the next pass waits for a new success toast rather than passing
            // at once on the previous one.
            ShadowToast.reset();
        }
        // main colour 蓝色 (the first class 封面 is chosen), then 红色, then the class 内容
        ListView colours = field(nav, "mainColorlistView");
        // Position 1 and id 1 pick the second colour entry, and the template list must swap to the
        // other template.
        colours.performItemClick(null, 1, 1);
        waitFor(() -> shown(navRight).contains("商务蓝模板") && !shown(navRight).contains("中国风模板"));
        colours.performItemClick(null, 0, 0);
        waitFor(() -> !shown(navRight).contains("商务蓝模板"));
        // Position 2 is the third class row on the left.
        tap(row(navLeft, R.id.btn_shop_detail_click_curclassname, 2));
        waitFor(() -> shown(navRight).contains("中国风模板"));

        yijianHeCheng_LeftNav_Cart cart = cart();
        View right = cart.findViewById(R.id.il_browse_dir_cart_data);
        View left = cart.findViewById(R.id.browse_leftdir_rightlist_pptcart_tabpage);
        waitFor(() -> shown(left).equals("[封面][选择][背景][选择][内容][选择]") && shown(right).contains("中国风模板"));
        // the class 封面 shows 商务蓝模板 alone, and still once after a refresh (which lists both again)
        tap(row(left, R.id.btn_shop_detail_click_curclassname, 0));
        // Tapping class 0 filters NewsListRight down to one entry.
        assertEquals(1, CompositionTest.<List<?>>field(cart, "NewsListRight").size());
        cart.onRefresh();
        // onRefresh reloads the list to two entries. Filtering again must give one entry, not an
        // accumulated count.
        waitFor(() -> CompositionTest.<List<?>>field(cart, "NewsListRight").size() == 2);
        tap(row(left, R.id.btn_shop_detail_click_curclassname, 0));
        assertEquals(1, CompositionTest.<List<?>>field(cart, "NewsListRight").size());
        assertTrue(shown(right).contains("商务蓝模板") && !shown(right).contains("中国风模板"));
        tap(row(right, R.id.bt_category_cart_materialclass_itemname, 0));
        Intent detail = shadowOf(cart).getNextStartedActivity();
        // Class name and goodsId are compared as one string, so a failure shows both values
        // together.
        assertEquals(activity_detail.class.getName() + " 511", detail.getComponent().getClassName() + " " + detail.getStringExtra("goodsId"));
        // generate: 50 beans against 32, the file goes to Download/yusier
        tap(cart.findViewById(R.id.bt_yijianhecheng_cart_hecheng));
        // Generating must both finish the cart activity and queue exactly one download request.
        waitFor(() -> cart.isFinishing() && shadowOf((DownloadManager) cart.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount() == 1);
        DownloadManager dm = (DownloadManager) cart.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = dm.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The id from the cursor's COLUMN_ID column picks out the queued request in the shadow
        // DownloadManager.
        DownloadManager.Request r = shadowOf(dm).getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID)));
        String to = shadowOf(r).getDestination().toString();
        // The destination is the failure message. The name must be creation-1- followed by digits
        // and .pptx.
        assertTrue(to, to.matches(".*/Download/yusier/creation-1-\\d+\\.pptx"));
    }

    @Test
    public void aNewUserWithoutBeansIsAskedToRecharge() throws Exception {
        // Registers a fresh account and then logs in with the MD5 of its password.
        register("13611112222", "abc123", "新人", "女");
        login("13611112222", MD5.toMD5("abc123"));
        yijianHeCheng_LeftNav nav = Robolectric.buildActivity(yijianHeCheng_LeftNav.class).create().get();
        // addCart is private, so it is called directly with goods id 512 and the left and right
        // lists need no wiring here.
        Method add = yijianHeCheng_LeftNav.class.getDeclaredMethod("addCart", String.class);
        add.setAccessible(true);
        add.invoke(nav, "512");
        waitFor(() -> "加入创作清单成功！".equals(ShadowToast.getTextOfLatestToast()));
        yijianHeCheng_LeftNav_Cart cart = cart();
        waitFor(() -> shown(cart.findViewById(R.id.il_browse_dir_cart_data)).contains("中国风模板"));
        tap(cart.findViewById(R.id.bt_yijianhecheng_cart_hecheng));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前娱豆不够，需要去充值吗？"));
        // Declining to queue a download is part of the rule: no request may reach DownloadManager.
        assertEquals(0, shadowOf((DownloadManager) cart.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    }

    /** yijianHeCheng_LeftNav_Cart after its check: what the rest of its onCreate does. */
    private yijianHeCheng_LeftNav_Cart cart() throws Exception {
        // create() alone leaves these fields unset. The steps below set them the way the rest of
        // onCreate does.
        yijianHeCheng_LeftNav_Cart c = Robolectric.buildActivity(yijianHeCheng_LeftNav_Cart.class).create().get();
        set(c, "includeTitle", c.findViewById(R.id.linelayout_spc_yijianhechengcart_rightlist_include));
        // The result of lists is ignored here, because cart() reads the left container again by
        // id.
        lists(c, R.id.browse_leftdir_rightlist_pptcart_tabpage, R.id.il_browse_dir_cart_data,
                new classYiJIanHeChengCartProduct_Adapter(c, field(c, "NewsListRight"), "item_category_yijianhecheng_cart_list"));
        call(c, "initData");
        call(c, "dButtonSetOnClick");
        return c;
    }

    /** The two screens' shared setup: the class list on the left, the templates on the right; answers the left list. */
    private View lists(Activity a, int leftId, int rightId, Object rightAdapter) throws Exception {
        // Each recycler is nested inside the include found by leftId or rightId.
        IRecyclerView left = a.findViewById(leftId).findViewById(R.id.system_irecycleview_forleftclass);
        left.setLayoutManager(new LinearLayoutManager(a));
        pptHechengClass_Adapter classes = new pptHechengClass_Adapter(a, field(a, "NewsListLeft"), "item_sucai_left_class_list");
        // The cast requires the activity to implement View.OnClickListener. Otherwise a
        // ClassCastException is thrown.
        classes.setOnClick1((View.OnClickListener) a);
        left.setIAdapter(classes);
        set(a, "iRecyclerViewLeft", left);
        set(a, "sucaiHeChengClass_adapter", classes);
        IRecyclerView right = a.findViewById(rightId).findViewById(R.id.system_irecycleview);
        right.setLayoutManager(new LinearLayoutManager(a));
        // The two right adapters share no shown type, so their setOnClick1 to setOnClick3 are
        // found by name. Each must be public and take an OnClickListener, or a
        // NoSuchMethodException is thrown.
        for (String m : new String[]{"setOnClick1", "setOnClick2", "setOnClick3"})
            rightAdapter.getClass().getMethod(m, View.OnClickListener.class).invoke(rightAdapter, a);
        right.setIAdapter((android.support.v7.widget.RecyclerView.Adapter) rightAdapter);
        // The activity must implement OnRefreshListener. The test later calls cart.onRefresh
        // directly.
        right.setOnRefreshListener((com.aspsine.irecyclerview.OnRefreshListener) a);
        set(a, "iRecyclerViewRight", right);
        set(a, "productList_adapter", rightAdapter);
        set(a, "loadMoreFooterView", right.getLoadMoreFooterView());
        // Returns the whole left include, so shown and row search its header buttons as well as
        // its rows.
        return a.findViewById(leftId);
    }

    private static String shown(View v) {
        // An exact 1080 by 4000 size makes the recycler bind rows. Rows that fall beyond 4000
        // pixels are not laid out and do not appear in texts.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 4000);
        return texts(v);
    }

    /** The view with the id in the list's row at the position (its button_tag1). */
    private static View row(View list, int id, int position) {
        // Lays the list out first, otherwise the rows being searched may not exist yet.
        shown(list);
        View found = find(list, id, position);
        if (found == null) throw new AssertionError("no row " + position);
        return found;
    }

    private static View find(View v, int id, int position) {
        // Searches depth-first and returns the first match. A view with no button_tag1 tag, or a
        // tag that is not an equal Integer, never matches.
        if (v.getId() == id && Integer.valueOf(position).equals(v.getTag(R.id.button_tag1))) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id, position);
                if (f != null) return f;
            }
        return null;
    }

    private static void tap(View v) {
        // assertTrue fails when the view has no click listener, because performClick then returns
        // false.
        clickable();
        assertTrue(v.performClick());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            // Looks only at fields declared on the runtime class, so fields inherited from a
            // superclass are not found.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            // The cast is unchecked, so a wrong type only surfaces where the value is used.
            // Reflection errors are rethrown unchecked so field can be used inside lambdas and
            // constructor arguments.
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object o, String name, Object value) throws Exception {
        // Uses the same declared-field lookup as field, but lets reflection errors propagate as
        // checked exceptions.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static void call(Object o, String name) throws Exception {
        // Finds only no-argument methods declared on the runtime class.
        Method m = o.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(o);
    }
}
