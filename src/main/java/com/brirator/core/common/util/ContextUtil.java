package com.brirator.core.common.util;

import android.content.Context;

public class ContextUtil {
    /**
     * The running application, found through the framework since nothing hands this class one.
     */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No running application", e);
        }
    }
}
