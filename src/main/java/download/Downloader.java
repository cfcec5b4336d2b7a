/*
 * A download task that moves through DownloadState and reports each change to a single listener on
 * the main thread's Looper. prepare sets PREPARING, then QUEUED from a new thread. start3 sets
 * IN_PROGRESS, copies the URL's content to destinationPath on a background thread while updating
 * progress, and ends in POST_PROCESSING or FAILED. startPostProcessing runs postProcess on a
 * further thread. Subclasses can override markQueued and postProcess, and two downloaders count as
 * equal when their names match.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import com.rentania.utils.CrashLogger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import timber.log.Timber;

public abstract class Downloader {

    protected String url;
    protected String name;
    protected String destinationPath;
    private float progress;
    private DownloadState state;
    protected DownloadListener listener;
    /**
     * The handler is bound to the main Looper, so listener callbacks run on the main thread
     * whichever thread calls setState or setProgress.
     */
    protected Handler handler;
    protected Exception exception;

    public enum DownloadState {
        IDLE,
        PREPARING,
        QUEUED,
        IN_PROGRESS,
        POST_PROCESSING,
        SUCCEEDED,
        CANCELED,
        FAILED
    }

    public Downloader(String url, final String destinationPath, String name) {
        setState(DownloadState.IDLE);
        this.url = url;
        this.destinationPath = destinationPath;
        this.name = name;
        handler = new Handler(Looper.getMainLooper());
    }

    public void prepare() {
        setState(DownloadState.PREPARING);

        new Thread(new Runnable() {
            @Override
            public void run() {
                markQueued();
            }
        }).start();

    }

    /**
     * Runs on the thread started by prepare, so an override can do blocking work before the
     * download becomes QUEUED.
     */
    protected void markQueued() {
        setState(DownloadState.QUEUED);
    }

    public void start3() {
        setState(DownloadState.IN_PROGRESS);

        new Thread(new Runnable() {

            @Override
            public void run() {
                InputStream input = null;
                OutputStream output = null;
                boolean completed = false;
                try {
                    URL url_ = new URL(url);
                    URLConnection conection = url_.openConnection();

                    input = conection.getInputStream();

                    output = new FileOutputStream(destinationPath);

                    // URLConnection reports -1 when the server sends no length.
                    int lengthOfFile = conection.getContentLength();

                    byte data[] = new byte[1024];

                    int total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {

                        // Cancellation is checked once per buffer read. The exception sends the
                        // download to the catch block, which replaces CANCELED with FAILED.
                        if (state == DownloadState.CANCELED)
                            throw new Exception("Download cancelled");

                        total += count;
                        // writing data to file
                        output.write(data, 0, count);

                        // Example: with a length of 4096, the first 1024 bytes give 0.25. min caps
                        // the value at 1 if the server sends more than it announced.
                        if (total != 0)
                            setProgress(java.lang.Math.min(total / (float) lengthOfFile, 1));
                        else
                            setProgress(0);

                    }

                    // flushing output
                    output.flush();
                    completed = true;

                } catch (Exception e) {
                    CrashLogger.logException(e);
                    exception = e;
                    // The finally block sets FAILED again, but setState skips unchanged states, so
                    // the listener is notified only once.
                    setState(DownloadState.FAILED);
                    return;
                } finally {
                    org.andengine.util.StreamUtils.close(input);

                    org.andengine.util.StreamUtils.close(output);

                    // anything that did not finish the copy leaves the download failed
                    if (!completed)
                        setState(DownloadState.FAILED);
                }

                // Reached only after a full copy, because the catch block returns early.
                setState(DownloadState.POST_PROCESSING);
            }
        }).start();
    }

    /**
     * Default marks success right away; an override must set SUCCEEDED or FAILED itself. An
     * exception thrown here is logged and leaves the download FAILED.
     */
    protected void postProcess() throws Exception {
        setState(DownloadState.SUCCEEDED);
    }

    /**
     * When called after start3 the state is already POST_PROCESSING, so this line changes nothing
     * and posts nothing.
     */
    public void startPostProcessing() {
        setState(DownloadState.POST_PROCESSING);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    postProcess();
                } catch (Exception e) {
                    CrashLogger.logException(e);
                    Timber.e(e, "Downloader");
                    exception = e;
                    setState(DownloadState.FAILED);
                }
            }
        }).start();
    }


    public Exception getException() {
        return exception;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    protected void setProgress(float progress) {
        // The value is stored before posting, and the listener reads it when the callback runs, so
        // it can see a later value.
        this.progress = progress;

        if (listener != null) {
            final Downloader self = this;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProgressChanged(self);
                }
            });
        }
    }

    protected void setState(DownloadState state) {
        // Only real changes are posted, which keeps repeated calls with the same state from
        // producing duplicate callbacks.
        if (this.state != state) {
            this.state = state;

            if (listener != null) {
                final Downloader self = this;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStateChanged(self);
                    }
                });
            }
        }
    }

    public String getName() {
        return name;
    }

    public float getProgress() {
        return progress;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Downloader) {
            Downloader down = (Downloader) o;
            // Equality depends only on the name, which is what contains, remove and enqueue's
            // duplicate check in DownloadManager rely on.
            return down.getName().equals(this.getName());
        } else
            return false;
    }

    public DownloadState getState() {
        return state;
    }
}
