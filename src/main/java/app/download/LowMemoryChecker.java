/*
 * Shows a long toast warning when the app's internal files directory is low on free space. The
 * toast is posted to the main looper, so the check can run from any thread.
 */
package app.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ToastUtils;

import java.io.File;

public class LowMemoryChecker implements MemoryChecker {
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;

    public LowMemoryChecker(Context context) {
        this.context = context;
    }

    private void showLowMemoryWarning() {
        // Formats the threshold that checkFreeSpace uses, so the message states the limit rather
        // than the space actually free.
        String freeMemory = FileUtils.formatFileSize(209715200L);
        ToastUtils.longToast.showText(context, context.getString(R.string.low_memory_message, freeMemory));
    }

    @Override
    public void checkFreeSpace() {
        File files = context.getFilesDir();
        long bytesAvailable = files.getFreeSpace();
        // warn when less than 200 MB are free
        if (bytesAvailable < 209715200L) {
            handler.post(this::showLowMemoryWarning);
        }
    }
}
