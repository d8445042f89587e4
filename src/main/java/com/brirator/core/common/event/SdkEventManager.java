package com.brirator.core.common.event;

import org.greenrobot.eventbus.EventBus;

public class SdkEventManager {
    /**
     * Hands the event to EventBus's default bus; whoever subscribes there gets it.
     */
    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
