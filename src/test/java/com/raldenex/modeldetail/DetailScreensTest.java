/*
 * Drives the goods, shop, PR-company and venue detail screens, whose onCreate stops at the
 * signature check. guarded builds each screen and asserts that it is finishing. The test then puts
 * in by reflection the views, adapters and ids the rest of onCreate would have set, calls the
 * screen's private methods through call and its onClick through click. Server answers arrive
 * asynchronously, so each loading step is followed by waitFor on a field, a list or a view's text,
 * and started and pay wait the same way for the next intent and the bean dialog. Data a test
 * needs, such as a fresh user or a shipping address, is first created on the server with
 * TestSupport's register, login and value.
 */
package com.raldenex.modeldetail;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.list;
import static com.raldenex.TestSupport.login;
import static com.raldenex.TestSupport.posList;
import static com.raldenex.TestSupport.register;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.userInfo;
import static com.raldenex.TestSupport.value;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.adapter.*;
import com.raldenex.findgoods.findgoods_SelectUserAddressActivity;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.findgoods.findgoods_launch_aa;
import com.raldenex.libs.MD5;
import com.raldenex.libs.Session;
import com.util.data.SysPassNewValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Goods, shop, PR-company and venue screens, run behind the signature check through their own code. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    /**
     * The server base is read once the server is running; image and page URLs from the server are
     * compared against it.
     */
    private static String base;

    @BeforeClass
    public static void server() {
        TestServer.start();
        base = System.getProperty("raldenex.server");
    }

    @Test
    public void groupBuyShowsRowsAndOrdersThePackageAtTheSpecPriceToTheChosenAddress() throws Exception {
        // A fresh user is used so that the address list read later holds only the address added
        // here.
        String uid = newUser();
        // map takes the URL and method first, then name/value pairs; the new user's id goes in
        // both intvalue2 and userid.
        Map<String, String> m = map("interface/udata/", "addShopAddress", "intvalue1", "1", "intvalue2", uid, "userid", uid,
                "varvalue1", "甲", "varvalue2", "13900000009", "varvalue3", "广东", "varvalue4", "深圳", "varvalue5", "南山区",
                "varvalue6", "科技园1号");
        assertEquals(1, value(m).getCode());
        // 1101: the group buys under way (LoadAADatasTask), as the rows show them
        findgoods_detail d = goods("1101");
        // LoadAADatasTask fills the NewsListAa list the screen holds; that same list object is
        // read first and polled until the server's rows are in it.
        d.LoadAADatasTask();
        List<?> ing = get(d, "NewsListAa");
        waitFor(() -> !ing.isEmpty());
        // Row 0 with id 0 returns the whole row, whose text and progress bar show the first group
        // buy.
        View row = row(get(d, "mOrderAa_Adapter"), 0, 0);
        assertEquals("[阿李][1][剩余:0 天]", texts(row));
        assertEquals(1, ((ProgressBar) row.findViewById(R.id.progressbar_aa)).getProgress());
        // 1102: the header, then 发起拼单, spec 套装 and the first package, whose picture is shown
        findgoods_detail g = goods("1102");
        // gethead for goods 1102 loads the header and fills NewsList_Spec with its two specs.
        call(g, "gethead", "1102");
        List<?> specs = get(g, "NewsList_Spec");
        waitFor(() -> specs.size() == 2);
        // 发起拼单 opens the package popup; then the second spec row and the first package row are
        // tapped through the screen's own onClick, which setOnClick1 wired up in goods.
        click(g, g.findViewById(R.id.bt_findgoods_start_spell));
        click(g, row(get(g, "mSpec_Adapter"), 1, R.id.hh_btn_one_button_nopic));
        click(g, row(get(g, "mCommon_Adapter"), 0, R.id.hh_btn_one_button_nopic3));
        View pop = get(g, "mPopuplayout1");
        // The popup shows the chosen package's price and loads its picture, whose URL is read from
        // the image view's mUrl field.
        assertEquals("37.5", text(pop, R.id.hh_tv_findgoods_select_package_curmoney));
        assertEquals(base + "img/g1102_p1.jpg", get(pop.findViewById(R.id.spc_productcard_imageview), "mUrl"));
        clickable();
        pop.findViewById(R.id.bt_findgoods_select_package_sure).performClick();
        // The sure button starts the next screen, and the order values travel in that intent as
        // string extras.
        Intent in = started(g);
        // findgoods_launch_aa behind the check: its views, the handed-on values, initValue
        findgoods_launch_aa l = guarded(findgoods_launch_aa.class, in);
        set(l, "includeTitle", l.findViewById(R.id.include_findgoods_launch_head));
        set(l, "includeData", l.findViewById(R.id.include_findgoods_launch_buy_something));
        // Each pair is a screen field and an extra key; the loop copies every extra into its
        // field, as the rest of onCreate would.
        String[] f = {"mReceiver", "name", "mReceiverTel", "telephone", "mReceiverProvince", "province", "mReceiverCity", "city",
                "mReceiverTown", "town", "mReceiverDetailAddress", "address", "mGoodsId", "goodsid", "mGoodsName", "goodsname",
                "mGoodsPrice", "goodsprice", "mGoodsBatchQty", "goodsbatchqty", "mGoodsSpec", "goodsspec",
                "mGoodsPackageStyle", "goodspackagestype", "mGoodsPackageName", "goodspackagename", "mGoodsBuyQty", "goodsbuyqty",
                "mGoodsUrl", "goodsurl", "mGoodsDiscount", "goodsdiscount", "mGoodsAmt", "goodsamt", "mShareWebUrl", "shareweburl"};
        for (int i = 0; i < f.length; i += 2) set(l, f[i], in.getStringExtra(f[i + 1]));
        // initValue computes the amount to pay from those fields, and the screen shows it as
        // 3750.0.
        call(l, "initValue");
        assertEquals("3750.0", text(l, R.id.tv_findgoods_realpaymoney));
        // the address chooser (behind the check) hands the chosen row back
        click(l, l.findViewById(R.id.btn_findgoods_aa_select_address));
        Intent pick = shadowOf(l).getNextStartedActivity();
        findgoods_SelectUserAddressActivity c = guarded(findgoods_SelectUserAddressActivity.class, pick);
        set(c, "source", pick.getStringExtra("source"));
        // The chooser's adapter is built over the chooser's own NewsList, and taps on its rows go
        // to the chooser.
        useraddress_AllListAdapter ad = new useraddress_AllListAdapter(c, get(c, "NewsList"), "item_spc_findgoods_select_receive_goods_address");
        ad.setOnClick1(c);
        set(c, "mAdapter", ad);
        call(c, "showMyDialog");
        // retrieveAddress receives the server's address list for the user, which holds only the
        // address added at the start.
        call(c, "retrieveAddress", list(map("interface/udata/", "getShopAddress", "userid", uid)));
        // Tapping set-default on the first row sets the chooser's result; receiveResult then hands
        // that result code and intent to the launch screen, which fills in the address.
        click(c, row(ad, 0, R.id.btn_spc_wode_address_set_default));
        shadowOf(l).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        assertEquals("广东 深圳 南山区 科技园1号", text(l, R.id.tv_findgoods_aa_receiver_address));
        // pay: the order is stored at the spec's price with the district, and the payment carries that amount
        Session.getSession().put("Fee_money", "");
        click(l, l.findViewById(R.id.btn_findgoods_aa_pay_immedility));
        waitFor(() -> !"".equals(Session.getSession().get("Fee_money")));
        // The payment amount has two decimals, and the stored order holds the same amount in Arg5
        // and the address, joined without spaces, in Arg9.
        assertEquals("3750.00", Session.getSession().get("Fee_money"));
        com.raldenex.model.SysPassNewValue po = posList("getMyClientOrderList", "1", uid).get(0);
        assertEquals("3750.00 广东深圳南山区科技园1号", po.getArg5() + " " + po.getArg9());
    }

    @Test
    public void contactsDialThePhoneForTheBeansChargedAndTheChatOpensWithTheShopsUser() throws Exception {
        // The seeded account; the conId in its login answer is the user id.
        String uid = String.valueOf(login("13800000000", MD5.toMD5("123456")).getData().getConId());
        // This is the bean balance before the three paid contacts; each charges 5, so it must end
        // 15 lower.
        int beans = userInfo(uid).getData().getIntValue1();
        // activitymaterial_detail (goods 401 of shop 701): gethead, then the contact button
        activitymaterial_detail a = guarded(activitymaterial_detail.class, new Intent().putExtra("goodsId", "401").putExtra("goodstitle", "1"));
        // The header is inflated separately because onCreate stopped before building it.
        View h = LayoutInflater.from(a).inflate(R.layout.activity_detail_activitymaterial_headdata, null);
        setAll(a, "goodsId", "401", "mType", "1", "UserId", uid, "gs_webimagepath", base, "headerView", h,
                "includeTitle", a.findViewById(R.id.linelayout_activitymaterial_main_include),
                "mdetail_Adapter", new base_image_AllListAdapter(a, get(a, "AllPictureList"), "item_imagelist"));
        call(a, "showMyDialog");
        call(a, "gethead");
        // mShopId is set when gethead's answer arrives, so waiting on it ensures the header has
        // been filled.
        waitFor(() -> !get(a, "mShopId").equals(""));
        // The contact button shows the phone masked until the beans are paid.
        assertEquals("联系商家13800000****", text(h, R.id.bt_activitymaterial_start_query_text));
        assertEquals("星光演艺", text(h, R.id.tv_mrmx_describe_title1_value));
        click(a, h.findViewById(R.id.bt_activitymaterial_start_query));
        // pay confirms the dialog asking for 5 beans and returns the dial intent's URI, which
        // carries the full number.
        assertEquals("tel:13800000011", pay(a, "本次查看需要消耗[5]娱豆", "确认"));
        click(a, a.findViewById(R.id.bt_activitymaterial_detail_chatwith_server));
        Intent chat = started(a);
        assertEquals(findgoods_chat_withserver.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the shop's user id and name taken from the header.
        assertEquals("2 星光演艺", chat.getStringExtra("shopuserid") + " " + chat.getStringExtra("shopname"));
        // prcompany_detail (701): gethead, then the contact button
        prcompany_detail p = guarded(prcompany_detail.class, new Intent().putExtra("goodsId", "701"));
        h = LayoutInflater.from(p).inflate(R.layout.activity_detail_prcompany_headdata, null);
        // The list view and its footer are put in as the rest of onCreate would set them, along
        // with the adapter over the screen's own NewsList.
        com.aspsine.irecyclerview.IRecyclerView rv = p.findViewById(R.id.system_irecycleview);
        setAll(p, "goodsId", "701", "UserId", uid, "gs_webimagepath", base, "headerView", h, "iRecyclerView", rv,
                "loadMoreFooterView", rv.getLoadMoreFooterView(),
                "mdetail_Adapter", new base_image_AllListAdapter(p, get(p, "NewsList"), "item_imagelist"));
        call(p, "showMyDialog");
        call(p, "gethead");
        // On this screen the button text ends with 】 once the header has arrived, so the wait
        // polls that text.
        waitFor(() -> text(p, R.id.bt_prcompany_start_query_text).endsWith("】"));
        assertEquals("拨打 【138******11】", text(p, R.id.bt_prcompany_start_query_text));
        click(p, p.findViewById(R.id.bt_prcompany_start_query));
        assertEquals("tel:13800000011", pay(p, "本次下载需要支付【5】个娱豆", "是"));
        // activityroom_detail (601): gethead, then the contact button
        activityroom_detail r = guarded(activityroom_detail.class, new Intent().putExtra("goodsId", "601"));
        h = LayoutInflater.from(r).inflate(R.layout.activity_detail_activityroom_headdata, null);
        rv = r.findViewById(R.id.system_irecycleview);
        setAll(r, "goodsId", "601", "UserId", uid, "gs_webimagepath", base, "headerView", h,
                "iRecyclerView", rv, "loadMoreFooterView", rv.getLoadMoreFooterView(),
                "mdetail_Adapter", new base_myRoomList_AllListAdapter(r, get(r, "AllList"), "item_room_fenguan_list"));
        call(r, "showMyDialog");
        call(r, "gethead");
        waitFor(() -> text(r, R.id.bt_activityroom_start_query_text).endsWith("】"));
        assertEquals("获取电话消费娱豆【5】", text(r, R.id.bt_activityroom_start_query_text));
        click(r, r.findViewById(R.id.bt_activityroom_start_query));
        // The venue also charges 5 beans before dialling.
        assertEquals("tel:13800000021", pay(r, "本次下载需要支付【5】个娱豆", "是"));
        // its room row's 预订 hands the room and its price to the booking screen
        click(r, row(get(r, "mdetail_Adapter"), 0, R.id.bt_activityroom_start_yuding_room));
        Intent booking = started(r);
        assertEquals("6011 2000.00", booking.getStringExtra("fggoodsId") + " " + booking.getStringExtra("price"));
        // Three paid contacts at 5 beans each: 5 + 5 + 5 = 15 beans fewer than at the start.
        assertEquals(beans - 15, userInfo(uid).getData().getIntValue1());
    }

    @Test
    public void aRentalWithoutSpecsGoesOnToItsDates() throws Exception {
        String uid = String.valueOf(login("13800000000", MD5.toMD5("123456")).getData().getConId());
        // Goods 407 is opened with mType 3; the test relies on it having no specs.
        activitymaterial_detail a = guarded(activitymaterial_detail.class, new Intent().putExtra("goodsId", "407").putExtra("goodstitle", "3"));
        View h = LayoutInflater.from(a).inflate(R.layout.activity_detail_activitymaterial_headdata, null);
        setAll(a, "goodsId", "407", "mType", "3", "UserId", uid, "gs_webimagepath", base, "headerView", h,
                "includeTitle", a.findViewById(R.id.linelayout_activitymaterial_main_include),
                "mSpec_Adapter", new findgoods_select_spec_Adapter(a, get(a, "NewsList_Spec"), "item_one_button_nopic"),
                "mdetail_Adapter", new base_image_AllListAdapter(a, get(a, "AllPictureList"), "item_imagelist"));
        call(a, "showMyDialog");
        call(a, "gethead");
        waitFor(() -> !get(a, "mShopId").equals(""));
        // The cart button opens the package popup; its sure button goes straight on to the date
        // screen with the goods id.
        click(a, a.findViewById(R.id.bt_activitymaterial_putinto_cart));
        View pop = ((PopupWindow) get(a, "popupWindow")).getContentView();
        clickable();
        pop.findViewById(R.id.bt_findgoods_select_package_sure).performClick();
        Intent dates = started(a);
        assertEquals(activity_commit_makespace.class.getName(), dates.getComponent().getClassName());
        assertEquals("407", dates.getStringExtra("goodsId"));
    }

    @Test
    public void shopPageListsItsOwnGoodsAndItsFavouriteIsSavedAndListed() throws Exception {
        // A fresh user is used so that the favourite list holds only the shop favourited here.
        String uid = newUser();
        activitymaterial_company_allproduct s = guarded(activitymaterial_company_allproduct.class,
                new Intent().putExtra("companyUserId", "702").putExtra("goodstitle", "1"));
        View h = LayoutInflater.from(s).inflate(R.layout.activity_company_headdata, null);
        com.aspsine.irecyclerview.IRecyclerView rv = s.findViewById(R.id.system_irecycleview);
        // NewsList2 is taken before the adapter is built over it, so the wait can watch the same
        // list the screen fills.
        List<SysPassNewValue> rows = get(s, "NewsList2");
        setAll(s, "companyUserId", "702", "mType", "1", "UserId", uid, "gs_webimagepath", base, "headerView", h,
                "iRecyclerView", rv, "loadMoreFooterView", rv.getLoadMoreFooterView(),
                "other_mdetail_Adapter", new category_twocolumn_foryutaotaocompany_AllListAdapter(s, rows, "item_category_twocolumn_foryutaotao"));
        call(s, "gethead");
        // gethead fills the shop header and onRefresh loads the first page of its goods; the wait
        // below covers both answers.
        s.onRefresh();
        waitFor(() -> !rows.isEmpty() && !text(h, R.id.tv_company_companyname).isEmpty());
        assertEquals("京城设备", text(h, R.id.tv_company_companyname));
        // A single row, whose name and empty VarValue12 are joined by spaces.
        assertEquals("1 专业音响 ", rows.size() + " " + rows.get(0).getVarValue2() + " " + rows.get(0).getVarValue12());
        click(s, s.findViewById(R.id.bt_company_allproduct_detail_collect));
        // The collect label changes to 已收藏 once the server has saved the favourite.
        waitFor(() -> text(s, R.id.tv_activitymaterial_detail_collect).equals("已收藏"));
        Map<String, String> fav = map("interface/udata/", "getFavouriteListPage", "userid", uid, "pagenumber", "1", "pagesize", "20");
        // Page 1 of the user's favourites, 20 per page, is bound into the favourites adapter, and
        // its first row must start with the shop name.
        RecyclerView.Adapter<?> listed = new myCollection_all_AllListAdapter(s, list(fav).getData(), "item_mycollection_info");
        assertTrue(texts(row(listed, 0, 0)).startsWith("[京城设备]"));
    }

    // ---- helpers

    /** Login_RegisterActivity2.AppUser with a fresh phone, then login; answers the user id. */
    private static String newUser() {
        // nanoTime modulo 10^8, zero-padded to 8 digits after 136, gives an 11-digit phone; for
        // example, a remainder of 12345 gives 13600012345. A repeat is unlikely but not ruled out.
        String phone = "136" + String.format("%08d", System.nanoTime() % 100000000L);
        assertEquals(1, register(phone, "123456", "新人", "女").getCode());
        // The conId in the login answer is the new user's id.
        return String.valueOf(login(phone, MD5.toMD5("123456")).getData().getConId());
    }

    /** findgoods_detail behind the check, with what the rest of its onCreate sets up for the header, group buys and popup. */
    private static findgoods_detail goods(String id) throws Exception {
        // Every adapter below is built over the screen's own lists, so rows loaded into those
        // lists show in the adapters.
        findgoods_detail d = guarded(findgoods_detail.class, new Intent().putExtra("goodsId", id));
        View head = LayoutInflater.from(d).inflate(R.layout.activity_findgoods_detail_headdata, null);
        baseRecyleViewAdapter spec = new baseRecyleViewAdapter(d, get(d, "NewsList_Spec"), "item_one_button_nopic");
        baseRecyleViewAdapter common = new findgoods_select_common_package_Adapter(d, get(d, "NewsList_Common"), "item_one_button_nopic3");
        baseRecyleViewAdapter brand = new findgoods_select_specify_package_Adapter(d, get(d, "NewsList_Brand"), "item_one_button_nopic2");
        // Taps on spec and package rows go back to the screen's onClick.
        for (baseRecyleViewAdapter x : new baseRecyleViewAdapter[]{spec, common, brand}) x.setOnClick1(d);
        // These are pairs of field name and value; iRecyclerView is found inside the included
        // pull-refresh layout, and includeAA inside the header.
        setAll(d, "goodsId", id, "includeTitle", d.findViewById(R.id.linelayout_goods_main_include), "headerView", head,
                "iRecyclerView", d.findViewById(R.id.id_findgoods_detail_pullrefreshrecycleView).findViewById(R.id.system_irecycleview),
                "includeAA", head.findViewById(R.id.xl_browse_findgoods_spellingclient_pullrefreshrecycleView),
                "mOrderAa_Adapter", new findgoodsAa_ListAdapter(d, get(d, "NewsListAa"), "item_findgoods_more_aa_ing"),
                "mSpec_Adapter", spec, "mCommon_Adapter", common, "mBrand_Adapter", brand);
        // Called before any loader runs, as the rest of onCreate would.
        call(d, "showMyDialog");
        return d;
    }

    /** Builds the guarded screen: it finishes at the signature check. */
    private static <A extends Activity> A guarded(Class<A> c, Intent in) {
        // setClass points the intent at the screen so that its extras reach getIntent; setup runs
        // the lifecycle through resume.
        A a = Robolectric.buildActivity(c, in.setClass(SPCApplication.getContext(), c)).setup().get();
        // isFinishing shows that onCreate stopped at the check, which leaves every field it would
        // set later to the caller.
        assertTrue(a.isFinishing());
        return a;
    }

    /** Confirms the bean dialog (its message shown) and answers the dialled number. */
    private static String pay(Activity a, String msg, String confirm) {
        // The wait requires the latest dialog to be showing and to contain the expected message,
        // so a dialog left from an earlier step is not confirmed by mistake.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(msg));
        Dialog dl = ShadowDialog.getLatestDialog();
        // Every Button whose label equals confirm is clicked, and the dial intent that follows
        // carries the number as a tel: URI.
        for (View v : all(dl.getWindow().getDecorView()))
            if (v instanceof Button && ((Button) v).getText().toString().equals(confirm)) v.performClick();
        Intent dial = started(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }

    private static Intent started(Activity a) {
        // A one-element array holds the intent because the lambda can capture only effectively
        // final locals; getNextStartedActivity removes each intent it returns, so each one is seen
        // only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The screen's own onClick with the real view, after the fast-click guard has let go. */
    private static void click(View.OnClickListener screen, View v) {
        // clickable releases the static fast-click guard, and the screen's onClick is then called
        // directly with the real view.
        clickable();
        screen.onClick(v);
    }

    /** Row i of the adapter bound into its row layout; the view with the id in it (0: the row). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View row(RecyclerView.Adapter a, int i, int id) {
        // The view type comes from the adapter, so an adapter with several row types builds the
        // right layout for row i.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(new FrameLayout(SPCApplication.getContext()), a.getItemViewType(i));
        a.onBindViewHolder(h, i);
        // With any other id, a view that is not in the row gives null.
        return id == 0 ? h.itemView : h.itemView.findViewById(id);
    }

    private static java.util.List<View> all(View v) {
        java.util.List<View> l = new java.util.ArrayList<View>();
        l.add(v);
        // The walk is depth first, each view before its children, so a dialog's buttons are found
        // wherever they sit in the tree.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", kv[0]);
        m.put("method", kv[1]);
        // kv must have an even length; an odd length throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 2; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static <T> T get(Object o, String name) {
        // The result type is taken from the call site, so a wrong type fails with
        // ClassCastException where the value is used.
        return ReflectionHelpers.getField(o, name);
    }

    private static void set(Object o, String name, Object v) {
        ReflectionHelpers.setField(o, name, v);
    }

    private static void setAll(Object o, Object... kv) {
        // These are pairs of field name and value, set in order; a name that is not a String fails
        // the cast.
        for (int i = 0; i < kv.length; i += 2) set(o, (String) kv[i], kv[i + 1]);
    }

    /** Calls the screen's own (private) method whose parameters take the arguments. */
    private static Object call(Object o, String name, Object... args) throws Exception {
        // Only the object's own class is searched, never its superclasses.
        for (Method m : o.getClass().getDeclaredMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != args.length) continue;
            boolean fits = true;
            // isInstance is false for a null argument and for any primitive parameter type, so
            // either one never matches.
            for (int i = 0; i < args.length; i++) fits &= m.getParameterTypes()[i].isInstance(args[i]);
            if (!fits) continue;
            m.setAccessible(true);
            // The first fitting method in getDeclaredMethods order is called, and an exception it
            // throws comes back wrapped in InvocationTargetException.
            return m.invoke(o, args);
        }
        // Reached only when no declared method fits the name, the count and every argument's type.
        throw new NoSuchMethodException(name);
    }
}
