/*
 * Starts an ad request through ADLoader.loadAD and turns its callbacks into calls on the caller's
 * ApiAdListener. A successful load with a non-null ad wraps it in a SogouAd, attaches the listener
 * and hands it to listener.onClickAd. A failure or a null ad calls listener.onShow(null). A
 * reported placement id is passed to the optional SogouErrorListener.
 */
package ad;

import android.content.Context;

import com.ap.android.trunk.sdk.ad.api.ApiAdListener;
import com.ap.android.trunk.sdk.core.utils.LogUtils;
import com.ap.x.sgad.ADListener;
import com.ap.x.sgad.ADLoader;

public class SogouAdLoader {

    private Context context;

    private String appId;

    public SogouAdLoader(Context context, String appid) {
        this.context = context;
        this.appId = appid;
    }

    /**
     * Receives the pId that ADLoader reports through onRealPlacementID.
     */
    public interface SogouErrorListener{
        void onRealPlacementId(String status);
    }

    /**
     * spushID is passed unchanged as loadAD's fourth argument; the log calls it reliedOnSpush.
     */
    public void loadAd(String slotId, final String placementId, boolean spushID, final ApiAdListener listener, final SogouErrorListener errorListener) {
        LogUtils.v("SGAPILoader", "load params, slotID : " + slotId + ", placementID : " + placementId + ", reliedOnSpush : " + spushID);
        ADLoader.loadAD(context, slotId, placementId, spushID, new ADListener() {
            @Override
            public void failed(String sId, String pId,String message) {
                LogUtils.e("SGAPILoader", "load sogou.ad failed, msg : " + message);
                listener.onShow(null);
            }

            @Override
            public void success(String sId, String pId,ADLoader.AD ad) {
                if(ad != null) {
                    // The callback's sId becomes the slot id, and this loader's appId becomes the
                    // SogouAd placement id; pId is not used here.
                    SogouAd sogouAd = new SogouAd(ad, sId, appId);
                    sogouAd.setAdListener(listener);
                    listener.onClickAd(sogouAd);
                } else {
                    listener.onShow(null);
                }
            }

            @Override
            public void onRealPlacementID(String pId) {
                // errorListener may be null, in which case the reported id is dropped.
                if (errorListener != null) {
                    errorListener.onRealPlacementId(pId);
                }
            }
        });
    }
}
