/*
 * Kinds of tracked event; ad callbacks are tracked as AD_EVENT.
 */
package com.brirator.core.common.constant;

public enum TrackEventType {
    AD_EVENT
}
