package scene;

import android.os.Handler;
import android.os.Looper;

import org.andengine.entity.Entity;

/**
 * Click handling whose sound and action always run on the main thread, whatever thread delivers
 * the click.
 */
public abstract class MainThreadClickable extends ClickAction {
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onChanged(final Entity button) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Calls the base onClick from the posted task, so performAction runs later than
                // the event that caused it.
                MainThreadClickable.super.onChanged(button);
            }
        });
    }
}
