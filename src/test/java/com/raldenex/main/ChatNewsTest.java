/*
 * Checks the chat room, the service console's client chat, the FAQ and company pages, article
 * detail and the ranking list against the test server. Requests go out through TestSupport's
 * posList and posValue with the argument order the screens use. The answers are bound into the
 * screens' real adapters, and row and bind build one row as a RecyclerView would, then flatten its
 * texts for comparison. Before each test a bare Activity is built as the adapters' context and the
 * cart's user is cleared, so a test that needs a login calls loginSeedUser itself. The company
 * page is built behind the signature check, and its share path runs with an IWXAPI that records
 * each request.
 */
package com.raldenex.main;

import static com.raldenex.TestSupport.clickable;
import static com.raldenex.TestSupport.idleFor;
import static com.raldenex.TestSupport.loginSeedUser;
import static com.raldenex.TestSupport.posList;
import static com.raldenex.TestSupport.posValue;
import static com.raldenex.TestSupport.texts;
import static com.raldenex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aspsine.irecyclerview.IViewHolder;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.TestServer;
import com.raldenex.adapter.baseRecyleViewAdapter;
import com.raldenex.adapter.common_AllListAdapter;
import com.raldenex.adapter.main_chatroom_left_AllListAdapter;
import com.raldenex.adapter.main_chattoclient_AllListAdapter;
import com.raldenex.adapter.servertoclient_leftposition_client_AllListAdapter;
import com.raldenex.findgoods.findgoods_detail;
import com.raldenex.libs.WeChatShareUtil;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.rankinglist.ranking_ListFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.android.volley.toolbox.Volley;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.List;

