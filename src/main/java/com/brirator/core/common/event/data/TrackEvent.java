/*
 * Carries a tracked event's type and string properties to EventBus subscribers; the nested Builder
 * fills one instance and build() returns that same instance. The properties map is stored as
 * passed, not copied, so later changes to it show in the event.
 */
package com.brirator.core.common.event.data;

import com.brirator.core.common.constant.TrackEventType;

import java.util.Map;

public class TrackEvent {
    private TrackEventType eventType;
    private Map<String, String> properties;

    public TrackEventType getEventType() {
        return eventType;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public static class Builder {
        private final TrackEvent event = new TrackEvent();

        public Builder eventType(TrackEventType eventType) {
            event.eventType = eventType;
            return this;
        }

        public Builder properties(Map<String, String> properties) {
            event.properties = properties;
            return this;
        }

        public TrackEvent build() {
            return event;
        }
    }
}
