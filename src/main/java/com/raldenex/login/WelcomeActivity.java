/*
 * Shows a full-screen welcome screen with a guide pager and a round progress bar, then sends the
 * user either to the login screen or, when a stored token exists, through a two-step automatic
 * server login into the main screen. onCreate gates everything on the StopSecondSetupApk check,
 * then asks for missing permissions, binds the pager, starts a background ticker thread that posts
 * messages to a UI-thread Handler, and on first launch shows a consent dialog. The close button
 * and the ticker both reach gotoNext through the shared HaveDoGoToNext flag, which is checked and
 * set on the UI thread, so navigation starts at most once. The automatic login chains userLogin,
 * getUserData, and the two getUserInfo overloads, and each step falls back to the login screen on
 * a null result or a code of 0.
 */
package com.raldenex.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.MainActivity;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.adapter.GuideViewPagerAdapter;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.libs.RoundProgressBar;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.User;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Welcome and auto-login screen; it is its own pager listener, click listener and EasyPermissions
 * callback target.
 */
public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Permissions checked on every launch; any that are not granted are requested together in one
     * system prompt.
     */
    private static final String[] permissionsArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Request code given to ActivityCompat.requestPermissions; the answer comes back through
     * onRequestPermissionsResult, which hands it to EasyPermissions.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Filled from the profile response in getUserInfo(Result...) and then installed on the
     * application cart.
     */
    private User user = new User();

    private LoadingRelativeLayout loading = null;
    private ViewPager viewPager;
    private ArrayList<View> views;
    private View view1, view2, view3, view4, view5;
    private GuideViewPagerAdapter vpAdapter;
    private RoundProgressBar mRoundProgressBar1 = null;
    /**
     * Written by the ticker thread and read by the Handler on the UI thread: +5 every 300 ms, so
     * it reaches 120 after 24 ticks, about 7.2 s.
     */
    private int progress = 0;
    /**
     * Set by the first of the close button or the ticker's message 5; both background loops stop
     * once they see it.
     */
    private boolean HaveDoGoToNext = false;
    /**
     * Collects the permissions that were not granted, so only those are requested.
     */
    private List<String> permissionsList = new ArrayList<String>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request and the fullscreen flag go before setContentView, because window
        // features must be requested before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login_welcome);
        // Must run before initData, which installs the adapter built here.
        initView();

        HaveDoGoToNext = false;
        mRoundProgressBar1 = (RoundProgressBar) findViewById(R.id.rp_start_roundProgressBar1);
        Button btn_openwindow_close = (Button) this.findViewById(R.id.btn_openwindow_close);
        btn_openwindow_close.setOnClickListener(this);

        // 签名校验
        StopSecondSetupApk myStopSecondSetupApk = new StopSecondSetupApk(this);
        // Only when this check passes does the screen start its permission request, pager and
        // ticker.
        boolean b = myStopSecondSetupApk.getSignInfo();
        if(b)
        {
            // The permission prompt is asynchronous; the pager, ticker and dialog start without
            // waiting for the user's answer.
            checkRequiredPermission(this);
            initData();
            autoplay1();
            // On first launch the consent dialog appears, and the ticker will not navigate on its
            // own until the user agrees.
            if (isFirstEnterApp()) {
                startDialog();
            }
        }
        else
        {
            // A failed check leaves with a toast; no ticker thread was started, so nothing posts
            // to the Handler afterwards.
            ToastUtils.show(WelcomeActivity.this, R.string.sdk_fangzhimuchmoresetup);
            finish();
        }
    }


    /**
     * Inflates three guide pages into views and wraps them in the adapter; the pager itself is
     * wired up later in initData.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        view1 = inflater.inflate(R.layout.guide_view01, null);
        view2 = inflater.inflate(R.layout.guide_view02, null);
        view3 = inflater.inflate(R.layout.guide_view03, null);
        viewPager = (ViewPager) findViewById(R.id.guiderviewpager_firstboot);
        views = new ArrayList<View>();
        views.add(view1);
        views.add(view2);
        views.add(view3);

        vpAdapter = new GuideViewPagerAdapter(views);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_openwindow_close:
                Log.i("token2222","first login");
                // Same guard as Handler message 5, so a tap that comes after the automatic timeout
                // does nothing.
                if (HaveDoGoToNext == false) {
                    HaveDoGoToNext = true;
                    gotoNext();
                }
                break;
        }
    }

    public void gotoNext() {

        AndroidUtils.getVersionKey(this, "first_");
        // A missing token, or the literal value "token", counts as not logged in and leads to the
        // manual login screen.
        String first = PreferenceUtils.getString(this, "token", "");
        first = first == null ? "" : first;
        if(first.equals("") || first.equals("token")){
            // Resets the stored user id to 0 before manual login.
            PreferenceUtils.setLong(WelcomeActivity.this, "zsyseruserlogin", 0);
            Intent intent = new Intent(WelcomeActivity.this, Login_LoginActivity.class);
            WelcomeActivity.this.startActivityForResult(intent, 168);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();
        }else{
            Log.i("spc","=============================================goto next");
            try {
                PreferenceUtils.getLong(WelcomeActivity.this, "zsyseruserlogin", 0);
            } catch (Exception cex) {
            }
            // Credentials that getUserData saved after an earlier successful login are sent again
            // here to log in without user input.
            String mobileCode = PreferenceUtils.getString(WelcomeActivity.this, "zsyserlogintelephone", "");
            String zsyserpwd = PreferenceUtils.getString(WelcomeActivity.this, "zsyserpwd", "");
            Log.i("returncode", "mobileCode=" + mobileCode);
            userLogin(mobileCode, zsyserpwd);
        }

    }

    private void initData() {
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(vpAdapter);
        viewPager.setCurrentItem(0, true);
    }

    /**
     * Created on the UI thread, so handleMessage runs there: what 1 redraws the progress bar, 2
     * moves the pager to position and advances it, and 5 starts navigation; other codes are
     * ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Log.i("T1111", "progress=" + String.valueOf(progress));
                    mRoundProgressBar1.setProgress(progress);
                    break;
                case 2:
                    Log.i("T1111", String.valueOf(position));
                    viewPager.setCurrentItem(position, true);
                    position++;
                    break;
                case 5:
                    // Checked and set here so that a close-button tap racing with the timeout
                    // cannot start two logins.
                    if (!HaveDoGoToNext) {
                        HaveDoGoToNext = true;
                        gotoNext();
                    }
                    break;
            }
        }
    };

    /**
     * Ticker loop: every 300 ms it raises progress and asks the UI thread to redraw the bar; it
     * exits when navigation has begun or the activity is finishing.
     */
    private void autoplay1() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (HaveDoGoToNext || WelcomeActivity.this.isFinishing()) {
                        handler.sendEmptyMessage(6);
                        break;
                    } else {
                        // Example: after 23 ticks progress is 115, below 120, so message 1 is
                        // sent; on tick 24 it reaches 120 and the branch below is chosen.
                        android.os.SystemClock.sleep(300);
                        progress = progress + 5;
                        if (progress < 120) {
                            handler.sendEmptyMessage(1);
                        } else {
                            // Past the limit, a returning user is navigated automatically; on
                            // first launch the bar keeps refreshing until the user agrees, and
                            // then the next tick sends message 5.
                            if (!WelcomeActivity.this.isFirstEnterApp()){
                                handler.sendEmptyMessage(5);
                                break;
                            } else {
                                handler.sendEmptyMessage(1);
                            }
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Moves the guide pager forward one page every 2 s through message 2, and stops once position
     * passes 2 (the last of the three pages) or navigation has begun.
     */
    private void autoplay2() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (HaveDoGoToNext) {
                        handler.sendEmptyMessage(6);
                        break;
                    } else {
                        android.os.SystemClock.sleep(2000);
                        if (position > 2) {
                            break;
                        }
                        handler.sendEmptyMessage(2);
                    }
                }
            }
        }).start();
    }

    /**
     * Index of the next guide page that message 2 will show; read by the autoplay2 thread and
     * advanced on the UI thread.
     */
    private int position = 0;

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
    }


    /**
     * Builds the first-launch consent dialog with tappable policy links; because it cannot be
     * cancelled, only the two buttons close it.
     */
    private void startDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this).create();
        dlg.show();
        // Back presses and taps outside do not dismiss the dialog, so the user has to choose agree
        // or cancel.
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        if (window != null) {
            window.setContentView(R.layout.activity_login_firstlogin);
            window.setGravity(Gravity.CENTER);
            final TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) window.findViewById(R.id.tv_agree);

            String msg = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n"
                    + " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n"
                    + " 2. 约定我们的限制责任、免责条款;\n"
                    + " 3.其他以颜色或加粗进行标识的重要条款。\n"
                    + "如您对以上协议有任何疑问，可通过人工客服或发邮件至service@app.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";

            // The message is wrapped in a spannable so that the two bracketed titles can carry
            // click handlers.
            SpannableStringBuilder style = new SpannableStringBuilder(msg);

            //设置文字的单击事件  1 《隐私政策》
            int ii = msg.indexOf("《");
            // Opens the privacy-policy screen, passing "source"="wode" and request code 2.
            ClickableSpan yinsiS = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(WelcomeActivity.this, read_useprivacyPolicy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "wode");
                    intent.putExtras(bundle);
                    WelcomeActivity.this.startActivityForResult(intent, 2);

                }

                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.gold));       //设置文字颜色
                    ds.setUnderlineText(false);              //不显示下划线
                }
            };
            // The span covers six characters starting at the first 《: the two brackets plus the
            // four-character title 《隐私政策》.
            style.setSpan(yinsiS, ii, ii + 6, 0);

            //设置文字的单击事件  2 《用户协议》
            int jj = msg.lastIndexOf("《");
            // Opens the user-agreement screen, passing the same "source" extra and request code 2
            // as the privacy link.
            ClickableSpan userS = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(WelcomeActivity.this, read_usexieyi.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "wode");
                    intent.putExtras(bundle);
                    WelcomeActivity.this.startActivityForResult(intent, 2);
                }

                public void updateDrawState(TextPaint ds) {

                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.gold));       //设置文字颜色
                    ds.setUnderlineText(false);              //不显示下划线
                }
            };
            style.setSpan(userS, jj, jj + 6, 0);

            //textview中加此语句使得点击生效
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(style, TextView.BufferType.SPANNABLE);

            // Cancel closes the dialog and finishes the activity; the ticker then sees isFinishing
            // and stops without navigating.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.cancel();
                    finish();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores "false", the value isFirstEnterApp reads, so the ticker may navigate
                    // on its next tick and later launches skip the dialog.
                    PreferenceUtils.setString(v.getContext(), "isFirstEnterApp", "false");
                    dlg.cancel();
                }
            });
        }
    }

    public boolean isFirstEnterApp() {

        // A missing key defaults to "true"; any stored value other than "true" counts as a
        // returning user.
        return PreferenceUtils.getString(WelcomeActivity.this, "isFirstEnterApp", "true").equals("true") ? true : false;
    }

    public void saveFirstEnterApp() {
        PreferenceUtils.setString(WelcomeActivity.this, "isFirstEnterApp", "false");
    }

    /**
     * 检查危险权限
     * @param activity 在此Activity上进行权限的申请、回调处理
     */
    private void checkRequiredPermission(final Activity activity) {
        // Becomes true as soon as any one permission in the array is not granted.
        boolean hasPermissionDismiss = false;  // 有权限没有通过
        for (String per : permissionsArray) {
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED ) {
                hasPermissionDismiss = true;
                permissionsList.add(per);
            }
        }
        // The request is skipped when every permission is already granted, so no prompt or
        // callback happens in that case.
        if (hasPermissionDismiss) {//如果有没有被允许的权限
            ActivityCompat.requestPermissions(activity, permissionsList.toArray(new String[permissionsList.size()]), REQUEST_CODE_ASK_PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> per) {
        // When the user chose not to be asked again, the app-settings dialog is shown; any other
        // denial closes the screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, per)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置界面以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }else{
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> per) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Handing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Sends the stored phone and password to the login method; the task's value, which may be
     * null, goes to getUserData.
     */
    private void userLogin(final String telephone, final String password) {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "interface/login/");
        param.put("method", "appUserLogin");
        param.put("varvalue1", telephone);
        param.put("varvalue2", password);
        sendOrderToServerForValueYTask hesqj = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(
                    String key,
                    YGetTask<Result<SysPassNewValue>> task) {
                getUserData(task.getValue(), telephone, password);
            }
        },param);
        hesqj.execute();
    }

    private void getUserData(Result<SysPassNewValue> result,final String telephone,final String password) {
        // On a null result the token is cleared, so the next launch goes straight to manual login
        // in gotoNext instead of retrying.
        if (result == null) {
            PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
            ToastUtils.show(this, "自动登入 登入失败");
            PreferenceUtils.setLong(WelcomeActivity.this, "zsyseruserlogin", 0);

            Intent intent = new Intent(this, Login_LoginActivity.class);
            WelcomeActivity.this.startActivityForResult(intent, 168);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();

        } else {
            // The code is compared as its string form, so a code of 0 counts as a rejected login.
            if (String.valueOf(result.getCode()).equals("0")){
                ToastUtils.show(WelcomeActivity.this, "登入失败！");
                PreferenceUtils.setLong(WelcomeActivity.this, "zsyseruserlogin", 0);
                Intent intent = new Intent(WelcomeActivity.this, Login_LoginActivity.class);
                WelcomeActivity.this.startActivityForResult(intent, 168);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }else{
                String token = result.getData().getVarValue40();
                String conId = String.valueOf(result.getData().getConId());
                // An empty id is replaced by "0" so that Long.valueOf below has a number to parse.
                conId = conId.equals("") ? "0" : conId;
                String mobile =result.getData().getVarValue1();

                PreferenceUtils.setLong(WelcomeActivity.this, "zsyseruserlogin", Long.valueOf(conId));
                PreferenceUtils.setString(WelcomeActivity.this, "zsysertelephone",mobile);
                PreferenceUtils.setString(WelcomeActivity.this, "zsyserlogintelephone", telephone);
                // Saved so that gotoNext can repeat this login on the next launch.
                PreferenceUtils.setString(WelcomeActivity.this, "zsyserpwd", password);
                PreferenceUtils.setString(WelcomeActivity.this,"token",token);
                // Second request: loads the profile for the id just returned.
                getUserInfo(String.valueOf(result.getData().getConId()),telephone,password);

            }
        }
    }

    /**
     * Request half of the profile lookup; Java chooses this overload for a String id, and the
     * callback calls the Result overload below.
     */
    private void getUserInfo(String conId, final String telephone,final String password) {
        Map<String, String> param = new HashMap<>();
        param.put("URL", "interface/udata/");
        param.put("method", "getUserInfoById");
        param.put("id", conId);
        param.put("userid", conId);
        // Sends the same conId as both "id" and "userid", and passes the task's value, which may
        // be null, on to the Result overload.
        sendOrderToServerForValueYTask hesqj = new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(
                    String key,
                    YGetTask<Result<SysPassNewValue>> task) {
                getUserInfo(task.getValue(),telephone,password);
            }
        },param);
        hesqj.execute();
    }

    /**
     * Response half: null or code 0 goes back to the login screen; otherwise it copies the profile
     * fields into user.
     */
    private void getUserInfo(Result<SysPassNewValue> res,final String telephone,final String password) {

        // As in getUserData, the token is cleared so the next launch does not try the automatic
        // login again.
        if (res == null) {
            PreferenceUtils.setString(SPCApplication.getContext(), "token", "");
            ToastUtils.show(this, "自动登入 登入失败");
            PreferenceUtils.setLong(this, "zsyseruserlogin", 0);

            Intent intent = new Intent(this, Login_LoginActivity.class);
            WelcomeActivity.this.startActivityForResult(intent, 168);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            finish();

        }
        else {
            if (String.valueOf(res.getCode()).equals("0")){
                ToastUtils.show(this, "登入失败！");
                PreferenceUtils.setLong(this, "zsyseruserlogin", 0);
                Intent intent = new Intent(this, Login_LoginActivity.class);
                WelcomeActivity.this.startActivityForResult(intent, 168);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }else{
                res.getData().getVarValue40();
                user.setId((long) res.getData().getConId());
                user.setCode(res.getData().getVarValue1());
                user.setName(res.getData().getVarValue4());
                user.setnickname(res.getData().getVarValue6());
                user.setUserSex(res.getData().getVarValue7());
                user.setuserbirthday(res.getData().getVarValue8());
                // The integer and decimal balances are stored on the user as strings.
                int yufen = res.getData().getIntValue1();
                String moneys = String.valueOf(res.getData().getDecValue1());
                user.setYufen(String.valueOf(yufen));
                user.setYuou(moneys);
                Log.i("returncode_yudou", "yudou=" + String.valueOf(yufen));
                Log.i("returncode_yudou", "totalmoney=" + moneys);
                Log.i("returncode_yudou", "昵称="+res.getData().getVarValue6());

                String numId = res.getData().getVarValue13();
                user.setIdentify(numId);
                // The picture URL is the application's web image path followed by the relative
                // path in VarValue38.
                String pic = SPCApplication.getInstance().getWebImagePath()
                        + res.getData().getVarValue38();
                user.setnetpic(pic);
                // 推荐人手机号
                String touchenghu = res.getData().getVarValue40();
                user.settuijianrentelephone(touchenghu);

                // The user is made available app-wide through the application singleton's cart.
                SPCApplication.getInstance().getHhCart().setUser(user);

                if (String.valueOf(user.getId()).equals("")) {

                }
                // On success the main screen opens and this screen finishes, using the
                // slide-in-from-left animation, which is the reverse of the one used for the login
                // screen.
                AndroidUtils.start(this, MainActivity.class);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

}
