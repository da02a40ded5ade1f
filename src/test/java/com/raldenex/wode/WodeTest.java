/*
 * Tests the "me" screens against the shared test server. Screens that run without a guard are
 * built with Robolectric and driven by clicks. Guarded screens are exercised by sending the
 * request maps they would send, through TestSupport's value, list, posValue and posList, and then
 * reading the result back. login and newUser set the session user that the screens' requests rely
 * on, and map and page build the request maps. host attaches a fragment to a bare
 * FragmentActivity, and shown lays a view out at 1080 by 8000 before collecting its texts. bound
 * renders every row of an adapter, and waitFor covers requests that answer asynchronously.
 */
package com.raldenex.wode;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.list;
import static com.raldenex.TestSupport.posList;
import static com.raldenex.TestSupport.posValue;
import static com.raldenex.TestSupport.register;
import static com.raldenex.TestSupport.text;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.userInfo;
import static com.raldenex.TestSupport.value;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.TestSupport;
import com.raldenex.adapter.baseRecyleViewAdapter;
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.adapter.base_myClientList_AllListAdapter;
import com.raldenex.adapter.base_mytakeCash_AllListAdapter;
import com.raldenex.adapter.base_mytichengrecord_AllListAdapter;
import com.raldenex.adapter.base_myyudouuse_record_AllListAdapter;
import com.raldenex.adapter.base_userAddress_AllListAdapter;
import com.raldenex.adapter.base_userChargeList_AllListAdapter;
import com.raldenex.adapter.myCollection_all_AllListAdapter;
import com.raldenex.adapter.myInqury_all_AllListAdapter;
import com.raldenex.libs.MD5;
import com.raldenex.libs.Session;
import com.raldenex.model.User;
import com.util.data.SysPassNewValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The "me" screens: unguarded ones started for real, guarded ones through the requests they send. */
@RunWith(RobolectricTestRunner.class)
public class WodeTest {
    /** Seed account with orders, balance and records of every kind; 13700000004 is its referral. */
    private static final String ME = "13700000003";

    /**
     * Starts one server for the whole class, so all tests share its data. Tests that add
     * addresses, brands or profile changes register a fresh user with newUser, so they start from
     * an empty account.
     */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void orderListCancelsAnUnpaidOrderAndConfirmsReceipt() throws Exception {
        // Logs in the seed account so that the order list loads that account's orders.
        login(ME);
        MyOrder_FragmentList f = new MyOrder_FragmentList();
        // The TITLES argument carries the tab name, here 全部. It is put on the fragment before the
        // fragment is attached.
        host(f, "全部");
        View root = f.getView();
        // Waits until the awaiting-receipt order shows its code followed by its status label.
        waitFor(() -> shown(root).contains("[SO2024030004][待收货]"));
        assertTrue(shown(root).contains("[SO2024030003][待付款]"));
        // Taps cancel on the footer row of the unpaid order, then confirms in the dialog that
        // opens.
        click(orderRowButton(root, "SO2024030003", R.id.bt_myorder_click_cancel));
        dialogButton("确认").performClick();
        waitFor(() -> shown(root).contains("[SO2024030003][已取消]"));
        // On the awaiting-receipt order, the button with this id opens the 确认收货 confirmation, and
        // confirming marks the order complete.
        click(orderRowButton(root, "SO2024030004", R.id.bt_myorder_click_gotopay));
        dialogButton("确认收货").performClick();
        waitFor(() -> shown(root).contains("[SO2024030004][已完成]"));
        // a cancel or receipt request that failed on the way (no answer): the list says so and stays
        for (String handler : new String[]{"getCancelOrder", "getsureOrder"}) {
            // Calls each private result handler directly with a null Result and zero codes, the
            // way a request that got no answer arrives. Each must show the network-failure toast.
            Method m = MyOrder_FragmentList.class.getDeclaredMethod(handler, com.util.data.Result.class, int.class, int.class);
            m.setAccessible(true);
            m.invoke(f, null, 0, 0);
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        }
        // The earlier cancel must still show after the failed calls.
        assertTrue(shown(root).contains("[SO2024030003][已取消]"));
        // the server keeps both: the "已完成" tab lists the received order, cancelling it again is refused
        Map<String, String> m = map("interface/udata/", "getProductOrderListPage");
        // statusid 5 selects the completed tab's orders, and the received order must come first
        // there.
        m.put("statusid", "5");
        assertEquals("SO2024030004", list(m).getData().get(0).getVarValue1());
        m = map("interface/udata/", "cancelOrder");
        // A second cancel for that order is refused with code 0, not 1.
        m.put("orderid", "904");
        assertEquals(0, value(m).getCode());
    }

