/*
 * Registers and unregisters with the process-wide default EventBus, checking isRegistered before
 * each change so repeated calls do nothing.
 */
package com.jt.hanyong.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus; safe to call twice.
 */
public class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        // EventBus throws when the same subscriber registers twice.
        if (!bus.isRegistered(subscriber)) {
            bus.register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }
}
