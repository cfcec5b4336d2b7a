/*
 * Passes messages from a looper's queue to an IHandler that is held only through a weak reference,
 * and looks the owner up again for every message.
 */
package com.ap.android.trunk.sdk.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly, so a pending message does not keep a view or timer alive;
 * messages for an owner that is gone are dropped.
 */
public class WeakHandler extends Handler {

    public interface IHandler {
        void handleMessage(Message msg);
    }

    private final WeakReference<IHandler> owner;

    public WeakHandler(Looper looper, IHandler handler) {
        super(looper);
        owner = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        // The owner is fetched anew for each message, so one cleared after posting makes its
        // queued messages be skipped, not kept for later.
        IHandler handler = owner.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
