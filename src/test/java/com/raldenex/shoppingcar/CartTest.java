/*
 * Runs the shopping cart, checkout, payment, shop chat and image viewer screens under Robolectric
 * against a local test server that is started once for the class. Before each test a seed user
 * logs in and the server cart is emptied, so every test starts with known cart lines that it adds
 * itself. The server is set up and checked through request maps sent by value and list, while the
 * screens are driven by laying them out, finding text views and clicking inside list rows. The
 * helpers that wait repeatedly idle the main looper until a toast, a started intent or a text
 * appears, or until ten seconds pass. The last tests call the product, group-buy and address
 * endpoints directly and check the fields those screens read.
 */
package com.raldenex.shoppingcar;

import static com.raldenex.TestSupport.await;
import static com.raldenex.TestSupport.idle;
import static com.raldenex.TestSupport.list;
import static com.raldenex.TestSupport.loginSeedUser;
import static com.raldenex.TestSupport.posList;
import static com.raldenex.TestSupport.posValue;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.alipay.AlipayOrderPayer;
import com.raldenex.alipay.PayResult;
import com.raldenex.findgoods.findgoods_SelectUserAddressActivity;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.fragment.SPCHome_ShopCart;
import com.raldenex.libs.Session;
import com.raldenex.libs.browseimage.ImagePagerActivity;
import com.raldenex.wode.WoDe_Pay_PayResultActivity;
import com.util.data.SysPassList;
import com.util.data.SysPassNewValue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Cart, checkout, payment, chat and image viewer as a user runs them; the guarded product screens behind the check. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
    /**
     * User id of the logged-in seed user, set again before each test and sent as userid in every
     * request.
     */
    private String uid;

    @BeforeClass
    public static void server() {
        // Runs once for the class, so all tests share one server and its data.
        TestServer.start();
    }

    @Before
    public void loginAndEmptyCart() {
        // Logs in fresh for each test, because each cart request needs the user's id.
        uid = loginSeedUser();
        // The cart list is grouped by shop, so line ids from every shop's inner list are gathered
        // before one delete.
        List<String> ids = new ArrayList<String>();
        for (SysPassNewValue shop : list(map("method", "getCartList", "userid", uid)).getData())
            for (SysPassList l : shop.getList1()) ids.add(String.valueOf(l.getConId()));
        // The delete is skipped on an empty cart, since join would give an empty id string.
        if (!ids.isEmpty()) value(map("method", "deleteCartByIds", "userid", uid, "id", join(ids)));
    }

    @Test
    public void cartListsChangesQuantityTicksTotalsAndDeletes() {
        // Truss lines are added at quantity 2 and LED lines at quantity 1; the totals below give
        // unit prices of 120 and 80.
        String truss = addToCart("401", "1", "2"), led = addToCart("402", "0", "1");
        Activity a = Robolectric.buildActivity(SPCHome_ShopCart.class).setup().get();
        // Both loads must land before rows can be found, so the wait is on the second goods and is
        // then followed by extra looper passes.
        waitFor(a, "LED灯光");
        settle();
        // The shop header shows its name above its lines.
        assertNotNull(find(a, "星光演艺"));
        View row = rowOf(a, "舞台桁架");
        // Each click looks the row up again, because a quantity change may rebuild the list rows.
        click(row, R.id.btn_reduce);
        assertEquals("1", text(rowOf(a, "舞台桁架"), R.id.tv_goods_num));
        click(rowOf(a, "舞台桁架"), R.id.btn_add);
        // The second add tries to go from 2 to 3, beyond the stock of 2, so the count stays 2 and
        // a stock toast appears.
        click(rowOf(a, "舞台桁架"), R.id.btn_add);
        assertEquals("2", text(rowOf(a, "舞台桁架"), R.id.tv_goods_num));
        assertEquals("现库存仅有2", ShadowToast.getTextOfLatestToast());
        click(rowOf(a, "舞台桁架"), R.id.cbgoods);
        // Ticking the truss gives 2 × 120 = 240.00.
        assertEquals("合计:240.00", text(a.getWindow().getDecorView(), R.id.tvtotal_money));
        click(rowOf(a, "LED灯光"), R.id.cbgoods);
        // Adding the LED line gives 240 + 80 = 320.00, and with both lines ticked the select-all
        // box turns on.
        assertEquals("合计:320.00", text(a.getWindow().getDecorView(), R.id.tvtotal_money));
        assertTrue(((CheckBox) a.findViewById(R.id.cball_choose)).isChecked());
        // the ticked truss goes by its bin, after the confirmation
        click(rowOf(a, "舞台桁架"), R.id.tv_laji);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the delete request and the list refresh land before the row and total are checked.
        idle();
        assertNull(find(a, "舞台桁架"));
        // Only the LED line is left ticked, so the total drops to 80.00.
        assertEquals("合计:80.00", text(a.getWindow().getDecorView(), R.id.tvtotal_money));
        waitToast("删除成功");
        // The server cart must now hold the LED line alone, which proves the delete reached the
        // server as well as the list.
        assertEquals("[" + led + "]", cartIds().toString());
        assertFalse(cartIds().contains(truss));
    }

    @Test
    public void cartActivitySelectsAllAndCountsThem() {
        addToCart("401", "1", "2");
        String led = addToCart("402", "0", "3");
        // Uses the standalone cart activity, not the cart fragment's host, with the LED line at
        // quantity 3.
        Activity a = Robolectric.buildActivity(shopCartActivity.class).setup().get();
        waitFor(a, "LED灯光");
        settle();
        a.findViewById(R.id.cball_choose).performClick();
        // Select-all ticks both lines: the button counts 2 and the total is 240 + 3 × 80 = 480.00.
        assertEquals("结算(2)", text(a, R.id.btn_pay));
        assertEquals("合计:480.00", text(a, R.id.tvtotal_money));
        a.findViewById(R.id.cball_choose).performClick();
        // A second click clears every tick, and the count goes back to 0.
        assertEquals("结算(0)", text(a, R.id.btn_pay));
        // one line ticked: 结算 hands the order page that line alone
        click(rowOf(a, "LED灯光"), R.id.cbgoods);
        a.findViewById(R.id.btn_pay).performClick();
        // The order page gets the ticked line ids in goodsIdUnion; with one line ticked it is just
        // that id.
        assertEquals(led, shadowOf(a).getNextStartedActivity().getStringExtra("goodsIdUnion"));
    }

    @Test
    public void checkoutOrdersTheTickedLinesForTheChosenAddress() {
        String truss = addToCart("401", "1", "2"), led = addToCart("402", "0", "1");
        Activity cart = Robolectric.buildActivity(SPCHome_ShopCart.class).setup().get();
        waitFor(cart, "LED灯光");
        settle();
        // Only the truss is ticked, so only its id should reach the order page.
        click(rowOf(cart, "舞台桁架"), R.id.cbgoods);
        cart.findViewById(R.id.btn_pay).performClick();
        Intent next = shadowOf(cart).getNextStartedActivity();
        assertEquals(shopCartToOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(truss, next.getStringExtra("goodsIdUnion"));

        // The order screen is built from the exact intent the cart started, as the user would
        // reach it.
        Activity order = Robolectric.buildActivity(shopCartToOrderActivity.class, next).setup().get();
        waitFor(order, "舞台桁架");
        order.findViewById(R.id.bt_shopcart_toorder_submit).performClick();
        // Submitting before an address is chosen only shows a toast and starts nothing.
        assertEquals("请选择收货地址！", ShadowToast.getTextOfLatestToast());
        order.findViewById(R.id.bt_shopcart_toorder_address).performClick();
        Intent pick = shadowOf(order).getNextStartedActivity();
        assertEquals(findgoods_SelectUserAddressActivity.class.getName(), pick.getComponent().getClassName());
        // the address screen (guarded) answers with the chosen row as it puts it
        Intent chosen = new Intent().putExtra("id", "801").putExtra("name", "张三").putExtra("telephone", "13800000000")
                .putExtra("province", "广东").putExtra("city", "广州").putExtra("country", "天河区").putExtra("address", "体育西路100号");
        // The result is delivered under the picker's own request code; under another code the
        // order screen would not take the address.
        shadowOf(order).receiveResult(pick, findgoods_SelectUserAddressActivity.request_useraddress_result, chosen);
        assertTrue(text(order.getWindow().getDecorView(), R.id.tv_shopcart_toorder_address).contains("体育西路100号"));
        order.findViewById(R.id.bt_shopcart_toorder_submit).performClick();
        // Submitting calls the server, so the test waits for the pay screen to be started.
        Intent pay = waitStarted(order);
        assertEquals(shopOrderToPayActivity.class.getName(), pay.getComponent().getClassName());
        // The order screen closes itself once the pay screen starts.
        assertTrue(order.isFinishing());
        // fromcode is the new order's code, and it is used to find the order in the user's order
        // list.
        String code = pay.getStringExtra("fromcode");
        SysPassNewValue placed = null;
        for (SysPassNewValue o : list(map("method", "getProductOrderListPage", "userid", uid, "statusid", "all")).getData())
            if (o.getVarValue8().equals(code)) placed = o;
        assertNotNull(placed);
        // The order holds the 2 trusses at 120, so its total is 240.00.
        assertEquals("240.00", placed.getDecValue1());
        // Ordering removes only the ticked line from the server cart, and the LED line stays.
        assertEquals("[" + led + "]", cartIds().toString());
    }

    @Test
    public void payingACartOrderGetsUnpaidFromAlipayAndWechat() {
        // The order is made on the server straight away, skipping the cart and order screens.
        String code = checkout(addToCart("402", "0", "1"));
        Intent i = new Intent(SPCApplication.getContext(), shopOrderToPayActivity.class)
                .putExtra("fromcode", code).putExtra("billstatus", "2");
        Activity a = Robolectric.buildActivity(shopOrderToPayActivity.class, i).setup().get();
        assertEquals(code, text(a.getWindow().getDecorView(), R.id.tv_order_topay_code));
        assertEquals("待付款", text(a.getWindow().getDecorView(), R.id.tv_order_topay_status));
        a.findViewById(R.id.bt_order_topay_pay).performClick();
        // The Alipay path answers with a failure, so a toast appears and the screen stays open.
        waitToast("支付失败");
        assertFalse(a.isFinishing());
        // Switches the payment choice to WeChat; under Robolectric the WeChat app is not
        // installed, so paying only shows a toast.
        a.findViewById(R.id.btn_xianxia_overpay5_weixin).performClick();
        a.findViewById(R.id.bt_order_topay_pay).performClick();
        assertEquals("对不起，您的手机未安装微信，不能使用微信支付。", ShadowToast.getTextOfLatestToast());
        // an order code nobody made is refused
        Activity b = Robolectric.buildActivity(shopOrderToPayActivity.class,
                new Intent(i).putExtra("fromcode", "SO-none")).setup().get();
        b.findViewById(R.id.bt_order_topay_pay).performClick();
        waitToast("订单付款失败:订单不存在");
    }

    @Test
    public void payResultScreensSayUnpaid() {
        // what the Alipay stand-in answers, as WoDe_ReCharge_ChongzhiActivity hands it on
        String answer = new com.alipay.sdk.app.PayTask(null).pay("total_fee=\"10\"", true);
        Session.getSession().put("pay_result", answer.contains("resultStatus={9000}") ? "success" : "fail");
        Session.getSession().put("Fee_money", "10");
        // The result screen reads pay_result and Fee_money from the session, so both keys must be
        // set before it is built.
        Activity w = Robolectric.buildActivity(WoDe_Pay_PayResultActivity.class).setup().get();
        assertEquals("支付失败", text(w.getWindow().getDecorView(), R.id.tv_pay_result_forhh));
        assertEquals("￥10", text(w.getWindow().getDecorView(), R.id.tv_result_paymoney));
        // The Alipay entry screen is built with no intent and still shows the failure text.
        Activity z = Robolectric.buildActivity(com.raldenex.alipay.ZFBPayEntryActivity.class).setup().get();
        assertEquals("支付失败", text(z.getWindow().getDecorView(), R.id.tv_pay_result_forhh));
        // The wxapi entry screen takes the outcome from its intent extra instead of the session.
        Intent fail = new Intent(SPCApplication.getContext(), com.raldenex.wxapi.ZFBPayEntryActivity.class).putExtra("pay_result", "fail");
        Activity x = Robolectric.buildActivity(com.raldenex.wxapi.ZFBPayEntryActivity.class, fail).setup().get();
        assertEquals("支付失败", text(x.getWindow().getDecorView(), R.id.tv_pay_result_forhh));
        x.findViewById(R.id.bt_pay_finish).performClick();
        // The finish button closes the result screen.
        assertTrue(x.isFinishing());
    }

    @Test
    public void chatWithAShopSendsALineAndShowsItBack() {
        Intent i = new Intent(SPCApplication.getContext(), findgoods_chat_withserver.class)
                .putExtra("shopname", "星光演艺").putExtra("shopuserid", "2");
        Activity a = Robolectric.buildActivity(findgoods_chat_withserver.class, i).setup().get();
        assertEquals("星光演艺", text(a.getWindow().getDecorView(), R.id.tv_spc_head_title));
        a.findViewById(R.id.bt_findgoods_chat_send).performClick();
        // Sending with an empty box is refused with a toast and sends nothing.
        assertEquals("不能发送空记录.", ShadowToast.getTextOfLatestToast());
        // The nanosecond suffix makes the line unique, so waitFor cannot match a line kept from an
        // earlier run.
        String words = "有货吗 " + System.nanoTime();
        ((EditText) a.findViewById(R.id.et_findgoods_chat_words)).setText(words);
        a.findViewById(R.id.bt_findgoods_chat_send).performClick();
        TextView mine = waitFor(a, words);
        // The user's own line is shown in the left-side view id of the chat row layout.
        assertEquals(R.id.tv_servertoclient_chat_left_i_say, mine.getId());
        // The input box is cleared after a successful send.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.et_findgoods_chat_words));
        // Closing the chat screen stops its work, so it does not go on into later tests.
        a.finish();
    }

    @Test
    public void imageViewerPagesThroughTheGivenImages() {
        String base = SPCApplication.getInstance().getWebImagePath();
        Intent i = new Intent(SPCApplication.getContext(), ImagePagerActivity.class)
                .putExtra("image_urls", new String[]{base + "img/a.jpg", "", base + "img/b.jpg", base + "img/c.jpg"})
                .putExtra("image_index", 1);
        Activity a = Robolectric.buildActivity(ImagePagerActivity.class, i).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.image_pager_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The indicator counts from one: page index 1 of 3 shows 2/3, and index 2 shows 3/3.
        assertEquals("2/3", text(a.getWindow().getDecorView(), R.id.image_pager_indicator));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(a.getWindow().getDecorView(), R.id.image_pager_indicator));
    }

    @Test
    public void productListAndDetailBehindTheCheck() {
        // findgoods_List.LoadMasterData: by second-level class, then by keyword
        List<com.raldenex.model.SysPassNewValue> byClass = posList("getfindgoodsrecord", "1", uid, "1", "11");
        assertEquals(1, byClass.size());
        assertEquals("三米桁架", byClass.get(0).getArg1());
        List<com.raldenex.model.SysPassNewValue> byKey = posList("getfindgoodsrecord", "1", uid, "2", "红毯");
        assertEquals("迎宾红毯", byKey.get(0).getArg1());
        // findgoods_detail.gethead: the header in the slots the screen reads
        com.raldenex.model.SysPassNewValue h = posValue("getGoodsHeader", uid, "1101");
        assertEquals("三米桁架", h.getArg1());
        // Arg2 holds the price as text and is parsed before comparing; Arg3 only has to be
        // positive.
        assertEquals(99.0, Double.parseDouble(h.getArg2()), 0.001);
        assertTrue(Double.parseDouble(h.getArg3()) > 0);
        assertEquals("件", h.getArg12());
        // pictures as whole addresses: the screen loads them as given
        assertEquals(System.getProperty("raldenex.server") + "img/g1101.jpg", h.getArg13());
        assertEquals(System.getProperty("raldenex.server") + "img/g1101_1.jpg", h.getList1().get(0));
        // Arg16 is the favourite flag: N before the collection call and Y after it.
        assertEquals("N", h.getArg16());
        assertEquals("单件", h.getMlist1().get(0).getArg1());
        posValue("collection", uid, "1", "1101");
        assertEquals("Y", posValue("getGoodsHeader", uid, "1101").getArg16());
        // A second collection call follows, so the flag is not left at Y when the N check runs on
        // later runs.
        posValue("collection", uid, "1", "1101");
        // An unknown goods id gives dosql error instead of throwing.
        assertEquals("error", posValue("getGoodsHeader", uid, "9999").getDosql());
        // findgoods_detail.LoadDatasTask: the asked goods alone
        List<com.raldenex.model.SysPassNewValue> data = posList("getGoodsData", "1", uid, "2101");
        assertEquals(1, data.size());
        assertEquals("LED帕灯", data.get(0).getArg1());
    }

    @Test
    public void groupBuyLaunchAndPayBehindTheCheck() {
        // findgoods_detail: the group buys under way, then the receive address for findgoods_launch_aa
        List<com.raldenex.model.SysPassNewValue> ing = posList("getGoodsOrderIng", "1", uid, "1101", "1");
        assertEquals("PO20240301", ing.get(0).getArg2());
        // The address is looked up by phone number; Arg1 Y marks that one was found, and Arg3 to
        // Arg7 carry the name and address parts.
        com.raldenex.model.SysPassNewValue ad = posValue("getClientReceiveAddress", uid, "13800000000");
        assertEquals("Y", ad.getArg1());
        assertEquals("13800000000", ad.getArg2());
        assertEquals("张三", ad.getArg3());
        assertEquals("体育西路100号", ad.getArg7());
        // findgoods_launch_aa.genOrderData, then payMoney with the order's code as it sends it
        com.raldenex.model.SysPassNewValue po = posValue("insertProductPo", uid, "1102", "2", "0", ad.getArg3(), ad.getArg2(),
                ad.getArg4(), ad.getArg5(), ad.getArg6(), ad.getArg7(), "", "单件", "1", "标准", "zhifubao");
        assertEquals("ok", po.getDosql());
        // Pays the new order by its code and id; the order info it returns is what the Alipay
        // payer is given.
        com.raldenex.model.SysPassNewValue pay = posValue("PayMoneyForPo", uid, po.getArg2(), po.getArg1(), "", ad.getArg3(),
                ad.getArg2(), ad.getArg4(), ad.getArg5(), ad.getArg6(), ad.getArg7(), "", "zhifubao");
        assertEquals("ok", pay.getDosql());
        assertEquals(po.getArg2(), pay.getOrderInfo().getOrderNo());
        // The order info names the same order, with an amount of 25.00.
        assertEquals("25.00", pay.getOrderInfo().getAmount());
        // the Alipay stand-in answers unpaid
        final List<String> status = new ArrayList<String>();
        // A bare host activity is enough for the payer; no payment screen is needed.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The result arrives as a message on the main looper; the handler parses its text and
        // keeps the status code for await to pick up.
        new AlipayOrderPayer(pay.getOrderInfo()).pay2(host, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                PayResult r = new PayResult((String) msg.obj);
                r.parseResult();
                status.add(r.getResultStatus());
            }
        });
        // The payment status must come back as 6001 and not the success code.
        assertEquals("6001", await(status));
    }

    @Test
    public void selectAddressScreenDeletesAnAddress() {
        // intvalue2 and userid both carry the user; the new address is then found again by its
        // name.
        value(map("method", "addShopAddress", "intvalue1", "1", "intvalue2", uid, "varvalue1", "王五", "varvalue2", "13700000000",
                "varvalue3", "广东", "varvalue4", "深圳", "varvalue5", "南山区", "varvalue6", "科技园2号", "userid", uid));
        String id = "";
        for (SysPassNewValue v : list(map("method", "getShopAddress", "userid", uid)).getData())
            if (v.getVarValue1().equals("王五")) id = String.valueOf(v.getConId());
        // findgoods_SelectUserAddressActivity.deleteAddress
        Map<String, String> del = map("method", "deleteShopAddress", "id", id, "intvalue2", uid);
        // A code of 1 means the delete succeeded, and the following list must no longer hold the
        // address.
        assertEquals(1, value(del).getCode());
        for (SysPassNewValue v : list(map("method", "getShopAddress", "userid", uid)).getData())
            assertFalse(v.getVarValue1().equals("王五"));
    }

    // ---- helpers

    /** activitymaterial_detail's add to cart; answers the cart line id. */
    private String addToCart(String goods, String spec, String qty) {
        // typeid 4, the goods id and the spec id make up one line; the answer's conId is the new
        // line's id, and it is what the cart and order screens pass around.
        return String.valueOf(value(map("method", "addToCart", "userid", uid, "typeid", "4", "detailId", goods,
                "parameterId", spec, "quantity", qty)).getData().getConId());
    }

    /** shopCartToOrderActivity.sendOrder for the given lines; answers the order code. */
    private String checkout(String cartIds) {
        // addressid 801 with the same address parts as the checkout test; VarValue8 of the answer
        // is the order code.
        return value(map("method", "addOrder", "channelid", "1", "userid", uid, "cartid", cartIds, "addressid", "801",
                "varvalue1", "张三", "varvalue2", "13800000000", "varvalue3", "广东", "varvalue4", "广州",
                "varvalue5", "天河区", "varvalue6", "体育西路100号")).getData().getVarValue8();
    }

    private List<String> cartIds() {
        // Gives the line ids in server order across all shops; the tests compare it with a
        // one-element list text such as [57].
        List<String> ids = new ArrayList<String>();
        for (SysPassNewValue shop : list(map("method", "getCartList", "userid", uid)).getData())
            for (SysPassList l : shop.getList1()) ids.add(String.valueOf(l.getConId()));
        return ids;
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> m = new HashMap<String, String>();
        // Every request carries the same endpoint path under the URL key.
        m.put("URL", "interface/udata/");
        // Reads the arguments as key, value pairs; an odd count would read past the array end.
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }

    private static String join(List<String> l) {
        StringBuilder b = new StringBuilder();
        // A comma goes before every id but the first, so ["5", "9"] gives "5,9" and an empty list
        // gives "".
        for (String s : l) b.append(b.length() > 0 ? "," : "").append(s);
        return b.toString();
    }

    /** Lets the screen's repeated loads all land. */
    private static void settle() {
        // Twenty-five looper passes, without a check in between, so the follow-up requests a
        // screen makes after its first load also land.
        for (int k = 0; k < 25; k++) idle();
    }

    private static void waitToast(String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!text.equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) idle();
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static Intent waitStarted(Activity a) {
        long end = System.currentTimeMillis() + 10000;
        Intent i = null;
        while ((i = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) idle();
        assertNotNull("nothing started; toast " + ShadowToast.getTextOfLatestToast(), i);
        return i;
    }

    private static TextView waitFor(Activity a, String text) {
        long end = System.currentTimeMillis() + 10000;
        TextView t;
        while ((t = find(a, text)) == null && System.currentTimeMillis() < end) idle();
        assertNotNull("not shown: " + text + "; toast " + ShadowToast.getTextOfLatestToast(), t);
        return t;
    }

    /** Lays the screen out (so list rows exist) and finds the text view showing the text. */
    private static TextView find(Activity a, String text) {
        View d = a.getWindow().getDecorView();
        // A fixed 480 by 2000 layout makes list views create their rows, which do not exist as
        // child views before layout.
        d.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, 480, 2000);
        return find(d, text);
    }

    private static TextView find(View v, String text) {
        // Matches only visible text views with exactly the same text, searching depth first and
        // returning the first one found.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                TextView t = find(((ViewGroup) v).getChildAt(k), text);
                if (t != null) return t;
            }
        return null;
    }

    /** The cart row of a goods: the row view holding its name. */
    private static View rowOf(Activity a, String name) {
        View v = find(a, name);
        assertNotNull(name, v);
        while (v.findViewById(R.id.cbgoods) == null) v = (View) v.getParent();
        return v;
    }

    private static void click(View row, int id) {
        // performClick returns false when no click listener is set, so the assert catches a view
        // that ignores the click.
        assertTrue(row.findViewById(id).performClick());
    }
}
