/*
 * Carousel entry for one puzzle package: builds its preview bitmap, full image, badge, mask key
 * and caption from the Puzzle's metadata, progress and source. A package that has a wait date and
 * no completed puzzle shows either a countdown day or, when its downloadable source is locked, the
 * source image; any other package shows a mask drawable. Lock, ribbon and options overlays follow
 * PuzzleAccessChecker and the showOptions flag. Touches on the options icon are tested in
 * normalized view coordinates. Equality and hashing follow the wrapped Puzzle alone.
 */
package carousel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.constansts.ItemIdUtils;
import com.rentania.mpuzzle.android.game.fragments.packageselector.SelectedPackage;
import com.rentania.mpuzzle.android.opengl.carousel.CarouselConfig;
import com.rentania.mpuzzle.cn.R;
import com.rentania.utils.CrashLogger;
import com.rentania.utils.StreamUtils;
import com.rentania.utils.TimeUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.config2.ContentPackage;
import app.config2.DownloadablePackage;
import app.files.FileEntry;
import app.files.Puzzle;
import app.user.PuzzleAccessChecker;

import graphics.textures.TextureUtils;

import scene.CarouselIconView;

public class PackageCarouselItem implements CarouselIconView {
    private final Puzzle item;
    private SelectedPackage selector;
    /**
     * Turns on the options icon overlay, the badge and hits on the options icon.
     */
    private boolean showOptions;

    public PackageCarouselItem(Puzzle item, SelectedPackage selector, boolean landscape, boolean showOptions) {
        this.item = item;
        this.selector = selector;
        this.showOptions = showOptions;
    }

    /**
     * Caption for locked reward packages: the puzzle name once any puzzle is completed; otherwise
     * the extra's available date, stored in seconds and so converted to milliseconds; otherwise
     * the metadata date, or an empty string when there is no metadata.
     */
    private String getTimeLabel() {
        if (item.getProgressRecord().hasAnyCompleted()) {
            return item.getName();
        }

        if (item.hasExtra()) {
            return TimeUtils.formatDateFromMillis(TimeUnit.SECONDS.toMillis(item.getExtra().getAvailableDate()));
        } else {
            FileEntry metadata = item.getMetadata();
            return metadata != null ? TimeUtils.formatDateLocalized(metadata.getDate()) : "";
        }
    }