/** Chat room, service console, FAQ, company page, article detail (behind the check) and the ranking list (for real). */
@RunWith(RobolectricTestRunner.class)
public class ChatNewsTest {
    /**
     * A plain activity, rebuilt for each test, used only as the Context for adapters and their row
     * parents.
     */
    private Activity host;

    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        SPCApplication.getInstance().getHhCart().setUser(null);
    }

    @Test
    public void chatRoomShowsMessagesSinceATimeAndASentLineComesBack() {
        // loginSeedUser returns the logged-in seed user's id; that user's code and nickname are
        // read back from the cart below.
        String uid = loginSeedUser();
        // main_chatroomActivity.GetChatRoomData("")
        List<SysPassNewValue> rows = posList("getChatRecord", "1", uid, "");
        assertTrue(rows.size() >= 2);
        assertEquals("[阿李][大家好][2024-03-01 09:00:00]", bind(new main_chatroom_left_AllListAdapter(host, rows, "item_chatroom_chatlist"), 0));
        // Arg5 of the last row is the newest time; asking again from it returns nothing, which
        // tells the screen there are no new lines.
        String lastdt = rows.get(rows.size() - 1).getArg5();
        assertTrue(posList("getChatRecord", "1", uid, lastdt).isEmpty());
        // SendChatWord: user id, code, nickname, mLastdt, words; the answer holds the lines after mLastdt
        User u = SPCApplication.getInstance().getHhCart().getUser();
        // The answer holds only the lines after lastdt, so exactly the line just sent comes back,
        // under the sender's nickname.
        List<SysPassNewValue> back = posList("sendNewsInChatRoom", "1", uid, u.getCode(), u.getnickname(), lastdt, "周末有活动吗");
        assertEquals(1, back.size());
        assertTrue(bind(new main_chatroom_left_AllListAdapter(host, back, "item_chatroom_chatlist"), 0).startsWith("[小张][周末有活动吗]["));
    }

    @Test
    public void serviceConsoleListsOnlineClientsAndTheirChat() {
        String uid = loginSeedUser();
        // getonlineclient, then a tap on the client (Arg9 "Y") and GetChatWithClientData with mLastdt ""
        SysPassNewValue client = client(uid, "2");
        assertEquals("1", client.getArg4());
        // Arg9 "Y" marks the client as selected, and the adapter shows this by colouring the left
        // status view green.
        client.setArg9("Y");
        List<SysPassNewValue> clients = new ArrayList<SysPassNewValue>();
        clients.add(client);
        View row = row(new servertoclient_leftposition_client_AllListAdapter(host, clients, "item_chatclient_right"), 0);
        assertTrue(texts(row).startsWith("[阿李]"));
        assertEquals(host.getResources().getColor(R.color.green_color),
                ((ColorDrawable) row.findViewById(R.id.v_show_select_status_left).getBackground()).getColor());
        String tel = client.getArg6();
        // The arguments are page, agent id, client id, an empty time for the whole history, the
        // client's phone from Arg6 and an empty last field; the single line returned is the
        // client's, so the left-side layout is visible.
        List<SysPassNewValue> chat = posList("getChatRecordByClientId", "1", uid, "2", "", tel, "");
        assertEquals(1, chat.size());
        row = row(new main_chattoclient_AllListAdapter(host, chat, "item_chat_servertoclient_chatlist"), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_info_list_layout_servertoclient).getVisibility());
        assertEquals("[阿李][请问桁架怎么租？]", texts(row));
        assertEquals("0", client(uid, "2").getArg4());
        // SendChatWord: user id, nickname, client tel, mLastdt, words; then the lines after mLastdt
        String lastdt = chat.get(0).getArg4();
        // The send answers dosql "ok"; reading again from lastdt with "2" as the last argument
        // returns the agent's own line in the "mine" layout.
        SysPassNewValue sent = posValue("insertChatWordWithClient", uid, "小张", tel, lastdt, "按天租，每天99元");
        assertEquals("ok", sent.getDosql());
        chat = posList("getChatRecordByClientId", "1", uid, "2", lastdt, tel, "2");
        assertEquals(1, chat.size());
        row = row(new main_chattoclient_AllListAdapter(host, chat, "item_chat_servertoclient_chatlist"), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.hh_servertoclient_info_list_layout_mine).getVisibility());
        assertEquals("[按天租，每天99元]", texts(row));
        // the client sees it as the other side's line
        List<SysPassNewValue> theirs = posList("getChatRecordByClientId", "1", "2", uid, lastdt, "", uid);
        assertEquals("2", theirs.get(0).getArg1());
        assertEquals("小张", theirs.get(0).getArg2());
    }

    @Test
    public void faqAndCompanyPagesListTheirEntries() {
        // main_OftenQuestion_Activity.GetData / main_company_introduction.GetData, not logged in
        List<SysPassNewValue> faq = posList("getFrequentlyAskedQuestion", "1", "-1", "");
        assertEquals(2, faq.size());
        assertEquals("[如何下单？][选择商品后点击购买，填写地址并支付。]", bind(new common_AllListAdapter(host, faq, "item_dynamic_imagelist"), 0));
        assertTrue(posList("getFrequentlyAskedQuestion", "2", "-1", "").isEmpty());
        List<SysPassNewValue> company = posList("getCompanyIntroduction", "1", "-1");
        assertEquals("[公司简介][我们是一家活动服务平台，提供演艺、物料和场地。]",
                bind(new common_AllListAdapter(host, company, "item_dynamic_imagelist"), 0));
        // getFenXiangData: arg1 share image, arg2 share page
        SysPassNewValue share = posValue("getCompanyShareUrl", "-1", "");
        String base = System.getProperty("raldenex.server");
        assertEquals(base + "img/company.jpg", share.getArg1());
        assertTrue(share.getArg2().startsWith(base + "h5/companyview.jsp"));
        // main_company_introduction behind the check shares that page to WeChat (a test double of the SDK handle)
        main_company_introduction page = Robolectric.buildActivity(main_company_introduction.class).setup().get();
        List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
        // The helper is built by reflection through its Context constructor, and its api field is
        // replaced so that sendReq stores each request in sent.
        WeChatShareUtil wx = ReflectionHelpers.callConstructor(WeChatShareUtil.class, ClassParameter.from(Context.class, page));
        ReflectionHelpers.setField(wx, "api", new IWXAPI() {
            public boolean registerApp(String id) { return true; }
            public boolean isWXAppInstalled() { return true; }
            public boolean sendReq(BaseReq req) { return sent.add((SendMessageToWX.Req) req); }
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) { return false; }
        });
        // The screen's onCreate stopped at the check, so its share helper and Volley queue are put
        // in by hand.
        ReflectionHelpers.setField(page, "weChatShareUtil", wx);
        ReflectionHelpers.setField(page, "mQueue", Volley.newRequestQueue(page));
        page.getFenXiangData();
        // getFenXiangData answers asynchronously; waiting until webUrl is non-empty makes sure the
        // share page is known before the message is built.
        waitFor(() -> !ReflectionHelpers.<String>getField(page, "webUrl").isEmpty());
        // The image is loaded through Volley before anything is sent, so the test waits until the
        // recorded request appears.
        page.readBitmapViaVolleyForWXFriends(share.getArg1(), 0);
        waitFor(() -> !sent.isEmpty());
        WXMediaMessage m = sent.get(0).message;
        assertEquals(share.getArg2(), ((WXWebpageObject) m.mediaObject).webpageUrl);
        assertFalse(m.title.isEmpty() || m.description.isEmpty());
        // WoDe_contractInfo.gethead: arg1 picture, arg2 name, arg3 phone (dialled), arg4 second phone
        SysPassNewValue contact = posValue("getCompanyContract", "-1");
        assertEquals(base + "img/company-logo.jpg|示例活动服务有限公司|400-000-0000|020-38000000",
                contact.getArg1() + "|" + contact.getArg2() + "|" + contact.getArg3() + "|" + contact.getArg4());
    }

    @Test
    public void articleShowsHeadAndBodyTakesLikeFavouriteAndComment() {
        String uid = loginSeedUser();
        // info_Detail.readData
        SysPassNewValue head = posValue("getinfohead", uid, "1202");
        assertEquals("舞台灯光选购指南", head.getArg1());
        assertEquals("2024-03-06", head.getArg2());
        assertEquals("灯光决定氛围……", head.getArg3());
        assertEquals(System.getProperty("raldenex.server") + "img/news2.jpg", head.getArg6());
        // clickDianZhan and collect turn the state over
        SysPassNewValue like = posValue("dianZhanCurObject", uid, "info", "1202", head.getArg4());
        assertNotEquals(head.getArg4(), like.getArg1());
        int likes = Integer.parseInt(head.getArg5());
        assertEquals(String.valueOf("Y".equals(like.getArg1()) ? likes + 1 : likes - 1), like.getArg2());
        // collection must flip the favourite state that the header gave in Arg7.
        SysPassNewValue fav = posValue("collection", uid, "2", "1202");
        assertNotEquals(head.getArg7(), fav.getArg1());
        SysPassNewValue again = posValue("getinfohead", uid, "1202");
        // Reading the header again must show both new states and the new count, which proves the
        // changes were stored and not only echoed.
        assertEquals(like.getArg1() + like.getArg2() + fav.getArg1(), again.getArg4() + again.getArg5() + again.getArg7());
        // remark: user id, info id, title, words; GetData lists the comments
        assertEquals("ok", posValue("remarkinfo", uid, "1202", head.getArg1(), "很专业").getDosql());
        // The new comment comes back as the last row of page 1.
        List<SysPassNewValue> comments = posList("getinfodetail", "1", uid, "1202");
        assertTrue(bind(new common_AllListAdapter(host, comments, "item_dynamic_imagelist"), comments.size() - 1).startsWith("[小张][很专业]["));
        // the typed comment is sent unchecked: the server refuses an empty one
        SysPassNewValue empty = posValue("remarkinfo", uid, "1202", head.getArg1(), "");
        assertEquals("error", empty.getDosql());
        assertEquals(comments.size(), posList("getinfodetail", "1", uid, "1202").size());
        // a quoted comment as it is turned into markup: the quote block keeps its class
        assertEquals("<div class=\"yinyong\">", com.raldenex.libs.StrEdit.textToHtmlInputComment("[quote]好[/quote]").substring(0, 21));
    }

    @Test
    public void rankingListShowsTheRankedProductsOfAClass() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // TITLES names the class whose ranked products the fragment loads.
        ranking_ListFragment fragment = new ranking_ListFragment();
        Bundle args = new Bundle();
        args.putString("TITLES", "舞台设备");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its RecyclerView exists by the time it
        // is looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.system_irecycleview);
        // The list fills asynchronously, so it is polled every 20 ms for up to 10 seconds until a
        // 详情 text appears; if none ever does, the exact comparison below fails.
        long end = System.currentTimeMillis() + 10000;
        while (!texts(list).contains("详情") && System.currentTimeMillis() < end) idleFor(20);
        assertEquals("[1][迎宾红毯][12.50][120][详情][2][三米桁架][99.00][35][详情]", texts(list));
        // 详情 on the first row opens that product (once the static fast-click guard lets a tap through)
        clickable();
        // findViewById returns the first match in the tree, which is the first row's 详情 button.
        activity.findViewById(R.id.btn_shouye_ranking_goodsdetail).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(findgoods_detail.class.getName(), next.getComponent().getClassName());
        assertEquals("1102", next.getStringExtra("goodsId"));
    }

    /** Online client of the given id, as SPCHome's service console gets it (page 1, the agent's id). */
    private static SysPassNewValue client(String uid, String id) {
        // Only page 1 is searched, and the first client whose Arg1 equals the id is returned.
        for (SysPassNewValue c : posList("getOnlineClient", "1", uid, "")) if (c.getArg1().equals(id)) return c;
        // Failing here names the missing client instead of causing a NullPointerException later.
        throw new AssertionError("client " + id + " not listed");
    }

    /** One row made and bound by the screen's adapter, as the RecyclerView does it. */
    private View row(baseRecyleViewAdapter adapter, int position) {
        // View type 0 is always used, so an adapter with several row types gives its type-0 row.
        IViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    private String bind(baseRecyleViewAdapter adapter, int position) {
        // texts flattens the row's texts into the bracketed form the assertions compare.
        return texts(row(adapter, position));
    }
}
