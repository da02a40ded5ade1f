package com.raldenex.libs;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

/**
 * Anti-repackaging check: the installed package must be signed with the release certificate.
 */
public class StopSecondSetupApk {
	/** MD5 digest (hex) of the release signing certificate; redacted from the sources. */
	private static final String RELEASE_CERT_DIGEST = "YOUR_RELEASE_CERT_DIGEST";

	private final Context context;

	public StopSecondSetupApk(Context context) {
		this.context = context;
	}

	public boolean getSignInfo() {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (info.signatures == null) {
				return false;
			}
			for (Signature signature : info.signatures) {
				if (RELEASE_CERT_DIGEST.equalsIgnoreCase(MD5.toMD5(signature.toByteArray()))) {
					return true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		return false;
	}
}
