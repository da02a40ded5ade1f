/*
 * Checks a server for a newer build, downloads its package and opens the system installer.
 * checkUpdate sends getAppVersion through sendOrderToServerForValueYTask, compares the returned
 * version code with the installed one and stores the package URL. downloadPackage copies that URL
 * to update.apk on a new thread, posting progress and the result to the main thread, and update
 * opens the installer for that file, so it needs a finished download, which in turn needs a stored
 * URL.
 */
package com.raldenex.libs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.util.data.Result;
import com.util.data.SysPassNewValue;
import com.util.task.GetTaskListener;
import com.util.task.YGetTask;
import com.util.task.impl.sendOrderToServerForValueYTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新：向服务器查询最新版本（getAppVersion：varValue1 版本名，intValue1 版本号，
 * varValue2 更新说明，varValue3 安装包地址），下载安装包并调起安装。
 */
public class UpdateManager {

	public interface UpdateCallback {
		void checkUpdateCompleted(Boolean hasUpdate, CharSequence newVerName, CharSequence updateInfo);

		void downloadProgressChanged(int progress);

		void downloadCanceled();

		void downloadCompleted(Boolean sucess, CharSequence errorMsg);
	}

	private final Context context;
	private final UpdateCallback callback;
	/**
	 * Posts to the main looper, so the download callbacks run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String apkUrl = "";
	private File apkFile;

	public UpdateManager(Context context, UpdateCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	/**
	 * Falls back to 0, so any server version code above 0 counts as newer.
	 */
	private int currentVersionCode() {
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return pi.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	public void checkUpdate() {
		Map<String, String> values = new HashMap<String, String>();
		values.put("URL", "interface/data/");
		values.put("method", "getAppVersion");
		new sendOrderToServerForValueYTask(new GetTaskListener<Result<SysPassNewValue>>() {
			@Override
			public void onGetTaskPostExecute(String tag, YGetTask<Result<SysPassNewValue>> task) {
				Result<SysPassNewValue> r = task.getValue();
				SysPassNewValue v = r == null ? null : r.getData();
				// Example: installed 12 and server 13 with a package URL gives true; server 12, or
				// an empty URL, gives false.
				boolean has = v != null && v.getIntValue1() > currentVersionCode()
						&& v.getVarValue3() != null && !v.getVarValue3().equals("");
				if (has) {
					apkUrl = v.getVarValue3();
				}
				callback.checkUpdateCompleted(has, has ? v.getVarValue1() : "", has && v.getVarValue2() != null ? v.getVarValue2() : "");
			}
		}, values).execute();
	}

	public void downloadPackage() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String error = null;
				HttpURLConnection conn = null;
				InputStream in = null;
				OutputStream out = null;
				try {
					File dir = context.getExternalFilesDir(null);
					// Falls back to the cache directory when external storage is unavailable; each
					// download overwrites the same file.
					apkFile = new File(dir == null ? context.getCacheDir() : dir, "update.apk");
					// Without a stored URL apkUrl is empty and URL construction throws, which ends
					// up as a failure report.
					conn = (HttpURLConnection) new URL(apkUrl).openConnection();
					int length = conn.getContentLength();
					in = conn.getInputStream();
					out = new FileOutputStream(apkFile);
					byte[] buf = new byte[8192];
					int n, done = 0, last = -1;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						done += n;
						// Long math keeps done * 100 from overflowing for files over about 21 MB;
						// e.g. 15,000,000 of 30,000,000 bytes gives 50. When the length is unknown
						// (-1), progress stays 0.
						final int p = length > 0 ? (int) (done * 100L / length) : 0;
						// Posts only when the percentage changes, so at most 101 posts for a known
						// length.
						if (p != last) {
							last = p;
							handler.post(new Runnable() {
								public void run() {
									callback.downloadProgressChanged(p);
								}
							});
						}
					}
					out.close();
					in.close();
					conn.disconnect();
				} catch (Exception e) {
					// Some exceptions carry no message, so the class name is used instead.
					error = e.getMessage() == null ? e.toString() : e.getMessage();
				} finally {
					try {
						if (out != null) {
							out.close();
						}
					} catch (Exception ignored) {
					}
					try {
						if (in != null) {
							in.close();
						}
					} catch (Exception ignored) {
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
				final String msg = error;
				handler.post(new Runnable() {
					public void run() {
						callback.downloadCompleted(msg == null, msg == null ? "" : msg);
					}
				});
			}
		}).start();
	}

	public void update() {
		if (apkFile == null || !apkFile.exists()) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apkFile);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
}
