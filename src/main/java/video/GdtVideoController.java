/*
 * Adapts a GdtNativeAd to the APNativeVideoController interface. The video view, pause, resume and
 * mute calls each pass unchanged to the ad object, and the controller keeps no state of its own.
 */
package video;

import android.view.View;

import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.ad.nativ.fit.GdtNativeAd;

/**
 * Video control of a gdt native ad, passed on to its adapter.
 */
public class GdtVideoController implements APNativeVideoController {

    private final GdtNativeAd nativeAd;

    public GdtVideoController(GdtNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View getVideoView() {
        return nativeAd.getVideoView();
    }

    @Override
    public void pause() {
        nativeAd.pauseVideo();
    }

    @Override
    public void resume() {
        nativeAd.resumeVideo();
    }

    @Override
    public void setMute(boolean mute) {
        nativeAd.setMuted(mute);
    }
}
