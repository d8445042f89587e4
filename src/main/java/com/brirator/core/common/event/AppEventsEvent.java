/*
 * Carries one app event (name, token, channel id, platforms and context) from its poster to
 * EventBus subscribers. Fields are set only through the nested Builder, and any field left unset
 * stays null. build() returns the very object the builder has been filling, so setters called on
 * the builder after build() change the event already handed out.
 */
package com.brirator.core.common.event;

import android.content.Context;

/**
 * An app event for the platforms named in platforms (comma separated).
 */
public class AppEventsEvent {
    private Context context;
    private String platforms;
    private String channelId;
    private String eventName;
    private String eventToken;

    public Context getContext() {
        return context;
    }

    public String getPlatforms() {
        return platforms;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventToken() {
        return eventToken;
    }

    public static class Builder {
        /**
         * One event per builder; each setter writes straight into it and returns the builder for
         * chaining.
         */
        private final AppEventsEvent event = new AppEventsEvent();

        public Builder context(Context context) {
            event.context = context;
            return this;
        }

        public Builder platforms(String platforms) {
            event.platforms = platforms;
            return this;
        }

        public Builder channelId(String channelId) {
            event.channelId = channelId;
            return this;
        }

        public Builder eventName(String eventName) {
            event.eventName = eventName;
            return this;
        }

        public Builder eventToken(String eventToken) {
            event.eventToken = eventToken;
            return this;
        }

        public AppEventsEvent build() {
            return event;
        }
    }
}
