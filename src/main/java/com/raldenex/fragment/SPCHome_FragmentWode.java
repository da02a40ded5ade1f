/*
 * Builds and refreshes the account tab. onCreateView inflates the layout once and keeps it in a
 * field, makes this fragment the click listener of every button, and fills seven icon rows. It
 * then calls setLoginInfo, which paints the user header from the user held by SPCApplication's
 * cart. setLoginInfo runs again on every onResume, on results from launched activities and on each
 * EmptyMarkerEvent from EventBus, so the header keeps up with the cart's login state. The first
 * render shows a progress dialog that setLoginInfo dismisses once, guarded by firstopen, and
 * onClick routes gated taps by view id, or by parent row id for the shared row button, to the
 * account activities.
 */
package com.raldenex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.http.CircleNetworkImage;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.findgoods.findgoods_chat_withserver;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.libs.ToastUtils;
import com.raldenex.login.Login_LoginActivity;
import com.raldenex.model.User;
import com.raldenex.shoppingcar.event.EmptyMarkerEvent;
import com.raldenex.widget.LoadingRelativeLayout;
import com.raldenex.wode.WoDe_ModifyPersonInfo;
import com.raldenex.wode.WoDe_MyChongZhiOrder_ListActivity;
import com.raldenex.wode.WoDe_MyClientListActivity;
import com.raldenex.wode.WoDe_MyCollectionListActivity;
import com.raldenex.wode.WoDe_MyDownFilesListActivity;
import com.raldenex.wode.WoDe_MyInquryListActivity;
import com.raldenex.wode.WoDe_MyOrderListActivity;
import com.raldenex.wode.WoDe_MyTichengListActivity;
import com.raldenex.wode.WoDe_MyWallet_Activity;
import com.raldenex.wode.WoDe_MyYuDou_User_Order_ListActivity;
import com.raldenex.wode.WoDe_ReCharge_ChongzhiActivity;
import com.raldenex.wode.WoDe_VipDescListActivity;

import de.greenrobot.event.EventBus;

/**
 * Listens for clicks on all of its own buttons and is declared as an item listener too, though
 * onItemClick has no body.
 */
