/*
 * Writes a bitmap into a new timestamped folder under the app's files directory, as a full-size
 * JPEG and a centre-cropped 840x605 icon. It then tells registered listeners the folder path on
 * the main thread. createShareImages fixes the order of steps: create the folder, save the image,
 * save the icon, then post the notification. getImagePath and getIconPath rebuild the two file
 * paths from a folder path, and deleteFile removes one file. The single instance and its listener
 * list are both created on first use.
 */
package app.social.puzzles;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;

import com.rentania.utils.CrashLogger;
import com.rentania.utils.ResourceUtils;
import com.rentania.utils.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import timber.log.Timber;

public class PuzzleShareImageCreator
{
    private static PuzzleShareImageCreator instance;

    /**
     * Stays null until the first addListener; notifyListeners and removeListener both check for
     * null.
     */
    private ArrayList<PuzzleShareImageCreator.OnPuzzleForShareCreatedListener> listeners;
    
    /**
     * Listeners are always called through this main-looper handler, even when createShareImages
     * runs on another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    
    public interface OnPuzzleForShareCreatedListener
    {
        void onPuzzleForShareCreated(String shareDirPath);
    }
    
    private PuzzleShareImageCreator()
    {
    }

    private static File createShareDirectory()
    {
        // The millisecond timestamp gives each call its own folder; a call in the same millisecond
        // reuses the existing folder.
        File shareDir = new File(getCacheDirectory(), "puzzle_for_share_" + System.currentTimeMillis());
        if(!shareDir.exists())
            shareDir.mkdir();
        
        return shareDir;
    }
    
    public static PuzzleShareImageCreator getInstance()
    {
        if(instance == null)
        {
            instance = new PuzzleShareImageCreator();
        }
        return instance;
    }
    
    private static File getCacheDirectory()
    {
        String cacheDir = ResourceUtils.getInstance().getContext().getFilesDir() + File.separator + "MagicPuzzlesSocialCache";
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public static String getIconPath(String shareDirPath)
    {
        // These names must match the ones saveImage and saveIcon write, "image.jpg" and
        // "icon.jpg".
        return shareDirPath + "/icon.jpg";
    }

    
    public static String getImagePath(String shareDirPath)
    {
        return shareDirPath + "/image.jpg";
    }
    
    private void notifyListeners(File shareDir)
    {
        if (listeners != null)
        {
            for (PuzzleShareImageCreator.OnPuzzleForShareCreatedListener listener : listeners)
                listener.onPuzzleForShareCreated(shareDir.getPath());
        }
    }

    public static void deleteFile(String path)
    {
        File f = new File(path);
        f.delete();
    }

    private static void saveImage(Bitmap bitmap,File shareDir)
	{
		File imageFile = new File(shareDir, "image.jpg");

		FileOutputStream fileOutputStream = null;
        try
		{
			// Any earlier file is removed and recreated, so compress writes into an empty file.
			if (imageFile.exists())
				imageFile.delete();

			imageFile.createNewFile();

			fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		}
		catch (Exception e)
		{
            CrashLogger.logException(e);
            Timber.d(e);
            // A partly written file is deleted on error. Listeners are still notified, so they may
            // receive a folder without image.jpg.
            imageFile.delete();
		}
        finally 
        {
        	StreamUtils.closeQuietly(fileOutputStream);
        }
	}

    // Crops the centre of the bitmap to the 840x605 icon proportions
    private static void saveIcon(Bitmap bitmap, File shareDir) {
        File iconFile = new File(shareDir, "icon.jpg");
        float rawWidth = 840f;
        float rawHeight = 605f;
        // Worked example: for a 1680x1000 bitmap, scaleW is 0.5 and scaleH is 0.605, so scale is
        // 0.605. The clip is 1388x1000 taken from x 146, y 0, and scaling it gives about 840x605.
        float scaleW = rawWidth / bitmap.getWidth();
        float scaleH = rawHeight / bitmap.getHeight();
        // Taking the larger factor makes the crop cover both target sides, trimming the longer
        // side instead of leaving borders; a bitmap smaller than 840x605 gives a factor above 1
        // and is enlarged.
        float scale = Math.max(scaleW, scaleH);
        Matrix m = new Matrix();
        m.setScale(scale, scale);
        int clipWidth = (int) (rawWidth / scale);
        int clipHeight = (int) (rawHeight / scale);
        Bitmap clipedBitmap = Bitmap.createBitmap(
                bitmap,
                (bitmap.getWidth() - clipWidth) / 2,
                (bitmap.getHeight() - clipHeight) / 2,
                clipWidth,
                clipHeight,
                m,
                true);

        FileOutputStream fileOutputStream = null;
        try {
            if (iconFile.exists())
                iconFile.delete();

            iconFile.createNewFile();

            fileOutputStream = new FileOutputStream(iconFile);
            clipedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            CrashLogger.logException(e);
            Timber.d(e);
            // As with the full image, a failed write leaves no icon file while the folder is still
            // reported.
            iconFile.delete();
        } finally {
            StreamUtils.closeQuietly(fileOutputStream);
        }
        clipedBitmap.recycle();
    }

    public void addListener(PuzzleShareImageCreator.OnPuzzleForShareCreatedListener listener){
        if(listeners == null){
            listeners = new ArrayList<PuzzleShareImageCreator.OnPuzzleForShareCreatedListener>();
        }
        // Duplicates are allowed, so a listener added twice is called twice, and each
        // removeListener removes one entry.
        listeners.add(listener);
    }
    
    public void removeListener(PuzzleShareImageCreator.OnPuzzleForShareCreatedListener listener){
        if(listeners != null){
            listeners.remove(listener);
        }
    }

    public void createShareImages(Bitmap bitmap){
        File shareDir = createShareDirectory();

        saveImage(bitmap, shareDir);

        saveIcon(bitmap, shareDir);

        // Posting after both saves means listeners only run once the files have been written or
        // given up.
        mainHandler.post(() -> notifyListeners(shareDir));
    }
}
