/*
 * Exercises the app's client request layer against a local server started once for the class,
 * through the TestSupport helpers login, list, value and posList. Each helper takes a parameter
 * map naming a "URL" path and a "method" and returns a parsed Result. The @Before clears the
 * stored token, so every test starts logged out; tests that need a user call loginSeedUser and put
 * the user id it returns into their maps. Tests that change server data (addresses, cart lines,
 * orders) read the data back with a second list request, so they rely on the server keeping state
 * between calls within a run.
 */
package com.raldenex.data;

import static com.raldenex.TestSupport.list;
import static com.raldenex.TestSupport.login;
import static com.raldenex.TestSupport.loginSeedUser;
import static com.raldenex.TestSupport.posList;
import static com.raldenex.TestSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.libs.MD5;
import com.raldenex.libs.PreferenceUtils;
import com.util.data.Result;
import com.util.data.SysPassNewValue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The two client layers against the server stand-in, with the parameter maps the screens build. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    /**
     * Runs once for the class; every request made by the helpers in this class goes to this
     * server.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void loggedOut() {
        // Without this, a token saved by an earlier test's login would still sign requests, and
        // the refusal checks below would pass or fail depending on test order.
        PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
    }

    @Test
    public void loginThenReadTheUserBack() {
        // The password is sent as its MD5 hash, as the login helper takes it; a code of 1 means
        // the server accepted it.
        Result<SysPassNewValue> u = login("13800000000", MD5.toMD5("123456"));
        assertEquals(1, u.getCode());
        // The user comes back in generic columns: the id in conId, the phone in varValue1, the
        // names in varValue4 and varValue6, the points in intValue1 and the balance as a
        // two-decimal string in decValue1. A column the user never set reads as an empty string,
        // as the varValue2 check shows.
        assertEquals(1, u.getData().getConId());
        assertEquals("13800000000", u.getData().getVarValue1());
        assertEquals("张三", u.getData().getVarValue4());
        assertEquals("小张", u.getData().getVarValue6());
        assertEquals(50, u.getData().getIntValue1());
        assertEquals("128.50", u.getData().getDecValue1());
        assertEquals("", u.getData().getVarValue2());
    }

    @Test
    public void wrongPasswordAndMissingTokenAreRefused() {
        Result<SysPassNewValue> r = login("13800000000", MD5.toMD5("654321"));
        assertEquals("0", String.valueOf(r.getCode()));
        // A refused login must leave no token behind, or the unsigned-request checks below would
        // be running as a logged-in user.
        assertEquals("", PreferenceUtils.getString(SPCApplication.getContext(), "token", ""));
        // WoDe_BrowseUserAddressActivity's list without a login: refused, no data
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "getShopAddress");
        map.put("userid", "1");
        // list changes the map it is given: after the call the map holds the "signature" it sent,
        // which the next two asserts inspect.
        Result<List<SysPassNewValue>> l = list(map);
        // the request went signed, without the app key that the signature is made with
        assertTrue(map.containsKey("signature"));
        assertFalse(map.containsKey("key"));
        assertEquals(0, l.getCode());
        assertNull(l.getData());
        // a token the server never issued signs differently: refused too
        PreferenceUtils.setString(SPCApplication.getContext(), "token", "forged");
        // The same map is sent again, so only the token differs from the request above.
        assertEquals(0, list(map).getCode());
    }

    @Test
    public void catalogueListIsPagedAndFiltered() {
        // materialclass_Search.GetMaterialList with the 100-500 price choice, one row a page
        List<String> seen = new ArrayList<String>();
        // With pagesize 1 and two matching rows, pages 1 and 2 each return one row and page 3
        // returns none, so the loop adds exactly two prices.
        for (int page = 1; page <= 3; page++) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("URL", "interface/data/");
            map.put("method", "getMaterialListPage");
            map.put("channelid", "1");
            map.put("categoryid", "0");
            map.put("price1", "100");
            map.put("price2", "500");
            map.put("shopid", "0");
            map.put("province", "");
            map.put("city", "");
            map.put("orderby", "priceup");
            map.put("keyword", "");
            map.put("pagenumber", String.valueOf(page));
            map.put("pagesize", "1");
            Result<List<SysPassNewValue>> r = list(map);
            // The total counts all rows that match the filter, not the rows on this page, so it
            // reads 2 on every page, including the empty third one.
            assertEquals(2, r.getTotal());
            for (SysPassNewValue v : r.getData()) {
                double price = Double.parseDouble(v.getDecValue1());
                assertTrue(price >= 100 && price <= 500);
                seen.add(v.getDecValue1());
            }
        }
        // The "priceup" order puts the lower price on page 1: 120.00 comes before 300.00, and both
        // fall inside the 100 to 500 range.
        assertEquals("[120.00, 300.00]", seen.toString());
    }

    @Test
    public void addListAndDeleteAnAddress() {
        // loginSeedUser stores the token and returns the seed user's id as a string, which the
        // maps below send as both intvalue2 and userid.
        String uid = loginSeedUser();
        // WoDe_editUserAddressActivity.addAddress
        Map<String, String> add = new HashMap<String, String>();
        add.put("URL", "interface/udata/");
        add.put("method", "addShopAddress");
        add.put("intvalue1", "1");
        add.put("intvalue2", uid);
        add.put("varvalue1", "李四");
        add.put("varvalue2", "13900000000");
        add.put("varvalue3", "广东");
        add.put("varvalue4", "深圳");
        add.put("varvalue5", "南山区");
        add.put("varvalue6", "科技园1号");
        add.put("userid", uid);
        assertTrue(value(add).getTotal() > 0);
        // The id the delete needs is read from the listed row, because the test takes it from
        // getShopAddress and not from the add response.
        SysPassNewValue mine = addressNamed(uid, "李四");
        assertEquals("科技园1号", mine.getVarValue6());
        // WoDe_BrowseUserAddressActivity.deleteAddress
        Map<String, String> del = new HashMap<String, String>();
        del.put("URL", "interface/udata/");
        del.put("method", "deleteShopAddress");
        del.put("id", String.valueOf(mine.getConId()));
        del.put("intvalue1", "1");
        del.put("intvalue2", uid);
        del.put("userid", uid);
        assertTrue(value(del).getTotal() > 0);
        // addressNamed returns null once no row carries the name, which shows the delete reached
        // the server.
        assertNull(addressNamed(uid, "李四"));
        assertEquals(0, value(del).getTotal());
    }

    @Test
    public void cartCheckoutMakesAnOrderAndEmptiesTheCart() {
        String uid = loginSeedUser();
        // activitymaterial_detail add to cart, then shopCartToOrderActivity.sendOrder with the cart ids
        Map<String, String> cart = new HashMap<String, String>();
        cart.put("URL", "interface/udata/");
        cart.put("method", "addToCart");
        cart.put("userid", uid);
        cart.put("typeid", "4");
        cart.put("detailId", "402");
        cart.put("parameterId", "0");
        cart.put("quantity", "3");
        // The addToCart response carries the new cart line's id in conId; addOrder takes it as its
        // "cartid".
        String cartId = String.valueOf(value(cart).getData().getConId());
        Map<String, String> order = new HashMap<String, String>();
        order.put("URL", "interface/udata/");
        order.put("method", "addOrder");
        order.put("channelid", "1");
        order.put("userid", uid);
        order.put("cartid", cartId);
        order.put("addressid", "801");
        order.put("varvalue1", "张三");
        order.put("varvalue6", "体育西路100号");
        Result<SysPassNewValue> r = value(order);
        assertEquals(1, r.getCode());
        String code = r.getData().getVarValue8();
        assertFalse(code.isEmpty());
        Map<String, String> lines = new HashMap<String, String>();
        lines.put("URL", "interface/udata/");
        lines.put("method", "getCartListByIds");
        lines.put("cartid", cartId);
        // Checkout consumes the cart line, so looking it up by id afterwards returns an empty
        // list, not null.
        assertTrue(list(lines).getData().isEmpty());
        // MyOrder_FragmentList: the new order is unpaid (2) with its line
        Map<String, String> orders = new HashMap<String, String>();
        orders.put("URL", "interface/udata/");
        orders.put("method", "getProductOrderListPage");
        orders.put("statusid", "2");
        orders.put("pagenumber", "1");
        orders.put("pagesize", "10");
        SysPassNewValue o = null;
        for (SysPassNewValue v : list(orders).getData()) if (v.getVarValue5().equals(code)) o = v;
        // Three units of item 402 at 80.00 each make 240.00, the unit price the cart tab test
        // shows for one unit of 402.
        assertEquals("240.00", o.getDecValue1());
        assertEquals(3, o.getList1().get(0).getIntValue2());
        // Sending the same order map again, after checkout has emptied that cart line, is refused
        // with code 0.
        assertEquals(0, value(order).getCode());
    }

    @Test
    public void positionalListOfSecondLevelClasses() {
        // SPCHome_FragmentFindGoods.LoadSecondLevelClassTask for the first class
        List<com.raldenex.model.SysPassNewValue> classes = posList("getGoodsSecondLevelClass", "1", "-1", "1", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "");
        List<String> names = new ArrayList<String>();
        // In the positional model, the class name is read from arg1.
        for (com.raldenex.model.SysPassNewValue v : classes) names.add(v.getArg1());
        assertEquals("[桁架, 地毯]", names.toString());
    }

    /**
     * Lists the user's addresses and returns the first whose varValue1 equals the name, or null
     * when none does; the delete check depends on that null.
     */
    private static SysPassNewValue addressNamed(String uid, String name) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("URL", "interface/udata/");
        map.put("method", "getShopAddress");
        map.put("userid", uid);
        for (SysPassNewValue v : list(map).getData()) if (v.getVarValue1().equals(name)) return v;
        return null;
    }
}
