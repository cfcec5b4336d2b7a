/*
 * Wraps one ad's video texture view in a centered LinearLayout and forwards playback commands to
 * it. getView builds the layout once and caches it. The native flag from setNativeMode is applied
 * only when that layout is built, so it must be set before the first getView. Every playback
 * method uses the video view that getView creates, so getView must run first.
 */
package ad.view;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ap.android.trunk.sdk.ad.api.AdInfo;
import com.ap.android.trunk.sdk.ad.components.NativeVideoTextureView;
import com.ap.android.trunk.sdk.ad.nativ.fit.AdSlotConfig;

import java.io.File;

public class NativeVideoHolder {
    private Context context;
    private View contentView;
    private AdInfo ad;
    private AdSlotConfig fitPolicy;
    private NativeVideoTextureView videoView;
    private boolean autoPlay = false;
    private boolean nativeMode = false;

    public NativeVideoHolder(Context context, AdInfo ad, AdSlotConfig fitPolicy) {
        this.ad = ad;
        this.context = context;
        this.fitPolicy = fitPolicy;
    }

    /**
     * Builds the video view from the holder's ad and fit policy and applies the current native
     * flag. It sizes the view to the given width and height inside a centered LinearLayout.
     */
    private View createVideoLayout(ViewGroup rootView, int landscapeWidth, int landscapeHeight) {
        videoView = new NativeVideoTextureView(context, ad, fitPolicy);
        videoView.setNative(nativeMode);
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setGravity(Gravity.CENTER);
        rootLayout.addView(videoView, new ViewGroup.LayoutParams(landscapeWidth, landscapeHeight));
        return rootLayout;
    }

    /**
     * Later calls return the cached layout and ignore their arguments.
     */
    public View getView(ViewGroup rootView, int landscapeWidth, int landscapeHeight) {
        if (contentView == null) {
            contentView = createVideoLayout(rootView, landscapeWidth, landscapeHeight);
        }
        return contentView;
    }

    public void pauseVideo() {
        videoView.pause();
    }

    public void setNativeMode(boolean nativeMode) {
        this.nativeMode = nativeMode;
    }

    public void playVideo() {
        videoView.play();
    }

    /**
     * The ad's video path becomes a file URI, and the flag is kept in autoPlay and passed to the
     * view's load.
     */
    public void loadVideo(boolean autoPlay) {
        this.autoPlay = autoPlay;
        videoView.load(Uri.fromFile(new File(ad.getVideoPath())), this.autoPlay);
    }

    public void resumeVideo() {
        videoView.resume();
    }

    public void setSkipEnabled(boolean enabled) {
        videoView.setSkipStatus(enabled);
    }
}
