/*
 * One shared instance forwards register, unregister and post to EventBus.getDefault(), so every
 * caller uses the same bus. A subscriber keeps receiving events until it unregisters.
 */
package com.jh.eventControler;

import de.greenrobot.event.EventBus;

/**
 * The app's event bus: EventBus 2 (subscribers' public onEvent/onEventMainThread(Event) methods,
 * found by name).
 */
public class EventControler {

    private static final EventControler INSTANCE = new EventControler();

    public static EventControler getDefault() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
