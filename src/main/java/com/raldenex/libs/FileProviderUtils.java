/*
 * Grants URI access to every app that can handle a given Intent, before that Intent is started.
 */
package com.raldenex.libs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.List;

public class FileProviderUtils {


    /**
     * 授权URI的读写权限
     *
     * @param context 上下文对象{@link Context}
     * @param intent  启动应用的Intent对象{@link Intent}
     * @param uri     授权的Uri
     */
    public static void grantUriPermission(Context context, Intent intent, Uri uri) {
        // MATCH_DEFAULT_ONLY keeps only the activities that could receive an implicit start of
        // this intent.
        List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Grants both read and write access on uri to each matching package; if no activity
            // matches, the list is empty and no access is granted.
            context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }
}
