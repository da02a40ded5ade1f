/*
 * Lets the user pick a licence image, uploads it as a multipart POST to the image server, then
 * records the returned path and name for the user. Selecting starts the system image picker, whose
 * answer onActivityResult keeps in mUri and previews. Uploading needs that Uri: it sends the image
 * on a background thread through uploadFile and goes back to the UI thread to call saveLicense
 * with the reply. saveLicense sends the record through the map API task and closes the screen with
 * RESULT_OK only when the server reports at least one row.
 */
package com.raldenex.wode;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raldenex.R;
import com.raldenex.SPCApplication;
import com.raldenex.libs.StrEdit;
import com.raldenex.libs.ToastUtils;
import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 营业执照上传: picks an image, uploads it like the head image, then records it for the user.
 */
public class WoDe_uploadMyLicense extends Activity implements View.OnClickListener {
	/**
	 * Only answers carrying this request code are taken as a picked image.
	 */
	private static final int IMAGE_REQUEST_CODE = 0;
	private String mUserId = "";
	private Uri mUri = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wode_uploadmylicense);
		mUserId = getIntent().getStringExtra("userid");
		Log.i("uploadhuahua", "source=" + getIntent().getStringExtra("source"));
		View includeTitle = findViewById(R.id.spc_wode_uploadlicense_head);
		((TextView) includeTitle.findViewById(R.id.tv_spc_head_title)).setText("营业执照上传");
		includeTitle.findViewById(R.id.bt_spc_head_return).setOnClickListener(this);
		findViewById(R.id.bt_uploadlicense_select).setOnClickListener(this);
		findViewById(R.id.bt_uploadlicense_upload).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (R.id.bt_spc_head_return == v.getId()) {
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
		} else if (R.id.bt_uploadlicense_select == v.getId()) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			startActivityForResult(intent, IMAGE_REQUEST_CODE);
		} else if (R.id.bt_uploadlicense_upload == v.getId()) {
			// mUri stays null until a pick returns data, so tapping upload before selecting only
			// shows a toast.
			if (mUri == null) {
				ToastUtils.show(this, "请先选择图片！");
				return;
			}
			final String fileName = mUserId + StrEdit.getDateForFileName() + ".jpg";
			// Network I/O may not run on the Android main thread, so the upload runs here. The
			// result comes back through runOnUiThread for the toast and the follow-up request.
			new Thread() {
				public void run() {
					final String[] pic = uploadFile(mUri, fileName);
					runOnUiThread(new Runnable() {
						public void run() {
							if (pic == null) {
								ToastUtils.show(WoDe_uploadMyLicense.this, "上传失败！");
							} else {
								saveLicense(pic[0], pic[1]);
							}
						}
					});
				}
			}.start();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick comes back without data and leaves any earlier choice in place.
		if (requestCode == IMAGE_REQUEST_CODE && data != null && data.getData() != null) {
			mUri = data.getData();
			((ImageView) findViewById(R.id.iv_uploadlicense_image)).setImageURI(mUri);
		}
	}

	/** Multipart upload as the head image does; returns {path, name} from the reply, or null. */
	private String[] uploadFile(Uri uri, String newFileName) {
		// The same boundary text has to appear in the Content-Type header and around the single
		// part, or the server cannot split the body.
		String boundary = "*****";
		HttpURLConnection con = null;
		DataOutputStream ds = null;
		InputStream in = null;
		InputStream is = null;
		try {
			con = (HttpURLConnection) new URL(SPCApplication.getInstance().getWebImagePath() + "upload/mobileupload").openConnection();
			con.setDoInput(true);
			con.setDoOutput(true);
			con.setUseCaches(false);
			con.setRequestMethod("POST");
			con.setRequestProperty("Charset", "UTF-8");
			con.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);
			ds = new DataOutputStream(con.getOutputStream());
			// The part is built from the opening boundary, a header naming field file1 and the
			// generated file name, a blank line and the raw image bytes; the closing boundary ends
			// with two dashes.
			ds.writeBytes("--" + boundary + "\r\n");
			ds.writeBytes("Content-Disposition: form-data; name=\"file1\";filename=\"" + newFileName + "\"\r\n\r\n");
			in = getContentResolver().openInputStream(uri);
			byte[] buffer = new byte[1024];
			int length;
			while ((length = in.read(buffer)) != -1) {
				ds.write(buffer, 0, length);
			}
			in.close();
			ds.writeBytes("\r\n--" + boundary + "--\r\n");
			ds.flush();
			is = con.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			while ((length = is.read(buffer)) != -1) {
				bo.write(buffer, 0, length);
			}
			ds.close();
			JsonObject json = (JsonObject) new JsonParser().parse(bo.toString("UTF-8").trim());
			// Only a code of "1" counts: a reply such as {"code":"1","path":"p","name":"n"} yields
			// {"p","n"}. A missing field, or a reply that is not a JSON object, throws and ends in
			// null.
			if (!"1".equals(json.get("code").getAsString())) {
				return null;
			}
			return new String[]{json.get("path").getAsString(), json.get("name").getAsString()};
		} catch (Exception e) {
			Log.i("uploadhuahua", "上传失败" + e);
			return null;
		} finally {
			// Each stream is closed if it was opened, and the connection is released whether the
			// upload worked or not.
			closeQuietly(in);
			closeQuietly(ds);
			closeQuietly(is);
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * Tolerates null and swallows the IOException, so one failed close cannot stop the other
	 * closes in the finally block.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			// ignore
		}
	}

	/** 上传营业执照地址，名字到服务器 */
	private void saveLicense(String path, String name) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("URL", "interface/udata/");
		params.put("method", "saveLicenseImg");
		params.put("userid", mUserId);
		params.put("channelid", "170");
		params.put("filepath", path);
		params.put("filename", name);
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String taskName, YGetTask<Result<SysPassNewValue>> task) {
				Result<SysPassNewValue> res = task.getValue();
				// A null answer or a total of 0 counts as failure, and the screen stays open so
				// the user can try again.
				if (res != null && res.getTotal() > 0) {
					ToastUtils.show(WoDe_uploadMyLicense.this, "上传成功！");
					// Tells the screen that started this one that the licence was recorded.
					setResult(RESULT_OK);
					finish();
				} else {
					ToastUtils.show(WoDe_uploadMyLicense.this, "上传失败！");
				}
			}
		}, params).execute();
	}
}
