package ad.callback;

import com.ap.android.trunk.sdk.ad.nativ.APAdNativeVideoView;
import com.ap.android.trunk.sdk.ad.nativ.b_2;

/**
 * Callbacks for native video views; state changes arrive as a b_2 value alongside the
 * APAdNativeVideoView.
 */
public interface NativeVideoListener {

    void onVideoStateChanged(APAdNativeVideoView videoView, b_2 state);

    void onVideoLoadSuccess(APAdNativeVideoView videoView);
}