    @Test
    public void favouriteProductsAndArticlesAreListed() {
        String uid = String.valueOf(login(ME).getId());
        // findgoods_detail and info_Detail collect a product (1) and an article (2)
        assertEquals("Y", posValue("collection", uid, "1", "1101").getArg1());
        assertEquals("Y", posValue("collection", uid, "2", "1201").getArg1());
        WoDe_MyProduct_FragmentList products = new WoDe_MyProduct_FragmentList();
        host(products, "全部");
        // Each fragment is hosted separately, and the test waits until one seeded favourite's
        // title appears in it.
        waitFor(() -> shown(products.getView()).contains("三米桁架"));
        WoDe_MyInfo_FragmentList infos = new WoDe_MyInfo_FragmentList();
        host(infos, "全部");
        waitFor(() -> shown(infos.getView()).contains("活动策划十大要点"));
    }

    @Test
    public void walletWithdrawsTheBalance() {
        String uid = String.valueOf(login(ME).getId());
        WoDe_MyWallet_Activity a = Robolectric.buildActivity(WoDe_MyWallet_Activity.class).setup().get();
        // Lays out the window before reading texts, so the views hold their bound values.
        layout(a.getWindow().getDecorView());
        assertEquals("300.0", text(a, R.id.tv_mywallet_remain_money));
        // Clicking asks for confirmation, and 确认 sends the withdrawal.
        click(a.findViewById(R.id.btn_login_btn_register_step1_next));
        dialogButton("确认").performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("申请成功"));
        // The wallet screen stays open after a successful request.
        assertFalse(a.isFinishing());
        // The withdrawal record shows the whole balance, 300.00.
        assertTrue(bound(new base_mytakeCash_AllListAdapter(activity(), list(page("getWithdrawListPage", uid)).getData(),
                "item_wode_takecashlist")).contains("[300.00]"));
        // a balance with cents asks for the whole units it holds, not more
        uid = String.valueOf(login("13800000000").getId());
        a = Robolectric.buildActivity(WoDe_MyWallet_Activity.class).setup().get();
        layout(a.getWindow().getDecorView());
        assertEquals("128.5", text(a, R.id.tv_mywallet_remain_money));
        // Clears the first withdrawal's 申请成功 toast. Without this, the waitFor below could pass on
        // the old toast.
        ShadowToast.reset();
        click(a.findViewById(R.id.btn_login_btn_register_step1_next));
        dialogButton("确认").performClick();
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("申请成功"));
        assertTrue(bound(new base_mytakeCash_AllListAdapter(activity(), list(page("getWithdrawListPage", uid)).getData(),
                "item_wode_takecashlist")).contains("[128.00]"));
    }

    @Test
    public void invitationPageIsLoaded() {
        login(ME);
        WoDe_Invitation a = Robolectric.buildActivity(WoDe_Invitation.class).setup().get();
        WebView web = a.findViewById(R.id.webView_dynamic_detail);
        // The WebView loads asynchronously, so the test waits until a URL has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected URL is built from the raldenex.server system property, the same base the
        // app's requests use here.
        assertEquals(System.getProperty("raldenex.server") + "h5/basicinfopicture.jsp?id=16", shadowOf(web).getLastLoadedUrl());
        assertEquals("邀请会员", text(a, R.id.tv_spc_head_onlyshare_title));
    }

    @Test
    public void payResultShowsSuccessOrFailure() {
        // The result screen reads these Session values when it is created, so they must be set
        // before buildActivity.
        Session.getSession().put("pay_result", "success");
        Session.getSession().put("Fee_money", "99.00");
        Activity a = Robolectric.buildActivity(WoDe_Pay_PayResultActivity.class).setup().get();
        assertEquals("[支付成功][￥99.00][完成]", texts(a.findViewById(android.R.id.content)));
        a.findViewById(R.id.bt_pay_finish).performClick();
        // The finish button closes the screen.
        assertTrue(a.isFinishing());
        // A new instance with "fail" shows the failure label. Fee_money keeps its earlier value.
        Session.getSession().put("pay_result", "fail");
        a = Robolectric.buildActivity(WoDe_Pay_PayResultActivity.class).setup().get();
        assertEquals("支付失败", text(a, R.id.tv_pay_result_forhh));
    }

    @Test
    public void licenseImageIsPickedAndUploaded() {
        String uid = String.valueOf(login(ME).getId());
        Intent start = new Intent().putExtra("userid", uid).putExtra("source", "personinfo");
        WoDe_uploadMyLicense a = Robolectric.buildActivity(WoDe_uploadMyLicense.class, start).setup().get();
        a.findViewById(R.id.bt_uploadlicense_upload).performClick();
        // Uploading before choosing an image only shows a toast.
        assertEquals("请先选择图片！", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.bt_uploadlicense_select).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // Choosing starts an ACTION_PICK request for a result.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri img = Uri.parse("content://com.example.gallery/images/7");
        byte[] png = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        // The shadow content resolver answers this URI with the given bytes, so the screen can
        // read the picked image.
        shadowOf(a.getContentResolver()).registerInputStreamSupplier(img, () -> new ByteArrayInputStream(png));
        // Hands the pick back as RESULT_OK with the URI as data, the way a gallery would answer.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(img));
        a.findViewById(R.id.bt_uploadlicense_upload).performClick();
        // A successful upload finishes the screen with RESULT_OK and a 上传成功！ toast.
        waitFor(a::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void profileEditIsReadBack() throws Exception {
        // Uses a fresh user, so editing the profile leaves the seed accounts unchanged.
        User u = newUser();
        String id = String.valueOf(u.getId());
        // WoDe_ModifyPersonNickNameActivity.Commit
        Map<String, String> m = map("interface/udata/", "updateUserInfo");
        m.put("id", id);
        m.put("userid", id);
        m.put("name", "新昵称");
        m.put("gender", u.getUserSex());
        m.put("nickname", "新昵称");
        // Gender and birthday are sent unchanged from the user, so only the names change.
        m.put("birthday", u.getuserbirthday());
        assertTrue(value(m).getTotal() > 0);
        // The same request naming id 1 instead of the user's own id answers code 0.
        m.put("id", "1");
        assertEquals(0, value(m).getCode());
        // WoDe_ModifyPersonInfo behind the check: the sex popup's choice (status 2) and the avatar upload
        WoDe_ModifyPersonInfo p = Robolectric.buildActivity(WoDe_ModifyPersonInfo.class).create().get();
        Method modify = WoDe_ModifyPersonInfo.class.getDeclaredMethod("modifyPersonInfo", String.class, String.class, String.class, String.class);
        modify.setAccessible(true);
        // Status "2" is the sex popup's path. The label must switch to 男 once the request answers.
        modify.invoke(p, "2", "新昵称", "男", "2000-01-02");
        waitFor(() -> text(p, R.id.spc_modify_personinfo_sex).equals("男"));
        File face = File.createTempFile("face", ".png");
        // A small temporary file is enough to exercise the upload request.
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        Method upload = WoDe_ModifyPersonInfo.class.getDeclaredMethod("uploadFile", String.class, String.class);
        upload.setAccessible(true);
        // The uploaded name is face plus the user id plus .png, and the read-back avatar path must
        // end with that name.
        upload.invoke(p, face.getPath(), "face" + id + ".png");
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        SysPassNewValue back = userInfo(id).getData();
        // The read-back keeps these fields in this order: varValue4 holds the name, 6 the
        // nickname, 7 the sex and 8 the birthday.
        assertEquals("新昵称|新昵称|男|2000-01-02",
                back.getVarValue4() + "|" + back.getVarValue6() + "|" + back.getVarValue7() + "|" + back.getVarValue8());
        assertTrue(back.getVarValue38(), back.getVarValue38().endsWith("face" + id + ".png"));
    }

    @Test
    public void addressIsAddedEditedMadeDefaultAndDeleted() {
        String uid = String.valueOf(newUser().getId());
        // Adds two addresses that differ only in name. The address helper tells them apart by
        // varValue1.
        for (String name : new String[]{"甲", "乙"}) {
            // WoDe_editUserAddressActivity.addAddress
            Map<String, String> m = map("interface/udata/", "addShopAddress");
            m.put("intvalue1", "1");
            m.put("intvalue2", uid);
            m.put("varvalue1", name);
            m.put("varvalue2", "13900000000");
            m.put("varvalue3", "广东");
            m.put("varvalue4", "深圳");
            m.put("varvalue5", "南山区");
            m.put("varvalue6", "科技园1号");
            m.put("userid", uid);
            assertTrue(value(m).getTotal() > 0);
        }
        // Reads the server-assigned conIds that the edit, default and delete requests need.
        String first = String.valueOf(address(uid, "甲").getConId()), second = String.valueOf(address(uid, "乙").getConId());
        // editAddress
        Map<String, String> m = map("interface/udata/", "updateShopAddress");
        m.put("id", second);
        m.put("intvalue2", uid);
        m.put("varvalue1", "乙");
        m.put("varvalue2", "13900000001");
        m.put("varvalue3", "广东");
        m.put("varvalue4", "广州");
        m.put("varvalue5", "天河区");
        m.put("varvalue6", "体育西路2号");
        m.put("userid", uid);
        assertTrue(value(m).getTotal() > 0);
        // WoDe_BrowseUserAddressActivity.setDefaultStatus
        m = map("interface/udata/", "setDefaultShopAddress");
        m.put("id", second);
        m.put("type", "1");
        m.put("userid", uid);
        assertTrue(value(m).getTotal() > 0);
        // After type 1 on the second address, its intValue1 is 1 and the first address's is 2,
        // which gives "1 2".
        assertEquals("1 2", address(uid, "乙").getIntValue1() + " " + address(uid, "甲").getIntValue1());
        // tapping the default row again takes the default off (type 2)
        m.put("type", "2");
        // Type 2 on the same id takes the default off, which leaves "2 2".
        assertTrue(value(m).getTotal() > 0);
        assertEquals("2 2", address(uid, "乙").getIntValue1() + " " + address(uid, "甲").getIntValue1());
        // The edited values show through the address row layout.
        assertTrue(bound(new base_userAddress_AllListAdapter(activity(), addresses(uid), "item_spc_wode_receive_goods_address"))
                .contains("[乙][13900000001][广东]"));
        // deleteAddress
        m = map("interface/udata/", "deleteShopAddress");
        m.put("id", first);
        m.put("intvalue1", "1");
        m.put("intvalue2", uid);
        m.put("userid", uid);
        // Deletes the first address. The one left is the edited second address, with its new
        // street.
        assertTrue(value(m).getTotal() > 0);
        assertEquals(1, addresses(uid).size());
        assertEquals("体育西路2号", addresses(uid).get(0).getVarValue6());
    }

    @Test
    public void accountListsShowTheirRecords() {
        User u = login(ME);
        String uid = String.valueOf(u.getId());
        // Activity_Commit_Contract_MingXin sends a star inquiry (channel 1)
        Map<String, String> q = map("interface/udata/", "addInquiry");
        q.put("channelid", "1");
        q.put("varvalue1", "星光公司");
        q.put("varvalue2", "2024-06-01");
        q.put("varvalue3", "广州");
        q.put("varvalue4", "年会");
        q.put("varvalue14", "301");
        q.put("varvalue40", ME);
        q.put("intvalue3", uid);
        q.put("userid", uid);
        assertEquals(1, value(q).getCode());
        Map<String, String> referrals = page("getRecommendListPage", uid);
        // The referral list is asked for by the account's code, sent as mobile.
        referrals.put("mobile", u.getCode());
        // One bare activity serves as the context for every adapter below.
        Activity c = activity();
        assertTrue(bound(new myCollection_all_AllListAdapter(c, list(page("getFavouriteListPage", uid)).getData(),
                "item_mycollection_info")).contains("[舞台桁架][2024-03-05]"));
        assertTrue(bound(new myInqury_all_AllListAdapter(c, list(page("getInquiryListPage", uid)).getData(),
                "item_myinquiry_info")).contains("[名人明星询档][活动城市:][广州][主办单位:][星光公司]"));
        assertTrue(bound(new base_mytakeCash_AllListAdapter(c, list(page("getWithdrawListPage", uid)).getData(),
                "item_wode_takecashlist")).contains("[已到账][2024-03-07][50.00]"));
        assertTrue(bound(new base_mytichengrecord_AllListAdapter(c, list(page("getCommissionListPage", uid)).getData(),
                "item_wode_tichenglist")).contains("[来源:赵六][￥240.00]"));
        assertTrue(bound(new base_userChargeList_AllListAdapter(c, list(page("getChargeListPage", uid)).getData(),
                "item_wode_browse_charge")).contains("[支付宝充值][CZ2024030001]"));
        assertTrue(bound(new base_myyudouuse_record_AllListAdapter(c, list(page("getOrderListPage", uid)).getData(),
                "item_wode_yudouxiaofei_list")).contains("[明星档期][2024-03-06 10:00:00][娱豆:10]"));
        assertTrue(bound(new base_myClientList_AllListAdapter(c, list(referrals).getData(),
                "item_wode_myclient_list")).contains("[赵六]"));
        // WoDe_VipDescListActivity's list
        assertTrue(bound(new common_AllListAdapter(c, posList("getVipDescRecord", "1", uid), "item_dynamic_imagelist"))
                .contains("[普通会员][注册即享][VIP会员][享受9折优惠]"));
    }

    @Test
    public void starInquiryCarriesTheTicketChoice() {
        String uid = String.valueOf(login(ME).getId());
        Intent in = new Intent(SPCApplication.getContext(), Activity_Commit_Contract_MingXin.class)
                .putExtra("goodsId", "301").putExtra("goodsName", "星光");
        Activity_Commit_Contract_MingXin a = Robolectric.buildActivity(Activity_Commit_Contract_MingXin.class, in).setup().get();
        // The screen finishes inside its own onCreate. That is why its fields are set by
        // reflection below before the form is used.
        assertTrue(a.isFinishing());
        // behind the check: what its onCreate sets up, then the form as a user fills it
        ReflectionHelpers.setField(a, "vCity", a.findViewById(R.id.et_edit_mingxing_xundang_address));
        ReflectionHelpers.setField(a, "loading", com.raldenex.widget.LoadingRelativeLayout.getLoadingRelativeLayout(a));
        ((TextView) a.findViewById(R.id.et_input_main_company)).setText("票务公司");
        ((TextView) a.findViewById(R.id.et_input_main_touch_telephone)).setText(ME);
        clickable();
        // Chooses the no-ticket-sales option before submitting.
        a.onClick(a.findViewById(R.id.rb_select_nosale_ticket));
        clickable();
        a.onClick(a.findViewById(R.id.bt_wode_commit_muopition));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("询盘提交成功"));
        String ticket = null;
        // Finds the inquiry by its company name. varValue10 holds the ticket choice, which must
        // read 没有.
        for (SysPassNewValue v : list(page("getInquiryListPage", uid)).getData())
            if (v.getVarValue1().equals("票务公司")) ticket = v.getVarValue10();
        assertEquals("没有", ticket);
    }

    @Test
    public void brandIsAddedMadeDefaultAndDeleted() {
        String uid = String.valueOf(newUser().getId());
        // WoDe_editUserBrandActivity.SaveBrand in "add" mode (no id yet)
        assertEquals("ok", posValue("userModifyMyBrand", uid, null, "add", "星光演艺").getArg1());
        // WoDe_BrowseUserBrandActivity.GetData, shown through its row layout
        List<com.raldenex.model.SysPassNewValue> brands = posList("getMyBrandList", "1", uid);
        assertEquals("[星光演艺][删除][修改]", bound(new baseRecyleViewAdapter(activity(), brands, "item_wode_businessbrand")));
        String id = brands.get(0).getId();
        assertEquals("ok", posValue("setDefaultAddress", uid, id).getArg1());
        // After setDefaultAddress the brand's arg7 reads Y.
        assertEquals("Y", posList("getMyBrandList", "1", uid).get(0).getArg7());
        assertEquals("ok", posValue("userDeleteMyBrand", uid, id).getArg1());
        assertTrue(posList("getMyBrandList", "1", uid).isEmpty());
        // Deleting an already-deleted brand answers error in dosql.
        assertEquals("error", posValue("userDeleteMyBrand", uid, id).getDosql());
    }

    @Test
    public void feedbackIsSent() {
        User u = newUser();
        // WoDe_CommitOpitionActivity.SaveOpition
        assertEquals("ok", posValue("commitMyOpition", String.valueOf(u.getId()), u.getCode(), u.getnickname(), "希望增加夜间模式").getArg1());
        // Content that is only a space is rejected with 内容不能为空.
        assertEquals("内容不能为空", posValue("commitMyOpition", String.valueOf(u.getId()), u.getCode(), u.getnickname(), " ").getErrorinfo());
    }

    @Test
    public void withdrawalGoesToTheBoundAlipayAccount() {
        User u = login("13700000004");
        String uid = String.valueOf(u.getId());
        // WoDe_MyWalletActivity: amount, then whether an account is bound ("false" opens the binding screen)
        assertEquals("66.00", posValue("getCanTiXianAmt", uid, "1").getArg1());
        assertEquals("false", posValue("hasBingZFB", uid).getArg1());
        assertEquals("请先绑定支付宝", posValue("commitTiXian", uid).getErrorinfo());
        // WoDe_BangDingZhiFuBaoActivity.bangdingAccount
        assertEquals("ok", posValue("bangdingZFBAccount", uid, u.getCode(), "赵六", "zhao@example.com").getDosql());
        assertEquals("true", posValue("hasBingZFB", uid).getArg1());
        assertEquals("ok", posValue("commitTiXian", uid).getDosql());
        // After a successful commit, nothing remains to withdraw, and the record shows as under
        // review.
        assertEquals("0.00", posValue("getCanTiXianAmt", uid, "1").getArg1());
        assertTrue(bound(new base_mytakeCash_AllListAdapter(activity(), list(page("getWithdrawListPage", uid)).getData(),
                "item_wode_takecashlist")).contains("[审核中]"));
    }

    // ---- helpers

    /** TestSupport.login with the seed password; answers the cart holder's user. */
    private static User login(String phone) {
        // The seed password is sent as its MD5 hash. The user returned is whatever login left in
        // the cart holder.
        assertEquals(1, TestSupport.login(phone, MD5.toMD5("123456")).getCode());
        return SPCApplication.getInstance().getHhCart().getUser();
    }

    /** Login_RegisterActivity2.AppUser with a fresh phone number, then login. */
    private static User newUser() {
        // The last 8 digits of nanoTime are zero-padded after 135, making an 11-digit number. For
        // example, a remainder of 12345 gives 13500012345.
        String phone = "135" + String.format("%08d", System.nanoTime() % 100000000L);
        assertEquals(1, register(phone, "123456", "新人", "女").getCode());
        return login(phone);
    }

    /**
     * Lists the user's addresses through the same getShopAddress request the address screens send.
     */
    private static List<SysPassNewValue> addresses(String uid) {
        Map<String, String> m = map("interface/udata/", "getShopAddress");
        m.put("userid", uid);
        return list(m).getData();
    }

    private static SysPassNewValue address(String uid, String name) {
        // Returns the first address whose varValue1 matches, or null when none does.
        for (SysPassNewValue v : addresses(uid)) if (v.getVarValue1().equals(name)) return v;
        return null;
    }

    /**
     * Every request map starts with the URL path and the method name. The callers add the rest.
     */
    private static Map<String, String> map(String url, String method) {
        Map<String, String> m = new HashMap<String, String>();
        m.put("URL", url);
        m.put("method", method);
        return m;
    }

    /** The record lists' common request: first page of 20 for the account. */
    private static Map<String, String> page(String method, String uid) {
        // All record lists ask for channel 1, page 1, with 20 per page.
        Map<String, String> m = map("interface/udata/", method);
        m.put("channelid", "1");
        m.put("userid", uid);
        m.put("pagenumber", "1");
        m.put("pagesize", "20");
        return m;
    }

    private static Activity activity() {
        // A bare, fully set-up activity, used only as a context for adapters and row parents.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void host(Fragment f, String title) {
        Bundle b = new Bundle();
        b.putString("TITLES", title);
        // The arguments must be set before the fragment is added. commitNow attaches it
        // synchronously, so getView works as soon as host returns.
        f.setArguments(b);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
    }

    /** Clicks as a user would, after the app's fast-click guard has let go. */
    private static void click(View v) {
        // clickable lets the app's fast-click guard pass, and the assert fails if the view has no
        // click listener.
        clickable();
        assertTrue(v.performClick());
    }

    private static Button dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Searches every view of the latest dialog's window for a button with this exact text.
        for (View v : all(d.getWindow().getDecorView()))
            if (v instanceof Button && ((Button) v).getText().toString().equals(text)) return (Button) v;
        // Fails if that dialog has no such button.
        throw new AssertionError("no button " + text);
    }

    /** The button of the order's footer row (the rows after the head row that shows the order code). */
    private static View orderRowButton(View root, String code, int id) {
        RecyclerView rv = root.findViewById(R.id.system_irecycleview);
        // Lays out first, so the RecyclerView has attached child rows to scan. The 8000-pixel
        // height leaves room for the rows below the head row.
        layout(root);
        String current = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            TextView head = row.findViewById(R.id.tv_spc_head_myorder_clientname);
            // An order spans several rows. current carries the code of the last head row seen down
            // to that order's footer rows.
            if (head != null) current = head.getText().toString();
            // Returns the button from the first row after the code's head row that has the
            // bill-total view, meaning its footer row.
            if (current.equals(code) && row.findViewById(R.id.spc_rl_myorder_billtotalamt) != null) return row.findViewById(id);
        }
        // Fails if the order's footer row has not been laid out.
        throw new AssertionError("no footer row for " + code);
    }

    private static void layout(View v) {
        // Measures at an exact 1080 by 8000 pixels, then lays out at that size, so texts are taken
        // from views with a real size.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 8000);
    }

    private static String shown(View root) {
        layout(root);
        // Lays the view out again before each read, so rows added or changed since the last read
        // are included.
        return texts(root);
    }

    /** Every row of the adapter bound into its row layout, as the list shows them. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static String bound(RecyclerView.Adapter a) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each position gets a new holder for its own view type, parented to a throwaway
            // FrameLayout, and is then bound. Two rows give their texts one after the other.
            RecyclerView.ViewHolder h = a.onCreateViewHolder(new FrameLayout(activity()), a.getItemViewType(i));
            a.onBindViewHolder(h, i);
            b.append(texts(h.itemView));
        }
        return b.toString();
    }

    private static List<View> all(View v) {
        // Collects views depth-first with each parent before its children, starting with v itself.
        List<View> l = new ArrayList<View>();
        l.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(all(((ViewGroup) v).getChildAt(i)));
        return l;
    }
}
