/*
 * Binds a payment account name and number to the signed-in user once they enter a matching
 * six-digit SMS code. Tapping the send button starts a one-second countdown on the UI handler and
 * starts a SmsSendThread, which generates mobile_code and posts it with the configured gateway
 * account through Commons HttpClient. Tapping the bind button checks that both text fields are
 * filled and compares the typed code with mobile_code. Only on a match does it run
 * getServerValueYTask, whose callback hands the reply to bingData for a toast. mobile_code holds
 * 9999999 whenever no code is live, both at start and after the countdown runs out, so a bind
 * attempt at those times always fails.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.YGetTask;
import com.raldenex.task.impl.getServerValueYTask;

import java.io.IOException;
import java.security.SecureRandom;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;

public class WoDe_BangDingZhiFuBaoActivity extends BaseActivity implements View.OnClickListener {
    public static final int resultCode = 10;
    private View includeTitle;
    private Button returnImage;
    private TextView returnText;
    /**
     * 9999999 has seven digits, so it can never equal a generated six-digit code. onClick refuses
     * to bind while this value is set.
     */
    private int mobile_code = 9999999; // 短信验证码
    private User user = new User();
    private String mIdentify = "1";

    /**
     * Number the code is sent to, read once in onCreate from the current user's getCode(). An
     * empty value blocks sending in onClick.
     */
    private String mCurrentTel = "";

    /**
     * Static, so it is shared by all instances. sendPhonemsg overwrites it with the application's
     * configured address at the start of every send, so this initial value is only used before the
     * first send.
     */
    private static String Url = "https://dx.ipyy.net/sms.aspx";

    private Button btcount;
    /**
     * Seconds left before another code may be sent. 120 means idle, and onClick treats any lower
     * value as a countdown in progress.
     */
    int count = 120;
    Handler handler = new Handler();

    /**
     * Each run decrements count and shows it, then reschedules itself one second later. When count
     * reaches 1 it instead expires the code, resets the label, background and count, and stops.
     * Starting from 120, the first run shows 119 and the reset happens on the 119th run, about 119
     * seconds after the tap.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count == 1) {
                mobile_code = 9999999; // 短信验证码
                btcount.setText("发送校验码");
                btcount.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
                handler.removeCallbacks(runnable);
                count = 120;
            } else {
                String strCurrentTime = String.valueOf(count) + "S" + "秒后重新发送";
                btcount.setText(strCurrentTime);
                handler.postDelayed(this, 1000);
            }
        }
    };
    static boolean active = false;

    @Override
    protected void onDestroy() {
        // Drops the queued countdown tick so it cannot run and touch btcount after the activity is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wode_bangdingzhifubao);

        StopSecondSetupApk stopSecond = new StopSecondSetupApk(this);
        boolean isSigntrue = stopSecond.getSignInfo();
        // When getSignInfo returns false the activity shows a notice and finishes. The return
        // keeps the rest of onCreate from wiring views on a finishing activity.
        if (isSigntrue == false) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }
        includeTitle = (View) findViewById(R.id.spc_bd_zhifubao_step1_head);
        returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
        returnImage.setOnClickListener(this);
        TextView tvHeadTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
        tvHeadTitle.setText("绑定收款支付宝");

        Button btn_zhifubao = (Button) findViewById(R.id.bt_wode_bangding_zhifubao);
        btn_zhifubao.setOnClickListener(this);

        btcount = (Button) findViewById(R.id.bt_wode_bangding_zhifubao_send_verfydata);
        btcount.setOnClickListener(this);

        mCurrentTel = SPCApplication.getInstance().getHhCart().getUser().getCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void closeCurWindow() {
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Turns the bind reply into a toast. A null value means the task produced nothing, a getDosql
     * of "ok" means success, and anything else counts as failure.
     */
    private void bingData(SysPassNewValue value) {
        if (value == null) {
            ToastUtils.show(this, "链接服务器失败！");
        } else if (value.getDosql().equals("ok")) {
            ToastUtils.show(this, "绑定成功！");
        } else {
            ToastUtils.show(this, "绑定失败！");
        }
    }

    /**
     * 向手机发送短信
     */
    private void sendPhonemsg(String phoneNumber) {
        // The gateway address and credentials are read from the application on every send, not
        // cached.
        Url = SPCApplication.getInstance().getShortInforUrl();
        String shortInforAccount = SPCApplication.getInstance().getShortInforAccount();
        String shortInforPwd = SPCApplication.getInstance().getShortInforPwd();

        Log.i("huahua", "Url=");
        Log.i("huahua", Url);
        Log.i("huahua", shortInforAccount);


        HttpClient client = new HttpClient();
        PostMethod post = new PostMethod(Url);
        client.getParams().setContentCharset("UTF-8");
        post.setRequestHeader("ContentType", "application/x-www-form-urlencoded;charset=UTF-8");
        // 六位验证码 100000..999999
        mobile_code = 100000 + new SecureRandom().nextInt(900000);
        String content = "【示例平台】验证码" + String.valueOf(mobile_code) + ",请于1分钟内输入,工作人员不会向您索取,请勿泄露。";
        // Form fields for the gateway. The user id, scheduled time and sub-number are sent empty,
        // and the message body embeds the freshly generated code.
        NameValuePair[] data = {//提交短信
                new NameValuePair("action", "send"), //发送类型
                new NameValuePair("userid", ""), //用户ID
                new NameValuePair("account", shortInforAccount),  //帐号
                new NameValuePair("password", shortInforPwd), //密码
                new NameValuePair("mobile", phoneNumber), //号码
                new NameValuePair("content", content), //内容
                new NameValuePair("sendTime", ""), //定时
                new NameValuePair("extno", "")}; //子号
        post.setRequestBody(data);

        try {
            // Runs on SmsSendThread because this call blocks on the network. The body is parsed as
            // XML and the root element is discarded. HTTP, I/O and parse errors are only printed,
            // so the screen is never told whether the SMS went out.
            client.executeMethod(post);
            DocumentHelper.parseText(post.getResponseBodyAsString()).getRootElement();
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that AndroidUtils.isNotFastClick rejects are dropped before any branch runs.
        if (!AndroidUtils.isNotFastClick()) {
            return;
        }
        // Refreshed on every accepted tap from the application's cart.
        user = SPCApplication.getInstance().getHhCart().getUser();
        int id = v.getId();
        if (R.id.bt_spc_head_return == id) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (R.id.bt_wode_bangding_zhifubao_send_verfydata == id) {
            if (mCurrentTel.equals("")) {
                Toast.makeText(this, "电话不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // A count below 120 means a code was sent recently, so repeat taps are ignored
                // until the runnable resets count to 120.
                if (count < 120)
                    return;
                btcount.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
                String strCurrentTime = String.valueOf(count) + "S" + "秒后重新发送";
                btcount.setText(strCurrentTime);
                // The label shows 120 right away, and the first tick is queued before the thread
                // starts.
                handler.postDelayed(runnable, 1000);
                // 启动短信发送线程
                SmsSendThread thread = new SmsSendThread(mCurrentTel);
                thread.start();
            }
        } else if (R.id.bt_wode_bangding_zhifubao == id) {
            String zfbRealName = AndroidUtils.getEditText(this, R.id.spc_bd_zhifubao_step1_input_zfb_realname);
            String zfbAccount = AndroidUtils.getEditText(this, R.id.et_zhifubao_step1_input_zhifubao_account);
            if (zfbRealName.equals("")) {
                ToastUtils.show(this, "支付宝对应的名字不能为空！");
                return;
            }
            if (zfbAccount.equals("")) {
                ToastUtils.show(this, "支付宝账号不能为空！");
                return;
            }
            String inputData = AndroidUtils.getEditText(this, R.id.et_bd_zhifubao_step1_input_verifydata);
            // The sentinel test rejects binds when no code was sent or it has expired. The string
            // comparison then requires the exact digits, e.g. mobile_code 445678 matches only the
            // text "445678".
            if (mobile_code != 9999999 && String.valueOf(mobile_code).equals(inputData)) {
                bangdingAccount();
            } else {
                ToastUtils.show(this, R.string.validateCodeInvalid);
            }
        }
    }

    /**
     * Carries the number to sendPhonemsg off the UI thread. Each accepted send tap creates and
     * starts a new thread.
     */
    class SmsSendThread extends Thread {
        String phoneNumber;

        public SmsSendThread(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        @Override
        public void run() {
            sendPhonemsg(phoneNumber);
        }
    }

    /**
     * Re-reads the user id, code and both fields at call time and passes them positionally with
     * the operation name "bangdingZFBAccount". The remaining argument slots are padded with empty
     * strings. The callback forwards task.getValue() to bingData.
     */
    public void bangdingAccount() {
        Long id = SPCApplication.getInstance().getHhCart().getUser().getId();
        String uCode = SPCApplication.getInstance().getHhCart().getUser().getCode();

        String zfbRealName = AndroidUtils.getEditText(this, R.id.spc_bd_zhifubao_step1_input_zfb_realname);
        String zfbAccount = AndroidUtils.getEditText(this, R.id.et_zhifubao_step1_input_zhifubao_account);

        getServerValueYTask task = new getServerValueYTask(new GetTaskCallback<SysPassNewValue>() {

            @Override
            public void onPostExecute(String result, YGetTask<SysPassNewValue> task) {
                SysPassNewValue gf = task.getValue();
                bingData(gf);
            }
        }, "bangdingZFBAccount", String.valueOf(id), uCode, zfbRealName, zfbAccount, "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "");
        task.execute();
    }


    private void shenqingadta() {
        Intent mIntent = new Intent(this, WoDe_BangDingZhiFuBaoActivity.class);
        setResult(resultCode, mIntent);
        this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        finish();
        this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
