package com.brirator.appevents.constant;

import com.brirator.core.common.entity.BasicInfo;
import com.brirator.core.common.util.ResourceUtil;

public class AppEventsConfig {
    public static final String lyChannelId = BasicInfo.getInstance().getChannelId();

    /**
     * The token is the string resource named after the event.
     */
    public static String getEventToken(String eventName) {
        return ResourceUtil.findStringByName(eventName);
    }
}
