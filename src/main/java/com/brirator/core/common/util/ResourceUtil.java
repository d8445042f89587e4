/*
 * Each lookup resolves a name to a resource id in the running application's package through
 * getIdentifier, then reads the value or the view. An id of 0 means no resource has that name and
 * type.
 */
package com.brirator.core.common.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Finds resources and views by name in the application's package.
 */
public class ResourceUtil {
    private static int findIdByName(String name, String type) {
        Context context = ContextUtil.getApplicationContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Empty when there is no such string.
     */
    public static String findStringByName(String name) {
        int id = findIdByName(name, "string");
        return 0 == id ? "" : ContextUtil.getApplicationContext().getString(id);
    }

    /**
     * A missing bool gives defaultValue instead of failing.
     */
    public static boolean findBoolByName(String name, boolean defaultValue) {
        int id = findIdByName(name, "bool");
        return 0 == id ? defaultValue : ContextUtil.getApplicationContext().getResources().getBoolean(id);
    }

    /**
     * Returns 0 when no layout has this name.
     */
    public static int findLayoutIdByName(String name) {
        return findIdByName(name, "layout");
    }

    public static View findViewByName(Activity activity, String name) {
        return activity.findViewById(findIdByName(name, "id"));
    }
}
