/*
 * Profile screen for the logged-in user: it reads the user held by SPCApplication's cart, shows
 * nickname, name, sex, birthday and face image, and lets each be changed. Taps in onClick either
 * open a bottom popup (photo source, sex, birthday wheel) or start a child activity whose reply
 * onActivityResult applies to the labels and to the user object. Sex and birthday choices go
 * through modifyPersonInfo to the server, and getModifyData updates the label only when the reply
 * reports success. A new face image goes from camera or gallery through a crop activity, is saved
 * as appface.jpg in external storage, and is posted by UploadFileThread; the path in the reply is
 * then registered by updateFace. The dimming behind popups is shared state: worker threads step
 * the volatile alpha and post to mHandler, which applies it on the main thread, and each new fade
 * bumps fadeId so older loops stop.
 */
package com.raldenex.wode;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.http.CircleNetworkImage;
import com.raldenex.MainActivity;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.AndroidUtils;
import com.raldenex.libs.BaseActivity;
import com.raldenex.libs.ChengJinShiBarUtil;
import com.raldenex.libs.CustomProgressDialog;
import com.raldenex.libs.PreferenceUtils;
import com.raldenex.libs.StopSecondSetupApk;
import com.raldenex.libs.StrEdit;
import com.raldenex.libs.ToastUtils;
import com.raldenex.libs.Tools;
import com.raldenex.libs.view.wheelview.JudgeDate;
import com.raldenex.libs.view.wheelview.ScreenInfo;
import com.raldenex.libs.view.wheelview.WheelMain;
import com.raldenex.login.read_useprivacyPolicy;
import com.raldenex.login.read_usexieyi;
import com.raldenex.model.User;
import com.raldenex.widget.LoadingRelativeLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class WoDe_ModifyPersonInfo extends BaseActivity implements OnClickListener, EasyPermissions.PermissionCallbacks {
    /**
     * Request code for the gallery pick; its result in onActivityResult is sent straight on to the
     * crop activity.
     */
    private final static int IMAGE_REQUEST_CODE = 0;
    /**
     * Request code for the crop activity; the cropped bitmap it returns is saved and uploaded.
     */
    private final static int RESULT_REQUEST_CODE = 2;
    /**
     * Request code for the camera; onActivityResult rebuilds the URI of appface.jpg rather than
     * reading it from the returned intent.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Shares the value 1 with CAMERA_REQUEST_CODE, but permission replies arrive in
     * onRequestPermissionsResult and activity replies in onActivityResult, so the two never meet
     * in the same switch.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1;
    /**
     * Single file name reused for the camera output, for the saved crop and as the upload source,
     * always placed in the external storage root.
     */
    private static final String faceimage_file = "appface.jpg";
    /**
     * Profile values copied from the cart user in onCreate; xing and ming are later overwritten by
     * the reply to the name-editing activity (result code 6).
     */
    private String usercode = null, nickname = null, realname = null, xing = null, ming = null, carnumber = null,
            usersex = null, userbirthday = null, useraddress = null, province = null, city = null, country = null;

    /**
     * Begins as an empty User; onClick replaces it with whatever the cart's getUser() returns
     * before any branch runs, so later setters act on that object.
     */
    private User user = new User();
    private CircleNetworkImage faceImage = null;
    private LoadingRelativeLayout loading = null;
    private Button bt_logout = null;
    /**
     * Collects the permissions that checkRequiredPermission found missing, so that all of them are
     * requested in one call.
     */
    private List<String> permissionsList = new ArrayList<>();
    /**
     * Loading dialog, shown at the start of onCreate and dismissed 200 ms after closeMyDialog is
     * called at its end.
     */
    public CustomProgressDialog dialog;
    private View includeTitle;
    private PopupWindow popupWindow;
    private Button returnImage;
    private TextView returnText;
    /**
     * Parses the birthday label text so the wheel picker can start on the stored date.
     */
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set by a header tap on API 23 and above; the next onResume clears it and asks for storage
     * permission once more if it is still missing.
     */
    private boolean isFirst = false;
    /**
     * Storage permission checked by checkPerm, onResume, onPermissionsDenied and on return from
     * the settings screen.
     */
    String[] params = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static boolean active = false;
    /**
     * Request code for the nickname activity, whose replies onActivityResult reads, and also the
     * result code returned to the caller on logout.
     */
    public static final int request_person_result = 8;
    public static final int WRITE_EXTERNAL_STORAGE = 100;
    private String[] items = {"选择本地图片", "拍照"};
    /**
     * Window alpha shared by the fade threads, which write it, and by mHandler, which reads it;
     * volatile so the main thread sees each new step. From 1.0 down to 0.5 takes roughly 50 steps
     * of at least 4 ms, about 200 ms.
     */
    private volatile float alpha = 1.0f;
    /**
     * Generation counter for fades: each new fade increments it, and a running loop stops once its
     * captured copy no longer matches.
     */
    private volatile int fadeId = 0;
    private boolean firstopen = true;

    /**
     * Only the camera permission is checked here. Its reply still passes through
     * onRequestPermissionsResult to EasyPermissions, so a denial reaches onPermissionsDenied with
     * request code 1.
     */
    private static final String[] permissionsArray = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Birthday label; its text also seeds the wheel picker in bottombirthdaywindow and
     * modifuBirthDay.
     */
    TextView txtbirthday;
    /**
     * Rebuilt each time a birthday picker opens; the OK handlers read the chosen date back with
     * getTime().
     */
    WheelMain wheelMain;
    /**
     * Replaced in onCreate by the "shenfentype" intent extra, which must be present because equals
     * is called on it directly.
     */
    private String mIdentifys = "1";
    /**
     * Holds the code passed with the latest startActivityForResult from onClick: 8, 9 or 19.
     */
    private int requestCode;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may change window attributes, which the worker fade threads cannot do themselves.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message mes) {
            switch (mes.what) {
                case 1:
                    // Applies the current field value, not msg.obj, so a message that arrives late
                    // still shows the newest alpha.
                    backgroundAlpha(alpha);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 头像的拍照,相册相关权限
     */
    @AfterPermissionGranted(WRITE_EXTERNAL_STORAGE)
    private void checkPerm() {
        // With storage granted, opens the photo popup and starts dimming; without it, asks, and
        // after a grant EasyPermissions calls this method again because of the annotation.
        if (EasyPermissions.hasPermissions(this, params)) {
            Log.i("huahua", "i has permissions");

            bottomwindow(faceImage);
            // Claiming a new generation stops any undimming loop left running by an earlier popup
            // dismissal.
            final int fade = ++fadeId;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    // Each pass sleeps 4 ms, lowers alpha by 0.01 and posts message 1; starting
                    // from 1.0 it ends once alpha is no longer above 0.5, after about 50 passes.
                    while (alpha > 0.5f && fade == fadeId) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        // Checked again after the sleep, so a fade replaced during that sleep does
                        // not touch alpha.
                        if (fade != fadeId) break;
                        alpha -= 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }

            }).start();
        } else {
            // The reply comes back through onRequestPermissionsResult, which hands it to
            // EasyPermissions for the grant or denial callbacks.
            EasyPermissions.requestPermissions(this, "需要读写本地权限(2)",
                    WRITE_EXTERNAL_STORAGE, params);

        }
    }

    /**
     * Adds each permission in permissionsArray that is not yet granted to permissionsList, then
     * requests them all in one call; when every permission is already granted, nothing is
     * requested.
     */
    private void checkRequiredPermission(final Activity activity) {
        boolean needrequest=false;
        for (String permission : permissionsArray) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                needrequest=true;
            }
        }
        // 检查缺少的权限，如果缺少，则用户权限验证
        if (needrequest) {

            ActivityCompat.requestPermissions(activity,
                    permissionsList.toArray(new String[permissionsList.size()]),
                    REQUEST_CODE_ASK_PERMISSIONS);
        }


    }


    /**
     * Any failure of MediaStore to read or decode the URI is logged and turned into a null result
     * instead of an exception.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try {
            return MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the bitmap that the crop activity returns in the "data" extra (startPhotoZoom asks for
     * return-data), shows it in faceImage and writes it to ls_path/appface.jpg for the upload.
     */
    private void getImageToView(Intent data, String ls_path) {
        if (data == null) {
            Log.i("huahua", "getImageToView data return  is null");
        }
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap photo = extras.getParcelable("data");
            if (photo == null) {
                Log.i("huahua", "photo is null,没有获取到图片资料");
            } else {
                BitmapDrawable qwe = null;

                qwe = new BitmapDrawable(photo);
                faceImage.setImageDrawable(qwe);
                if (photo == null) Log.i("huahua", "photo is null");
                Log.i("huahua", ls_path);
                // Runs on the main thread before onActivityResult starts UploadFileThread, so the
                // upload reads the freshly cropped image and not the raw camera file.
                savePic(photo, ls_path);
            }
        }
    }

    /**
     * Success means a non-null result whose getTotal() is above 0; status then chooses which label
     * and user field to update. Example: status "3" with birthday "1990-05-01" writes that date to
     * the birthday label and to the user. A null result counts as zero and shows the failure
     * toast.
     */
    private void getModifyData(Result<SysPassNewValue> res, String status, String name, String sex, String birthday) {
        int num = 0;

        if (res != null) num = res.getTotal();
        if (num > 0)// 修改成功
        {
            if (status.equals("1"))//昵称的修改
            {
                user.setUserSex(sex);
                AndroidUtils.setTextView(WoDe_ModifyPersonInfo.this, R.id.spc_modify_personinfo_nickname, name);
            }

            if (status.equals("2"))//性别的修改
            {
                user.setUserSex(sex);
                AndroidUtils.setTextView(WoDe_ModifyPersonInfo.this, R.id.spc_modify_personinfo_sex, sex);
            }

            if (status.equals("3"))//生日的修改
            {
                user.setuserbirthday(birthday);
                AndroidUtils.setTextView(WoDe_ModifyPersonInfo.this, R.id.spc_modify_personinfo_birthday, birthday);
            }

            if (status.equals("0"))
            {
            }
        } else//修改失败！
        {
            ToastUtils.show(this, "修改失败！");
        }
    }

    /**
     * Uses the same getTotal() > 0 test as getModifyData, but only reports the outcome in a toast.
     */
    private void getUpdateFaceData(Result<SysPassNewValue> res) {
        int num = 0;

        if (res != null) num = res.getTotal();
        if (num > 0)//修改成功
        {
            ToastUtils.show(this, "上传成功！");
        } else//修改失败！
        {
            ToastUtils.show(this, "修改失败！");
        }
    }

    /**
     * 根据文件获取Uri，高版本通过FileProvider获取
     */
    public static Uri getUriForFile(Context context, File file) {
        // Null arguments are rejected at once with an explicit NullPointerException.
        if (context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        // API 23 and above gets a content URI from FileProvider under the authority
        // "com.raldenex.fileprovider", which must match a provider declared in the manifest whose
        // paths cover the file; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= 23) {
            Log.i("huahua", "高版本 ");
            uri = android.support.v4.content.FileProvider.getUriForFile(context.getApplicationContext(), "com.raldenex.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    /**
     * Sends name, sex and birthday together on every call, so callers fill the fields they do not
     * change from the current user. The status is not sent; the listener only passes it to
     * getModifyData when the task finishes.
     */
    private void modifyPersonInfo(String status, String name,
                                  String sex, String birthday)//status: 1)修改昵称 2)修改性别 3)修改生日
    {
        User m_User = new User();
        m_User = SPCApplication.getInstance().getHhCart().getUser();
        if (m_User == null)//请先登入！
        {
            ToastUtils.show(this, "请先登入！");
        } else {
            // The "URL" and "method" keys travel in the same map as the form fields; name is sent
            // both as "name" and as "nickname".
            Map<String, String> params = new HashMap<String, String>();
            params.put("URL", "interface/udata/");
            params.put("method", "updateUserInfo");
            params.put("id", String.valueOf(m_User.getId()));
            params.put("name", name);
            params.put("gender", sex);
            params.put("nickname", name);
            params.put("birthday", birthday);
            params.put("userid", String.valueOf(m_User.getId()));

            sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
                    new GetTaskListener<Result<SysPassNewValue>>() {

                        @Override
                        public void onGetTaskPostExecute(String taskName,
                                                         YGetTask<Result<SysPassNewValue>> task) {
                            Result<SysPassNewValue> result = null;
                            result = task.getValue();
                            getModifyData(result, status, name, sex, birthday);
                        }
                    }, params);
            task.execute();
        }

    }

    /**
     * Message box whose only button closes it with no further action.
     */
    private void showDialog(String msg) {
        new AlertDialog.Builder(this).setTitle("Message").setMessage(msg)
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();
    }

    /**
     * Both sex choices close the popup, restore full alpha and resubmit with status "2", taking
     * nickname and birthday from user so the server receives them unchanged.
     */
    private void setSexButtonListeners(LinearLayout layout) {
        Button btn_sex_boys = (Button) layout.findViewById(R.id.btn_sex_boys);
        Button btn_sex_girl = (Button) layout.findViewById(R.id.btn_sex_girl);
        Button btn_sex_cancel = (Button) layout.findViewById(R.id.btn_sex_cancel);
        btn_sex_boys.setOnClickListener(new OnClickListener() { //男

            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    // Sets the window straight back to opaque; the dismiss listener attached in
                    // bottomSexwindow also fires on dismiss() and starts its own fade.
                    backgroundAlpha(1f);
                    String nickname = user.getnickname();
                    String birthday = user.getuserbirthday();
                    String netpic = user.getpic();
                    modifyPersonInfo("2", nickname, "男", birthday);
                }
            }
        });
        btn_sex_girl.setOnClickListener(new OnClickListener() {//女
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    String nickname = user.getnickname();
                    String birthday = user.getuserbirthday();
                    String netpic = user.getpic();
                    modifyPersonInfo("2", nickname, "女", birthday);
                }
            }
        });
        // Cancel only closes the popup; the window alpha is left to the dismiss listener's fade.
        btn_sex_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * OK closes the popup and submits the date chosen on the wheel with status "3", taking
     * nickname and sex from user.
     */
    private void setBirthdayListeners(LinearLayout layout) {
        Button btn_select_birthday_ok = (Button) layout.findViewById(R.id.btn_select_birthday_ok);
        Button btn_select_birthday_cancel = (Button) layout.findViewById(R.id.btn_select_birthday_cancel);
        // Only the OK button gets this colour; cancel keeps its layout colour.
        btn_select_birthday_ok.setTextColor(Color.parseColor("#00b2f0"));
        btn_select_birthday_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    String nickname = user.getnickname();
                    String birthday = wheelMain.getTime();
                    String netpic = user.getpic();
                    String sex = user.getUserSex();
                    modifyPersonInfo("3", nickname, sex, birthday);
                }
            }
        });
        btn_select_birthday_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                }
            }
        });
        btn_select_birthday_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    // 设置点击窗口的监听
    private void setButtonListeners(LinearLayout layout) {
        // Wires the four buttons of the photo-source popup; camera and gallery each close the
        // popup before starting another activity, and the other two only close it.
        Button btn_from_camera = (Button) layout.findViewById(R.id.camera);
        Button btn_from_picture = (Button) layout.findViewById(R.id.gallery);
        Button btn_savepricture = (Button) layout.findViewById(R.id.savepicture);
        Button btn_cancel = (Button) layout.findViewById(R.id.cancel);
        btn_from_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);

                    // sd卡写入照片
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Deletes and recreates an empty appface.jpg in the external storage root so
                    // the camera has a fixed target; a failed create is only logged.
                    if (Tools.hasSdcard()) {
                        String sd=Environment.getExternalStorageDirectory().getAbsolutePath();
                        Log.i("huahua",sd);
                        File file = new File(sd, faceimage_file);
                        try {
                            if (file.exists()) {
                                file.delete();
                            }
                            file.createNewFile();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        Log.i("huahua","没有授权  高版本");
                        // From API 23 the camera gets a content URI from getUriForFile plus read
                        // and write grant flags so it can write into the file; older versions get
                        // a file URI on the plain intent.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){//高版本
                            Uri imageUri = getUriForFile(WoDe_ModifyPersonInfo.this, file);
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            Log.i("huahua","没有授权  高版本77777");

                            Log.i("huahua", "测试88888-11");

                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
                        }else{
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                            startActivityForResult(intent, CAMERA_REQUEST_CODE);
                        }
                        Log.i("huahua", "测试88888--22");


                    } else {
                        ToastUtils.show(v.getContext(), "设备没有SD卡！");
                    }
                }
            }
        });

        // Gallery path: ACTION_PICK through startActionFile, whose reply arrives as
        // IMAGE_REQUEST_CODE and goes to the crop step.
        btn_from_picture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    backgroundAlpha(1f);
                    Log.i("getExternalStor", Environment.getExternalStorageDirectory().toString());
                    File file = new File(Environment.getExternalStorageDirectory(), faceimage_file);
                    startActionFile(v.getContext(), file, "image/*");
                }
            }
        });


        btn_savepricture.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When StopSecondSetupApk.getSignInfo() returns false the screen shows a message and
        // finishes before building any UI or reading the user.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_personinfo);
        ChengJinShiBarUtil.setStatusBarColor(WoDe_ModifyPersonInfo.this, getResources().getColor(R.color.huahua_graybackground_color2));
        ChengJinShiBarUtil.StatusBarLightMode(WoDe_ModifyPersonInfo.this, true);
        StopSecondSetupApk StopSecond = new StopSecondSetupApk(WoDe_ModifyPersonInfo.this);
        if (!StopSecond.getSignInfo()) {
            ToastUtils.show(this, R.string.sdk_fangzhimuchmoresetup);
            finish();

        } else {
            // The loading dialog covers the set-up below and is closed at its end through
            // closeMyDialog.
            showMyDialog();
            includeTitle = findViewById(R.id.spc_modify_personinfo_head);
            TextView tvTitle = (TextView) includeTitle.findViewById(R.id.tv_spc_head_title);
            tvTitle.setText("个人信息 ");
            returnImage = (Button) includeTitle.findViewById(R.id.bt_spc_head_return);
            returnImage.setOnClickListener(this);

            // 身份类型为1时隐藏营业执照一栏
            mIdentifys = getIntent().getStringExtra("shenfentype");
            if (mIdentifys.equals("1")) {
                findViewById(R.id.spc_ll_modify_userinfo_yyzhizhao).setVisibility(View.GONE);
            }

            faceImage = (CircleNetworkImage) findViewById(R.id.spc_modify_personinfo_header);
            // Every read goes through getHhCart().getUser(), so this screen needs a logged-in user
            // when it opens; a null user would fail on the first call.
            usercode = SPCApplication.getInstance().getHhCart().getUser().getCode();
            nickname = SPCApplication.getInstance().getHhCart().getUser().getnickname();
            realname = SPCApplication.getInstance().getHhCart().getUser().getName();
            carnumber = SPCApplication.getInstance().getHhCart().getUser().getCarnumber();
            usersex = SPCApplication.getInstance().getHhCart().getUser().getUserSex();
            userbirthday = SPCApplication.getInstance().getHhCart().getUser().getuserbirthday();
            useraddress = SPCApplication.getInstance().getHhCart().getUser().getdetailAddress();
            province = SPCApplication.getInstance().getHhCart().getUser().getProvince();
            city = SPCApplication.getInstance().getHhCart().getUser().getCity();
            country = SPCApplication.getInstance().getHhCart().getUser().getCounty();
            xing = SPCApplication.getInstance().getHhCart().getUser().getRealxing();
            ming = SPCApplication.getInstance().getHhCart().getUser().getRealming();
            imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + faceimage_file));

            txtbirthday = (TextView) findViewById(R.id.spc_modify_personinfo_birthday);
            txtbirthday.setText(userbirthday);

            findViewById(R.id.btn_spc_modify_personinfo_header).setOnClickListener(this);
            findViewById(R.id.btn_modify_personinfo_nickname).setOnClickListener(this);
            findViewById(R.id.btn_modify_personinfo_realname).setOnClickListener(this);
            findViewById(R.id.btn_modify_personinfo_address).setOnClickListener(this);
            findViewById(R.id.btn_modify_personinfo_upload_photo).setOnClickListener(this);
            findViewById(R.id.btn_modify_jingying_brand).setOnClickListener(this);
            findViewById(R.id.btn_modify_personinfo_sex).setOnClickListener(this);
            findViewById(R.id.btn_modify_personinfo_birthday).setOnClickListener(this);
            bt_logout = (Button) findViewById(R.id.spc_change_curuser);
            bt_logout.setOnClickListener(this);

            AndroidUtils.setTextView(this, R.id.spc_modify_personinfo_nickname, nickname);
            AndroidUtils.setTextView(this, R.id.spc_modify_personinfo_realname, xing + ming);
            AndroidUtils.setTextView(this, R.id.spc_modify_personinfo_sex, usersex);//性别
            AndroidUtils.setTextView(this, R.id.spc_modify_personinfo_birthday, userbirthday);//生日

            // A null netpic is treated as empty, and only a non-empty value starts loading the
            // remote image into the header.
            String userpart = SPCApplication.getInstance().getHhCart().getUser().getnetpic();
            if (userpart == null) userpart = "";

            Log.i("ceshi", "读取图片地址: " + userpart);

            if (!userpart.equals("")) {
                AndroidUtils.setWebImageCircleView(findViewById(R.id.spc_modify_personinfo_header),
                        R.id.spc_modify_personinfo_header, userpart);
            }

            firstopen = false;
            closeMyDialog();
            // The camera permission request comes last, after the UI is built and the loading
            // dialog has been scheduled to close.
            checkRequiredPermission(WoDe_ModifyPersonInfo.this );
        }
    }

    /**
     * 权限被拒绝的回调：如果用户选择了“拒绝并不再提示”，弹出打开应用设置界面的对话框；
     * 否则在仍缺少读写权限时关闭当前界面。
     */
    @Override
    public void onPermissionsDenied(int i, List<String> perms) {
        // Covers every request routed through EasyPermissions, including the camera request with
        // code 1. Example: camera denied once while storage is still missing finishes the screen;
        // a "never ask again" denial instead opens the settings prompt, whose return is handled in
        // onActivityResult.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setRationale("没有该权限，此应用程序可能无法正常工作,打开应用设置界面以修改应用权限").setTitle("必需权限").build().show();
        } else {

            if (!EasyPermissions.hasPermissions(this, params)) {

                finish();
            }
        }
    }

    /**
     * Nothing extra is needed here: a grant for WRITE_EXTERNAL_STORAGE already runs checkPerm
     * again through its annotation.
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }

    /**
     * 将权限申请结果交给EasyPermissions处理，由它回调onPermissionsGranted/onPermissionsDenied
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, then EasyPermissions maps the reply to onPermissionsGranted or
        // onPermissionsDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per header tap: the permission dialog opened by checkPerm pauses the screen,
        // and on the next resume a storage permission that is still missing is asked for again.
        if (isFirst) {
            isFirst = false;
            if (!EasyPermissions.hasPermissions(this, params)) {//检查读写权限有没有加上
                EasyPermissions.requestPermissions(this, "需要读写本地权限(1)",
                        WRITE_EXTERNAL_STORAGE, params);
            }
        }
    }

    /**
     * Writes the bitmap as PNG into the directory strFileName under the name appface.jpg, deleting
     * any old file first; the quality value 90 is ignored by PNG, which is lossless. Failures are
     * only logged.
     */
    public void savePic(Bitmap b, String strFileName) {
        FileOutputStream fos = null;
        try {
            Log.i("huahua", "savePic=");
            Log.i("huahua", strFileName);
            File abc = new File(strFileName, faceimage_file);
            if (abc.exists()) {
                abc.delete();
            }
            fos = new FileOutputStream(abc);
            if (null != fos) {
                b.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the path exists; a missing path or any exception while checking gives
     * false.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }


    /**
     * Builds the popup only when none is showing, so a second tap cannot stack popups; the three
     * popups share the popupWindow field.
     */
    void bottomSexwindow(TextView tv) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_sex_popupwindow, null);
            // 创建一个窗口
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 可以点击
            popupWindow.setFocusable(true);
            // 设置背景图片
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 弹出动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            tv.getLocationOnScreen(location);
            popupWindow.showAtLocation(tv, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

            // 监听
            setSexButtonListeners(layout);
            // 窗口设置监听
            popupWindow.setOnDismissListener(new poponDismissListener());
            // Resets the window to opaque just before the dim thread that the caller starts right
            // after this method.
            backgroundAlpha(1f);
        }
    }

    /**
     * The wheel starts on the label's date when it parses as yyyy-MM-dd and on today's date
     * otherwise. Example: "1990-05-01" gives year 1990, month 4 (Calendar months count from 0) and
     * day 1.
     */
    void bottombirthdaywindow(TextView tv) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.timepicker, null);
            wheelMain = new WheelMain(layout);
            ScreenInfo screenInfo = new ScreenInfo(this);
            wheelMain.screenheight = screenInfo.getHeight();
            String time = txtbirthday.getText().toString();
            Calendar calendar = Calendar.getInstance();
            if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
                try {

                    calendar.setTime(df.parse(time));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);
            wheelMain.initDateTimePicker(year, month, day);
            // 创建一个窗口
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 可以点击
            popupWindow.setFocusable(true);
            // 设置背景图片
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 弹出动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            tv.getLocationOnScreen(location);
            popupWindow.showAtLocation(tv, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

            // 监听
            setBirthdayListeners(layout);
            // 窗口设置监听
            popupWindow.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
        }
    }



    /**
     * Same pattern as bottomSexwindow, for the photo-source popup anchored to the header image.
     */
    void bottomwindow(CircleNetworkImage ci) {
        if (popupWindow == null || !popupWindow.isShowing()) {
            LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.activity_photo_popupwindow1, null);
            // 创建一个窗口
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 可以点击
            popupWindow.setFocusable(true);
            // 设置背景图片
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            // 弹出动画
            popupWindow.setAnimationStyle(R.style.Popupwindow);
            int[] location = new int[2];
            ci.getLocationOnScreen(location);
            popupWindow.showAtLocation(ci, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);

            // 监听
            setButtonListeners(layout);
            // 窗口设置监听
            popupWindow.setOnDismissListener(new poponDismissListener());
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("huahua", "requestCod ===== resultCode");
        Log.i("uploadhuahua", "requestCode=" + String.valueOf(requestCode) + "   resultCode=" + String.valueOf(resultCode));
        Uri uri;
        switch (requestCode) {
            // Only the returned URI is needed; a missing intent means nothing was picked and the
            // crop step is skipped.
            case IMAGE_REQUEST_CODE:
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            // The photo is taken from the known appface.jpg path rather than the returned intent,
            // with the same API 23 split between FileProvider and file URIs as when the camera was
            // started.
            case CAMERA_REQUEST_CODE:
                if (Tools.hasSdcard()) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//高版本
                        Log.i("uploadhuahua", "hasSdcard>=23");
                        uri = FileProvider.getUriForFile(WoDe_ModifyPersonInfo.this, "com.raldenex.fileprovider", new File(Environment.getExternalStorageDirectory() + "/" + faceimage_file));
                        Log.i("uploadhuahua", "uri=" + uri);
                    } else {
                        Log.i("uploadhuahua", "uri");
                        uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + faceimage_file));
                    }
                    startPhotoZoom(uri);

                } else {
                    Toast.makeText(WoDe_ModifyPersonInfo.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_LONG).show();
                }
                break;
            // The cropped bitmap is saved synchronously, then the upload thread sends it under a
            // new name: usercode, then the text StrEdit.getDateForFileName() returns, then ".jpg".
            case RESULT_REQUEST_CODE:
                Log.i("uploadhuahua", "=============开始上传222222");
                if (data != null) {
                    Log.i("uploadhuahua", "=============开始上传");
                    String ls_path = Environment.getExternalStorageDirectory().toString();
                    Log.i("uploadhuahua", "=============开始上传ls_path=" + ls_path);
                    getImageToView(data, ls_path);
                    String ls_imagename = Environment.getExternalStorageDirectory() + "/" + faceimage_file;
                    Log.i("uploadhuahua", "=============ls_imagename = " + ls_imagename);
                    String ls_face = usercode + StrEdit.getDateForFileName() + ".jpg";//文件名带上日期
                    Log.i("uploadhuahua", "=============开始上传ls_face = " + ls_face);
                    (new UploadFileThread(ls_imagename, ls_face)).start();
                } else {
                    Log.i("uploadhuahua", "=============没有获取到DATA");
                }
                break;
            // Back from the settings screen opened by AppSettingsDialog: without storage
            // permission the screen closes, and the return skips the super call below.
            case AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE:
                if (!EasyPermissions.hasPermissions(this, params)) {
                    finish();
                    return;
                }
                break;
        }

        if (requestCode == request_person_result) {
            // Result code 0 carries the new nickName, which updates the label and user without
            // another server call here.
            if (resultCode == 0 && data != null) {
                Bundle bun = data.getExtras();
                String nickName = bun.getString("nickName");
                Log.i("huahua", "nickName=" + nickName);
                AndroidUtils.setTextView(WoDe_ModifyPersonInfo.this, R.id.spc_modify_personinfo_nickname, nickName);
                user.setnickname(nickName);
            }

            // Result code 6 carries xing and ming, which are stored separately and shown joined as
            // the real name.
            if (resultCode == 6 && data != null) {
                Bundle bun = data.getExtras();
                xing = bun.getString("xing");
                ming = bun.getString("ming");

                AndroidUtils.setTextView(WoDe_ModifyPersonInfo.this, R.id.spc_modify_personinfo_realname, xing + ming);
                user.setRealname(xing + ming);
                user.setRealxing(xing);
                user.setRealming(ming);
            }

            // Result code 1 carries a status: "3" updates the birthday label and user, and "4"
            // stores only the address on user, with no label change.
            if (resultCode == 1 && data != null) {
                Bundle bun = data.getExtras();
                String status = bun.getString("status");
                if (status.equals("3")) {
                    String userbirthday = bun.getString("birthday");
                    AndroidUtils.setTextView(WoDe_ModifyPersonInfo.this, R.id.spc_modify_personinfo_birthday, userbirthday);
                    user.setuserbirthday(userbirthday);
                } else if (status.equals("4")) {
                    String useraddress = bun.getString("address");
                    user.setdetailAddress(useraddress);
                }

            }
        }
        // super is called last, after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // isNotFastClick gates the whole handler, so a tap that comes too soon after the last one
        // is ignored.
        if (AndroidUtils.isNotFastClick()) {
            user = SPCApplication.getInstance().getHhCart().getUser();

            if (R.id.bt_spc_head_return == v.getId()) {
                WoDe_ModifyPersonInfo.this.finish();
                WoDe_ModifyPersonInfo.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

            } else if (R.id.btn_spc_modify_personinfo_header == v.getId()) {
                Log.i("huahua", String.valueOf(Build.VERSION.SDK_INT));
                // On API 23 and above the popup opens only through checkPerm, which may ask for
                // storage first; older versions open it at once and start the dim fade here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i("huahua", "SDK_INT");
                    isFirst = true;
                    checkPerm();
                } else {
                    bottomwindow(faceImage);
                    final int fade = ++fadeId;
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            while (alpha > 0.5f && fade == fadeId) {
                                try {
                                    Thread.sleep(4);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                Message msg = mHandler.obtainMessage();
                                msg.what = 1;
                                if (fade != fadeId) break;
                                alpha -= 0.01f;
                                msg.obj = alpha;
                                mHandler.sendMessage(msg);
                            }
                        }

                    }).start();
                }

            } else if (R.id.btn_modify_personinfo_nickname == v.getId()) {
                // Passes the nickname as currently shown, so the editor starts from the latest
                // value even after an earlier edit.
                Intent intent = new Intent(WoDe_ModifyPersonInfo.this, WoDe_ModifyPersonNickNameActivity.class);
                Bundle bundle = new Bundle();
                TextView textView = (TextView) findViewById(R.id.spc_modify_personinfo_nickname);
                nickname = textView.getText().toString();
                bundle.putString("nickname", nickname);
                intent.putExtras(bundle);
                requestCode = request_person_result;
                startActivityForResult(intent, requestCode);
                WoDe_ModifyPersonInfo.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            } else if (R.id.btn_modify_personinfo_sex == v.getId()) {
                TextView tv = (TextView) findViewById(R.id.spc_modify_personinfo_sex);
                bottomSexwindow(tv);
                final int fade = ++fadeId;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (alpha > 0.5f && fade == fadeId) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            if (fade != fadeId) break;
                            alpha -= 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }

                }).start();
            } else if (R.id.btn_modify_personinfo_birthday == v.getId()) {
                bottombirthdaywindow(txtbirthday);
                final int fade = ++fadeId;
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        while (alpha > 0.5f && fade == fadeId) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            if (fade != fadeId) break;
                            alpha -= 0.01f;
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }

                }).start();
            } else if (R.id.spc_change_curuser == v.getId()) {
                // Logout clears the stored login value and the cart user, then returns
                // request_person_result to the caller with an intent naming MainActivity.
                PreferenceUtils.setLong(this, "zsyseruserlogin", 0);
                SPCApplication.getInstance().getHhCart().setUser(null);
                setResult(request_person_result, new Intent(WoDe_ModifyPersonInfo.this, MainActivity.class));
                WoDe_ModifyPersonInfo.this.finish();
            } else if (R.id.btn_modify_personinfo_address == v.getId()) {
                // The address list receives the user id and source "personinfo" and is started
                // with request code 9.
                Intent intent = new Intent(WoDe_ModifyPersonInfo.this, WoDe_BrowseUserAddressActivity.class);
                Bundle bundle = new Bundle();
                User user = SPCApplication.getInstance().getHhCart().getUser();

                String userid = String.valueOf(user.getId());
                bundle.putString("userid", userid);
                bundle.putString("source", "personinfo");
                intent.putExtras(bundle);
                requestCode = 9;
                startActivityForResult(intent, requestCode);
                WoDe_ModifyPersonInfo.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

            } else if (R.id.btn_modify_jingying_brand == v.getId()) {
                startDialog();

            } else if (R.id.btn_modify_personinfo_upload_photo == v.getId()) {//营业执照上传
                // The licence upload screen receives the same id and source extras and is started
                // with request code 19.
                Intent to_uploadMyLicense = new Intent(WoDe_ModifyPersonInfo.this, WoDe_uploadMyLicense.class);
                Bundle bundle = new Bundle();
                User user = SPCApplication.getInstance().getHhCart().getUser();

                String userid = String.valueOf(user.getId());
                bundle.putString("userid", userid);
                bundle.putString("source", "personinfo");
                to_uploadMyLicense.putExtras(bundle);
                requestCode = 19;
                startActivityForResult(to_uploadMyLicense, requestCode);
                WoDe_ModifyPersonInfo.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
        }
    }

    /**
     * 隐私政策与用户协议对话框
     */
    private void startDialog() {
        // Shown before its window is styled, because window.setContentView works on the created
        // dialog window; setCancelable(false) leaves the two buttons as the only way out.
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.activity_login_firstlogin);
            window.setGravity(Gravity.CENTER);

            TextView tv_content = (TextView) window.findViewById(R.id.tv_content);
            TextView tv_cancel = (TextView) window.findViewById(R.id.tv_cancel);
            TextView tv_agree = (TextView) window.findViewById(R.id.tv_agree);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            String f_str = "    感谢您对本公司的支持!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》和《用户协议》内的所有条款，尤其是:\n" +
                    " 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n" +
                    " 2. 约定我们的限制责任、免责条款;\n" +
                    " 3.其他以颜色或加粗进行标识的重要条款。\n" +
                    "如您对以上协议有任何疑问，可通过人工客服或发邮件至service@mail.example与我们联系。您点击“同意并继续”的行为即表示您已阅读完毕并同意以上协议的全部内容。如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
            spannableStringBuilder.append(f_str);
            // Both spans are 6 characters long, matching the bracketed titles: firstIndex covers
            // "《隐私政策》" and lastIndex covers "《用户协议》", each 2 brackets around 4 characters.
            int firstIndex = f_str.indexOf("《");
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击响应
                    Intent startShake = new Intent(WoDe_ModifyPersonInfo.this, read_useprivacyPolicy.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "wode");
                    startShake.putExtras(bundle);
                    startActivityForResult(startShake, 2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    //设置文字颜色
                    ds.setColor(getResources().getColor(R.color.gold));
                    // 去掉下划线
                    ds.setUnderlineText(false);

                }
            }, firstIndex, firstIndex + 6, 0);

            int lastIndex = f_str.lastIndexOf("《");
            spannableStringBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //点击响应
                    Intent startShare = new Intent(WoDe_ModifyPersonInfo.this, read_usexieyi.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source", "wode");
                    startShare.putExtras(bundle);
                    startActivityForResult(startShare, 2);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.gold));
                    ds.setUnderlineText(false);
                }
            }, lastIndex, lastIndex + 6, 0);
            // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond
            // to taps.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
            tv_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.cancel();
                }
            });
            tv_agree.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing stores "false" under "isFirstEnterApp" before closing; cancelling
                    // closes without storing anything.
                    PreferenceUtils.setString(v.getContext(), "isFirstEnterApp", "false");
                    dialog.cancel();
                }
            });
        }
    }


    /**
     * 图片上传
     */
    class UploadFileThread extends Thread {
        /**
         * Runs uploadFile off the main thread, where Android forbids network calls with
         * NetworkOnMainThreadException.
         */
        String filePath = "";
        String fileName = "";

        public UploadFileThread(String _filePath, String _fileName) {
            this.filePath = _filePath;
            this.fileName = _fileName;
        }

        public void run() {
            uploadFile(this.filePath, this.fileName);
        }
    }

    /**
     * 上传图片
     *
     * @param upfile      本地图片路径
     * @param newFileName 上传后的文件名
     */
    private void uploadFile(String upfile, String newFileName) {
        // Writes a multipart body by hand: "--*****", CRLF, a header naming field file1 and the
        // given filename, a blank line, the file bytes, then CRLF and "--*****--" with CRLF. For
        // example a name "u1.jpg" appears as filename="u1.jpg".
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "*****";

        // The upload address is the image host from SPCApplication with "upload/mobileupload"
        // appended.
        String actionUrl = SPCApplication.getInstance().getWebImagePath() + "upload/mobileupload";
        String resultStr = "";

        try {
            Log.i("uploadhuahua","开始上传图片");
            Log.i("uploadhuahua","开始上传图片upfile="+upfile);
            Log.i("uploadhuahua","开始上传图片newName="+newFileName);
            Log.i("uploadhuahua","开始上传图片actionUrl="+actionUrl);
            URL url = new URL(actionUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false); // 不允许缓存
            con.setRequestMethod("POST"); // 必须为POST
            //设置请求头信息
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Charset", "UTF-8");
            // 设置边界
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(twoHyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; " + "name=\"file1\";filename=\"" + newFileName + "\"" + end);
            ds.writeBytes(end);
            // The file is copied in 1024-byte chunks so the whole image never has to be held in
            // memory.
            FileInputStream fStream = new FileInputStream(upfile);
            // 建立缓冲区，缓冲区的长度为1024个字节
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            // 从文件读取数据至缓冲区
            while ((length = fStream.read(buffer)) != -1) {
                // 将资料写入DataOutputStream中
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
            fStream.close();
            ds.flush();
            // 取得Response内容
            InputStream is = null;
            is = con.getInputStream();
            int ch;
            StringBuffer b = new StringBuffer();            //获取数据
            // Each byte becomes one char, so the reply is only read correctly when it is plain
            // ASCII text such as simple JSON.
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }
            resultStr = b.toString().trim();
            Log.i("uploadhuahua","保存成功="+resultStr);

            // 关闭DataOutputStream
            ds.close();
        } catch (Exception e) {
            Log.i("uploadhuahua","上传失败"+e);
            return ;
        }

        //获取json数据，显示上传反馈信息
        String code1,name_pic,path_pic;
        JsonParser parser = new JsonParser();//创建json解析器

        // Runs once the transfer itself succeeded, before the reply is checked.
        user.setnetpic(newFileName);
        // A reply that is not a JSON object with a "code" ends here like a failed upload. When the
        // code is "1", it must also carry "name" and "path".
        JsonObject json;
        try {
            json = (JsonObject) parser.parse(resultStr);
            code1 = json.get("code").getAsString();
        } catch (RuntimeException e) {
            Log.i("uploadhuahua","上传失败"+e);
            return ;
        }
        // On code "1" path_pic goes into updateFace's parameter named name and is sent as
        // "filepath", while name_pic is sent as "filename"; any other code only logs.
        if( code1.equals("1") )
        {
            name_pic 	= json.get("name").getAsString();
            path_pic    = json.get("path").getAsString();

            Log.i("uploadhuahua","name="+name_pic);
            Log.i("uploadhuahua","pic="+path_pic);

            updateFace(path_pic,name_pic);
        }
        else
        {
            Log.i("uploadhuahua","获取数据失败");
        }
    }


    /**
     * 上传更改图片地址，名字到服务器
     */

    private void updateFace(String name,String face) {
        // Registers the uploaded file with the saveHeadImg method; the reply goes to
        // getUpdateFaceData, which only shows a toast.
        User user = new User();
        user = SPCApplication.getInstance().getHhCart().getUser();
        if (user == null)//请先登入！
        {
            ToastUtils.show(this, "请先登入！");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("URL", "interface/udata/");
            params.put("method", "saveHeadImg");
            params.put("userid", String.valueOf(user.getId()));
            params.put("channelid", "170");
            params.put("username", String.valueOf(user.getName()));
            params.put("filepath", name);
            params.put("filename", face);

            Log.i("uploadhuahua","userid="+user.getId());
            Log.i("uploadhuahua","username="+user.getName());
            Log.i("uploadhuahua","filepath="+name);
            Log.i("uploadhuahua","filename="+face);

            sendOrderToServerForValueYTask task = new sendOrderToServerForValueYTask(
                    new GetTaskListener<Result<SysPassNewValue>>() {

                        @Override
                        public void onGetTaskPostExecute(String taskName,
                                                         YGetTask<Result<SysPassNewValue>> task) {
                            Result<SysPassNewValue> result = null;
                            result = task.getValue();
                            getUpdateFaceData(result);
                        }
                    }, params);
            task.execute();
        }
    }

    /**
     * File URI of appface.jpg, set in onCreate.
     */
    private Uri imageUri;


    /**
     * Opens a picker with ACTION_PICK, data set to the file's URI and the given MIME type; the
     * reply arrives as IMAGE_REQUEST_CODE.
     */
    public  void startActionFile(Context context, File file, String type) {
        if (context != null) {
            Intent sendIntent = new Intent(Intent.ACTION_PICK);
            sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            Uri uri = getUriForFile(context, file);
            // 设置intent的data和Type属性
            sendIntent.setDataAndType(uri, type);

            // The flag depends on the context passed in, but the activity is always started
            // through this screen's own startActivityForResult.
            if (!(context instanceof Activity)) {
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            startActivityForResult(sendIntent, IMAGE_REQUEST_CODE);
        }
    }



    /**
     * Asks the crop activity for a 200 by 200 image returned in the result intent ("return-data"),
     * which getImageToView reads from the "data" extra.
     */
    public void startPhotoZoom(Uri uri) {
        if(uri==null){
            Log.i("huahua","uri is null");
        }
        Intent intent = new Intent("com.android.camera.action.CROP");

        // On API 23 and above the source is a content URI, so the crop activity needs read and
        // write grants on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 6.0及以上
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);//增加读写权限
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Devices whose model contains, or whose manufacturer equals, the given string get a
        // different aspectX/aspectY pair; all others get a 1:1 crop.
        if (Build.MODEL.contains("HUAWEI") || Build.MANUFACTURER.equals("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        }else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        Log.i("uploadhuahua","开始执行=======222222222======");
        intent.putExtra("return-data", true);
        this.startActivityForResult(intent, RESULT_REQUEST_CODE);
    }

    /**
     * 关闭等待窗
     */
    public void closeMyDialog() {
        // The Handler binds to the calling thread's looper, here the main thread from onCreate, so
        // the dismiss runs there 200 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                dialog.dismiss();

            }
        }, 200);

    }


    /**
     * On any popup dismissal, starts a new fade generation that raises alpha by 0.01 about every 4
     * ms until it reaches 1; from 0.5 that is about 50 steps.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            final int fade = ++fadeId;
            new Thread(new Runnable() {

                @Override
                public void run() {
                    while (alpha < 1f && fade == fadeId) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Log.d("HeadPortrait", "alpha:" + alpha);
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        if (fade != fadeId) break;
                        alpha += 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }

            }).start();
        }

    }

    /**
     * Changes the window's own alpha through its attributes; it must run on the main thread, which
     * is why the fade threads go through mHandler.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Alternative birthday picker in an AlertDialog, seeded from the label in the same way as
     * bottombirthdaywindow; OK only changes the label text and sends nothing to the server.
     */
    public void modifuBirthDay() {
        /**
         *添加日期选择框
         */
        View picker = LayoutInflater.from(WoDe_ModifyPersonInfo.this)
                .inflate(R.layout.timepicker, null);

        ScreenInfo screenInfo = new ScreenInfo(WoDe_ModifyPersonInfo.this);
        wheelMain = new WheelMain(picker);
        wheelMain.screenheight = screenInfo.getHeight();
        String time = txtbirthday.getText().toString();
        Calendar calendar = Calendar.getInstance();
        if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
            try {

                calendar.setTime(df.parse(time));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        wheelMain.initDateTimePicker(year, month, day);

        new AlertDialog.Builder(this)
                .setTitle("选择时间")
                .setView(picker)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                                txtbirthday.setText(wheelMain.getTime());
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {

                            }
                        })
                .show();
    }

    /**
     * Downloads an image from the first URL argument and decodes it; a non-200 status or any
     * exception gives null, and onPostExecute shows a non-null result in the header on the main
     * thread.
     */
    public class MYTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... uri) {
            //创建HTTPClient
            HttpClient client = new DefaultHttpClient();

            //请求的地址
            HttpGet get_1 = new HttpGet(uri[0]);
            HttpResponse response = null;
            Bitmap bitmap_1 = null;
            try {
                response = client.execute(get_1);
                StatusLine statusLine = response.getStatusLine();// 获取响应中的状态行对象

                int responseCode = statusLine.getStatusCode();// 获取响应码
                if (responseCode == HttpStatus.SC_OK) {
                    byte[] imagedata = EntityUtils.toByteArray(response.getEntity());// 按字节将消息正文写入到一个字节数组中
                    bitmap_1 = BitmapFactory.decodeByteArray(imagedata, 0, imagedata.length);
                }

            } catch (Exception e) {
            }
            return bitmap_1;
        }

        //主线程的操作
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result == null) {
                Log.i("huahua", "cur bitmap is null");
            } else {
                //数据添加到主界面上
                faceImage.setImageBitmap(result);


            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    /**
     * Creates the progress dialog once and calls reLoad on later uses, then sizes it to cover the
     * screen below the status bar and a 41 dp header. Example: a 1920 px screen, a 72 px status
     * bar and dip2px returning 123 give y = 195 and height = 1725.
     */
    public void showMyDialog() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.spinner);
        } else {
            dialog.reLoad();
        }
        dialog.show();

        Window mWindow = dialog.getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        // Dimming is cleared so the header above the dialog stays visible and undimmed.
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mWindow.setGravity(Gravity.TOP | Gravity.LEFT);//左上角对齐
        Button bt_reload_data = (Button) dialog.findViewById(R.id.bt_reload_data);
        bt_reload_data.setOnClickListener(this);

        // 获取状态栏高度
        int statusHeight = AndroidUtils.getStatusBarHeight(getApplicationContext());
        Display d = getWindowManager().getDefaultDisplay();
        // 获取屏幕宽度
        int width = d.getWidth();
        lp.width = width;
        // 获取屏幕高度
        int height = d.getHeight();
        int realHeight = statusHeight + AndroidUtils.dip2px(getApplicationContext(), 41);
        lp.height = height - realHeight;
        lp.y = realHeight;

        mWindow.setAttributes(lp);
    }


}
