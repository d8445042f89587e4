/*
 * Writes debug and error messages to Android's log under the single tag LyLog.
 */
package com.brirator.core.common.util;

import android.util.Log;

public class LyLog {
    private static final String TAG = "LyLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
