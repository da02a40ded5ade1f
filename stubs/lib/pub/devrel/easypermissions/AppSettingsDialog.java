// Stand-in for the EasyPermissions library (not served by the registry): dialog that sends the user to the app's settings screen.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

public class AppSettingsDialog {
    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Object mHost;
    private final Activity mActivity;
    private final String mRationale, mTitle;

    private AppSettingsDialog(Object host, Activity activity, String rationale, String title) {
        mHost = host;
        mActivity = activity;
        mRationale = rationale;
        mTitle = title;
    }

    public void show() {
        new AlertDialog.Builder(mActivity).setTitle(mTitle).setMessage(mRationale).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null));
                        if (mHost instanceof Fragment) {
                            ((Fragment) mHost).startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        } else {
                            mActivity.startActivityForResult(intent, DEFAULT_SETTINGS_REQ_CODE);
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public static class Builder {
        private final Object mHost;
        private final Activity mActivity;
        /**
         * If setTitle is never called, the dialog shows no title, and if setRationale is never
         * called, the message is empty. The library fills in its own default title and rationale
         * text in both cases.
         */
        private String mRationale = "", mTitle;

        public Builder(Activity activity) {
            mHost = activity;
            mActivity = activity;
        }

        public Builder(Fragment fragment) {
            mHost = fragment;
            mActivity = fragment.getActivity();
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mHost, mActivity, mRationale, mTitle);
        }
    }
}
