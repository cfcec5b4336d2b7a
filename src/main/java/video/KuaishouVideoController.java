/*
 * Adapts a KuaishouNativeAd to the APNativeVideoController interface. The video view, pause,
 * resume and mute calls each pass unchanged to the ad object, and the controller keeps no state of
 * its own.
 */
package video;

import android.view.View;

import com.ap.android.trunk.sdk.ad.nativ.APNativeVideoController;
import com.ap.android.trunk.sdk.ad.nativ.fit.KuaishouNativeAd;

/**
 * Video control of a kuaishou native ad, passed on to its adapter.
 */
public class KuaishouVideoController implements APNativeVideoController {

    private final KuaishouNativeAd nativeAd;

    public KuaishouVideoController(KuaishouNativeAd nativeAd) {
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
