/*
 * Takes a written opinion from the user and submits it to the server. The commit button calls
 * savedata, which reads the text field and rejects an empty entry. SaveOpition then requires a
 * logged-in user and sends the user's id, code and nickname with the text as commitMyOpition.
 * InsertOpition reports the reply and closes the screen on success. The header's return button
 * closes the screen with a slide-out animation.
 */
package com.raldenex.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.view.wheelview.WheelMain;
import com.raldenex.model.SysPassNewValue;
import com.raldenex.model.User;
import com.raldenex.task.YGetTask;
import com.raldenex.task.GetTaskCallback;
import com.raldenex.task.impl.getServerValueYTask;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * 个人设定提点意见
 */
public class WoDe_CommitOpitionActivity extends BaseActivity implements
        OnClickListener {
    static boolean active = false;
    // headers
    private View includeTitle;
    private PopupWindow popupWindow;
    private float alpha = 1.0f;
    private Button returnImage;
    private TextView returnText;

    private User user = new User();

    WheelMain wheelMain;
    private Button btEdit;

    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private String cityTxt = "";
    private String curprovince = "";
    private String curcity = "";
    private String curcountry = "";

    public final static int resultCode = 10;

    private String shId = "";
    private String shName = "";
    private String shTelephone = "";
    private String shAddress = "";

    private String recordstatus = "add";// add

    private EditText vCity = null;

    private void deleteAddress() {
        if (shId.equals("")) {
            ToastUtils.show(this, "获取当前ID为空！");
            return;
        }
        // 获取USER
        Long user = (long) -1;
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            user = (long) -1;
        } else {
            user = SPCApplication.getInstance().getHhCart().getUser().getId();
        }
        final String id = shId;
        GetTaskCallback<SysPassNewValue> tcb = new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String result, YGetTask<SysPassNewValue> yTask) {
                deleteAddress(yTask.getValue());
            }
        };
        getServerValueYTask task = new getServerValueYTask(tcb,
                "userDeleteAddress", // method
                String.valueOf(user),
                id,
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "");
        task.execute();
    }

    private void deleteAddress(SysPassNewValue result) {
        if (result == null) {
            ToastUtils.show(this, R.string.get_data_fail);
        } else {
            String arg1 = result.getArg1();
            if (arg1.equals("ok")) {
                ToastUtils.show(this, "删除成功！");
                this.finish();
            } else {
                ToastUtils.show(this, "保存失败！");
            }
        }
    }

    private void getData() {

    }

    private void onRefresh() {
        getData();
    }

    private void savedata() {

        EditText edit = (EditText) findViewById(R.id.et_input_pinglun_opinion);
        String opition = edit.getText().toString();
        // Only the exact empty string is rejected; text made of spaces is sent as typed.
        if (opition.equals("")) {
            ToastUtils.show(this, "意见不能为空！");
            return;
        }
        SaveOpition(opition);
    }

    public void SaveOpition(String content) {
        // Without a cart user nothing is sent; the user gets a login prompt instead.
        if (SPCApplication.getInstance().getHhCart().getUser() == null) {
            ToastUtils.show(this, "请先登录！");
            return;
        }
        Long user = SPCApplication.getInstance().getHhCart().getUser().getId();
        String nickname = SPCApplication.getInstance().getHhCart().getUser().getnickname();
        String code = SPCApplication.getInstance().getHhCart().getUser().getCode();
        GetTaskCallback<SysPassNewValue> tcb = new GetTaskCallback<SysPassNewValue>() {
            @Override
            public void onPostExecute(String result, YGetTask<SysPassNewValue> yTask) {
                InsertOpition(yTask.getValue());
            }
        };
        // Arguments are positional: method name, then user id, code, nickname and the opinion
        // text, with the remaining slots empty.
        getServerValueYTask task = new getServerValueYTask(tcb,
                "commitMyOpition", // method
                String.valueOf(user), //0. user
                code,               //1 code
                nickname,           //2 nickname
                content,            //3 opition
                "", "", "", "", "", "",
                "", "","", "", "", "", "", "", "",
                "", "");
        task.execute();
    }

    /**
     * A null value means no usable reply. arg1 "ok" confirms the save and finishes the screen; any
     * other value shows the server's errorinfo after the failure prefix.
     */
    private void InsertOpition(SysPassNewValue result) {
        if (result == null) {
            ToastUtils.show(this, "链接服务器失败！");
        } else {
            String arg1 = result.getArg1();
            if (arg1.equals("ok")) {
                ToastUtils.show(this, "保存成功！");
                this.finish();
            } else {
                String err = result.getErrorinfo();
                ToastUtils.show(this, "保存失败：" + err);
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by isNotFastClick are ignored, so a double tap on commit does not send
        // the opinion twice through this path.
        if (AndroidUtils.isNotFastClick()) {
            user = SPCApplication.getInstance().getHhCart().getUser();
            if (R.id.bt_spc_head_return == v.getId()) {
                WoDe_CommitOpitionActivity.this.finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
            } else if (R.id.bt_wode_commit_muopition == v.getId()) {
                savedata();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_commitoption);
        // When getSignInfo() is false the screen shows a toast and finishes before any buttons are
        // wired, so none of the submit methods can be reached.
        if (new StopSecondSetupApk(this).getSignInfo() == false) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();
        } else {
            // 绑定
            includeTitle = findViewById(R.id.spc_include_overpay_head);
            returnImage = (Button) includeTitle
                    .findViewById(R.id.bt_spc_head_return);
            returnImage.setOnClickListener(this);
            TextView title = (TextView) includeTitle
                    .findViewById(R.id.tv_spc_head_title);
            title.setText("提点意见");
            // The commit button shares this activity's onClick with the return button; they are
            // told apart by view id.
            Button btCopy = (Button) findViewById(R.id.bt_wode_commit_muopition);
            btCopy.setOnClickListener(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
