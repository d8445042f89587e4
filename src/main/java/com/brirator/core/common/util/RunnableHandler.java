package com.brirator.core.common.util;

import android.os.Handler;
import android.os.Looper;

public class RunnableHandler {
    /**
     * Runs the runnable on the main thread after delayMillis.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
