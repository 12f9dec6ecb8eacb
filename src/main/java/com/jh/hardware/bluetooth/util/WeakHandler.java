/*
 * Posts delayed messages to a handler on the main looper, or removes them, and forwards each
 * delivered message to a callback it reaches only through a weak reference.
 */
package com.jh.hardware.bluetooth.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its callback weakly, so a pending message does not keep a
 * closed screen alive.
 */
public class WeakHandler {

    /**
     * Held weakly, so the caller must keep its own strong reference; once the callback is
     * collected, messages are silently dropped.
     */
    private final WeakReference<Handler.Callback> callback;
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Handler.Callback c = callback.get();
            // Messages that arrive after the callback is gone are ignored, not queued.
            if (c != null) {
                c.handleMessage(msg);
            }
        }
    };

    public WeakHandler(Handler.Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public void removeMessages(int what) {
        handler.removeMessages(what);
    }

    /**
     * A null token removes every pending message and callback of this handler.
     */
    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