    /**
     * While the given date is still ahead, draws its day of month centred on a transparent bitmap;
     * once the date has passed it returns null. A date on the 7th produces a bitmap showing 7.
     */
    private Bitmap renderCountdown(Date date) {
        Date now = new Date();
        FileEntry metadata = item.getMetadata();
        if (now.before(date)){
            Bitmap image = Bitmap.createBitmap(CarouselConfig.getTextureSize(), CarouselConfig.getPreviewWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);

            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPaint(paint);

            {
                // The metadata count is used as the text colour; without metadata the fixed
                // fallback colour applies.
                Integer c = metadata != null ? metadata.getCount() : null;
                if (c != null) {
                    paint.setColor(c);
                } else {
                    paint.setColor(0xFF097EB5);
                }
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTypeface(Typeface.SERIF);
                paint.setTextSize(CarouselConfig.getSpacing());
                paint.setAntiAlias(true);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // The baseline is shifted by half of descent plus ascent, so the glyphs are centred
            // vertically instead of resting on the midline.
            canvas.drawText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)), canvas.getWidth() / 2, (int)(canvas.getHeight() / 2 - ((paint.descent() + paint.ascent()) / 2)), paint);
            return image;
        }

        return null;
    }

    private boolean isInRewardMode() {
        return item.getSource() instanceof DownloadablePackage && ((DownloadablePackage)item.getSource()).isLocked();
    }

    /**
     * Picks the base image. With a wait date and nothing completed, it uses the locked source
     * image in reward mode, or else the countdown, which is null once the date has passed. In
     * every other case it uses mask drawable v0 for the finished key and v1 for any other key, so
     * mask must not be null. Overlays are drawn onto a fresh copy and the base is then recycled,
     * leaving only the returned bitmap usable.
     */
    @Override
    public Bitmap getPreview(Context context, String mask, boolean pressed) {
        Bitmap bitmap = null;
        FileEntry metadata = item.getMetadata();
        Date waitUntil = metadata != null ? metadata.getDate() : null;
        if (waitUntil != null && !item.getProgressRecord().hasAnyCompleted()){

            bitmap = (isInRewardMode() ? item.loadSourceBitmap() : renderCountdown(waitUntil));
        } else {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Setting inScaled to false keeps the drawable at its pixel size instead of scaling it
            // to screen density.
            options.inScaled = false;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            if (mask.equals("mask_key_finished")) {

                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.puzzle_maskv0, options);
            } else {

                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.puzzle_maskv1, options);
            }
        }

        boolean hasTicket = PuzzleAccessChecker.getInstance().hasTicket(item);
        boolean hasLock = PuzzleAccessChecker.getInstance().isLocked(item);
        // With no overlays or no base bitmap, the base bitmap is returned as is and not recycled.
        if (bitmap == null || (!hasLock && !hasTicket && !showOptions)) {
            return bitmap;
        }

        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // The lock goes at the top-left corner, the left ribbon at the bottom-left, and the right
        // ribbon and options icon at the top-right. The options icon is drawn last, so it covers
        // the ribbon. Each overlay bitmap is recycled as soon as it has been drawn.
        if (hasLock) {
            Bitmap lock = BitmapFactory.decodeResource(context.getResources(), R.drawable.subscribe_lock);
            canvas.drawBitmap(lock, 0, 0, paint);
            lock.recycle();
        }

        if (hasTicket) {
            Bitmap ticketLeft = BitmapFactory.decodeResource(context.getResources(), R.drawable.subscribe_ribbon_left);
            Bitmap ticketRight = BitmapFactory.decodeResource(context.getResources(), R.drawable.subscribe_ribbon_right);

            canvas.drawBitmap(ticketLeft, 0, bitmap.getHeight() - ticketLeft.getHeight(), paint);
            canvas.drawBitmap(ticketRight, bitmap.getWidth() - ticketRight.getWidth(), 0, paint);

            ticketLeft.recycle();
            ticketRight.recycle();
        }

        if (showOptions) {
            Bitmap options = BitmapFactory.decodeResource(context.getResources(),
                    pressed ? R.drawable.puzzle_selector_carousel_options_pressed : R.drawable.puzzle_selector_carousel_options);

            canvas.drawBitmap(options, bitmap.getWidth() - options.getWidth(), 0, paint);
            options.recycle();
        }

        bitmap.recycle();
        return result;
    }

    /**
     * The badge is the full package image from loadBitmap, and it is returned only while options
     * are shown.
     */
    @Nullable
    @Override
    public Bitmap getBadge(Context context) {
        return !showOptions ? null : loadBitmap(context);
    }

    @Override
    public boolean hasOptions() {
        return showOptions;
    }

    /**
     * Only downloadable sources can be promoted, and this is judged by their item id.
     */
    @Override
    public boolean isPromoted() {
        ContentPackage source = item.getSource();
        if (source instanceof DownloadablePackage) {
            return ItemIdUtils.isPromoId(((DownloadablePackage)source).getItemId());
        }
        return false;
    }

    /**
     * Decodes the package image and fits it to carousel textures. Images that are too small are
     * centre-cropped, unless the package is still waiting with nothing completed. Images that are
     * too large are scaled with their aspect ratio kept. On a read failure the error is logged and
     * a blank 1×1 bitmap is returned. The stream is closed in every case.
     */
    @Override
    public Bitmap loadBitmap(Context context) {
        InputStream stream = null;
        try {
            stream = this.item.openStream();
            FileEntry meta = this.item.getMetadata();
            Date waitUntil = meta != null ? meta.getDate() : null;
            Bitmap result = BitmapFactory.decodeStream(stream);
            if (TextureUtils.isTooSmall(result)) {

                if (waitUntil == null || item.getProgressRecord().hasAnyCompleted()) {

                    result = TextureUtils.cropCenter(result);
                }

            } else if (TextureUtils.isTooLarge(result)){

                int srcWidth = result.getWidth();
                int srcHeight = result.getHeight();
                int dstWidth;
                int dstHeight;
                float ratio;

                // When the width exceeds the texture size, the width is fitted to it; otherwise
                // the height is fitted to the preview width. With a texture size of 512, a
                // 1024×768 image gets a ratio of 0.5 and becomes 512×384.
                if (srcWidth > CarouselConfig.getTextureSize()){

                    ratio = (float)CarouselConfig.getTextureSize() / (float)srcWidth;
                } else {

                    ratio = (float)CarouselConfig.getPreviewWidth() / (float)srcHeight;
                }
                dstWidth = (int)(ratio * srcWidth);
                dstHeight = (int)(ratio * srcHeight);

                result = TextureUtils.resizeBitmap(result, dstWidth, dstHeight, true);
            }
            return result;
        } catch (FileNotFoundException exc) {
            CrashLogger.logException(exc);
            exc.printStackTrace();
        } catch (IOException exc) {
            CrashLogger.logException(exc);
            exc.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(stream);
        }
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Requires an exact class match, so subclasses never compare equal; selector and showOptions
     * are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || PackageCarouselItem.class != obj.getClass()) {
            return false;
        } else {
            PackageCarouselItem other = (PackageCarouselItem)obj;
            return item.equals(other.item);
        }
    }

    /**
     * A landscape view of a package with a completed puzzle gets the finished key. Every other
     * case gets one of mask_key_1 to mask_key_3 at random, chosen anew on each call.
     */
    @Override
    public String getMaskKey(boolean portrait) {
        if (!portrait && this.item.getProgressRecord().hasAnyCompleted()) {
            return "mask_key_finished";
        } else {
            return "mask_key_" + (Math.max(0, new Random().nextInt(3)) + 1);
        }
    }

    /**
     * Selected when this puzzle's id matches the package id held by the shared selector.
     */
    @Override
    public boolean isSelected() {
        return item.getPuzzleId() == selector.getPackageId();
    }

    @Override
    public String getName() {
        return isInRewardMode() ? getTimeLabel() : item.getName();
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }

    public Puzzle getItem() {
        return item;
    }

    public boolean isOptionsTouched(MotionEvent event, float width, float height) {
        // touch point in normalized coordinates from -1 to 1
        float nX = (event.getX() * 2) / width - 1;
        float nY = 1.f - (event.getY() * 2) / height;

        // The options box lies right of centre and above it, since y is flipped so that up is
        // positive. With a width and height of 200, a touch at (130, 70) gives nX 0.3 and nY 0.3,
        // which is a hit. The result is always false while showOptions is off.
        return showOptions && nX >= 0.234f && nX <= 0.344f && nY >= 0.151f && nY <= 0.305f;
    }
}
