// Stand-in for the snowdream android-log library (not served by the registry): static logging handed on to android.util.Log.
package com.github.snowdream.android.util;

public final class Log {
    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