public class SPCHome_FragmentWode extends Fragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Set in onAttach and read through getMyActivity; showMyDialog and the customer-service row
     * use it for window metrics and transition animations.
     */
    private Activity mActivity;

    public Activity getMyActivity() {
        return mActivity;
    }

    /**
     * Both constants are 0, which is also the value of Activity.RESULT_CANCELED. onActivityResult
     * compares this constant against resultCode, so any activity that finishes without setting a
     * result also lands in its refresh branch.
     */
    public static final int guest_login_result = 0;// 游客登入
    /**
     * Used as the request code when opening the profile editor; being 0 like guest_login_result,
     * the two launches cannot be told apart by request code.
     */
    public static final int guest_modifyinfo_result = 0;
    /**
     * Created only by showMyDialog during the first onCreateView and dismissed through
     * closeMyDialog; it is null until then.
     */
    public CustomProgressDialog dialog;
    /**
     * Kept after onDestroyView, so a recreated view hierarchy reuses this tree, and setLoginInfo
     * can still find its children when an event calls it while no view is attached.
     */
    private View view = null;
    private View includeTitle;
    /**
     * Cached copy of the cart's login flag, rewritten by setLoginInfo. onClick checks it for the
     * recharge, wallet, login and share actions instead of asking the cart again.
     */
    private boolean logined = false;
    private String username = "";
    private LoadingRelativeLayout loading = null;
    /**
     * Identify value of the logged-in user, stored by setLoginInfo and forwarded to the profile
     * editor as the shenfentype extra; it stays empty while logged out.
     */
    private String mIdentifys = "";
    /**
     * True until the first setLoginInfo call. It gates both showing and closing the loading
     * dialog, so each happens at most once per fragment instance.
     */
    private boolean firstopen = true;

    /**
     * v1 to v7 hold the included function rows. onClick matches their ids against a clicked
     * button's parent because every row's button shares the id btn_function_click_right.
     */
    View v1 = null;
    View v2 = null;
    View v3 = null;
    View v4 = null;
    View v5 = null;
    View v6 = null;
    View v7 = null;
    View v8 = null;
    View v9 = null;
    Button bt_Login = null; // 登录按钮

    /**
     * Refreshes the header each time the fragment returns to the foreground, so a login or logout
     * done in another screen shows up here.
     */
    public void onResume() {
        super.onResume();
        setLoginInfo();
    }

    /**
     * Recycles the bitmap behind an ImageView when the drawable is a BitmapDrawable whose bitmap
     * is not yet recycled; a null view, a null or non-bitmap drawable, and a null bitmap are
     * skipped. The view must not draw that bitmap afterwards, so it is called only while the view
     * is being destroyed.
     */
    public static void releaseImageViewResouce(ImageView imageView) {
        if (imageView == null)
            return;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            BitmapDrawable bmpDrawable = (BitmapDrawable) drawable;
            Bitmap bmp = bmpDrawable.getBitmap();
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // view is cached across calls, so only the first call inflates and later calls reuse the
        // same tree; removeParentView is invoked on it beforehand, with null on the very first
        // call.
        AndroidUtils.removeParentView(view);
        if (view == null) {

            // Inflated with a null root, so the inflater does not apply layout parameters declared
            // on the layout's root element.
            view = inflater.inflate(R.layout.fragment_wode, null); // 设置内容

        }
        // The dialog must exist before the setLoginInfo call at the end of this method, because
        // that call dismisses it while firstopen is still true.
        if (firstopen) {
            showMyDialog();
        }
        // onCreateView can run several times for one instance while unregister happens only in
        // onDestroy, so this check prevents a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(SPCHome_FragmentWode.this)) {
            EventBus.getDefault().register(SPCHome_FragmentWode.this);
        }
        includeTitle = view.findViewById(R.id.linelayout_spc_wode_include);
        TextView tvTitle = (TextView) includeTitle
                .findViewById(R.id.tv_spc_head_shouye_title);
        tvTitle.setText("我的");
        Button btLogin = (Button) view.findViewById(R.id.btn_wode_login);
        btLogin.setOnClickListener(this);
        Button btnChongzhiYuDou = (Button) view
                .findViewById(R.id.btn_wode_chongzhi_yudou);
        btnChongzhiYuDou.setOnClickListener(this);

        Button btnMyDownFiles = (Button) view
                .findViewById(R.id.btn_wode_my_download);
        btnMyDownFiles.setOnClickListener(this);

        Button btnStartTiXian = (Button) view
                .findViewById(R.id.btn_wode_start_tixian);
        btnStartTiXian.setOnClickListener(this);

        Button btnStartTiXian2 = (Button) view
                .findViewById(R.id.btn_wode_start_tixian);
        btnStartTiXian2.setOnClickListener(this);

        loading = LoadingRelativeLayout.getLoadingRelativeLayout(view);
        // Sets logined from whether the cart holds a user, but setLoginInfo at the end overwrites
        // both the flag and this name text using the cart's isLogined value.
        User user = SPCApplication.getInstance().getHhCart().getUser();
        TextView textview_name = (TextView) view
                .findViewById(R.id.wode_tv_mynick_name);

        if (user == null) {
            logined = false;
            textview_name.setText("请先登入");
        } else {
            logined = true;
            textview_name.setText(user.getnickname());
        }

        Button btxiaofei_order = (Button) view
                .findViewById(R.id.btn_wode_xiaofei_order);
        btxiaofei_order.setOnClickListener(this);

        Button btiquiry = (Button) view.findViewById(R.id.btn_wode_myinquiry);
        btiquiry.setOnClickListener(this);

        Button btchongzhi_order = (Button) view
                .findViewById(R.id.btn_wode_chongzhi_order);
        btchongzhi_order.setOnClickListener(this);

        Button btyudou_xiaofei = (Button) view
                .findViewById(R.id.btn_wode_yudou_xiaofei);
        btyudou_xiaofei.setOnClickListener(this);

        Button btn_my_income = (Button) view
                .findViewById(R.id.btn_wode_my_income);
        btn_my_income.setOnClickListener(this);

        // Each of the seven rows follows the same steps: find the row, make this fragment the
        // listener of its right-hand button, set the label text and decode a new bitmap for its
        // left icon.
        v1 = view.findViewById(R.id.il_wode_function1);
        Button btn_to_search = (Button) v1
                .findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        TextView tvsearch_taxi = (TextView) v1
                .findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("个人资料");

        // decodeResource allocates a new bitmap on every onCreateView, even when the cached view
        // is reused; onDestroyView recycles only the bitmap in this row's wode_list_wodename
        // image.
        Bitmap bmsearch_taxi = BitmapFactory.decodeResource(v1.getResources(),
                R.drawable.wd_jzl_yaoqing); // 生成位图缓冲区
        BitmapDrawable bdsearch_taxi = new BitmapDrawable(v1.getResources(),
                bmsearch_taxi); // 生成ImageView显示对象
        ImageView imgsearch_taxi = (ImageView) v1
                .findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        v2 = view.findViewById(R.id.il_wode_function2);
        btn_to_search = (Button) v2.findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        tvsearch_taxi = (TextView) v2.findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("我的收藏");

        bmsearch_taxi = BitmapFactory.decodeResource(v2.getResources(),
                R.drawable.wd_jzl_myoption); // 生成位图缓冲区
        bdsearch_taxi = new BitmapDrawable(v2.getResources(), bmsearch_taxi); // 生成ImageView显示对象
        imgsearch_taxi = (ImageView) v2.findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        v3 = view.findViewById(R.id.il_wode_function3);
        btn_to_search = (Button) v3.findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        tvsearch_taxi = (TextView) v3.findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("娱豆充值");

        bmsearch_taxi = BitmapFactory.decodeResource(v3.getResources(),
                R.drawable.wd_yfk_3x); // 生成位图缓冲区
        bdsearch_taxi = new BitmapDrawable(v3.getResources(), bmsearch_taxi); // 生成ImageView显示对象
        imgsearch_taxi = (ImageView) v3.findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        v4 = view.findViewById(R.id.il_wode_function4);
        btn_to_search = (Button) v4.findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        tvsearch_taxi = (TextView) v4.findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("我的钱包");

        bmsearch_taxi = BitmapFactory.decodeResource(v4.getResources(),
                R.drawable.wd_jzl_mywallet); // 生成位图缓冲区
        bdsearch_taxi = new BitmapDrawable(v4.getResources(), bmsearch_taxi); // 生成ImageView显示对象
        imgsearch_taxi = (ImageView) v4.findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        v5 = view.findViewById(R.id.il_wode_function5);
        btn_to_search = (Button) v5.findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        tvsearch_taxi = (TextView) v5.findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("我的推荐");

        bmsearch_taxi = BitmapFactory.decodeResource(v5.getResources(),
                R.drawable.wd_jzl_buhuo); // 生成位图缓冲区
        bdsearch_taxi = new BitmapDrawable(v5.getResources(), bmsearch_taxi); // 生成ImageView显示对象
        imgsearch_taxi = (ImageView) v5.findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        v6 = view.findViewById(R.id.il_wode_function6);
        btn_to_search = (Button) v6.findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        tvsearch_taxi = (TextView) v6.findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("联系客服");
        bmsearch_taxi = BitmapFactory.decodeResource(v6.getResources(),
                R.drawable.wd_jzl_myclient); // 生成位图缓冲区
        bdsearch_taxi = new BitmapDrawable(v6.getResources(), bmsearch_taxi); // 生成ImageView显示对象
        imgsearch_taxi = (ImageView) v6.findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        v7 = view.findViewById(R.id.il_wode_function7);
        btn_to_search = (Button) v7.findViewById(R.id.btn_function_click_right);
        btn_to_search.setOnClickListener(this);
        tvsearch_taxi = (TextView) v7.findViewById(R.id.tv_function_left_word);
        tvsearch_taxi.setText("分享有礼");
        // Row seven uses the same icon resource as row six but decodes it into a separate bitmap.
        bmsearch_taxi = BitmapFactory.decodeResource(v7.getResources(),
                R.drawable.wd_jzl_myclient); // 生成位图缓冲区
        bdsearch_taxi = new BitmapDrawable(v7.getResources(), bmsearch_taxi); // 生成ImageView显示对象
        imgsearch_taxi = (ImageView) v7.findViewById(R.id.img_function_left_draw);
        imgsearch_taxi.setImageDrawable(bdsearch_taxi);

        // Runs last so every view it touches already exists and the loading dialog is already
        // showing.
        setLoginInfo();// 加载数据
        return view;
    }

    /**
     * Reads the login flag from the cart and repaints the header, balances, gender icon and member
     * label. When logged out it writes placeholders and clears the stored login preferences.
     * onCreateView, onResume, onActivityResult and the EmptyMarkerEvent handler all call it.
     */
    public void setLoginInfo() {
        TextView nickName = (TextView) view
                .findViewById(R.id.wode_tv_mynick_name);
        TextView telephone = (TextView) view
                .findViewById(R.id.wode_tv_my_telephone);
        // The cart's isLogined value picks the branch, not whether getUser returns null; the
        // logged-in branch calls getUser many times and dereferences each result directly.
        logined = SPCApplication.getInstance().getHhCart().isLogined();
        view.findViewById(R.id.ll_wode_user_header_havenotlogin);
        view.findViewById(R.id.ll_wode_user_header_havelogin);

        if (logined) {
            Log.i("logout", "登入状态");
            username = SPCApplication.getInstance().getHhCart().getUser()
                    .getnickname();
            String telcode = SPCApplication.getInstance().getHhCart().getUser()
                    .getCode();
            SPCApplication.getInstance().getHhCart().getUser()
                    .getId();
            String sex = SPCApplication.getInstance().getHhCart().getUser()
                    .getUserSex();
            String identifys = SPCApplication.getInstance().getHhCart()
                    .getUser().getIdentify();
            SPCApplication.getInstance().getHhCart()
                    .getUser().getClientLevel();
            String yudouqty = SPCApplication.getInstance().getHhCart().getUser()
                    .getYufen();
            String yudoumoney = SPCApplication.getInstance().getHhCart()
                    .getUser().getYuou();
            TextView tv_my_yudou_qty = (TextView) view
                    .findViewById(R.id.wode_tv_my_yudou_qty);
            // Both balances are shown exactly as the strings the user object returns, without
            // formatting.
            tv_my_yudou_qty.setText(yudouqty);
            TextView tv_my_yudou_yue = (TextView) view
                    .findViewById(R.id.wode_tv_my_yudou_yue);
            tv_my_yudou_yue.setText(yudoumoney);

            mIdentifys = identifys;
            // 性别
            ImageView iv_wode_sex = (ImageView) view
                    .findViewById(R.id.image_fragment_wode_sex);
            // sex is the receiver of equals, so a logged-in user must carry a non-null gender. Any
            // value other than the male string, an empty one included, shows the female icon.
            if (sex.equals("男")) {

                iv_wode_sex
                        .setImageResource(R.drawable.ic_wode_nan);
            } else {
                iv_wode_sex
                        .setImageResource(R.drawable.spc_ic_wode_nv);
            }
            String chname = "个人会员";
            // Only an identify of exactly "1" shows the personal label. Any other value, such as
            // "2" or "", shows the enterprise label and makes this fragment the listener of the
            // member-identify button.
            if (identifys.equals("1")) {
                chname = "个人会员";
            } else {
                chname = "企业会员";
                Button btn_member_identify = (Button) view
                        .findViewById(R.id.btn_wode_member_identify);
                btn_member_identify.setOnClickListener(this);
            }
            TextView tv_secondline = (TextView) view
                    .findViewById(R.id.tv_wode_tv_my_member_qiye_info);
            tv_secondline.setText(chname);

            nickName.setText(username);
            telephone.setText(telcode);

            String picurl = SPCApplication.getInstance().getHhCart().getUser()
                    .getnetpic();

            // A missing picture URL becomes empty so the equals check below cannot throw; an empty
            // URL leaves the current avatar in place and loads nothing.
            if (picurl == null) {
                picurl = "";
            }
            Log.i("ceshi",picurl);
            if (!picurl.equals("")) {
                AndroidUtils.setWebImageCircleView(view,
                        R.id.cn_wode_tv_mypicture, picurl);
            }
            // Dismisses the first-open dialog once; later refreshes skip this because firstopen is
            // then false.
            if (firstopen) {
                firstopen = false;
                closeMyDialog();
            }
        } else {
            Log.i("logout", "退出状态");
            TextView tv_my_yudou_qty = (TextView) view
                    .findViewById(R.id.wode_tv_my_yudou_qty);
            // The logged-out state resets the visible fields to fixed placeholders: zero balances,
            // the male icon, the personal-member label, a fixed phone string and the default
            // avatar.
            tv_my_yudou_qty.setText("0");
            TextView tv_my_yudou_yue = (TextView) view
                    .findViewById(R.id.wode_tv_my_yudou_yue);
            tv_my_yudou_yue.setText("0");

            ImageView iv_wode_sex = (ImageView) view
                    .findViewById(R.id.image_fragment_wode_sex);
            iv_wode_sex.setImageResource(R.drawable.ic_wode_nan);



            TextView tv_secondline = (TextView) view
                    .findViewById(R.id.tv_wode_tv_my_member_qiye_info);
            tv_secondline.setText("个人会员");
            nickName.setText("未登入");

            telephone.setText("88888888");

            CircleNetworkImage myImageView = (CircleNetworkImage) view
                    .findViewById(R.id.cn_wode_tv_mypicture);
            myImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sets only the scale type and default image resource on the avatar; no URL is passed
            // in this branch.
            myImageView.setDefaultImageResId(R.drawable.technician);

            // Every logged-out render zeroes the long stored under zsyseruserlogin and empties the
            // four string entries written below, token included, so those saved values are gone on
            // the next start as well.
            PreferenceUtils.setLong(getActivity(), "zsyseruserlogin",
                    0L);
            PreferenceUtils.setString(getActivity(), "zsysertelephone", "");
            PreferenceUtils.setString(getActivity(), "zsyserlogintelephone", "");
            PreferenceUtils.setString(getActivity(), "zsyserpwd", "");
            PreferenceUtils.setString(getActivity(), "token", "");

            if (firstopen) {
                firstopen = false;
                closeMyDialog();
            }
        }

    }

    /**
     * Posts the dismissal with a 1 ms delay to a Handler bound to the calling thread's Looper, so
     * it runs after the current message instead of inside setLoginInfo. It relies on showMyDialog
     * having set dialog first.
     */
    public void closeMyDialog() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                dialog.dismiss();
            }
        }, 1);
    }

    /**
     * Shows an alert with the given message and a confirm button whose listener is empty, so
     * pressing it only closes the alert.
     */
    private void showDialog(String mess) {
        new AlertDialog.Builder(getActivity())
                .setTitle("Message")
                .setMessage(mess)
                .setNegativeButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                            }
                        }).show();
    }

    /**
     * 跳转到登录
     */
    public void Login() {
        // Opens the login screen with request code guest_login_result; the outcome arrives in
        // onActivityResult.
        startActivityForResult(new Intent(getActivity(),
                Login_LoginActivity.class), guest_login_result);
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode. A result of 0 only refreshes, while
        // WoDe_ModifyPersonInfo.request_person_result first sets the cart's user to null, so the
        // refresh takes the logged-out path and clears the stored preferences.
        if (resultCode == guest_login_result) {

            setLoginInfo();
        } else if (resultCode == WoDe_ModifyPersonInfo.request_person_result) {
            Log.i("logout", "logout-logout");
            SPCApplication.getInstance().getHhCart().setUser(null);
            setLoginInfo();
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every action is gated by AndroidUtils.isNotFastClick; when it returns false the tap has
        // no effect.
        if (AndroidUtils.isNotFastClick()) {


            // The first four ids are handled before this user is checked, relying on the logined
            // flag or on no check at all; every later id needs a non-null cart user, otherwise
            // only a login toast appears.
            User user = SPCApplication.getInstance().getHhCart().getUser();
            if (R.id.btn_wode_chongzhi_yudou == v.getId()) {
                if (logined) {
                    Intent intent = new Intent(getActivity(),
                            WoDe_ReCharge_ChongzhiActivity.class);
                    Bundle b = new Bundle();
                    // getYufen is called on getUser without a null check; the logined guard above
                    // is what makes a user present here.
                    b.putString("yudouqty", String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getYufen()));
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    ToastUtils.show(v.getContext(), "请先登入!");
                }
            } else if (R.id.btn_wode_start_tixian == v.getId()) {
                if (logined) {
                    startActivity(new Intent(getActivity(), WoDe_MyWallet_Activity.class));
                } else {
                    ToastUtils.show(v.getContext(), "请先登入!");
                }
            } else if (R.id.btn_wode_my_download == v.getId()) {

                Intent intent2 = new Intent(getActivity(),
                        WoDe_MyDownFilesListActivity.class);
                // The download list opens with no login check; onActivityResult has no branch for
                // request code 61.
                startActivityForResult(intent2, 61);
                getActivity().overridePendingTransition(R.anim.in_from_right,
                        R.anim.out_to_left);
            } else if (R.id.btn_wode_login == v.getId()) {
                // When already logged in, the login button has no effect.
                if (logined) {


                } else {
                    Intent intent = new Intent(getActivity(),
                            Login_LoginActivity.class);
                    startActivityForResult(intent, 61);

                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                }
            } else if (null == user) {
                ToastUtils.show(getActivity(), "请先登入！");
            } else {
                // The inquiry and customer-service checks are separate ifs, so after one of them
                // matches, the id still passes through the if-else chain below and reaches its
                // final else, which inspects the parent row.
                if (R.id.btn_wode_myinquiry == v.getId()) {
                    Intent intent = new Intent(v.getContext(),
                            WoDe_MyInquryListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("source", "wode");
                    intent.putExtras(b);
                    startActivityForResult(intent, 2);
                }
                if (R.id.bt_app_head_select_clientserver == v.getId()) { // 联系客服
                    // 判断是否有用户登入
                    if (SPCApplication.getInstance().getHhCart().isLogined() == false) {
                        ToastUtils.show(v.getContext(), "请先登入！");
                        return;
                    } else {

                        Intent intent = new Intent(v.getContext(),
                                findgoods_chat_withserver.class);
                        Bundle b = new Bundle();
                        b.putString("source", "wode");
                        intent.putExtras(b);
                        startActivityForResult(intent, 2);
                    }
                }
                // 我的娱豆
                if (R.id.btn_wode_vip_desc == v.getId()) { // 如何获得娱豆

                    Intent intent2 = new Intent(getActivity(),
                            WoDe_VipDescListActivity.class);
                    startActivityForResult(intent2, 61);
                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);

                } else if (R.id.btn_wode_xiaofei_order == v.getId()) { // 娱豆消费订单
                    Intent intent = new Intent(v.getContext(),
                            WoDe_MyOrderListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("ordertype", "0");
                    intent.putExtras(b);
                    startActivity(intent);

                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else if (R.id.btn_wode_chongzhi_order == v.getId()) { // 充值订单
                    Intent intent = new Intent(v.getContext(),
                            WoDe_MyChongZhiOrder_ListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("ordertype", "1");
                    intent.putExtras(b);
                    startActivity(intent);

                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else if (R.id.btn_wode_yudou_xiaofei == v.getId()) { // 娱豆消费
                    Intent intent = new Intent(v.getContext(),
                            WoDe_MyYuDou_User_Order_ListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("ordertype", "1");
                    intent.putExtras(b);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else if (R.id.btn_wode_my_income == v.getId()) { // 我的收入
                    Intent intent = new Intent(v.getContext(),
                            WoDe_MyTichengListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("ordertype", "1");
                    intent.putExtras(b);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.in_from_right,
                            R.anim.out_to_left);
                } else {
                    // All row buttons share btn_function_click_right, so the id of the containing
                    // row picks the action. For example, a tap in il_wode_function4 opens the
                    // wallet when logined is true. A parent id that matches no row falls to
                    // default and is ignored.
                    ViewGroup pv = (ViewGroup) v.getParent();
                    switch (pv.getId()) {
                        case R.id.il_wode_function1: // 个人资料
                            if (v.getId() == R.id.btn_function_click_right) {
                                Intent intent2 = new Intent(getActivity(),
                                        WoDe_ModifyPersonInfo.class);
                                Bundle b1 = new Bundle();
                                b1.putString("shenfentype", mIdentifys);
                                intent2.putExtras(b1);
                                startActivityForResult(intent2, guest_modifyinfo_result);
                                getActivity().overridePendingTransition(R.anim.in_from_right,
                                        R.anim.out_to_left);
                            }
                            break;

                        case R.id.il_wode_function2: // 我的收藏
                            if (v.getId() == R.id.btn_function_click_right) {
                                startActivity(new Intent(getActivity(),
                                        WoDe_MyCollectionListActivity.class));
                            }

                            break;
                        case R.id.il_wode_function3: // 娱豆充值
                            if (v.getId() == R.id.btn_function_click_right) {


                                Intent intent = new Intent(getActivity(),
                                        WoDe_ReCharge_ChongzhiActivity.class);
                                Bundle b = new Bundle();
                                // Same recharge launch as btn_wode_chongzhi_yudou, but guarded
                                // only by the non-null user check above rather than by the logined
                                // flag.
                                b.putString("yudouqty", String.valueOf(SPCApplication.getInstance().getHhCart().getUser().getYufen()));
                                intent.putExtras(b);
                                startActivity(intent);
                            }
                            break;
                        case R.id.il_wode_function4: // 我的钱包
                            if (v.getId() == R.id.btn_function_click_right) {

                                if (logined) {
                                    startActivity(new Intent(getActivity(), WoDe_MyWallet_Activity.class));
                                } else {
                                    ToastUtils.show(v.getContext(), "请先登入!");
                                }
                            }
                            break;
                        case R.id.il_wode_function5: // 我的推荐
                            if (v.getId() == R.id.btn_function_click_right) {
                                startActivity(new Intent(getActivity(),
                                        WoDe_MyClientListActivity.class));
                            }
                            break;
                        case R.id.il_wode_function6: // 联系客服
                            if (v.getId() == R.id.btn_function_click_right) {

                                Intent intent = new Intent(getContext(),
                                        findgoods_chat_withserver.class);
                                Bundle b = new Bundle();
                                b.putString("source", "findgoods");

                                // Fixed shop extras name the chat target; source is findgoods
                                // here, unlike the wode value the header customer-service button
                                // sends.
                                b.putString("shopid", "24");
                                b.putString("shopname", "在线客服");
                                b.putString("shopuserid", "28");
                                intent.putExtras(b);
                                startActivityForResult(intent, 2);
                                // Uses the activity saved in onAttach for the slide-in transition.
                                getMyActivity().overridePendingTransition(
                                        R.anim.in_from_right, R.anim.out_to_left);
                            }
                            break;
                        case R.id.il_wode_function7: // 分享有礼
                            if (v.getId() == R.id.btn_function_click_right) {
                                // Only the logged-out case has an effect, a login toast; a
                                // logged-in tap does nothing.
                                if (!logined) {
                                    ToastUtils.show(getContext(), "请先登入！");
                                }
                            }
                            break;

                        default:
                            break; // 未知在此屏蔽
                    }
                }
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

    }

    /**
     * Shows the loading dialog without dimming, pinned to the top-left, at full display width and
     * with the height left after the status bar, 41dp at the top and 78dp at the bottom. For
     * example, with a 1920-pixel display, a 72-pixel status bar and dip2px returning 123 and 234,
     * the height is 1920 - 72 - 123 - 234 = 1491 and y is 72 + 123 = 195.
     */
    public void showMyDialog() {
        dialog = new CustomProgressDialog(getActivity(), "正在加载中", R.drawable.spinner);
        // The dialog is shown before its window is adjusted; lp is edited in place and only takes
        // effect when written back with setAttributes at the end.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

        // Needs mActivity, so it must run after onAttach; calling it from onCreateView meets that.
        int statusHeight = AndroidUtils.getStatusBarHeight(getMyActivity().getApplicationContext());
        Display d = getMyActivity().getWindowManager().getDefaultDisplay();
        // Display width and height are in pixels, which is why the dp heights go through dip2px
        // before being subtracted.
        lp.width = d.getWidth();
        int title_height = AndroidUtils.dip2px(getMyActivity().getApplicationContext(), 41);
        int tab_height = AndroidUtils.dip2px(getMyActivity().getApplicationContext(), 78);
        lp.height = d.getHeight() - statusHeight - title_height - tab_height;
        lp.y = statusHeight + title_height;

        dialogWindow.setAttributes(lp);
    }

    /**
     * 裁剪图片方法实现
     */
    public void startPhotoZoom(Uri uri) {
        // Asks a crop activity to open the image at uri with a 1:1 aspect and a 320 by 320 output;
        // return-data true requests the cropped bitmap in the result extras. The result comes back
        // under request code 2, while onActivityResult looks only at resultCode.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onDestroyView() {
        // Recycles the bitmap of the wode_list_wodename image in the first row before the view is
        // torn down; the cached view itself is kept for reuse.
        ImageView v = (ImageView) v1.findViewById(R.id.wode_list_wodename);
        releaseImageViewResouce(v);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The only unregister, pairing with the guarded register in onCreateView, so events still
        // reach setLoginInfo between onDestroyView and onDestroy, where it works on the retained
        // view.
        EventBus.getDefault().unregister(SPCHome_FragmentWode.this);
    }

    /**
     * EventBus delivers methods named onEventMainThread on the main thread, so each
     * EmptyMarkerEvent, whichever thread posts it, repaints the header on the UI thread.
     */
    public void onEventMainThread(EmptyMarkerEvent empty) {
        setLoginInfo();
    }
}
