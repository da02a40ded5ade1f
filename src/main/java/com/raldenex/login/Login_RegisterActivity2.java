/*
 * Registration screen where the user sets a password, nickname, sex and optional invite code for
 * the phone number passed in through the intent, then submits them to the server. onCreate first
 * runs the StopSecondSetupApk check and closes the screen if it fails; otherwise it wires the
 * header, the OK button and the two sex buttons, and starts with male selected. onClick validates
 * the form and calls AppUser, which sends the request on an async task whose callback hands the
 * result to getVerifyData. The field sSex is the shared state: the sex buttons write it and
 * AppUser reads it.
 */
package com.raldenex.login;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.MD5;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.StringUtils;
import com.raldenex.libs.ToastUtils;
import com.raldenex.widget.LoadingRelativeLayout;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.util.HashMap;
import java.util.Map;

//注册输入密码

public class Login_RegisterActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Header bar included from the layout; the title and back button are looked up inside it
     * rather than in the whole activity.
     */
    private View includeTitle;		                //头部标题栏

    private Button returnImage;

    private String phone = null;
    private LoadingRelativeLayout loading = null;
    /**
     * Phone number being registered, read from the "phoneNumber" intent extra in onCreate and sent
     * as varvalue1.
     */
    private String curtelephone = "";

    private Button bt_boy;
    private Button bt_girl;
    /**
     * Selected sex, "男" or "女"; the boy and girl buttons set it and AppUser sends it as varvalue7.
     */
    private  String sSex="男";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register2);
        StopSecondSetupApk stopSecondSetupApk=new StopSecondSetupApk(this);
        // When getSignInfo() returns false, the screen shows a toast and finishes at once; the
        // return keeps the rest of onCreate from touching views that were never set up.
        if(!stopSecondSetupApk.getSignInfo())
        {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
            return;
        }else{
            curtelephone = this.getIntent().getStringExtra("phoneNumber");
            includeTitle= findViewById(R.id.seaport_register_head);
            TextView title = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
            title.setText("用户注册 ");


            returnImage = (Button)includeTitle.findViewById(R.id.bt_spc_head_return);
            returnImage.setOnClickListener(this);

            // Keeps the soft keyboard hidden when the window gains focus, even though the form
            // starts with edit fields.
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            loading = LoadingRelativeLayout.getLoadingRelativeLayout(this);
            this.findViewById(R.id.btn_register2_ok).setOnClickListener(this);


            bt_boy = (Button) findViewById(R.id.seaport_btn_register_selectboy);
            bt_girl = (Button) findViewById(R.id.seaport_btn_register_selectgirl);
            bt_boy.setOnClickListener(this);
            bt_girl.setOnClickListener(this);
            bt_boy.setEnabled(true);


            // Initial look matches a male selection: the boy button gets the silver-blue text and
            // "normal" background, and the girl button gets black text and the "pressed"
            // background, the same styling the boy click branch applies.
            ColorStateList clrBtnBlackNormal=getResources().getColorStateList(R.color.cp_lottery_silver_blue);
            bt_boy.setTextColor(clrBtnBlackNormal);
            bt_boy.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
            bt_girl.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_pressed);


            ColorStateList clrBtnGirlColor=getResources().getColorStateList(R.color.spc_txt_black_color);
            bt_girl.setTextColor(clrBtnGirlColor);

            // 注册用户时性别选择男时图片处理
            Drawable selectboy=getResources().getDrawable(R.drawable.spc_ic_zc_nan_selected);
            // setCompoundDrawables draws nothing sensible without bounds, so each icon is given
            // bounds before it is attached.
            selectboy.setBounds(0,0,selectboy.getMinimumWidth(),selectboy.getMinimumHeight());
            bt_boy.setCompoundDrawables(selectboy,null,null,null);
            // 注册用户时性别选择女时图片处理
            Drawable selectgirl=getResources().getDrawable(R.drawable.spc_ic_zc_nv);
            // The girl icon takes its bounds from the boy icon's minimum size, so both icons are
            // drawn at that one size.
            selectgirl.setBounds(0,0,selectboy.getMinimumWidth(),selectboy.getMinimumHeight());
            bt_girl.setCompoundDrawables(selectgirl,null,null,null);
            sSex="男";
        }

    }

    /**
     * Builds and sends the registration request; it runs only after onClick has validated the
     * form.
     */
    private void AppUser() {
        String loginpwd = AndroidUtils.getEditText(this, R.id.seaport_register_input_newpwd);
        String loginpwd2 = AndroidUtils.getEditText(this, R.id.seaport_register_reinput_newpwd);
        String sNickName = AndroidUtils.getEditText(this, R.id.seaport_register_input_xing);
        String sInvite = AndroidUtils.getEditText(this, R.id.et_tuijianren_telephone);
        String sBrand = AndroidUtils.getEditText(this, R.id.et_register_my_brand);

        // 密码32位MD5
        String sPwd=MD5.toMD5(loginpwd);

        // 注册参数
        Map<String, String> params = new HashMap<String, String>();
        // The task reads the endpoint path from "URL" and the server action from "method"; each
        // varvalueN key carries one form field: 1 phone, 2 password hash, 6 nickname, 7 sex, 40
        // invite code.
        params.put("URL", "interface/data/");
        params.put("method", "addAppUser");
        params.put("channelid", "1");
        params.put("varvalue1", curtelephone);
        params.put("varvalue2", sPwd);
        params.put("varvalue6", sNickName);
        params.put("varvalue7", sSex);
        params.put("varvalue40", sInvite);
        Log.i("token5555", "varvalue1=" + curtelephone
                +" varvalue6="+ sNickName+" varvalue7="+sSex+" varvalue40="+sInvite );
        // The request runs asynchronously; the listener is called with the finished task, and its
        // value, which may be null, goes to getVerifyData.
        new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
            @Override
            public void onGetTaskPostExecute(String key, YGetTask<Result<SysPassNewValue>> task) {
                Result<SysPassNewValue>  k  = task.getValue();
                getVerifyData(k);

            }
        }, params).execute();
    }

    /**
     * Maps the server reply to the UI: a null result shows an error toast and closes the screen; a
     * code other than 1 shows the server message and leaves the form open for another try; code 1
     * shows success and closes the screen.
     */
    private void getVerifyData(Result<SysPassNewValue> result) {
        if (result == null) {
            ToastUtils.show(this, "出现异常,请联系开发商！");
            this.finish();
        } else if (result.getCode() != 1) {
            ToastUtils.show(this, "注册失败" + result.getMsg());
        } else {
            //提示注册成功

            ToastUtils.show(this, "注册成功！");
            this.finish();

        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are acted on only when AndroidUtils.isNotFastClick() returns true, so rapid
        // repeated taps are dropped.
        if (AndroidUtils.isNotFastClick()) {
            int i = v.getId();
            if (R.id.btn_register2_ok == i) {
                String loginpwd = AndroidUtils.getEditText(this, R.id.seaport_register_input_newpwd);
                String loginpwd2 = AndroidUtils.getEditText(this, R.id.seaport_register_reinput_newpwd);
                String sNickName = AndroidUtils.getEditText(this, R.id.seaport_register_input_xing);

                String sInvite = AndroidUtils.getEditText(this, R.id.et_tuijianren_telephone);


                // Checks run in order: both password fields non-blank, then length exactly 6, then
                // equality, then nickname. For example, "12345" fails on length, while "123456"
                // against "123457" fails on the mismatch. A blank field gets the same length
                // message as a wrong length.
                if (!StringUtils.isBlank(loginpwd2) && !StringUtils.isBlank(loginpwd)) {
                    if (loginpwd.length() == 6) {
                        if (!loginpwd.equals(loginpwd2)) {
                            ToastUtils.show(this, "二次输入的密码不一样");

                        } else

                            if(sSex.equals(""))
                            {
                                ToastUtils.show(this, "性别不能为空！");
                            }
                        else

                        if(sNickName.equals(""))
                            {
                                ToastUtils.show(this, "昵称不能为空！");
                            }
                        else

                                {
                            //发送给服务器注册
                            AppUser();

                        }
                    } else {
                        ToastUtils.show(this, "密码必须为6位长度！");
                    }

                } else {
                    ToastUtils.show(this, "密码必须为6位长度！");
                }
            } else if (R.id.bt_spc_head_return == i) {
                this.finish();
                // Must follow finish() so the slide-right exit animation replaces the default
                // transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            } else if(R.id.seaport_btn_register_selectboy== i){

                // 注册用户时性别选择男时
                ColorStateList clrBtnBlackNormal=getResources().getColorStateList(R.color.cp_lottery_silver_blue);
                bt_boy.setTextColor(clrBtnBlackNormal);
                bt_boy.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
                bt_girl.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_pressed);


                ColorStateList clrBtnGirlColor=getResources().getColorStateList(R.color.spc_txt_black_color);
                bt_girl.setTextColor(clrBtnGirlColor);

                // 男按钮选中图片
                Drawable selectboy=getResources().getDrawable(R.drawable.spc_ic_zc_nan_selected);
                selectboy.setBounds(0,0,selectboy.getMinimumWidth(),selectboy.getMinimumHeight());
                bt_boy.setCompoundDrawables(selectboy,null,null,null);
                // 女按钮未选中图片
                Drawable selectgirl=getResources().getDrawable(R.drawable.spc_ic_zc_nv);
                selectgirl.setBounds(0,0,selectboy.getMinimumWidth(),selectboy.getMinimumHeight());
                bt_girl.setCompoundDrawables(selectgirl,null,null,null);
                sSex="男";
            }else if(R.id.seaport_btn_register_selectgirl== i){

                // 注册用户时性别选择女时
                bt_girl.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_normal);
                bt_boy.setBackgroundResource(R.drawable.shap_spc_round_rect_oval_btn_pressed);

                ColorStateList clrBtnBlackNormal=getResources().getColorStateList(R.color.spc_txt_black_color);
                bt_boy.setTextColor(clrBtnBlackNormal);


                ColorStateList clrBtnGirlColor=getResources().getColorStateList(R.color.cp_lottery_silver_blue);
                bt_girl.setTextColor(clrBtnGirlColor);

                // 男按钮未选中图片
                Drawable selectboy=getResources().getDrawable(R.drawable.spc_ic_zc_nan);
                selectboy.setBounds(0,0,selectboy.getMinimumWidth(),selectboy.getMinimumHeight());
                bt_boy.setCompoundDrawables(selectboy,null,null,null);
                // 女按钮选中图片
                Drawable selectgirl=getResources().getDrawable(R.drawable.spc_ic_zc_nv_sclected);
                selectgirl.setBounds(0,0,selectboy.getMinimumWidth(),selectboy.getMinimumHeight());
                bt_girl.setCompoundDrawables(selectgirl,null,null,null);
                sSex="女";

            }

        }
    }

    /**
     * After each edit, copies the full text into phone.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        public void afterTextChanged(Editable s) {
            phone = s.toString();
        }
    };

}
