/*
 * An Otto Bus whose two-argument post delivers each event later, either on the main looper or on
 * its own background HandlerThread, chosen per call by Dispatch.
 */
package api.request;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public class EventDispatcher extends Bus {
    private static final String TAG = "e";

    private Handler mainHandler;
    private Handler backgroundHandler;

    public EventDispatcher(ThreadEnforcer inst) {
        super(inst);

        mainHandler = new Handler(Looper.getMainLooper());

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        // The thread must be started before getLooper is called, because getLooper waits for the
        // thread's looper.
        backgroundHandler = new Handler(handlerThread.getLooper());
    }

    public void post(final Object event, RequestManager.Dispatch dispatch) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs Bus.post on whichever thread the chosen handler uses, so subscribers are
                // called on that thread.
                EventDispatcher.super.post(event);
            }
        };

        switch (dispatch) {
            case BG:
                backgroundHandler.post(runnable);
                break;
            case UI:
                mainHandler.post(runnable);
                break;
        }
    }
}
