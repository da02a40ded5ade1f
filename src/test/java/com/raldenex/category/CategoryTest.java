/*
 * Exercises category features against the test server: search keywords, list filters and paging,
 * item detail, favourites, the composition list, cart lines, inquiries, paid contacts and the
 * recharge path. Map API calls go through TestSupport.value and list, which wait for the task's
 * callback. Screens are built with Robolectric and driven through their views. For list screens,
 * the private fields their load methods read are set by reflection with field, set, get and call
 * before those methods run. Tests that write data use their own user from newUser, so one test's
 * favourites, carts and beans stay out of another's asserts.
 */
package com.raldenex.category;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.idle;
import static com.raldenex.TestSupport.list;
import static com.raldenex.TestSupport.login;
import static com.raldenex.TestSupport.register;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.userInfo;
import static com.raldenex.TestSupport.value;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.demo.ui.widget.footer.LoadMoreFooterView;
import com.raldenex.R;
import com.raldenex.TestServer;
import com.raldenex.adapter.category_room_AllListAdapter;
import com.raldenex.adapter.category_twocolumn_forprcompanyclass_AllListAdapter;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.libs.Session;
import com.raldenex.modeldetail.activity_commit_contract_performing;
import com.raldenex.modeldetail.activity_commit_makespace;
import com.raldenex.modeldetail.activity_commit_yuding_fenguan_room;
import com.raldenex.modeldetail.activity_detail;
import com.raldenex.wode.WoDe_Pay_PayResultActivity;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
import com.util.data.Result;
import com.util.data.SysPassList;
import com.util.data.SysPassNewValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Category search, list, detail, favourite, cart and paid-contact jobs; guarded screens are driven behind the check. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    /**
     * TestServer.start brings the server back to its seed once per class, so the seeded names and
     * ids asserted below hold.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void searchKeepsTheKeywordAndHandsItBack() {
        // The stored keywords are separated by "||" here, and the screen lists them newest first:
        // 灯光, stored last, fills the first slot.
        PreferenceUtils.setString(RuntimeEnvironment.getApplication(), "material", "桁架||灯光");
        SearchProductLct_Activity a = search();
        assertEquals("灯光", text(a, R.id.txt_search_common_title1));
        assertEquals("桁架", text(a, R.id.txt_search_common_title2));
        // With two saved keywords the third slot is hidden, but as INVISIBLE it still takes its
        // space.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rl_search_button3).getVisibility());
        ((EditText) a.findViewById(R.id.et_search_window_input_data)).setText("音响");
        a.findViewById(R.id.btn_search_search_window_query).performClick();
        // A search appends the new keyword after the others with a single "|". Storage therefore
        // runs oldest to newest, while the screen runs the other way.
        assertEquals("桁架|灯光|音响", PreferenceUtils.getString(RuntimeEnvironment.getApplication(), "material", ""));
        // The keyword goes back to the caller in the "tiaojian" extra under
        // request_material_result, and the screen closes.
        assertEquals(SearchProductLct_Activity.request_material_result, shadowOf(a).getResultCode());
        assertEquals("音响", shadowOf(a).getResultIntent().getStringExtra("tiaojian"));
        assertTrue(a.isFinishing());
        // next time the newest keyword comes first, and tapping a saved one hands it back
        a = search();
        assertEquals("音响", text(a, R.id.txt_search_common_title1));
        // With three keywords saved, the third slot holds the oldest, so tapping it hands back 桁架.
        a.findViewById(R.id.btn_search_commonsearch_tijiao3).performClick();
        assertEquals("桁架", shadowOf(a).getResultIntent().getStringExtra("tiaojian"));
        // the public-relations and creative-space lists wait for their own result codes
        for (String[] from : new String[][]{{"prcompany", "4"}, {"makespace", "3"}}) {
            a = search(from[0]);
            ((EditText) a.findViewById(R.id.et_search_window_input_data)).setText("星光");
            a.findViewById(R.id.btn_search_search_window_query).performClick();
            // from[0] is the assertion message, so a failure names the source whose result code
            // differed.
            assertEquals(from[0], Integer.parseInt(from[1]), shadowOf(a).getResultCode());
            assertEquals("星光", shadowOf(a).getResultIntent().getStringExtra("tiaojian"));
        }
    }

    @Test
    public void listRequestsFilterSortAndPage() {
        // MingXing_Search.GetData: category and district from the dictionary, price sort, one row a page
        Map<String, String> star = starQuery(dict("102", "歌手"), "0", "", "");
        List<String> names = new ArrayList<String>();
        // With pagesize 1 each page holds one row while total stays 2 on every page. Page 3 adds
        // nothing, so three requests give each of the two names once, in the pricedown order.
        for (int page = 1; page <= 3; page++) {
            star.put("pagenumber", String.valueOf(page));
            Result<List<SysPassNewValue>> r = list(star);
            assertEquals(2, r.getTotal());
            for (SysPassNewValue v : r.getData()) names.add(v.getVarValue1());
        }
        assertEquals("[双人组合, 星光歌手]", names.toString());
        // Category "0" together with a district and gender 男 narrows the result to one row; in the
        // next line the keyword is the only filter.
        assertEquals("[星光歌手]", names(list(starQuery("0", dict("101", "北京"), "男", ""))).toString());
        assertEquals("[甜美主持]", names(list(starQuery("0", "0", "", "主持"))).toString());
        // jicaiCityclass_Search / yutaotaoclass_Search.GetData: a category from dictionary 230
        Map<String, String> jicai = new HashMap<String, String>();
        jicai.put("URL", "interface/data/");
        jicai.put("method", "getMaterialListPage");
        jicai.put("channelid", "2");
        // Ids are looked up by name in dictionary 230, so the test follows the seed instead of
        // fixing ids in the code.
        jicai.put("categoryid", dict("230", "庆典用品"));
        jicai.put("pagenumber", "1");
        jicai.put("pagesize", "20");
        assertEquals("[红地毯]", names(list(jicai)).toString());
        // performingclass_Search.GetData: province and city from getProvince / getCity
        assertTrue(place("getProvince", null).contains("广东"));
        assertEquals("[广州, 深圳, 中山]", place("getCity", "广东").toString());
        Map<String, String> res = new HashMap<String, String>();
        res.put("URL", "interface/data/");
        res.put("method", "getResourcesListPage");
        res.put("channelid", "1");
        res.put("categoryid", "0");
        res.put("province", "广东");
        res.put("city", "深圳");
        res.put("orderby", "priceup");
        res.put("keyword", "");
        res.put("pagenumber", "1");
        res.put("pagesize", "20");
        assertEquals("[街舞团]", names(list(res)).toString());
        // An empty city drops the city filter, so both rows of the province come back, 街舞团 first
        // under viewnumup.
        res.put("city", "");
        res.put("orderby", "viewnumup"); // 人气降序
        assertEquals("[街舞团, 摇滚乐队]", names(list(res)).toString());
        res.put("categoryid", dict("160", "乐队"));
        assertEquals("[摇滚乐队]", names(list(res)).toString());
        // activityclass_Search.GetData: industry and style filters
        Map<String, String> act = new HashMap<String, String>();
        act.put("URL", "interface/data/");
        act.put("method", "getActivityListPage");
        act.put("channelid", "1");
        act.put("categoryid", "0");
        act.put("industryid", dict("131", "科技"));
        act.put("classid4", "");
        act.put("sortid6", "0");
        act.put("orderby", "pricedown");
        act.put("keyword", "");
        act.put("pagenumber", "1");
        act.put("pagesize", "20");
        assertEquals("[发布会方案, 年会策划]", names(list(act)).toString());
        // classid4 takes a style id from dictionary 144 and narrows the two industry matches to
        // one.
        act.put("classid4", dict("144", "现代"));
        assertEquals("[年会策划]", names(list(act)).toString());
    }

    @Test
    public void listScreensFilterByTheAreaAndTakeAFailedRequest() throws Exception {
        // prcompanyclass_Search behind the check: 北京 / 北京 picked in the area popup, then its GetData
        prcompanyclass_Search pr = Robolectric.buildActivity(prcompanyclass_Search.class).setup().get();
        // The recycler is the inner system_irecycleview of the pull-refresh container. It needs a
        // layout manager before the adapter can lay out rows.
        IRecyclerView rv = pr.findViewById(R.id.xl_browse_category_prcompanyclass_pullrefreshrecycleView).findViewById(R.id.system_irecycleview);
        rv.setLayoutManager(new LinearLayoutManager(pr));
        List<?> rows = (List<?>) get(pr, "NewsList2");
        // Alternating field names and values; the loop below steps by two to set each pair on the
        // screen.
        Object[] kv = {"iRecyclerView", rv, "loadMoreFooterView", rv.getLoadMoreFooterView(), "firstopen", false, "keyword", "",
                "mAdapter", new category_twocolumn_forprcompanyclass_AllListAdapter(pr, (List) rows, "item_category_twocolumn_forprcompany"),
                "provinceName", "北京", "cityName", "北京"};
        for (int i = 0; i < kv.length; i += 2) set(pr, (String) kv[i], kv[i + 1]);
        call(pr, "GetData");
        // GetData answers asynchronously and fills NewsList2, the adapter's own list, so the test
        // waits for it to gain a row.
        waitFor(() -> !rows.isEmpty());
        SysPassNewValue row = (SysPassNewValue) rows.get(0);
        // Joining the size, varValue2 and varValue12 in one string makes a mismatch show all three
        // at once; varValue12 is expected empty.
        assertEquals("1 京城设备租赁|", rows.size() + " " + row.getVarValue2() + "|" + row.getVarValue12());
        // roomclass_Search behind the check: a list page and the class list that got no answer
        roomclass_Search room = Robolectric.buildActivity(roomclass_Search.class).setup().get();
        // The footer here only has to record its status for the assertion, so it is not attached
        // to any view.
        LoadMoreFooterView footer = new LoadMoreFooterView(room);
        kv = new Object[]{"loadMoreFooterView", footer, "firstopen", false,
                "mAdapter", new category_room_AllListAdapter(room, (List) get(room, "NewsList"), "item_category_room_list")};
        for (int i = 0; i < kv.length; i += 2) set(room, (String) kv[i], kv[i + 1]);
        room.getList(null);
        // getList with a null argument leaves the footer in ERROR.
        assertEquals(LoadMoreFooterView.Status.ERROR, footer.getStatus());
        // GetClassList(null) is only required to return without throwing.
        room.GetClassList(null);
    }

    @Test
    public void roomListFiltersByItsClassStripPersonCountAndTypedPrice() throws Exception {
        // roomclass_Search behind the check, with the list and popups its onCreate sets up
        roomclass_Search room = Robolectric.buildActivity(roomclass_Search.class).setup().get();
        IRecyclerView rv = room.findViewById(R.id.xl_browse_category_roomclass_pullrefreshrecycleView).findViewById(R.id.system_irecycleview);
        rv.setLayoutManager(new LinearLayoutManager(room));
        List<?> rows = (List<?>) get(room, "NewsList");
        // The footer is the recycler's own, so its status follows the reloads that the taps below
        // trigger.
        LoadMoreFooterView footer = (LoadMoreFooterView) rv.getLoadMoreFooterView();
        Object[] kv = {"iRecyclerView", rv, "loadMoreFooterView", footer, "firstopen", false,
                "mAdapter", new category_room_AllListAdapter(room, (List) rows, "item_category_room_list")};
        for (int i = 0; i < kv.length; i += 2) set(room, (String) kv[i], kv[i + 1]);
        // These three calls do the set-up the tapped filters need: default values, and the
        // person-count and price popups with their lists.
        room.SetdefaultValue();
        call(room, "intPopWindow_filterPersonQty");
        call(room, "intPopWindow_filterPrice");
        // 户外 in the class strip, then 全部
        clickable();
        room.onClick(room.findViewById(R.id.btn_category_roomclass3));
        // Each filter change reloads over the network, so the test waits for the row names instead
        // of checking at once.
        waitFor(() -> rowNames(rows).equals("[江边草坪]"));
        clickable();
        room.onClick(room.findViewById(R.id.btn_category_roomclass_all));
        waitFor(() -> rowNames(rows).equals("[花园酒店宴会厅, 江边草坪]"));
        // 200-500人, the fifth row of the person-count menu
        android.widget.ListView persons = (android.widget.ListView) get(room, "sortlistPersonQtyView");
        persons.performItemClick(null, 4, 4);
        waitFor(() -> rowNames(rows).equals("[花园酒店宴会厅]"));
        // a typed price that is no whole number keeps the popup open; 0 to 5000 leaves no room
        android.widget.PopupWindow price = (android.widget.PopupWindow) get(room, "popupWindow_filterprice");
        // Showing the popup makes isShowing true, so the later asserts can tell whether a tap
        // closed it.
        price.showAsDropDown(room.findViewById(R.id.btn_category_roomclass_price));
        View pop = price.getContentView();
        ((EditText) pop.findViewById(R.id.input_startprice1)).setText("1.5");
        ((EditText) pop.findViewById(R.id.input_startprice2)).setText("5000");
        pop.findViewById(R.id.bt_select_price6).performClick();
        assertTrue(price.isShowing());
        ((EditText) pop.findViewById(R.id.input_startprice1)).setText("0");
        pop.findViewById(R.id.bt_select_price6).performClick();
        // EMPTY on the footer is the sign that the price-filtered reload returned no rows.
        waitFor(() -> footer.getStatus() == LoadMoreFooterView.Status.EMPTY);
        assertFalse(price.isShowing());
    }

    @Test
    public void detailRequestReturnsTheItemWithSpecsAndPictures() {
        String uid = newUser();
        // activitymaterial_detail.getData
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/data/");
        map.put("method", "getMaterialDetail");
        map.put("id", "401");
        map.put("typeid", "1");
        map.put("userid", uid);
        // decValue1 arrives as text, so the price is compared as "120.00".
        SysPassNewValue v = value(map).getData();
        assertEquals("舞台桁架", v.getVarValue1());
        assertEquals("120.00", v.getDecValue1());
        // userId 701 is the shop the item belongs to; the too-few-beans test contacts the same id.
        assertEquals(701, v.getUserId());
        assertEquals("[img/401.jpg]", v.getStrList1().toString());
        // list1 holds the item's specs; index 1 is the second spec, with conId 2.
        SysPassList spec = v.getList1().get(1);
        assertEquals(2, spec.getConId());
        assertEquals("6米", spec.getVarValue1());
        map.put("id", "999");
        // An unknown id answers code 0, not an empty record.
        assertEquals(0, value(map).getCode());
    }

    @Test
    public void favouriteThenUnfavourite() {
        String uid = newUser();
        // mingxing_detail.getCollectStatus and collect
        Map<String, String> check = new HashMap<String, String>();
        check.put("URL", "interface/udata/");
        check.put("method", "checkFavourite");
        check.put("intvalue1", "1");
        check.put("varvalue3", "302");
        check.put("intvalue3", uid);
        check.put("userid", uid);
        // checkFavourite reports the state through total: 0 when not saved, 1 when saved.
        assertEquals(0, value(check).getTotal());
        Map<String, String> fav = new HashMap<String, String>();
        fav.put("URL", "interface/udata/");
        fav.put("method", "addFavourite");
        fav.put("channelid", "1");
        fav.put("varvalue1", "甜美主持");
        fav.put("decValue1", "0");
        fav.put("intvalue1", "1");
        fav.put("intvalue2", "302");
        fav.put("intvalue3", uid);
        fav.put("varvalue2", "img/302.jpg");
        fav.put("varvalue3", "302");
        fav.put("userid", uid);
        // addFavourite answers total 1, and delFavourite, sent with the same map, answers 0.
        assertEquals(1, value(fav).getTotal());
        assertEquals(1, value(check).getTotal());
        fav.put("method", "delFavourite");
        assertEquals(0, value(fav).getTotal());
        assertEquals(0, value(check).getTotal());
        // activitymaterial_company_allproduct.collect: a shop, sent without varvalue3
        Map<String, String> shop = new HashMap<String, String>(fav);
        shop.remove("varvalue3");
        shop.put("method", "addFavourite");
        shop.put("intvalue1", "2");
        shop.put("intvalue2", "702");
        assertEquals(1, value(shop).getTotal());
        check.put("intvalue1", "2");
        check.put("varvalue3", "702");
        assertEquals(1, value(check).getTotal());
    }

    @Test
    public void compositionListIsFilledThenEmptied() {
        String uid = newUser();
        // yijianHeCheng_LeftNav.addToActivity, then yijianHeCheng_LeftNav_Cart's list and deleteAllCart
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", "interface/udata/");
        m.put("method", "addToActivity");
        m.put("userid", uid);
        m.put("detailId", "511");
        assertEquals(1, value(m).getTotal());
        // The list and delete calls are sent with only the user id, so detailId is removed.
        m.remove("detailId");
        m.put("method", "getCreateActivityList");
        assertEquals("[商务蓝模板]", names(list(m)).toString());
        m.put("method", "deleteAllCreateActivity");
        Result<SysPassNewValue> emptied = value(m);
        assertNotNull(emptied);
        // deleteAllCreateActivity answers total 1 after emptying, and the list then comes back as
        // an empty array.
        assertEquals(1, emptied.getTotal());
        m.put("method", "getCreateActivityList");
        assertEquals("[]", names(list(m)).toString());
    }

    @Test
    public void rentalDatesThenTheCartHoldsTheLine() {
        String uid = newUser();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), activity_commit_makespace.class)
                .putExtra("goodsId", "406").putExtra("goodsName", "多功能会议室").putExtra("price", "1500.00");
        activity_commit_makespace a = Robolectric.buildActivity(activity_commit_makespace.class, in).setup().get();
        assertEquals("多功能会议室", text(a, R.id.tv_commit_makespace_name));
        ((EditText) a.findViewById(R.id.et_commit_makespace_startdate)).setText("2024-05-01");
        ((EditText) a.findViewById(R.id.et_commit_makespace_enddate)).setText("2024-04-30");
        a.findViewById(R.id.bt_commit_makespace_sure).performClick();
        // An end before the start is refused with a toast, and the screen stays open.
        assertEquals("结束日期不能早于开始日期！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.et_commit_makespace_enddate)).setText("2024-05-03");
        a.findViewById(R.id.bt_commit_makespace_sure).performClick();
        // A valid range closes the screen with result code 7. days counts both end days, so an end
        // two days after the start gives "3".
        assertEquals(7, shadowOf(a).getResultCode());
        Intent data = shadowOf(a).getResultIntent();
        assertEquals("3", data.getStringExtra("days"));
        // activitymaterial_detail.putIntoChuangyiCart with the returned dates and the chosen spec
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "addToCart");
        map.put("userid", uid);
        map.put("typeid", "5");
        map.put("detailId", "406");
        map.put("parameterId", "3");
        // The rental is booked as a quantity of days, with both dates sent alongside.
        map.put("quantity", data.getStringExtra("days"));
        map.put("startDate", data.getStringExtra("startdate"));
        map.put("endDate", data.getStringExtra("enddate"));
        map.put("memo", "多功能会议室");
        assertEquals(1, value(map).getCode());
        // JsonByVolley's getCartList
        Map<String, String> cart = new HashMap<String, String>();
        cart.put("URL", "interface/udata/");
        cart.put("method", "getCartList");
        cart.put("userid", uid);
        SysPassList line = null;
        // The cart comes back as one record per shop, each with its lines in list1, so the line is
        // found by item name across all shops.
        for (SysPassNewValue shop : list(cart).getData())
            for (SysPassList l : shop.getList1()) if (l.getVarValue1().equals("多功能会议室")) line = l;
        assertNotNull(line);
        // varValue3 joins a time label and the booked range; intValue2 holds the quantity, the 3
        // days.
        assertEquals("全天 2024-05-01~2024-05-03", line.getVarValue3());
        assertEquals(3, line.getIntValue2());
    }

    @Test
    public void paidContactSpendsBeansOnce() {
        // Logs in a seeded user who has beans; login also fills the cart holder's user.
        String uid = String.valueOf(login("13900000001", MD5.toMD5("123456")).getData().getConId());
        // The bean count is read before and after, so only this order can account for the change.
        int before = beans(uid);
        // performing_detail.getPayStatus then Gen_Order for 街舞团
        Map<String, String> map = contact(uid, "3", "352");
        // checkOrder answers 1 before the order; after addOrder, the same request answers 2.
        assertEquals(1, value(map).getCode());
        map.put("method", "addOrder");
        map.put("varvalue2", "街舞团");
        map.put("varvalue4", "13900000001");
        map.put("varvalue40", "李四");
        map.put("varvalue38", "img/352.jpg");
        assertEquals(1, value(map).getCode());
        // The order costs exactly the 5 beans named in intvalue1 of the contact map.
        assertEquals(before - 5, beans(uid));
        map.put("method", "checkOrder");
        assertEquals(2, value(map).getCode());
    }

    @Test
    public void tooFewBeansTakesTheRechargePathWhichComesBackUnpaid() {
        String uid = newUser(); // a new user starts with no beans
        // materialclass_Search.dialogtelephone then gen_order for shop 701
        Map<String, String> map = contact(uid, "12", "701");
        assertEquals(1, value(map).getCode());
        map.put("method", "addOrder");
        map.put("varvalue2", "星光演艺");
        // With no beans, addOrder answers code 0 and takes nothing.
        assertEquals("0", String.valueOf(value(map).getCode()));
        assertEquals(0, beans(uid));
        // the "go to recharge" answer opens WoDe_ReCharge_ChongzhiActivity
        WoDe_ReCharge_ChongzhiActivity r = Robolectric.buildActivity(WoDe_ReCharge_ChongzhiActivity.class).setup().get();
        ((EditText) r.findViewById(R.id.et_recharge_amount)).setText("0");
        r.findViewById(R.id.bt_recharge_pay).performClick();
        assertEquals("请输入充值金额！", ShadowToast.getTextOfLatestToast());
        ((EditText) r.findViewById(R.id.et_recharge_amount)).setText("100");
        r.findViewById(R.id.bt_recharge_pay).performClick();
        Intent next = null;
        // The payment runs on its own thread and comes back through a handler. The loop therefore
        // idles the main looper until the result screen's intent appears or 10 s pass.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; idle())
            next = shadowOf(r).getNextStartedActivity();
        assertEquals(WoDe_Pay_PayResultActivity.class.getName(), next.getComponent().getClassName());
        // The recharge screen hands the outcome to the result screen through the Session; here it
        // is "fail".
        assertEquals("fail", Session.getSession().get("pay_result"));
        Activity res = Robolectric.buildActivity(WoDe_Pay_PayResultActivity.class, next).setup().get();
        assertEquals("支付失败", text(res, R.id.tv_pay_result_forhh));
        // The amount the user typed travels as Fee_money and is shown with the yuan sign.
        assertEquals("￥100", text(res, R.id.tv_result_paymoney));
        assertEquals(0, beans(uid));
    }

    @Test
    public void activityDetailScreenShowsThePlan() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), activity_detail.class).putExtra("goodsId", "501");
        activity_detail a = Robolectric.buildActivity(activity_detail.class, in).setup().get();
        // activity_detail loads goodsId 501 asynchronously, so the name view stays empty until the
        // answer arrives.
        waitFor(() -> !text(a, R.id.tv_activitycase_detail_name).isEmpty());
        assertEquals("年会策划", text(a, R.id.tv_activitycase_detail_name));
        // The price is shown with the 娱豆 unit appended.
        assertEquals("200娱豆", text(a, R.id.tv_activitycase_detail_price));
        assertEquals("年会策划 详细介绍", text(a, R.id.tv_activitycase_detail_desc));
    }

    @Test
    public void inquiryScreensSendTheBooking() {
        String uid = newUser();
        Intent in = new Intent(RuntimeEnvironment.getApplication(), activity_commit_contract_performing.class)
                .putExtra("goodsId", "351").putExtra("goodsName", "摇滚乐队").putExtra("price", "6000.00");
        Activity a = Robolectric.buildActivity(activity_commit_contract_performing.class, in).setup().get();
        a.findViewById(R.id.bt_commit_inquiry_submit).performClick();
        // Submitting the empty form stops with the company toast and sends nothing.
        assertEquals("主办单位不能为空！", ShadowToast.getTextOfLatestToast());
        fill(a, "星光公司");
        a.findViewById(R.id.bt_commit_inquiry_submit).performClick();
        awaitFinish(a);
        in = new Intent(RuntimeEnvironment.getApplication(), activity_commit_yuding_fenguan_room.class)
                .putExtra("goodsId", "601").putExtra("fggoodsId", "6011").putExtra("goodsName", "花园酒店宴会厅")
                .putExtra("price", "8000.00");
        a = Robolectric.buildActivity(activity_commit_yuding_fenguan_room.class, in).setup().get();
        assertEquals("预订房间", text(a, R.id.tv_spc_head_title));
        fill(a, "宴会公司");
        a.findViewById(R.id.bt_commit_inquiry_submit).performClick();
        awaitFinish(a);
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "getInquiryListPage");
        map.put("userid", uid);
        List<String> sent = new ArrayList<String>();
        for (SysPassNewValue v : list(map).getData())
            sent.add(v.getVarValue1() + "/" + v.getVarValue14() + "/" + v.getVarValue15() + "/" + v.getVarValue16());
        // The performing booking has no fggoodsId extra, so its last part is empty; the room
        // booking carries 6011 there.
        assertTrue(sent.toString(), sent.contains("星光公司/351/摇滚乐队/"));
        assertTrue(sent.toString(), sent.contains("宴会公司/601/花园酒店宴会厅/6011"));
    }

    /** Login_RegisterActivity2.AppUser, then login: a user of this test alone. */
    private static String newUser() {
        // nextInt(89999999) gives 0 to 89999998, so the tail runs from 10000000 to 99999998 and
        // always has eight digits after the 137 prefix. The random tail keeps the users of
        // different tests apart on the shared server.
        String phone = "137" + (10000000 + new java.util.Random().nextInt(89999999));
        // Registration has to answer code 1 before the login, which then fills the cart holder's
        // user that the screens read.
        assertEquals(1, register(phone, "654321", "新人", "男").getCode());
        return String.valueOf(login(phone, MD5.toMD5("654321")).getData().getConId());
    }

    private static SearchProductLct_Activity search() {
        return search("material");
    }

    /**
     * fromsource decides which result code the search screen returns, as the loop in the search
     * test checks.
     */
    private static SearchProductLct_Activity search(String fromsource) {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), SearchProductLct_Activity.class).putExtra("fromsource", fromsource);
        return Robolectric.buildActivity(SearchProductLct_Activity.class, in).setup().get();
    }

    /**
     * Fills the company, phone and date fields of an inquiry form.
     */
    private static void fill(Activity a, String company) {
        ((EditText) a.findViewById(R.id.et_commit_inquiry_company)).setText(company);
        ((EditText) a.findViewById(R.id.et_commit_inquiry_telephone)).setText("13800000000");
        ((EditText) a.findViewById(R.id.et_commit_inquiry_date)).setText("2024-06-01");
    }

    private static void awaitFinish(Activity a) {
        // The loop body is empty: idle() in the update part runs the looper until the submit
        // finishes the screen or 10 s pass. A timeout shows up in the asserts below.
        for (long end = System.currentTimeMillis() + 10000; !a.isFinishing() && System.currentTimeMillis() < end; idle()) {
        }
        assertEquals("询盘提交成功,请保持联系手机畅通,客服会直接联系您！", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    /** checkOrder map of the detail screens: 5 beans to see the contact of item gid of kind type. */
    private static Map<String, String> contact(String uid, String type, String gid) {
        // Callers change this map in place for addOrder, so each call builds a new one.
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "checkOrder");
        map.put("channelid", "1");
        map.put("intvalue1", "5");
        map.put("intvalue2", uid);
        map.put("userid", uid);
        map.put("intValue4", type);
        map.put("intValue5", gid);
        return map;
    }

    /**
     * pagesize 1 puts one star on each page, which the paging test relies on; the other fields are
     * sent at fixed values.
     */
    private static Map<String, String> starQuery(String categoryid, String dictrict, String gender, String keyword) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", "interface/data/");
        m.put("method", "getStarListPage");
        m.put("channelid", "1");
        m.put("dictrict", dictrict);
        m.put("categoryid", categoryid);
        m.put("gender", gender);
        m.put("sortid6", "0");
        m.put("price1", "0");
        m.put("price2", "1000000");
        m.put("orderby", "pricedown");
        m.put("keyword", keyword);
        m.put("pagenumber", "1");
        m.put("pagesize", "1");
        m.put("province", "");
        m.put("city", "");
        return m;
    }

    /** Dictionary entry id as the screens read it (getDictionaryList, getConId). */
    private static String dict(String typeid, String name) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", "interface/data/");
        m.put("method", "getDictionaryList");
        m.put("typeid", typeid);
        // Matches the exact name in varValue1 and returns the conId of the first match.
        for (SysPassNewValue v : list(m).getData()) if (v.getVarValue1().equals(name)) return String.valueOf(v.getConId());
        // A renamed or missing seed entry fails here, with the name and the dictionary in the
        // message.
        throw new AssertionError("no " + name + " in dictionary " + typeid);
    }

    private static List<String> place(String method, String province) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", "interface/data/");
        m.put("method", method);
        // Only getCity takes a province, so a null province leaves the key out.
        if (province != null) m.put("province", province);
        return value(m).getData().getStrList1();
    }

    private static List<String> names(Result<List<SysPassNewValue>> r) {
        List<String> l = new ArrayList<String>();
        for (SysPassNewValue v : r.getData()) l.add(v.getVarValue1());
        return l;
    }

    private static String rowNames(List<?> rows) {
        List<String> l = new ArrayList<String>();
        for (Object v : rows) l.add(((SysPassNewValue) v).getVarValue1());
        return l.toString();
    }

    private static java.lang.reflect.Field field(Class<?> c, String name) {
        // Walks from the class up through its superclasses until a declared field has the name. A
        // name found nowhere runs past Object, where c becomes null and the loop throws
        // NullPointerException.
        for (; ; c = c.getSuperclass())
            for (java.lang.reflect.Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    // setAccessible lets the test read and write the screens' private fields.
                    f.setAccessible(true);
                    return f;
                }
    }

    private static void set(Object o, String name, Object v) throws Exception {
        field(o.getClass(), name).set(o, v);
    }

    private static Object get(Object o, String name) throws Exception {
        return field(o.getClass(), name).get(o);
    }

    private static void call(Object o, String name) throws Exception {
        // getDeclaredMethod finds only no-argument methods declared by the exact class, not
        // inherited ones.
        java.lang.reflect.Method m = o.getClass().getDeclaredMethod(name);
        m.setAccessible(true);
        m.invoke(o);
    }

    private static int beans(String uid) {
        // The bean count is intValue1 of the getUserInfoById answer.
        return userInfo(uid).getData().getIntValue1();
    }
}
