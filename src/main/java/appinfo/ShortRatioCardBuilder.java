package appinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ap.android.trunk.sdk.ad.api.AdInfo;

/**
 * The short-band app info of ShortRatioViewBuilder, on a white card.
 */
public class ShortRatioCardBuilder extends ShortRatioViewBuilder {

    public ShortRatioCardBuilder(Context context, AdInfo adInfo) {
        super(context, adInfo);
    }

    @Override
    public View build(ViewGroup parent) {
        return wrapInCard(super.build(parent));
    }
}
