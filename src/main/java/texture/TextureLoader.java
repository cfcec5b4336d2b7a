/*
 * Runs card bitmap builds one after another, in submission order, on a single background thread,
 * and calls each LoadCallback on that thread, not on the caller's. release sets a volatile flag
 * and stops the executor. After that, load ignores new requests and results of builds already
 * under way are dropped.
 */
package texture;

import android.content.Context;
import android.graphics.Bitmap;

import com.rentania.mpuzzle.android.opengl.carousel.CarouselBitmapBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds carousel card bitmaps off the render thread, one at a time, and hands each to its
 * callback. After release it takes no more requests.
 */
public class TextureLoader {
    private final Context context;
    private final CarouselBitmapBuilder builder = new CarouselBitmapBuilder();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean released;

    public TextureLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isReady() {
        return !released;
    }

    /** Builds the cover of the callback's card, with its icons, and passes it to the callback. */
    public void load(LoadCallback callback) {
        if (released) {
            return;
        }
        executor.execute(() -> {
            Bitmap bitmap = builder.buildCoverBitmap(context, callback.getItem().getItem(), true);
            // Checked again after the build, so a result finished after release is not delivered.
            if (!released) {
                callback.onLoaded(bitmap);
            }
        });
    }

    public void release() {
        released = true;
        executor.shutdownNow();
    }
}
