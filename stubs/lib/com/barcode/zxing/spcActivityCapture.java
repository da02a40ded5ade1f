// Stand-in for the zxing barcode scanner screen (not served by the registry): there is no camera, so it returns no scan.
package com.barcode.zxing;

import android.app.Activity;
import android.os.Bundle;

public class spcActivityCapture extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
