/*
 * Reads device and app facts on demand from android.os.Build, the string resource ly_channel_id
 * and the running application's package. The single shared instance holds no state, so each getter
 * returns the current value.
 */
package com.brirator.core.common.entity;

import android.os.Build;

import com.brirator.core.common.util.ContextUtil;
import com.brirator.core.common.util.ResourceUtil;

/**
 * Device and app facts; the channel id is string resource ly_channel_id.
 */
public class BasicInfo {
    private static final BasicInfo INSTANCE = new BasicInfo();

    public static BasicInfo getInstance() {
        return INSTANCE;
    }

    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getChannelId() {
        return ResourceUtil.findStringByName("ly_channel_id");
    }

    public String getPackageName() {
        return ContextUtil.getApplicationContext().getPackageName();
    }
}
