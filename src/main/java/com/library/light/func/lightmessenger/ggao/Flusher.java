package com.library.light.func.lightmessenger.ggao;

import com.umeng.analytics.MobclickAgent;

/**
 * Sends the events Stats has queued to the analytics service.
 */
public class Flusher {
    /**
     * Safe from any thread: each event is taken off the queue once and sent once.
     */
    public static void flush() {
        Stats.Event event;
        // poll returns null once the queue is empty, so events added during the loop are sent too.
        while ((event = Stats.queue.poll()) != null) {
            // The application context is used, so no activity needs to be open.
            MobclickAgent.onEvent(PromoApp.context, event.name, event.values);
        }
    }
}
